/*
 * Plays one voice clip from a URL with a MediaPlayer that exists only while a clip is preparing or
 * playing. A tap with a live player releases it; a tap without one creates a player and prepares
 * it asynchronously, and the player starts once it is ready. setData, detaching from the window
 * and the end of playback all release the player, so the next tap starts over.
 */
package com.obribex.commons.widget.custom;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A voice message: shows its length in seconds; a tap plays it, a second tap stops it. The
 * listeners added with addOnClickListener are told of each tap too.
 */
public class CustomVoiceView extends LinearLayout {
    private final TextView lengthView;
    private final List<View.OnClickListener> clickListeners = new ArrayList<>();
    private String url;
    /**
     * Non-null only between play() and stop(); this null test is the whole playing state the tap
     * toggles on.
     */
    private MediaPlayer player;

    public CustomVoiceView(Context context) {
        this(context, null);
    }

    public CustomVoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        lengthView = new TextView(context);
        lengthView.setTextColor(0xFF333333);
        lengthView.setCompoundDrawablesWithIntrinsicBounds(com.obribex.commons.R.drawable.voice_play_icon, 0, 0, 0);
        addView(lengthView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    stop();
                } else {
                    play();
                }
                // Listeners run after the toggle, in the order they were added, each with this
                // view as the argument.
                for (View.OnClickListener listener : clickListeners) {
                    listener.onClick(v);
                }
            }
        });
    }

    /** length in seconds; url: where the voice is. */
    public void setData(float length, String url) {
        // Stops first so a clip from the earlier data cannot keep playing under the new length and
        // URL.
        stop();
        this.url = url;
        // Rounds to whole seconds, so a length of 4.6 is shown as 5 followed by two apostrophes.
        lengthView.setText(String.format(Locale.getDefault(), "%d''", Math.round(length)));
    }

    public void addOnClickListener(View.OnClickListener listener) {
        clickListeners.add(listener);
    }

    private void play() {
        // A null or empty URL makes the tap do nothing, and the player stays null.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            // A failed setDataSource or prepareAsync releases the player at once, so the next tap
            // tries again from scratch.
            stop();
        }
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
