/*
 * RecyclerView subclass with no added behaviour; its only constructor takes layout attributes, so
 * it is built by XML inflation.
 */
package com.veldania.zmall.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class SuperRecyclerView extends RecyclerView {

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
