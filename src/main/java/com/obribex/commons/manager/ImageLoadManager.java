/*
 * Routes image display by view type. A SimpleDraweeView is handed to ImagePipelineConfigFactory's
 * display helpers, while any other ImageView goes through load, which fetches a Bitmap with
 * ImagePipelineConfigFactory.fetchImage and sets it on the view. load tags the view with the
 * requested url under R.id.image_load_url and checks that tag when the bitmap arrives. That way a
 * view reused for another url, as in a list, keeps only the latest image. The single shared
 * instance holds no state of its own.
 */
package com.obribex.commons.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.mass.R;

/**
 * Shows an image (URL or local path) in any ImageView: a SimpleDraweeView through Fresco's view,
 * any other ImageView with the bitmap Fresco's pipeline loads.
 */
public class ImageLoadManager {
    private static ImageLoadManager instance;

    public static ImageLoadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoadManager.class) {
                if (instance == null) {
                    instance = new ImageLoadManager();
                }
            }
        }
        return instance;
    }

    public void disPlay(ImageView view, String url) {
        disPlay(view, url, 0, 0);
    }

    public void disPlay(ImageView view, String url, int width, int height) {
        if (view instanceof SimpleDraweeView) {
            ImagePipelineConfigFactory.disPlay((SimpleDraweeView) view, url, width, height);
        } else {
            load(view, url, width, height, 0);
        }
    }

    public void disPlayAvatar(ImageView view, String url) {
        if (view instanceof SimpleDraweeView) {
            ImagePipelineConfigFactory.disPlayAvatar((SimpleDraweeView) view, url);
        } else {
            // A plain ImageView shows the default avatar at once and keeps it when the url is
            // empty or the fetch fails.
            load(view, url, 0, 0, R.drawable.mass_def_avatar);
        }
    }

    public void loadAvatarImage(ImageView view, String url) {
        disPlayAvatar(view, url);
    }

    /**
     * The bitmap goes into the view only if the view still shows this url when it comes.
     */
    private void load(final ImageView view, final String url, int width, int height, final int placeholderRes) {
        // A placeholderRes of 0 means no placeholder, so the view keeps whatever it showed before
        // until the bitmap comes.
        if (placeholderRes != 0) {
            view.setImageResource(placeholderRes);
        }
        // The tag is set even for an empty url. A fetch still running for an earlier url then
        // finds a different tag and is dropped.
        view.setTag(R.id.image_load_url, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImagePipelineConfigFactory.fetchImage(url, width, height, new ImagePipelineConfigFactory.FPLoadCallback<Bitmap>() {
            @Override
            public void success(Uri uri, Bitmap result) {
                // url is the value captured for this request. A later load on the same view has
                // replaced the tag, so this older result is ignored.
                if (url.equals(view.getTag(R.id.image_load_url))) {
                    view.setImageBitmap(result);
                }
            }

            // Failures and cancels change nothing, so the placeholder, if any, stays.
            @Override
            public void onFailure(Uri uri, Throwable throwable) {
            }

            @Override
            public void onCancel(Uri uri) {
            }
        });
    }
}
