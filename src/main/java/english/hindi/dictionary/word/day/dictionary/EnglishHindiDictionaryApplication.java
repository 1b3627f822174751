package english.hindi.dictionary.word.day.dictionary;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application, named in the manifest. It keeps the application context for code that
 * has no context of its own, such as db.StoreValue.
 */
public class EnglishHindiDictionaryApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
