/*
 * Lists strings in a RecyclerView, each row with a delete button. onCreateViewHolder and
 * onBindViewHolder forward to createItemHolder and bindItemView. The list passed to the
 * constructor is kept by reference, so deleting a row also removes the string from the caller's
 * list.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.mass.R;

import java.util.List;

public class MassHealthRecordTextListEditAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<String> items;
    Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public MassHealthRecordTextListEditAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        Button deleteButton;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Inflates with the parent for layout params but without attaching, as RecyclerView attaches
     * rows itself, and caches the name and delete views in the holder.
     */
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_masshealthrecordtextlistedit, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.nameText = (TextView) view.findViewById(R.id.tv_name);
        holder.deleteButton = (Button) view.findViewById(R.id.bt_delete);
        return holder;
    }


    public void bindItemView(ViewHolder holder, final int position) {
        holder.nameText.setText(items.get(position));
        // The click removes the item at the position captured at bind time, then notifies the
        // removal and a range change starting at that position so the rows after it rebind with
        // their shifted positions and fresh listeners.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, items.size());
            }
        });
    }


    public void addItem(String item) {

    }

    /**
     * 点击事件回调
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}
