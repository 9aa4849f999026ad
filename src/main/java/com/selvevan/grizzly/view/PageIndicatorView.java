/*
 * setCount rebuilds the dots and setSelectedItem recolours them. The selected index is remembered,
 * so it survives a later setCount.
 */
package com.selvevan.grizzly.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.selvevan.grizzly.R;

/**
 * A row of dots, one per page, the selected page's dot highlighted.
 */
public class PageIndicatorView extends LinearLayout {
    private int selectedItem;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setCount(int count) {
        removeAllViews();
        // This is 8 dp converted to pixels. At density 2.0 each dot is 16 px with 8 px on either
        // side, so dots sit 16 px apart.
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(new View(getContext()), params);
        }
        setSelectedItem(selectedItem);
    }

    public void setSelectedItem(int index) {
        selectedItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside 0..count-1 leaves every dot grey.
            getChildAt(i).setBackgroundResource(i == index ? R.drawable.shape_status_selected : R.drawable.background_grey);
        }
    }
}
