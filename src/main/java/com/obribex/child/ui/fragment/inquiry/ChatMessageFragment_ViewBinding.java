/*
 * Binds the chat fragment's input bar, emoji and attachment panels, recording views and message
 * list to its fields by id, and sends clicks on nine of those views to the fragment's onBtnClick.
 * The constructor keeps its own reference to each clickable view, so unbind can still detach the
 * listeners after it has cleared the fragment's fields. Lookups throw on a missing id or a wrong
 * type, so the layout must contain every id used here. Unbind may run only once per binding.
 */
package com.obribex.child.ui.fragment.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;
import com.obribex.commons.widget.emoji.MedicineEditTextV2;

public class ChatMessageFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value means the binding has
     * already been released.
     */
    private ChatMessageFragment target;

    /**
     * Kept apart from the fragment's fields, which unbind nulls first, so the listeners can still
     * be removed afterwards.
     */
    private View btnSetModeVoiceView;
    private View btnSetModeKeyboardView;
    private View editSendMessageView;
    private View medicationBtnView;
    private View btnMoreView;
    private View btnSendView;
    private View albumTvView;
    private View shootTvView;
    private View videoTvView;

    @UiThread
    public ChatMessageFragment_ViewBinding(final ChatMessageFragment target, View source) {
        this.target = target;

        // Plain lookups with no listener; each throws, naming the field, if the id is missing or
        // the view has another type.
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
        target.mFriendLayoutTv = Utils.findRequiredViewAsType(source, R.id.friend_layout_tv, "field 'mFriendLayoutTv'", TextView.class);
        target.mFriendLayout = Utils.findRequiredViewAsType(source, R.id.friend_layout, "field 'mFriendLayout'", LinearLayout.class);
        target.mIvEmoticonsChecked = Utils.findRequiredViewAsType(source, R.id.iv_emoticons_checked, "field 'mIvEmoticonsChecked'", ImageView.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        target.mLayoutBottom1 = Utils.findRequiredViewAsType(source, R.id.layout_bottom1, "field 'mLayoutBottom1'", LinearLayout.class);
        // Reused for each clickable view: the view is found without a type check and then cast
        // separately, so the same instance gets both the field and the listener.
        View view;
        // The description names both the field and the handler, so a failed lookup points at both.
        view = Utils.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice' and method 'onBtnClick'");
        target.btnSetModeVoice = Utils.castView(view, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'", Button.class);
        btnSetModeVoiceView = view;
        // The debouncing listener drops further clicks on any debounced view until the next
        // main-thread frame, so a quick double tap gives a single onBtnClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call the same handler and pass the clicked view, which is its
                // only way to tell which view was pressed.
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard' and method 'onBtnClick'");
        target.btnSetModeKeyboard = Utils.castView(view, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'", Button.class);
        btnSetModeKeyboardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        // The press-to-speak area is bound without a click listener, unlike the mode buttons
        // around it.
        target.btnPressToSpeak = Utils.findRequiredViewAsType(source, R.id.btn_press_to_speak, "field 'btnPressToSpeak'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_send_message, "field 'editSendMessage' and method 'onBtnClick'");
        // The message text field is also routed to onBtnClick, so a tap on the input box reaches
        // the same handler as the buttons.
        target.editSendMessage = Utils.castView(view, R.id.edit_send_message, "field 'editSendMessage'", MedicineEditTextV2.class);
        editSendMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        target.ivEmoticonsNormal = Utils.findRequiredViewAsType(source, R.id.iv_emoticons_normal, "field 'ivEmoticonsNormal'", ImageView.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
        // The medication, more and send buttons follow the same find, cast, save and listen steps
        // as the mode buttons.
        view = Utils.findRequiredView(source, R.id.medication_btn, "field 'medicationBtn' and method 'onBtnClick'");
        target.medicationBtn = Utils.castView(view, R.id.medication_btn, "field 'medicationBtn'", Button.class);
        medicationBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onBtnClick'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
        btnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onBtnClick'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        btnSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
        target.llFaceContainer = Utils.findRequiredViewAsType(source, R.id.ll_face_container, "field 'llFaceContainer'", LinearLayout.class);
        // The album, shoot and video text views use the same clickable pattern as the buttons.
        view = Utils.findRequiredView(source, R.id.album_tv, "field 'albumTv' and method 'onBtnClick'");
        target.albumTv = Utils.castView(view, R.id.album_tv, "field 'albumTv'", TextView.class);
        albumTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoot_tv, "field 'shootTv' and method 'onBtnClick'");
        target.shootTv = Utils.castView(view, R.id.shoot_tv, "field 'shootTv'", TextView.class);
        shootTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_tv, "field 'videoTv' and method 'onBtnClick'");
        target.videoTv = Utils.castView(view, R.id.video_tv, "field 'videoTv'", TextView.class);
        videoTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnClick(p0);
            }
        });
        target.llBtnContainer = Utils.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'llBtnContainer'", LinearLayout.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", LinearLayout.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        // The message list is a ListView, so the fragment must drive it with a ListAdapter rather
        // than a RecyclerView adapter.
        target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", ListView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
        target.micLayout = Utils.findRequiredViewAsType(source, R.id.mic_layout, "field 'micLayout'", LinearLayout.class);
        target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
        target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
        // The field name stateView differs from the id; the lookup goes by R.id.state.
        target.stateView = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateView'", TextView.class);
        target.mInquiryRemind = Utils.findRequiredViewAsType(source, R.id.inquiry_remind, "field 'mInquiryRemind'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets this.target be cleared before the field writes, so a repeated call
        // throws instead of running a second time.
        ChatMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirty-two view fields on the fragment are set to null, so fragment code that runs
        // after unbind must check them before use.
        target.tipTv = null;
        target.mFriendLayoutTv = null;
        target.mFriendLayout = null;
        target.mIvEmoticonsChecked = null;
        target.mSubmitBtn = null;
        target.mLayoutBottom1 = null;
        target.btnSetModeVoice = null;
        target.btnSetModeKeyboard = null;
        target.btnPressToSpeak = null;
        target.editSendMessage = null;
        target.ivEmoticonsNormal = null;
        target.editLayout = null;
        target.medicationBtn = null;
        target.btnMore = null;
        target.btnSend = null;
        target.vPager = null;
        target.llFaceContainer = null;
        target.albumTv = null;
        target.shootTv = null;
        target.videoTv = null;
        target.llBtnContainer = null;
        target.more = null;
        target.inputLayout = null;
        target.layoutBottom = null;
        target.chatList = null;
        target.contentLayout = null;
        target.micImage = null;
        target.micLayout = null;
        target.recordingHint = null;
        target.recordingContainer = null;
        target.stateView = null;
        target.mInquiryRemind = null;

        // Removing each listener detaches the anonymous listeners, each of which holds a reference
        // to the fragment, from their views.
        btnSetModeVoiceView.setOnClickListener(null);
        // For each view, the listener is removed through the saved reference before that reference
        // is cleared.
        btnSetModeVoiceView = null;
        btnSetModeKeyboardView.setOnClickListener(null);
        btnSetModeKeyboardView = null;
        editSendMessageView.setOnClickListener(null);
        editSendMessageView = null;
        medicationBtnView.setOnClickListener(null);
        medicationBtnView = null;
        btnMoreView.setOnClickListener(null);
        btnMoreView = null;
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        albumTvView.setOnClickListener(null);
        albumTvView = null;
        shootTvView.setOnClickListener(null);
        shootTvView = null;
        // Last of the nine; a new clickable view needs a saved field, a listener in the
        // constructor and a matching pair of lines here.
        videoTvView.setOnClickListener(null);
        videoTvView = null;
    }
}
