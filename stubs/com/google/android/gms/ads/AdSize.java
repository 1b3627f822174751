/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: it serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    /** The size of a banner that is never served. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
