/*
 * Holds a fixed-size, one-entry shared list of test device id strings.
 */
package english.hindi.dictionary.word.day.dictionary.getStarted;

import java.util.Arrays;
import java.util.List;

public class TestInfo {
    public static List<String> testDeviceId = Arrays.asList(new String[]{"YOUR_TEST_DEVICE_ID"});
}
