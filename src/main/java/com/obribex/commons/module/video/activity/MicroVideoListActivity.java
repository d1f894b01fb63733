/*
 * Opens the micro lesson list as a page of its own. startActivity packs the auto-play flag and the
 * voucher into an IntentClass. Once the layout is set, initOthers reads them back and puts a
 * MicroVideoListFragment built from them, with no search keyword, into the fragment container.
 */
package com.obribex.commons.module.video.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.response.VoucherInfo;
import com.obribex.commons.module.video.fragment.MicroVideoListFragment;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.mass.R;

/**
 * 微课堂列表页（例如用微课堂优惠券时）：放着一页 MicroVideoListFragment。
 */
public class MicroVideoListActivity extends EBBaseActivity {

    /**
     * @param autoPlay    the lessons opened from the list start playing by themselves
     * @param voucherInfo the voucher to pay with; only lessons it can be used for are listed
     */
    public static void startActivity(Context context, boolean autoPlay, VoucherInfo voucherInfo) {
        IntentClass intentClass = new IntentClass();
        intentClass.addBoolean(autoPlay);
        intentClass.addParcelable(voucherInfo);
        intentClass.bindIntent(context, MicroVideoListActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_video_list);
        initSteps();
    }

    @Override
    protected View getBackView() {
        return findViewById(R.id.header_left_iv);
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        // After a configuration change the fragment manager restores the fragment it already holds
        // in the container, so a new one is added only on first creation; adding it again would
        // stack a second list over the first.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            VoucherInfo voucherInfo = (VoucherInfo) mIntentClass.getParcelable();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, MicroVideoListFragment.getInstance(mIntentClass.getBoolean(), null, voucherInfo))
                    .commit();
        }
    }
}
