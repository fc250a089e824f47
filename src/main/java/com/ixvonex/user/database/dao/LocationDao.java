/*
 * Keeps a most-recent-first list of chosen locations in the LocationHistory table. Each method
 * opens the database through its own DatabaseHelper, does one operation and closes it again. As a
 * result, the shared database field only holds the handle of the call in progress.
 */
package com.ixvonex.user.database.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixvonex.user.database.DatabaseHelper;
import com.ixvonex.user.domain.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationDao {

	public final static String TABLE_NAME = DatabaseHelper.LOCATION_TABLE;
	public final static String NAME_COLUMN = DatabaseHelper.NAME_COLUMN;
	public final static String ID_COLUMN = DatabaseHelper.ID_COLUMN;
	
	private SQLiteDatabase database;
	private DatabaseHelper dbHelper;
	
	public LocationDao(Context context) {
		dbHelper = new DatabaseHelper(context);
	}

	/**
	 * Deletes any row with the same id before inserting, so re-saving a location moves it to the
	 * top instead of duplicating it, since the new row always gets a higher _id.
	 */
	public void saveLocation(Location location) {
		database = dbHelper.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(ID_COLUMN, location._id);
		values.put(NAME_COLUMN, location.name);
		database.delete(TABLE_NAME, ID_COLUMN + "=?", new String[]{location._id});
		
		database.insert(TABLE_NAME, null, values);
		database.close();
	}
	
	public List<Location> getLocations() {
		database = dbHelper.getWritableDatabase();
		List<Location> locations = new ArrayList<Location>();
		
		// select * returns _id, id, name in table order, which is why the loop reads positions 1
		// and 2; sorting by _id descending puts the latest save first.
		Cursor cursor = database.rawQuery("select * from " + TABLE_NAME + " order by _id desc;", null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String id = cursor.getString(1);
				String name = cursor.getString(2);
				locations.add(new Location(id, name));
			}
		}
		cursor.close();
		database.close();
		
		return locations;
	}
	
	/**
	 * Removes every row but leaves the table in place, so later saves work without re-creating it.
	 */
	public void clearLocations() {
		database = dbHelper.getWritableDatabase();
		database.delete(TABLE_NAME, null, null);
		database.close();
	}
	
}
