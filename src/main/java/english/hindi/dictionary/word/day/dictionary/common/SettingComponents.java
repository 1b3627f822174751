/*
 * Static actions for a settings screen: opening this app's store page or the developer's store
 * listing, sharing the app or a piece of text, sending feedback by email, and opening another app
 * or its store page. Store links are built by appending a package name to PlayStoreUrl, and the
 * intent is limited to the Play Store package. When no such handler exists,
 * ActivityNotFoundException is caught and logged. OpenOrDownloadApp relies on appInstalledOrNot to
 * choose between launching an app and opening its store page.
 */
package english.hindi.dictionary.word.day.dictionary.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import english.hindi.dictionary.word.day.dictionary.R;

public class SettingComponents {
    public static  String PlayStoreUrl ="https://play.google.com/store/apps/details?id=";
    public static  String PRIVACY_POLICY_URL="https://sampletechlab.example/";

    public static void RateApplicationRedirectPlayStore(Activity activity){
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PlayStoreUrl+"english.hindi.dictionary.word.day.dictionary"));
            // Because the intent is restricted to the Play Store app, it never falls back to a
            // browser.
            browserIntent.setPackage("com.android.vending");
            activity.startActivity(browserIntent);
        }catch (ActivityNotFoundException ex){
            ex.printStackTrace();
        }
    }
    public static void MoreApplication(Activity activity){
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            browserIntent.setPackage("com.android.vending");
            activity.startActivity(browserIntent);
        }catch (ActivityNotFoundException ex){
            ex.printStackTrace();
        }
    }
    public static String PLAY_STORE_RATE_App_LINK ="market://details?id=";
    public static void ShareApplication(Activity activity){
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.message) + "\n\n"+PlayStoreUrl+"english.hindi.dictionary.word.day.dictionary");
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_link));
            // The chooser title is the app_name_final string. Any failure while building or
            // starting the chooser is logged and swallowed.
            activity.startActivity(Intent.createChooser(intent,activity.getString(R.string.app_name_final)));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    public static void FeedBackApplication(Activity activity){
        // A null or finishing activity returns silently, before any intent is built.
        if (activity==null || activity.isFinishing()){
            return;
        }
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/email");
        emailIntent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{activity.getString(R.string.feedback_email)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.feedback_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.feedback_message));
        // Restricted to a single mail app package, so only that app can take the feedback intent.
        emailIntent.setPackage("com.google.android.gm");
        activity.startActivity(Intent.createChooser(emailIntent,"Sending Feedback:"));
    }
    public static void OpenOrDownloadApp(Activity activity,String applicationName){
        // An installed package is started through its launch intent. Otherwise the store page for
        // the same package name opens, using the same Play Store restriction as the rate action.
        if (appInstalledOrNot(applicationName,activity)) {
            Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(applicationName);
            activity.startActivity(launchIntent);
        } else {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(PlayStoreUrl + applicationName));
                browserIntent.setPackage("com.android.vending");
                activity.startActivity(browserIntent);
            }catch (ActivityNotFoundException ex){
                ex.printStackTrace();
            }
        }
    }
    /**
     * Returns true only when PackageManager knows the given package.
     */
    public static boolean appInstalledOrNot(String packageName, Activity conText) {
        // GET_ACTIVITIES only changes what the returned info would hold. The info is discarded,
        // and only whether NameNotFoundException is thrown decides the result.
        PackageManager pm = conText.getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            app_installed = false;
        }
        return app_installed;
    }

    public static void ShareText(Activity activity,String  simple_text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared body is the given text, a blank line, the app's message string, another blank
        // line and this app's store link.
        intent.putExtra(Intent.EXTRA_TEXT, simple_text+"\n\n"+activity.getString(R.string.message) + "\n\n"+PlayStoreUrl+"english.hindi.dictionary.word.day.dictionary");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.share_link));
        activity.startActivity(Intent.createChooser(intent,activity.getString(R.string.app_name_final)));
    }
}
