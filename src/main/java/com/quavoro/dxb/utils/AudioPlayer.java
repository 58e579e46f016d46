package com.quavoro.dxb.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;

import com.quavoro.dxb.activity.InfoActivity;
import com.quavoro.dxb.base.BaseApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Wraps one MediaPlayer and reports to InfoActivity.mHandler: what=2 carries the duration once per
 * prepared track, and what=1 carries the position every 100 ms while playing.
 */
public class AudioPlayer {
    private MediaPlayer mPlayer;
    private Timer mTimer;
    private AudioManager mAm;

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (!mp.isLooping()) {
                mAm.abandonAudioFocus(afChangeListener);
            }
        }
    };
    private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * Set to true by the completion listener and back to false whenever playback starts. The
     * progress task sends it in its last message.
     */
    private Boolean mIsPlayComplete = false;

    /**
     * True while playback is halted on purpose by pause() or by play() switching tracks. When it is
     * false and the player has stopped, the completion callback is still on its way.
     */
    private volatile boolean mIsStopRequested = false;

    public AudioPlayer() {
        mPlayer = new MediaPlayer();
        mAm = (AudioManager) BaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

        // A partial wake lock keeps the CPU running during playback with the screen off.
        mPlayer.setWakeMode(BaseApplication.getInstance().getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mIsPlayComplete = true;
                completionListener.onCompletion(mediaPlayer);
            }
        });

        mAudioController = new AudioController();
    }

    private AudioController mAudioController;

    /**
     * Returns the controller built in the constructor. A new one is made only if that field is
     * null.
     */
    public AudioController init() {
        return mAudioController == null ? new AudioController() : mAudioController;
    }

    public interface MusicInterface {
        void play(String path);

        void pause();

        void continuePlay();

        void seekTo(int msec);

        boolean isPlaying();

        boolean isPlayComplete();

        int getCurrentPosition();

        int getDuration();
    }

    /**
     * Forwards every call to the enclosing player, so the MusicInterface methods share its state
     * and its null guards.
     */
    public class AudioController extends Binder implements MusicInterface {

        @Override
        public void play(String path) {
            AudioPlayer.this.play(path);
        }

        @Override
        public void pause() {
            AudioPlayer.this.pause();
        }

        @Override
        public void continuePlay() {
            AudioPlayer.this.continuePlay();
        }

        @Override
        public void seekTo(int msec) {
            AudioPlayer.this.seekTo(msec);
        }

        @Override
        public boolean isPlaying() {
            return AudioPlayer.this.isPlaying();
        }

        @Override
        public boolean isPlayComplete() {
            return mIsPlayComplete;
        }

        @Override
        public int getCurrentPosition() {
            return AudioPlayer.this.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return AudioPlayer.this.getDuration();
        }
    }

    /**
     * After this mPlayer is null. The progress task checks for that and returns, and the getters
     * return false or 0.
     */
    public void onDestroy() {
        try {
            mPlayer.stop();
        } catch (IllegalStateException e) {
            // Nothing was prepared (idle after new or reset): there is nothing to stop.
        }
        mPlayer.release();
        mPlayer = null;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mAm.abandonAudioFocus(afChangeListener);
    }

    /**
     * Playback goes ahead only when focus is granted; otherwise play() has only reset the player.
     */
    private boolean requestFocus() {
        // Request audio focus for playback
        int result = mAm.requestAudioFocus(afChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return true;
        }
        return false;
    }

    private void play(String path) {
        // Reset returns the player to idle, so setDataSource is legal whatever state the previous
        // track left it in.
        mIsStopRequested = true;
        mPlayer.reset();
        if (requestFocus()) {
            try {
                mPlayer.setDataSource(path);
                // prepareAsync returns at once. Start, the duration message and the progress timer
                // all wait for onPrepared.
                mPlayer.prepareAsync();
                mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // The duration is read after preparation, when the player knows it.
                        SeedPlayDuration();
                        mPlayer.start();
                        mIsPlayComplete = false;
                        mIsStopRequested = false;
                        // The old Timer is cancelled and dropped, so SeedPlayMsg creates a fresh
                        // Timer for this start.
                        if (mTimer != null) {
                            mTimer.cancel();
                            mTimer = null;
                        }
                        SeedPlayMsg();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                mAm.abandonAudioFocus(afChangeListener);
            }
        }
    }

    private void continuePlay() {
        if (mPlayer != null && !mPlayer.isPlaying()) {
            mPlayer.start();
            mIsPlayComplete = false;
            mIsStopRequested = false;
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            SeedPlayMsg();
        }
    }

    private void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mIsStopRequested = true;
            mPlayer.pause();
        }
    }

    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    private void seekTo(int msec) {
        if (mPlayer != null) {
            mPlayer.seekTo(msec);
        }
    }

    /**
     * Runs every 100 ms starting now. Once the player stops playing (pause or end), it sends one
     * final message with the completion flag and cancels itself. Any exception is swallowed, so
     * the timer thread survives a player in the wrong state.
     */
    private void SeedPlayMsg() {
        if (mTimer == null) {
            mTimer = new Timer();
        }
        mTimer.schedule(new TimerTask() {
            public void run() {
                try {
                    if (mPlayer == null)
                        return;   // 播放器已释放
                    int currentPosition = mPlayer.getCurrentPosition();
                    Message message = InfoActivity.mHandler.obtainMessage();
                    Bundle bundle = new Bundle();
                    message.what = 1;
                    bundle.putInt("currentPosition", currentPosition);
                    if (mPlayer.isPlaying()) {
                        bundle.putBoolean("isPlayComplete", false);
                        message.setData(bundle);
                        InfoActivity.mHandler.sendMessage(message);
                    } else {
                        // Not halted on purpose and not yet flagged: wait for the completion callback.
                        if (!mIsPlayComplete && !mIsStopRequested)
                            return;
                        if (mIsPlayComplete) {
                            bundle.putBoolean("isPlayComplete", true);
                        } else {
                            bundle.putBoolean("isPlayComplete", false);
                        }
                        message.setData(bundle);
                        InfoActivity.mHandler.sendMessage(message);
                        // 不再播放时停止进度上报
                        cancel();
                    }
                } catch (Exception e) {
                }
            }
        }, 0, 100);
    }

    private void SeedPlayDuration() {
        Message message = InfoActivity.mHandler.obtainMessage();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putInt("duration", getDuration());
        message.setData(bundle);
        InfoActivity.mHandler.sendMessage(message);
    }

    /**
     * These getters return false or 0 when the player throws, including after onDestroy has
     * cleared it.
     */
    private boolean isPlaying() {
        Boolean isPlaying = false;
        try {
            isPlaying = mPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isPlaying;
    }

    private int getCurrentPosition() {
        int currentPosition = 0;
        try {
            currentPosition = mPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentPosition;
    }

    private int getDuration() {
        int duration = 0;
        try {
            duration = mPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }
}
