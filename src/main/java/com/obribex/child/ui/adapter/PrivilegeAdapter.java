/*
 * Shows a list of ServiceModel entries, one item_privilege row each. Each row gets the model's
 * number, name, remark, button text and icon, with button visibility and enabled state taken from
 * the model. The list is kept as passed, and its size sets the item count.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.ServiceModel;

import java.util.List;

public class PrivilegeAdapter extends RecyclerView.Adapter<PrivilegeAdapter.ViewHolder> {
    Context context;
    List<ServiceModel> list;

    public PrivilegeAdapter(Context context, List<ServiceModel> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }


    @Override
    public int getItemCount() {
       // The list must be non-null; its current size is read each time RecyclerView asks.
       return list.size();
    }




    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
          ServiceModel model=list.get(position);
        // getVisibility goes straight to setVisibility, so it must hold View.VISIBLE, INVISIBLE or
        // GONE.
        holder.btn.setVisibility(model.getVisibility());
        // One isEnable flag enables or disables the number, the button and the icon together.
        holder.tv_num.setEnabled(model.isEnable());
        holder.btn.setEnabled(model.isEnable());
        holder.img_icon.setEnabled(model.isEnable());
        if (!model.isRelease()){
        }
        holder.tv_num.setText(model.getNum());
        holder.tv_name.setText(model.getName());
        holder.btn.setText(model.getStrBtn());
        holder.tv_remark.setText(model.getRemark());
        // getIcon is used as a drawable resource id.
        holder.img_icon.setImageResource(model.getIcon());





    }




    @Override
    public PrivilegeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(
                R.layout.item_privilege, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
    /**
     * Declared after its first use but assigned in the constructor, so it is set before any
     * onCreateViewHolder call.
     */
    private LayoutInflater mInflater;
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name,tv_num,tv_remark;
        Button btn;
        ImageView img_icon;
        /**
         * Each view is looked up once per holder, so binding a row only sets values and does not
         * search the view tree again.
         */
        public ViewHolder(View view) {
            super(view);
            tv_name = (TextView)view. findViewById(R.id.tv_name);
            tv_num = (TextView)view. findViewById(R.id.tv_num);
            tv_remark = (TextView)view. findViewById(R.id.tv_remark);
            img_icon  = (ImageView) view.findViewById(R.id.img_icon);
            btn  =(Button)view. findViewById(R.id.btn);
        }
    }
}
