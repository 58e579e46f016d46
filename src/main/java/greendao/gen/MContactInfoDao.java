// Written by hand in the form that the greenDAO 3.2.2 generator gives for this entity; keep it in step with the entity.
package greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.quavoro.dxb.bean.MContactInfo;

/** 
 * DAO for table "MCONTACT_INFO".
*/
public class MContactInfoDao extends AbstractDao<MContactInfo, Long> {

    public static final String TABLENAME = "MCONTACT_INFO";

    /**
     * Properties of entity MContactInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PhoneNum = new Property(1, String.class, "phoneNum", false, "PHONE_NUM");
        public final static Property ContactName = new Property(2, String.class, "contactName", false, "CONTACT_NAME");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property Organization = new Property(5, String.class, "organization", false, "ORGANIZATION");
        public final static Property GroupName = new Property(6, String.class, "groupName", false, "GROUP_NAME");
        public final static Property PhotoId = new Property(7, long.class, "photoId", false, "PHOTO_ID");
        public final static Property ContactId = new Property(8, int.class, "contactId", false, "CONTACT_ID");
        public final static Property GroupId = new Property(9, int.class, "groupId", false, "GROUP_ID");
    }

    public MContactInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MContactInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MCONTACT_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE_NUM\" TEXT," + // 1: phoneNum
                "\"CONTACT_NAME\" TEXT," + // 2: contactName
                "\"EMAIL\" TEXT," + // 3: email
                "\"ADDRESS\" TEXT," + // 4: address
                "\"ORGANIZATION\" TEXT," + // 5: organization
                "\"GROUP_NAME\" TEXT," + // 6: groupName
                "\"PHOTO_ID\" INTEGER NOT NULL ," + // 7: photoId
                "\"CONTACT_ID\" INTEGER NOT NULL ," + // 8: contactId
                "\"GROUP_ID\" INTEGER NOT NULL );"); // 9: groupId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MCONTACT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MContactInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(2, phoneNum);
        }

        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(3, contactName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String organization = entity.getOrganization();
        if (organization != null) {
            stmt.bindString(6, organization);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(7, groupName);
        }

        stmt.bindLong(8, entity.getPhotoId());

        stmt.bindLong(9, entity.getContactId());

        stmt.bindLong(10, entity.getGroupId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MContactInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(2, phoneNum);
        }

        String contactName = entity.getContactName();
        if (contactName != null) {
            stmt.bindString(3, contactName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String organization = entity.getOrganization();
        if (organization != null) {
            stmt.bindString(6, organization);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(7, groupName);
        }

        stmt.bindLong(8, entity.getPhotoId());

        stmt.bindLong(9, entity.getContactId());

        stmt.bindLong(10, entity.getGroupId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MContactInfo readEntity(Cursor cursor, int offset) {
        MContactInfo entity = new MContactInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // phoneNum
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contactName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // organization
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // groupName
            cursor.getLong(offset + 7), // photoId
            cursor.getInt(offset + 8), // contactId
            cursor.getInt(offset + 9) // groupId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MContactInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhoneNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContactName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOrganization(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setGroupName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhotoId(cursor.getLong(offset + 7));
        entity.setContactId(cursor.getInt(offset + 8));
        entity.setGroupId(cursor.getInt(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MContactInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MContactInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MContactInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
