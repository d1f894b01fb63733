/*
 * Lets the user crop a picture. It loads the file named by the "path" extra into a
 * ClipImageLayout. The clip action crops it, saves the result to the upload-photo cache path, and
 * returns that path as the "path" extra with RESULT_OK. If the path is empty, points to no file,
 * or the image cannot be decoded, a toast is shown and no crop view is set up.
 */
package com.obribex.child.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.obribex.child.R;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ImageTools;
import com.obribex.commons.widget.clip.ClipImageLayout;
import com.obribex.commons.widget.custom.CustomTitleBar;

import java.io.File;

/**
 * 图片裁剪页面
 */
public class ClipActivity extends EBBaseActivity
{
	private ClipImageLayout mClipImageLayout;
    private String path;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// requestWindowFeature must be called before setContentView, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clipimage);
        path=getIntent().getStringExtra("path");
        // Both an empty path and a path that does not exist lead to the same failure toast as a
        // failed decode.
        if(!TextUtils.isEmpty(path)&&new File(path).exists()){
            Bitmap bitmap= ImageTools.convertToBitmap(path, 640, 640);// 设置图片宽高
            if(bitmap==null){
                Toast.makeText(ClipActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
            }else {
                mClipImageLayout=(ClipImageLayout)findViewById(R.id.id_clipImageLayout);
                mClipImageLayout.setBitmap(bitmap);
                ((CustomTitleBar)findViewById(R.id.common_titlebar)).getB_left().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                findViewById(R.id.id_action_clip).setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        showProgressDialog("请稍候。。。");
                        // The crop and the file write run on a new thread while the progress
                        // dialog is shown.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Bitmap bitmap = mClipImageLayout.clip();
                                // This local path names the saved crop, not the source image held
                                // in the field.
                                String path=CacheFileUtils.getUpLoadPhotosPath();
                                ImageTools.savePhotoToSDCard(bitmap, path);
                                dismissProgressDialog();
                                Intent intent=new Intent();
                                intent.putExtra("path", path);
                                // The result is set before finish so the caller receives the saved
                                // path.
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }).start();
                    }
                });
            }
        }else {
            Toast.makeText(ClipActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
        }
	}
}
