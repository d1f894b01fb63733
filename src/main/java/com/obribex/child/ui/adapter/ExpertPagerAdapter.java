/*
 * Pages through a list of doctor search results, building one card per page that shows the avatar,
 * name, introduction and a comma-joined list of team services, with the price hidden.
 * instantiateItem inflates each page fresh, tags it with its UserDoctorSearchBean and adds it to
 * the container. A tap reads that tag back and opens the team details screen with the doctor's id.
 * The page view itself is the key object: destroyItem removes it and isViewFromObject compares
 * against it.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.entity.UserDoctorSearchBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.ViewFindUtils;

import java.util.List;

public class ExpertPagerAdapter extends PagerAdapter {

    private Context mContext;
    private List<UserDoctorSearchBean> mDrawableRes;

    public ExpertPagerAdapter(Context context, List<UserDoctorSearchBean> drawableRes) {
        this.mContext = context;
        this.mDrawableRes = drawableRes;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mDrawableRes != null ? mDrawableRes.size() : 0;
    }

    @Override
    public void startUpdate(View container) {

    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without a parent and is attached to the container only just before
        // it is returned.
        View item = View.inflate(mContext, R.layout.item_expert_team_layout, null);
        ImageView bottomImageView = ViewFindUtils.find(item, R.id.doctor_header_iv);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPictureActivity(v);
            }
        });

        UserDoctorSearchBean searchBean = mDrawableRes.get(position);
        // The tag lets the click handler recover this page's bean without keeping track of the
        // position.
        item.setTag(searchBean);

        String url = searchBean.headUrl;
        // An empty or null URL falls back to the default avatar.
        if (!TextUtils.isEmpty(url)) {
            ImagePipelineConfigFactory.disPlayAvatar(bottomImageView, url);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(bottomImageView);
        }

        TextView title = ViewFindUtils.find(item, R.id.expert_title_tv);
        if (title != null) {
            title.setText(searchBean.name != null ? searchBean.name : "");
        }
        TextView desc = ViewFindUtils.find(item, R.id.expert_desc_tv);
        if (desc != null) {
            desc.setText("简介:" + (searchBean.introduce != null ? searchBean.introduce : ""));
        }

        TextView service = ViewFindUtils.find(item, R.id.expert_service_tv);
        if (service != null) {
            if (searchBean.provideServices != null) {
                // Each service is followed by a comma, and the last comma is cut off below. For
                // example, ["A","B"] builds "A,B," and is shown as "A,B" after the prefix.
                StringBuffer us = new StringBuffer();
                for (String services : searchBean.provideServices) {
                    us.append(services).append(",");
                }
                // An empty services list leaves the buffer empty, which skips setText and keeps
                // length() - 1 from becoming -1.
                if (!TextUtils.isEmpty(us)) {
                    service.setText("团队服务:" + us.subSequence(0, us.length() - 1));
                }
            }
        }
        // The price view is looked up without a null check, so the layout must contain price_tv.
        ViewFindUtils.find(item, R.id.price_tv).setVisibility(View.GONE);
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // An ImageView page also has its bitmap recycled after removal, unless it was already
        // recycled. Any other View is only removed.
        if (object instanceof ImageView) {
            ImageView iv = (ImageView) object;
            container.removeView(iv);
            Drawable drawable = iv.getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            return;
        }
        if (object instanceof View) {
            container.removeView((View) object);
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own view, which is what instantiateItem returns.
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No state is saved, and restoreState ignores what it receives.
        return null;
    }

    private void startPictureActivity(View v) {
        Object tag = v.getTag();
        // A tag of any other type, or no tag, is ignored.
        if (tag != null && tag instanceof UserDoctorSearchBean) {
            UserDoctorSearchBean userDoctor = (UserDoctorSearchBean) tag;
            DoctorTeamDetailsActivity.open(mContext, userDoctor.id);
        }
    }
}
