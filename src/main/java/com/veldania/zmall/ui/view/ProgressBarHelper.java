/*
 * An overlay view that switches between a progress spinner, an error text, and a no-data tip with
 * image, all through show(). show() also clears the net-error flag, and only showNetError sets it
 * again afterwards. A tap on the overlay therefore runs the retry Runnable only while the
 * net-error state is showing. errorListener builds a Volley error callback that puts a helper into
 * that state and toasts the error's message.
 */
package com.veldania.zmall.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.veldania.zmall.R;
import com.veldania.zmall.utils.ToastUtils;
import com.veldania.zmall.utils.VolleyErrorHelper;

/**
 * The loading / net-error / no-data view laid over a screen's content (id ll_loading, children
 * pb_loading and empty). A tap on the net-error state runs the retry listener.
 */
public class ProgressBarHelper extends LinearLayout implements View.OnClickListener {
    private final ProgressBar mPbLoading;
    private final TextView mEmpty;
    private Runnable mRetry;
    /**
     * True only while the net-error state is showing. It gates onClick.
     */
    private boolean mNetError;

    public ProgressBarHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // White is applied only when the layout gave no background, so a background set in XML is
        // kept.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        inflate(context, R.layout.view_progress_helper, this);
        mPbLoading = (ProgressBar) findViewById(R.id.pb_loading);
        mEmpty = (TextView) findViewById(R.id.empty);
        // The whole overlay is the tap target, so a tap anywhere on it can trigger a retry.
        setOnClickListener(this);
    }

    /** Shows helper's net-error view (when there is one) and a toast of the error. */
    public static Response.ErrorListener errorListener(final ProgressBarHelper helper, final Context context) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // helper may be null for callers with no overlay. The toast is shown either way.
                if (helper != null) {
                    helper.showNetError();
                }
                ToastUtils.showShort(VolleyErrorHelper.getMessage(error, context));
            }
        };
    }

    public void setOnRetryListener(Runnable retry) {
        mRetry = retry;
    }

    public void showLoading() {
        show(true, 0, 0);
    }

    public void goneLoading() {
        // GONE rather than INVISIBLE, so the overlay takes no space and gets no taps.
        setVisibility(GONE);
    }

    public void showNetError() {
        show(false, R.string.net_error_retry, 0);
        // Set after show(), because show() resets it to false.
        mNetError = true;
    }

    public void showNoData() {
        showNoData(new int[]{R.string.no_data, R.drawable.no_data_tip});
    }

    /** tip is {text resource, image resource}. */
    public void showNoData(int[] tip) {
        // tip must hold at least two values, or this throws ArrayIndexOutOfBoundsException.
        show(false, tip[0], tip[1]);
    }

    private void show(boolean loading, int text, int image) {
        mNetError = false;
        setVisibility(VISIBLE);
        mPbLoading.setVisibility(loading ? VISIBLE : GONE);
        mEmpty.setVisibility(loading ? GONE : VISIBLE);
        // Text 0 keeps the previous text; showLoading passes 0 because the text is hidden anyway.
        if (text != 0) {
            mEmpty.setText(text);
        }
        // Image 0 means no drawable, so the loading and net-error states clear any tip image left
        // from showNoData.
        mEmpty.setCompoundDrawablesWithIntrinsicBounds(0, image, 0, 0);
    }

    @Override
    public void onClick(View v) {
        if (mNetError && mRetry != null) {
            mRetry.run();
        }
    }
}
