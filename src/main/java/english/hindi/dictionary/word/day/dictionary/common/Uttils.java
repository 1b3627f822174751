/*
 * Keyboard and connectivity helpers. The keyboard methods ask InputMethodManager to hide or show
 * the soft keyboard for a given view; the EditText show variant also focuses the field and moves
 * the cursor to its end. isNetworkAvailable resets and refills the static network flags on every
 * call, so they reflect only the latest check and are shared by all callers.
 */
package english.hindi.dictionary.word.day.dictionary.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

public class Uttils {
    /**
     * Result of the most recent isNetworkAvailable call; it stays false until a check finds a
     * connection.
     */
    public static boolean isNetAvailable = false;
    public static boolean mobileNetwork = false;
    public static boolean wifiNetwork = false;
    public static boolean mobileNetworkConnecetd = false;
    public static boolean wifiNetworkConnecetd = false;
    public static ProgressDialog progressDialog;
    public static Toast toast;

    public static void hideKeyBoard(EditText editText, Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void hideKeyBoard(View editText, Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showKeyBoard(View editText, Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, 0);
    }
    public static void showKeyBoard(EditText editText, Activity activity) {
        // Focus is requested first so the keyboard has a target. setSelection then puts the cursor
        // after the last character, for example at index 5 for a five-letter word.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        editText.setSelection(editText.getText().length());
    }

    /**
     * Returns true when the mobile or Wi-Fi network is connected or connecting. A null context or
     * a missing ConnectivityManager gives false.
     */
    public static boolean isNetworkAvailable(Context context, boolean used_mobile_network, boolean used_wifi_network) {
        isNetAvailable = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                mobileNetwork = false;
                wifiNetwork = false;
                mobileNetworkConnecetd = false;
                wifiNetworkConnecetd = false;
                NetworkInfo mw = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo ww = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

                if (mw != null) {
                    mobileNetwork = mw.isAvailable();
                }

                if (ww != null) {
                    wifiNetwork = ww.isAvailable();
                }


                // Connection state is read only when at least one network type reports itself
                // available. For example, Wi-Fi available and connecting gives true even when
                // mobile data is absent.
                if (wifiNetwork || mobileNetwork) {
                    if (mw != null) {
                        mobileNetworkConnecetd = mw.isConnectedOrConnecting();
                    }
                    if (ww != null) {
                        wifiNetworkConnecetd = ww.isConnectedOrConnecting();
                    }
                }

                if (mobileNetworkConnecetd || wifiNetworkConnecetd) {
                    isNetAvailable = true;
                }
            }
        }
        return isNetAvailable;
    }


}
