/*
 * Exercises LocationDao and SearchDao against the app's SQLite database under Robolectric. It also
 * checks that DatabaseHelper's upgrade from version 1 to 2 adds the search table to a database
 * holding only the old table.
 */
package com.ixvonex.user.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvonex.user.database.dao.LocationDao;
import com.ixvonex.user.database.dao.SearchDao;
import com.ixvonex.user.domain.Location;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Location and search history on SQLite: newest first, a repeated entry moves to the top, clear
 * empties the list.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryDaoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void locationHistory() {
        LocationDao dao = new LocationDao(context);
        dao.saveLocation(new Location("a1", "东区"));
        dao.saveLocation(new Location("a2", "西区"));
        // Saving a1 a second time must not add a third row. The list holds two entries, in the
        // order a1, a2.
        dao.saveLocation(new Location("a1", "东区"));

        List<Location> locations = dao.getLocations();
        assertEquals(2, locations.size());
        assertEquals("a1", locations.get(0)._id);
        assertEquals("东区", locations.get(0).name);
        assertEquals("a2", locations.get(1)._id);

        dao.clearLocations();
        assertTrue(dao.getLocations().isEmpty());
    }

    @Test
    public void searchHistory() {
        SearchDao dao = new SearchDao(context);
        dao.saveKeyword("可乐");
        dao.saveKeyword("薯片");
        // The same rule holds for keywords: saving 可乐, 薯片, 可乐 reads back as 可乐 then 薯片.
        dao.saveKeyword("可乐");
        assertEquals(Arrays.asList("可乐", "薯片"), dao.getKeywords());
        dao.clearKeywords();
        assertTrue(dao.getKeywords().isEmpty());
    }

    @Test
    public void upgradeFromVersion1AddsTheSearchTable() {
        // create(null) opens an in-memory database that holds only the version 1 table, so only
        // onUpgrade can add SearchHistory.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("create table LocationHistory(_id INTEGER PRIMARY KEY AUTOINCREMENT, id varchar(20) , name varchar(20))");
        new DatabaseHelper(context).onUpgrade(db, 1, 2);
        // The insert is the real check. It throws, and fails the test, if onUpgrade did not create
        // SearchHistory with a name column.
        db.execSQL("insert into SearchHistory(name) values (?)", new Object[] {"x"});
        db.close();
    }
}
