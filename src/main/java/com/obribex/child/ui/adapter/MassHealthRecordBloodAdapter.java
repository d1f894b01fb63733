/*
 * Lists timed health-record entries in a RecyclerView, choosing the row layout from the scence
 * code passed in: 8 to 10 and any unlisted value use the blood layout, 11 to 13 a text layout, and
 * 14 a medicine layout. Each row shows its time, a date title when it starts a new day, and a
 * bottom line and margin that depend on whether the next row falls on the same day. A map of
 * day-start positions is filled while binding and read by later binds, and only resetDayMarked
 * clears it. Sticky headers group rows by year, and tapping a row opens an edit screen for result.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.MassHealthRecordBloodEditActivity;
import com.obribex.child.ui.activity.MassHealthRecordMedicineEditActivity;
import com.obribex.child.ui.component.MassHealthRecordBloodLayout;
import com.obribex.child.ui.entity.MassHealthRecordTimerModle;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * 健康记录数据列表的适配器
 */
public class MassHealthRecordBloodAdapter extends RecyclerArrayAdapter<MassHealthRecordTimerModle, MassHealthRecordBloodAdapter.BaseViewHolder> implements StickyRecyclerHeadersAdapter<MassHealthRecordBloodAdapter.HeaderViewHolder> {
    /**
     * This is the caller's list, not a copy, and getItemCount, getItem and every bind read it
     * directly.
     */
    List<MassHealthRecordTimerModle> mDatas;
    String[] months;
    String[] dayofweek;
    /**
     * The scence code fixes the row layout in onCreateViewHolder, the fields filled in
     * onBindViewHolder, and which edit screen a tap opens.
     */
    private int scence;

    /**
     * Keys are positions known to start a new day. Only the presence of a key is checked, and keys
     * survive scrolling until resetDayMarked runs.
     */
    private HashMap<Integer, Integer> map;

