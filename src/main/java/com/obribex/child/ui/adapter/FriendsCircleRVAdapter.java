/*
 * Shows up to ten people from a friends-circle list, each with a name and an avatar, through the
 * layout, item and bind hooks it overrides from CommonRecyclerArrayAdapter. The editable flag
 * decides which name field is shown and whether tapping an avatar reports the entry to the
 * OnDoctorClickListener; changing the flag rebinds every row. When an entry has no avatar URL,
 * type picks the placeholder: type 1 always uses one image, type 0 chooses by doctorClass, and any
 * other value sets none.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class FriendsCircleRVAdapter extends CommonRecyclerArrayAdapter<FriendsCircleListInfo.FriendsCircle> {

    private boolean mEditable;
    private OnDoctorClickListener mOnDoctorClickListener;
    private String mSessionId;
    private int type;

    public FriendsCircleRVAdapter(List<FriendsCircleListInfo.FriendsCircle> items, Context context,
                                  boolean editable, String sessionId, int type) {
        super(items, context);
        mEditable = editable;
        mSessionId = sessionId;
        this.type = type;

    }


    /**
     * notifyDataSetChanged rebinds every row, so names and avatar listeners follow the new mode.
     */
    public void setEditable(boolean editable) {
        this.mEditable = editable;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The count is capped, so 14 entries give 10 rows and 3 entries give 3.
        int itemCount = super.getItemCount();
        int extraCount = 0;
        if (mEditable) {
        }
        // at most 10 items are shown
        return Math.min(10, itemCount + extraCount);
    }


    @Override
    protected int inflaterResource(int viewType) {
        return R.layout.item_friend_circle_layout;
    }

    @Override
    protected FriendsCircleListInfo.FriendsCircle getItemObject(int position) {
        return checkObject(mObject, position);
    }

    @Override
    protected void bindViewHolderToView(RVViewHolder holder, final FriendsCircleListInfo.FriendsCircle object, int position) {
        getItemCount();
        // In edit mode name is shown. Otherwise massName is set, but only when name is non-empty.
        if (mEditable) {
            holder.setTextViewText(R.id.name_tv, object.name);
        } else if (!TextUtils.isEmpty(object.name)) {
            holder.setTextViewText(R.id.name_tv, object.massName);
        }
        if (mEditable) {
            holder.itemView.findViewById(R.id.header_iv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDoctorClickListener != null) {
                        mOnDoctorClickListener.onDoctorClick(object);
                    }
                }
            });
        } else {
            // Clearing the listener stops a recycled row that was bound in edit mode from still
            // reporting avatar taps.
            holder.itemView.findViewById(R.id.header_iv).setOnClickListener(null);
        }

        if (!TextUtils.isEmpty(object.headUrl)) {
            holder.displayImageView(R.id.header_iv, object.headUrl, mContext);
        } else {
            // header_iv must be a SimpleDraweeView for this cast to work.
            SimpleDraweeView layout = (SimpleDraweeView) holder.itemView.findViewById(R.id.header_iv);
            if (type == 1) {
                ImagePipelineConfigFactory.disDefaultPlayAvatar(layout, R.drawable.mass_def_avatar);
            } else if (type == 0) {
                // A doctorClass of 1 gets its own placeholder; every other value gets the doctor
                // placeholder.
                if (object.doctorClass == 1) {
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(layout, R.drawable.imecan_tea_def_avatar);
                } else {
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(layout, R.drawable.doctor_def_avatar);
                }
            }
        }

    }

    @Override
    public void onClick(View v) {

    }

    public void setOnDoctorClickListener(OnDoctorClickListener onDoctorClickListener) {
        this.mOnDoctorClickListener = onDoctorClickListener;
    }

    public static interface OnDoctorClickListener {

        public void onDoctorClick(FriendsCircleListInfo.FriendsCircle doctor);
    }
}
