// Written by hand in the form that the greenDAO 3.2.2 generator gives for this entity; keep it in step with the entity.
package greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quavoro.dxb.bean.ConfigModel;

/** 
 * DAO for table "CONFIG_MODEL".
*/
public class ConfigModelDao extends AbstractDao<ConfigModel, Long> {

    public static final String TABLENAME = "CONFIG_MODEL";

    /**
     * Properties of entity ConfigModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property ID = new Property(0, Long.class, "ID", true, "_id");
        public final static Property Id = new Property(1, String.class, "Id", false, "ID");
        public final static Property Key = new Property(2, String.class, "Key", false, "KEY");
        public final static Property Value = new Property(3, String.class, "Value", false, "VALUE");
        public final static Property ConfigType = new Property(4, String.class, "ConfigType", false, "CONFIG_TYPE");
        public final static Property CreateTime = new Property(5, String.class, "CreateTime", false, "CREATE_TIME");
        public final static Property CreateMan = new Property(6, String.class, "CreateMan", false, "CREATE_MAN");
        public final static Property DelFlag = new Property(7, String.class, "DelFlag", false, "DEL_FLAG");
    }

    public ConfigModelDao(DaoConfig config) {
        super(config);
    }
    
    public ConfigModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CONFIG_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: ID
                "\"ID\" TEXT," + // 1: Id
                "\"KEY\" TEXT," + // 2: Key
                "\"VALUE\" TEXT," + // 3: Value
                "\"CONFIG_TYPE\" TEXT," + // 4: ConfigType
                "\"CREATE_TIME\" TEXT," + // 5: CreateTime
                "\"CREATE_MAN\" TEXT," + // 6: CreateMan
                "\"DEL_FLAG\" TEXT);"); // 7: DelFlag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONFIG_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigModel entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(2, Id);
        }

        String Key = entity.getKey();
        if (Key != null) {
            stmt.bindString(3, Key);
        }

        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(4, Value);
        }

        String ConfigType = entity.getConfigType();
        if (ConfigType != null) {
            stmt.bindString(5, ConfigType);
        }

        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(6, CreateTime);
        }

        String CreateMan = entity.getCreateMan();
        if (CreateMan != null) {
            stmt.bindString(7, CreateMan);
        }

        String DelFlag = entity.getDelFlag();
        if (DelFlag != null) {
            stmt.bindString(8, DelFlag);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigModel entity) {
        stmt.clearBindings();
 
        Long ID = entity.getID();
        if (ID != null) {
            stmt.bindLong(1, ID);
        }

        String Id = entity.getId();
        if (Id != null) {
            stmt.bindString(2, Id);
        }

        String Key = entity.getKey();
        if (Key != null) {
            stmt.bindString(3, Key);
        }

        String Value = entity.getValue();
        if (Value != null) {
            stmt.bindString(4, Value);
        }

        String ConfigType = entity.getConfigType();
        if (ConfigType != null) {
            stmt.bindString(5, ConfigType);
        }

        String CreateTime = entity.getCreateTime();
        if (CreateTime != null) {
            stmt.bindString(6, CreateTime);
        }

        String CreateMan = entity.getCreateMan();
        if (CreateMan != null) {
            stmt.bindString(7, CreateMan);
        }

        String DelFlag = entity.getDelFlag();
        if (DelFlag != null) {
            stmt.bindString(8, DelFlag);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ConfigModel readEntity(Cursor cursor, int offset) {
        ConfigModel entity = new ConfigModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // ID
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Key
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Value
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ConfigType
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // CreateTime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // CreateMan
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // DelFlag
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ConfigModel entity, int offset) {
        entity.setID(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setConfigType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateMan(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setDelFlag(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ConfigModel entity, long rowId) {
        entity.setID(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ConfigModel entity) {
        if(entity != null) {
            return entity.getID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConfigModel entity) {
        return entity.getID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
