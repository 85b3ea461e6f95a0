/*
 * Maps the local Message entity to the MESSAGE table for greenDAO: a nullable autoincrement key in
 * column 0 and seven text columns after it. createTable and dropTable build the schema. Both
 * bindValues overloads share bindAll to fill statements, and readKey and readEntity rebuild
 * entities from a cursor at a given column offset. After an insert, updateKeyAfterInsert writes
 * the new row id back into the entity, so hasKey turns true.
 */
package com.rallavik.qishou.down.local.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.rallavik.qishou.data.local.entity.Message;

// In the form greenDAO's generator gives for data/local/entity/Message (its Gradle plugin is not part
// of this Maven build, so these three classes are kept in the source tree).
/** 
 * DAO for table "MESSAGE".
*/
public class MessageDao extends AbstractDao<Message, Long> {

    public static final String TABLENAME = "MESSAGE";

    /**
     * Properties of entity Message.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 must match the column order in createTable and the offsets read in
         * readEntity. The key column is named _id, which Android cursor adapters require.
         */
        public final static Property Message_Id = new Property(0, Long.class, "message_Id", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Send_time = new Property(5, String.class, "send_time", false, "SEND_TIME");
        public final static Property Msginfo = new Property(6, String.class, "msginfo", false, "MSGINFO");
        public final static Property Createtime = new Property(7, String.class, "createtime", false, "CREATETIME");
    }


    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, so a change to these columns
        // would not reach a database that already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: message_Id
                "\"ID\" TEXT," + // 1: id
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE\" TEXT," + // 3: type
                "\"CONTENT\" TEXT," + // 4: content
                "\"SEND_TIME\" TEXT," + // 5: send_time
                "\"MSGINFO\" TEXT," + // 6: msginfo
                "\"CREATETIME\" TEXT);"); // 7: createtime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MESSAGE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Message entity) {
        // Clearing first makes any field left null in this entity bind as SQL NULL, instead of a
        // value left over from the statement's previous use.
        stmt.clearBindings();
        bindAll(new Binder() {
            public void text(int index, String value) {
                stmt.bindString(index, value);
            }

            public void id(Long value) {
                // Binding index 1 is the _id column. Statement indexes start at 1, while the
                // cursor offsets in readEntity start at 0.
                stmt.bindLong(1, value);
            }
        }, entity);
    }

    /**
     * Same binding for a raw SQLiteStatement. Both overloads go through bindAll, so their column
     * mapping cannot drift apart.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Message entity) {
        stmt.clearBindings();
        bindAll(new Binder() {
            public void text(int index, String value) {
                stmt.bindString(index, value);
            }

            public void id(Long value) {
                stmt.bindLong(1, value);
            }
        }, entity);
    }

    private interface Binder {
        void text(int index, String value);

        void id(Long value);
    }

    /**
     * A null key is skipped so that SQLite assigns one, and null text fields are skipped so they
     * stay NULL after clearBindings. Each text value goes to index i + 2: id, at i = 0, binds to
     * 2, and createtime, at i = 6, binds to 8.
     */
    private static void bindAll(Binder binder, Message entity) {
        Long message_Id = entity.getMessage_Id();
        if (message_Id != null) {
            binder.id(message_Id);
        }
        String[] values = {entity.getId(), entity.getTitle(), entity.getType(), entity.getContent(),
                entity.getSend_time(), entity.getMsginfo(), entity.getCreatetime()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                binder.text(i + 2, values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor, so the entity's columns
        // can come after other columns in a wider query.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Message readEntity(Cursor cursor, int offset) {
        Message entity = new Message();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        // Every column is tested with isNull first, because getLong and getString on a NULL column
        // do not hand back null.
        entity.setMessage_Id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSend_time(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMsginfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreatetime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Message entity, long rowId) {
        // Writes the row id that SQLite assigned back into the entity, so later updates by key
        // target that same row.
        entity.setMessage_Id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Message entity) {
        if(entity != null) {
            return entity.getMessage_Id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Message entity) {
        // A new Message has no key until it is inserted, while an entity whose key was set by hand
        // counts as having one.
        return entity.getMessage_Id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
