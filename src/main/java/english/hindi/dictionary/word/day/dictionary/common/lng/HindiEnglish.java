/*
 * Returns resources in the app's stored language, defaulting to "en", by passing the context
 * through LocaleHelper.setLocale and reading resources from the context it returns, so strings
 * resolve in that language.
 */
package english.hindi.dictionary.word.day.dictionary.common.lng;

import android.content.Context;
import android.content.res.Resources;

import english.hindi.dictionary.word.day.dictionary.common.WholeAppKey;
import english.hindi.dictionary.word.day.dictionary.common.language.LocaleHelper;
import english.hindi.dictionary.word.day.dictionary.db.StoreValue;

public class HindiEnglish
{
    public static Resources InitResourceConfigration(Context context)
    {
        context = LocaleHelper.setLocale(context, StoreValue.GetAppLanguage(WholeAppKey.APP_LNG));
        return context.getResources();
    }
}
