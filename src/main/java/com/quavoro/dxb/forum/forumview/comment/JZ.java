/*
 * A comment-area video player built on JZVideoPlayerStandard that swaps in its own layout and
 * keeps the bottom bar permanently shown, with a description text and a time row laid over it. A
 * tap on the video surface toggles pause and resume. Dragging the seek bar follows a fixed
 * sequence: onStartTrackingTouch raises isDragging and shows the time row, onProgressChanged
 * enlarges the bar and previews the target time, and onStopTrackingTouch restores the bar and the
 * text. originalHeight carries the bar's measured height from the first drag callback to the stop
 * callback.
 */
package com.quavoro.dxb.forum.forumview.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerStandard;

import com.quavoro.dxb.R;
import com.quavoro.dxb.custom.view.ExpandableTextView;

public class JZ extends JZVideoPlayerStandard {
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so the bar is enlarged only
     * for a drag begun on it.
     */
    private boolean isDragging = false;

    private LinearLayout llBottomTime;
    private ExpandableTextView tvVideoContent;
    /**
     * Zero means not yet measured; it is recorded on the first drag and then kept for the life of
     * the view.
     */
    private int originalHeight;//bottomProgress原始高度

    /**
     * 初始化视频控件布局
     */
    public JZ(Context context) {
        super(context);
    }

    public JZ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化视频控件
     */
    @Override
    public void init(Context context) {
        // Both lookups expect these ids in the layout from getLayoutId; setVideoContent and the
        // drag callbacks use the fields without null checks.
        super.init(context);
        llBottomTime = findViewById(R.id.ll_bottom_time);
        tvVideoContent = findViewById(R.id.tv_video_content);
    }

    public void setVideoContent(String content) {
        tvVideoContent.setHintLeftTextColor();
        tvVideoContent.setText(content);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_standard_b;
    }

    /**
     * Runs after the base handling, so a surface tap also pauses when playing and resumes when
     * paused.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.surface_container) {
            if (currentState == CURRENT_STATE_PAUSE) {
                goOnPlayOnResume();
            } else {
                goOnPlayOnPause();
            }
        }
    }

    /**
     * The start button is hidden while playing, on error and on completion; in any other state
     * only its image changes and its visibility is left as it was. The replay text is hidden in
     * every branch.
     */
    @Override
    public void updateStartImage() {
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(View.GONE);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setVisibility(View.GONE);
            replayTextView.setVisibility(View.GONE);
        } else if (currentState == CURRENT_STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.GONE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(View.GONE);
        } else {
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            replayTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Every argument except thumbImg is ignored: the bottom bar is always shown and the other
     * controls always hidden, whatever the base class asks for.
     */
    @Override
    public void setAllControlsVisiblity(int topCon,//top_container
                                        int bottomCon,//bottom_container
                                        int startBut,//start_btn
                                        int loadingPro,//loading
                                        int thumbImg,//thumb
                                        int bottomProg,//bottom_progress bottom
                                        int retryLay) {//retry layout
        topContainer.setVisibility(GONE);
        bottomContainer.setVisibility(VISIBLE);
        startButton.setVisibility(GONE);
        loadingProgressBar.setVisibility(GONE);
        thumbImageView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(GONE);
        mRetryLayout.setVisibility(GONE);
    }

    /**
     * Acts only while a video is in an active state; the bottom container is never hidden here, so
     * the bar stays on screen.
     */
    @Override
    public void dissmissControlView() {
        if (currentState != CURRENT_STATE_NORMAL
                && currentState != CURRENT_STATE_AUTO_COMPLETE
                && currentState != CURRENT_STATE_ERROR) {
            // Posted to the view's queue so the visibility changes run on the UI thread, even when
            // a timer calls this method.
            post(new Runnable() {
                @Override
                public void run() {
                    topContainer.setVisibility(INVISIBLE);
                    startButton.setVisibility(INVISIBLE);
                    if (clarityPopWindow != null) {
                        clarityPopWindow.dismiss();
                    }
                    if (currentScreen != SCREEN_WINDOW_TINY) {
                        bottomProgressBar.setVisibility(GONE);
                    }
                }
            });
        }
    }

    /**
     * Does not call the base version, so the preview text is set here only for user moves.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && isDragging) {
            // Measured once, before the first enlargement, so the value restored later is the
            // bar's unenlarged height.
            if (originalHeight == 0) {
                originalHeight = seekBar.getHeight();
            }

            tvVideoContent.setVisibility(View.INVISIBLE);
            int paddingDP = 10;
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            // LayoutParams.height is in pixels, so the bar grows by 10 pixels; it is set on every
            // drag step but always from originalHeight, so it never keeps growing.
            layoutParams.height = originalHeight + paddingDP;
            seekBar.setLayoutParams(layoutParams);
        }

        if (fromUser) {
            long duration = getDuration();
            // Progress is taken as a percentage: a 200000 ms video at progress 25 gives 50000 ms.
            long newPosition = (duration * progress) / 100L;
            currentTimeTextView.setText(JZUtils.stringForTime(newPosition));
        }
    }

    /**
     * Skips the base version but stops the progress timer itself, so timer updates do not move the
     * thumb under the finger.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isDragging = true;
        llBottomTime.setVisibility(VISIBLE);
        Log.i(TAG, "bottomProgress onStartTrackingTouch [" + this.hashCode() + "] ");
        cancelProgressTimer();
        // Walks every ancestor so no scrolling parent can take over the drag.
        ViewParent vpdown = getParent();
        while (vpdown != null) {
            vpdown.requestDisallowInterceptTouchEvent(true);
            vpdown = vpdown.getParent();
        }

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        isDragging = false;
        // Restores the height only if a drag step actually enlarged the bar.
        if (originalHeight != 0) {
            ViewGroup.LayoutParams layoutParams = seekBar.getLayoutParams();
            layoutParams.height = originalHeight;
            seekBar.setLayoutParams(layoutParams);
        }
        llBottomTime.setVisibility(INVISIBLE);
        tvVideoContent.setVisibility(View.VISIBLE);
        // While playing, the controls hide at once; otherwise they hide when the dismiss timer
        // fires.
        if (currentState == CURRENT_STATE_PLAYING) {
            dissmissControlView();
        } else {
            startDismissControlViewTimer();
        }
    }

    @Override
    public void setProgressAndText(int progress, long position, long duration) {
        super.setProgressAndText(progress, position, duration);
        // A zero progress leaves both bars at their last value instead of resetting them.
        if (progress != 0) {
            bottomProgressBar.setProgress(progress);
        }
        if (progress != 0) {
            progressBar.setProgress(progress);
        }
    }
}
