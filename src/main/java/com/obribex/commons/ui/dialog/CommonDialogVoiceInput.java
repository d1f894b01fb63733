/*
 * Drives a two-tap voice recorder through EBRecorderManager, with mRecording, mSeconds and mPath
 * as shared state. startRecording opens a new file and posts mTick, which adds one to mSeconds
 * every second and calls finishRecording on reaching the max_seconds argument. finishRecording
 * stops the recorder and asks it whether the take is valid, then either reports it and dismisses
 * or shows a toast and resets the button. onDestroyView stops the recorder and the ticks, so
 * cancelling or dismissing otherwise drops the take.
 */
package com.obribex.commons.ui.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.R;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.manager.EBRecorderManager;

import java.util.Locale;

/**
 * Records a voice message of at most the given number of seconds: the first tap on the record
 * button starts, the second (or reaching the limit) stops and hands the file and its length in
 * seconds to the listener. A recording under a second is dropped; cancel discards it.
 */
public class CommonDialogVoiceInput extends DialogFragment {
    private static final String MAX_SECONDS = "max_seconds";

    /**
     * The no-argument Handler binds to the looper of the creating thread, so ticks run where the
     * views live.
     */
    private final Handler mHandler = new Handler();
    private VoiceInputListener mVoiceInputListener;
    private TextView mTimeTv;
    private TextView mRecordTv;
    private String mPath;
    private int mSeconds;
    /**
     * Guards stopRecording so the recorder is stopped once per start.
     */
    private boolean mRecording;

    public interface VoiceInputListener {
        void voiceSuccess(String resPath, int length);
    }

    public static CommonDialogVoiceInput newInstance(int maxSeconds) {
        CommonDialogVoiceInput dialog = new CommonDialogVoiceInput();
        Bundle args = new Bundle();
        args.putInt(MAX_SECONDS, maxSeconds);
        dialog.setArguments(args);
        return dialog;
    }

    public void setVoiceInputListener(VoiceInputListener voiceInputListener) {
        mVoiceInputListener = voiceInputListener;
    }

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSeconds++;
            showTime();
            // Example: max_seconds 60 finishes on the 60th tick. With 0 the first tick already
            // meets the limit, after one second.
            if (mSeconds >= getArguments().getInt(MAX_SECONDS)) {
                finishRecording();
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_common_voice_input, container, false);
        mTimeTv = (TextView) view.findViewById(R.id.tv_time);
        mRecordTv = (TextView) view.findViewById(R.id.tv_record);
        showTime();
        mRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button starts and stops; mRecording picks the branch.
                if (mRecording) {
                    finishRecording();
                } else {
                    startRecording();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss leads to onDestroyView, which stops recording without calling the
                // listener.
                dismiss();
            }
        });
        return view;
    }

    private void startRecording() {
        // Each start takes a new path and resets the count, so a retry after a too-short take
        // starts clean.
        mPath = CacheFileUtils.getMsgVoicesPath();
        mSeconds = 0;
        mRecording = true;
        EBRecorderManager.getInstance().start(mPath);
        mRecordTv.setText(R.string.voice_input_stop);
        showTime();
        mHandler.postDelayed(mTick, 1000);
    }

    private void finishRecording() {
        stopRecording();
        // Asked after stopRecording, so the recorder judges the finished take.
        if (EBRecorderManager.getInstance().isValid()) {
            if (mVoiceInputListener != null) {
                mVoiceInputListener.voiceSuccess(mPath, mSeconds);
            }
            dismiss();
        } else {
            Toast.makeText(getActivity(), R.string.voice_input_too_short, Toast.LENGTH_SHORT).show();
            // mSeconds keeps its last value, and the time label shows it until the next start.
            mRecordTv.setText(R.string.voice_input_start);
        }
    }

    private void stopRecording() {
        // Removing the tick first means none fires after a stop; it is harmless when nothing is
        // posted.
        mHandler.removeCallbacks(mTick);
        if (mRecording) {
            mRecording = false;
            EBRecorderManager.getInstance().stop();
        }
    }

    private void showTime() {
        int max = getArguments().getInt(MAX_SECONDS);
        // Example: mSeconds 75 and max 120 give "1:15 / 2:00".
        mTimeTv.setText(String.format(Locale.CHINA, "%d:%02d / %d:%02d", mSeconds / 60, mSeconds % 60, max / 60, max % 60));
    }

    @Override
    public void onDestroyView() {
        // Stops before the views go, so no tick touches mTimeTv afterwards.
        stopRecording();
        super.onDestroyView();
    }
}
