/*
 * Plays a chat voice message when its bubble is clicked, and swaps the bubble's icon for an
 * animation while it plays. The static fields hold one playback state that every listener shares.
 * onClick first stops whichever listener is in currentPlayListener, then calls playVoice. Paths
 * accepted by Utils.isTopURL are downloaded through TaskManager before playing; other paths go
 * straight to EBMediaPlayerManager. The completion callback calls stopPlayVoice, which restores
 * the still icon, clears isPlaying and refreshes the adapter.
 */
package com.obribex.commons.listener;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.VoiceMsgBody;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.LogManager;
import com.obribex.commons.util.Utils;
import com.obribex.commons.R;

/**
 * 语音消息点击监听
 */
public class VoicePlayClickListener implements View.OnClickListener {
    private MsgInfo msgInfo;
    private ImageView imageView;
    private BaseAdapter adapter;
    public static String playMsgId;
    /**
     * Shared by every instance: set to true when playback is requested and back to false in
     * stopPlayVoice; onClick reads it to decide whether another bubble must be stopped first.
     */
    public static boolean isPlaying = false;
    /**
     * Set together with isPlaying, so that onClick can stop the animation of the bubble that is
     * currently playing.
     */
    public static VoicePlayClickListener currentPlayListener = null;
    private AnimationDrawable animationDrawable = null;
    private MediaPlayer mediaPlayer = null;
    private Context context;

    /**
     * 构造函数
     * @param MsgInfo
     * @param imageView
     * @param adapter
     * @param context
     */
    public VoicePlayClickListener(MsgInfo MsgInfo,  ImageView imageView, BaseAdapter adapter,Context context){
        this.msgInfo = MsgInfo;
        this.adapter = adapter;
        this.imageView = imageView;
        this.context = context;
    }

    /**
     * Needs startPlayAnimation to have run first, because animationDrawable is assigned only
     * there. A direct value of 1 picks the chatfrom still frame and any other value picks the
     * chatto one.
     */
    public void stopPlayVoice(){
        animationDrawable.stop();
        if(msgInfo.getDirect() == 1){
            imageView.setImageResource(R.drawable.chatfrom_voice_playing_f3);
        }else{
            imageView.setImageResource(R.drawable.chatto_voice_playing_f3);
        }
        // stop play voice

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        isPlaying = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * 播放语音
     * @param filePath
     */
    public void playVoice(String filePath) {
        LogManager.e("VoicePlayClickListener", "setDataSource----->" + filePath);
        boolean isNetUrlPath = false;
        // The lowercased copy is used only for this test; the original path is the one downloaded
        // or played.
        if(Utils.isTopURL(filePath.toLowerCase())){
            isNetUrlPath = true;
        }else{
            isNetUrlPath = false;
        }

        if(isNetUrlPath){
            // isPlaying and currentPlayListener are set only inside onDownLoadOk, so they stay
            // unchanged while the file is being fetched.
            TaskManager.getInstance(context).downLoadVoiceFile(filePath, new TaskManager.DownLoadVoiceListener() {
                @Override
                public void onDownLoadOk(String savePath) {
                    //播放下载好的语音
                    isPlaying = true;
                    currentPlayListener = VoicePlayClickListener.this;
                    // The same completion handler as the local branch: it stops the shared player,
                    // then resets this bubble.
                    EBMediaPlayerManager.getInstance().playSound(savePath,context,new MediaPlayer.OnCompletionListener() {
                         @Override
                         public void onCompletion(MediaPlayer mp) {
                             EBMediaPlayerManager.getInstance().stop();
                             stopPlayVoice();
                         }
                     },null);
                    startPlayAnimation();
                }
            });
        }else{
            isPlaying = true;
            currentPlayListener = this;
            EBMediaPlayerManager.getInstance().playSound(filePath,context,new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    EBMediaPlayerManager.getInstance().stop();
                    stopPlayVoice();
                }
            },null);
            startPlayAnimation();
        }
    }

    /**
     * Casts the view's drawable to AnimationDrawable, so voice_from_icon and voice_to_icon must be
     * animation-list drawables or the cast throws.
     */
    private void startPlayAnimation(){
        // Start animation
        if(msgInfo.getDirect() == 1){
            imageView.setImageResource(R.drawable.voice_from_icon);
        }else{
            imageView.setImageResource(R.drawable.voice_to_icon);
        }
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onClick(View v) {
        // This also stops the clicked bubble if it is the one playing, so a second click restarts
        // the message rather than pausing it.
        if (isPlaying) {
            currentPlayListener.stopPlayVoice();
        }

        // Assumes the message body is a VoiceMsgBody; any other body type throws
        // ClassCastException here.
        VoiceMsgBody voiceMsgBody = (VoiceMsgBody)msgInfo.getBaseMsg();
        String voiceFilePath = voiceMsgBody.getVoiceFilePath();
        playVoice(voiceFilePath);

    }

}
