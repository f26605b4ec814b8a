/*
 * Stand-in for Lottie's animation view, which is served only with a tree of AARs and resources far
 * past its one caller (a findViewById): a plain ImageView.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
