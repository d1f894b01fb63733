package com.obribex.commons.manager;

import android.media.MediaRecorder;
import android.util.Log;

/**
 * Records a voice message (AMR) into a file: start, the loudness while recording (getAmplitude),
 * stop, and whether the recording is long enough to send (isValid).
 */
public class EBRecorderManager {
    private static final String TAG = "EBRecorderManager";
    /**
     * A recording shorter than this (ms) is not sent.
     */
    private static final long MIN_DURATION = 1000;
    private static EBRecorderManager instance;

    private MediaRecorder recorder;
    private long startTime;
    private long duration;

    public static EBRecorderManager getInstance() {
        if (instance == null) {
            synchronized (EBRecorderManager.class) {
                if (instance == null) {
                    instance = new EBRecorderManager();
                }
            }
        }
        return instance;
    }

    public void start(String filePath) {
        stop();
        duration = 0;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            Log.e(TAG, "cannot record into " + filePath, e);
            recorder.release();
            recorder = null;
        }
    }

    /**
     * The loudest sound since the last call, 0 when not recording.
     */
    public int getAmplitude() {
        if (recorder == null) {
            return 0;
        }
        try {
            return recorder.getMaxAmplitude();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public void stop() {
        if (recorder != null) {
            duration = System.currentTimeMillis() - startTime;
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped before any sound was taken: nothing was recorded
                duration = 0;
            }
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Whether the last recording is long enough to send.
     */
    public boolean isValid() {
        return duration >= MIN_DURATION;
    }
}
