package com.obribex.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.obribex.adapter.VideoListRVAdapter;
import com.obribex.camera.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择手机里的一个视频：三列缩略图，选中一个后确定，路径以 "video_key" 带回（请求码 2305）。
 */
public class VideoListActivity extends Activity {
    private static final int REQUEST_CODE = 2305;
    private static final String VIDEO_KEY = "video_key";

    private VideoListRVAdapter mAdapter;

    /**
     * A video on the device; mSelected marks the one chosen in the list.
     */
    public static class VideoInfo {
        public String filePath;
        public boolean mSelected;
    }

    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, VideoListActivity.class), REQUEST_CODE);
    }

    public static void startActivityForResult(Activity activity, Fragment fragment) {
        fragment.startActivityForResult(new Intent(activity, VideoListActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.video_recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new VideoListRVAdapter(this);
        recyclerView.setAdapter(mAdapter);
        findViewById(R.id.header_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoInfo selected = mAdapter.getSelectedInfo();
                if (selected == null) {
                    Toast.makeText(VideoListActivity.this, "请选择一个视频", Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(VIDEO_KEY, selected.filePath));
                finish();
            }
        });
        new LoadVideosTask().execute();
    }

    /**
     * Lists the device's videos that still exist, newest first.
     */
    private class LoadVideosTask extends AsyncTask<Void, Void, List<VideoInfo>> {
        @Override
        protected List<VideoInfo> doInBackground(Void... params) {
            List<VideoInfo> videos = new ArrayList<>();
            Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    if (path != null && new File(path).exists()) {
                        VideoInfo info = new VideoInfo();
                        info.filePath = path;
                        videos.add(info);
                    }
                }
                cursor.close();
            }
            return videos;
        }

        @Override
        protected void onPostExecute(List<VideoInfo> videos) {
            mAdapter.setVideoInfos(videos);
            findViewById(R.id.empty_tv).setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
