/*
 * Shows a bitmap under a matrix made of baseMatrix followed by suppMatrix. Nothing here changes
 * baseMatrix, so every zoom and pan is posted onto suppMatrix and pushed to the view with
 * setImageMatrix. setImageBitmap derives a starting fit scale from the screen and image
 * dimensions. zoomTo clamps between minScale and maxScale and recenters, animateZoom and
 * animateScrollX step changes on a Handler, and the back key zooms back to 1. imageWidth and
 * imageHeight must be set, nonzero, before a bitmap or any scale read, since both scales divide by
 * them.
 */
package com.obribex.mass.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.obribex.commons.util.DisplayUtil;

/**
 * Zoomable ImageView.
 */
public class MyImageView extends ImageView {

	private static final String LOG_TAG = "ImageViewTouchBase";

	protected Matrix baseMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
	/**
	 * One reused instance; getImageViewMatrix overwrites it on each call, so callers must not keep
	 * the returned matrix.
	 */
	private final Matrix imageViewMatrix = new Matrix();
	public MyImageView(Context context) {
		super(context);
		initScaleType();
	}

	

	public MyImageView(Context context, int width, int height) {
		super(context);
		this.imageHeight = height;
		this.imageWidth = width;
		initScaleType();
		centerInView();
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScaleType();
	}

	public MyImageView(Context context, AttributeSet attrs, int width, int height) {
		super(context, attrs);
		this.imageHeight = height;
		this.imageWidth = width;
		initScaleType();
	}

	private final float[] matrixValues = new float[9];

	protected Bitmap bitmap = null;

	int displayWidth = -1;
	int displayHeight = -1;
	/**
	 * Smallest allowed scale, refreshed on every getMatrixValue call to half the screen width over
	 * imageWidth, and 0 until the first such call.
	 */
	float minScale;
	float maxScale = 2;// 最大放大倍数
	private float fitScale;
	/**
	 * Bound to the constructing thread's looper; the animation runnables repost to it each frame.
	 */
	protected Handler handler = new Handler();
	/**
	 * Largest scale at which the whole image fits the screen: a 2000x1000 image on a 1080x1920
	 * screen gives min(0.54, 1.92) = 0.54.
	 */
	private void computeFitScale() {
		fitScale = Math.min((float) DisplayUtil.getSreenWidth() / imageWidth, (float) DisplayUtil.getSreenHeight() / imageHeight);
	}

	private int imageHeight;
	private int imageWidth;

