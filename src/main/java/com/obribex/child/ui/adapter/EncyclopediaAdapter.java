/*
 * Shows one disease card per DiseaseBean. getDiseaseBackgroundRes picks the card's background
 * drawable from the item's sick name, using an exact-name lookup.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.response.DiseaseBean;

import java.util.List;

public class EncyclopediaAdapter extends CommonRecyclerArrayAdapter<DiseaseBean> {
    public EncyclopediaAdapter(Context mContext) {
        super(mContext);
    }

    public EncyclopediaAdapter(Context mContext, List<DiseaseBean> data) {
        super(data, mContext);
    }

    @Override
    protected DiseaseBean getItemObject(int position) {
        return checkObject(mObject,position);
    }

    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_encyclope_layout;
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, DiseaseBean item, int position) {
        if(item!=null){
            // -1 means the name has no drawable.
            int resId=getDiseaseBackgroundRes(item.sick);

            // With no mapping, the image view is not set and keeps whatever it showed before.
            if(resId!=-1){
                holder.setImageViewRes(R.id.policy_bg_iv,resId);
            }

        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mObject==null?0:mObject.size();
    }

    /**
     * Matches exact strings only, because switch on a String compares with equals. "间质性肺炎"
     * therefore maps to its own drawable and not to the "肺炎" one, and a name with extra spaces
     * returns -1. The empty check also covers null, which switch on a String would otherwise
     * reject with a NullPointerException.
     */
    private int getDiseaseBackgroundRes(String diseaseName){
        int resId=-1;
        if(TextUtils.isEmpty(diseaseName)){
            return resId;
        }

        switch (diseaseName){
            case "哮喘":
                resId=R.drawable.asthma;
                break;
            case "支气管扩张":
                resId=R.drawable.bronchiectasis;
                break;
            case "慢阻肺":
                resId=R.drawable.copd;
                break;
            case "肺癌":
                resId=R.drawable.lung_canser;
                break;
            case "肺小结节":
                resId=R.drawable.pulmonary_nodules;
                break;
            case "肺栓塞":
                resId=R.drawable.pulmonary_embolism;
                break;
            case "肺炎":
                resId=R.drawable.pneumonia;
                break;
            case "鼾症":
                resId=R.drawable.snoring_disease;
                break;
            case "间质性肺炎":
                resId=R.drawable.interstitial_pneumonia;
                break;
            case "感冒":
                resId=R.drawable.catch_a_cold;
                break;
            case "慢性咳嗽":
                resId=R.drawable.chronic_cough;
                break;
        }
        return resId;
    }


}
