/*
 * Holds up to size objects as weak references in an array used as a stack. put pushes at
 * curPointer + 1, get pops the top slot and empties it, and clearPool empties every slot. The
 * methods that change the stack are synchronized on the pool.
 */
package com.quavoro.dxb.forum;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

public final class SimpleWeakObjectPool<T> {

    private WeakReference<T>[] objsPool;
    //指针 当前指向元素
    private int curPointer = -1;
    private int size;

    public SimpleWeakObjectPool(int size) {
        this.size = size;
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }

    public SimpleWeakObjectPool() {
        //使用默认长度
        this(5);
    }

    public synchronized T get() {
        int point = curPointer;
        if (point == -1 || point > objsPool.length) {
            return null;
        }
        // The popped object can be null if it was garbage-collected after it was put.
        T instance = objsPool[point].get();
        objsPool[point] = null;
        curPointer = point - 1;
        return instance;
    }

    public synchronized boolean put(T obj) {
        int point = curPointer;
        if (point == -1 || point < objsPool.length - 1) {
            point = ++curPointer;
            objsPool[point] = new WeakReference<>(obj);
            return true;
        }
        return false;
    }

    public synchronized void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    /**
     * Reports the capacity, not the number of stored items.
     */
    public int size() {
        return objsPool == null ? 0 : objsPool.length;
    }
}
