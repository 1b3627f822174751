/*
 * Reads a prebuilt English and Hindi word database shipped in the app's assets. openDataBase
 * copies the asset file into the app's databases folder the first time; it has to run before the
 * query methods, because getReadableDatabase on a missing file would create an empty database
 * under the same name, and openDataBase would then find it and skip the copy. The eng and hindi
 * tables are read by column position: column 0 is an integer serial and column 1 the word, and a
 * serial links an English word to its Hindi rows. Every query method closes the database after
 * reading, so each call reopens it.
 */
package english.hindi.dictionary.word.day.dictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import english.hindi.dictionary.word.day.dictionary.common.Constant;
import english.hindi.dictionary.word.day.dictionary.common.Log.CommonLog;
import english.hindi.dictionary.word.day.dictionary.model.Contact;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SqlLiteDbHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "en_hi.db";
    private static final String TABLE_ENG = "eng";
    private static final String TABLE_HINDI = "hindi";
    private static final String KEY_SERIAL = "serial";
    private static final String KEY_WORD = "word";
    private static final int DATABASE_VERSION = 1;
    private static final String DB_PATH_SUFFIX = "/databases/";
    /**
     * Static, so every instance and the static path helper share the context of the most recently
     * constructed helper.
     */
    static Context ctx;

    public SqlLiteDbHelper(Context ctx)
    {
        super(ctx, DATABASE_NAME, null, DATABASE_VERSION);
        this.ctx = ctx;
    }

    /**
     * Left empty because the tables come from the copied asset file and are not created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {

    }

    /**
     * Empty, so raising DATABASE_VERSION would run no migration and would not recopy the asset.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

    /**
     * Loads every eng row into a Contact of serial and word, in the order SQLite returns them; an
     * empty table gives an empty list.
     */
    public ArrayList<Contact> getDetails()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Contact> contactsArrayList = new ArrayList<Contact>();
        String selectQuery = "SELECT * FROM " + TABLE_ENG;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                contactsArrayList.add(new Contact(cursor.getInt(0), cursor.getString(1)));
            }
            cursor.close();
            db.close();
        }
        return contactsArrayList;
    }

    public void CopyDataBaseFromAsset() throws IOException
    {
        // The asset is opened before any folder or file is made, so a missing asset throws
        // IOException and leaves nothing on disk.
        InputStream myInput = ctx.getAssets().open(DATABASE_NAME);
        String outFileName = getDatabasePath();
        // Creates the databases folder if needed, since FileOutputStream fails when the parent
        // directory is absent; mkdir makes only this last level and depends on dataDir already
        // existing.
        File f = new File(ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX);
        if (!f.exists())
            f.mkdir();
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1 KB chunks until read returns -1 at end of stream; a 5,000-byte file, for
        // example, takes four full chunks and one of 904 bytes.
        while ((length = myInput.read(buffer)) > 0)
        {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }


    /**
     * Builds the copy target as the app's data directory, then /databases/, then the file name,
     * using the shared static context.
     */
    private static String getDatabasePath()
    {
        return ctx.getApplicationInfo().dataDir + DB_PATH_SUFFIX
                + SqlLiteDbHelper.DATABASE_NAME;
    }

    public SQLiteDatabase openDataBase() throws SQLException
    {
        // Existence is checked at the platform's database path for the name, and the asset is
        // copied only when no file is there.
        File dbFile = ctx.getDatabasePath(DATABASE_NAME);
        if (!dbFile.exists())
        {
            CommonLog.InfoLog("DB_OPEN", "Copy From Asset Folder");
            try
            {
                CopyDataBaseFromAsset();
                CommonLog.InfoLog("DB_OPEN", "Copying Successfully from Assets folder");
            }
            catch (IOException e)
            {
                CommonLog.InfoLog("DB_OPEN", e.getLocalizedMessage());
                // A failed copy is rethrown unchecked, so callers get a RuntimeException carrying
                // the IOException as its cause.
                throw new RuntimeException("Error creating source database", e);
            }
        }
        else
        {
            CommonLog.InfoLog("DB_OPEN", "Is Exists");
        }
        // Opens the file directly instead of through the helper and returns a separate handle;
        // NO_LOCALIZED_COLLATORS skips creating the LOCALIZED collator, and CREATE_IF_NECESSARY
        // creates the file if it is absent at this point.
        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);

    }

    public ArrayList<Contact> getSearchFilterEng(String word)
    {
        String mWord = Constant.RemovedSpacialCharacter(word);
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Contact> contactsArrayList = new ArrayList<Contact>();
        String selectQuery = "SELECT * FROM " + TABLE_ENG + " where " + KEY_WORD + " LIKE ?";
        // Prefix match on the cleaned word: "run" becomes the bound pattern "run%", which matches
        // run and running but not rerun. The word is bound as a parameter, so quotes in it are
        // matched as text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{mWord + "%"});
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                contactsArrayList.add(new Contact(cursor.getInt(0), cursor.getString(1)));
            }
            cursor.close();
            db.close();
        }
        return contactsArrayList;
    }

    /**
     * Returns strings for every hindi row with this serial: column 1 always, followed by column 2
     * when that is non-empty, all in one flat list. For two rows where only the first has column 2
     * the result is word1, extra1, word2, so one row can add one or two items.
     */
    public ArrayList<String> getSearchFilterEngToHindi(int serial)
    {
        ArrayList<String> word_arr = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_HINDI + " where serial=" + serial;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                Log.e("WORDHINDIS", cursor.getString(1));
                word_arr.add(cursor.getString(1));
                String mBase64 = cursor.getString(2);
                if (mBase64 != null && !TextUtils.isEmpty(mBase64))
                {
                    word_arr.add(mBase64);
                }
            }
            cursor.close();
            db.close();
        }
        return word_arr;
    }

    /**
     * Returns the eng rows whose word equals the cleaned input exactly, with no wildcard, unlike
     * the prefix search.
     */
    public ArrayList<Contact> getSearchFilterEngToHindiExtra(String word)
    {
        String mWord = Constant.RemovedSpacialCharacter(word);
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Contact> contactsArrayList = new ArrayList<Contact>();
        String selectQuery = "Select * from " + TABLE_ENG + " where " + KEY_WORD + " = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(mWord)});
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                contactsArrayList.add(new Contact(cursor.getInt(0), cursor.getString(1)));
            }
            cursor.close();
            db.close();
        }

        return contactsArrayList;
    }

    /**
     * Prefix search on the hindi table, like getSearchFilterEng, but the raw input is bound
     * without the special-character cleanup.
     */
    public ArrayList<Contact> getSearchFilterHindi(String word)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Contact> contactsArrayList = new ArrayList<Contact>();
        String selectQuery = "SELECT * FROM " + TABLE_HINDI + " where " + KEY_WORD + " LIKE ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{word + "%"});
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                contactsArrayList.add(new Contact(cursor.getInt(0), cursor.getString(1)));
            }
            cursor.close();
            db.close();
        }

        return contactsArrayList;
    }

    /**
     * Reverse lookup that returns the word column of every eng row sharing this serial; an unknown
     * serial gives an empty list.
     */
    public ArrayList<String> getSearchFilterHindiToEng(int serial)
    {
        ArrayList<String> word_arr = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM " + TABLE_ENG + " where serial=" + serial;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                word_arr.add(cursor.getString(1));
            }
            cursor.close();
            db.close();
        }
        return word_arr;
    }

    /**
     * Counts eng rows by running a full SELECT and reading the cursor's row count; an empty table
     * gives 0.
     */
    public int getEnglishWordCount()
    {
        int cnt = 0;
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ENG;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null)
        {
            cnt = cursor.getCount();
            cursor.close();
            db.close();
        }

        return cnt;
    }

    /**
     * Returns the eng word for this serial, or an empty string when no row matches; if several
     * rows share the serial, the last one read wins.
     */
    public String getDailyEnglishWord(int serial)
    {
        String word = "";
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM " + TABLE_ENG + " where serial=" + serial;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor != null)
        {
            while (cursor.moveToNext())
            {
                word = cursor.getString(1);
            }
            cursor.close();
            db.close();
        }
        return word;
    }
}
