package com.ixvonex.user.domain.daogenerator;

import android.database.sqlite.SQLiteDatabase;

import b.a.a.a_2;
import b.a.a.b.d_2;
import b.a.a.c_2;

import java.util.Map;

public class DaoSession extends c_2 {

    public DaoSession(SQLiteDatabase db, d_2 type, Map<Class<? extends a_2<?, ?>>, b.a.a.c.a_2> daoConfigMap) {
        super(db);
    }

    public void clear() {
    }

}
