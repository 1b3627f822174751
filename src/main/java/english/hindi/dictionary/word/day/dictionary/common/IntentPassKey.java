/*
 * Holds an intent extra key name and a privacy policy web address as static strings.
 */
package english.hindi.dictionary.word.day.dictionary.common;

public  class IntentPassKey {
    public static String CHAPTER_DATA ="CHAPTER_DATA";
    public static String PRIVACY_POLICY_URL="https://examplestudioapp.example/2021/09/privacy-policy-this-agreement-set-terms.html";
}
