/*
 * Maps Goods entities to rows of the GOODS table for greenDAO: it creates and drops the table,
 * binds entity fields into insert and update statements, and rebuilds entities from cursor rows.
 * Each Property ordinal, the column order in the CREATE statement, the bind index (ordinal plus
 * one) and the cursor position (offset plus ordinal) describe the same eleven columns, so adding
 * or moving a field means changing all four together. The Long id is the SQLite row key and is
 * filled in after insert.
 */
package com.ixvonex.user.domain.daogenerator;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import com.blueware.agent.android.instrumentation.SQLiteInstrumentation;

/**
 * DAO for table "GOODS". 商品表
 */
public class GoodsDao extends AbstractDao<Goods, Long> {

    /**
     * The SQL below repeats this name as a literal, so both must change together.
     */
    public static final String TABLENAME = "GOODS";

    /**
     * Properties of entity Goods.<br/>
     * 可以用于结构化查询的方法
     */
    public static class Properties {
        /**
         * The primary key property id is stored in the column _id, while the entity's separate
         * string field _id is stored in MID; the two are easy to confuse.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property _id = new Property(1, String.class, "_id", false, "MID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Image_id = new Property(5, String.class, "image_id", false, "IMAGE_ID");
        public final static Property Original_price = new Property(6, Integer.class, "original_price", false, "ORIGINAL_PRICE");
        public final static Property Sale_price = new Property(7, Integer.class, "sale_price", false, "SALE_PRICE");
        public final static Property Special_price = new Property(8, Integer.class, "special_price", false, "SPECIAL_PRICE");
        public final static Property Limit = new Property(9, Integer.class, "limit", false, "LIMIT");
        public final static Property Stock = new Property(10, Integer.class, "stock", false, "STOCK");
    }


    public GoodsDao(DaoConfig config) {
        super(config);
    }

    public GoodsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists, running this on a database that already has the table leaves it as it
        // is instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        String sql = "CREATE TABLE " + constraint + "'GOODS' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'MID' TEXT NOT NULL ," + // 1: _id
                "'NAME' TEXT NOT NULL ," + // 2: name
                "'STATUS' TEXT," + // 3: status
                "'DESCRIPTION' TEXT," + // 4: description
                "'IMAGE_ID' TEXT," + // 5: image_id
                "'ORIGINAL_PRICE' INTEGER," + // 6: original_price
                "'SALE_PRICE' INTEGER," + // 7: sale_price
                "'SPECIAL_PRICE' INTEGER," + // 8: special_price
                "'LIMIT' INTEGER," + // 9: limit
                "'STOCK' INTEGER);"; // 10: stock
        // A non-null db always passes this test, so the statement goes through
        // SQLiteInstrumentation.execSQL.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(db, sql);
        }
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GOODS'";
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(sql);
        } else {
            SQLiteInstrumentation.execSQL(db, sql);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Goods entity) {
        // Clearing first matters because the statement is reused: a nullable field skipped below
        // must end up NULL rather than keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves the key unbound, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // MID and NAME are bound without null checks, matching their NOT NULL columns; a null
        // value here is rejected by bindString.
        stmt.bindString(2, entity.get_id());
        stmt.bindString(3, entity.getName());

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(4, status);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }

        String image_id = entity.getImage_id();
        if (image_id != null) {
            stmt.bindString(6, image_id);
        }

        // Integer prices are stored in INTEGER columns through bindLong; widening from int loses
        // nothing.
        Integer original_price = entity.getOriginal_price();
        if (original_price != null) {
            stmt.bindLong(7, original_price);
        }

        Integer sale_price = entity.getSale_price();
        if (sale_price != null) {
            stmt.bindLong(8, sale_price);
        }

        Integer special_price = entity.getSpecial_price();
        if (special_price != null) {
            stmt.bindLong(9, special_price);
        }

        Integer limit = entity.getLimit();
        if (limit != null) {
            stmt.bindLong(10, limit);
        }

        Integer stock = entity.getStock();
        if (stock != null) {
            stmt.bindLong(11, stock);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column 0 holds the row key; a NULL there maps to a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Goods readEntity(Cursor cursor, int offset) {
        // Arguments follow the Property ordinals; MID and NAME are read without isNull because
        // their columns cannot be NULL.
        Goods entity = new Goods( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // _id
            cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // status
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // image_id
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // original_price
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // sale_price
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // special_price
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // limit
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10) // stock
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Goods entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping as the constructor
        // call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.set_id(cursor.getString(offset + 1));
        entity.setName(cursor.getString(offset + 2));
        entity.setStatus(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImage_id(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOriginal_price(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setSale_price(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setSpecial_price(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setLimit(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setStock(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Goods entity, long rowId) {
        // Copies the row id SQLite assigned, so an entity inserted with a null id that gets row 42
        // afterwards reports getId() of 42, and later updates or deletes find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Goods entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the framework update stored rows and refresh entities in place
        // through the readEntity overload that takes an existing entity.
        return true;
    }
}
