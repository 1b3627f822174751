/*
 * Shows a splash screen with the app name taken from language-configured resources and fades the
 * logo in. After TimeOut milliseconds it starts the dashboard and clears itself from the task with
 * finishAffinity, so back never returns to the splash. onDestroy drops the pending hand-over, so a
 * splash that is closed early does not launch the dashboard.
 */
package english.hindi.dictionary.word.day.dictionary.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import english.hindi.dictionary.word.day.dictionary.R;
import english.hindi.dictionary.word.day.dictionary.common.animation.AnimationMyClass;
import english.hindi.dictionary.word.day.dictionary.common.lng.HindiEnglish;

public class LaunchActivity extends AppCompatActivity {
    private Activity activity;
    private LinearLayout llLaunchLogo;
    private TextView tvAppName;
    /**
     * The delay before the dashboard opens, in milliseconds: 3000 is three seconds.
     */
    private int TimeOut = 3000;
    private Resources resources = null;
    /**
     * The no-argument Handler is tied to the looper of the thread that creates it, here the main
     * thread, so the delayed hand-over runs on the UI thread.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        activity = this;
        // Must run before InitComponent, which reads the app name from resources.
        InitResourcesLanguage();
        InitComponent();

    }

    private void InitResourcesLanguage() {
        resources = HindiEnglish.InitResourceConfigration(getApplicationContext());
    }

    private void InitComponent() {
        llLaunchLogo = findViewById(R.id.llLaunchLogo);
        tvAppName = findViewById(R.id.tvAppName);
        tvAppName.setText(resources.getString(R.string.app_name));
        Animation animation = AnimationMyClass.AnimationFadIn(activity);
        llLaunchLogo.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the finished animation from the logo; the hand-over to the dashboard does
                // not wait for this.
                llLaunchLogo.clearAnimation();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The hand-over is timed separately from the fade animation, so it happens after TimeOut
        // whether or not the animation has finished, unless the splash is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(activity, DashboardActivity.class));
                // Removes this splash and any activities below it in the same task, leaving the
                // dashboard as the root.
                finishAffinity();
            }
        }, TimeOut);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed hand-over.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
