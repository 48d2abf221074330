package com.veldania.zmall.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.veldania.zmall.R;
import com.veldania.zmall.utils.Utils;

/**
 * Images swiped in a ViewPager, opened at the given position.
 */
public class ImageViewActivity extends BaseActivity {
    public static final String URLS = "urls";
    public static final String POSITION = "position";

    public static void launch(Context context, String[] urls, int position) {
        Intent intent = new Intent(context, ImageViewActivity.class);
        intent.putExtra(URLS, urls);
        intent.putExtra(POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_image_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] extra = getIntent().getStringArrayExtra(URLS);
        final String[] urls = extra == null ? new String[0] : extra;
        ViewPager pager = (ViewPager) findViewById(R.id.vp_images);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                Utils.loadImage(urls[position], iv, R.drawable.ic_default);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
    }
}
