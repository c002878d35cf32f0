package com.alrerix.LearnArabicSpeaking.activities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Opens the app's one database, made on first open from assets/database.sql, and reads the words
 * of the conversation course. Category ids in the database start at 1.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "learnarabic.db";
    private static final int DATABASE_VERSION = 1;
    private final Context context;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context.getApplicationContext();
    }

    /**
     * Runs the statements of the SQL file; each one ends with ";" at the end of a line.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("database.sql"), StandardCharsets.UTF_8))) {
            StringBuilder statement = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                statement.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    db.execSQL(statement.toString());
                    statement.setLength(0);
                }
            }
        } catch (IOException e) {
            throw new SQLException("database.sql could not be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 exists.
    }

    /**
     * The words of a course category; callers pass the 0-based position, so category c is id c+1.
     */
    public ArrayList<DataModel> getAllEngWordsofCategory(int category) {
        ArrayList<DataModel> words = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id, english, arabic FROM conversation WHERE category_id = ? ORDER BY id",
                new String[]{String.valueOf(category + 1)})) {
            while (cursor.moveToNext()) {
                words.add(new DataModel(cursor.getInt(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return words;
    }

    /**
     * How many words of the category (1-based id) are learned.
     */
    public int getFavoriteCount(int categoryId) {
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(),
                "SELECT COUNT(*) FROM conversation WHERE category_id = ? AND favorite = 1",
                new String[]{String.valueOf(categoryId)});
    }

    public int getCountByCategoryId(int categoryId) {
        return (int) DatabaseUtils.longForQuery(getReadableDatabase(),
                "SELECT COUNT(*) FROM conversation WHERE category_id = ?",
                new String[]{String.valueOf(categoryId)});
    }

    /**
     * Marks the word with this database id as learned.
     */
    public void setFavorite(int id) {
        ContentValues values = new ContentValues();
        values.put("favorite", 1);
        getWritableDatabase().update("conversation", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
