/*
 * Binds a list of bank card entries to list rows, showing each card's bank name, last digits and a
 * bank icon looked up in drawable resources by bank code. Each row's delete icon opens a
 * confirmation dialog. Confirming sends an unbind request with the card's info id through the
 * shared request manager. On success the card is removed from the backing list and the list is
 * redrawn. The context must be a FragmentActivity, because both dialogs are shown through its
 * support fragment manager.
 */
package com.obribex.mass.ui.adapter;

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

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.ProgressBarDialogFragment;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.EBBankCard;
import com.obribex.mass.ui.fragment.OkCancelDialogFragment;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class BankCardListAdapter extends BaseAdapter {
    FragmentActivity activity;
    private Context context;
    private Resources resources;
    OkCancelDialogFragment okCancelDialog;
    public BankCardListAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
        // The cast throws ClassCastException when the context is not a FragmentActivity.
        activity = (FragmentActivity)context;
    }

    /**
     * Stays null until setBankCards or addBankCards runs; getCount treats null as empty, but
     * getItem and getView need it set.
     */
    private List<EBBankCard> bankCards;

    /**
     * Keeps the caller's list instance itself without notifying the view, so the caller must call
     * notifyDataSetChanged.
     */
    public void setBankCards(List<EBBankCard> cards){
        this.bankCards = cards;
    }

    /**
     * Creates the list on first use and appends in order, keeping duplicates.
     */
    public void addBankCards(List<EBBankCard> cards){
        if(bankCards ==null){
            bankCards = new ArrayList<>();
        }
        bankCards.addAll(cards);
    }

    /**
     * Removes by index only, without refreshing the view.
     */
    public void removeBankCard(int position){
        bankCards.remove(position);
    }
    public List<EBBankCard> getBankCards(){
        return bankCards;
    }

    @Override
    public int getCount() {
        return bankCards != null ? bankCards.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return bankCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row inflates the layout once and caches its child views in a holder set as the
        // view's tag; a recycled row reads that tag instead of calling findViewById again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bankcard_view, null);
            holder.userName = (TextView) convertView.findViewById(R.id.tv_username);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.bankIcon = (ImageView) convertView.findViewById(R.id.bank_icon);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Final so the click listeners below capture this position's card.
        final EBBankCard bankCard = bankCards.get(position);
        holder.userName.setText(bankCard.getBankName());
        // Shows the digits from getCardLast between two fixed text parts, separated by a tab.
        holder.content.setText(String.format("尾号%s"+"\t"+"储蓄卡", bankCard.getCardLast()));
        // Icon is looked up by name, e.g. "bank_<code>" in drawable resources
        holder.bankIcon.setImageResource(getDrawableId(String.format("bank_%s", bankCard.getBankCode()).toLowerCase()));
        // Set on every bind, replacing the listener a recycled row had for its earlier card.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept in a field so the inner OK listener can dismiss it; each click replaces the
                // field with a new dialog.
                okCancelDialog = new OkCancelDialogFragment(context,"", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        okCancelDialog.dismiss();
                        unbindBankCard(bankCard);
                    }
                });

                okCancelDialog.show(activity.getSupportFragmentManager(),"OC");
            }
        });

        return convertView;
    }


    /**
     * Resources.getIdentifier returns 0 when no drawable of that name exists in the app package.
     */
    private int getDrawableId(String drawableName) {
        return resources.getIdentifier(drawableName, "drawable", context.getPackageName());
    }
    private void unbindBankCard(final EBBankCard bankCard){
        // Shown before the request and dismissed in the success and failure handlers.
        ProgressBarDialogFragment.getInstance().show(activity.getSupportFragmentManager(),"PB");
        RequestParams requestParams = new RequestParams();
        // The server identifies the card by bankInfoId, not by its list position.
        requestParams.addRequestParameter("bankInfoId", bankCard.getBankInfoId());
        ReqManager.getInstance(context).sendRequest(ReqEnum.UNBINDBANKCARD,new ReqCallBack() {
            @Override
            public void onReqSuccess(Object data, String errorMessage) {
                handleUnbindResult((Void)data,errorMessage);
            }

            public void handleUnbindResult(Void result, String errorMessage) {
                ProgressBarDialogFragment.getInstance().dismiss();
                Toast.makeText(context, errorMessage, 300).show();
                // Removes by object rather than by the position captured at click time, so earlier
                // removals cannot shift the target; notifyDataSetChanged then redraws the rows.
                bankCards.remove(bankCard);
                notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errorMessage) {
                // On failure the card stays in the list and only the message is shown.
                ProgressBarDialogFragment.getInstance().dismiss();
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
            }
        },requestParams);
    }
    /**
     * Filled once per inflated row in getView and stored as that row's tag.
     */
    class ViewHolder{
        public TextView userName;
        public TextView content;
        public ImageView bankIcon;
        public ImageView deleteButton;
    }
}
