/*
 * Bottom dialog that lists a video's comments in pages fetched over RPC, with pull-to-refresh and
 * load-more. Tapping the input line opens VideoCommentReplyDialog for a logged-in user, or the
 * login screen otherwise. The reply dialog returns its unsent text through setInputText, and calls
 * onCommentSubmitted after a successful post. That call reloads the list and reports one new
 * comment to the listener. onCreate must run Thunder.bind before the views are set up, because the
 * first list load already uses commentApi.
 */
package com.obribex.children.dialog.health;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.api.StudentStyleCommentApi;
import com.obribex.child.ui.adapter.DialogCommentAdapter;
import com.obribex.child.ui.adapter.DossierDataSource;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.CommenListBean;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.util.PtrFactory;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCHelper;
import com.obribex.commons.widget.zxshizhefei.mvc.MVCUltraHelper;
import com.obribex.mass.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 类描述:健康档案的视频评论
 */

public class VideoCommentDialog extends Dialog {

    private TextView inputView, titleView;//输入评论
    private ImageView closeView;
    private PtrClassicFrameLayout ptrFrame;
    private RecyclerView recyclerView;
    private DialogCommentAdapter commentAdapter;
    private String videoId;//视频id
    private int currentPage = 0;
    /**
     * Number of comments asked for per request.
     */
    private static final int PAGE_SIZE = 50;
    private MVCHelper<ArrayList<CommenListBean.StudentStyleCommentVO>> mvcHelper;
    private Context context;
    private DialogClickListener clickListener;
    /**
     * Set by Thunder.bind in onCreate and null before it; every list request goes through it.
     */
    @RpcService
    StudentStyleCommentApi commentApi;


    public interface DialogClickListener {
        void input();

        /**
         * Called with 1 each time a comment is posted successfully, so the count is a delta rather
         * than a total.
         */
        void commentNumber(int commentNumber);
    }


