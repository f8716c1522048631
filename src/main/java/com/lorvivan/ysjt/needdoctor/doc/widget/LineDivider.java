/*
 * Draws a gray line drawable as the divider between items of a vertical RecyclerView list.
 */
package com.lorvivan.ysjt.needdoctor.doc.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

import com.lorvivan.ysjt.needdoctor.doc.R;

/**
 * @Description: 线
 */
public class LineDivider extends DividerItemDecoration {

    public LineDivider(Context context) {
        super(context, VERTICAL);
        // Swaps the default divider from the theme for the gray line; in vertical mode its
        // intrinsic height sets the line's thickness.
        setDrawable(ContextCompat.getDrawable(context,R.drawable.line_gray));
    }
}
