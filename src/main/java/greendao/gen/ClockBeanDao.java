// Written by hand in the form that the greenDAO 3.2.2 generator gives for this entity; keep it in step with the entity.
package greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quavoro.dxb.bean.ClockBean;

/** 
 * DAO for table "CLOCK_BEAN".
*/
public class ClockBeanDao extends AbstractDao<ClockBean, Long> {

    public static final String TABLENAME = "CLOCK_BEAN";

    /**
     * Properties of entity ClockBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Theme = new Property(1, String.class, "theme", false, "THEME");
        public final static Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public final static Property Content = new Property(3, String.class, "content", false, "CONTENT");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property Year = new Property(5, int.class, "year", false, "YEAR");
        public final static Property Month = new Property(6, int.class, "month", false, "MONTH");
        public final static Property Day = new Property(7, int.class, "day", false, "DAY");
        public final static Property Hour = new Property(8, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(9, int.class, "minute", false, "MINUTE");
        public final static Property Status = new Property(10, String.class, "status", false, "STATUS");
        public final static Property CreatMan = new Property(11, String.class, "creatMan", false, "CREAT_MAN");
        public final static Property CreatTime = new Property(12, String.class, "creatTime", false, "CREAT_TIME");
        public final static Property IsDelete = new Property(13, int.class, "isDelete", false, "IS_DELETE");
        public final static Property MyTelFollowModelId = new Property(14, String.class, "myTelFollowModelId", false, "MY_TEL_FOLLOW_MODEL_ID");
    }

    public ClockBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ClockBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLOCK_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"THEME\" TEXT," + // 1: theme
                "\"PHONE\" TEXT," + // 2: phone
                "\"CONTENT\" TEXT," + // 3: content
                "\"TIME\" TEXT," + // 4: time
                "\"YEAR\" INTEGER NOT NULL ," + // 5: year
                "\"MONTH\" INTEGER NOT NULL ," + // 6: month
                "\"DAY\" INTEGER NOT NULL ," + // 7: day
                "\"HOUR\" INTEGER NOT NULL ," + // 8: hour
                "\"MINUTE\" INTEGER NOT NULL ," + // 9: minute
                "\"STATUS\" TEXT," + // 10: status
                "\"CREAT_MAN\" TEXT," + // 11: creatMan
                "\"CREAT_TIME\" TEXT," + // 12: creatTime
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 13: isDelete
                "\"MY_TEL_FOLLOW_MODEL_ID\" TEXT);"); // 14: myTelFollowModelId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLOCK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ClockBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(2, theme);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }

        stmt.bindLong(6, entity.getYear());

        stmt.bindLong(7, entity.getMonth());

        stmt.bindLong(8, entity.getDay());

        stmt.bindLong(9, entity.getHour());

        stmt.bindLong(10, entity.getMinute());

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }

        String creatMan = entity.getCreatMan();
        if (creatMan != null) {
            stmt.bindString(12, creatMan);
        }

        String creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindString(13, creatTime);
        }

        stmt.bindLong(14, entity.getIsDelete());

        String myTelFollowModelId = entity.getMyTelFollowModelId();
        if (myTelFollowModelId != null) {
            stmt.bindString(15, myTelFollowModelId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ClockBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String theme = entity.getTheme();
        if (theme != null) {
            stmt.bindString(2, theme);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(4, content);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }

        stmt.bindLong(6, entity.getYear());

        stmt.bindLong(7, entity.getMonth());

        stmt.bindLong(8, entity.getDay());

        stmt.bindLong(9, entity.getHour());

        stmt.bindLong(10, entity.getMinute());

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(11, status);
        }

        String creatMan = entity.getCreatMan();
        if (creatMan != null) {
            stmt.bindString(12, creatMan);
        }

        String creatTime = entity.getCreatTime();
        if (creatTime != null) {
            stmt.bindString(13, creatTime);
        }

        stmt.bindLong(14, entity.getIsDelete());

        String myTelFollowModelId = entity.getMyTelFollowModelId();
        if (myTelFollowModelId != null) {
            stmt.bindString(15, myTelFollowModelId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ClockBean readEntity(Cursor cursor, int offset) {
        ClockBean entity = new ClockBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // theme
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // content
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // time
            cursor.getInt(offset + 5), // year
            cursor.getInt(offset + 6), // month
            cursor.getInt(offset + 7), // day
            cursor.getInt(offset + 8), // hour
            cursor.getInt(offset + 9), // minute
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // status
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // creatMan
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // creatTime
            cursor.getInt(offset + 13), // isDelete
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // myTelFollowModelId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ClockBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTheme(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setYear(cursor.getInt(offset + 5));
        entity.setMonth(cursor.getInt(offset + 6));
        entity.setDay(cursor.getInt(offset + 7));
        entity.setHour(cursor.getInt(offset + 8));
        entity.setMinute(cursor.getInt(offset + 9));
        entity.setStatus(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreatMan(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreatTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsDelete(cursor.getInt(offset + 13));
        entity.setMyTelFollowModelId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ClockBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ClockBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClockBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
