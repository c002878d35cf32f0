/*
 * Process-wide singleton over one DBHelper that reads categories, word entries and speaking
 * phrases, and serves dictionary search and word translation. The CategoriesModel lists all go
 * through readModels, which maps three columns of each row into a model. getAllCategories pads its
 * query with two NULL columns so the same mapper fits. Each query closes its cursor through
 * try-with-resources.
 */
package com.alrerix.LearnArabicSpeaking.dbhelpher;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alrerix.LearnArabicSpeaking.activities.DBHelper;
import com.alrerix.LearnArabicSpeaking.modelclasses.BasicConvModel;
import com.alrerix.LearnArabicSpeaking.modelclasses.CategoriesModel;
import com.alrerix.LearnArabicSpeaking.modelclasses.DictionaryRecord;

import java.util.ArrayList;

/**
 * Reads the learning categories, their entries and the speaking practice from the app's database.
 */
public class DBManager {
    /**
     * Created lazily by getInstance; later calls return this instance whatever context they pass.
     */
    private static DBManager instance;
    private final DBHelper dbHelper;

    private DBManager(Context context) {
        dbHelper = new DBHelper(context);
    }

    public static synchronized DBManager getInstance(Context context) {
        if (instance == null) {
            // The application context is used, not the caller's, so the singleton holds no
            // activity.
            instance = new DBManager(context.getApplicationContext());
        }
        return instance;
    }

    public ArrayList<CategoriesModel> getAllCategories() {
        // The NULL columns keep the three-column shape readModels reads, so these models get null
        // English and Arabic.
        return readModels("SELECT name, NULL, NULL FROM categories ORDER BY id");
    }

    public ArrayList<CategoriesModel> getCategoryDetails(String category) {
        // This matches on the category name string, not on a numeric id.
        return readModels("SELECT category, english, arabic FROM words WHERE category = ? ORDER BY id", category);
    }

    /**
     * Drops the speaking rows that lack a field, so no empty row is listed.
     */
    public void deleteNullFields() {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Rows are removed from the stored tables, not just skipped when read, so each call
        // changes the data itself.
        db.delete("speaking_categories", "category IS NULL", null);
        db.delete("speaking_phrases", "category_id IS NULL OR english IS NULL OR arabic IS NULL", null);
    }

    public ArrayList<BasicConvModel> getAllSpeakingCategories() {
        ArrayList<BasicConvModel> categories = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT category FROM speaking_categories ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                categories.add(new BasicConvModel(cursor.getString(0)));
            }
        }
        return categories;
    }

    /**
     * The phrases of the speaking category with this 1-based id.
     */
    public ArrayList<CategoriesModel> getSpeakingDetails(int categoryId) {
        // The inner join takes the title from speaking_categories, so a phrase whose category_id
        // has no category row is left out.
        return readModels("SELECT c.category, p.english, p.arabic FROM speaking_phrases p "
                + "JOIN speaking_categories c ON c.id = p.category_id WHERE p.category_id = ? ORDER BY p.id",
                String.valueOf(categoryId));
    }

    /**
     * Entries whose English or Arabic contains the word; English is matched in any case.
     */
    public ArrayList<DictionaryRecord> searchDictionary(String word) {
        ArrayList<DictionaryRecord> records = new ArrayList<>();
        // The word goes into LIKE as typed, so a % or _ in it acts as a wildcard; "a_b" also
        // matches "axb". SQLite's LIKE ignores case only for ASCII letters, which is why English
        // matches in any case.
        String pattern = "%" + word + "%";
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "SELECT english, arabic FROM words WHERE english LIKE ? OR arabic LIKE ? ORDER BY id",
                new String[]{pattern, pattern})) {
            while (cursor.moveToNext()) {
                records.add(new DictionaryRecord(cursor.getString(0), cursor.getString(1)));
            }
        }
        return records;
    }

    /**
     * The Arabic of an English word (any case), or the English of an Arabic one; null if unknown.
     */
    public String translateWord(String word, boolean toArabic) {
        // Only the English lookup uses NOCASE, while Arabic must match exactly. When several
        // entries match, the one with the lowest id wins.
        String sql = toArabic
                ? "SELECT arabic FROM words WHERE english = ? COLLATE NOCASE ORDER BY id LIMIT 1"
                : "SELECT english FROM words WHERE arabic = ? ORDER BY id LIMIT 1";
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, new String[]{word})) {
            // null signals an unknown word; TranslatorActivity then keeps the word as typed.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Each query passed here must select exactly three columns, in the order category, English,
     * Arabic. The args bind to the ? placeholders in order, and no args gives an empty array.
     */
    private ArrayList<CategoriesModel> readModels(String sql, String... args) {
        ArrayList<CategoriesModel> models = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                models.add(new CategoriesModel(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
            }
        }
        return models;
    }
}
