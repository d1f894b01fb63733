package com.photoselector.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;
import com.photoselector.R;
import com.photoselector.model.PhotoModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PhotoSelectorActivityTest {

    /** MediaStore with three images. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{"/sdcard/DCIM/a.jpg"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/b.jpg"});
            cursor.addRow(new Object[]{"/sdcard/DCIM/c.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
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
    }

    @Before
    public void setUp() {
        SoLoader.setInTestMode();
        Fresco.initialize(RuntimeEnvironment.getApplication(), ImagePipelineConfig.newBuilder(RuntimeEnvironment.getApplication())
                .experiment().setNativeCodeDisabled(true).build());
        Robolectric.buildContentProvider(MediaProvider.class).create(MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void handsBackThePickedImagesInTheOrderPickedAndNoMoreThanKeyMax() {
        // As the app's screens start it: at most key_max pictures, the result read from "photos".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoSelectorActivity.class).putExtra("key_max", 2);
        Activity activity = Robolectric.buildActivity(PhotoSelectorActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.photoselector_grid);
        assertEquals(3, grid.getAdapter().getCount());

        tap(grid, 2);
        tap(grid, 0);
        tap(grid, 1); // a third one is refused
        tap(grid, 2); // a second tap drops it
        tap(grid, 1);
        activity.findViewById(R.id.photoselector_ok_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<PhotoModel> photos = (ArrayList<PhotoModel>) shadowOf(activity).getResultIntent().getSerializableExtra("photos");
        assertEquals(2, photos.size());
        assertEquals("/sdcard/DCIM/a.jpg", photos.get(0).getOriginalPath());
        assertEquals("/sdcard/DCIM/b.jpg", photos.get(1).getOriginalPath());
    }
}
