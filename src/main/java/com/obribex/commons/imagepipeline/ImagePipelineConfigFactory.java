package com.obribex.commons.imagepipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.text.TextUtils;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.obribex.mass.R;

import java.io.File;
import java.util.Locale;

/**
 * Fresco for the whole app: the pipeline configuration the Application starts Fresco with, and
 * the ways the screens show an image (a URL or a local file path) in a SimpleDraweeView. Avatars
 * are round and fall back to a default picture.
 */
public class ImagePipelineConfigFactory {

    /**
     * Where the app has no native libraries (a host without them), Fresco decodes in Java.
     */
    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        return ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .experiment().setNativeCodeDisabled(context.getApplicationInfo().nativeLibraryDir == null)
                .build();
    }

    /**
     * A URL as is, a local path as a file:// Uri.
     */
    private static Uri toUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return Uri.EMPTY;
        }
        if (url.startsWith("/")) {
            return Uri.fromFile(new File(url));
        }
        return Uri.parse(url);
    }

    /**
     * The URL of the image at width x height, as the image server scales it; a local path stays.
     */
    public static String getImageUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http") || width <= 0 || height <= 0) {
            return url;
        }
        return String.format(Locale.US, "%s%sx-oss-process=image/resize,m_fill,w_%d,h_%d",
                url, url.contains("?") ? "&" : "?", width, height);
    }

    public static void disPlay(ImageView imageView, String url) {
        SimpleDraweeView view = (SimpleDraweeView) imageView;
        view.setImageURI(toUri(url));
    }

    /**
     * Decodes the image at the view's size.
     */
    public static void disPlay(ImageView imageView, String url, int width, int height) {
        SimpleDraweeView view = (SimpleDraweeView) imageView;
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(toUri(url))
                .setResizeOptions(width > 0 && height > 0 ? new ResizeOptions(width, height) : null)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .build();
        view.setController(controller);
    }

    /**
     * With a placeholder while loading and a picture for a failed load.
     */
    public static void disPlays(ImageView imageView, String url, int placeholderRes, int failureRes) {
        SimpleDraweeView view = (SimpleDraweeView) imageView;
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setPlaceholderImage(placeholderRes);
        hierarchy.setFailureImage(failureRes);
        view.setImageURI(toUri(url));
    }

    /**
     * Without rounding or a placeholder.
     */
    public static void disPlayNormal(ImageView imageView, String url) {
        SimpleDraweeView view = (SimpleDraweeView) imageView;
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setRoundingParams(null);
        view.setImageURI(toUri(url));
    }

    /**
     * A round avatar, the default one while loading or when there is none.
     */
    public static void disPlayAvatar(ImageView imageView, String url) {
        SimpleDraweeView view = (SimpleDraweeView) imageView;
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setRoundingParams(RoundingParams.asCircle());
        hierarchy.setPlaceholderImage(R.drawable.mass_def_avatar);
        hierarchy.setFailureImage(R.drawable.mass_def_avatar);
        view.setImageURI(toUri(url));
    }

    public static void disDefaultPlayAvatar(ImageView imageView) {
        SimpleDraweeView view = (SimpleDraweeView) imageView;
        disDefaultPlayAvatar(view, R.drawable.mass_def_avatar);
    }

    /**
     * A picture of the app as a round avatar.
     */
    public static void disDefaultPlayAvatar(ImageView imageView, int drawableRes) {
        SimpleDraweeView view = (SimpleDraweeView) imageView;
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        hierarchy.setRoundingParams(RoundingParams.asCircle());
        view.setImageURI(UriUtil.getUriForResourceId(drawableRes));
    }

    public static void disPlayBitmap(ImageView imageView, Bitmap bitmap) {
        SimpleDraweeView view = (SimpleDraweeView) imageView;
        view.getHierarchy().setImage(new BitmapDrawable(view.getResources(), bitmap), 1f, true);
    }

    public static boolean isImageDownloaded(Uri uri) {
        return Fresco.getImagePipeline().isInDiskCacheSync(uri);
    }

    /**
     * Loads the image into the caches and hands it to the callback as a Bitmap on the main thread;
     * a width and height of 0 load it at its own size. Without a callback it is only fetched into
     * the disk cache.
     */
    public static void fetchImage(String url, int width, int height, final FPLoadCallback<Bitmap> callback) {
        final Uri uri = toUri(url);
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(width > 0 && height > 0 ? new ResizeOptions(width, height) : null)
                .build();
        if (callback == null) {
            Fresco.getImagePipeline().prefetchToDiskCache(request, null);
            return;
        }
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    callback.onFailure(uri, new NullPointerException("no bitmap"));
                } else {
                    callback.success(uri, bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false));
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onFailure(uri, dataSource.getFailureCause());
            }

            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                callback.onCancel(uri);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    public interface FPLoadCallback<T> {
        void success(Uri uri, T result);

        void onFailure(Uri uri, Throwable throwable);

        void onCancel(Uri uri);
    }
}
