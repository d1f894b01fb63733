/*
 * Shows stores in a RecyclerView, one row per store, with a name, a picture, an address and a call
 * button. The list passed to the constructor is read directly by getItemCount and
 * onBindViewHolder. The only other state is the context, used to inflate rows and to start the
 * dialer.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.entity.healthTeacher.ImecanHealthTeacherListBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ImecanStoreAdapter extends RecyclerView.Adapter<ImecanStoreAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Assigned as given, so any change the caller makes to this list shows only after a notify
     * call on this adapter.
     */
    private ArrayList<ImecanHealthTeacherListBean.Store> mStores;
    private LayoutInflater mLayoutInflater;

    public ImecanStoreAdapter(Context context, ArrayList<ImecanHealthTeacherListBean.Store> stores) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        this.mStores = stores;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(this.mLayoutInflater.inflate(R.layout.item_imecan_store_child, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The store is captured as final so that the call button's listener reads this row's
        // telephone number when tapped.
        final ImecanHealthTeacherListBean.Store store = mStores.get(position);
        // Each field is written only when non-empty. Otherwise the view is cleared.
        if (!TextUtils.isEmpty(store.getStoreName())) {
            holder.tv_store_name.setText(store.getStoreName());
        } else {
            holder.tv_store_name.setText("");
        }
        if (!TextUtils.isEmpty(store.getStorePicUrl())) {
            ImagePipelineConfigFactory.disPlays(holder.sdf_store_image, store.getStorePicUrl(), R.drawable.bg_ebebeb, R.drawable.bg_ebebeb);
        } else {
            // A null URI clears the picture, so a recycled row shows none instead of the previous
            // store's.
            holder.sdf_store_image.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(store.getStoreAddress())) {
            holder.tv_store_address.setText(store.getStoreAddress());
        } else {
            holder.tv_store_address.setText("");
        }
        if (!TextUtils.isEmpty(store.getTelephone1())) {
            holder.iv_store_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The action set here is replaced by ACTION_DIAL two lines below. A tap
                    // therefore opens the dialer with the number filled in. The tel: URI carries
                    // the number.
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + store.getTelephone1()));
                    intent.setAction(Intent.ACTION_DIAL);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Removing the listener on rows without a number stops a recycled row from dialing the
            // previous store.
            holder.iv_store_call.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list given to the constructor throws here.
        return mStores.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_store_name)
        TextView tv_store_name;
        @BindView(R.id.sdf_store_image)
        SimpleDraweeView sdf_store_image;
        @BindView(R.id.tv_store_address)
        TextView tv_store_address;
        @BindView(R.id.iv_store_call)
        ImageView iv_store_call;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
