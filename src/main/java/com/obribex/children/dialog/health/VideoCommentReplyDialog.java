/*
 * Bottom input dialog for writing a comment on a video. It opens with the keyboard shown and any
 * earlier draft filled in, and its send button is live only while there is text. A non-blank
 * comment is sent through commentApi. On success the dialog closes without handing back a draft
 * and asks the parent VideoCommentDialog to reload. Any other close returns the current text to
 * the listener so the parent can keep it as a draft.
 */
package com.obribex.children.dialog.health;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.api.StudentStyleCommentApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.StudentCreateCommand;
import com.obribex.commons.util.ToastUtil;
import com.obribex.mass.R;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 类描述:评论输入弹框
 */
public class VideoCommentReplyDialog extends Dialog {
    private TextView replyView;
    private EditText inputEdit;
    private String initialContent;
    private String targetId;
    private Context context;
    private DialogClickListener clickListener;
    private VideoCommentDialog parentDialog;
    /**
     * Cleared after a successful post, so the dismiss that follows does not send the posted text
     * back as a draft.
     */
    private boolean callbackEnabled = true;

    @RpcService
    StudentStyleCommentApi commentApi;

    public VideoCommentReplyDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_comment);
        // Injects commentApi; submitComment needs it.
        Thunder.bind(this);
        setupViews();
    }

    private void setupViews() {
        setWindowLayout(context);
        initInput();
    }

    /**
     * Only this constructor sets the video id, draft, listener and parent dialog that submission
     * and the draft hand-back rely on.
     */
    public VideoCommentReplyDialog(@NonNull Context context, int themeResId, String videoId, DialogClickListener clickListener, String initialContent, VideoCommentDialog parentDialog) {
        super(context, themeResId);
        this.context = context;
        this.clickListener = clickListener;
        this.initialContent = initialContent;
        this.targetId = videoId;
        this.parentDialog = parentDialog;
    }

    public interface DialogClickListener {
        void onTextSubmitted(String content);
    }

    private void initInput() {
        replyView = (TextView) findViewById(R.id.tv_reply);
        inputEdit = (EditText) findViewById(R.id.et_input);
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        // Showing the keyboard is posted to the view's queue so it runs after the EditText is
        // attached and focused.
        inputEdit.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });

        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Raw length is checked here, so whitespace alone still makes the button live; the
                // click handler rejects blanks afterwards.
                if (inputEdit.getText().toString().length() > 0) {
                    replyView.setTextColor(context.getResources().getColor(com.mingle.headsUp.R.color.app_main_color));
                    replyView.setClickable(true);
                } else {
                    replyView.setTextColor(context.getResources().getColor(com.mingle.headsUp.R.color.colroThreeLevel));
                    replyView.setClickable(false);
                }
            }
        });
        // The draft is filled in after the watcher is added, so the send button state matches the
        // text. The cursor goes to the end of the trimmed draft.
        if (!TextUtils.isEmpty(initialContent) && !TextUtils.isEmpty(initialContent.trim())) {
            inputEdit.setText(initialContent.trim());
            inputEdit.setSelection(initialContent.trim().length());
        }
        //发表评论
        replyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input shows a toast and nothing is sent.
                if (!TextUtils.isEmpty(inputEdit.getText().toString().trim())) {

                    submitComment(inputEdit.getText().toString().trim());
                } else {
                    ToastUtil.toastShortShow(context, "发表内容不能为空!");
                }


            }
        });

    }

    /**
     * Runs on every close, including back and touching outside. Unless a post just succeeded, it
     * passes the untrimmed text on; the parent trims it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (callbackEnabled) {
            if (clickListener != null) {
                clickListener.onTextSubmitted(inputEdit.getText().toString());
            }
        }

    }

    private void submitComment(final String string) {
        // The command carries the trimmed text and the video id; the middle value is passed as
        // given.
        StudentCreateCommand studentCreateCommand = new StudentCreateCommand(string, "0", targetId);
        commentApi.createComment(studentCreateCommand, new RpcServiceMassCallbackAdapter(context) {
            @Override
            public void success(Object o) {
                onCommentCreated((Void) o);
            }

            public void onCommentCreated(Void v) {
                ToastUtil.toastShortShow(mContext, "评论成功!");
                // The flag is cleared before dismiss so the draft callback is skipped. The parent
                // is refreshed only after this dialog has closed.
                callbackEnabled = false;
                VideoCommentReplyDialog.this.dismiss();
                parentDialog.onCommentSubmitted(string);
            }
        });
    }


    //设置当前dialog的宽高
    private void setWindowLayout(Context context) {
        setCanceledOnTouchOutside(true);
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Unlike the comment list, this dialog is only as tall as its content.
        p.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        p.gravity = Gravity.BOTTOM;
        this.getWindow().setAttributes(p);
    }

}
