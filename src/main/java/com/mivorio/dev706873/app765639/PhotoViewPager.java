/*
 * A ViewPager with one extra field, the view being handled on the shown page, which other code
 * sets and clears; the constructors only pass through.
 */
package com.mivorio.dev706873.app765639;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewer's pager of photos.
 */
public class PhotoViewPager extends ViewPager {
    /**
     * The view being interacted with on the current page; cleared when another page is selected.
     */
    View activeView;

    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
