/*
 * Lets the user crop a picture and hands the result back to the caller. onCreate reads the file
 * path from the "path" extra, finishes with a toast if the file is missing or cannot be loaded,
 * and otherwise shows it in a ClipImageLayout. Tapping the clip action crops on a background
 * thread, saves the crop to an upload photo path and returns that path as "path" with RESULT_OK.
 */
package com.obribex.mass.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.obribex.commons.widget.clip.ClipImageLayout;
import com.obribex.commons.util.ImageTools;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

import java.io.File;

public class ClipActivity extends EBBaseActivity {

    private ClipImageLayout clipLayout;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipimage);

        // The progress dialog is dismissed on each exit path below, both failure and success.
        showProgressDialog("请稍候。。。");
        imagePath = getIntent().getStringExtra("path");
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            finish();
            return;
        }
        // Loads the image scaled to the 640 by 640 bounds given to ImageTools; a null bitmap is
        // treated like a missing file.
        Bitmap bitmap = ImageTools.convertToBitmap(imagePath, 640, 640);
        if (null == bitmap) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
            finish();
            return;
        }
        clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);
        clipLayout.setBitmap(bitmap);
        dismissProgressDialog();
        findViewById(R.id.id_action_clip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressDialog("请稍候。。。");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Crops and saves off the main thread, then sets the result and finishes
                        // from the same thread.
                        Bitmap bitmap = clipLayout.clip();
                        String name = CacheFileUtils.getUpLoadPhotosPath();
                        ImageTools.savePhotoToSDCard(bitmap, name);
                        dismissProgressDialog();
                        Intent intent = new Intent();
                        intent.putExtra("path", name);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }).start();

            }
        });
    }

}
