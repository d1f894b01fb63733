/*
 * Shows the From entries of a source From as a single-choice gallery, each row with an image, a
 * name and a checkbox. Checking a box writes that entry's name into source.setValue, and
 * unchecking it writes null. checkedPositions remembers the chosen position across recycling.
 * selectedCheckBox points at the on-screen box currently checked, so a new check can clear the
 * previous one. Clicking a row goes to the item listener when one is set and otherwise toggles the
 * row's checkbox.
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

public class RfGalleryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<From> items;
    /**
     * Both flags start false, but the only constructor sets them to true.
     */
    boolean showName = false;
    boolean showCheckBox = false;
    private Resources resources;
    private From source;
    private LayoutInflater inflater;
    private OnItemClickLitener itemClickListener;
    /**
     * After any check this holds exactly the one checked position. Unchecking removes that
     * position.
     */
    private ArrayList<Integer> checkedPositions = new ArrayList<Integer>();
    private int galleryIndex;
    public RfGalleryAdapter(Context context, int galleryIndex, From source) {
        this.galleryIndex = galleryIndex;
        this.context = context;
        this.showName = true;
        this.showCheckBox = true;
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.source = source;
        // The list from source.getFromList() is used directly. A null result is replaced by an
        // empty list, so getItemCount never sees null.
        this.items = this.source.getFromList();
        if (this.items == null) this.items = new ArrayList<From>();

    }

    /**
     * 条目点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.itemClickListener = listener;
    }

    /**
     * onItemClick receives the gallery's galleryIndex, not the clicked row's position.
     */
    public static interface OnItemClickLitener {
        void onItemClick(View view, int parentPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_detection_pic, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.imageView = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        viewHolder.nameView = (TextView) view.findViewById(R.id.txtName);
        viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        // The name and checkbox views are hidden only when their flags are false.
        if (!showCheckBox) viewHolder.checkBox.setVisibility(View.GONE);
        if (!showName) viewHolder.nameView.setVisibility(View.GONE);
        return viewHolder;
    }

    public void bindViewHolder(final ViewHolder holder, final int position) {
        final From from = items.get(position);
        String drawable = from.getOther();
        // A non-empty getOther() is treated as the name of a drawable in this package. Otherwise
        // the image is loaded from getValue().
        if (!TextUtils.isEmpty(drawable))
            holder.imageView.setImageResource(getDrawableId(drawable));
        else
            ImageLoadManager.getInstance(context).disPlay(holder.imageView, from.getValue());

        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not fire the previous row's listener and alter source or checkedPositions.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(checkedPositions.contains(position));
        // Keeps selectedCheckBox on the view that shows the checked position. If this recycled
        // view held that role but now shows another row, the reference is dropped.
        if (holder.checkBox.isChecked()) selectedCheckBox = holder.checkBox;
        else if (selectedCheckBox == holder.checkBox) selectedCheckBox = null;
        holder.checkBox.setTag(position);
        if (showName) {
            holder.nameView.setText(from.getName());
            // The check listener is attached only when names are shown.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.getTag() != null) ;

                    // only one checkbox is checked at a time
                    if (isChecked) {
                        // Unchecking the previous box fires its own listener, whose else branch
                        // sets source to null and clears the list. The lines after it then record
                        // the new position and name, so the final value is the new one.
                        if (selectedCheckBox != null) selectedCheckBox.setChecked(false);
                        selectedCheckBox = (CheckBox) buttonView;
                        checkedPositions.clear();
                        checkedPositions.add(position);
                        source.setValue(from.getName());
                    } else {
                        // Integer.valueOf makes remove match the stored value. remove(int) would
                        // treat the position as an index.
                        checkedPositions.remove(Integer.valueOf(position));
                        source.setValue(null);
                        selectedCheckBox = null;
                    }
                }
            });
        }

        // With no item listener and the checkbox shown, performClick toggles the box, and that
        // runs the check listener above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, galleryIndex);
                } else if (showCheckBox) {
                    holder.checkBox.performClick();
                }

            }
        });

    }

    /**
     * The checkbox currently checked on screen, or null.
     */
    CheckBox selectedCheckBox;

    public void addItem(String value) {
        From from = new From();
        from.setValue(value);
        // The new entry carries only a value and goes to the front.
        items.add(0, from);
        notifyDataSetChanged();
        notifyItemInserted(0);
    }

    public void removeItem(int position){
        items.remove(position);
        notifyItemRemoved(position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView nameView;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private int getDrawableId(String name) {
        // getIdentifier returns 0 when no drawable has that name.
        return this.resources.getIdentifier(name, "drawable", context.getPackageName());
    }
}
