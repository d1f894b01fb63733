/*
 * Gives a RecyclerView nine text cells labelled from sList. Each cell is the parent's width
 * divided by spanCount wide, and a third of the parent's width tall.
 */
package com.obribex.mass.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.mass.R;

public class UserFragmentAdapter extends RecyclerView.Adapter<UserFragmentAdapter.MyViewHolder> {
    String[] sList = {"我的医生", "咨询记录", "我的资产", "订单管理", "健康档案", "今日任务", "密码管理", "康安小秘书", "更多"};
    Context context;
    /**
     * The number of columns. It must be non-zero, because onCreateViewHolder divides by it.
     */
    int spanCount;

    public UserFragmentAdapter(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_fragment2, parent, false));
        // The size is taken from the parent's width when the holder is created. A 900-pixel parent
        // with spanCount 3 gives 300 by 300, and reused holders keep that size.
        myViewHolder.itemView.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth() / spanCount, parent.getWidth() / 3));
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_name.setText(sList[position]);
    }

    @Override
    public int getItemCount() {
        return sList.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_pc;
        TextView tv_name;

        /**
         * Both child views are looked up once per holder, so onBindViewHolder only has to set the
         * text.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_pc = (ImageView) itemView.findViewById(R.id.iv_pc);
        }
    }
}
