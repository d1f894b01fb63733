/*
 * Shows a fixed grid of nine text labels in a RecyclerView. Each cell's size is computed from the
 * parent's width when its holder is created, and binding only sets the label for the position.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;

public class UserFragmentAdapter extends RecyclerView.Adapter<UserFragmentAdapter.MyViewHolder>{

    Context context;
    /**
     * Both the item count and each cell's label come from this array, indexed by adapter position.
     */
    String[] sList = new String[]{"我的医生","咨询记录","我的资产","订单管理","健康档案","今日任务","密码管理","客服","更多"};
    int spanCount;

    public UserFragmentAdapter(Context context, int spanCount) {
        this.context = context;
        this.spanCount = spanCount;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder =  new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_fragment2,parent,false));
        // Width splits the parent among spanCount columns and height is a third of the parent
        // width, so a 900 px parent with spanCount 3 gives 300 by 300 cells; spanCount must not be
        // zero, and a parent not yet laid out gives zero-size cells.
        holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(parent.getWidth()/spanCount,parent.getWidth()/3));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tv_name.setText(sList[position]);
    }

    @Override
    public int getItemCount() {
        return sList.length;
    }

   class MyViewHolder extends RecyclerView.ViewHolder{

       TextView tv_name;
       ImageView iv_pc;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            iv_pc = (ImageView) itemView.findViewById(R.id.iv_pc);
        }
    }
}
