package com.obribex.child.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.obribex.child.ui.activity.launcher.StartCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import okio.Okio;

/**
 * The profile's avatar: the picture that ClipActivity hands back is uploaded, and the me data
 * reads back a URL that answers its bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileMyDetailActivityTest {
    private BackendForTests backend;
    private final StartCommand start = new StartCommand();

    @Before
    public void startServer() throws Exception {
        backend = new BackendForTests(new String(Files.readAllBytes(Paths.get(StartCommand.SEED)), StandardCharsets.UTF_8));
    }

    @After
    public void stopServer() {
        backend.stop();
    }

    @Test
    public void uploadsTheClippedAvatar() throws Exception {
        start.signIn("13800000001", "123456");
        ProfileMyDetailActivity profile = (ProfileMyDetailActivity) start.open(
                new Intent(RuntimeEnvironment.getApplication(), ProfileMyDetailActivity.class));
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, '\r', '\n', '-', '-', (byte) 0xFF, (byte) 0xD9};
        File clipped = File.createTempFile("clip", ".jpg");
        Files.write(clipped.toPath(), picture);

        // ClipActivity's result (request IMAGE_COMPLETE, 1005): the clipped picture's path
        profile.onActivityResult(1005, Activity.RESULT_OK, new Intent().putExtra("path", clipped.getPath()));
        StartCommand.settle(1500);
        assertNull(ShadowToast.getTextOfLatestToast());

        String headUrl = ((JSONObject) backend.read("/yb-api/home/query_user_me")).getString("headUrl");
        try (InputStream served = new URL(headUrl).openStream()) {
            assertArrayEquals(picture, Okio.buffer(Okio.source(served)).readByteArray());
        }
    }
}
