package com.obribex.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.obribex.camera.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * 全屏播放一个视频。网上的视频先下载到给定的缓存目录（文件名取网址的 MD5），已下载过的直接播放。
 */
public class VideoPlayActivity extends Activity {
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_CACHE_ROOT = "cacheRoot";
    private static final String EXTRA_ONLINE = "online";

    private VideoView mVideoView;
    private TextView mProgressTv;
    private volatile boolean mDestroyed;

    /**
     * Plays a file on the device.
     */
    public static void startActivity(Context context, String path, String cacheRoot) {
        startActivity(context, path, cacheRoot, false);
    }

    /**
     * @param online path is a URL: the video is downloaded into cacheRoot first
     */
    public static void startActivity(Context context, String path, String cacheRoot, boolean online) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_CACHE_ROOT, cacheRoot);
        intent.putExtra(EXTRA_ONLINE, online);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        mProgressTv = (TextView) findViewById(R.id.progress_tv);
        mVideoView.setMediaController(new MediaController(this));
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Toast.makeText(VideoPlayActivity.this, "视频无法播放", Toast.LENGTH_SHORT).show();
                finish();
                return true;
            }
        });
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (TextUtils.isEmpty(path)) {
            finish();
            return;
        }
        if (!getIntent().getBooleanExtra(EXTRA_ONLINE, false)) {
            play(new File(path));
            return;
        }
        File cached = new File(getIntent().getStringExtra(EXTRA_CACHE_ROOT), md5(path));
        if (cached.exists()) {
            play(cached);
        } else {
            download(path, cached);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        mVideoView.stopPlayback();
    }

    private void play(File file) {
        mProgressTv.setVisibility(View.GONE);
        mVideoView.setVideoPath(file.getAbsolutePath());
        mVideoView.start();
    }

    /**
     * Downloads into a temporary file that becomes the cached file only when complete.
     */
    private void download(final String url, final File cached) {
        mProgressTv.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File temp = new File(cached.getPath() + ".tmp");
                boolean done = false;
                HttpURLConnection connection = null;
                InputStream in = null;
                OutputStream out = null;
                try {
                    cached.getParentFile().mkdirs();
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    int length = connection.getContentLength();
                    in = connection.getInputStream();
                    out = new FileOutputStream(temp);
                    byte[] buffer = new byte[8192];
                    long total = 0;
                    int shownPercent = -1;
                    int read;
                    while (!mDestroyed && (read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        total += read;
                        int percent = length > 0 ? (int) (total * 100 / length) : -1;
                        if (percent >= 0 && percent != shownPercent) {
                            shownPercent = percent;
                            showProgress(percent);
                        }
                    }
                    out.close();
                    in.close();
                    connection.disconnect();
                    done = !mDestroyed && temp.renameTo(cached);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    closeQuietly(out);
                    closeQuietly(in);
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                final boolean downloaded = done;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mDestroyed) {
                            return;
                        }
                        if (downloaded) {
                            play(cached);
                        } else {
                            temp.delete();
                            Toast.makeText(VideoPlayActivity.this, "视频下载失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    private void showProgress(final int percent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressTv.setText(getString(R.string.video_play_downloading, percent));
            }
        });
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }
}
