/*
 * Runs listener-supplied work on a background thread and passes progress and the result back to
 * the listener, but only while the bound activity is alive and the task has not been cancelled.
 * The calls must come in order: init (Activity or Fragment), then build with the listener, then
 * execute. The activity, the listener and AsyncTask's cancel flag together decide which callbacks
 * reach the listener. Progress goes through onPublishProgress to the listener's onProgressUpdate.
 * A null result never reaches the listener.
 */
package com.quavoro.dxb.utils;

import android.app.Activity;
import android.os.AsyncTask;
import androidx.fragment.app.Fragment;

//特殊说明：为了避免在执行第一段任务结束后，如果用户关闭了activity，
// 一直还在执行
//分段开发的第二个任务（如果没有进入doInBackground内循环的话，任务会一直停顿）
//所以在每个生命周期都会判断当前任务是否需要取消
//但是，doInBackground方法不会进行取消。如果需要手动取消，则需要在doInBackground
//内循环判断isCancle()，此时可以结束内部循环

public class MyAsyncTask extends AsyncTask<Object, Object, Object> {

    /**
     * When null, every callback does nothing and doInBackground yields null.
     */
    private MyAsyncTaskListener<Object, Object, Object> mListener;
    /**
     * A null activity, as from a detached fragment, makes isDestroy true, so no progress or result
     * is ever delivered.
     */
    private Activity mActivity;
    private boolean mIsInit;

    public interface MyAsyncTaskListener<T, K, V> {

        void onPreExecute();

        void onProgressUpdate(K[] values);

        V doInBackground(T[] params);

        void onPostExecute(V result);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null) {
            mListener.onPreExecute();
        }
    }

    /**
     * Via this class's execute(), no params are passed, so the listener receives an empty array.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        if (isCancelled()) {
            return null;
        }
        if (mListener != null) {
            return mListener.doInBackground(params);
        }
        return null;
    }

    /**
     * 来自doInBackground的通知，该Api可以在异步线程中更新ui
     */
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
        // A null result is dropped whatever its cause: cancellation, a missing listener, or the
        // listener returning null.
        if (result == null) {
            return;
        }
        if (isDestroy()) {
            return;
        }
        if (isCancelled()) {
            return;
        }
        if (mListener != null) {
            mListener.onPostExecute(result);
        }
    }


    private boolean isDestroy() {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }

    /**
     * Meant to be called from the listener's doInBackground; the object is delivered to
     * onProgressUpdate as a one-element array.
     */
    public void onPublishProgress(Object object) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()
                ) {
            return;
        }
        publishProgress(object);
    }

    /**
     * The listener is assigned before the init check, so it stays set even when this throws.
     */
    public MyAsyncTask build(MyAsyncTaskListener<Object, Object, Object> listener) {
        this.mListener = listener;
        if (!mIsInit) {
            throw new RuntimeException("必须先调用init方法");
        } else {
            return this;
        }
    }

    public MyAsyncTask init(Activity activity) {
        this.mActivity = activity;
        mIsInit = true;
        return this;
    }

    public MyAsyncTask init(Fragment fragment) {
        // A fragment that is not attached yields a null activity, so the task still runs but no
        // callback reaches the listener.
        init(fragment == null ? null : fragment.getActivity());
        return this;
    }

    public void cancle() {
        // Only a RUNNING task is cancelled; cancel(true) may interrupt the worker, and the
        // isCancelled checks then drop later progress and results.
        if (getStatus() == Status.RUNNING) {
            cancel(true);
        }
    }

    public void execute() {
        // THREAD_POOL_EXECUTOR lets several tasks run at once instead of queuing them on
        // AsyncTask's serial executor.
        executeOnExecutor(THREAD_POOL_EXECUTOR);
    }

}
