// Written by hand in the form that the greenDAO 3.2.2 generator gives for this entity; keep it in step with the entity.
package greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quavoro.dxb.bean.TelModel;

/** 
 * DAO for table "TEL_MODEL".
*/
public class TelModelDao extends AbstractDao<TelModel, Long> {

    public static final String TABLENAME = "TEL_MODEL";

    /**
     * Properties of entity TelModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsCollect = new Property(1, String.class, "isCollect", false, "IS_COLLECT");
        public final static Property Status = new Property(2, String.class, "status", false, "STATUS");
        public final static Property CallTime = new Property(3, String.class, "callTime", false, "CALL_TIME");
        public final static Property CallLength = new Property(4, String.class, "callLength", false, "CALL_LENGTH");
        public final static Property IsCall = new Property(5, String.class, "isCall", false, "IS_CALL");
        public final static Property ToSubmit = new Property(6, String.class, "toSubmit", false, "TO_SUBMIT");
        public final static Property UpId = new Property(7, String.class, "upId", false, "UP_ID");
        public final static Property GroupName = new Property(8, String.class, "groupName", false, "GROUP_NAME");
        public final static Property Tel = new Property(9, String.class, "tel", false, "TEL");
        public final static Property CreateTime = new Property(10, String.class, "createTime", false, "CREATE_TIME");
        public final static Property CreateMan = new Property(11, String.class, "createMan", false, "CREATE_MAN");
        public final static Property IsSafeCall = new Property(12, String.class, "isSafeCall", false, "IS_SAFE_CALL");
        public final static Property DeadTelFlag = new Property(13, String.class, "deadTelFlag", false, "DEAD_TEL_FLAG");
        public final static Property IsCallLengthRight = new Property(14, String.class, "isCallLengthRight", false, "IS_CALL_LENGTH_RIGHT");
        public final static Property CollectNum = new Property(15, int.class, "collectNum", false, "COLLECT_NUM");
        public final static Property ResetNum = new Property(16, int.class, "resetNum", false, "RESET_NUM");
        public final static Property RecentCallNum = new Property(17, int.class, "recentCallNum", false, "RECENT_CALL_NUM");
        public final static Property PkTimestamp = new Property(18, long.class, "pkTimestamp", false, "PK_TIMESTAMP");
    }

    public TelModelDao(DaoConfig config) {
        super(config);
    }
    
    public TelModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEL_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_COLLECT\" TEXT," + // 1: isCollect
                "\"STATUS\" TEXT," + // 2: status
                "\"CALL_TIME\" TEXT," + // 3: callTime
                "\"CALL_LENGTH\" TEXT," + // 4: callLength
                "\"IS_CALL\" TEXT," + // 5: isCall
                "\"TO_SUBMIT\" TEXT," + // 6: toSubmit
                "\"UP_ID\" TEXT," + // 7: upId
                "\"GROUP_NAME\" TEXT," + // 8: groupName
                "\"TEL\" TEXT," + // 9: tel
                "\"CREATE_TIME\" TEXT," + // 10: createTime
                "\"CREATE_MAN\" TEXT," + // 11: createMan
                "\"IS_SAFE_CALL\" TEXT," + // 12: isSafeCall
                "\"DEAD_TEL_FLAG\" TEXT," + // 13: deadTelFlag
                "\"IS_CALL_LENGTH_RIGHT\" TEXT," + // 14: isCallLengthRight
                "\"COLLECT_NUM\" INTEGER NOT NULL ," + // 15: collectNum
                "\"RESET_NUM\" INTEGER NOT NULL ," + // 16: resetNum
                "\"RECENT_CALL_NUM\" INTEGER NOT NULL ," + // 17: recentCallNum
                "\"PK_TIMESTAMP\" INTEGER NOT NULL );"); // 18: pkTimestamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEL_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TelModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindString(2, isCollect);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }

        String callTime = entity.getCallTime();
        if (callTime != null) {
            stmt.bindString(4, callTime);
        }

        String callLength = entity.getCallLength();
        if (callLength != null) {
            stmt.bindString(5, callLength);
        }

        String isCall = entity.getIsCall();
        if (isCall != null) {
            stmt.bindString(6, isCall);
        }

        String toSubmit = entity.getToSubmit();
        if (toSubmit != null) {
            stmt.bindString(7, toSubmit);
        }

        String upId = entity.getUpId();
        if (upId != null) {
            stmt.bindString(8, upId);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(9, groupName);
        }

        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(10, tel);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }

        String createMan = entity.getCreateMan();
        if (createMan != null) {
            stmt.bindString(12, createMan);
        }

        String isSafeCall = entity.getIsSafeCall();
        if (isSafeCall != null) {
            stmt.bindString(13, isSafeCall);
        }

        String deadTelFlag = entity.getDeadTelFlag();
        if (deadTelFlag != null) {
            stmt.bindString(14, deadTelFlag);
        }

        String isCallLengthRight = entity.getIsCallLengthRight();
        if (isCallLengthRight != null) {
            stmt.bindString(15, isCallLengthRight);
        }

        stmt.bindLong(16, entity.getCollectNum());

        stmt.bindLong(17, entity.getResetNum());

        stmt.bindLong(18, entity.getRecentCallNum());

        stmt.bindLong(19, entity.getPkTimestamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TelModel entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String isCollect = entity.getIsCollect();
        if (isCollect != null) {
            stmt.bindString(2, isCollect);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(3, status);
        }

        String callTime = entity.getCallTime();
        if (callTime != null) {
            stmt.bindString(4, callTime);
        }

        String callLength = entity.getCallLength();
        if (callLength != null) {
            stmt.bindString(5, callLength);
        }

        String isCall = entity.getIsCall();
        if (isCall != null) {
            stmt.bindString(6, isCall);
        }

        String toSubmit = entity.getToSubmit();
        if (toSubmit != null) {
            stmt.bindString(7, toSubmit);
        }

        String upId = entity.getUpId();
        if (upId != null) {
            stmt.bindString(8, upId);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(9, groupName);
        }

        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(10, tel);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(11, createTime);
        }

        String createMan = entity.getCreateMan();
        if (createMan != null) {
            stmt.bindString(12, createMan);
        }

        String isSafeCall = entity.getIsSafeCall();
        if (isSafeCall != null) {
            stmt.bindString(13, isSafeCall);
        }

        String deadTelFlag = entity.getDeadTelFlag();
        if (deadTelFlag != null) {
            stmt.bindString(14, deadTelFlag);
        }

        String isCallLengthRight = entity.getIsCallLengthRight();
        if (isCallLengthRight != null) {
            stmt.bindString(15, isCallLengthRight);
        }

        stmt.bindLong(16, entity.getCollectNum());

        stmt.bindLong(17, entity.getResetNum());

        stmt.bindLong(18, entity.getRecentCallNum());

        stmt.bindLong(19, entity.getPkTimestamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TelModel readEntity(Cursor cursor, int offset) {
        TelModel entity = new TelModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // isCollect
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // callTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // callLength
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // isCall
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // toSubmit
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // upId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // groupName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tel
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // createMan
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isSafeCall
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // deadTelFlag
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // isCallLengthRight
            cursor.getInt(offset + 15), // collectNum
            cursor.getInt(offset + 16), // resetNum
            cursor.getInt(offset + 17), // recentCallNum
            cursor.getLong(offset + 18) // pkTimestamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TelModel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsCollect(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCallTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCallLength(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIsCall(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToSubmit(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGroupName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTel(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreateTime(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setCreateMan(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsSafeCall(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDeadTelFlag(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setIsCallLengthRight(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setCollectNum(cursor.getInt(offset + 15));
        entity.setResetNum(cursor.getInt(offset + 16));
        entity.setRecentCallNum(cursor.getInt(offset + 17));
        entity.setPkTimestamp(cursor.getLong(offset + 18));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TelModel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TelModel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TelModel entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
