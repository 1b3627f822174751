/*
 * Loads shared animations from app resources: both shake overloads load the shake animation and
 * start it at once on the given view, while the fade-in helper only returns the loaded animation
 * for the caller to start.
 */
package english.hindi.dictionary.word.day.dictionary.common.animation;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import english.hindi.dictionary.word.day.dictionary.R;

public class AnimationMyClass
{

    public static void ShakeAnimation(Activity activity, TextView textView)
    {
        // A fresh Animation is loaded on each call, so two views shaking together do not share one
        // instance.
        Animation animShake= AnimationUtils.loadAnimation(activity,R.anim.shake_button_animation);
        textView.startAnimation(animShake);
    }

    public static void ShakeAnimation(Activity activity, LinearLayout linearLayout)
    {
        Animation animShake= AnimationUtils.loadAnimation(activity,R.anim.shake_button_animation);
        linearLayout.startAnimation(animShake);
    }

    public static Animation AnimationFadIn(Activity activity)
    {
        return AnimationUtils.loadAnimation(activity, R.anim.fade_in);
    }
}
