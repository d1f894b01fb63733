package com.obribex.commons.listener;

import com.obribex.commons.database.MsgInfo;

/**
 * Told when a voice message starts playing and when playback stops.
 */
public interface MediaPlayNotify {
    void play(MsgInfo message);

    void stop();
}
