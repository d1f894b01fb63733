/*
 * Voice message body on top of MsgBodyExt: a duration, an audio file path, and two flags, one for
 * whether the message was already heard and one for whether it is playing now.
 */
package com.obribex.commons.entity;

/**
 * 语音消息
 */
public class VoiceMsgBody extends MsgBodyExt {
    /**
     * 语音时长（秒）
     */
    private float time;
    private String voiceFilePath;
    /**
     * 是否已经听过
     */
    private boolean play;
    /**
     * 是否正在播放
     */
    private boolean playing;

    /**
     * Float, so fractional seconds such as 3.5 are kept.
     */
    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public String getVoiceFilePath() {
        return voiceFilePath;
    }

    public void setVoiceFilePath(String voiceFilePath) {
        this.voiceFilePath = voiceFilePath;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
