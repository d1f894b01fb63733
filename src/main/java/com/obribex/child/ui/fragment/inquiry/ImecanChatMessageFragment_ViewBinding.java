/*
 * Connects the chat message fragment to its inflated layout. The constructor looks up each
 * required view by resource id, stores it in the fragment's matching field, and attaches debounced
 * click listeners that all call the fragment's onBtnClick. It keeps the target and every clickable
 * view so that unbind can null the fragment fields and detach those listeners. Build it once per
 * inflated view hierarchy and call unbind exactly once before the views are discarded, since a
 * second call throws.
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

public class ImecanChatMessageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind clears it first and uses null as the
     * already-unbound marker.
     */
    private ImecanChatMessageFragment target;

    /**
     * Each of these nine fields keeps one clickable view so unbind can still reach it to remove
     * its listener after the fragment's own fields have been nulled.
     */
    private View view2131756347;

    private View view2131756348;

    private View view2131756742;

    private View view2131756354;

    private View view2131756355;

    private View view2131756356;

    private View view2131756360;

    private View view2131756361;

    private View view2131755445;

    /**
     * Must run on the UI thread. A missing view or one of the wrong class stops binding with an
     * exception that names the field, so the layout must hold all thirty-one ids.
     */
    @UiThread
    public ImecanChatMessageFragment_ViewBinding(final ImecanChatMessageFragment target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found once, cast into the fragment field, kept in
        // its own field and then given a listener.
        View view;
        // Plain lookups only assign the field, and these views get no listener here.
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
        target.mFriendLayoutTv = Utils.findRequiredViewAsType(source, R.id.friend_layout_tv, "field 'mFriendLayoutTv'", TextView.class);
        target.mFriendLayout = Utils.findRequiredViewAsType(source, R.id.friend_layout, "field 'mFriendLayout'", LinearLayout.class);
        target.mIvEmoticonsChecked = Utils.findRequiredViewAsType(source, R.id.iv_emoticons_checked, "field 'mIvEmoticonsChecked'", ImageView.class);
        target.mSubmitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'mSubmitBtn'", Button.class);
        target.mLayoutBottom1 = Utils.findRequiredViewAsType(source, R.id.layout_bottom1, "field 'mLayoutBottom1'", LinearLayout.class);
        // The description names both the field and onBtnClick, so a missing view reports what
        // depended on it.
        view = Utils.findRequiredView(source, R.id.btn_set_mode_voice, "field 'btnSetModeVoice' and method 'onBtnClick'");
        target.btnSetModeVoice = Utils.castView(view, R.id.btn_set_mode_voice, "field 'btnSetModeVoice'", Button.class);
        view2131756347 = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a fast
        // double tap normally reaches onBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same method with the clicked view, so onBtnClick has
                // to tell them apart by the view itself, for example by its id.
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard' and method 'onBtnClick'");
        target.btnSetModeKeyboard = Utils.castView(view, R.id.btn_set_mode_keyboard, "field 'btnSetModeKeyboard'", Button.class);
        view2131756348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        target.btnPressToSpeak = Utils.findRequiredViewAsType(source, R.id.btn_press_to_speak, "field 'btnPressToSpeak'", LinearLayout.class);
        // The message input is clickable too, and taps on it go to the same handler as the
        // buttons.
        view = Utils.findRequiredView(source, R.id.edit_send_message, "field 'editSendMessage' and method 'onBtnClick'");
        // Cast to MedicineEditTextV2, so the layout must use that class or a subclass for this id.
        target.editSendMessage = Utils.castView(view, R.id.edit_send_message, "field 'editSendMessage'", MedicineEditTextV2.class);
        view2131756742 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        target.ivEmoticonsNormal = Utils.findRequiredViewAsType(source, R.id.iv_emoticons_normal, "field 'ivEmoticonsNormal'", ImageView.class);
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'editLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.medication_btn, "field 'medicationBtn' and method 'onBtnClick'");
        target.medicationBtn = Utils.castView(view, R.id.medication_btn, "field 'medicationBtn'", Button.class);
        view2131756354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'onBtnClick'");
        target.btnMore = Utils.castView(view, R.id.btn_more, "field 'btnMore'", Button.class);
        view2131756355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onBtnClick'");
        target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", Button.class);
        view2131756356 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
        target.llFaceContainer = Utils.findRequiredViewAsType(source, R.id.ll_face_container, "field 'llFaceContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.album_tv, "field 'albumTv' and method 'onBtnClick'");
        target.albumTv = Utils.castView(view, R.id.album_tv, "field 'albumTv'", TextView.class);
        view2131756360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.shoot_tv, "field 'shootTv' and method 'onBtnClick'");
        target.shootTv = Utils.castView(view, R.id.shoot_tv, "field 'shootTv'", TextView.class);
        view2131756361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.video_tv, "field 'videoTv' and method 'onBtnClick'");
        target.videoTv = Utils.castView(view, R.id.video_tv, "field 'videoTv'", TextView.class);
        view2131755445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnClick(v);
            }
        });
        // The remaining containers, list, recording views and state text get no listener.
        target.llBtnContainer = Utils.findRequiredViewAsType(source, R.id.ll_btn_container, "field 'llBtnContainer'", LinearLayout.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", LinearLayout.class);
        target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", LinearLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", ListView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.micImage = Utils.findRequiredViewAsType(source, R.id.mic_image, "field 'micImage'", ImageView.class);
        target.micLayout = Utils.findRequiredViewAsType(source, R.id.mic_layout, "field 'micLayout'", LinearLayout.class);
        target.recordingHint = Utils.findRequiredViewAsType(source, R.id.recording_hint, "field 'recordingHint'", TextView.class);
        target.recordingContainer = Utils.findRequiredViewAsType(source, R.id.recording_container, "field 'recordingContainer'", RelativeLayout.class);
        // The field stateView is bound to the id named state.
        target.stateView = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateView'", TextView.class);
    }

    /**
     * Subclasses that override this must call it, and calling it twice throws
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        ImecanChatMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so the guard above rejects a second call even if a later
        // step throws.
        this.target = null;

        // Nulling every view field lets the fragment outlive its views without holding on to them.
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

        // Listeners are removed through the kept views because the fragment fields are already
        // null here; this stops clicks from reaching a fragment whose views are unbound.
        view2131756347.setOnClickListener(null);
        view2131756347 = null;
        view2131756348.setOnClickListener(null);
        view2131756348 = null;
        view2131756742.setOnClickListener(null);
        view2131756742 = null;
        view2131756354.setOnClickListener(null);
        view2131756354 = null;
        view2131756355.setOnClickListener(null);
        view2131756355 = null;
        view2131756356.setOnClickListener(null);
        view2131756356 = null;
        view2131756360.setOnClickListener(null);
        view2131756360 = null;
        view2131756361.setOnClickListener(null);
        view2131756361 = null;
        view2131755445.setOnClickListener(null);
        view2131755445 = null;
    }
}
