/*
 * Keeps one MediaPlayer in a lazily created singleton. Each playSound first stops and releases the
 * previous player, then prepares the new source synchronously and starts it. When playback ends,
 * or setting it up throws, the player is released before the caller's completion listener runs, so
 * that listener sees isPlaying return false.
 */
package com.obribex.commons.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Plays one voice message at a time: playing another, or stop, ends the one playing.
 */
public class EBMediaPlayerManager {
    private static final String TAG = "EBMediaPlayerManager";
    private static EBMediaPlayerManager instance;
    private MediaPlayer mediaPlayer;

    public static EBMediaPlayerManager getInstance() {
        if (instance == null) {
            synchronized (EBMediaPlayerManager.class) {
                if (instance == null) {
                    instance = new EBMediaPlayerManager();
                }
            }
        }
        return instance;
    }

    public void playSound(String path, Context context) {
        playSound(path, context, null, null);
    }

    /**
     * Plays a file or a URL through the speaker; the listeners hear when it ends or fails.
     */
    public void playSound(String path, Context context, final MediaPlayer.OnCompletionListener listener,
                          MediaPlayer.OnErrorListener errorListener) {
        // Releases any player already playing, so this manager never plays two messages at once.
        stop();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases the player first so the shared field is null by the time the caller's
                // listener runs.
                stop();
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(errorListener);
        try {
            mediaPlayer.setDataSource(path);
            // prepare() blocks until the source is ready, which for a URL includes fetching it, so
            // the calling thread waits here.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + path, e);
            // Kept before stop() nulls the field so the listener still gets the failed player
            // object, although it is released by then.
            MediaPlayer failed = mediaPlayer;
            stop();
            if (listener != null) {
                listener.onCompletion(failed);
            }
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                // stop() throws IllegalStateException in states such as before start; release
                // below still runs either way.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
