package com.quavoro.dxb.utils;

import android.media.MediaRecorder;
import android.os.Bundle;

import com.quavoro.dxb.bean.EventBean;
import com.quavoro.dxb.helper.EventBusHelper;

import java.io.File;

/**
 * 语音录制任务
 */
public class CallVoiceRecordTask {
    /**
     * Each recording goes into the record directory and is named after the current millis plus
     * this extension.
     */
    private static final String EXTENSION = ".amr";
    private boolean recordPermit;
    private File file;
    private long startTime;
    private int voiceLenght;
    private MediaRecorder mediaRecorder;
    private String voiceFileName;
    private String voiceFilePath;
    private String filePath;

    /**
     * 开始录取语音（通话音源失败时改用麦克风）
     */
    public void startRecord() {
        filePath = FileUtils.getRecordPath();
        FileUtils.createOrExistsDir(filePath);
        voiceFileName = TimeUtils.getNowMills() + EXTENSION;
        voiceFilePath = filePath + voiceFileName;
        file = null;
        try {
            // Any recorder left from an earlier call is released before a new one is created.
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            file = new File(voiceFilePath);
            mediaRecorder = new MediaRecorder();
            // The call audio source can throw on some devices. Any failure from here to start()
            // falls back to startRecordFromMic, which uses the same path with the microphone.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_CALL);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();// 开始刻录
            startTime = System.currentTimeMillis();
            // Set only after start() succeeds. stopRecord calls stop() only when this is set and a
            // recorder exists.
            recordPermit = true;
        } catch (Exception e) {
            startRecordFromMic();
        }
    }

    public void startRecordFromMic() {
        file = null;
        try {
            if (mediaRecorder != null) {
                mediaRecorder.release();
                mediaRecorder = null;
            }
            file = new File(voiceFilePath);
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();// 开始刻录
            startTime = System.currentTimeMillis();
            recordPermit = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止录取语音
     */
    public void stopRecord() {
        try {
            // Whole seconds, computed before stopping. For example, 65 400 ms gives 65.
            voiceLenght = getRecordLength();
            if (recordPermit && mediaRecorder != null) {
                mediaRecorder.stop();// 停止刻录
                mediaRecorder.release(); // 刻录完成一定要释放资源
                mediaRecorder = null;
            } else {
                voiceLenght = 0;
                mediaRecorder = null;
            }
            // If no recording was ever started, file is null and the exception is swallowed, so no
            // event is sent.
            sendStopMsg();
        } catch (Exception e) {
        }
    }

    /**
     * 录音停止事件发送，以及录音文件错误处理
     */
    private void sendStopMsg() {
        // An empty file is deleted, but the event below still carries its path.
        if (file.length() == 0) file.delete();
        // 发送刻录结束的消息
        EventBean event = new EventBean(14);
        Bundle bundle = new Bundle();
        bundle.putString("data_voice_path", voiceFilePath);
        bundle.putInt("data_voice_lenght", voiceLenght);
        event.setData(bundle);
        EventBusHelper.sendEvent(event);
    }

    /**
     * 录音时长计算
     */
    private int getRecordLength() {
        // The cast applies to the difference, and integer division then drops the remainder.
        return (int) (System.currentTimeMillis() - startTime) / 1000;
    }

}
