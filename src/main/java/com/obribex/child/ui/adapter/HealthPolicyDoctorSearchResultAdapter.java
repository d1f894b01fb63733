/*
 * Backs a ListView of doctor search results held in one list, which setData replaces and addData
 * extends. getView inflates or reuses a row, and its ViewHolder caches the row's child views and
 * refills them on every call through reset, which reads the item via getItem. Text fields may
 * carry HTML markup and are rendered through fromHtml. The isWenzen flag is fixed at construction
 * and decides which of two prices a row shows. Row taps go to the listener set by
 * setOnItemClickListener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HealthPolicyDoctorSearchResultAdapter extends BaseAdapter {
    private OnItemClickListener mOnItemClickListener;
    /**
     * When true, rows show drAsthmaHelpPrice with the consultation price string; when false, they
     * show drAsthmaPrice with the service price string.
     */
    private boolean isWenzen = false;
    private LayoutInflater mInflater;
    private List<NoteBean.DoctorSearchsBean> doctors;
    private Context context;

    public HealthPolicyDoctorSearchResultAdapter(boolean isWenzen, Context context) {
        this.isWenzen = isWenzen;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void setData(List<NoteBean.DoctorSearchsBean> doctors) {
        // Keeps the given list object itself, so a later addData appends to that same list.
        this.doctors = doctors;
    }

    /**
     * Null or empty input changes nothing; otherwise the items are appended, and the list is
     * created first if none was set.
     */
    public void addData(List<NoteBean.DoctorSearchsBean> b) {
        if (b != null && !b.isEmpty()) {
            if(doctors ==  null){
                doctors = new ArrayList<NoteBean.DoctorSearchsBean>();
            }
            doctors.addAll(b);
        }
    }

    @Override
    public int getCount() {
        // With no list set yet the adapter reports zero rows, so getView and getItem are not
        // reached.
        return doctors == null ? 0 : doctors.size();
    }

    @Override
    public NoteBean.DoctorSearchsBean getItem(int arg0) {
        // Assumes a list is set and the index is within 0 to getCount()-1; there is no bounds
        // check here.
        return doctors.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {

        ViewHolder holder = null;
        if (convertView == null) {
            // A recycled row already carries its ViewHolder in its tag, so the child lookups run
            // only once per inflated row.
            convertView = mInflater.inflate(R.layout.item_health_policy_for_doctor, null);
            holder = new ViewHolder();
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is set again on each call because a reused row still shows the previous
        // item's text, visibility and image.
        holder.reset(position);
        return convertView;
    }

    /**
     * 将正文中的包含标签的文本转化为可显示的样式
     */
    private Spanned fromHtml(String source) {
        // Null becomes an empty string, so a missing field clears the TextView instead of passing
        // null to Html.fromHtml.
        if (source == null) {
            source = "";
        }
        return Html.fromHtml(source);
    }

    class ViewHolder {
        TextView mTxt;
        TextView clinicLevel;
        TextView otherLevel;
        TextView expert;
        ImageView mImg;
        TextView hospitalName;
        TextView txtClinicType;
        TextView txtKeyWord;
        LinearLayout id_item_doctorList;
        TextView healthServicePriceTv;

        public void bindView(View view) {
            mTxt = (TextView) view.findViewById(R.id.txtName);
            clinicLevel = (TextView) view.findViewById(R.id.txtClinicLevel);
            otherLevel = (TextView) view.findViewById(R.id.txtOtherLevel);
            hospitalName = (TextView) view.findViewById(R.id.hospitalName);
            expert = (TextView) view.findViewById(R.id.expert);
            txtClinicType = (TextView) view.findViewById(R.id.txtClinicType);
            txtKeyWord = (TextView) view.findViewById(R.id.txtKeyWord);
            mImg = (ImageView) view.findViewById(R.id.imageDoctor);
            id_item_doctorList = (LinearLayout) view.findViewById(R.id.id_item_doctorList);
            healthServicePriceTv = (TextView) view.findViewById(R.id.price_tv);
        }

        public void reset(final int position) {
            NoteBean.DoctorSearchsBean bean = getItem(position);
            // doctorName is shown when present; otherwise the name field is used.
            if (TextUtils.isEmpty(bean.doctorName)) {
                mTxt.setText(fromHtml(bean.name));
            } else {
                mTxt.setText(fromHtml(bean.doctorName));
            }
            clinicLevel.setText(fromHtml(bean.clinicLevel));
            hospitalName.setText(fromHtml(bean.hospitalName));
            String txtkeyWord = bean.keyword;

            if (!TextUtils.isEmpty(txtkeyWord)) {
                txtKeyWord.setVisibility(View.VISIBLE);
                // Every "&&" is removed before HTML rendering, e.g. "cough&&wheeze" displays as
                // "coughwheeze".
                txtKeyWord.setText(fromHtml(txtkeyWord.replace("&&", "")));

            } else {
                txtKeyWord.setVisibility(View.GONE);
            }

            // Only drType 1 shows the clinic type label; any other value hides it.
            if (bean.drType == 1) {
                txtClinicType.setVisibility(View.VISIBLE);
            } else {
                txtClinicType.setVisibility(View.GONE);
            }

            String avatarURL = bean.headUrl;
            // An empty or null headUrl loads the default avatar, so a reused row does not keep an
            // earlier doctor's photo.
            if (!TextUtils.isEmpty(avatarURL)) {
                ImagePipelineConfigFactory.disPlayAvatar(mImg, avatarURL);
            } else {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(mImg);
            }
            Float healthServicePrice = bean.drAsthmaPrice;
            // A null price hides the price line; otherwise the Float is formatted into the chosen
            // string resource and the result is parsed as HTML.
            if(isWenzen){
                if(bean.drAsthmaHelpPrice != null){
                    healthServicePriceTv.setVisibility(View.VISIBLE);
                    healthServicePriceTv.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.health_recovery_zhixun_price_str), bean.drAsthmaHelpPrice)));
                }else {
                    healthServicePriceTv.setVisibility(View.GONE);
                }
            }else {
                if(healthServicePrice != null){
                    healthServicePriceTv.setVisibility(View.VISIBLE);
                    healthServicePriceTv.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.health_recovery_service_price_str), healthServicePrice)));
                }else {
                    healthServicePriceTv.setVisibility(View.GONE);
                }
            }
            // A new listener is attached on every bind so the captured position matches the
            // current row; the callback receives null in place of a view.
            id_item_doctorList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(null, position);
                    }
                }
            });
        }
    }
}
