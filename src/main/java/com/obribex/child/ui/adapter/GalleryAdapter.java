/*
 * Shows the child entries of one From as image tiles with a name and a check box, keeping at most
 * one box checked and writing the checked entry's name back as the parent From's value. Each
 * tile's image is the drawable named by the entry's other field, or otherwise an image loaded from
 * its value. The constructor sets showText and showCheckBox to true, so every row shows both the
 * name and the box. A row tap goes to the item click listener with the adapter-wide mPosition, or
 * toggles that row's box when no listener is set.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.From;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<From> list;
    private From mFrom;
    Context context;
    private Resources resources;
    boolean showText =false;

    /**
     * Holds the box that is currently checked, if it is bound, so that checking a different box
     * can uncheck it.
     */
    CheckBox oldcheBox ;
    boolean showCheckBox=false;
    /**
     * Fixed at construction and passed unchanged with every row click; it is not the tapped row's
     * position.
     */
    private int mPosition;

    public GalleryAdapter(Context context,int position,From from) {
        mPosition = position;
        this.context = context;
        showText =true;
        showCheckBox=true;
        resources = context.getResources();
        mInflater = LayoutInflater.from(context);
        mFrom = from;
        // The adapter works on the parent's own list, so addToList and removeItemFromList change
        // mFrom's entries. A null list is replaced by a new one that is never set back on mFrom.
        list = mFrom.getFromList();
        if(list==null){
            list = new ArrayList<>();
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        TextView txtName;
        CheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
        }

    }


    private GalleryAdapter.OnItemClickLitener mOnItemClickLitener;
    public interface OnItemClickLitener {
        void onItemClick(View view,int position);
    }

    public void setOnItemClickLitener(GalleryAdapter.OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public GalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_detection_pic, viewGroup,
                false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.id_index_gallery_item_image);
        viewHolder.txtName = (TextView) view.findViewById(R.id.txtName);
        viewHolder.checkBox=(CheckBox)view.findViewById(R.id.checkBox);
        if(!showCheckBox){
            viewHolder.checkBox.setVisibility(View.GONE);
        }
        if(!showText){
            viewHolder.txtName.setVisibility(View.GONE);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        final From from = list.get(i);
        String drawableresId = from.getOther();
        if (!TextUtils.isEmpty(drawableresId)) {
            // getIdentifier returns 0 when no drawable has that name.
            holder.mImg.setImageResource(getResourceId(drawableresId));
        } else {
            ImagePipelineConfigFactory.disPlay(holder.mImg, from.getValue());
        }
        if(showText){
            holder.txtName.setText(from.getName());
            // The old listener is removed first, so restoring a recycled row's checked state does
            // not write to mFrom or uncheck another box.
            holder.checkBox.setOnCheckedChangeListener(null);
            // A row is checked when its name equals the parent's value. For example, with value
            // "B", only the row named "B" is checked.
            boolean checked = from.getName() != null && from.getName().equals(mFrom.getValue());
            holder.checkBox.setChecked(checked);
            if (checked) {
                oldcheBox = holder.checkBox;
            } else if (oldcheBox == holder.checkBox) {
                oldcheBox = null;
            }
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        if (oldcheBox!=null){
                            // Unchecking the old box fires that box's own listener, which sets the
                            // value and oldcheBox to null. The next two lines then point both at
                            // this entry.
                            oldcheBox.setChecked(false);
                        }
                        oldcheBox = (CheckBox) buttonView;
                        mFrom.setValue(from.getName());
                    }  else {
                        mFrom.setValue(null);
                        oldcheBox =null;
                    }

                }
            });

        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener!=null){
                    // Every row reports the same mPosition, whichever row was tapped.
                    mOnItemClickLitener.onItemClick(v,mPosition);
                }else if(showCheckBox){
                    holder.checkBox.performClick();
                }
            }
        });
    }
    public void addToList(String name){
        From from = new From();
        from.setValue(name);
        // The new entry goes to the front, with the given name stored as its value.
        list.add(0,from);
        notifyDataSetChanged();
        notifyItemInserted(0);

    }

    public void removeItemFromList(int position){
        // position must lie within the list, because List.remove throws IndexOutOfBoundsException
        // otherwise.
        list.remove(position);
        notifyItemRemoved(position);

    }
    private int getResourceId(String resName) {
        // Resolves a drawable by its resource name in the app's own package.
        int id = resources.getIdentifier(resName, "drawable", context.getPackageName());
        return id;
    }
}
