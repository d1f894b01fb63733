/*
 * Runs the weather detail screen under Robolectric against a BackendForTests server that answers
 * the detail path with canned JSON. The tests then read its views and the activities it starts.
 * Each test builds the screen, lets StartCommand.settle pass and asserts, and the server is
 * stopped after every test.
 */
package com.obribex.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.ui.activity.BackendForTests;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.response.CityBean;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The weather detail shows the index the server reports for the city; a prone disease opens its
 * detail, an advertorial card its news.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class)
public class WeatherDetailActivity1Test {
    /**
     * Set by open or by the test itself; stopServer expects every test to have created one.
     */
    private BackendForTests backend;

    @After
    public void stopServer() {
        backend.stop();
    }

    /**
     * Serves detail as the whole answer for the weather detail path; views are read only after
     * StartCommand.settle(1500) returns.
     */
    private WeatherDetailActivity1 open(String detail) throws Exception {
        backend = new BackendForTests("{\"/yb-api/weather/detail\": " + detail + "}");
        WeatherDetailActivity1 activity = Robolectric.buildActivity(WeatherDetailActivity1.class).setup().get();
        StartCommand.settle(1500);
        return activity;
    }

    @Test
    public void showsTheIndexAndOpensAProneDisease() throws Exception {
        WeatherDetailActivity1 activity = open("{\"yibenIndex\": 72.4, \"yibenLevel\": \"良好\","
                + " \"rank\": 3, \"temp\": 20, \"proneDisease\": [{\"sick\": \"哮喘\"}]}");

        // The expected text drops the fraction of 72.4.
        assertEquals("72", ((TextView) activity.findViewById(R.id.tv_ybIndex)).getText().toString());
        assertEquals("城市排名3", ((TextView) activity.findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("良好", ((TextView) activity.findViewById(R.id.tv_level)).getText().toString());
        ViewGroup diseases = (ViewGroup) activity.findViewById(R.id.layout_proneDisease);
        // One proneDisease entry gives one chip, whose text is its sick value.
        assertEquals(1, diseases.getChildCount());
        TextView chip = (TextView) diseases.getChildAt(0);
        assertEquals("哮喘", chip.getText().toString());

        chip.performClick();
        // The chip's click starts DiseaseDetailActivity with no settle in between, passing a
        // DiseaseBean whose sick matches the chip.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.obribex.child.ui.activity.DiseaseDetailActivity", next.getComponent().getClassName());
        assertEquals("哮喘", ((DiseaseBean) next.getExtras().getSerializable("BUNDLE_SERIALIZABLE")).sick);
    }

    /** The advertorial cards show and open their news; the header explains the levels and goes back. */
    @Test
    public void advertorialCardsOpenTheirNewsAndTheHeaderWorks() throws Exception {
        // One advertorial with an empty mediaUrl; the card is still expected to show and to open
        // its news.
        WeatherDetailActivity1 activity = open("{\"yibenIndex\": 60, \"advertorialSearchList\":"
                + " [{\"title\": \"换季哮喘预防要点\", \"mediaUrl\": \"\", \"detailUrl\": \"http://127.0.0.1/news/2\"}]}");

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_advertorial).getVisibility());
        // findViewHolderForAdapterPosition gives a holder only for a bound, laid-out row, so a
        // null here means the card was not shown.
        View card = ((RecyclerView) activity.findViewById(R.id.id_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("换季哮喘预防要点", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        card.performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.obribex.child.ui.activity.NewsDetailsActivity", news.getComponent().getClassName());
        // The card passes its detailUrl itself as the serializable extra.
        assertEquals("http://127.0.0.1/news/2", news.getExtras().getSerializable("BUNDLE_SERIALIZABLE"));

        // The right side of the header is expected to open a popup window, and the back control to
        // finish the screen.
        activity.findViewById(R.id.layout_header_right).performClick();
        StartCommand.settle(100);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        activity.findViewById(R.id.layout_back).performClick();
        StartCommand.settle(100);
        assertTrue(activity.isFinishing());
    }

    /** A new city whose weather can't be fetched shows no weather, not the old city's under its name. */
    @Test
    public void aFailedCityChangeShowsNoOldWeather() throws Exception {
        SettingUtil.setCityName("北京");
        // This answer holds only the index and the rank.
        backend = new BackendForTests("{\"/yb-api/weather/detail\": {\"yibenIndex\": 72.4, \"rank\": 3}}");
        ActivityController<WeatherDetailActivity1> controller = Robolectric.buildActivity(WeatherDetailActivity1.class).setup();
        WeatherDetailActivity1 activity = controller.get();
        StartCommand.settle(1500);
        assertEquals("72", ((TextView) activity.findViewById(R.id.tv_ybIndex)).getText().toString());

        activity.findViewById(R.id.tv_city).performClick();
        // The city picker is started for a result, and its intent is kept so the result can be
        // sent back to it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // the network is gone
        ConfigManager.setServer("127.0.0.1", "1", "1", false);
        CityBean city = new CityBean();
        city.id = "310100";
        city.name = "上海";
        // Pausing before the result and resuming after it follows the order Android uses when
        // returning from another activity, so the screen's resume logic runs with the new city.
        controller.pause();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("CITY_KEY", city));
        controller.resume();
        StartCommand.settle(1500);

        assertEquals("上海", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
        // With the fetch failed, the index and rank fall back to "0" and a rank ending in "?",
        // rather than the old 72 and 3.
        assertEquals("0", ((TextView) activity.findViewById(R.id.tv_ybIndex)).getText().toString());
        assertEquals("城市排名?", ((TextView) activity.findViewById(R.id.tv_rank)).getText().toString());
    }
}
