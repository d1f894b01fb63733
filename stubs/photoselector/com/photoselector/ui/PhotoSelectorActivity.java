/*
 * Stands in for the photo selector library's com.photoselector.ui.PhotoSelectorActivity (not
 * served): a small working replacement written from the app's callers. It shows the picker
 * (PhotoSelectorFragment) for at most the "key_max" extra images and hands the chosen ones back
 * as the "photos" extra (an ArrayList of PhotoModel) with RESULT_OK.
 */
package com.photoselector.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.photoselector.model.PhotoModel;

import java.util.ArrayList;

public class PhotoSelectorActivity extends FragmentActivity implements PhotoSelectorFragment.PhotoSelectorListener {

    private static final String KEY_MAX = "key_max";
    private static final String KEY_PHOTOS = "photos";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            PhotoSelectorFragment fragment = PhotoSelectorFragment.newInstance(getIntent().getIntExtra(KEY_MAX, Integer.MAX_VALUE));
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void onOk(ArrayList<PhotoModel> photos) {
        setResult(RESULT_OK, new Intent().putExtra(KEY_PHOTOS, photos));
        finish();
    }
}
