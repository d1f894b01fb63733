/*
 * Dialog fragment that lists vouchers and offers a button that opens the card page. The voucher
 * list travels as a parcelable argument. onCreateDialog inflates the custom view, binds it with
 * ButterKnife and reads the list back. onCreateView then fills the already-bound RecyclerView
 * through EBRecyclerViewAdapter, which needs onCreateDialog to have run first. The binding is
 * released in onDestroyView.
 */
package com.obribex.child.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obribex.child.R;
import com.obribex.children.ui.card.CardActivity;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.entity.response.VoucherInfo;

import java.util.ArrayList;
import java.util.List;

public class NewCardDialogFragment extends DialogFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<VoucherInfo> voucherInfoList;
    Unbinder bind;


    /**
     * A null list stores no argument, so getParcelableArrayList later returns null and the adapter
     * receives null.
     */
    public static NewCardDialogFragment newInstance(ArrayList<VoucherInfo> voucherInfoList) {
        NewCardDialogFragment newCardDialogFragment = new NewCardDialogFragment();
        Bundle bundle = new Bundle();
        if (voucherInfoList != null) {
            bundle.putParcelableArrayList("PARCELABLE",voucherInfoList);
        }
        newCardDialogFragment.setArguments(bundle);
        return newCardDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.dialog_transparent);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_new_card_fragment, null, false);
        bind = ButterKnife.bind(this, view);
        voucherInfoList = getArguments().getParcelableArrayList("PARCELABLE");
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base implementation returns null, so the dialog keeps the content view set in
        // onCreateDialog.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final EBRecyclerViewAdapter ebRecyclerViewAdapter = new EBRecyclerViewAdapter(getContext());
        recyclerView.setAdapter(ebRecyclerViewAdapter);
        ebRecyclerViewAdapter.dealData(new RecyclerViewItem<VoucherInfo>(voucherInfoList) {

            @Override
            public int getLayout() {
                return R.layout.item_new_card;
            }

            @Override
            public void bindView(Context context, View convertView, VoucherInfo o, int position, boolean isSelected, RecyclerView.Adapter recyclerViewAdapter) {
                TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
                TextView tv_time = ViewHolder.get(convertView, R.id.tv_time);
                TextView tv_price = ViewHolder.get(convertView, R.id.tv_price);
                // A voucher with an empty useScene is labelled 通用卷.
                if (TextUtils.isEmpty(o.useScene)) {
                    tv_name.setText("通用卷");
                } else {
                    tv_name.setText(o.useScene);
                }
                // Both times are joined with a hyphen exactly as stored, without date formatting.
                tv_time.setText(o.startEffectiveTime + "-" + o.endEffectiveTime);
                tv_price.setText(o.deductionAmount + "");
            }

            @Override
            public int getItemType() {
                // All rows share the single view type 1000.
                return 1000;
            }
        });
        return view;
    }

    @OnClick(R.id.btn_use)
    void onUseClick(View view) {
        // Opens the card page but leaves this dialog open.
        CardActivity.launchCardPage(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers the case where onCreateDialog never ran, so no binding exists.
        if (bind != null) {
            bind.unbind();
        }
    }
}
