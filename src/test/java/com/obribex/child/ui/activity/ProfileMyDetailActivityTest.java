/*
 * Tests the avatar paths of the profile screen against a backend seeded from the file at
 * StartCommand.SEED. The first test writes picture bytes to a temp file and hands the path to
 * onActivityResult as the clipping result. It then lets the upload settle, fetches the headUrl the
 * me data returns, and compares the bytes served there with those written. The second test
 * registers a content provider that answers only a display name, delivers its URI as the album
 * result, and expects the clipping screen to start next.
 */
package com.obribex.child.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.alibaba.fastjson.JSONObject;
import com.obribex.child.ui.activity.launcher.StartCommand;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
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
    /**
     * Shared by both tests for signing in and opening the profile screen.
     */
    private final StartCommand start = new StartCommand();

    @Before
    public void startServer() throws Exception {
        // The seed is read from a file rather than inline JSON, so the account signed in below
        // must exist in that file.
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
        // Besides the other bytes, the picture holds a carriage return, a line feed and two
        // dashes, so an upload that changed line endings or handled the data as text would fail
        // the byte comparison.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, '\r', '\n', '-', '-', (byte) 0xFF, (byte) 0xD9};
        File clipped = File.createTempFile("clip", ".jpg");
        // Written to a temp file because the clipping result carries a file path, not bytes.
        Files.write(clipped.toPath(), picture);

        // ClipActivity's result (request IMAGE_COMPLETE, 1005): the clipped picture's path
        profile.onActivityResult(1005, Activity.RESULT_OK, new Intent().putExtra("path", clipped.getPath()));
        StartCommand.settle(1500);
        // No toast means no upload error was shown.
        assertNull(ShadowToast.getTextOfLatestToast());

        // The me data is read from what the backend recorded, and its headUrl must serve the
        // uploaded bytes.
        String headUrl = ((JSONObject) backend.read("/yb-api/home/query_user_me")).getString("headUrl");
        // try-with-resources closes the stream even when the assert fails.
        try (InputStream served = new URL(headUrl).openStream()) {
            assertArrayEquals(picture, Okio.buffer(Okio.source(served)).readByteArray());
        }
    }

    /**
     * A picture chosen from an app that shares it by its name only (no file path column, as a
     * FileProvider answers) goes on to the clipping screen instead of closing the app.
     */
    @Test
    public void aPictureSharedWithoutAPathGoesOnToTheClipping() throws Exception {
        // Registered under the authority used in the URI below, so the content resolver sends the
        // screen's query here.
        ShadowContentResolver.registerProviderInternal("photos.app", new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                // The cursor has only the display name column and no file path column, so the
                // screen cannot map the URI to a file path.
                MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
                cursor.addRow(new Object[]{"beach.jpg"});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return "image/jpeg";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                // insert, delete and update are not used here, so they return null or zero.
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return 0;
            }
        });
        start.signIn("13800000001", "123456");
        ProfileMyDetailActivity profile = (ProfileMyDetailActivity) start.open(
                new Intent(RuntimeEnvironment.getApplication(), ProfileMyDetailActivity.class));

        // the album's result (request 1002): the chosen picture
        profile.onActivityResult(1002, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://photos.app/shared/beach.jpg")));

        // The clipping screen starting is what this test checks, and its intent is read from the
        // profile activity that started it.
        assertEquals(ClipActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