    public MassHealthRecordBloodAdapter(Context context, List<MassHealthRecordTimerModle> objects, int scence) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = objects;
        months = context.getResources().getStringArray(R.array.month);
        dayofweek = context.getResources().getStringArray(R.array.dayofweek);
        this.scence = scence;
        map = new HashMap<Integer, Integer>();
        resetDayMarked();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public MassHealthRecordTimerModle getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public MassHealthRecordBloodAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MassHealthRecordBloodAdapter.BaseViewHolder baseViewHolder = null;
        // Every holder this adapter creates has the same type, because the choice depends only on
        // scence and viewType is ignored.
        if (scence == 8 || scence == 9 || scence == 10) {
            View view = mInflater.inflate(R.layout.item_masshealthrecordblood, parent, false);
            baseViewHolder = new BloodViewHolder(view);
            // Heart rate and breath show one value, so the low field is hidden and the high field
            // gets 20dp side margins instead.
            if (scence == 9 || scence == 10) {
                ((BloodViewHolder) baseViewHolder).lowlayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ((BloodViewHolder) baseViewHolder).highlayout.getLayoutParams();
                layoutParams.setMargins(DisplayUtil.dip2px(20), 0, DisplayUtil.dip2px(20), 0);
                ((BloodViewHolder) baseViewHolder).highlayout.setLayoutParams(layoutParams);
            }
        } else if (scence == 11 || scence == 12 || scence == 13) {
            View view = mInflater.inflate(R.layout.item_masshealthrecordhealth, parent, false);
            baseViewHolder = new HealthViewHolder(view);
        } else if (scence == 14) {
            View view = mInflater.inflate(R.layout.item_masshealthrecordmedicine, parent, false);
            baseViewHolder = new MedicineViewHolder(view);
        } else {
            View view = mInflater.inflate(R.layout.item_masshealthrecordblood, parent, false);
            baseViewHolder = new BloodViewHolder(view);
        }
        return baseViewHolder;
    }


    public void resetDayMarked() {
        map.clear();
        // After a reset, position 0 is the only marked day start.
        map.put(0, 0);
    }

    @Override
    public void onBindViewHolder(MassHealthRecordBloodAdapter.BaseViewHolder baseViewHolder, int i) {
        final MassHealthRecordTimerModle modle = mDatas.get(i);


        // Hour and minute are each formatted separately and joined with a colon.
        baseViewHolder.tv_time.setText(DateUtil.famatHour(modle.getHour()) + ":" + DateUtil.famatHour(modle.getMinite()));

        int size = mDatas.size();
        // positions marked in map, or whose date differs from the row above, start a new day and
        // show the date title
        MassHealthRecordTimerModle prev = i > 0 ? mDatas.get(i - 1) : null;
        // One is added to the month for the title. Example: month 4, day 3 gives "5月3日". A row
        // that matches the row above on year, month and day, and is not in the map, hides the
        // title and shows the top line instead.
        if (map.get(i) != null || prev == null || prev.getYear() != modle.getYear() || prev.getMonth() != modle.getMonth() || prev.getDay() != modle.getDay()) {
            baseViewHolder.top_line.setVisibility(View.INVISIBLE);
            baseViewHolder.time_title.setText(modle.getMonth() + 1 + "月" + modle.getDay() + "日");
            baseViewHolder.time_title.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.top_line.setVisibility(View.VISIBLE);
            baseViewHolder.time_title.setVisibility(View.INVISIBLE);
        }

        // On the last row the bottom line is removed and a 20dp bottom margin is added.
        if (size == i + 1) {
            baseViewHolder.bottom_line.setVisibility(View.GONE);
            chageMargin(baseViewHolder, 20);
        } else if (size > i + 1) {
            // This check compares only year and month.
            if (mDatas.get(i + 1).getMonth() == (modle.getMonth()) && mDatas.get(i + 1).getYear() == (modle.getYear())) {
                baseViewHolder.bottom_line.setVisibility(View.VISIBLE);
                chageMargin(baseViewHolder, 0);
            } else {
                baseViewHolder.bottom_line.setVisibility(View.GONE);
                chageMargin(baseViewHolder, 20);
            }

            // This condition holds only when the next row has the same year, month and day. Its result
            // replaces the one set just above.
            if (mDatas.get(i + 1).getYear() == (modle.getYear()) && mDatas.get(i + 1).getMonth() == (modle.getMonth()) && (mDatas.get(i + 1).getMonth() != (modle.getMonth()) || mDatas.get(i + 1).getDay() == (modle.getDay()))) {
                baseViewHolder.bottom_line.setVisibility(View.VISIBLE);
                chageMargin(baseViewHolder, 0);
            } else {
                // This marks the next position as a day start, so the next row shows its title
                // when it is bound. Example: row 2 on day 3 followed by row 3 on day 4 stores key
                // 3.
                map.put(i + 1, 1);
                baseViewHolder.bottom_line.setVisibility(View.GONE);
                chageMargin(baseViewHolder, 20);
            }

        } else {
            baseViewHolder.bottom_line.setVisibility(View.VISIBLE);
            chageMargin(baseViewHolder, 0);
        }

        if (baseViewHolder instanceof BloodViewHolder) {
            // Scence 8 is the only case that fills both the low and the high field.
            if (scence == 8) {
                // Low pressure above 85 gets the low-pressure warning style.
                int dbp = modle.getDbp();//低压
                ((BloodViewHolder) baseViewHolder).lowlayout.setValueTxt("低压", dbp + "", dbp > 85 ? MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.BLOODLOWWAMN : MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.NOMAL);

                // High pressure above 130 gets the warning style. Example: 130 stays normal and
                // 131 warns.
                int sbp = modle.getSbp();//高压
                ((BloodViewHolder) baseViewHolder).highlayout.setValueTxt("高压", sbp + "", sbp > 130 ? MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.WAMN : MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.NOMAL);

            } else if (scence == 9) {
                // Heart rate outside 60 to 100 inclusive warns. Here the value goes in the first
                // text argument and the unit in the second, the reverse of the blood-pressure
                // calls.
                int heartRate = modle.getHeartRate();//心率
                ((BloodViewHolder) baseViewHolder).highlayout.setValueTxt(heartRate + "", "次/分钟", (heartRate < 60 || heartRate > 100) ? MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.WAMN : MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.NOMAL);
            } else if (scence == 10) {
                // Breath outside 18 to 22 inclusive warns, so 18 and 22 stay normal.
                int breath = modle.getBreath();//呼吸
                ((BloodViewHolder) baseViewHolder).highlayout.setValueTxt(breath + "", "次/分钟", (breath > 22 || breath < 18) ? MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.WAMN : MassHealthRecordBloodLayout.MassHealthRecordBloodLayoutEnum.NOMAL);
            }
        } else if (baseViewHolder instanceof HealthViewHolder) {
            // Each text scence puts a label before the stored value in the title and shows the
            // remark below it.
            if (scence == 11) {
                ((HealthViewHolder) baseViewHolder).title.setText("饮食状况 " + modle.getDiet());
                ((HealthViewHolder) baseViewHolder).remart.setText(modle.getRemark());

            } else if (scence == 12) {
                ((HealthViewHolder) baseViewHolder).title.setText("睡眠状况 " + modle.getSleep());
                ((HealthViewHolder) baseViewHolder).remart.setText(modle.getRemark());
            } else if (scence == 13) {
                ((HealthViewHolder) baseViewHolder).title.setText("运动状况 " + modle.getSport());
                ((HealthViewHolder) baseViewHolder).remart.setText(modle.getRemark());
            }
        } else if (baseViewHolder instanceof MedicineViewHolder) {
            ((MedicineViewHolder) baseViewHolder).title.setText(modle.getMedicineName());
            // Only a null address hides the image. An empty string still shows the image view and
            // is passed to the loader.
            if (modle.getMedPicOriginalAddress() != null) {
                ((MedicineViewHolder) baseViewHolder).img_medtion.setVisibility(View.VISIBLE);
                ImagePipelineConfigFactory.disPlayAvatar(((MedicineViewHolder) baseViewHolder).img_medtion, modle.getMedPicOriginalAddress());
            } else {
                ((MedicineViewHolder) baseViewHolder).img_medtion.setVisibility(View.GONE);
            }
            ((MedicineViewHolder) baseViewHolder).medtioninfo.setText(modle.getFrequency() + modle.getDose());
            // The range is shown when either end is non-empty. Dashes become dots and a null end
            // becomes empty. Example: a start of "1-2" with no end gives "1.2-".
            if ((modle.getMedStartTime() != null && !modle.getMedStartTime().equals("")) || (modle.getMedEndTime() != null && !modle.getMedEndTime().equals(""))) {
                ((MedicineViewHolder) baseViewHolder).medtiontime.setText((modle.getMedStartTime() == null ? "" : modle.getMedStartTime().replace("-", ".")) + "-" + (modle.getMedEndTime() == null ? "" : modle.getMedEndTime().replace("-", ".")));
            } else {
                ((MedicineViewHolder) baseViewHolder).medtiontime.setText("");
            }
        }

        // A tap passes scence and the row's entry to the edit screen with request code 0. The
        // context must be an EBBaseActivity, or the cast throws ClassCastException.
        baseViewHolder.layout_contentbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("scence", scence);
                bundle.putSerializable("modle", modle);
                if (scence == 14)
                    ((EBBaseActivity) context).turnToActivityForResult(MassHealthRecordMedicineEditActivity.class, bundle, 0);
                else
                    ((EBBaseActivity) context).turnToActivityForResult(MassHealthRecordBloodEditActivity.class, bundle, 0);
            }
        });


    }

    /**
     * 修改margin
     */
    private void chageMargin(final MassHealthRecordBloodAdapter.BaseViewHolder holder, int bottom) {
        // The cast assumes layout_content sits directly in the RecyclerView. Only the bottom
        // margin is taken from the argument, converted from dp to px, and the other three sides
        // are set to 0.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.layout_content.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, DisplayUtil.dip2px(bottom));
        holder.layout_content.setLayoutParams(layoutParams);
    }

    /**
     * These views are looked up by id in all three row layouts. A layout that lacks one of the ids
     * leaves that field null, and binding it then fails.
     */
    public static class BaseViewHolder extends RecyclerArrayAdapter.ViewHolder {
        RelativeLayout layout_content;
        LinearLayout layout_contentbt;

        TextView img_icon;
        TextView tv_time;

        View top_line;
        View bottom_line;

        TextView time_title;

        public BaseViewHolder(View itemView) {
            super(itemView);


            layout_content = (RelativeLayout) itemView.findViewById(R.id.layout_content);
            layout_contentbt = (LinearLayout) itemView.findViewById(R.id.layout_contentbt);
            top_line = itemView.findViewById(R.id.top_line);
            img_icon = (TextView) itemView.findViewById(R.id.img_icon);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            time_title = (TextView) itemView.findViewById(R.id.time_title);
            bottom_line = itemView.findViewById(R.id.bottom_line);
        }

    }

    /**
     * The low and high fields are custom layouts that take a label, a value and a style enum.
     */
    public static class BloodViewHolder extends MassHealthRecordBloodAdapter.BaseViewHolder {
        private MassHealthRecordBloodLayout lowlayout;
        private MassHealthRecordBloodLayout highlayout;


        public BloodViewHolder(View itemView) {
            super(itemView);
            lowlayout = (MassHealthRecordBloodLayout) itemView.findViewById(R.id.lowlayout);
            highlayout = (MassHealthRecordBloodLayout) itemView.findViewById(R.id.highlayout);
        }

    }

    public static class HealthViewHolder extends MassHealthRecordBloodAdapter.BaseViewHolder {
        private TextView title;
        private TextView remart;

        public HealthViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            remart = (TextView) itemView.findViewById(R.id.remart);

        }

    }

    /**
     * medtioninfo shows the frequency and dose joined with no separator.
     */
    public static class MedicineViewHolder extends MassHealthRecordBloodAdapter.BaseViewHolder {
        private TextView title;
        TextView medtioninfo;
        TextView medtiontime;
        private ImageView img_medtion;


        public MedicineViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            img_medtion = (ImageView) itemView.findViewById(R.id.img_medtion);
            medtioninfo = (TextView) itemView.findViewById(R.id.medtioninfo);
            medtiontime = (TextView) itemView.findViewById(R.id.medtiontime);

        }

    }

    /*************************************粘性头******************************************/
    @Override
    public long getHeaderId(int position) {
        // Rows with the same year share one sticky header, and the header id is the year itself.
        return mDatas.get(position).getYear(); //按照年来划分
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    @Override
    public MassHealthRecordBloodAdapter.HeaderViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        // A header view is inflated for each header id that is requested.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_dossier, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(MassHealthRecordBloodAdapter.HeaderViewHolder holder, int position) {
        MassHealthRecordTimerModle modle = mDatas.get(position);
        // The header text is the year of the row at that position followed by 年.
        holder.txtTitle.setText(modle.getYear() + "年");

    }

    /*************************************粘性头******************************************/
}
