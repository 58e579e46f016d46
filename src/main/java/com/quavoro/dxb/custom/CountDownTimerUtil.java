package com.quavoro.dxb.custom;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计时工具类
 */
public abstract class CountDownTimerUtil {
    /**
     * 倒计时总时长(毫秒)
     */
    private long mMillisInFuture;
    /**
     * The interval in millis that the user receives callbacks
     */
    private long mCountdownInterval;
    /**
     * This is the remaining time in millis, not a clock time. Each unpaused tick takes one
     * interval off it. For example, 3000/1000 ticks at 3000, 2000 and 1000, then calls onFinish.
     */
    private long mStopTimeInFuture;
    /**
     * boolean representing if the timer was cancelled
     */
    private boolean mCancelled = false;
    /**
     * While paused, ticks keep arriving with the same remaining value.
     */
    private boolean isPaused = false;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimerUtil(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    /**
     * 设置间隔时长
     *
     * @param countdownInterval
     */
    public final void setCountdownInterval(long countdownInterval) {
        mCountdownInterval = countdownInterval;

    }

    /**
     * 设置总时长
     *
     * @param millisInFuture
     */
    public final void setMillisInFuture(long millisInFuture) {
        mMillisInFuture = millisInFuture;

    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Removing pending messages stops the chain. The flag also stops a re-post from a tick
        // already running.
        mHandler.removeMessages(MSG);
        mCancelled = true;
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimerUtil start() {
        // A total of zero or less finishes at once on the caller's thread, with nothing posted.
        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }
        mStopTimeInFuture = mMillisInFuture;
        // The first tick is posted without delay, so it arrives with the full total.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        mCancelled = false;
        return this;
    }

    public synchronized final boolean pause(boolean pause) {
        isPaused = pause;
        return isPaused;
    }


    // 用户提供的方法------------------------------------------
    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();


    // 进行中的处理------------------------------------------------

    private Handler mHandler = new Handler() {

        // The Handler is bound to the looper of the constructing thread, so onTick and onFinish
        // run there.
        @Override
        public void handleMessage(Message msg) {
            // This shares the object lock with start and pause, so a tick never sees a
            // half-applied change.
            synchronized (CountDownTimerUtil.this) {
                final long millisLeft = mStopTimeInFuture;
                if (millisLeft <= 0) {
                    onFinish();
                } else if (millisLeft < mCountdownInterval) {
                    // no tick, just delay until done
                    // 如果剩余时间小于计数(比如刻度1秒，剩余500毫秒)，则等待剩余时间既完成倒计时
                    mStopTimeInFuture = 0;
                    sendMessageDelayed(obtainMessage(MSG), millisLeft);
                } else {
                    if (!isPaused) {
                        // 回调用户的方法
                        onTick(millisLeft);

                        // 下次回调的延时为间隔时长
                        long delay = mCountdownInterval;

                        while (delay < 0)
                            delay += mCountdownInterval;

                        // 重置剩余的时间
                        mStopTimeInFuture -= mCountdownInterval;

                        // This is checked after onTick, so a cancel made inside onTick prevents
                        // the next tick.
                        if (!mCancelled){
                            sendMessageDelayed(obtainMessage(MSG), delay);
                        }
                    } else {
                        // 回调用户的方法
                        onTick(millisLeft);

                        // 下次回调的延时为间隔时长
                        long delay = mCountdownInterval;

                        while (delay < 0)
                            delay += mCountdownInterval;

                        // 暂停时剩余时间不变
                        mStopTimeInFuture = mStopTimeInFuture;

                        if (!mCancelled){
                            sendMessageDelayed(obtainMessage(MSG), delay);
                        }
                    }
                }
            }
        }
    };


    private static final int MSG = 1;
}
