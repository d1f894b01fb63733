/*
 * Tests Main3Activity under Robolectric with a shadow Geocoder that places every location in the
 * same city, and with a BackendStandIn started inside each test. The first test grants location
 * permissions, sets a last-known network fix and stores a different city in SettingUtil, then
 * expects a switch-city OkCancelDialogFragment with a title. The second writes a copy of the SEED
 * file with one extra sign-in entry to a temporary file and signs in as that user. It then
 * requires that exactly one dialog, a CustomDialog, is showing.
 */
package com.obribex.children.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obribex.child.EBApplication;
import com.obribex.child.ui.activity.launcher.StartCommand;
import com.obribex.child.ui.fragment.OkCancelDialogFragment;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.widget.CustomDialog;
import com.obribex.mass.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import server.BackendStandIn;

/**
 * The main screen's location check: located in another city than the one kept, it offers to
 * switch; and its home's dialogs for a user with no name filled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = EBApplication.class, shadows = Main3ActivityTest.ShanghaiGeocoder.class)
public class Main3ActivityTest {
    /**
     * Assigned in each test from the seed it needs; stopServer stops whichever instance the test
     * started.
     */
    private BackendStandIn server;

    /** The device's geocoder: every fix lies in 上海. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        /**
         * Reports a geocoder as available, so code that checks isPresent goes on to look up the
         * address.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("上海市");
            return Collections.singletonList(address);
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anotherCityIsOfferedInATitledDialog() throws Exception {
        server = StartCommand.startServer(StartCommand.SEED);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The fix's coordinates are left at their defaults because the shadow geocoder ignores
        // them; the fix only has to exist for the network provider, with a current time.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        // The stored city differs from the geocoded one, which is what should trigger the offer to
        // switch.
        SettingUtil.setCityName("北京");

        Main3Activity main = Robolectric.buildActivity(Main3Activity.class).setup().get();
        // Lets the location lookup and the dialog it causes run before the fragments are
        // inspected.
        StartCommand.settle(1500);
        OkCancelDialogFragment dialog = null;
        // Keeps the last OkCancelDialogFragment attached to the activity; if there is none, dialog
        // stays null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OkCancelDialogFragment) {
                dialog = (OkCancelDialogFragment) fragment;
            }
        }
        assertEquals("提示", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("切换城市？", ((TextView) dialog.getView().findViewById(R.id.tv_msg)).getText().toString());
    }

    /** Signed in with no name filled, home asks for the profile alone: the push tip waits. */
    @Test
    public void aBlankProfileIsAskedForAlone() throws Exception {
        // the start seed with one more user, whose me record is the blank one
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(StartCommand.SEED)), StandardCharsets.UTF_8));
        // The array under this key holds the sign-in records the server accepts; the added entry
        // matches the credentials passed to signIn below.
        seed.getJSONArray("/yb-api/security/api").add(JSON.parseObject("{\"mobile\": \"13800000002\", \"password\": \"123456\", \"id\": \"10002\"}"));
        // startServer takes a file path, so the edited seed goes to a temporary file, and
        // deleteOnExit removes it when the JVM ends.
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        file.toFile().deleteOnExit();
        server = StartCommand.startServer(file.toString());
        StartCommand start = new StartCommand();
        start.signIn("13800000002", "123456");

        start.open(new Intent(RuntimeEnvironment.getApplication(), Main3Activity.class));
        StartCommand.settle(1500);
        List<Class<?>> showing = new ArrayList<>();
        // getShownDialogs also lists dialogs that were shown and later dismissed, so only those
        // still showing are counted.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                showing.add(dialog.getClass());
            }
        }
        // The exact list requires one CustomDialog alone: a second showing dialog, or a different
        // dialog type, fails the test.
        assertEquals(Collections.<Class<?>>singletonList(CustomDialog.class), showing);
    }
}
