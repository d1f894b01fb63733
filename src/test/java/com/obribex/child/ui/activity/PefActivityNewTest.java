package com.obribex.child.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.Button;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.pef.HistoryPefActivity;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Today's PEF readings: the title bar leads to the PEF history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class PefActivityNewTest {
    private BackendForTests backend;

    @Before
    public void startServer() throws Exception {
        backend = new BackendForTests("{}");
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void theTitleBarOpensTheHistory() {
        Application app = RuntimeEnvironment.getApplication();
        PefActivityNew.startActivity(app, "plan-1");
        PefActivityNew activity = Robolectric.buildActivity(PefActivityNew.class, shadowOf(app).getNextStartedActivity()).setup().get();

        Button history = (Button) activity.findViewById(R.id.title_bar_right);
        assertEquals(View.VISIBLE, history.getVisibility());
        assertEquals("历史", history.getText().toString());
        history.performClick();
        assertEquals(HistoryPefActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
