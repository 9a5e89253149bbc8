/*
 * Passes both constructors straight to ViewImageCircle and adds no behaviour of its own.
 */
package com.zallaro.runedu.view;

import android.content.Context;
import android.util.AttributeSet;

public class CircleImageView extends ViewImageCircle
{
    public CircleImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CircleImageView(Context context)
    {
        super(context);
    }
}
