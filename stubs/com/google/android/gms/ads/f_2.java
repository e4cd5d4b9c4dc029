/*
 * Stand-in for the ad service's request builder: ads are not rebuilt here. a() builds an empty
 * request for AdView.
 */
package com.google.android.gms.ads;

public class f_2 {

    public f_2 a() {
        return this;
    }
}
