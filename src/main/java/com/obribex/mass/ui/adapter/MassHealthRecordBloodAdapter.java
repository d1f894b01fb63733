/*
 * Renders a timeline of health-record entries of one kind, chosen by the scene number given to the
 * constructor: scenes 8 to 10 use the blood layout, 11 to 13 the health layout, 14 the medicine
 * layout, and any other value the blood layout. Rows are grouped under sticky year headers through
 * getHeaderId. bindItemViewHolder compares each record with its neighbours to show a day title on
 * the first row of a day and to draw or break the connecting line below it. The list must keep the
 * records of one day next to each other, since only adjacent rows are compared. Tapping a row
 * opens an edit screen with the scene and the record.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.tools.DisplayUtil;
import com.obribex.commons.widget.RoundAngleImageView;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.MassHealthRecordBloodEditActivity;
import com.obribex.mass.ui.activity.MassHealthRecordMedicineEditActivity;
import com.obribex.mass.ui.component.MassHealthRecordBloodLayout;
import com.obribex.mass.ui.entity.MassHealthRecordTimerModle;

import java.util.HashMap;
import java.util.List;

public class MassHealthRecordBloodAdapter extends RecyclerArrayAdapter implements StickyRecyclerHeadersAdapter{
	List<MassHealthRecordTimerModle> modles;
	String[] months;
	String[] weekDays;
	private int scene;
	/**
	 * Positions whose row shows a day title; only the key's presence matters. Binding row n adds n
	 * + 1 when the next row starts a new day; the title itself is decided by comparing with the row
	 * above.
	 */
	private HashMap<Integer,Integer> headerPositions;
    @Override
    public Object getItem(int position) {
        return getModle(position);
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
     * The context must be an EBBaseActivity, because row clicks cast it to one to start the edit
     * screen.
     */
    public MassHealthRecordBloodAdapter(Context mContext, List<MassHealthRecordTimerModle> modles,int scene) {
        super();
        this.context = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.modles = modles;
        months = mContext.getResources().getStringArray(R.array.month);
        weekDays = mContext.getResources().getStringArray(R.array.dayofweek);
        this.scene = scene;
        headerPositions = new HashMap<>();
        // Seeds position 0 as a title row before any binding happens.
        resetHeaderPositions();
    }
    @Override
    public int getItemCount() {
        return modles.size();
    }

    public MassHealthRecordTimerModle getModle(int position){
        return modles.get(position);
    }
    /**
     * Holds the views shared by every row layout: the content block whose bottom margin sets the
     * gap, the top and bottom connecting lines, the time and the day title.
     */
    public static class BaseViewHolder extends RecyclerArrayAdapter.ViewHolder {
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
     * viewType is ignored. The scene chosen at construction alone picks the layout and holder
     * class, so all rows share one type.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        BaseViewHolder viewHolder;
        if(scene == 8 || scene == 9 || scene ==10){
            view = mInflater.inflate( R.layout.item_masshealthrecordblood, parent, false);
            viewHolder = new BloodViewHolder(view);
            // Heart rate and breath show a single value, so the low-pressure block is removed and
            // the remaining block gets 20dp side margins. The cast requires highLayout's parent to
            // be a LinearLayout.
            if(scene == 9 || scene == 10){
                ((BloodViewHolder) viewHolder).lowLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((BloodViewHolder) viewHolder).highLayout.getLayoutParams();
                layoutParams.setMargins(DisplayUtil.dip2px(20.0F),0, DisplayUtil.dip2px(20.0F),0);
                ((BloodViewHolder) viewHolder).highLayout.setLayoutParams(layoutParams);
            }
        }else if(scene == 11 || scene == 12 || scene ==13){
            view = mInflater.inflate( R.layout.item_masshealthrecordhealth, parent, false);
            viewHolder = new HealthViewHolder(view);
        }else if(scene == 14){
            view = mInflater.inflate( R.layout.item_masshealthrecordmedicine, parent, false);
            viewHolder = new MedicineViewHolder(view);
        }else{
            view = mInflater.inflate( R.layout.item_masshealthrecordblood, parent, false);
            viewHolder = new BloodViewHolder(view);
        }
        return viewHolder;
    }

    public void resetHeaderPositions(){
        headerPositions.clear();
        headerPositions.put(0,0);
    }
    public void bindItemViewHolder(BaseViewHolder holder, int position) {
        final MassHealthRecordTimerModle modle = modles.get(position);
        // Hour and minute each go through DateUtil.famatHour and are joined with a colon.
        holder.timeTxt.setText(DateUtil.famatHour(modle.getHour())+":"+ DateUtil.famatHour(modle.getMinite()));
        int size = modles.size();
        MassHealthRecordTimerModle prev = position > 0 ? modles.get(position - 1) : null;
        // A record opens a day when it is the first row or when its year, month or day differs
        // from the row above. Such rows hide the top line and show the day title; all other rows
        // keep the line and hide the title.
        if(prev == null || prev.getYear() != modle.getYear() || prev.getMonth() != modle.getMonth() || prev.getDay() != modle.getDay()){
            holder.topLine.setVisibility(View.INVISIBLE);
            // The stored month is shown plus one, so month 0 and day 5 print 1月5日.
            holder.timeTitleTxt.setText((modle.getMonth() + 1) + "月" + (modle.getDay()) + "日");
            holder.timeTitleTxt.setVisibility(View.VISIBLE);
        }else{
            holder.topLine.setVisibility(View.VISIBLE);
            holder.timeTitleTxt.setVisibility(View.INVISIBLE);
        }
        // The last row never draws a line below and gets a 20dp gap. Example with three rows, two
        // on one day and one on the next: row 0 shows the title and a line below. Row 1 hides the
        // title, finds a different day next, marks position 2 and ends with a 20dp gap. Row 2
        // shows its own title and, being last, no line.
        if(size == position + 1){
            holder.bottomLine.setVisibility(View.GONE);
            setItemMargin(holder,20);
        }else if(size > position+1){
            // Only month and year are compared here. The check that follows adds the day and sets
            // the line and margin again, so its outcome is the one that stays.
            if(modles.get(position+1).getMonth() ==modle.getMonth() && modles.get(position+1).getYear() ==modle.getYear()){
                holder.bottomLine.setVisibility(View.VISIBLE);
                setItemMargin(holder,0);
            }else{
                holder.bottomLine.setVisibility(View.GONE);
                setItemMargin(holder,20);
            }
            // Year, month and day are compared here. A different next day, month or year marks
            // position + 1 for a day title and breaks the line with a 20dp gap.
            if(modles.get(position+1).getMonth() ==modle.getMonth() && modles.get(position+1).getYear() ==modle.getYear()){
                if(modles.get(position+1).getMonth() ==modle.getMonth() && modles.get(position+1).getDay() !=modle.getDay()){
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
        if(holder instanceof BloodViewHolder){
            if(scene == 8){
                // Diastolic values over 85 get BLOODLOWWAMN and systolic values over 130 get
                // WAMN, e.g. 90/135 flags both.
                int dbp = modle.getDbp();
                ((BloodViewHolder) holder).lowLayout.setValueTxt("低压",dbp+"", dbp>85?MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.BLOODLOWWAMN : MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.NOMAL);
                int sbp = modle.getSbp();
                ((BloodViewHolder) holder).highLayout.setValueTxt("高压",sbp+"", sbp > 130?MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.WAMN : MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.NOMAL);
            }else if(scene == 9){
                // Heart rate outside 60 to 100 is flagged: 55 or 110 gets WAMN, while 72 stays
                // NOMAL.
                int heartRate = modle.getHeartRate();
                ((BloodViewHolder) holder).highLayout.setValueTxt(heartRate+"","次/分钟",heartRate<60||heartRate>100?MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.WAMN : MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.NOMAL);
            }else if(scene == 10){
                // Any breath above 22 is also above 18, so only values over 22 are flagged: 20
                // stays NOMAL and 24 gets WAMN.
                int breath = modle.getBreath();
                ((BloodViewHolder) holder).highLayout.setValueTxt(breath+"","次/分钟",breath > 22&&breath>18?MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.WAMN : MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.NOMAL);
            }
        }else if(holder instanceof HealthViewHolder){
            // Scenes 11 to 13 each put their own label before the matching field and show the
            // remark below. A HealthViewHolder exists only for these scenes, so one branch always
            // runs.
            if(scene == 11){
                ((HealthViewHolder) holder).titleTxt.setText("饮食状况 "+modle.getDiet());
                ((HealthViewHolder) holder).remarkTxt.setText(modle.getRemark());
            }else if(scene == 12){
                ((HealthViewHolder) holder).titleTxt.setText("睡眠状况 "+modle.getSleep());
                ((HealthViewHolder) holder).remarkTxt.setText(modle.getRemark());
            }else if(scene == 13){
                ((HealthViewHolder) holder).titleTxt.setText("运动状况 "+modle.getSport());
                ((HealthViewHolder) holder).remarkTxt.setText(modle.getRemark());
            }
        }else if(holder instanceof MedicineViewHolder){
            ((MedicineViewHolder) holder).titleTxt.setText(modle.getMedicineName());
            // Both visibility states are set because holders are recycled; otherwise a row without
            // a picture address would keep a previous row's image visible.
            if(modle.getMedPicOriginalAddress() != null){
                ((MedicineViewHolder) holder).medicineImg.setVisibility(View.VISIBLE);
                ImageLoadManager.getInstance(context).loadAvatarImage(((MedicineViewHolder) holder).medicineImg,modle.getMedPicOriginalAddress());
            }else{
                ((MedicineViewHolder) holder).medicineImg.setVisibility(View.GONE);
            }
            ((MedicineViewHolder) holder).infoTxt.setText(modle.getFrequency()+modle.getDose());
            // A duration appears when either end is non-empty. Dashes become dots and a null end
            // becomes empty, so a start of "a-b" with no end prints "a.b-".
            if((modle.getMedStartTime() !=null && !modle.getMedStartTime().equals(""))||(modle.getMedEndTime() !=null && !modle.getMedEndTime().equals(""))){
                ((MedicineViewHolder) holder).durationTxt.setText((modle.getMedStartTime() != null ? modle.getMedStartTime().replace("-",".") : "")+"-"+(modle.getMedEndTime() != null ? modle.getMedEndTime().replace("-",".") : ""));
            }else{
                ((MedicineViewHolder) holder).durationTxt.setText("");
            }
        }
        // The record goes into the Bundle as a Serializable under "modle", with the scene under
        // "scence". Scene 14 opens the medicine editor and every other scene opens the blood
        // editor, both with request code 0 so the hosting activity gets the result.
        holder.contentBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("scence",scene);
                bundle.putSerializable("modle",modle);
                if(scene == 14){
                    ((EBBaseActivity)context).turnToActivityForResult(MassHealthRecordMedicineEditActivity.class,bundle,0);
                }else{
                    ((EBBaseActivity)context).turnToActivityForResult(MassHealthRecordBloodEditActivity.class,bundle,0);
                }
            }
        });
    }

    /**
     * Only the bottom margin varies (0 or 20dp); the other sides are reset to 0. The cast to
     * RecyclerView.LayoutParams holds only while contentLayout is the item's root view, the direct
     * child of the RecyclerView.
     */
    private void setItemMargin(BaseViewHolder holder,int dp){
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.contentLayout.getLayoutParams();
        layoutParams.setMargins(0,0,0, DisplayUtil.dip2px(dp));
        holder.contentLayout.setLayoutParams(layoutParams);
    }
    /**
     * Medicine rows add a name, an optional picture, the frequency with the dose, and the course
     * duration.
     */
    public static class MedicineViewHolder extends BaseViewHolder {
        private TextView titleTxt;
        private RoundAngleImageView medicineImg;
        public MedicineViewHolder(View view) {
            super(view);
            titleTxt = (TextView) view.findViewById(R.id.title);
            medicineImg = (RoundAngleImageView) view.findViewById(R.id.img_medtion);
            infoTxt = (TextView) view.findViewById(R.id.medtioninfo);
            durationTxt = (TextView) view.findViewById(R.id.medtiontime);
        }
        TextView infoTxt;
        TextView durationTxt;
    }
    public static class HealthViewHolder extends BaseViewHolder {
        private TextView titleTxt;
        private TextView remarkTxt;
        public HealthViewHolder(View view) {
            super(view);
            titleTxt = (TextView) view.findViewById(R.id.title);
            remarkTxt = (TextView) view.findViewById(R.id.remart);
        }
    }
    /**
     * In scene 8, lowLayout carries the diastolic value and highLayout the systolic one; scenes 9
     * and 10 use only highLayout.
     */
    public static class BloodViewHolder extends BaseViewHolder {
        private MassHealthRecordBloodLayout lowLayout;
        private MassHealthRecordBloodLayout highLayout;
        public BloodViewHolder(View view) {
            super(view);
            lowLayout = (MassHealthRecordBloodLayout) view.findViewById(R.id.lowlayout);
            highLayout = (MassHealthRecordBloodLayout) view.findViewById(R.id.highlayout);
        }
    }
    /**
     * Labels the sticky header with the row's year followed by 年.
     */
    public void bindHeaderViewHolder(HeaderViewHolder holder, int position) {
        MassHealthRecordTimerModle pictureModle = modles.get(position);
        holder.titleTxt.setText(pictureModle.getYear()+"年");
    }

    /**
     * The year is the header id, so consecutive rows from the same year share one sticky header
     * and a change of year starts the next one.
     */
    @Override
    public long getHeaderId(int position) {
        return modles.get(position).getYear();
    }

    /**
     * Header views are inflated with the parent's own context, not with the stored inflater.
     */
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
