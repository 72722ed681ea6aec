package com.velvania.shopper.custom_views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView whose flings run at half the speed, so long product lists scroll calmly.
 */
public class MySlowlyRecyclerview extends RecyclerView {

    private static final double FLING_SCALE = 0.5;

    public MySlowlyRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Example: 8000 px/s becomes 4000. The int cast truncates toward zero, so -3 becomes -1. A
        // halved velocity below RecyclerView's minimum starts no fling.
        return super.fling((int) (velocityX * FLING_SCALE), (int) (velocityY * FLING_SCALE));
    }
}
