/*
 * Decides whether the daily-word period has passed by comparing the current time with an expiry
 * date kept in StoreValue as text in the "dd MMM yyyy" form. On first use, with no stored date, it
 * seeds the expiry with tomorrow's date, so the check stays false until that day's midnight has
 * passed.
 */
package english.hindi.dictionary.word.day.dictionary.common.dailyword;

import android.text.TextUtils;

import english.hindi.dictionary.word.day.dictionary.db.StoreValue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DailyWordLogic
{
    public static String DATE_FORMAT = "dd MMM yyyy";

    public static boolean DailyCheckAndAddRewardPoint()
    {
        Date d1 = Calendar.getInstance().getTime();
        //format
        SimpleDateFormat today_sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        String todayStr = today_sdf.format(d1);
        // 1000 * 60 * 60 * 24 is 86,400,000 milliseconds, one day, which still fits in an int
        // before being added to the long time.
        Date tmorrow = new Date(d1.getTime() + (1000 * 60 * 60 * 24));
        String tomorrowStr = today_sdf.format(tmorrow);
        if (TextUtils.isEmpty(StoreValue.GetExpiryDate()))
        {
            StoreValue.SetExpiryDate(tomorrowStr);
        }
        String mExpirydate = StoreValue.GetExpiryDate();
        boolean mysqltime;
        try
        {
            // A date-only string parses to midnight at the start of that day, so a stored tomorrow
            // gives false all of today and true from just after the next midnight.
            Date today_date = today_sdf.parse(mExpirydate);

            Date todayDate = new Date();
            mysqltime = todayDate.after(today_date);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            // An unparsable stored value counts as not expired.
            mysqltime = false;
        }
        return mysqltime;
    }

    public static String getCurrentDate()
    {
        Date d1 = Calendar.getInstance().getTime();
        //format
        SimpleDateFormat today_sdf = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        // Uses the same pattern and English month names as the expiry check, so the text it
        // returns can be parsed back by it.
        return today_sdf.format(d1);
    }

}
