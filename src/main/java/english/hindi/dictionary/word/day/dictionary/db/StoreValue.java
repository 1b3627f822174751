/*
 * Reads and writes small app settings in one private SharedPreferences file reached through the
 * application context, so any class can call these static methods without passing a context.
 * Language, dictionary language and day count take their key from the caller, while the expiry
 * date and rating flag use fixed keys. Setters use apply, which updates the in-memory values at
 * once and writes to disk in the background.
 */
package english.hindi.dictionary.word.day.dictionary.db;

import android.content.Context;
import android.content.SharedPreferences;

import english.hindi.dictionary.word.day.dictionary.EnglishHindiDictionaryApplication;

public class StoreValue
{

    private static SharedPreferences get()
    {
        return EnglishHindiDictionaryApplication.getAppContext().getSharedPreferences("EnglishHindiDictionaryApplication", Context.MODE_PRIVATE);
    }

    public static String GetAppLanguage(String key)
    {
        return get().getString(key, "en");
    }

    public static void SetAppLanguage(String key, String value)
    {
        get().edit().putString(key, value).apply();
    }


    public static String GetDictionaryLanguage(String key)
    {
        return get().getString(key, "en_hi");
    }

    public static void SetDictionaryLanguage(String key, String value)
    {
        get().edit().putString(key, value).apply();
    }


    /**
     * Returns 8 when the key was never set.
     */
    public static int GetDayCount(String key)
    {
        return get().getInt(key, 8);
    }

    public static void SetDayCount(String key, int value)
    {
        get().edit().putInt(key, value).apply();
    }


    /**
     * An empty string means no expiry has been stored yet, which DailyWordLogic treats as the
     * signal to seed one.
     */
    public static String GetExpiryDate()
    {
        return get().getString("ExpiryDate", "");
    }

    public static void SetExpiryDate(String ExpiryDate)
    {
        get().edit().putString("ExpiryDate", ExpiryDate).apply();
    }

    //for user rating
    // check rate app or not
    public static String GetUserRateOrNot()
    {
        return get().getString("IS_RATE", "");
    }

    public static void SetUserRateOrNot(String isRate)
    {
        get().edit().putString("IS_RATE", isRate).apply();
    }


}