	public float getScaleRate() {
		return this.fitScale;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			// Tracking the first back press lets onKeyUp take over the release.
			event.startTracking();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
				&& !event.isCanceled()) {
			if (getScale() > 1.0f) {
				// 如果当前比例大于1，则返回到1
				zoomToCenter(1.0f);
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * 设置图片，按屏幕计算初始缩放比例后居中显示
	 * 
	 * @param bitmap
	 */
	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		this.bitmap = bitmap;
		computeFitScale();
		// An image that already fits at scale 1 stays unzoomed. Otherwise the fit scale is lowered
		// by 0.2 and floored at minScale, and getScaleRate returns this lowered value for double
		// tap: 0.54 becomes 0.34, which is above minScale 1080/2/2000 = 0.27.
		if (fitScale < 1) {
			fitScale -= 0.2f;
			if (fitScale < minScale) {
				fitScale = minScale;
			}
			zoomTo(fitScale, DisplayUtil.getSreenWidth() / 2F, DisplayUtil.getSreenHeight() / 2F);
		}
		centerInView();
	}

	protected void centerImage(boolean horizontal, boolean vertical) {
		if (bitmap != null) {
			float deltaX = 0, deltaY = 0;
			Matrix mp = getImageViewMatrix();
			// Maps the bitmap bounds through the full matrix to get the on-screen rectangle. On
			// each requested axis, an image smaller than the view is centered, and a larger one is
			// shifted to close a gap at the top or left, else at the bottom or right. Example:
			// view height 1000, mapped top 100 and height 600 give deltaY = 200 - 100 = 100.
			RectF mapRect = new RectF(0, 0, bitmap.getWidth(),
					bitmap.getHeight());
			mp.mapRect(mapRect);
			float height = mapRect.height();
			float width = mapRect.width();
			if (vertical) {
				int viewHeight = getHeight();// 当前view的高度
				if (height < viewHeight) {
					deltaY = (viewHeight - height) / 2 - mapRect.top;
				} else if (mapRect.top > 0) {
					deltaY = -mapRect.top;
				} else if (mapRect.bottom < viewHeight) {
					deltaY = getHeight() - mapRect.bottom;
				}
			}
			if (horizontal) {
				int viewWidth = getWidth();
				if (width < viewWidth) {
					deltaX = (viewWidth - width) / 2 - mapRect.left;
				} else if (mapRect.left > 0) {
					deltaX = -mapRect.left;
				} else if (mapRect.right < viewWidth) {
					deltaX = viewWidth - mapRect.right;
				}
			}
			panBy(deltaX, deltaY);
			setImageMatrix(getImageViewMatrix());
		}

	}

	private void initScaleType() {
		setScaleType(ScaleType.MATRIX);
	}

	public void centerInView() {
		float w = imageWidth * getScale();
		float h = imageHeight * getScale();
		// Uses the screen size rather than the view's size; an axis where the image is at least as
		// big as the screen is not moved.
		float deltaX = DisplayUtil.getSreenWidth() - w;
		float deltaY = DisplayUtil.getSreenHeight() - h;
		// The pan is relative to the current translation, so that translation is subtracted to
		// place the image at half of the slack.
		panBy(deltaX > 0 ? deltaX / 2 - getMatrixValue(suppMatrix, Matrix.MTRANS_X) : 0,
				deltaY > 0 ? deltaY / 2 - getMatrixValue(suppMatrix, Matrix.MTRANS_Y) : 0);
		setImageMatrix(getImageViewMatrix());
	}

	protected float getMatrixValue(Matrix matrix, int whichValue) {
		matrix.getValues(matrixValues);
		minScale = DisplayUtil.getSreenWidth() / 2f / imageWidth;
		return matrixValues[whichValue];
	}

	protected float getMatrixScale(Matrix matrix) {
		return getMatrixValue(matrix, Matrix.MSCALE_X);
	}

	public float getScale() {
		return getMatrixScale(suppMatrix);
	}

	protected Matrix getImageViewMatrix() {
		imageViewMatrix.set(baseMatrix);
		imageViewMatrix.postConcat(suppMatrix);
		return imageViewMatrix;
	}

	protected float getMaxZoomScale() {
		// Larger of the bitmap-to-display size ratios times four, or 1.0 without a bitmap; zoomTo
		// clamps to maxScale instead.
		float maxScale = bitmap == null ? 1.0F : Math.max((float) bitmap.getWidth()
				/ displayWidth, (float) bitmap.getHeight() / displayHeight) * 4;

		return maxScale;
	}



	/**
	 * 缩放到比例
	 * 
	 * @param scale
	 * @param centerX
	 * @param centerY
	 */
	public void zoomTo(float scale, float centerX, float centerY) {
		// The clamp uses minScale as left by the previous matrix read; the read at getScale below
		// refreshes it.
		if (scale > maxScale) {
			scale = maxScale;
		} else if (scale < minScale) {
			scale = minScale;
		}
		float oldScale = getScale();
		// Scaling is relative: going from 0.5 to 1.0 posts a factor of 2 about the given center,
		// then centerImage closes any gaps this opened.
		float deltaScale = scale / oldScale;
		suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(getImageViewMatrix());

		centerImage(true, true);
	}

	public void animateZoom(final float end, final float centerX, final float centerY,final float duration) {
		// Linear in time: 0.5 to 1.0 over 200 ms is 0.0025 per ms, so the frame at 80 ms zooms to
		// 0.7. Capping passed at duration makes the last frame land exactly on end and stop
		// reposting.
		final float scalePerMs = (end - getScale()) / duration;
		final float startScale = getScale();
		final long startTime = System.currentTimeMillis();
		handler.post(new Runnable() {

			@Override
			public void run() {
				long now = System.currentTimeMillis();
				float passed = Math.min(duration, now - startTime);
				float scale = startScale + scalePerMs * passed;

				zoomTo(scale, centerX, centerY);
				if (passed < duration) {
					handler.post(this);
				} 
			}
		});
	}

	/**
	 * 放大或缩小到某个比例
	 * 
	 * @param scale
	 */
	protected void zoomToCenter(float scale) {
		zoomTo(scale, getWidth() / 2F, getHeight() / 2F);
	}

	/**
	 * 放大或缩小到某个比例，然后再将某个点移到屏幕中心
	 * 
	 * @param scale
	 * @param x
	 * @param y
	 */
	protected void zoomAndTranslate(float scale, float x, float y) {
		float bx = getWidth() / 2F;
		float by = getHeight() / 2F;
		// Moving the chosen point to the view center first means the zoom about the center keeps
		// it there.
		translateAndRefresh(bx - x, by - y);
		zoomTo(scale, bx, by);
	}

	/**
	 * 放大1.25倍
	 */
	static final float zoomStep = 1.25f;

	protected void zoomIn() {
		zoomInBy(zoomStep);
	}

	/**
	 * 缩小1.25倍
	 */
	protected void zoomOut() {
		zoomOutBy(zoomStep);
	}

	protected void zoomInBy(float by) {
		// Does nothing at either bound or without a bitmap; the step itself is applied without
		// clamping or recentering.
		if (getScale() >= maxScale) {
			return;
		}
		if (getScale() <= minScale) {
			return;
		}
		if (bitmap == null) {
			return;
		}
		float centerX = getWidth() / 2F;
		float centerY = getHeight() / 2F;
		suppMatrix.postScale(by, by, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
	}

	/**
	 * 按比例缩小，最小缩放到1
	 */
	protected void zoomOutBy(float by) {
		if (bitmap == null) {
			return;
		}
		float centerX = getWidth() / 2F;
		float centerY = getHeight() / 2F;
		// The step is tried on a copy. If it would go under 1, suppMatrix is reset to a plain
		// scale of 1, dropping any pan, and recentered. Example: 1.1 / 1.25 = 0.88, so it resets
		// to 1.
		Matrix m = new Matrix(suppMatrix);
		m.postScale(1 / by, 1 / by, centerX, centerY);
		if (getMatrixScale(m) < 1) {
			suppMatrix.setScale(1F, 1F, centerX, centerY);
		} else {
			suppMatrix.postScale(1 / by, 1 / by, centerX, centerY);
		}
		setImageMatrix(getImageViewMatrix());
		centerImage(true, true);
	}

	public void panBy(float dx, float dy) {
		suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

	float scrollOffset = 0F;

	public void animateScrollX(float deltaX,final float duration) {
		// Each run tracks its own applied offset; scrollOffset mirrors the latest frame.
		scrollOffset = 0F;
		// The pan is on the y axis. Each frame applies only the difference between the target
		// offset for the elapsed time and what this run has already applied: -300 over 200 ms is
		// -1.5 per ms, so at 100 ms the target is -150, and with -90 applied the frame pans by
		// -60.
		final float perX = deltaX / duration;
		final long startTime = System.currentTimeMillis();
		handler.post(new Runnable() {

			private float appliedOffset = 0F;

			@Override
			public void run() {
				long now = System.currentTimeMillis();
				float passed = Math.min(duration, now - startTime);
				panBy(0f, perX * passed - appliedOffset);

				appliedOffset = perX * passed;
				scrollOffset = appliedOffset;
				if (passed < duration) {
					handler.post(this);
				}
			}
		});
	}

	protected void translateAndRefresh(float dx, float dy) {
		panBy(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}

}
