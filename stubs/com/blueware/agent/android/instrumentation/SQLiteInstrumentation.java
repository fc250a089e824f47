// Stand-in for OneAPM's injected instrumentation (com.blueware.agent.android.instrumentation.SQLiteInstrumentation).
// Measures nothing; hands the statement on to SQLiteDatabase.execSQL.
package com.blueware.agent.android.instrumentation;

import android.database.sqlite.SQLiteDatabase;

public class SQLiteInstrumentation {

    public static void execSQL(SQLiteDatabase db, String sql) {
        db.execSQL(sql);
    }
}
