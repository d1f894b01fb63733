/*
 * Shows the child From entries of a parent From as image tiles with a name and a checkbox, as a
 * single choice whose chosen child's name is held in the parent's value. A tile's image is the
 * drawable named by the child's other field when that is set, or is otherwise loaded from its
 * value through ImageLoadManager. checkedBox points at the checked checkbox so that checking
 * another one can uncheck it first. Row clicks go to the listener with the adapter's own index,
 * not the row position.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.From;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter {
    private Resources resources;
    private LayoutInflater inflater;
    private List<From> fromList;
    private OnItemClickLitener itemClickListener;
    private int index;
    Context context;
    private From parentFrom;
    boolean showName=false;
    boolean showCheckBox=false;

    public GalleryAdapter(Context context, int index,From from) {
        this.index = index;
        this.context = context;
        showName=true;
        showCheckBox=true;
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
        parentFrom = from;
        // The parent's child list is used by reference, so addValue and removeItem change it. Only
        // when that list is null does the adapter make its own, which the parent does not see.
        fromList = parentFrom.getFromList();
        if(fromList==null){
            fromList=new ArrayList<From>();
        }
    }

    CheckBox checkedBox;

    public void setItemClickListener(OnItemClickLitener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int index);
    }

    @Override
    public int getItemCount() {
        return fromList.size();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(
                R.layout.item_detection_pic, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.image = (ImageView) view
                .findViewById(R.id.id_index_gallery_item_image);
        holder.nameView = (TextView) view.findViewById(R.id.txtName);
        holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        if(!showCheckBox){
            holder.checkBox.setVisibility(View.GONE);
        }
        if(!showName){
            holder.nameView.setVisibility(View.GONE);
        }
        return holder;
    }

    public void bindItem(final ViewHolder holder, int position){
        final From from = fromList.get(position);
        String value = from.getOther();
        if (!TextUtils.isEmpty(value)) {
            holder.image.setImageResource(getResourceId(value));
        } else {
            ImageLoadManager.getInstance(context).disPlay(holder.image,from.getValue());
        }
        if(showName) {
            holder.nameView.setText(from.getName());
            // The old listener is removed before setChecked so that restoring a recycled row's
            // state does not write to the parent's value.
            holder.checkBox.setOnCheckedChangeListener(null);
            // A child counts as chosen when its name equals the parent's value. With a parent
            // value "A", only children named "A" are shown checked.
            boolean selected = from.getName() != null && from.getName().equals(parentFrom.getValue());
            holder.checkBox.setChecked(selected);
            if (selected) {
                checkedBox = holder.checkBox;
            } else if (checkedBox == holder.checkBox) {
                checkedBox = null;
            }
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Unchecking the old box first fires its own listener, which sets the
                        // parent's value and checkedBox to null. The lines after it then record
                        // the new box and name, so this order must stay.
                        if (checkedBox != null) {
                            checkedBox.setChecked(false);
                        }
                        checkedBox = (CheckBox) buttonView;
                        parentFrom.setValue(from.getName());
                    } else {
                        parentFrom.setValue(null);
                        checkedBox = null;
                    }
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, index);
                } else {
                    // Without a listener, a tile click toggles its checkbox, which goes through
                    // the same single-choice logic.
                    if (showCheckBox) {
                        holder.checkBox.performClick();
                    }
                }
            }
        });
    }

    public void addValue(String value) {
        From from = new From();
        from.setValue(value);
        // The new child has only a value, so its image is loaded from that value. With no name, it
        // is never shown as chosen.
        fromList.add(0, from);
        notifyDataSetChanged();
        notifyItemInserted(0);
    }

    public void removeItem(int position) {
        fromList.remove(position);
        // The remaining rows keep working after removal because their checkbox listeners capture
        // the From object, not the position.
        notifyItemRemoved(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView nameView;
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
        }
    }

    private int getResourceId(String name) {
        // getIdentifier returns 0 when no drawable has that name.
        return resources.getIdentifier(name, "drawable",
                context.getPackageName());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GalleryAdapter.ViewHolder vh = (GalleryAdapter.ViewHolder) viewHolder;
        bindItem(vh, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }
}
