package com.quavoro.dxb.utils;

public class CallAudioUtils {

    public static boolean sIsRecording;//是否在通话录音中
    private static final CallVoiceRecordTask sRecordTask = new CallVoiceRecordTask();

    /**
     * 开始录音
     */
    public static void startRecording() {
        sIsRecording = true;
        if (sRecordTask != null) sRecordTask.startRecord();
    }

    /**
     * 停止录音
     */
    public static void stopRecord() {
        // A stop without a matching start does nothing, so the task is never stopped twice.
        if (!sIsRecording) return;
        sIsRecording = false;
        if (sRecordTask != null) sRecordTask.stopRecord();
    }
}
