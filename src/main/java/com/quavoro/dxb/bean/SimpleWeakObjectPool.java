/*
 * Keeps up to size objects as weak references in a fixed array that works as a stack: put pushes
 * and get pops the most recently put object. get, put and clearPool are synchronized on the pool.
 * curPointer indexes the top filled slot and is -1 when the pool is empty.
 */
package com.quavoro.dxb.bean;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

public final class SimpleWeakObjectPool<T> {

    private WeakReference<T>[] objsPool;
    private int size;
    private int curPointer = -1;

    public SimpleWeakObjectPool(int size) {
        super();
        this.size = size;
        // A generic array of WeakReference<T> cannot be created directly, so Array.newInstance
        // builds a WeakReference array that is then cast.
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    public synchronized T get() {

        if (curPointer == -1 || curPointer > objsPool.length) {
            return null;
        } else {
            // The referent may already have been collected, so this can return null even from a
            // filled slot. The slot is emptied and the pointer moved down either way.
            T obj = objsPool[curPointer].get();
            objsPool[curPointer] = null;
            curPointer--;
            return obj;
        }

    }

    public synchronized boolean put(T obj) {
        // Pushes while a slot is free. With the default size of 5, pointers 0 through 4 get
        // filled, and a sixth put with no get in between returns false and does not keep the
        // object.
        if (curPointer == -1 || curPointer < objsPool.length - 1) {
            curPointer++;
            objsPool[curPointer] = new WeakReference<T>(obj);
            return true;
        } else {
            return false;
        }
    }

    public synchronized void clearPool() {
        int length = objsPool.length;
        for (int i = 0; i < length; i++) {
            // slots above the current pointer are empty
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    public int size() {
        // Reports the pool's capacity, not how many objects it currently holds.
        return objsPool == null ? 0 : objsPool.length;
    }

}
