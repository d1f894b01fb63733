/*
 * Voice recording panel. The record button toggles between starting a recording into a fresh cache
 * path and stopping it, after which the path and the length in whole seconds go to
 * OnSaveRecordListener. While a recording runs, a Handler ticking every 200 ms advances the
 * elapsed time, refreshes an mm:ss label once per whole second and drives both level bars from the
 * recorder's amplitude. The views are bound in onFinishInflate, so the panel must come from XML.
 * realse stops the timer, the player and the recorder.
 */
package com.obribex.child.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.manager.EBMediaPlayerManager;
import com.obribex.commons.manager.EBRecorderManager;
import com.obribex.commons.widget.MyProgressBar;

@SuppressLint("HandlerLeak")
public class RecordLayout extends LinearLayout implements View.OnClickListener {
    private TextView cancel_btn;
    private TextView record_btnView;
    private TextView recordTimeView;
    MyProgressBar recordvoisleft;
    MyProgressBar recordvoisright;
    /**
     * Elapsed seconds of the current recording, advanced by 0.2 on each tick so that it matches
     * TIMESPAN.
     */
    private float time;
    private String fileName;
    private RecordEnum recordEnum = RecordEnum.STOP;
    private OnSaveRecordListener listener;
    private Handler handler;
    /**
     * Tick interval in milliseconds; five ticks make one displayed second.
     */
    private static final long TIMESPAN = 200;

    public interface OnSaveRecordListener {
        void onSaveRecord(String path, int len);

        void onCancleRecord();
    }

    public RecordLayout(Context context) {
        super(context);
    }

    public RecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    private void initViews() {
        record_btnView = (TextView) this.findViewById(R.id.record_btn);
        record_btnView.setOnClickListener(this);

        recordTimeView = (TextView) this.findViewById(R.id.time_tv);

        cancel_btn = (TextView) findViewById(R.id.cancel_btn);
        cancel_btn.setOnClickListener(this);

        recordvoisleft = (MyProgressBar) this.findViewById(R.id.recordvoisleft);
        recordvoisleft.setRight(true);
        recordvoisright = (MyProgressBar) this.findViewById(R.id.recordvoisright);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_btn:
                if (recordEnum == RecordEnum.STOP) {
                    // Starting a recording hides the cancel button and reveals the time label and
                    // both level bars.
                    cancel_btn.setVisibility(View.INVISIBLE);

                    recordTimeView.setVisibility(VISIBLE);

                    recordvoisleft.setVisibility(VISIBLE);
                    recordvoisright.setVisibility(VISIBLE);

                    record_btnView.setBackgroundResource(R.drawable.record_stopnomlebtn);
                    record_btnView.setText("\t停止 录音");
                    recordEnum = RecordEnum.RECORDING;
                    // A new path is requested for each recording; the same value is given to the
                    // recorder and later to the listener.
                    fileName = CacheFileUtils.getMsgVoicesPath();
                    EBRecorderManager.getInstance().start(fileName);
                    startAutoFlowTimer();
                } else if (recordEnum == RecordEnum.RECORDING) {
                    EBRecorderManager.getInstance().stop();
                    if (listener != null) {
                        // The listener gets the path and the elapsed seconds truncated, e.g. 3.8
                        // becomes 3, after the recorder is stopped.
                        listener.onSaveRecord(fileName, (int) time);
                    }
                    recordEnum = RecordEnum.STOP;
                    stopAutoFlowTimer();
                }
                break;
            case R.id.cancel_btn:
                // Cancel reaches the listener only while the time label is GONE. That holds until
                // the first recording starts, because this class sets the label VISIBLE and never
                // hides it again.
                if (listener != null && recordTimeView.getVisibility() == GONE) {
                    listener.onCancleRecord();
                }
                break;
        }
    }

    @SuppressLint("DefaultLocale")
    public void startAutoFlowTimer() {
        // The elapsed time is reset only in the recording state. The stop call then clears the
        // handler, so the null check below always builds a fresh handler and schedules the first
        // tick.
        if (recordEnum == RecordEnum.RECORDING) {
            time = 0;
        }
        stopAutoFlowTimer();
        if (handler == null) {
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    String text = null;
                    if (recordEnum == RecordEnum.PLAYING) {
                        text = String.format("00:00", time > 0 ? time : 0);
                    } else if (recordEnum == RecordEnum.RECORDING) {
                        float oldtime = time;
                        time += 0.2;
                        // The label changes only when the whole-second part grows; for example, a
                        // step from 0.8 to 1.0 shows 00:01, and 65 seconds shows 01:05.
                        if ((int) time > (int) oldtime) {
                            int seconds = (int) time;
                            int mi = seconds / 60;
                            int se = seconds % 60;
                            text = (mi < 10 ? ("0" + mi) : mi) + ":" + (se < 10 ? ("0" + se) : se);
                            recordTimeView.setText(text);

                        }
                        double amplitude = EBRecorderManager.getInstance().getAmplitude();
                        chageVois(amplitude);
                    }
                    // Each tick reposts itself while the handler field is set. stopAutoFlowTimer
                    // removes pending ticks and clears the field, which ends the loop.
                    if (handler != null) {
                        sendMessageDelayed(handler.obtainMessage(0), TIMESPAN);
                    } else {
                        stopAutoFlowTimer();
                    }
                }
            };
            Message msg = handler.obtainMessage(0);
            handler.sendMessageDelayed(msg, TIMESPAN);
        }
    }

    private void chageVois(double amplitude) {
        // Scales the amplitude down by 600 and converts values above 1 to decibels. For example,
        // an amplitude of 6000 gives 10, then 20 dB, then progress 50 on both bars. Any amplitude
        // below 1200 shows 0.
        int db = (int) (amplitude / 600);
        if (db > 1) {
            db = (int) (20 * Math.log10(db));
        } else {
            db = 0;
        }
        recordvoisright.setProgress(db * 10 / 4);
        recordvoisleft.setProgress(db * 10 / 4);
    }

    /**
     * This also works when no timer is running; in that case it only clears the field.
     */
    public void stopAutoFlowTimer() {
        if (handler != null) {
            handler.removeMessages(0);
        }
        handler = null;
    }

    public void realse() {
        stopAutoFlowTimer();
        EBMediaPlayerManager.getInstance().stop();
        EBRecorderManager.getInstance().stop();
    }

    public void setListener(OnSaveRecordListener listener) {
        this.listener = listener;
    }

    public enum RecordEnum {
        RECORDING, STOP, PLAYING
    }
}
