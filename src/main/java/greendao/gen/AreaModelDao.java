// Written by hand in the form that the greenDAO 3.2.2 generator gives for this entity; keep it in step with the entity.
package greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.List;
import com.quavoro.dxb.dao.converter.AreaModelConverter;

import com.quavoro.dxb.bean.AreaModel;

/** 
 * DAO for table "AREA_MODEL".
*/
public class AreaModelDao extends AbstractDao<AreaModel, Long> {

    public static final String TABLENAME = "AREA_MODEL";

    /**
     * Properties of entity AreaModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Code = new Property(1, String.class, "Code", false, "CODE");
        public final static Property Parentcode = new Property(2, String.class, "Parentcode", false, "PARENTCODE");
        public final static Property Name = new Property(3, String.class, "Name", false, "NAME");
        public final static Property ShortName = new Property(4, String.class, "ShortName", false, "SHORT_NAME");
        public final static Property Fullname = new Property(5, String.class, "Fullname", false, "FULLNAME");
        public final static Property Letter = new Property(6, String.class, "letter", false, "LETTER");
        public final static Property HistoryOrder = new Property(7, long.class, "createTime", false, "CREATE_TIME");
        public final static Property IsHistory = new Property(8, int.class, "isHis", false, "IS_HIS");
        public final static Property ChildAreaModels = new Property(9, String.class, "childAreaModels", false, "CHILD_AREA_MODELS");
    }

    private final AreaModelConverter childAreaModelsConverter = new AreaModelConverter();

    public AreaModelDao(DaoConfig config) {
        super(config);
    }
    
    public AreaModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"AREA_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"CODE\" TEXT," + // 1: Code
                "\"PARENTCODE\" TEXT," + // 2: Parentcode
                "\"NAME\" TEXT," + // 3: Name
                "\"SHORT_NAME\" TEXT," + // 4: ShortName
                "\"FULLNAME\" TEXT," + // 5: Fullname
                "\"LETTER\" TEXT," + // 6: letter
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 7: createTime
                "\"IS_HIS\" INTEGER NOT NULL ," + // 8: isHis
                "\"CHILD_AREA_MODELS\" TEXT);"); // 9: childAreaModels
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"AREA_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AreaModel entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }

        String Parentcode = entity.getParentcode();
        if (Parentcode != null) {
            stmt.bindString(3, Parentcode);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }

        String ShortName = entity.getShortName();
        if (ShortName != null) {
            stmt.bindString(5, ShortName);
        }

        String Fullname = entity.getFullname();
        if (Fullname != null) {
            stmt.bindString(6, Fullname);
        }

        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(7, letter);
        }

        stmt.bindLong(8, entity.getCreateTime());

        stmt.bindLong(9, entity.getIsHis());

        List childAreaModels = entity.getChildAreaModels();
        if (childAreaModels != null) {
            stmt.bindString(10, childAreaModelsConverter.convertToDatabaseValue(childAreaModels));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AreaModel entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String Code = entity.getCode();
        if (Code != null) {
            stmt.bindString(2, Code);
        }

        String Parentcode = entity.getParentcode();
        if (Parentcode != null) {
            stmt.bindString(3, Parentcode);
        }

        String Name = entity.getName();
        if (Name != null) {
            stmt.bindString(4, Name);
        }

        String ShortName = entity.getShortName();
        if (ShortName != null) {
            stmt.bindString(5, ShortName);
        }

        String Fullname = entity.getFullname();
        if (Fullname != null) {
            stmt.bindString(6, Fullname);
        }

        String letter = entity.getLetter();
        if (letter != null) {
            stmt.bindString(7, letter);
        }

        stmt.bindLong(8, entity.getCreateTime());

        stmt.bindLong(9, entity.getIsHis());

        List childAreaModels = entity.getChildAreaModels();
        if (childAreaModels != null) {
            stmt.bindString(10, childAreaModelsConverter.convertToDatabaseValue(childAreaModels));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AreaModel readEntity(Cursor cursor, int offset) {
        AreaModel entity = new AreaModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Code
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Parentcode
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // Name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ShortName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Fullname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // letter
            cursor.getLong(offset + 7), // createTime
            cursor.getInt(offset + 8), // isHis
            cursor.isNull(offset + 9) ? null : childAreaModelsConverter.convertToEntityProperty(cursor.getString(offset + 9)) // childAreaModels
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, AreaModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setParentcode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setShortName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFullname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLetter(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreateTime(cursor.getLong(offset + 7));
        entity.setIsHis(cursor.getInt(offset + 8));
        entity.setChildAreaModels(cursor.isNull(offset + 9) ? null : childAreaModelsConverter.convertToEntityProperty(cursor.getString(offset + 9)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(AreaModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AreaModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AreaModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
