/*
 * Drives RecordLayout inside the inflated record popup. One click on the record button begins, a
 * real one-second sleep passes, and a second click ends it. The save listener then checks whether
 * EBRecorderManager's singleton reports a valid recording at the moment the path is handed on.
 */
package com.obribex.child.ui.component;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.commons.manager.EBRecorderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class RecordLayoutTest {

    /** A one-second recording is finished, and long enough to send, when its path is handed on. */
    @Test
    public void stoppingHandsOnAFinishedRecording() throws Exception {
        View pop = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.popupwindow_record, null);
        RecordLayout record = (RecordLayout) pop.findViewById(R.id.record_layout);
        // A one-element array lets the anonymous listener write a result the test method can read,
        // since captured locals must be effectively final.
        final boolean[] finished = {false};
        record.setListener(new RecordLayout.OnSaveRecordListener() {
            public void onSaveRecord(String path, int len) { finished[0] = EBRecorderManager.getInstance().isValid(); }
            public void onCancleRecord() { }
        });
        pop.findViewById(R.id.record_btn).performClick();
        // This is a real wall-clock sleep, so the test takes at least a second to run.
        Thread.sleep(1000);
        pop.findViewById(R.id.record_btn).performClick();
        assertTrue(finished[0]);
    }
}
