/*
 * A two-state voice recording panel. Each tap on the record button switches between STOP and
 * RECORDING: it either starts the shared recorder on a new cache path, or stops it and hands the
 * path and elapsed seconds to the listener. While recording, a handler that reposts itself every
 * UPDATE_INTERVAL_MS advances recordedSeconds, rewrites the mm:ss label when a whole second
 * passes, and drives both level bars from the recorder's amplitude. Child views are looked up in
 * onFinishInflate, so the layout must be inflated with those ids before any click arrives.
 */
package com.obribex.mass.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.widget.MyProgressBar;
import com.obribex.mass.R;

@SuppressLint("HandlerLeak")
public class RecordLayout extends LinearLayout implements View.OnClickListener {

    /**
     * Each tick adds 0.2 s to recordedSeconds, so the label changes about every fifth tick.
     */
    private static final long UPDATE_INTERVAL_MS = 200L;

    public interface OnSaveRecordListener {
        void onSaveRecord(String voicePath, int recordTime);

        void onCancleRecord();
    }

    public enum RecordEnum {
        RECORDING, STOP, PLAYING
    }

    private Handler timerHandler;
    private TextView recordBtn, timeTv;
    MyProgressBar leftVoiceBar, rightVoiceBar;
    private RecordEnum state = RecordEnum.STOP;
    private OnSaveRecordListener listener;
    /**
     * Elapsed time comes only from counting timer ticks, not from the recorder, and is reset to
     * zero when a recording starts.
     */
    private float recordedSeconds;
    private TextView cancelBtn;


    public RecordLayout(Context context) {
        super(context);
    }

    public RecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    private String voicePath;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        recordBtn = (TextView) findViewById(R.id.record_btn);
        recordBtn.setOnClickListener(this);
        timeTv = (TextView) findViewById(R.id.time_tv);

        cancelBtn = (TextView) findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);
        leftVoiceBar = (MyProgressBar) findViewById(R.id.recordvoisleft);
        leftVoiceBar.setRight(true);
        rightVoiceBar = (MyProgressBar) findViewById(R.id.recordvoisright);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_btn:
                if (state == RecordEnum.STOP) {
                    cancelBtn.setVisibility(INVISIBLE);
                    timeTv.setVisibility(VISIBLE);
                    leftVoiceBar.setVisibility(VISIBLE);
                    rightVoiceBar.setVisibility(VISIBLE);
                    recordBtn.setBackgroundResource(R.drawable.record_stopnomlebtn);
                    recordBtn.setText("\t停止 录音");
                    // State must be RECORDING before startTimer runs, because startTimer resets
                    // recordedSeconds only in that state.
                    state = RecordEnum.RECORDING;
                    voicePath = CacheFileUtils.getMsgVoicesPath();
                    EBRecorderManager.getInstance().start(voicePath);
                    startTimer();
                } else if (state == RecordEnum.RECORDING) {
                    // The listener is called after the recorder stops and gets whole seconds
                    // only, so 7.8 s is reported as 7.
                    EBRecorderManager.getInstance().stop();
                    if (listener != null) {
                        listener.onSaveRecord(voicePath, (int) recordedSeconds);
                    }
                    state = RecordEnum.STOP;
                    stopTimer();
                }
                break;
            case R.id.cancel_btn:
                // Cancel is reported only while the time label is GONE; starting a recording makes
                // the label VISIBLE and no code in this class sets it back.
                if (listener != null && timeTv.getVisibility() == GONE) {
                    listener.onCancleRecord();
                }
                break;
        }
    }


    @SuppressLint("DefaultLocale")
    public void startTimer() {

        if (state == RecordEnum.RECORDING) {
            recordedSeconds = 0.0F;
        }

        stopTimer();

        // stopTimer has just nulled the field, so this branch always runs and each start builds a
        // new handler.
        if (timerHandler == null) {
            timerHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    if (state == RecordEnum.PLAYING) {

                        String.format("00:00", recordedSeconds > 0 ? recordedSeconds : 0.0f);

                    } else if (state == RecordEnum.RECORDING) {
                        // The label is redrawn only when the integer part grows; e.g. when the
                        // total first reaches 61, min = 61 / 60 = 1 and sec = 61 % 60 = 1, giving
                        // 01:01, with a leading zero for values under ten.
                        int last = (int) recordedSeconds;
                        recordedSeconds += UPDATE_INTERVAL_MS / 1000.0;
                        if ((int) recordedSeconds > last) {
                            int sec = (int) recordedSeconds;
                            int min = sec / 60;
                            sec = sec % 60;
                            String timeStr = (min < 10 ? ("0" + min) : min)
                                    + ":" + ((sec < 10 ? ("0" + sec) :
                                    sec));
                            timeTv.setText(timeStr);
                        }
                        /*音频级别**/
                        updateVoiceLevel(EBRecorderManager.getInstance().getAmplitude());
                    }
                    // The handler reposts to itself only while the field still points at a
                    // handler; stopTimer removes queued messages and clears the field, which ends
                    // the loop.
                    if (timerHandler != null)
                        sendMessageDelayed(timerHandler.obtainMessage(0), UPDATE_INTERVAL_MS);
                    else
                        stopTimer();
                }
            };
            Message localMessage = timerHandler.obtainMessage(0);
            timerHandler.sendMessageDelayed(localMessage, UPDATE_INTERVAL_MS);
        }
    }


    private void updateVoiceLevel(double amplitude) {
        // The amplitude is divided by 600 in whole steps and converted to decibels only when the
        // ratio exceeds 1; e.g. 6000 gives ratio 10, 20 dB and progress 20 * 10 / 4 = 50 on both
        // bars, while anything below 1200 gives 0.
        int ratio = (int) (amplitude / 600);
        int db = 0;

        if (ratio > 1)

            db = (int) (20 * Math.log10(ratio));

        rightVoiceBar.setProgress(db * 10 / 4);
        leftVoiceBar.setProgress(db * 10 / 4);

    }

    public void stopTimer() {
        if (timerHandler != null) {
            timerHandler.removeMessages(0);
        }
        timerHandler = null;
    }

    public void release() {
        // Stops the tick loop, then both the shared player and recorder; the state field and the
        // label keep their values.
        this.stopTimer();
        EBMediaPlayerManager.getInstance().stop();
        EBRecorderManager.getInstance().stop();
    }

    public void setListener(OnSaveRecordListener paramOnSaveRecordListener) {
        listener = paramOnSaveRecordListener;
    }

}
