package com.quavoro.dxb.utils;

import android.os.CountDownTimer;

/**
 * A countdown set up step by step: getCountDownTimer().setMillisInFuture(..).setCountDownInterval(..)
 * .setDelegate(..), then start(); the delegate gets each tick and the end.
 */
public class CountDownTimerUtil {

    public interface Delegate {
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    private long mMillisInFuture;
    private long mCountDownInterval = 1000L;
    private Delegate mDelegate;
    private CountDownTimer mTimer;

    public static CountDownTimerUtil getCountDownTimer() {
        return new CountDownTimerUtil();
    }

    public CountDownTimerUtil setMillisInFuture(long millisInFuture) {
        mMillisInFuture = millisInFuture;
        return this;
    }

    public CountDownTimerUtil setCountDownInterval(long countDownInterval) {
        mCountDownInterval = countDownInterval;
        return this;
    }

    public CountDownTimerUtil setDelegate(Delegate delegate) {
        mDelegate = delegate;
        return this;
    }

    public CountDownTimerUtil create() {
        return this;
    }

    public void start() {
        cancel();
        mTimer = new CountDownTimer(mMillisInFuture, mCountDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mDelegate != null) mDelegate.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (mDelegate != null) mDelegate.onFinish();
            }
        };
        mTimer.start();
    }

    public void cancel() {
        if (mTimer != null) mTimer.cancel();
    }
}
