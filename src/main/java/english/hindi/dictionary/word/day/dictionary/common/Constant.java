/*
 * Static helpers shared across screens: RecyclerView setup with a grid or linear layout, text
 * cleanup and capitalisation, day/night mode switching, clipboard copy and a custom toast.
 * CopyText puts text on the clipboard and then shows a localized confirmation through
 * ShowCustomToast. ShowCustomToast keeps only one toast at a time in a static field.
 * mLastClickTime is a static timestamp that DoubleClickDisable refreshes.
 */
package english.hindi.dictionary.word.day.dictionary.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import english.hindi.dictionary.word.day.dictionary.R;
import english.hindi.dictionary.word.day.dictionary.common.lng.HindiEnglish;

public class Constant {

    /**
     * column sets the grid's span count. setHasFixedSize tells the RecyclerView that item changes
     * do not change its own size.
     */
    public static void RecycleViewGridLayoutManager(Activity activity, RecyclerView recycleView, int column){
        GridLayoutManager layoutManager= new GridLayoutManager(activity, column);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
    }
    public static void RecycleViewLinearLayoutManager( Activity activity, RecyclerView recycleView){
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
    }
    /**
     * Drops every character that is not an ASCII letter or digit, so "can't stop!" becomes
     * "cantstop" and Hindi script is removed entirely.
     */
    public static String RemoveSpacialCharacter(String text) {
        return text.replaceAll("[^a-zA-Z0-9]", "");
    }
    /**
     * true selects the light theme and false the dark one. A null Boolean throws when it is
     * unboxed.
     */
    public static void setApplicationsMode(Boolean getTheme) {
        if (getTheme) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }
    public static String getStringToFirstLetter(String str){
        if (TextUtils.isEmpty(str))
            return "";
        // Returns just the first character, or "" for null or empty input.
        return str.substring(0,1);
    }
    public static String getStringToFirstLetterCapitalize(String str){
        if (TextUtils.isEmpty(str))
            return "";
        return  str.substring(0,1).toUpperCase()+str.substring(1).toLowerCase();
    }

    public static void CopyText(Activity activity,String search_word) {
        ClipboardManager clipboard = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // "Words" is only the clip's label; the copied text is search_word.
        ClipData clipData = ClipData.newPlainText("Words", search_word);
        if (clipData != null) {
            clipboard.setPrimaryClip(clipData);
        }
        // The confirmation text comes from the HindiEnglish-configured resources, so it follows
        // the chosen app language.
        Resources r =  HindiEnglish.InitResourceConfigration(activity);
        ShowCustomToast(activity,r.getString(R.string.copy_successfully));

    }
    public static long mLastClickTime;
    public static Toast toast;
    public static void ShowCustomToast( Activity activity, String msg){
        try {
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.custom_toast_message,
                    activity.findViewById(R.id.toast_layout_root));
            TextView tvToastMessage = view.findViewById(R.id.tvToastMessage);
            tvToastMessage.setText(msg);

            // The previous toast is cancelled first, so rapid calls replace the message instead of
            // queuing several.
            if(toast!=null){
                toast.cancel();
            }
            toast = new Toast(activity);
            // Bottom gravity with no horizontal offset and a 250-pixel lift from the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 0, 250);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(view);
            toast.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    public static void DoubleClickDisable(){
        // Only updates the last click time when at least 1 second has passed
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
    }

    public static String RemovedSpacialCharacter(String text) {
        return text.replaceAll("[^a-zA-Z0-9]", "");
    }

}
