/*
 * Lists a user's bank cards in a ListView and lets each card be removed after confirmation.
 * Tapping a row's delete icon opens an OK/Cancel dialog. Confirming sends an unbind request with
 * the card's bankInfoId. Only a successful response removes the card from the backing list and
 * refreshes the view. The context must be a FragmentActivity, because the dialogs are shown
 * through its support fragment manager.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.child.R;
import com.obribex.child.ui.fragment.OkCancelDialogFragment;
import com.obribex.commons.entity.EBBankCard;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.ProgressBarDialogFragment;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends BaseAdapter {
    private Context context;
    private Resources resources;
    private List<EBBankCard> strings;
    FragmentActivity activity;
    OkCancelDialogFragment dialogFragment;

    public BankCardListAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
        // The cast throws ClassCastException if the adapter is built with a context that is not a
        // FragmentActivity.
        activity = (FragmentActivity) context;
    }

    public void setDatas(List<EBBankCard> strings) {
        // Keeps a reference to the caller's list, so later removals in this adapter change that
        // list too. No refresh is triggered here.
        this.strings = strings;
    }

    public void addDatas(List<EBBankCard> strings) {
        // Starts an empty list on first use so that appending works before any setDatas call.
        if (this.strings == null) this.strings = new ArrayList<>();
        this.strings.addAll(strings);
    }

    public void remove(int position) {
        // Does not refresh the view, so the caller must call notifyDataSetChanged afterwards.
        strings.remove(position);
    }

    public List<EBBankCard> getStrings() {
        return strings;
    }

    @Override
    public int getCount() {
        return strings != null ? strings.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only valid while getCount is above zero, because a null list is not guarded here.
        return strings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bankcard_view, null);
            holder.bankName = (TextView) convertView.findViewById(R.id.tv_username);
            holder.bankType = (TextView) convertView.findViewById(R.id.tv_content);
            holder.bankView = (ImageView) convertView.findViewById(R.id.bank_icon);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final EBBankCard bankCard = strings.get(position);
        holder.bankName.setText(bankCard.getBankName());
        holder.bankType.setText(String.format("尾号%s\t储蓄卡", bankCard.getCardLast()));

        // The icon is found by name: bank code "ABC" becomes the drawable name "bank_abc". An
        // unknown code yields resource id 0.
        holder.bankView.setImageResource(getResourceId(String.format("bank_%s", bankCard.getBankCode()).toLowerCase()));
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field holds the newest dialog, so the confirm callback dismisses the dialog
                // that was opened last.
                dialogFragment = new OkCancelDialogFragment(context, "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFragment.dismiss();
                        unbindBankCard(bankCard);
                    }
                });
                dialogFragment.show(activity.getSupportFragmentManager(), "OC");
            }
        });
        return convertView;
    }

    private int getResourceId(String simpleName) {
        // Looks up the drawable in the app's own package. getIdentifier returns 0 when no drawable
        // has that name.
        return resources.getIdentifier(simpleName, "drawable", context.getPackageName());
    }

    class ViewHolder {
        public TextView bankName;
        public TextView bankType;
        public ImageView bankView;
        public ImageView iv_delete;

    }

    private void unbindBankCard(final EBBankCard bankCard) {
        // Shows the shared progress dialog before sending the request. Both the success and the
        // failure paths dismiss it.
        ProgressBarDialogFragment.getInstance().show(activity.getSupportFragmentManager(), "PB");
        RequestParams params = new RequestParams();
        params.addRequestParameter("bankInfoId", bankCard.getBankInfoId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.UNBINDBANKCARD, new ReqCallBack<ReqCallBack.Void>() {
            @Override
            public void onReqSuccess(ReqCallBack.Void item, String msg) {
                ProgressBarDialogFragment.getInstance().dismiss();
                Toast.makeText(context, msg, 300).show();
                // Removes the card by object equality rather than by position, so rows that
                // shifted while the request was running do not matter.
                strings.remove(bankCard);
                notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ProgressBarDialogFragment.getInstance().dismiss();
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }, params);
    }
}
