/*
 * Stand-in for the ad service's banner view: ads are not rebuilt here. It loads nothing and shows
 * a plain grey box where the banner would be.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * loadAd ignores its request and fetches no ad, unlike the real AdView.
 */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the request that AdRequest.Builder builds and shows the placeholder box. */
    public void loadAd(AdRequest request) {
        setBackgroundColor(Color.LTGRAY);
    }
}
