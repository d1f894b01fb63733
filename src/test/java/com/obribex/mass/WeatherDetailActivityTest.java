/*
 * Opens WeatherDetailActivity twice against a local BackendForTests. The first opening loads the
 * weather detail from the server. Before the second opening, the server is pointed at the loopback
 * address, and the test checks that the tip served the first time still appears.
 */
package com.obribex.mass;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.TextView;

import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.commons.manager.ConfigManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/** The weather detail keeps the weather it loaded and shows it again when it is opened offline. */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class WeatherDetailActivityTest {
    /**
     * The backend is made inside the test and stopped after it.
     */
    private BackendForTests backend;

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void reopenedOfflineItShowsTheSavedWeather() throws Exception {
        // a phone's storage, where the cache is kept
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The backend serves the detail path with an index and a tip.
        backend = new BackendForTests("{\"/yb-api/weather/detail\": {\"yibenIndex\": 72, \"tip\": \"适宜户外活动\"}}");
        Robolectric.buildActivity(WeatherDetailActivity.class).setup();
        // Gives the first opening 1500 ms to load the answer and store it before the server is
        // switched.
        StartCommand.settle(1500);

        // the network is gone
        ConfigManager.setServer("127.0.0.1", "1", "1", false);
        WeatherDetailActivity activity = Robolectric.buildActivity(WeatherDetailActivity.class).setup().get();
        StartCommand.settle(1500);

        // The expected tip is the one served before the switch, so it has to come from the stored
        // copy.
        assertEquals("适宜户外活动", ((TextView) activity.findViewById(R.id.tv_yibenTip)).getText().toString());
    }
}
