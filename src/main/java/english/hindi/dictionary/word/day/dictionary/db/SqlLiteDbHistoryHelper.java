/*
 * Keeps the user's search history and favourites in one table of a separate local database, which
 * SQLiteOpenHelper creates through onCreate on first use. Each row holds date_str, lng_trn, the
 * searched word, its result word and a text favourite flag, so a favourite is a row whose flag
 * equals the marker the caller passes. Callers insert rows, find them by search word or id, change
 * the flag by id, and list rows newest first by descending autoincrement id.
 */
package english.hindi.dictionary.word.day.dictionary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import english.hindi.dictionary.word.day.dictionary.model.Contact;
import english.hindi.dictionary.word.day.dictionary.model.HistoryModel;

import java.util.ArrayList;
import java.util.List;

public class SqlLiteDbHistoryHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "en_hi_history.db";
    /**
     * Public so callers can name columns; a change here alters the schema only for newly created
     * databases, since onCreate runs once per database.
     */
    public static final String TABLE_NAME = "history_fav_tbl";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_DATE = "date_str";
    public static final String COLUMN_LNG = "lng_trn";
    public static final String COLUMN_search_word = "search_word";
    private static final int DATABASE_VERSION = 1;
    public static final String COLUMN_result_word = "result_word";
    public static final String COLUMN_FAV_history = "favorite_history";

    public SqlLiteDbHistoryHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {

        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so ids start at 1 and are not reused after
        // deletes; every other column is TEXT.
        String CREATE_HISTORY_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_DATE + " TEXT,"
                + COLUMN_LNG + " TEXT,"
                + COLUMN_search_word + " TEXT,"
                + COLUMN_result_word + " TEXT,"
                + COLUMN_FAV_history + " TEXT" + ")";
        db.execSQL(CREATE_HISTORY_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Any version increase drops the table and rebuilds it empty, losing all history and
        // favourites.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Creating tables again
        onCreate(db);
    }

    //for insert in the table -->
    public long insertHistoryOrFav(String currentDate, String lngTrn, String searchWord, String wordHindi, String isFavourite)
    {
        // Returns the new row id, or -1 when SQLite rejects the insert; the database is closed
        // afterwards, so the next call reopens it.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_DATE, currentDate);
        values.put(COLUMN_LNG, lngTrn);
        values.put(COLUMN_search_word, searchWord);
        values.put(COLUMN_result_word, wordHindi);
        values.put(COLUMN_FAV_history, isFavourite);
        long idx = db.insert(TABLE_NAME, null, values);
        db.close();
        return idx;
    }

    /**
     * Returns the id of the first row whose search_word equals the keyword, or 0 when none does; 0
     * can serve as "not found" because autoincrement ids start at 1. With duplicate words, the row
     * that comes first is whichever the unordered query returns first.
     */
    public int checkRecordIsExistsOrNot(String mSearchKeyWord)
    {
        int id = 0;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " where " + COLUMN_search_word + "=?", new String[]{mSearchKeyWord});
        if (cursor != null && cursor.getCount() > 0)
        {
            if (cursor.moveToFirst())
            {
                id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
            }
        }
        cursor.close();
        return id;
    }

    /**
     * Returns every row, favourite or not, newest first, reading columns by name into
     * HistoryModel.
     */
    public List<HistoryModel> getAllHistory(String type)
    {
        List<HistoryModel> historyList = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT " + " * FROM " + TABLE_NAME + " ORDER BY " + COLUMN_ID + " DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst guards the do-while, so an empty table returns an empty list without reading
        // from an empty cursor.
        if (cursor.moveToFirst())
        {
            do
            {
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                String mDate = cursor.getString(cursor.getColumnIndex(COLUMN_DATE));
                String mLNG = cursor.getString(cursor.getColumnIndex(COLUMN_LNG));
                String mSearchWord = cursor.getString(cursor.getColumnIndex(COLUMN_search_word));
                String mResultWord = cursor.getString(cursor.getColumnIndex(COLUMN_result_word));
                String mIsFavourite = cursor.getString(cursor.getColumnIndex(COLUMN_FAV_history));

                HistoryModel historyModel = new HistoryModel(id, mDate, mLNG, mSearchWord, mResultWord, mIsFavourite);
                historyList.add(historyModel);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return historyList;
    }


    /**
     * Same scan as getAllHistory, but keeps only rows whose flag equals fav; TextUtils.equals
     * treats two nulls as equal, so passing null returns rows that have no flag. The filtering
     * happens in Java, so every row is read.
     */
    public List<HistoryModel> getAllFavourite(String fav)
    {
        List<HistoryModel> favouriteList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT " + " * FROM " + TABLE_NAME + " ORDER BY " + COLUMN_ID + " DESC";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst())
        {
            do
            {
                String mIsFavourites = cursor.getString(cursor.getColumnIndex(COLUMN_FAV_history));

                if (TextUtils.equals(fav, mIsFavourites))
                {

                    int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
                    String mDate = cursor.getString(cursor.getColumnIndex(COLUMN_DATE));
                    String mLNG = cursor.getString(cursor.getColumnIndex(COLUMN_LNG));
                    String mSearchWord = cursor.getString(cursor.getColumnIndex(COLUMN_search_word));
                    String mResultWord = cursor.getString(cursor.getColumnIndex(COLUMN_result_word));
                    HistoryModel historyModel = new HistoryModel(id, mDate, mLNG, mSearchWord, mResultWord, mIsFavourites);
                    favouriteList.add(historyModel);
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return favouriteList;
    }


    public ArrayList<Contact> getDetails()
    {
        SQLiteDatabase db = this.getReadableDatabase();
        ArrayList<Contact> contactsArrayList = new ArrayList<Contact>();
        String selectQuery = "SELECT * FROM eng";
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

    // Updating the favourite flag of a record
    public boolean updateFavourit(String id, String mFavrouit)
    {
        // Sets the flag on the row with this id. Both values are bound as text, and SQLite
        // converts the id to a number when comparing it with the INTEGER id column. Returns true
        // whenever execSQL does not throw, even if no row has that id.
        SQLiteDatabase db = this.getReadableDatabase();
        String updateQuery = "UPDATE " +
                TABLE_NAME +
                " SET " + COLUMN_FAV_history + " = ?" +
                " WHERE " + COLUMN_ID +
                " = ?";
        db.execSQL(updateQuery, new Object[]{String.valueOf(mFavrouit), String.valueOf(id)});
        return true;
    }

    /**
     * Returns the row with this id as a HistoryModel, or null when no row matches; the id is bound
     * as text and compared numerically with the id column.
     */
    public HistoryModel IdToReturnObj(String id)
    {
        HistoryModel mHistoryModel = null;

        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + COLUMN_ID + "=?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        if (cursor != null && cursor.moveToFirst())
        {
            String mFav = cursor.getString(cursor.getColumnIndex(COLUMN_FAV_history));
            int id_db = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
            String mDate = cursor.getString(cursor.getColumnIndex(COLUMN_DATE));
            String mLNG = cursor.getString(cursor.getColumnIndex(COLUMN_LNG));
            String mSearchWord = cursor.getString(cursor.getColumnIndex(COLUMN_search_word));
            String mResultWord = cursor.getString(cursor.getColumnIndex(COLUMN_result_word));
            mHistoryModel = new HistoryModel(id_db, mDate, mLNG, mSearchWord, mResultWord, mFav);
        }
        cursor.close();

        return mHistoryModel;
    }

    // Deleting For The History
    public boolean RemovedFromHistory(int mId)
    {
        // Deletes by id and returns true only if a row was removed, so an unknown id gives false;
        // the int is concatenated into the where clause, so only a number can reach it.
        SQLiteDatabase db = this.getReadableDatabase();

        return db.delete(TABLE_NAME, COLUMN_ID + "=" + mId, null) > 0;

    }

    // Delete all the History
    public void DeleteAllHistory()
    {
        // A null where clause removes every row, favourites included, since both live in one
        // table; AUTOINCREMENT keeps counting, so new ids continue after the highest one used.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
        db.close();
    }
}
