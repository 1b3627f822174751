/*
 * Keyboard view that appears through an animation: showWithAnimation registers a listener that
 * makes the view visible only when the animation ends, then attaches the animation with
 * setAnimation instead of calling startAnimation.
 */
package english.hindi.dictionary.word.day.dictionary.customkeyboard;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.animation.Animation;

public class CustomKeyboardView extends KeyboardView
{
    public CustomKeyboardView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void showWithAnimation(Animation animation)
    {
        // Setting this listener replaces any listener already on the passed animation.
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        setAnimation(animation);
    }

}
