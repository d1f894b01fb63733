/*
 * Feeds system messages to a RecyclerView and picks one of three row layouts per message in
 * getItemViewType. A message with msgType 12 and status -1 gets accept and refuse buttons, and one
 * with msgType 12 and status 0, 1 or 2 gets a single gray status button. Every other message uses
 * the plain layout that the base class builds through createNormal and bindNormal.
 * onCreateViewHolder and onBindViewHolder both dispatch on that same view type, which is what
 * keeps the holder casts in the bind methods valid. An accept or refuse tap confirms through the
 * hosting SystemMessagesActivity, sends the choice through MessageApi and, on success, updates the
 * item's status so its row changes to the status layout.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.SystemMessagesActivity;
import com.obribex.commons.api.MessageApi;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.database.EBSystemCache;
import com.obribex.commons.entity.BusinessOperationModle;
import com.obribex.commons.util.DateUtil;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SystemMessagesAapter extends RecyclerArrayAdapter<EBSystemCache, SystemMessagesAapter.ViewHolder> {

    /**
     * View type for a referral already decided (msgType 12 with status 0, 1 or 2); it is bound by
     * bindHandleReferral with the item_system_messages_hasrequest layout.
     */
    private static final int TYPE_REFERRAL_HANDLE = 13;//转诊处理
    /**
     * View type for an undecided referral (msgType 12 with status -1); its layout carries both the
     * accept and refuse buttons.
     */
    private static final int TYPE_REFERRAL = 12;//转诊
    /**
     * Sends the accept or refuse decision for a referral; it is supplied by the caller and used
     * only inside the click handlers.
     */
    MessageApi mMessageApi;


    public SystemMessagesAapter(Context context, MessageApi messageApi) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mMessageApi = messageApi;
        // With the footer flag on, the base class asks createFooter for the list_footer row.
        setHasFooter(true);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two referral types are built here; any other view type, including Normal, falls
        // through to the base class.
        if (viewType == TYPE_REFERRAL) {
            return new ReferralViewHolder(mInflater.inflate(R.layout.item_system_messages_hasbt, parent, false));
        } else if (viewType == TYPE_REFERRAL_HANDLE) {
            return new ReferralHandleViewHolder(mInflater.inflate(R.layout.item_system_messages_hasrequest, parent, false));

        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // This dispatch must match onCreateViewHolder, because bindReferral and bindHandleReferral
        // cast the holder to the subclass built for that type.
        if (getItemViewType(position) == TYPE_REFERRAL) {
            bindReferral(holder, position);
        } else if (getItemViewType(position) == TYPE_REFERRAL_HANDLE)
            bindHandleReferral(holder, position);
        else {
            super.onBindViewHolder(holder, position);
        }

    }

    @Override
    public ViewHolder createFooter(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    /**
     * Shows the settled decision as text on a gray button and clears its listener so the button
     * does nothing when tapped; only status 0, 1 and 2 are routed here, and each has a case.
     */
    public void bindHandleReferral(ViewHolder holder, final int position) {
        final EBSystemCache item = getItem(position);
        ReferralHandleViewHolder referralHolder = (ReferralHandleViewHolder) holder;
        referralHolder.tv_title.setText(item.getSysMsgTitle());
        referralHolder.tv_content.setText(item.getSysMsgContent().trim());
        referralHolder.tv_Time.setText(DateUtil.dealMessageCenterDate(item.getSendTime(), context));
        Integer status = item.getStatus();
        referralHolder.bt_access.setBackgroundResource(R.drawable.gray_corner);
        switch (status) {
            case 0:
                referralHolder.bt_access.setText("已拒绝");
                referralHolder.bt_access.setOnClickListener(null);
                break;
            case 1:
                referralHolder.bt_access.setText("已接受");
                referralHolder.bt_access.setOnClickListener(null);
                break;
            case 2:
                referralHolder.bt_access.setText("已关闭");
                referralHolder.bt_access.setOnClickListener(null);
                break;
        }


    }

    /**
     * Wires accept and refuse for an undecided referral; the view-type and msgType checks below
     * both pass for every holder routed here, because getItemViewType returns TYPE_REFERRAL only
     * for msgType 12.
     */
    public void bindReferral(ViewHolder holder, final int position) {
        final EBSystemCache dto = getItem(position);
        ReferralViewHolder referralHolder = (ReferralViewHolder) holder;
        referralHolder.tv_title.setText(dto.getSysMsgTitle());
        referralHolder.tv_content.setText(dto.getSysMsgContent().trim());
        referralHolder.tv_Time.setText(DateUtil.dealMessageCenterDate(dto.getSendTime(), context));
        final Integer msgType = dto.getMsgType();
        switch (getItemViewType(position)) {
            case TYPE_REFERRAL:
                if (msgType == 12) {
                    // One request object per bind is shared by both buttons, and each handler
                    // writes status just before sending: 1 for accept, 0 for refuse.
                    final BusinessOperationModle modle = new BusinessOperationModle();
                    modle.sysMsgId = dto.getSysMsgId();
                    referralHolder.bt_access.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((SystemMessagesActivity) context).showDialog("您确定要接受转诊吗?", "提示",
                                    "确定", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            modle.status = 1;
                                            mMessageApi.setSystMessageBusinessOperation(modle, new
                                                    RpcServiceMassCallbackAdapter<String>(context) {
                                                        @Override
                                                        public void success(String data) {
                                                            // Setting status 1 makes getItemViewType return
                                                            // TYPE_REFERRAL_HANDLE, so after
                                                            // notifyDataSetChanged the row rebinds with the gray
                                                            // accepted button even before the activity's reload
                                                            // completes.
                                                            dto.setStatus(1);
                                                            ((SystemMessagesActivity) context).loadDataFromNet();
                                                            notifyDataSetChanged();

                                                        }

                                                        @Override
                                                        public void failed(String code, String content) {
                                                            // Failure handling is left to the callback adapter's
                                                            // default, and the item's status stays -1, so the
                                                            // buttons remain active.
                                                            super.failed(code, content);
                                                        }
                                                    });

                                        }
                                    }, null);
                        }
                    });
                    referralHolder.bt_refuse.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ((SystemMessagesActivity) context).showDialog("您确定要拒绝吗?", "提示",
                                    "确定", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            modle.status = 0;
                                            mMessageApi.setSystMessageBusinessOperation(modle, new
                                                    RpcServiceMassCallbackAdapter<String>(context) {
                                                        @Override
                                                        public void success(String data) {
                                                            // Status 0 moves the row to TYPE_REFERRAL_HANDLE,
                                                            // where bindHandleReferral shows it as rejected.
                                                            dto.setStatus(0);
                                                            ((SystemMessagesActivity) context).loadDataFromNet();
                                                            notifyDataSetChanged();

                                                        }

                                                        @Override
                                                        public void failed(String code, String content) {
                                                            super.failed(code, content);
                                                        }
                                                    });

                                        }
                                    }, null);
                        }
                    });
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void bindNormal(ViewHolder holder, int position) {
        final EBSystemCache item = getItem(position);
        holder.tv_title.setText(item.getSysMsgTitle());
        holder.tv_content.setText(item.getSysMsgContent().trim());
        holder.tv_Time.setText(DateUtil.dealMessageCenterDate(item.getSendTime(), context));
        // Clearing the row listener keeps a recycled view from carrying a handler from an earlier
        // bind.
        holder.itemView.setOnClickListener(null);
    }

    @Override
    public ViewHolder createNormal(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_system_messages, parent, false));
    }

    /**
     * Holder shared by every layout in this adapter, including the footer and no-data rows; if a
     * layout lacks one of these ids, findViewById leaves that field null.
     */
    public class ViewHolder extends RecyclerArrayAdapter.ViewHolder {

        TextView tv_title;
        TextView tv_Time;
        TextView tv_content;

        public ViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_Time = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holder for undecided referrals; the layout must contain bt_access and bt_refuse.
     */
    public class ReferralViewHolder extends ViewHolder {
        Button bt_access;
        Button bt_refuse;

        public ReferralViewHolder(View view) {
            super(view);
            bt_access = (Button) view.findViewById(R.id.bt_access);
            bt_refuse = (Button) view.findViewById(R.id.bt_refuse);
        }
    }

    /**
     * Holder for decided referrals; only the single status button is looked up.
     */
    public class ReferralHandleViewHolder extends ViewHolder {
        Button bt_access;

        public ReferralHandleViewHolder(View view) {
            super(view);
            bt_access = (Button) view.findViewById(R.id.bt_access);
        }
    }


    @Override
    public int getItemCount() {
        // The count comes from the base class's data count alone.
        return super.getDataCount();
    }


    @Override
    public ViewHolder createNoDate(ViewGroup parent) {
        // Row shown by the base class when the list has no data.
        return new ViewHolder(mInflater.inflate(R.layout.item_recyclerview_nodata, parent, false));
    }

    @Override
    public ViewHolder createHeader(ViewGroup parent) {
        // This class never turns the header flag on, so no header row is requested from here.
        return null;
    }


    @Override
    public int getItemViewType(int position) {
        // Positions are used directly as data indexes. For example, an item with msgType 12 and
        // status -1 gives TYPE_REFERRAL, while one with status 1 gives TYPE_REFERRAL_HANDLE.
        EBSystemCache item = getItem(position);
        Integer msgType = item.getMsgType();
        if (msgType == 12 && item.getStatus() == -1)
            return TYPE_REFERRAL;
        else if (msgType == 12 && (item.getStatus() == 0 || item.getStatus() == 1 || item.getStatus() == 2)) {
            return TYPE_REFERRAL_HANDLE;
        }
        // Everything else returns Normal, including msgType 12 with a status outside -1..2. The
        // base class creates and binds that type.
        return Normal;
    }


    /**
     * Merges a new batch into the held list: any held item whose sysMsgId matches an incoming one
     * is removed first, so a re-fetched message replaces its old copy instead of appearing twice.
     * For example, held A,B plus incoming B,C leaves A, the new B and C, which are then sorted.
     * The incoming list is returned as given.
     */
    public List<EBSystemCache> addRemovalDatas(List<EBSystemCache> datas) {
        List<EBSystemCache> data = getData();

        final int size = datas.size();
        // Removing through the iterator lets the list shrink during the loop, and the break stops
        // after the first match for each held item.
        for (Iterator<EBSystemCache> iterator = data.iterator(); iterator.hasNext(); ) {
            String sysMsgId = iterator.next().getSysMsgId();
            for (int i = 0; i < size; i++) {
                if (sysMsgId.equals(datas.get(i).getSysMsgId())) {
                    iterator.remove();
                    break;
                }
            }

        }
        getData().addAll(datas);
        // Sorting uses EBSystemCache's natural ordering, so the merged items are reordered rather
        // than left with the new batch at the end.
        Collections.sort(getData());
        notifyDataSetChanged();
        return datas;
    }
}
