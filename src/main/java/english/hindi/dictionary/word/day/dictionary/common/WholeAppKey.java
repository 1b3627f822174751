/*
 * Language codes "en" and "hi", plus key names for the app and dictionary language settings.
 */
package english.hindi.dictionary.word.day.dictionary.common;

public class WholeAppKey {
    public static String ENG_LNG="en";
    public static String HI_LNG="hi";
    public static String APP_LNG="APP_LNG";
    public static String DIC_LNG="DIC_LNG";
}
