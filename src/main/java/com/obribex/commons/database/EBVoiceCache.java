package com.obribex.commons.database;

/**
 * A downloaded voice (table EBVoiceCaches): the hash of its URL, the file it was saved to and
 * when it was last used, so the oldest can be cleaned up.
 */
public class EBVoiceCache {
    private String voiceMd5;
    private String voicePath;
    private int currentTime;

    public String getVoiceMd5() {
        return voiceMd5;
    }

    public void setVoiceMd5(String voiceMd5) {
        this.voiceMd5 = voiceMd5;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }
}
