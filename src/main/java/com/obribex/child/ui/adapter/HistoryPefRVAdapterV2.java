/*
 * Shows a history list of PEF measurement records grouped under sticky headers. Each row paints
 * its date, estimated PEF value (with an "L/min" suffix) and level text in one colour picked from
 * the level string. Rows with the same headerId share a header. The header shows a date formatted
 * from optionalObject1 and, when present, a daily variation rate from optionalObject2. Records
 * enter through notifyDataChanged, which either replaces or appends, and row taps are forwarded
 * with the row's record to the listener set by setOnItemClickListener.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.child.R;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.PefMeasureDataBean;
import com.obribex.commons.listener.OnItemClickListener;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.commons.widget.zxshizhefei.mvc.IDataAdapter;

import java.util.ArrayList;
import java.util.Locale;

public class HistoryPefRVAdapterV2 extends RecyclerArrayAdapter<PefMeasureDataBean, RVViewHolder> implements StickyRecyclerHeadersAdapter<RVViewHolder>, IDataAdapter<ArrayList<PefMeasureDataBean>> {

    private LayoutInflater mInflater;
    /**
     * Backing list for rows and headers. notifyDataChanged adds records into it, and getData
     * returns this same list, so a caller that edits it must trigger a refresh.
     */
    private ArrayList<PefMeasureDataBean> mPefRecordBeans = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    private OnItemClickListener<PefMeasureDataBean> mMedicineBeanOnItemClickListener;

    public HistoryPefRVAdapterV2(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.mRecyclerView = recyclerView;
        mInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener<PefMeasureDataBean> mMedicineBeanOnItemClickListener) {
        this.mMedicineBeanOnItemClickListener = mMedicineBeanOnItemClickListener;
    }

    private int CONTROL_COLOR;
    private int UN_CONTROL_COLOR;
    private int PART_CONTROL_COLOR;

    private void initColorResource(Context context) {
        CONTROL_COLOR = context.getResources().getColor(R.color.control_color);
        UN_CONTROL_COLOR = context.getResources().getColor(R.color.un_control_color);
        PART_CONTROL_COLOR = context.getResources().getColor(R.color.partial_control_color);
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RVViewHolder(mInflater.inflate(R.layout.item_pef_record_2_2_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RVViewHolder holder, int position) {
        // Holders are reused, so the ripple animation is stopped before the row is bound to a new
        // record.
        holder.stopRippleAnimation(R.id.ripple_rrl);
        // If checkObject yields null, the text views are left untouched, but the separator and
        // click handling below still run.
        final PefMeasureDataBean pefRecordBean = checkObject(mPefRecordBeans, position);
        if (pefRecordBean != null) {
            // One colour is used for all three text views, so the whole row reads in the colour of
            // its level.
            int color = getTargetColor(pefRecordBean.level, context);
            holder.setTextViewText(R.id.pef_title_tv, pefRecordBean.date, color);
            holder.setTextViewText(R.id.pef_value_tv, pefRecordBean.estimatePEF + "L/min", color);
            holder.setTextViewText(R.id.pef_status_tv, pefRecordBean.level, color);
        }
        // Only the last row hides its bottom separator; with 5 records, position 4 hides it and
        // positions 0 to 3 show it.
        if (position == getItemCount() - 1) {
            holder.setViewVisible(R.id.bottom_line_view, View.GONE);
        } else {
            holder.setViewVisible(R.id.bottom_line_view, View.VISIBLE);
        }
        holder.setViewGoneOrVisible(R.id.edit_iv, true);
        // The listener captures the record resolved for this binding, so a tap reports the record
        // the row was showing, which may be null.
        holder.setOnClickListener(R.id.ripple_rrl, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMedicineBeanOnItemClickListener != null) {
                    mMedicineBeanOnItemClickListener.onItemClick(v, pefRecordBean);
                }
            }
        });
    }


    @Override
    public boolean isEmpty() {
        return mPefRecordBeans.isEmpty();
    }

    /**
     * Static, so other screens can reuse it. A null or empty level, the full-control string and
     * any unrecognised string all give control_color. Only the two other listed strings give
     * un_control_color or partial_control_color.
     */
    public static int getTargetColor(String level, Context context) {
        int color;
        if (TextUtils.isEmpty(level)) {
            color = context.getResources().getColor(R.color.control_color);
        } else {
            switch (level) {
                case "未控制":
                    color = context.getResources().getColor(R.color.un_control_color);
                    break;
                case "完全控制":
                    color = context.getResources().getColor(R.color.control_color);
                    break;
                case "部分控制":
                    color = context.getResources().getColor(R.color.partial_control_color);
                    break;
                default:
                    color = context.getResources().getColor(R.color.control_color);
                    break;
            }
        }
        return color;
    }

    @Override
    public void notifyDataChanged(ArrayList<PefMeasureDataBean> data, boolean isReload) {
        if (isReload) mPefRecordBeans.clear();
        mPefRecordBeans.addAll(data);
        notifyDataSetChanged();
        // Scrolling to position 0 only on reload keeps the scroll position when a page is
        // appended.
        if (isReload) mRecyclerView.scrollToPosition(0);
    }

    @Override
    public ArrayList<PefMeasureDataBean> getData() {
        return mPefRecordBeans;
    }

    @Override
    public RVViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    @Override
    public int getItemCount() {
        return mPefRecordBeans.size();
    }

    @Override
    public long getHeaderId(int position) {
        PefMeasureDataBean pefRecordBean = checkObject(mPefRecordBeans, position);
        return pefRecordBean == null ? -1L : pefRecordBean.headerId.intValue();
    }

    @Override
    public RVViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pef_record_title_layout, parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RVViewHolder viewholder, int position) {
        PefMeasureDataBean pefRecordBean = checkObject(mPefRecordBeans, position);
        if (pefRecordBean != null) {
            // When optionalObject1 is empty, the title is not set and keeps whatever text the
            // header view already had.
            if (!TextUtils.isEmpty(pefRecordBean.optionalObject1)) {
                viewholder.setTextViewText(R.id.pef_title_tv, DateUtil.transToM3D3Format(pefRecordBean.optionalObject1));
            }
            // A null rate hides the rate view. Otherwise the fraction is shown as a percentage
            // with two decimals, e.g. 0.1234 becomes 12.34 and is printed as "12.34%".
            boolean day_change_rate_flag = pefRecordBean.optionalObject2 == null;
            if (!day_change_rate_flag)
                viewholder.setTextViewText(R.id.day_change_rate_tv, String.format(Locale.getDefault(), "日变异率:%.2f%%", pefRecordBean.optionalObject2.floatValue() * 100.0F));
            viewholder.setViewVisible(R.id.day_change_rate_tv, day_change_rate_flag ? View.GONE : View.VISIBLE);
        }

        // The first header shows the time icon and hides its top line, and every later header does
        // the reverse, so the connecting line begins below the first header.
        if (position == 0) {
            viewholder.setViewVisible(R.id.time_iv, View.VISIBLE);
            viewholder.setViewVisible(R.id.top_line_view, View.GONE);
        } else {
            viewholder.setViewVisible(R.id.time_iv, View.GONE);
            viewholder.setViewVisible(R.id.top_line_view, View.VISIBLE);
        }
    }
}
