/*
 * Writes the given message to the Android log at error level under the tag.
 */
package english.hindi.dictionary.word.day.dictionary.common.Log;

import android.util.Log;

public class CommonLog
{
    public static void InfoLog(String tag,String showlog)
    {
        Log.e(tag,showlog);
    }
}
