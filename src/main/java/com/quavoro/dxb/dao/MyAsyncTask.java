/*
 * Wraps AsyncTask so a listener supplies the background work and UI callbacks, and drops progress
 * and results once the bound Activity is finishing or destroyed. Calls go init, then build, then
 * execute: build throws unless init ran first. execute runs on the shared thread pool with no
 * parameters, so the listener's doInBackground receives an empty array.
 */
package com.quavoro.dxb.dao;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.Fragment;

public class MyAsyncTask extends AsyncTask<Object, Object, Object> {

    private Activity mActivity;
    private boolean mIsInit;
    private MyAsyncTaskListener<Object, Object, Object> mListener;

    public interface MyAsyncTaskListener<T, K, V> {
        void onPreExecute();

        V doInBackground(T[] params);

        void onProgressUpdate(K[] values);

        void onPostExecute(V result);
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        if (mListener != null) {
            mListener.onPreExecute();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {

        if(isCancelled()){
            return null;
        }
        if (mListener != null) {
            return mListener.doInBackground(params);
        }

        return null;
    }


    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);

        if (isDestroy()) {
            return;
        }
        if (isCancelled()) {
            return;
        }
        if (mListener != null) {
            mListener.onProgressUpdate(values);
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A null result, whether from the listener, from a missing listener or from the early
        // cancel check, does not reach the listener's onPostExecute.
        if (result == null)
            return;
        if (isDestroy()) {
            return;
        }
        if (isCancelled()) {
            return;
        }
        // 给界面上的对象赋值
        if (mListener != null) {
            mListener.onPostExecute(result);
        }


    }


    /**
     * 检查系统界面是否销毁
     */
    private boolean isDestroy() {
        return (mActivity == null
                || mActivity.isFinishing()
                || mActivity.isDestroyed());
    }


    /**
     * Public route to the protected publishProgress; each call sends one value, so the listener
     * sees an array of length one, and nothing is sent once the Activity is gone.
     */
    public void onPublishProgress(Object value) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        } else {
            publishProgress(value);
        }
    }


    /**
     * The listener is stored before the init check, so it stays set even when the exception is
     * thrown.
     */
    public MyAsyncTask build(MyAsyncTaskListener<Object, Object, Object> mListener) {
        this.mListener = mListener;
        if (mIsInit) {
            return this;
        } else {
            throw new RuntimeException("必须先调用init方法");
        }

    }

    public MyAsyncTask init(Activity activity) {
        this.mActivity = activity;
        this.mIsInit = true;
        return this;
    }

    public MyAsyncTask init(Fragment fragment) {
        // A null fragment, or one whose getActivity is null, still marks the task initialised but
        // with no Activity, so isDestroy returns true and progress and results are dropped.
        init(fragment == null ? null : fragment.getActivity());
        return this;
    }


    /**
     * Only a RUNNING task is cancelled, with interruption allowed; a PENDING or FINISHED task is
     * left as it is.
     */
    public void cancle() {
        if (getStatus() == AsyncTask.Status.RUNNING)
            cancel(true);
    }

    public void execute() {
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
