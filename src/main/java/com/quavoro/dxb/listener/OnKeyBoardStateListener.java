package com.quavoro.dxb.listener;

/**
 * An interface to monitor the state of soft keyboard.
 */
public interface OnKeyBoardStateListener {

    /**
     * isShow tells whether the soft keyboard appeared; height accompanies each change.
     */
    void onSoftKeyBoardState(boolean isShow,int height);

}
