/*
 * Opens the app's SQLite file and owns the schema of two history tables, each keyed by an
 * autoincrementing _id that the DAOs sort on to list newest first. SQLiteOpenHelper calls onCreate
 * for a new file and onUpgrade when a stored file is older than DATABASE_VERSION.
 */
package com.ixvonex.user.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{
	public static final String DATABASE_NAME = "database.db";
	public static final String ID_COLUMN = "id";
	public static final String NAME_COLUMN = "name";
	public static final String LOCATION_TABLE = "LocationHistory";
	public static final String SEARCH_TABLE = "SearchHistory";
	/**
	 * Raising this makes onUpgrade run on existing files, so any new version needs a matching case
	 * there.
	 */
	public static final int DATABASE_VERSION = 2;
	private final Context context;
	/**
	 * Kept in one field because onCreate and the version 1 upgrade both create this table; "if not
	 * exists" makes a repeat run harmless.
	 */
	private String createSearchTableSql = "create table if not exists SearchHistory(_id INTEGER PRIMARY KEY AUTOINCREMENT, name varchar(20))";
	
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order _id, id, name matters: LocationDao reads id and name by positions 1 and 2.
		db.execSQL("create table if not exists LocationHistory(_id INTEGER PRIMARY KEY AUTOINCREMENT, id varchar(20) , name varchar(20))");
		db.execSQL(createSearchTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// version 1 databases have no search history table yet
		switch(oldVersion) {
		case 1:
			db.execSQL(createSearchTableSql);
			break;
		default:
			break;
		}
	}
}
