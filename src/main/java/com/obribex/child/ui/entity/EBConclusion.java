/*
 * Text, pictures and a voice clip that make up one supplement or conclusion. Any part may be
 * absent: the strings and the picture list stay null, and the length stays 0, until they are set.
 */
package com.obribex.child.ui.entity;

import java.util.List;

/**
 * 问诊的补充说明或医生的结论：文字、图片和语音
 */
public class EBConclusion {
    private String word;
    private List<EBPic> picture;
    /**
     * 语音地址和时长（秒）
     */
    private String audio;
    private int audioLen;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public List<EBPic> getPicture() {
        return picture;
    }

    public void setPicture(List<EBPic> picture) {
        this.picture = picture;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    /**
     * The length is a whole number of seconds and reads 0 when no audio was set.
     */
    public int getAudioLen() {
        return audioLen;
    }

    public void setAudioLen(int audioLen) {
        this.audioLen = audioLen;
    }
}
