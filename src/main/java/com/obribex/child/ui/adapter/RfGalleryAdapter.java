/*
 * Shows the options of a From as a picture gallery with a name and a checkbox per item, allowing
 * at most one checked item. Checking an item writes its name into the From given to the
 * constructor, and unchecking clears that value, so the From holds the current choice.
 * mSelectedPosition keeps the checked position across view recycling, and oldCheckBox points at
 * the checkbox currently showing it. Row clicks go to an OnItemClickLitener if one is set;
 * otherwise they toggle the row's checkbox.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.From;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class RfGalleryAdapter extends RecyclerView.Adapter<RfGalleryAdapter.ViewHolder> {
    private Context context;
    private Resources resources;
    private LayoutInflater mInflater;
    private List<From> list;
    boolean showText = false;
    boolean showCheckBox = false;
    /**
     * Fixed at construction and passed to the click callback for every row, whichever row was
     * clicked.
     */
    private int mPosition;
    CheckBox oldCheckBox;
    private ArrayList<Integer> mSelectedPosition = new ArrayList<>();
    private From mFrom;

    public RfGalleryAdapter(Context context, int position, From from) {
        this.mPosition = position;
        this.context = context;
        // Both flags start true here, so the GONE branches in onCreateViewHolder take effect only
        // if a flag is later changed.
        showText = true;
        showCheckBox = true;
        resources = context.getResources();
        mInflater = LayoutInflater.from(context);
        mFrom = from;
        // Uses the list that getFromList returns, or a new empty list when it returns null, so
        // getItemCount gives 0 instead of failing.
        list = mFrom.getFromList();
        if (list == null) {
            list = new ArrayList<>();
        }
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_detection_pic, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.mImg = (SimpleDraweeView) view.findViewById(R.id.id_index_gallery_item_image);
        holder.txtName = (TextView) view.findViewById(R.id.txtName);
        holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        if (!showCheckBox) {
            holder.checkBox.setVisibility(View.GONE);
        }
        if (!showText) {
            holder.txtName.setVisibility(View.GONE);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        From from = list.get(position);
        String other = from.getOther();
        // A non-empty other names a drawable resource in this app's package; otherwise value is
        // loaded as an image address.
        if (!TextUtils.isEmpty(other)) {
            viewHolder.mImg.setImageResource(getResourceId(other));
        } else {
            ImagePipelineConfigFactory.disPlay(viewHolder.mImg, from.getValue());
        }

        // Detaching the listener first stops setChecked from firing the listener left over from
        // the row this holder showed before. That listener would otherwise change the selection
        // and the From value.
        viewHolder.checkBox.setOnCheckedChangeListener(null);
        viewHolder.checkBox.setChecked(mSelectedPosition.contains(position));
        if (viewHolder.checkBox.isChecked()) {
            oldCheckBox = viewHolder.checkBox;
        } else if (oldCheckBox == viewHolder.checkBox) {
            oldCheckBox = null;
        }
        viewHolder.checkBox.setTag(position);
        if (showText) {
            viewHolder.txtName.setText(from.getName());
            viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (buttonView.getTag() != null) {
                    }
                    if (isChecked) {
                        // Example: item 2 is checked and the user checks item 5. Unchecking item
                        // 2's box first runs its own listener, which removes 2, sets the value to
                        // null and clears oldCheckBox. Control then returns here: oldCheckBox
                        // points at item 5's box, only 5 is stored, and the value becomes item 5's
                        // name.
                        if (oldCheckBox != null)
                            oldCheckBox.setChecked(false);
                        oldCheckBox = (CheckBox) buttonView;
                        mSelectedPosition.clear();
                        mSelectedPosition.add(position);
                        mFrom.setValue(from.getName());
                    } else {
                        // Integer.valueOf makes this remove the stored position by value rather
                        // than by index.
                        mSelectedPosition.remove(Integer.valueOf(position));
                        mFrom.setValue(null);
                        oldCheckBox = null;
                    }
                }
            });
        }
        // 有回调时交给回调处理，否则切换复选框
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(v, mPosition);
                } else if (showCheckBox) {
                    viewHolder.checkBox.performClick();
                }
            }
        });

    }

    public void addToList(String url) {
        From from = new From();
        from.setValue(url);
        // The new item goes to the front, with the URL as its value.
        list.add(0, from);
        notifyDataSetChanged();
        notifyItemInserted(0);
    }

    public void removeItemFromList(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int postion);
    }

    private int getResourceId(String name) {
        // getIdentifier returns 0 when no drawable has that name.
        return resources.getIdentifier(name, "drawable", context.getPackageName());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mImg;
        TextView txtName;
        CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
