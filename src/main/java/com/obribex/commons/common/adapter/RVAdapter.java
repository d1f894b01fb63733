/*
 * Abstract RecyclerView adapter built around a single data object of type T rather than a list.
 * Subclasses decide how positions map into that object by supplying the layout per view type, the
 * item for a position and the binding. Each bound row's root view is tagged with its position and
 * item, and its clicks come back to onClick. onClick records the selected position and forwards
 * the view and item to the OnItemClickListener. The private checkObject overloads give null or a
 * default instead of failing on a missing list entry or a null value.
 */
package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.R;
import com.obribex.commons.listener.OnItemClickListener;

import java.util.List;

public abstract class RVAdapter<T> extends RecyclerView.Adapter<RVViewHolder>
        implements View.OnClickListener {

    /** 数据源 */
    protected T mObject;

    /** 选中项 */
    protected int mSelectedItem = -1;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private List<Integer> mLayoutResources = null;

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public RVAdapter(T object) {
        super();
        mObject = object;
    }

    public RVAdapter(T object, Context context, List<Integer> layoutResources) {
        super();
        mObject = object;
        mContext = context;
        mLayoutResources = layoutResources;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemViewType) {
        // Inflates with the parent's context, so the constructor that takes no Context works as
        // well.
        View rootView = LayoutInflater.from(viewGroup.getContext()).inflate(inflaterResource(itemViewType), viewGroup, false);
        RVViewHolder vh = new RVViewHolder(rootView);
        return vh;
    }

    @Override
    public void onBindViewHolder(RVViewHolder viewHolder, int position) {
        Object item = getItemObject(position);
        bindViewHolderToView(viewHolder, item, position);
        if(viewHolder.getItemView() != null){
            viewHolder.getItemView().setTag(R.id.position_key,position);
            viewHolder.getItemView().setTag(item);
            viewHolder.getItemView().setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Position stored by onBindViewHolder under its own key; the item comes from the plain
        // tag.
        mSelectedItem = (int)view.getTag(R.id.position_key);
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(view,view.getTag());
        }
    }

    private <F> F checkObject(List<F> sources, int index){

        // A null list, or an index below 0 or at or past the size, gives null instead of throwing;
        // for example, index 3 of a 3-element list returns null.
        if(sources != null && index >= 0 && index < sources.size()){
            return sources.get(index);
        }else{
            return null;
        }
    }

    private <F> F checkObject(F object, F defaultValue){
        // Returns defaultValue only when object is null.
        return object != null ? object : defaultValue;
    }

    private <F> F checkObject(F object){
        // With null as the default this returns the object unchanged, null included.
        return checkObject(object,null);
    }

    @LayoutRes
    protected abstract int inflaterResource(int itemViewType);

    protected abstract void bindViewHolderToView(RVViewHolder viewHolder, Object item, int position);

    protected abstract Object getItemObject(int position);

}
