/*
 * Shows a list of names, each with a delete button that removes the name and refreshes the rows.
 * The list passed to the constructor is kept by reference, so every deletion also changes the
 * caller's list.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.child.R;

import java.util.List;

/**
 * 编辑
 */
public class MassHealthRecordTextListEditAdapter
        extends RecyclerView.Adapter<MassHealthRecordTextListEditAdapter.ViewHolder>{
    private List<String> list;
    Context context;
    private LayoutInflater mInflater;

    public MassHealthRecordTextListEditAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The holder's views are filled here rather than in its constructor, so a holder works
        // only when it is created by this method.
        View view = mInflater.inflate(R.layout.item_masshealthrecordtextlistedit, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
        viewHolder.bt_delete = (Button) view.findViewById(R.id.bt_delete);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_name.setText(list.get(position));
        holder.bt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, because the position captured at bind time
                // is stale once earlier rows are deleted; NO_POSITION means the holder has no
                // current position, and the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // For example, with names a, b and c, deleting b removes position 1 with an
                // animation, leaves a and c, and rebinds from position 1 onward.
                if (pos != 0) {
                    notifyItemRemoved(pos);//刷新被删除的地方
                    list.remove(pos); //删除数据源,移除集合中当前下标的数据
                    // Rebinding the following rows keeps their displayed content in step.
                    notifyItemRangeChanged(pos, list.size());//刷新被删除数据，以及其后面的数据
                } else {
                    // Deleting the first row refreshes the whole list instead of animating a
                    // single removal.
                    list.remove(pos); //删除数据源,移除集合中当前下标的数据
                    notifyDataSetChanged();
                }

            }
        });

    }

    public void addToList(String name) {

    }



    public static class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_name;//名字
        Button bt_delete;//删除按钮


         public ViewHolder(View itemView) {
             super(itemView);
         }

     }


 public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

}
