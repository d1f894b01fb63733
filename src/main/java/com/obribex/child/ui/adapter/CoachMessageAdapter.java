package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.commons.database.SessionInfo;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.manager.LoginManager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come in three kinds. Which kind sits where depends on login state and on how many sessions
 * are loaded, as worked out in getItemCount and getItemViewType.
 */
public class CoachMessageAdapter extends RecyclerView.Adapter<CoachMessageAdapter.ViewHolder> {
    private static final int TYPE_NORMAL = 1;//会话
    private static final int TYPE_LOGIN_ADD = 2;//添加教练
    private static final int TYPE_CUSTOM_SERVICE_UNLOGIN = 3;//未登录客服
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<SessionInfo> mSessionInfos = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public CoachMessageAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public CoachMessageAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All three row kinds share one layout; they differ only in what onBindViewHolder writes
        // into it.
        return new CoachMessageAdapter.ViewHolder(mLayoutInflater.inflate(R.layout.item_new_imecan_coach, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final int type = getItemViewType(position);
        if (type == TYPE_NORMAL) {
            // Safe only because TYPE_NORMAL is returned just for positions below the session
            // count.
            final SessionInfo sessionInfo = mSessionInfos.get(position);
            // Session type 35 always shows the fixed 米能客服 name and helper avatar; its sender name
            // and head URL are ignored.
            if (sessionInfo.getSessionType() == 35) {
                viewHolder.mTvImecanName.setText("米能客服");
                ImagePipelineConfigFactory.disDefaultPlayAvatar(viewHolder.mImecanHeaderIv, R.drawable.imecan_helper);
            } else {
                if (!TextUtils.isEmpty(sessionInfo.getSenderName())) {
                    viewHolder.mTvImecanName.setText(sessionInfo.getSenderName());
                }
                if (!TextUtils.isEmpty(sessionInfo.getSenderHeadUrl())) {
                    ImagePipelineConfigFactory.disPlays(viewHolder.mImecanHeaderIv, sessionInfo.getSenderHeadUrl(),
                            R.drawable.doctor_def_avatar,
                            R.drawable.doctor_def_avatar);
                } else {
                    ImagePipelineConfigFactory.disDefaultPlayAvatar(viewHolder.mImecanHeaderIv,
                            R.drawable.doctor_def_avatar);
                }
            }
            // The badge is hidden for zero or negative counts. Counts above 99 are capped, e.g. 7
            // shows "7" and 150 shows "99+".
            viewHolder.mTvMsgBadger.setVisibility(sessionInfo.getUnReadNum() > 0 ? View.VISIBLE : View.GONE);
            if (sessionInfo.getUnReadNum() > 0) {
                viewHolder.mTvMsgBadger.setText(sessionInfo.getUnReadNum() > 99 ? "99+" : (sessionInfo.getUnReadNum() + ""));
            }
            // A listener set after rows are bound has no effect on them until they are bound
            // again.
            if (mOnItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is captured at bind time, so it is the row index from that
                        // bind.
                        mOnItemClickListener.onNormalClick(sessionInfo, position);
                    }
                });
            }
        } else if (type == TYPE_LOGIN_ADD) {
            viewHolder.mTvImecanName.setText("添加教练");
            ImagePipelineConfigFactory.disDefaultPlayAvatar(viewHolder.mImecanHeaderIv, R.drawable.icon_new_imecan_add);
            viewHolder.mTvMsgBadger.setVisibility(View.GONE);
            if (mOnItemClickListener != null) {
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListener.onAddClick();
                    }
                });
            }
        } else if (type == TYPE_CUSTOM_SERVICE_UNLOGIN) {
            viewHolder.mTvImecanName.setText("米能客服");
            ImagePipelineConfigFactory.disDefaultPlayAvatar(viewHolder.mImecanHeaderIv, R.drawable.imecan_helper);
            viewHolder.mTvMsgBadger.setVisibility(View.GONE);

            if(mOnItemClickListener != null){
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onLoginClick();
                    }
                });
            }
        }
    }

    /**
     * The entries are copied into the adapter's own list, so later changes to the caller's list
     * are not shown. A null list fails in addAll.
     */
    public void setDatas(List<SessionInfo> sessionInfos) {
        mSessionInfos.clear();
        mSessionInfos.addAll(sessionInfos);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Logged in with 5 or more sessions, only sessions are shown and the add row is dropped.
        // For example, 5 sessions give 5 rows and 3 sessions give 4 rows.
        if(LoginManager.getInstance().isLogin()
                && mSessionInfos.size() >= 5){
            return mSessionInfos.size();
        }else{
            // Logged out, there are always exactly 2 rows, customer service then add, whatever
            // sessions are loaded.
            return LoginManager.getInstance().isLogin() ? mSessionInfos.size() + 1 : 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (!LoginManager.getInstance().isLogin()) {
            if(position == 0) {
                return TYPE_CUSTOM_SERVICE_UNLOGIN;
            }else{
                return TYPE_LOGIN_ADD;
            }
        } else {
            // The threshold 5 must match getItemCount, or the add row and a session would claim
            // the same position.
            if(mSessionInfos.size() < 5){
                if(position == getItemCount() - 1 ){
                    return TYPE_LOGIN_ADD;
                }
            }
            return TYPE_NORMAL;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imecan_header_iv)
        SimpleDraweeView mImecanHeaderIv;
        @BindView(R.id.tv_imecan_name)
        TextView mTvImecanName;
        @BindView(R.id.tv_msg_badger)
        TextView mTvMsgBadger;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated ViewHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onAddClick();
        void onLoginClick();
        void onNormalClick(SessionInfo sessionInfo, int position);
    }
}
