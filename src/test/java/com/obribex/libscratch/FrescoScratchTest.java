package com.obribex.libscratch;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class FrescoScratchTest {
    @Test
    public void init() throws Exception {
        android.os.Bundle md = new android.os.Bundle();
        md.putBoolean("com.facebook.soloader.enabled", false);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("com.obribex.mass").applicationInfo.metaData = md;
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(a)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(a, config);
        SimpleDraweeView v = new SimpleDraweeView(a);
        ColorDrawable ph = new ColorDrawable(Color.RED); ColorDrawable fail = new ColorDrawable(Color.BLUE);
        v.getHierarchy().setPlaceholderImage(ph); v.getHierarchy().setFailureImage(fail);
        v.setImageURI(Uri.parse("http://127.0.0.1:1/x.png"));
        a.setContentView(v);
        v.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        v.layout(0,0,40,40);
        ShadowLooper.idleMainLooper();
        Bitmap b = Bitmap.createBitmap(40,40,Bitmap.Config.ARGB_8888);
        ph.setAlpha(1); fail.setAlpha(1);
        v.draw(new Canvas(b));
        System.out.println("PIXEL " + Integer.toHexString(b.getPixel(20,20)) + " phAlpha=" + ph.getAlpha() + " failAlpha=" + fail.getAlpha() + " attached=" + v.isAttachedToWindow());
        Thread.sleep(1500); ShadowLooper.idleMainLooper(); ph.setAlpha(1); fail.setAlpha(1); v.draw(new Canvas(b));
        System.out.println("LATER phAlpha=" + ph.getAlpha() + " failAlpha=" + fail.getAlpha());
    }
}
