package com.obribex.commons.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.obribex.commons.R;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.listener.MediaPlayNotify;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.task.TaskManager;

/**
 * Plays the voice message a chat row's icon is tagged with, one at a time: starting another one,
 * or the same one again, stops what plays. A remote voice is downloaded first. When a voice plays
 * to its end the notify's stop() runs, so the list can go on to the next unheard one.
 */
public class VoicePlayerUtil {
    private static MsgInfo playingMsg;
    private static ImageView voiceIv;
    private static MediaPlayNotify playNotify;

    /**
     * The icon of the playing row, handed back when a recycled row shows that message again.
     */
    public static void setVoiceIv(ImageView iv) {
        voiceIv = iv;
    }

    public static void onStartVoicePlay(final Context context, ImageView iv, MediaPlayNotify notify) {
        final MsgInfo msgInfo = (MsgInfo) iv.getTag();
        boolean wasPlaying = msgInfo == playingMsg;
        onStopVoicePlay(context);
        if (wasPlaying || msgInfo == null) {
            return;
        }
        VoiceMsgBody body = (VoiceMsgBody) msgInfo.getBaseMsg();
        body.setPlay(true);
        body.setPlaying(true);
        playingMsg = msgInfo;
        voiceIv = iv;
        playNotify = notify;
        iv.setImageResource(msgInfo.getDirect() == 1 ? R.drawable.voice_from_icon : R.drawable.voice_to_icon);
        Drawable drawable = iv.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
        if (notify != null) {
            notify.play(msgInfo);
        }
        String path = body.getVoiceFilePath();
        if (Utils.isTopURL(path.toLowerCase())) {
            TaskManager.getInstance(context).downLoadVoiceFile(path, new TaskManager.DownLoadVoiceListener() {
                @Override
                public void onDownLoadOk(String voicePath) {
                    // Played only if nothing else was started while it downloaded.
                    if (playingMsg == msgInfo) {
                        play(context, msgInfo, voicePath);
                    }
                }
            });
        } else {
            play(context, msgInfo, path);
        }
    }

    private static void play(final Context context, final MsgInfo msgInfo, String path) {
        EBMediaPlayerManager.getInstance().playSound(path, context, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (playingMsg != msgInfo) {
                    return;
                }
                MediaPlayNotify notify = playNotify;
                onStopVoicePlay(context);
                if (notify != null) {
                    notify.stop();
                }
            }
        }, null);
    }

    /**
     * Stops the voice that plays, if any, and resets its icon.
     */
    public static void onStopVoicePlay(Context context) {
        if (playingMsg == null) {
            return;
        }
        EBMediaPlayerManager.getInstance().stop();
        ((VoiceMsgBody) playingMsg.getBaseMsg()).setPlaying(false);
        if (voiceIv != null && voiceIv.getTag() == playingMsg) {
            Drawable drawable = voiceIv.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            voiceIv.setImageResource(playingMsg.getDirect() == 1 ? R.drawable.chatfrom_voice_playing_f3 : R.drawable.chatto_voice_playing_f3);
        }
        playingMsg = null;
        voiceIv = null;
        playNotify = null;
    }
}
