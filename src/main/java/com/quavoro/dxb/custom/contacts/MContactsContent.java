/*
 * Reads the device's phone contacts and contact groups through the contacts content provider.
 * readAll turns each phone-number row into an MContactInfo with a sequential id and an optional
 * photo, and skips rows whose normalized number is empty. readGroup lists the groups and, for each
 * distinct group ID, asks getAllContactsByGroupId for its members. Those members are picked from a
 * caller-supplied list rather than built anew, so they are the same objects as in that list. The
 * resolver comes from the constructor's context and serves every query except the membership
 * lookups, which ask the context again.
 */
package com.quavoro.dxb.custom.contacts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.quavoro.dxb.bean.MContactInfo;
import com.quavoro.dxb.bean.PhoneContactsGroup;
import com.quavoro.dxb.custom.ValidatorUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取联系人
 */

public class MContactsContent {

    ContentResolver resolver;

    private Context context;

    public MContactsContent(Context context) {
        this.context = context;
        resolver = context.getContentResolver();
    }


    //联系人属性列表
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID, ContactsContract.CommonDataKinds.Phone.CONTACT_ID};

    //联系人显示名称
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    //电话号码
    private static final int PHONES_NUMBER_INDEX = 1;

    //头像ID
    private static final int PHONES_PHOTO_ID_INDEX = 2;

    //联系人的ID
    private static final int PHONES_CONTACT_ID_INDEX = 3;

    //联系人分组名称
    private static final int PHONES_GROUP_NAME_INDEX = 5;

    private static final int PHONES_GROUP_ID_INDEX = 4;


    /**
     * 得到手机联系人分组信息
     */
    private static final String[] PHONES_GROUP = new String[]{ContactsContract.Groups.TITLE, ContactsContract.Groups._ID};


    /**
     * Returns one PhoneContactsGroup per distinct group ID in the groups table, or an empty list
     * if the query returns null. Members come only from listAll, so a group's total counts only
     * contacts present there. Example: a group with two member contacts, one of which has no entry
     * in listAll, gets total 1. A group with no matches gets total 0 and cancheck false.
     */
    public List<PhoneContactsGroup> readGroup(List<MContactInfo> listAll) {
        Cursor groupCursor = resolver.query(ContactsContract.Groups.CONTENT_URI, PHONES_GROUP, null, null, null);
        List<PhoneContactsGroup> list = new ArrayList<>();
        List<Integer> templist = new ArrayList<>();
        if (groupCursor != null) {
            while (groupCursor.moveToNext()) {
                PhoneContactsGroup group = new PhoneContactsGroup();
                // 列顺序与 PHONES_GROUP 一致：标题、ID
                group.setGroupName(groupCursor.getString(0));
                int groupid = groupCursor.getInt(1);
                // A repeated group ID is skipped, and the name just read is dropped along with the
                // unused group object.
                if (templist.contains(groupid)) {
                    continue;
                }
                List<MContactInfo> models = getAllContactsByGroupId(context, groupid, listAll);
                group.setModels(models);
                group.setGroupId(groupid);
                group.setTotal(group.getModels().size());
                group.setCancheck(group.getTotal() > 0);
                list.add(group);

                templist.add(groupid);
            }
            groupCursor.close();
        }

        return list;

    }


    /**
     * Builds one entry per phone row, so a contact with two numbers yields two entries that share
     * a contact ID but have different ids.
     */
    public List<MContactInfo> readAll() {
        // 获取手机联系人
        Cursor phonesCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null
                , null, null);
        List<MContactInfo> list = new ArrayList<>();

        if (phonesCursor != null) {
            // index counts only kept rows, so ids run 0, 1, 2 and so on without gaps, even when
            // rows with empty numbers are skipped.
            long index = 0;
            while (phonesCursor.moveToNext()) {

                MContactInfo mContactInfo = new MContactInfo();

                //得到手机号码
                String tel = ValidatorUtils.getTel(phonesCursor.getString(PHONES_NUMBER_INDEX));

                mContactInfo.setPhoneNum(tel);

                //当手机号码为空的或者为空字段 跳过当前循环
                if (TextUtils.isEmpty(tel)) {
                    continue;
                }


                int contact_id = phonesCursor.getInt(PHONES_CONTACT_ID_INDEX);
                mContactInfo.setContactId(contact_id);
                mContactInfo.setId(index);

                //得到联系人名称
                String contactName = phonesCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                mContactInfo.setContactName(contactName);
                //得到头像ID
                Long photoid = phonesCursor.getLong(PHONES_PHOTO_ID_INDEX);

                //得到联系人头像ＢＩｔｍａｐ
                Bitmap contactPhoto = null;

                //photoid 大于０ 表示联系人有头像，否则头像为空
                if (photoid > 0) {
                    // The photo is opened by contact ID rather than by the row's photo ID, and it
                    // is decoded again for every phone row of that contact.
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contact_id);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
                    contactPhoto = BitmapFactory.decodeStream(input);
                }
                mContactInfo.setContactPhoto(contactPhoto);
                list.add(mContactInfo);

                index++;
            }

            phonesCursor.close();
        }
        return list;
    }

    /**
     * Finds raw contacts with a group membership row for groupId. For each contact ID read
     * from their data rows, adds the listAll entry whose contact ID equals it.
     */
    private List<MContactInfo> getAllContactsByGroupId(Context context, int groupId, List<MContactInfo> listAll) {
        String[] RAW_QUERY_RAW_CONTACT = new String[]{"raw_contact_id"};
        // Membership rows are data rows of the group_membership MIME type whose group row ID
        // matches; only their raw contact IDs are read.
        Cursor rawContactCursor = context.getContentResolver().query(ContactsContract
                .Data.CONTENT_URI, RAW_QUERY_RAW_CONTACT,
                ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID +
                        "=? and " + ContactsContract.Data.MIMETYPE + "='vnd.android.cursor.item/group_membership'",
                new String[]{(groupId + "")}, ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + " asc");

        List<MContactInfo> listRet = new ArrayList<>();

        List<Integer> templist = new ArrayList<>();

        int raw_contact_id;

        while (rawContactCursor.moveToNext()) {
            String QUERY_CONTACT_URI = "content://com.android.contacts/data";
            String QUERY_CONTACT_CAUSE = ContactsContract.Data.RAW_CONTACT_ID + "=?";
            raw_contact_id = rawContactCursor.getInt(rawContactCursor.getColumnIndex("raw_contact_id"));
            Uri personUri = Uri.parse(QUERY_CONTACT_URI);

            // Every data row of the raw contact is fetched just to read its contact ID, which is
            // the same on each row; the duplicate check below turns the extra rows into no-ops.
            Cursor DataCursor = context.getContentResolver().query(personUri, null, QUERY_CONTACT_CAUSE, new String[]{(raw_contact_id + "")}, null);

            while (DataCursor.moveToNext()) {
                int id = DataCursor.getInt(DataCursor.getColumnIndex(ContactsContract.Data.CONTACT_ID));

                // templist keeps each contact once, even when several of its raw contacts are in
                // the group.
                if (templist.contains(id)) {
                    continue;
                }
                templist.add(id);

                for (MContactInfo info : listAll) {
                    if (info.getContactId() == id) {
                        listRet.add(info);
                        // break keeps only the first listAll entry per contact, so a contact with
                        // several numbers is listed once, under the number that came first.
                        break;
                    }
                }

            }
            DataCursor.close();
        }

        rawContactCursor.close();
        return listRet;
    }


}
