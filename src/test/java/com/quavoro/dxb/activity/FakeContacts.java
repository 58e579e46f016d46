package com.quavoro.dxb.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/** The phone's contacts provider (com.android.contacts) as a test fills it: people with a number each, and groups. */
public class FakeContacts extends ContentProvider {

    static final List<Object[]> people = new ArrayList<>(); // contact id, name, number
    static final List<Object[]> groups = new ArrayList<>(); // group id, title, member contact ids...

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String path = uri.getPath();
        if (path.equals("/data/phones")) {
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] p : people) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String col = projection[i];
                    row[i] = col.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? p[1]
                            : col.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? p[2]
                            : col.equals(ContactsContract.CommonDataKinds.Phone.CONTACT_ID) ? p[0] : 0;
                }
                c.addRow(row);
            }
            return c;
        }
        if (path.equals("/groups")) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Groups.TITLE, ContactsContract.Groups._ID});
            for (Object[] g : groups) c.addRow(new Object[]{g[1], g[0]});
            return c;
        }
        MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Data.RAW_CONTACT_ID});
        if (selection.startsWith(ContactsContract.Data.DATA1)) { // members of a group
            for (Object[] g : groups) {
                if (String.valueOf(g[0]).equals(args[0])) {
                    for (int i = 2; i < g.length; i++) c.addRow(new Object[]{g[i]});
                }
            }
        } else { // a raw contact's data rows
            c.addRow(new Object[]{Integer.valueOf(args[0])});
        }
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
