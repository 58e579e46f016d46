// Written by hand in the form that the greenDAO 3.2.2 generator gives for this entity; keep it in step with the entity.
package greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quavoro.dxb.bean.TelPositionModel;

/** 
 * DAO for table "TEL_POSITION_MODEL".
*/
public class TelPositionModelDao extends AbstractDao<TelPositionModel, Long> {

    public static final String TABLENAME = "TEL_POSITION_MODEL";

    /**
     * Properties of entity TelPositionModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PkId = new Property(1, Long.class, "PkId", false, "PK_ID");
        public final static Property Tel = new Property(2, String.class, "Tel", false, "TEL");
        public final static Property Province = new Property(3, String.class, "Province", false, "PROVINCE");
        public final static Property City = new Property(4, String.class, "City", false, "CITY");
    }

    public TelPositionModelDao(DaoConfig config) {
        super(config);
    }
    
    public TelPositionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEL_POSITION_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PK_ID\" INTEGER," + // 1: PkId
                "\"TEL\" TEXT," + // 2: Tel
                "\"PROVINCE\" TEXT," + // 3: Province
                "\"CITY\" TEXT);"); // 4: City
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEL_POSITION_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TelPositionModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long PkId = entity.getPkId();
        if (PkId != null) {
            stmt.bindLong(2, PkId);
        }

        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(3, Tel);
        }

        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(4, Province);
        }

        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(5, City);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TelPositionModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long PkId = entity.getPkId();
        if (PkId != null) {
            stmt.bindLong(2, PkId);
        }

        String Tel = entity.getTel();
        if (Tel != null) {
            stmt.bindString(3, Tel);
        }

        String Province = entity.getProvince();
        if (Province != null) {
            stmt.bindString(4, Province);
        }

        String City = entity.getCity();
        if (City != null) {
            stmt.bindString(5, City);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TelPositionModel readEntity(Cursor cursor, int offset) {
        TelPositionModel entity = new TelPositionModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // PkId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Tel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Province
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // City
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TelPositionModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPkId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvince(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TelPositionModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TelPositionModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TelPositionModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
