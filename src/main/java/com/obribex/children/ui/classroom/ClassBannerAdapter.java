/*
 * Feeds banner images to a RecyclerView as an endless loop. Whenever the list has entries,
 * getItemCount reports Integer.MAX_VALUE, and both binding and click handling take the adapter
 * position modulo the list size to pick the real banner. onCreateViewHolder and onBindViewHolder
 * only forward to inflateViewHolder and bindBanner. Each holder's click reports the wrapped index
 * to the listener set through setOnItemClickListener.
 */
package com.obribex.children.ui.classroom;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.commons.entity.response.KnowResponseBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mingle.headsUp.R;

import java.util.List;

public class ClassBannerAdapter extends RecyclerView.Adapter {
    private int currentIndex = 0;
    private final Context context;
    /**
     * Held by reference, not copied. An empty list makes getItemCount return 0, so the modulo in
     * bindBanner is only reached when the size is above zero.
     */
    private List<KnowResponseBean.BannerVOsBean> banners;
    /**
     * Optional: while it is null, item clicks are ignored.
     */
    private OnItemClickListener itemClickListener;

    public ClassBannerAdapter(Context context, List<KnowResponseBean.BannerVOsBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    public BannerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_banner, parent, false);
        BannerViewHolder holder = new BannerViewHolder(v);
        return holder;
    }

    public void bindBanner(BannerViewHolder holder, int position) {
        // Wraps the huge adapter position onto the list. With 3 banners, position 7 gives 7 % 3 =
        // 1, so the second banner's mediaUrl is shown.
        Uri uri = Uri.parse(banners.get(position % banners.size()).mediaUrl);
        holder.image.setImageURI(uri);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBanner((BannerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    // Effectively endless so the banner can loop; positions wrap around the list.
    @Override
    public int getItemCount() {
        return banners.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int pos);
    }
    class BannerViewHolder extends RecyclerView.ViewHolder{
        SimpleDraweeView image;

        public BannerViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView)itemView.findViewById(R.id.banner_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null) {
                        // Wraps the layout position the same way as bindBanner, so the listener
                        // gets an index into banners. For example, position 5 with 2 banners
                        // reports 1.
                        int position = getLayoutPosition() % banners.size();
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
    }
}
