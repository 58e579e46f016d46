// Stand-in for OkGo 3 (com.lzy.okgo), written for this app over OkHttp 3; not the library's code. It keeps the cookies in memory, not in a database.
package com.lzy.okgo.cookie.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class DBCookieStore implements CookieStore {
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    public DBCookieStore(Context context) {
    }

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> newCookies) {
        List<Cookie> hostCookies = loadCookie(url);
        for (Cookie cookie : newCookies) {
            Iterator<Cookie> iterator = hostCookies.iterator();
            while (iterator.hasNext()) {
                Cookie old = iterator.next();
                if (old.name().equals(cookie.name()) && old.path().equals(cookie.path())) {
                    iterator.remove();
                }
            }
            hostCookies.add(cookie);
        }
        cookies.put(url.host(), hostCookies);
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> hostCookies = new ArrayList<>();
        List<Cookie> saved = cookies.get(url.host());
        if (saved != null) {
            for (Cookie cookie : saved) {
                if (cookie.expiresAt() > System.currentTimeMillis()) {
                    hostCookies.add(cookie);
                }
            }
        }
        return hostCookies;
    }
}
