/*
 * Plays a short tone and a short vibration. The tone generator is made on the first beep and kept
 * for later beeps until close() releases it.
 */
package com.obribex.commons.zxing.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

/**
 * Beeps and vibrates briefly when a code has been read.
 */
public class BeepManager {
    private static final int BEEP_MS = 150;
    private static final long VIBRATE_MS = 200L;

    private final Activity activity;
    private ToneGenerator toneGenerator;

    public BeepManager(Activity activity) {
        this.activity = activity;
    }

    public void playBeepSoundAndVibrate() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // No beep while the phone is silent or on vibrate.
        if (audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            if (toneGenerator == null) {
                // Made only once and then reused, at half the maximum volume on the music stream.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME / 2);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, BEEP_MS);
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            // The vibration does not depend on the ringer mode; only the tone checks it.
            vibrator.vibrate(VIBRATE_MS);
        }
    }

    public void close() {
        if (toneGenerator != null) {
            toneGenerator.release();
            // Cleared so that a beep after close() makes a new generator.
            toneGenerator = null;
        }
    }
}
