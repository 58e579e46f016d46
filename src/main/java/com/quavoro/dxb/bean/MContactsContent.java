/*
 * Reads the device contacts provider through the application's ContentResolver. readAll builds one
 * MContactInfo per phone row that has a non-empty number after RegexUtils.getTel, carrying a
 * running id, the contact id, the display name and, when present, a decoded photo. readGroup lists
 * the contact groups and, for each distinct group id, collects members through
 * getAllContactsByGroupId. That helper matches members by contact id against the list the caller
 * passes in, so readGroup only finds members that are already in that list, normally the one
 * returned by readAll. Every cursor is closed once its loop ends.
 */
package com.quavoro.dxb.bean;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;

import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.utils.RegexUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MContactsContent {

    /**
     * Column order here fixes the positions read through the PHONES_*_INDEX constants 0 to 3, so
     * reordering the array means changing those constants too.
     */
    private static final String[] PHONES_PROJECTION = new String[]{ //查询字段
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, //0
            ContactsContract.CommonDataKinds.Phone.NUMBER, //1
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID, //2
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID}; //3

    /**
     * readGroup reads these columns by position: 0 is the title and 1 is the group id.
     */
    private static final String[] PHONES_GROUP = new String[]{ //查询字段
            ContactsContract.Groups.TITLE, //0
            ContactsContract.Groups._ID}; //1

    private static final int PHONES_DISPLAY_NAME_INDEX = 0;
    private static final int PHONES_NUMBER_INDEX = 1;
    private static final int PHONES_PHOTO_ID_INDEX = 2;
    private static final int PHONES_CONTACT_ID_INDEX = 3;
    private static final int PHONES_GROUP_ID_INDEX = 4;
    private static final int PHONES_GROUP_NAME_INDEX = 5;

    /**
     * Shared by readAll and readGroup; the helper query gets its own resolver from the same
     * application context.
     */
    ContentResolver resolver;
    private Context context;

    /**
     * The resolver comes from BaseApplication's instance, not from the parameter, so the object is
     * tied to the application context whatever context is passed.
     */
    public MContactsContent(Context context) {
        this.context = BaseApplication.getInstance();
        resolver = this.context.getContentResolver();
    }

    /**
     * Returns groups in provider order and returns an empty list if the group query gives no
     * cursor. A group with no matching entries is still returned, with total 0 and cancheck false.
     */
    public List<PhoneContactsGroup> readGroup(List<MContactInfo> mContactInfos) {
        //得到ContentResolver对象
        ContentResolver cr = resolver;

        //取得电话本中开始一项的光标
        Cursor groupCursor = cr.query(ContactsContract.Groups.CONTENT_URI, PHONES_GROUP, null, null, null);
        List<PhoneContactsGroup> groups = new ArrayList<PhoneContactsGroup>();
        List<Integer> groupids = new ArrayList<>();
        if (groupCursor != null) {
            while (groupCursor.moveToNext()) {
                PhoneContactsGroup phoneContactsGroup = new PhoneContactsGroup();
                phoneContactsGroup.setGroupName(groupCursor.getString(0));
                int groupId = groupCursor.getInt(1);
                // A group id seen earlier is skipped, so each id yields one group. For example,
                // ids 3, 5, 3 give two groups.
                if (groupids.contains(groupId)) {
                    continue;
                } else {
                    phoneContactsGroup.setModels(getAllContactsByGroupId(context, groupId, mContactInfos));
                    phoneContactsGroup.setGroupId(groupId);
                    // total is the number of matched entries, not the provider's member count;
                    // cancheck is true only when at least one entry matched.
                    phoneContactsGroup.setTotal(phoneContactsGroup.getModels().size());
                    phoneContactsGroup.setCancheck(phoneContactsGroup.getTotal() > 0);
                    groups.add(phoneContactsGroup);
                    groupids.add(groupId);
                }
            }
            groupCursor.close();
        }
        return groups;
    }

    /**
     * Each phone row becomes its own entry, so a contact with two numbers appears twice with the
     * same contact id. Returns an empty list if the query gives no cursor.
     */
    public List<MContactInfo> readAll() {
        ContentResolver resolver = this.resolver;

        //得到联系人cursor
        Cursor phonecursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

        //读取通讯录的联系人
        List<MContactInfo> list = new ArrayList<MContactInfo>();
        if (phonecursor != null) {
            // id counts only kept rows, so ids stay gapless. For example, rows with numbers A,
            // empty, B give A id 0 and B id 1.
            long id = 0;
            while (phonecursor.moveToNext()) {
                MContactInfo mContactInfo = new MContactInfo();

                //得到手机号码并进行正则替换
                String tel = RegexUtils.getTel(phonecursor.getString(PHONES_NUMBER_INDEX));
                // The number is stored before the empty check, but a skipped entry is never added,
                // so the list holds only non-empty numbers.
                mContactInfo.setPhoneNum(tel);
                //当手机号码为空或为空字段 跳过当前循环
                if (TextUtils.isEmpty(tel))
                    continue;

                //得到联系人id
                int contactid = phonecursor.getInt(PHONES_CONTACT_ID_INDEX);
                mContactInfo.setContactId(contactid);
                mContactInfo.setId(id);

                //得到联系人名称
                String contactName = phonecursor.getString(PHONES_DISPLAY_NAME_INDEX);
                mContactInfo.setContactName(contactName);

                //得到联系人图像
                Bitmap contactPhoto = null;
                //photoid 大于0 表示联系人有头像
                Long photoid = phonecursor.getLong(PHONES_PHOTO_ID_INDEX);

                // The photo is fetched by contact id only when the row's photo id is positive;
                // otherwise contactPhoto stays null.
                if (photoid > 0) {
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactid);
                    InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(resolver, uri);
                    contactPhoto = BitmapFactory.decodeStream(input);
                }
                mContactInfo.setContactPhoto(contactPhoto);

                list.add(mContactInfo);
                id++;
            }

            phonecursor.close();
        }
        return list;
    }

    /**
     * Group membership rows store the group id in DATA1. Each member's contact id is matched
     * against getContactId of the passed entries. Each id is added at most once, in query order.
     */
    private List<MContactInfo> getAllContactsByGroupId(Context context, int groupId, List<MContactInfo> mContactInfos) {
        //根据传入的groupId 找到该组所有联系人的ID
        String[] projection = new String[]{Data.RAW_CONTACT_ID};
        // The selection keeps only group-membership rows whose DATA1 equals the group id, and each
        // one yields a raw contact id.
        Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                projection,
                Data.DATA1 + "=? and " + Data.MIMETYPE + "='vnd.android.cursor.item/group_membership'",
                new String[]{groupId + ""},
                RawContacts.Data.DATA1 + " asc");


        List<MContactInfo> contacts = new ArrayList<>();
        List<Integer> contactIds = new ArrayList<>();
        while (cursor.moveToNext()) {
            int rawContactId = cursor.getInt(cursor.getColumnIndex(Data.RAW_CONTACT_ID));  //可能有重复的id
            Uri uri = Uri.parse("content://com.android.contacts/data");
            // A second query per raw contact maps it to its aggregate contact id, because the
            // entries being matched store contact ids.
            Cursor contactCursor = context.getContentResolver().query(uri,
                    new String[]{Data.CONTACT_ID},
                    ContactsContract.Data.RAW_CONTACT_ID + "=?", //当前数据属于那个联系人的
                    new String[]{rawContactId + ""}, null);
            while (contactCursor.moveToNext()) {
                int contactId = contactCursor.getInt(0);
                // Several raw contacts can belong to one contact, so a contact id already handled
                // is skipped and the result holds no duplicates.
                if (contactIds.contains(contactId)) {
                    continue;  // 当前的contactid已经获取通讯录数据
                } else {
                    contactIds.add(contactId);
                    // Linear scan of the passed list. The first entry with that contact id is
                    // added and the scan stops, so a contact with several phone entries
                    // contributes only its first one.
                    for (MContactInfo mContactInfo : mContactInfos) {
                        if (mContactInfo.getContactId() == contactId) {
                            contacts.add(mContactInfo);
                            break;
                        }
                    }
                }
            }
            contactCursor.close();
        }
        cursor.close();
        return contacts;
    }

}
