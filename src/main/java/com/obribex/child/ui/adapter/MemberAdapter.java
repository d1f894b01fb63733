/*
 * Binds a list of friends-circle members into rows that show an avatar and a name. Each row is
 * inflated from item_contact_doctor_view, and the adapter reads the list passed to its constructor
 * directly. After changing that list, notify the adapter so the rows follow the change.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.entity.FriendsCircleListInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Held by reference from the constructor; getItemCount and onBindViewHolder read it live.
     */
    private ArrayList<FriendsCircleListInfo.FriendsCircle> memberList;

    public MemberAdapter(Context context, ArrayList<FriendsCircleListInfo.FriendsCircle> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        memberList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mLayoutInflater.inflate(R.layout.item_contact_doctor_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FriendsCircleListInfo.FriendsCircle member = memberList.get(position);
        // An empty or null URL falls back to the default doctor avatar, which is also the
        // placeholder and failure image for a real URL.
        if (!TextUtils.isEmpty(member.headUrl)) {
            ImagePipelineConfigFactory.disPlays(holder.avatar, member.headUrl, R.drawable.doctor_def_avatar, R.drawable.doctor_def_avatar);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.avatar, R.drawable.doctor_def_avatar);
        }
        if (!TextUtils.isEmpty(member.getName())) {
            holder.name.setText(member.getName());
        } else {
            // The name is set even when empty, so a recycled row never keeps a previous member's
            // name.
            holder.name.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    /**
     * Caches the avatar and name views once per inflated row so binding skips repeated
     * findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        SimpleDraweeView avatar;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.img_avatar);
            name = (TextView) itemView.findViewById(R.id.contact_name_tv);
        }
    }

}
