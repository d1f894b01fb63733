package com.obribex.commons.task;

import com.imhuayou.task.Task;
import com.obribex.commons.util.BitmapUtils;

/**
 * Prepares a picked or taken photo for upload, off the main thread: with isCompressed it is scaled
 * down and saved under a new upload path (as an avatar or as a picture), otherwise it is used as it
 * is. The listener gets the path to upload, or BitmapUtils' "-1"/"-2" codes when it is unusable.
 */
public class PhotoFileTask<T> extends Task<Object, Object, String> {
    private final PhotoEnum photoType;
    private final String path;
    private final boolean isCompressed;
    private final DealPhotoListener listener;

    public PhotoFileTask(PhotoEnum photoType, String path, boolean isCompressed, DealPhotoListener listener) {
        this.photoType = photoType;
        this.path = path;
        this.isCompressed = isCompressed;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Object... params) {
        if (!isCompressed) {
            return path;
        }
        if (photoType == PhotoEnum.AVATAR) {
            return BitmapUtils.getAvatarPhotos(path, false);
        }
        String file = BitmapUtils.getMsgPicFile(path, false);
        return file.substring(0, file.indexOf('|'));
    }

    @Override
    protected void onPostExecute(String result) {
        if (listener != null) {
            listener.onDealPhoto(result);
        }
    }

    /**
     * 头像or其他
     */
    public enum PhotoEnum {
        AVATAR, OTHER
    }

    public interface DealPhotoListener {
        void onDealPhoto(String path);
    }
}
