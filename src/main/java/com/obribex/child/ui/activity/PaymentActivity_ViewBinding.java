/*
 * Binds views of a PaymentActivity's layout into the activity's fields, and wires three of them to
 * its onClickSubmitBtn handler. The constructor looks up each id under a root view and stops with
 * an exception if a view is missing or has the wrong type. It also keeps the three clickable views
 * in its own fields, so unbind can later detach their listeners. unbind clears the target's fields
 * and those listeners, and it works only once: a second call throws. Construction must come first,
 * since unbind dereferences the stored views.
 */
package com.obribex.child.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.child.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;
    /**
     * Keeps the header-left image view so unbind can remove its click listener after the target's
     * own field has been nulled.
     */
    private View view2131755464;
    /**
     * Keeps the submit view for the same reason: unbind detaches its listener through this field.
     */
    private View view2131755222;
    /**
     * Keeps the voucher layout for the same reason: unbind detaches its listener through this
     * field.
     */
    private View view2131756113;

    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        // Searches from the window's decor view, so every view in the activity's window can be
        // found; the content view must already be set, or each required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the description names both the field and
        // the method, so the error says which binding failed.
        view = Utils.findRequiredView(source, R.id.header_left_iv, "field 'mHeaderLeftIv' and method 'onClickSubmitBtn'");
        // castView checks that the found view really is an ImageView and throws if it is not.
        target.mHeaderLeftIv = Utils.castView(view, R.id.header_left_iv, "field 'mHeaderLeftIv'", ImageView.class);
        view2131755464 = view;
        // A DebouncingOnClickListener drops further clicks until a re-enable posted to the main
        // thread has run, so a rapid double tap reaches the handler once; this flag is shared by
        // all such listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same method, so the handler must tell them
                // apart by the view passed in, for example by its id.
                target.onClickSubmitBtn(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one step; these views get
        // no listeners, so the binding does not keep them.
        target.mHeaderCenterTv = Utils.findRequiredViewAsType(source, R.id.header_center_tv, "field 'mHeaderCenterTv'", TextView.class);
        target.mHeaderRightTv = Utils.findRequiredViewAsType(source, R.id.header_right_tv, "field 'mHeaderRightTv'", TextView.class);
        target.mHeaderRightIv = Utils.findRequiredViewAsType(source, R.id.header_right_iv, "field 'mHeaderRightIv'", ImageView.class);
        target.mPayMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'mPayMoneyTv'", TextView.class);
        target.mAvailableMoneyTv = Utils.findRequiredViewAsType(source, R.id.available_money_tv, "field 'mAvailableMoneyTv'", TextView.class);
        target.mBalanceRb = Utils.findRequiredViewAsType(source, R.id.balance_rb, "field 'mBalanceRb'", RadioButton.class);
        target.mBalanceTableRow = Utils.findRequiredViewAsType(source, R.id.balance_table_row, "field 'mBalanceTableRow'", TableRow.class);
        target.mWxPayTableRow = Utils.findRequiredViewAsType(source, R.id.wx_pay_table_row, "field 'mWxPayTableRow'", TableRow.class);
        target.mAliPayRb = Utils.findRequiredViewAsType(source, R.id.ali_pay_rb, "field 'mAliPayRb'", RadioButton.class);
        target.mAliPayTableRow = Utils.findRequiredViewAsType(source, R.id.ali_pay_table_row, "field 'mAliPayTableRow'", TableRow.class);
        target.mBankRb = Utils.findRequiredViewAsType(source, R.id.bank_rb, "field 'mBankRb'", RadioButton.class);
        target.mWxPayRb = Utils.findRequiredViewAsType(source, R.id.wx_pay_rb, "field 'mWxPayRb'", RadioButton.class);
        target.mBankTableRow = Utils.findRequiredViewAsType(source, R.id.bank_table_row, "field 'mBankTableRow'", TableRow.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn' and method 'onClickSubmitBtn'");
        target.mSubmitBtn = Utils.castView(view, R.id.submit_btn, "field 'mSubmitBtn'", TextView.class);
        view2131755222 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmitBtn(p0);
            }
        });
        target.mVoucherCountTv = Utils.findRequiredViewAsType(source, R.id.voucher_count_tv, "field 'mVoucherCountTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.voucher_ll, "field 'mVoucherLl' and method 'onClickSubmitBtn'");
        target.mVoucherLl = Utils.castView(view, R.id.voucher_ll, "field 'mVoucherLl'", RelativeLayout.class);
        view2131756113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmitBtn(p0);
            }
        });
        target.mDiscountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'mDiscountTv'", TextView.class);
        target.mCouponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'mCouponPriceTv'", TextView.class);
        target.mHeaderRl = Utils.findRequiredViewAsType(source, R.id.header_rl, "field 'mHeaderRl'", RelativeLayout.class);
        target.mTuijianRb = Utils.findRequiredViewAsType(source, R.id.tuijian_rb, "field 'mTuijianRb'", RadioButton.class);
        // This row is bound as a LinearLayout, unlike the TableRow rows above; changing its layout
        // type means changing the class here and the field type in the activity together.
        target.mTuijianTableRow = Utils.findRequiredViewAsType(source, R.id.tuijian_table_row, "field 'mTuijianTableRow'", LinearLayout.class);
        target.mCouponIv = Utils.findRequiredViewAsType(source, R.id.coupon_iv, "field 'mCouponIv'", ImageView.class);
        target.mRightArrowIv = Utils.findRequiredViewAsType(source, R.id.right_arrow_iv, "field 'mRightArrowIv'", ImageView.class);
        target.mTuijianTv = Utils.findRequiredViewAsType(source, R.id.tuijian_tv, "field 'mTuijianTv'", TextView.class);
        target.mTextView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'mTextView4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and then nulling this.target makes a second unbind hit the null check
        // and throw, instead of clearing twice.
        PaymentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's references to views of the layout that is going
        // away.
        target.mHeaderLeftIv = null;
        target.mHeaderCenterTv = null;
        target.mHeaderRightTv = null;
        target.mHeaderRightIv = null;
        target.mPayMoneyTv = null;
        target.mAvailableMoneyTv = null;
        target.mBalanceRb = null;
        target.mBalanceTableRow = null;
        target.mWxPayTableRow = null;
        target.mAliPayRb = null;
        target.mAliPayTableRow = null;
        target.mBankRb = null;
        target.mWxPayRb = null;
        target.mBankTableRow = null;
        target.mSubmitBtn = null;
        target.mVoucherCountTv = null;
        target.mVoucherLl = null;
        target.mDiscountTv = null;
        target.mCouponPriceTv = null;
        target.mHeaderRl = null;
        target.mTuijianRb = null;
        target.mTuijianTableRow = null;
        target.mCouponIv = null;
        target.mRightArrowIv = null;
        target.mTuijianTv = null;
        target.mTextView4 = null;

        // The listeners are reached through the binding's own references, since the target's
        // fields are already null; removing them also drops each anonymous listener's hold on the
        // activity.
        view2131755464.setOnClickListener(null);
        view2131755464 = null;
        view2131755222.setOnClickListener(null);
        view2131755222 = null;
        view2131756113.setOnClickListener(null);
        view2131756113 = null;
    }
}
