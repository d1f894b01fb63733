/*
 * Shows, in a grid, the images uploaded for one session, together with an optional cause text. The
 * static startActivity packs the session id into an IntentClass. onCreate binds the views, reads
 * the extras, attaches the adapter and then queries the media for that session. The success
 * callback fills the cause text and gives the media list to the adapter.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.api.MediaApi;
import com.obribex.child.ui.adapter.PicForNetAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.ListMedia;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.custom.CustomTitleBar;

import thunder.annotations.RpcService;

/**
 * 上传后的图片
 */
public class ShowUploadImageDataActivity extends EBBaseActivity {

    String sessionId;
    String content;
    boolean isFinish;
    @BindView(R.id.common_titlebar)
    CustomTitleBar commonTitlebar;
    @BindView(R.id.pic_gridview)
    ScrollViewGridView picGridview;
    @BindView(R.id.tv_cause)
    TextView tvCause;
    private PicForNetAdapter adapter;

    /**
     * The companion bind class assigns a proxy here and clears it on unbind; initData calls it.
     */
    @RpcService
    MediaApi mMediaApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_upload_image_data);
        ButterKnife.bind(this);
        initExtraIntentData();
        initViews();
        initData();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The first string is the session id added by startActivity; content and isFinish come
        // from the second string and the boolean slot.
        sessionId = mIntentClass.getString();
        content = mIntentClass.getString1();
        isFinish = mIntentClass.getBoolean();
    }

    private void initViews() {
        adapter = new PicForNetAdapter(this);
        picGridview.setAdapter(adapter);
    }

    private void initData() {
        // initViews must run before this call because the callback writes into adapter, and
        // ButterKnife.bind must have set tvCause.
        mMediaApi.QueryMedias(1, sessionId, null, new RpcServiceMassCallbackAdapter<ListMedia>(context) {
            @Override
            public void success(ListMedia listMedia) {
                // A null cause leaves the text view as the layout defines it; the media list is
                // applied either way.
                if (listMedia.causes != null) {
                    tvCause.setText(listMedia.causes);
                }
                adapter.setDatas(listMedia.listMedia);
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    public static void startActivity(Context context, String sessionId) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString(sessionId);
        intentClass.bindIntent(context, ShowUploadImageDataActivity.class);
        ActivityHelper.startActivity(intentClass);
    }

}
