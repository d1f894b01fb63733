/*
 * Shows a dialog with three chronic-disease choices and a cancel button; only the first choice
 * sends a request, which records the disease for the user and then opens the asthma history
 * screen. The (Context, boolean) constructor stores the context and flag and injects the RPC
 * client. onCreate then inflates the layout, binds the views and routes their clicks to onClick.
 * dismiss releases both the view bindings and the RPC binding, so the fields set up by either are
 * null afterwards.
 */
package com.obribex.children.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obribex.base.api.GrowingApi;
import com.obribex.base.entity.growing.ModifyUserConfirmedChronicDiseaseCommand;
import com.obribex.child.ui.activity.record.AsthmaHistoryActivity3;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.widget.CommonShapeTextView;
import com.obribex.mass.R;

import java.util.ArrayList;

import thunder.Thunder;
import thunder.annotations.RpcService;

/**
 * 首页专病
 */
public class HomeZhuanbinDialog extends Dialog implements View.OnClickListener {
    /**
     * Filled by Thunder.bind, which only the (Context, boolean) constructor calls, and cleared by
     * Thunder.unbind in dismiss.
     */
    @RpcService
    GrowingApi growingApi;
    @BindView(R.id.bt_value1)
    CommonShapeTextView mBtValue1;
    @BindView(com.mingle.headsUp.R.id.cancle_tv)
    TextView mCancleTv;
    /**
     * Holds the view binding made in onCreate; dismiss unbinds it once and nulls it, so later
     * dismiss calls skip it.
     */
    Unbinder unbinder;
    @BindView(com.mingle.headsUp.R.id.card_layout)
    LinearLayout mCardLayout;
    @BindView(R.id.bt_value1_image)
    TextView mBtValue1Image;
    @BindView(R.id.bt_value2)
    CommonShapeTextView mBtValue2;
    @BindView(R.id.bt_value3)
    CommonShapeTextView mBtValue3;
    @BindView(com.mingle.headsUp.R.id.tv_title)
    CommonShapeTextView mTvTitle;

    Context context;
    /**
     * When true, the first choice is shown as already added: highlighted colour, its extra view
     * visible, and a click only shows a toast.
     */
    boolean isAddedDisease;

    public HomeZhuanbinDialog(Context context, boolean isAddedDisease) {
        // The this() call must come first, so the theme is applied before the context and flag are
        // stored.
        this(context, com.mingle.headsUp.R.style.confirm_dialog);
        this.context = context;
        this.isAddedDisease = isAddedDisease;
        Thunder.bind(this);
    }

    public HomeZhuanbinDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected HomeZhuanbinDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_zhuanbin_dialog_layout);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // content that call sets.
        unbinder = ButterKnife.bind(this);
        mBtValue1.setTextColor(isAddedDisease ? getContext().getResources().getColor(com.mingle.headsUp.R.color.top_bar_color) : getContext().getResources().getColor(com.mingle.headsUp.R.color.black));
        mBtValue1Image.setVisibility(isAddedDisease ? View.VISIBLE : View.GONE);
        mCancleTv.setOnClickListener(this);
        mBtValue1.setOnClickListener(this);
        mBtValue2.setOnClickListener(this);
        mBtValue3.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.mingle.headsUp.R.id.cancle_tv:
                dismiss();
                break;
            case R.id.bt_value1://哮喘
                if (isAddedDisease) {
                    ToastUtil.toastShortShow(getContext(), "您已添加该疾病");
                    return;
                }
                ModifyUserConfirmedChronicDiseaseCommand diseaseCommand = new ModifyUserConfirmedChronicDiseaseCommand();
                diseaseCommand.confirmedChronicDiseaseList = new ArrayList<>();
                // The request carries a list holding only this code string for the first choice.
                diseaseCommand.confirmedChronicDiseaseList.add("1500");
                growingApi.setChronicDisease(diseaseCommand, new RpcServiceMassCallbackAdapter(context) {

                    @Override
                    public void success(Object res) {
                        navigateToAsthmaHistory((String) res);
                    }

                    public void navigateToAsthmaHistory(String caseHistoryId) {
                        // Opens the history screen with the stored context and a true flag, then
                        // closes the dialog, which also releases its bindings.
                        AsthmaHistoryActivity3.startActivityForResult(HomeZhuanbinDialog.this.context, true);
                        HomeZhuanbinDialog.this.dismiss();
                    }
                });
                break;
            case R.id.bt_value2:
                // The second and third choices only show a toast and leave the dialog open.
                ToastUtil.toastShortShow(getContext(), "暂时还不支持这种慢性疾病，尽情期待");
                break;
            case R.id.bt_value3:
                ToastUtil.toastShortShow(getContext(), "暂时还不支持这种慢性疾病，尽情期待");
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The null check skips view unbinding when onCreate never ran or dismiss already ran.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Releases the RPC state held for this dialog and nulls growingApi through the Thunder
        // binder.
        Thunder.unbind(this);
    }
}
