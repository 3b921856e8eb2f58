/*
 * SQLite storage for Favorite rows in a database named "vidmantapkali" at version 1, holding one
 * Favorite table. Reads run SELECT * and map columns by position into Favorite objects. Inserts go
 * through ContentValues, and deletes use a bound argument. Search and delete match rows by
 * tv_title, not by tv_id. DbSingleton keeps one helper and open database after open(Context) is
 * called.
 */
package com.privotix.pro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDbHelper  extends SQLiteOpenHelper{

    public FavoriteDbHelper(Context context) {
        // Raising this version number triggers onUpgrade on existing installs.
        super(context, "vidmantapkali", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id an alias of SQLite's rowid, so inserts that omit it get the
        // next number.
        String CREATE_FAV_TABLE = "CREATE TABLE Favorite(" +
                "id INTEGER PRIMARY KEY," +
                "tv_id TEXT," +
                "tv_title TEXT," +
                "tv_image TEXT," +
                "tv_info TEXT," +
                "tv_link TEXT)";
        db.execSQL(CREATE_FAV_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and recreates it, so every stored favorite is lost.
        db.execSQL("DROP TABLE IF EXISTS Favorite");
        onCreate(db);
    }

    public List<Favorite> getAllFavorites(){
        List<Favorite> favoriteList = new ArrayList<>();
        String selectAllFavorites = "SELECT  * FROM Favorite";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectAllFavorites, null);
        // An empty table makes moveToFirst false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                Favorite favorite = new Favorite();
                // Indexes 0 to 5 follow the CREATE TABLE column order that SELECT * returns;
                // reordering the columns breaks this mapping.
                favorite.setId(Integer.parseInt(cursor.getString(0)));
                favorite.setTvId(cursor.getString(1));
                favorite.setTvTitle(cursor.getString(2));
                favorite.setTvImage(cursor.getString(3));
                favorite.setTvInfo (cursor.getString(4));
                favorite.setTvLink (cursor.getString(5));
                favoriteList.add(favorite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return  favoriteList;
    }

    public List<Favorite> searchFavorites(String key){
        List<Favorite> favoriteList = new ArrayList<>();
        // sqlEscapeString quotes the key and doubles embedded quotes, so O'Neil becomes 'O''Neil'.
        // The match is exact equality, not a partial match.
        String selectFavoritesByTitle = "SELECT  * FROM Favorite WHERE tv_title=" + DatabaseUtils.sqlEscapeString(key);
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectFavoritesByTitle, null);
        if (cursor.moveToFirst()) {
            do {
                Favorite favorite = new Favorite();
                favorite.setId(Integer.parseInt(cursor.getString(0)));
                favorite.setTvId(cursor.getString(1));
                favorite.setTvTitle(cursor.getString(2));
                favorite.setTvImage(cursor.getString(3));
                favorite.setTvInfo (cursor.getString(4));
                favorite.setTvLink (cursor.getString(5));
                favoriteList.add(favorite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return  favoriteList;
    }

    public void insertFavorite(Favorite favorite){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("tv_id", favorite.getTvId());
        values.put("tv_title", favorite.getTvTitle());
        values.put("tv_image", favorite.getTvImage());
        values.put("tv_info", favorite.getTvInfo());
        values.put("tv_link", favorite.getTvLink());
        // Nothing is unique, so inserting the same channel twice makes two rows. The -1 that
        // insert returns on failure is not checked.
        db.insert("Favorite",null,values);
    }

    public void deleteFavorite(String key){
        SQLiteDatabase db = this.getWritableDatabase();
        // Every row whose title equals key is removed, including duplicates.
        db.delete("Favorite", "tv_title=?", new String[]{key});
    }

    @Override
    protected void finalize() throws Throwable {
        // Closes the cached database connection when the helper is garbage-collected.
        close();
        super.finalize();
    }

    /**
     * The enum gives one instance per process; each open call replaces the helper and database it
     * holds.
     */
    public enum DbSingleton {
        INSTANCE;

        private SQLiteDatabase database;

        FavoriteDbHelper helper;

        public void open(Context c) {
            helper = new FavoriteDbHelper(c);
            database = helper.getWritableDatabase();
        }
    }

}
