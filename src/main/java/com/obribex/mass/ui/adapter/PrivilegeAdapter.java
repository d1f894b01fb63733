/*
 * Lists service entries from the caller's list, binding each ServiceModel's text, icon and button
 * state into item_privilege rows. The model's enabled flag switches the number text, icon and
 * action button together, while its visibility value drives only the button. The adapter keeps the
 * list reference it was given, so later changes to that list appear once the caller notifies the
 * adapter.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.mass.R;
import com.obribex.mass.ui.entity.ServiceModel;

import java.util.List;

public class PrivilegeAdapter extends RecyclerView.Adapter {
    Context context;
    List<ServiceModel> services;
    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int property) {
        bindItem((ViewHolder) viewHolder, property);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return createItemHolder(parent, i);
    }

    public PrivilegeAdapter(Context context, List<ServiceModel> services) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.services = services;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read directly.
        return services.size();
    }

    public void bindItem(ViewHolder viewHolder, int property) {
        ServiceModel model = services.get(property);
        // getVisibility must return one of View's VISIBLE, INVISIBLE or GONE values, as it is
        // passed straight to setVisibility.
        viewHolder.actionButton.setVisibility(model.getVisibility());
        // The enabled state is set on every bind because rows are recycled and would otherwise
        // keep the previous model's state.
        viewHolder.numText.setEnabled(model.isEnable());
        viewHolder.actionButton.setEnabled(model.isEnable());
        viewHolder.iconImage.setEnabled(model.isEnable());
        if(!model.isRelease()){
        }
        viewHolder.numText.setText(model.getNum());
        viewHolder.nameText.setText(model.getName());
        viewHolder.actionButton.setText(model.getStrBtn());
        viewHolder.remarkText.setText(model.getRemark());
        // getIcon is used as a drawable resource id.
        viewHolder.iconImage.setImageResource(model.getIcon());
    }

    public ViewHolder createItemHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.item_privilege, parent, false);
        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView numText;
        TextView remarkText;
        ImageView iconImage;
        Button actionButton;

        /**
         * Views are looked up once per holder, so binding does no findViewById calls.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            numText = (TextView) itemView.findViewById(R.id.tv_num);
            remarkText = (TextView) itemView.findViewById(R.id.tv_remark);
            iconImage = (ImageView) itemView.findViewById(R.id.img_icon);
            actionButton = (Button) itemView.findViewById(R.id.btn);

        }
    }
}
