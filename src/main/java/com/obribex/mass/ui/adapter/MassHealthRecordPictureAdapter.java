/*
 * Renders a timeline of picture records in which each row is a group of pictures shown in a grid,
 * with sticky year headers, day titles and connecting lines. The first picture of each group
 * supplies the row's time, day and year, so every group must hold at least one picture or get(0)
 * throws. Binding a row also marks the next position in headerPositions when the next group starts
 * a new day. A tap on any picture opens the picture editor with the whole group.
 */
package com.obribex.mass.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.MassHealthRecordPictureEditActivity;
import com.obribex.mass.ui.entity.MassHealthRecordPictureModle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MassHealthRecordPictureAdapter extends RecyclerArrayAdapter implements StickyRecyclerHeadersAdapter{
	/**
	 * The outer list has one entry per row; each inner list holds the pictures shown together in
	 * that row's grid.
	 */
	List<ArrayList<MassHealthRecordPictureModle>> modleGroups;
	String[] months;
	String[] weekDays;
	private int scene;
    /**
     * Positions forced to show a day title; only the presence of a key matters. Keys stay until
     * resetHeaderPositions clears them, and binding row n adds n + 1 when the next group starts a
     * new day.
     */
    private HashMap<Integer,Integer> headerPositions;

    @Override
    public Object getItem(int position) {
        return getModleGroup(position);
    }
    @Override
    public RecyclerView.ViewHolder getView(ViewGroup parent, int viewType) {
        return createPlaceholderViewHolder(parent,viewType);
    }
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindHeaderViewHolder((HeaderViewHolder) viewholder,position);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        bindItemViewHolder((BaseViewHolder) viewholder,position);
    }
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        return createHeaderViewHolder(parent,headerId);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }
    /**
     * resetHeaderPositions seeds position 0, so the first row shows a title even before any row
     * has been bound.
     */
    public MassHealthRecordPictureAdapter(Context mContext, List<ArrayList<MassHealthRecordPictureModle>> modles, int scene) {
        super();
        this.context = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.modleGroups = modles;
        months = mContext.getResources().getStringArray(R.array.month);
        weekDays = mContext.getResources().getStringArray(R.array.dayofweek);
        this.scene = scene;
        headerPositions = new HashMap<>();
        resetHeaderPositions();
    }
    @Override
    public int getItemCount() {
        return modleGroups.size();
    }

    public ArrayList<MassHealthRecordPictureModle> getModleGroup(int position){
        return modleGroups.get(position);
    }
    /**
     * Views shared by the row layout: the content block, the top and bottom lines, the time and
     * the day title.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout contentLayout;
		LinearLayout contentBottomLayout;
		View topLine;
		TextView iconTxt;
		TextView timeTxt;
		TextView timeTitleTxt;
		View bottomLine;
		public BaseViewHolder(View view) {
			super(view);
            contentLayout = (RelativeLayout) view.findViewById(R.id.layout_content);
            contentBottomLayout = (LinearLayout) view.findViewById(R.id.layout_contentbt);
            topLine = (View) view.findViewById(R.id.top_line);
            iconTxt = (TextView) view.findViewById(R.id.img_icon);
            timeTxt =(TextView) view.findViewById(R.id.tv_time);
            timeTitleTxt =(TextView) view.findViewById(R.id.time_title);
            bottomLine = (View) view.findViewById(R.id.bottom_line);
		}
	}
    /**
     * Every row uses the picture layout; viewType is not consulted.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder viewHolder;
        view = mInflater.inflate( R.layout.item_masshealthrecordpicture, parent, false);
        viewHolder = new PictureViewHolder(view);
        return viewHolder;
    }

    public void resetHeaderPositions(){
        headerPositions.clear();
        headerPositions.put(0,0);
    }
    /**
     * Compares the first picture of this group with the first picture of the previous group;
     * position 0 always opens a day.
     */
    private boolean startsNewDay(int position){
        if(position == 0){
            return true;
        }
        MassHealthRecordPictureModle prev = modleGroups.get(position - 1).get(0);
        MassHealthRecordPictureModle cur = modleGroups.get(position).get(0);
        return prev.getYear() != cur.getYear() || prev.getMonth() != cur.getMonth() || prev.getDay() != cur.getDay();
    }
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        final List<MassHealthRecordPictureModle> modleGroup = modleGroups.get(position);
        final MassHealthRecordPictureModle modle = modleGroup.get(0);
        holder.timeTxt.setText(DateUtil.famatHour(modle.getHour())+":"+ DateUtil.famatHour(modle.getMinite()));
        int size = modleGroups.size();
        // A title shows when the position was marked earlier or when the day check finds a change.
        // The check alone covers rows bound out of order, such as a row reached by scrolling
        // upward whose predecessor was never bound.
        if(headerPositions.get(position) != null || startsNewDay(position)){
            holder.topLine.setVisibility(View.INVISIBLE);
            // The month is stored one lower than it is shown: month 2 and day 9 print 3月9日.
            holder.timeTitleTxt.setText((modle.getMonth() + 1) + "月" + (modle.getDay()) + "日");
            holder.timeTitleTxt.setVisibility(View.VISIBLE);
        }else{
            holder.topLine.setVisibility(View.VISIBLE);
            holder.timeTitleTxt.setVisibility(View.INVISIBLE);
        }
        // The last row never draws a line below and ends with a 20dp gap.
        if(size == position + 1){
            holder.bottomLine.setVisibility(View.GONE);
            setItemMargin(holder,20);
        }else if(size > position+1){
            MassHealthRecordPictureModle nextModle = modleGroups.get(position + 1).get(0);
            // Only month and year are compared here. The check below adds the day and sets the
            // line and margin again, so its result is the one kept.
            if(nextModle.getMonth() ==modle.getMonth() && nextModle.getYear() ==modle.getYear()){
                holder.bottomLine.setVisibility(View.VISIBLE);
                setItemMargin(holder,0);
            }else{
                holder.bottomLine.setVisibility(View.GONE);
                setItemMargin(holder,20);
            }
            // Year, month and day are compared. A new day marks position + 1 for a title
            // and breaks the line with a 20dp gap.
            if(nextModle.getMonth() ==modle.getMonth() && nextModle.getYear() ==modle.getYear()){
                if(nextModle.getMonth() ==modle.getMonth() && nextModle.getDay() !=modle.getDay()){
                    headerPositions.put(position + 1,1);
                    holder.bottomLine.setVisibility(View.GONE);
                    setItemMargin(holder,20);
                }else{
                    holder.bottomLine.setVisibility(View.VISIBLE);
                    setItemMargin(holder,0);
                }
            }else{
                headerPositions.put(position + 1,1);
                holder.bottomLine.setVisibility(View.GONE);
                setItemMargin(holder,20);
            }
        }else{
            holder.bottomLine.setVisibility(View.VISIBLE);
            setItemMargin(holder,0);
        }
        ((PictureViewHolder) holder).gridView.setAdapter(new ImageGridAdapter(context,modleGroup));
        ((PictureViewHolder) holder).gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MassHealthRecordPictureEditActivity.class);
                intent.putExtra("modles", (Serializable) modleGroup);
                intent.putExtra("scence", scene);
                ((Activity)context).startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Sets only the bottom margin, 0 or 20dp. The RecyclerView.LayoutParams cast holds only while
     * contentLayout is the row's root view.
     */
    private void setItemMargin(BaseViewHolder holder,int dp){
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.contentLayout.getLayoutParams();
        layoutParams.setMargins(0,0,0, DisplayUtil.dip2px(dp));
        holder.contentLayout.setLayoutParams(layoutParams);
    }
    public static class PictureViewHolder extends BaseViewHolder {
        ScrollViewGridView gridView;
        public PictureViewHolder(View view) {
            super(view);
            gridView = (ScrollViewGridView) view.findViewById(R.id.gridview);
        }
    }
    /**
     * The sticky header shows the first picture's year followed by 年.
     */
    public void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        MassHealthRecordPictureModle pictureModle = modleGroups.get(position).get(0);
        holder.titleTxt.setText(pictureModle.getYear()+"年");
    }

    /**
     * Groups from the same year share one id, so consecutive groups of that year sit under a
     * single sticky header.
     */
    @Override
    public long getHeaderId(int position) {
        return modleGroups.get(position).get(0).getYear();
    }

    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent, long headerId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_dossier, parent, false);
        return new HeaderViewHolder(view);
    }

    public HeaderViewHolder createPlaceholderViewHolder(ViewGroup parent,int viewType) {
        return null;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleTxt;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleTxt = (TextView)itemView.findViewById(R.id.txtTitle);
        }
    }

}
