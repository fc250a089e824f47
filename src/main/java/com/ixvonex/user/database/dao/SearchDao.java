/*
 * Records search keywords in SearchHistory, newest first and without duplicates. It opens and
 * closes the database around each call, the same way LocationDao does.
 */
package com.ixvonex.user.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvonex.user.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchDao {

	public final static String TABLE_NAME = DatabaseHelper.SEARCH_TABLE;
	public final static String NAME_COLUMN = DatabaseHelper.NAME_COLUMN;
	
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	
	public SearchDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * Deleting the same text first means repeating a search moves it to the front: saving milk,
	 * bread, then milk again lists milk, bread.
	 */
	public void saveKeyword(String keyword) {
		database = dbHelper.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(NAME_COLUMN, keyword);
		database.delete(TABLE_NAME, NAME_COLUMN + "=?", new String[]{keyword});
		
		database.insert(TABLE_NAME, null, values);
		database.close();
	}
	
	public List<String> getKeywords() {
		database = dbHelper.getWritableDatabase();
		List<String> keywords = new ArrayList<String>();
		
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME + " order by _id desc;", null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// Position 1 is name because column 0 is the autoincrement _id.
				String name = cursor.getString(1);
				keywords.add(name);
			}
		}
		cursor.close();
		database.close();
		
		return keywords;
	}
	
	public void clearKeywords() {
		database = dbHelper.getWritableDatabase();
		database.delete(TABLE_NAME, null, null);
		database.close();
	}
}