    public VideoCommentDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This is the constructor that supplies the video id and listener; the single-argument one
     * leaves both null.
     */
    public VideoCommentDialog(@NonNull Context context, int themeResId, DialogClickListener clickListener, String videoId) {
        super(context, themeResId);
        this.context = context;
        this.clickListener = clickListener;
        this.videoId = videoId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_comment);
        // Must come before initViews, since initCommentList ends with refresh(), which calls
        // commentApi.
        Thunder.bind(this);
        initViews();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_comment_title);
        closeView = (ImageView) findViewById(com.mingle.headsUp.R.id.iv_close);
        recyclerView = (RecyclerView) findViewById(R.id.rv_comment);
        inputView = (TextView) findViewById(R.id.tv_commen_put);
        ptrFrame = (PtrClassicFrameLayout) findViewById(com.mingle.headsUp.R.id.ptr_frame_layout);
        inputView.setHint("说点什么吧...");
        //设置当前dialog的宽高
        setWindowLayout(context);
        //初始化下拉刷新列表
        initCommentList();
        //点击输入框打开评论输入弹框
        inputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user gets a reply dialog seeded with the current draft; it writes
                // back through setInputText and reports a post through this dialog's
                // onCommentSubmitted.
                if (LoginManager.getInstance().isLogin()) {
                    new VideoCommentReplyDialog(context, com.mingle.headsUp.R.style.dialogtrasnAnim, videoId, new VideoCommentReplyDialog.DialogClickListener() {
                        @Override
                        public void onTextSubmitted(String string) {
                            setInputText(string);
                        }
                    }, getInputText(), VideoCommentDialog.this).show();

                } else {
                    EBLoginActivity.startActivity(true, context);
                }
            }
        });
        //关闭dialog
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    //判断输入框内是否有内容
    private String getInputText() {
        // The text color tells real draft text apart from other content. Only text drawn in
        // colorOneLevel is returned, trimmed; anything else gives null, so the reply dialog starts
        // empty.
        if (inputView.getCurrentTextColor() == context.getResources().getColor(com.mingle.headsUp.R.color.colorOneLevel)) {
            return inputView.getText().toString().trim();
        } else {
            return null;
        }
    }

    //初始化下拉刷新
    private void initCommentList() {
        //显示数据
        PtrFactory.initRecyclerPtrFrame(context, recyclerView, null, ptrFrame, null);
        commentAdapter = new DialogCommentAdapter(context, recyclerView);
        //数据提供者
        final DossierDataSource<ArrayList<CommenListBean.StudentStyleCommentVO>> dataSource = new DossierDataSource<>();
        mvcHelper = new MVCUltraHelper<ArrayList<CommenListBean.StudentStyleCommentVO>>(ptrFrame);
        // 设置适配器
        mvcHelper.setAdapter(commentAdapter);
        // The data source calls this with a page number and whether this is a refresh or a
        // load-more. The result is routed back into mvcHelper.
        dataSource.setLoadDatas(new DossierDataSource.IloadDatas() {
            @Override
            public void loadDatas(int page, final boolean refresh) {
                commentApi.getCommentList(videoId, page, PAGE_SIZE, new RpcServiceMassCallbackAdapter(context) {
                    @Override
                    public void success(Object o) {
                        onCommentListLoaded((CommenListBean) o);
                    }

                    public void onCommentListLoaded(CommenListBean commenListBean) {
                        // Shows the server's total comment count in the title, not the size of the
                        // loaded list.
                        if (commenListBean != null) titleView.setText("全部评论   "+commenListBean.commentTotalCount);
                        // A full page of 50 or more means more may follow, so the page advances. A
                        // shorter or missing page jumps to the max page, which ends load-more.
                        if (commenListBean != null && commenListBean.studentStyleCommentVOList != null && commenListBean.studentStyleCommentVOList.size() >= 50) {
                            dataSource.setMpage(dataSource.getMpage() + 1);
                        } else {
                            dataSource.setMpage(dataSource.getMaxPage());
                        }
                        // A null response or list becomes an empty list, so the helper always gets
                        // a non-null result.
                        ArrayList<CommenListBean.StudentStyleCommentVO> arrayList = commenListBean != null && commenListBean.studentStyleCommentVOList != null ? commenListBean.studentStyleCommentVOList : new ArrayList<CommenListBean.StudentStyleCommentVO>(0);
                        // A refresh replaces the shown list; a load-more appends to it.
                        if (refresh) {
                            mvcHelper.resultRefresh(arrayList, null);
                        } else {
                            mvcHelper.resultloadMore(arrayList, null);
                        }
                    }
                });
            }
        });
        mvcHelper.setDataSource(dataSource);
        mvcHelper.setEmptyDrawableRes(com.mingle.headsUp.R.drawable.empty_status_icon);
        mvcHelper.setEmptyTextString("暂无评论列表~");
        // The empty-state drawable and text are set, but the no-data view stays off.
        mvcHelper.setNeedShowNodata(false);
        // Starts the first load as soon as the dialog is built.
        mvcHelper.refresh();
    }


    //设置当前dialog的宽高
    private void setWindowLayout(Context context) {
        setCanceledOnTouchOutside(true);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Height is 70% of the display height, e.g. 1920 px gives 1344 px; the dialog is full
        // width and pinned to the bottom.
        p.height = (int) (d.getHeight() * 0.7f);
        p.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(p);
    }


    /**
     * text must not be null. Blank or whitespace-only text clears the view and puts the
     * placeholder hint back.
     */
    public void setInputText(String text) {
        if (!TextUtils.isEmpty(text.trim())) {
            inputView.setText(text.trim());
        } else {
            inputView.setText(null);
            inputView.setHint("说点什么吧...");
        }
    }


    /**
     * The submitted text is not used here. The list is simply reloaded from the server so the new
     * comment shows up.
     */
    public void onCommentSubmitted(String string) {
        mvcHelper.refresh();
        if (clickListener != null) {
            clickListener.commentNumber(1);
        }

    }

}
