package com.obribex.commons.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter whose rows all use one layout. Subclasses fill a row in convert; the row at the
 * selected position is also told so through invokeSelectedView. The category type tells which
 * list of a popup the adapter feeds.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    private final Context mContext;
    private final int mLayoutId;
    private List<T> mData;
    private int mSelectedPosition = -1;
    private int mCurrentPosition;
    private int mCategoryType;

    public CommonAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        mContext = context;
        mLayoutId = layoutId;
        mData = data;
    }

    protected abstract void convert(ViewHolder holder, T item);

    /** Called after convert for every row, telling whether it is the selected one. */
    protected void invokeSelectedView(ViewHolder holder, boolean isSelected) {
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        mCurrentPosition = position;
        convert(holder, getItem(position));
        invokeSelectedView(holder, position == mSelectedPosition);
        return convertView;
    }

    /** The position of the row convert is filling. */
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** New rows; resetSelection clears the selection, which belonged to the old rows. */
    public void setData(List<T> data, boolean resetSelection) {
        if (resetSelection) {
            mSelectedPosition = -1;
        }
        setData(data);
    }

    public int getCategoryType() {
        return mCategoryType;
    }

    public void setCategoryType(int categoryType) {
        mCategoryType = categoryType;
    }
}
