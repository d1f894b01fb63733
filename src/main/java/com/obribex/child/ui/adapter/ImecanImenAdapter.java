/*
 * Binds a list of showcase entries to a RecyclerView, giving each row a picture and a title. A tap
 * opens the video scroll player with the tapped entry and every entry after it. The list passed to
 * the constructor is held by reference, not copied, so the caller's later changes show up in
 * getItemCount and in binding once the adapter is notified.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obribex.child.R;
import com.obribex.child.ui.activity.imecanGrowUp.VideoScrollPlayActivity;
import com.obribex.child.ui.entity.imecan.StudentMienBean;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;

import java.util.ArrayList;

/**
 * The students' showcase strip: a picture and title per entry (a video shows its preview frame).
 * Tapping an entry plays it and the ones after it.
 */
public class ImecanImenAdapter extends RecyclerView.Adapter<RVViewHolder> {
    private final Context mContext;
    private final ArrayList<StudentMienBean.StudentMien> mStudents;

    public ImecanImenAdapter(Context context, ArrayList<StudentMienBean.StudentMien> students) {
        mContext = context;
        mStudents = students;
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mien, parent, false));
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, final int position) {
        StudentMienBean.StudentMien student = mStudents.get(position);
        SimpleDraweeView image = holder.findTargetView(R.id.sdf_image);
        // A null media object and a null or empty URL both fall to the placeholder branch, because
        // TextUtils.isEmpty treats null and "" alike.
        String url = student.getMedia() == null ? null : student.getMedia().originalUrl;
        if (TextUtils.isEmpty(url)) {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(image, R.drawable.bg_ebebeb);
        } else {
            // A video (type 3) is shown by the picture stored beside it under ".png".
            ImagePipelineConfigFactory.disPlays(image, student.getMedia().getMediaType() == 3 ? url + ".png" : url,
                    R.drawable.bg_ebebeb, R.drawable.bg_ebebeb);
        }
        ((TextView) holder.findTargetView(R.id.tv_title)).setText(student.getTitle());
        // A new listener is set on every bind and captures the bound position, so a recycled row
        // opens the entry it now shows rather than the entry it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // subList(position, size) takes the tapped entry and everything after it, and the
                // new ArrayList detaches that slice from mStudents. For example, with 10 entries a
                // tap on position 3 passes the 7 entries at indices 3 to 9. The page count passed
                // alongside is getItemCount() / 30, rounded down by integer division, so 45
                // entries give 1.
                ArrayList<StudentMienBean.StudentMien> from = new ArrayList<>(mStudents.subList(position, mStudents.size()));
                // As in the showcase list: pages of 30 already loaded.
                VideoScrollPlayActivity.startActivity(mContext, from, position, getItemCount() / 30);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so it follows any growth of that list.
        return mStudents.size();
    }
}
