/*
 * Stand-in for the native ad template view that goes with the Google Mobile Ads SDK: a plain
 * view that holds the ad it is given. The ads stand-in never hands one out.
 */
package english.hindi.dictionary.word.day.dictionary.getStarted;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
    private NativeAd nativeAd;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
