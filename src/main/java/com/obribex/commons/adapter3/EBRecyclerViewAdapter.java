/*
 * Drives a paged RecyclerView list with optional header, footer and empty-state rows. getItemCount
 * and getItemViewType map adapter positions onto the item list: a header at position 0, a footer
 * at the end, or, while the list is empty, a single no-data row plus a header when getHeaderObj is
 * non-null. Paging runs as a loop in which loadMore or refresh asks the Loading callback for a
 * page, and the caller answers through onReqSuccess or onFailed. Those calls set the isLoading,
 * isLastData and isFailed flags that the footer and no-data rows are drawn from.
 */
package com.obribex.commons.adapter3;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.common.adapter.RVViewHolder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * <b>使用方法</b><br>
 * 1、继承adapter关联对象<br>
 * 2、重写方法（1）ebCreateViewHolder（2）ebBindViewHolder<br>
 * 3、创建adapter对象，并调用adapter.setPtrFrameLayout()和adapter.setLoading，refresh()<br>
 * 4、请求失败时调用adapter.onFailed(boolean)，请求成功，调用adapter.onReqSuccess(collection, true/false)<br>
 * 5、若要显示Header或footer,则调用对应的构造方法EBRecyclerViewAdapter ,特殊设置，可能还要重写其他方法<br>
 */
public abstract class EBRecyclerViewAdapter<M, VH> extends RecyclerView.Adapter<EBRecyclerViewAdapter.ViewHolder> {

    public Context context;

    /**
     * View-type codes shared by getItemViewType and both switch statements; the values only need
     * to differ from one another.
     */
    private static final int NoDate = 1001;
    public static final int Header = 1000;
    public static final int Normal = 1002;
    private static final int Footer = 1003;

    /**
     * setItems may replace this with the caller's own list, and getData returns it directly, so
     * changes made outside show up without a notify.
     */
    private ArrayList<M> items = new ArrayList<M>();
    public boolean hasHeader = false;
    private boolean hasFooter = false;
    private boolean hasNoDate = false;
    public LayoutInflater mInflater;
    /**
     * onReqSuccess(data, isRefresh) treats any response shorter than this as the last page, so
     * with the default every response smaller than Integer.MAX_VALUE ends paging.
     */
    public int pageSize = Integer.MAX_VALUE;
    /**
     * 第一页从0开始还是从1开始
     */

    protected int firstPageNo = 0;
    /**
     * 要请求加载的第几页
     */
    public int pageNo = firstPageNo;


    /**
     * Set by hasMore before a page request and cleared by onReqSuccess and onFailed; while true
     * the footer shows only its progress bar.
     */
    private boolean isLoading = false;
    /**
     * Once true, hasMore returns false and the footer stops offering loadMore.
     */
    private boolean isLastData = false;
    /**
     * Recomputed on every getItemCount call; getItemViewType reads this cached value, so it is
     * only current once getItemCount has run after a list change.
     */
    public boolean isEmpty = true;

    /**
     * Once set by onFailed it stays true until the next onReqSuccess, and while set hasMore leaves
     * pageNo alone so a retry asks for the same page.
     */
    private boolean isFailed = false;



    public EBRecyclerViewAdapter(Context context) {
        this.context = context;
        this.hasHeader = false;
        this.hasFooter = false;
        this.hasNoDate = false;
        mInflater = LayoutInflater.from(context);
    }

    public EBRecyclerViewAdapter(Context context, boolean hasHeader, boolean hasFooter, boolean hasNoDate) {
        this.context = context;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        this.hasNoDate = hasNoDate;
        mInflater = LayoutInflater.from(context);
    }

    public EBRecyclerViewAdapter(Context context, boolean hasHeader, boolean hasFooter, boolean hasNoDate, int pageSize) {
        this.context = context;
        this.hasHeader = hasHeader;
        this.hasFooter = hasFooter;
        this.hasNoDate = hasNoDate;
        this.pageSize = pageSize;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Subclasses return non-null to keep a header row while the list is empty; hasHeader alone
     * only affects the non-empty layout.
     */
    public Object getHeaderObj() {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with hasHeader, hasFooter and 5 items: the count is 7, position 0 is Header, 6
        // is Footer and 1 to 5 are Normal. With no items the count is 1 or 2 and no footer
        // appears.
        if (isEmpty) {
            //当页面无数据时，判断第一个元素是不是Header，如果有header return Header，否则return noDate
            if (getHeaderObj() != null && position == 0) {
                return Header;
            }
            return NoDate;
        }
        if (hasHeader && position == 0) {
            return Header;
        }
        if (position == getItemCount() - 1 && hasFooter) {
            return Footer;
        }
        return Normal;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        switch (viewType) {
        //如果有Header类型，默认都会返回一个ViewHolder，继承ViewHolder可自定义不要实现
        case Header:
            viewHolder = createHeader(parent);
            break;
        case Normal:
            viewHolder = ebCreateViewHolder(parent, viewType);
            break;
        case Footer:
            viewHolder = createFooter(parent);
            break;
        case NoDate:
            viewHolder = createNoDate(parent);
            break;
        default:
            viewHolder = new ViewHolder(new View(context));
            break;
        }

        return viewHolder;
    }

    public ViewHolder createHeader(ViewGroup parent) {
        // The default only logs a stack trace and returns a blank row, so an adapter that shows a
        // header must override this.
        new Exception("Must be implemented createHeader").printStackTrace();
        return new ViewHolder(new View(context));
    }

    public ViewHolder createNoDate(ViewGroup parent) {
        // With hasNoDate false a bare View comes back, which is why onBindViewHolder checks
        // hasNoDate before casting to NoDataViewHolder.
        return hasNoDate ? new EBRecyclerViewAdapter.NoDataViewHolder(mInflater.inflate(R.layout.list_nodata, parent, false))
                : new EBRecyclerViewAdapter.ViewHolder(new View(context));
    }


    public ViewHolder createFooter(ViewGroup parent) {
        return new EBRecyclerViewAdapter.FooterViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
        case Header:
            bindHeader(holder, position);
            break;
        case Normal:
            // The position still includes the header offset; getItem(position) maps it to the data
            // item.
            ebBindViewHolder((VH) holder, position);
            break;
        case NoDate:
            if (hasNoDate) {
                bindNoDateViewHolder((NoDataViewHolder) holder);
            }
            break;
        case Footer:
            // The instanceof check lets an overridden createFooter return another holder type
            // without a cast failure.
            if (holder instanceof EBRecyclerViewAdapter.FooterViewHolder) {
                bindFooterViewHolder((EBRecyclerViewAdapter.FooterViewHolder) holder);
            }
            break;
        default:
            break;
        }

    }

    public void bindFooterViewHolder(EBRecyclerViewAdapter.FooterViewHolder holder) {
        if (isLoading) {
            holder.tvFooter.setVisibility(View.GONE);
            holder.pb.setVisibility(View.VISIBLE);
        } else {
            holder.tvFooter.setVisibility(View.VISIBLE);
            holder.pb.setVisibility(View.GONE);
        }
        if (isLastData) {
            holder.tvFooter.setText("已经加载全部");
            holder.tvFooter.setOnClickListener(null);
        } else {
            if (isFailed) {
                holder.tvFooter.setText("点击重试");
            } else {
                holder.tvFooter.setText("加载更多");
            }
            // Tapping the footer runs loadMore, which goes through hasMore again, so after a
            // failure the same pageNo is requested.
            holder.tvFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadMore();
                }
            });
        }
    }

    public abstract void ebBindViewHolder(VH holder, int position);

    public void bindNoDateViewHolder(NoDataViewHolder holder) {
        if (isLoading) {
            holder.textView.setText("正在加载");
        } else {
            holder.textView.setText("无数据");
        }
    }

    public void bindHeader(ViewHolder holder, int position) {


    }

    public abstract ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType);



    public int getDataCount() { return items == null ? 0 : items.size(); }

    @Override
    public int getItemCount() {
        isEmpty = items == null || items.isEmpty();
        if (isEmpty) {
            return getHeaderObj() == null ? 1 : 2;
        } else {
            return getDataCount() + (hasFooter ? 1 : 0) + (hasHeader ? 1 : 0);

        }
    }


    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    public void add(M item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int index, M item) {
        // Inserting into an empty list swaps the placeholder row for data rows, so a full refresh
        // is reported then.
        boolean wasEmpty = isEmpty();
        items.add(index, item);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            // Example with a header: inserting at index 2 into a list that now holds 5 items
            // reports an insert at adapter position 3 and a change over 5 - 2 = 3 rows, the
            // shifted items.
            notifyItemInserted(index + (hasHeader ? 1 : 0));
            notifyItemRangeChanged(index + (hasHeader ? 1 : 0), getDataCount() - index);
        }
    }

    public void addAll(Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public void addAll(int index, Collection<? extends M> collection) {
        if (collection != null) {
            items.addAll(index, collection);
        }
        notifyDataSetChanged();
    }

    public void addAll(M... elements) {
        addAll(Arrays.asList(elements));
    }

    public void setItems(ArrayList<M> items) {
        if (items != null) {
            // Keeps the caller's list itself rather than a copy; a null argument clears the
            // current list instead.
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Replace all elements of the list with the given collection, if it is not null.
     */
    public void clearAndAddAll(Collection<? extends M> collection){
        // A null collection leaves the list unchanged and sends no notification.
        if(collection!=null) {
            items.clear();
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    public void remove(M item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public void removeByIndex(int index) {
        items.remove(index);
        // When the last item goes, the no-data row replaces it, so a single removal notice would
        // not match the new count.
        if (isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(index + (hasHeader ? 1 : 0));
        }
    }

    /**
     * Its type parameter is separate from the class's M; a null list or out-of-range index gives
     * null instead of an exception.
     */
    protected <M> M checkObject(List<M> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }


    public M getItem(int position) {
        // Null for the header row, the footer row and an empty list; otherwise the header offset
        // is subtracted, so with a header position 1 is items index 0. With 5 items, header and
        // footer, position 6 equals 5 + 1 and gives null.
        return (hasHeader && position == 0) || getDataCount() == 0 ? null :
                hasFooter && position == getDataCount() + (hasHeader ? 1 : 0)
                        ? null :
                        items.get(position - (hasHeader ? 1 : 0));
    }

    public ArrayList<M> getData() {
        return items;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when it moves.
        return position;
    }


    /**
     * 数据加载失败，或refresh失败
     */
    public void onFailed(boolean isRefresh) {
        // isFailed is set for a failed page load, or for a failed refresh only while the list is
        // empty; a failed refresh over existing data leaves it as it was.
        isLoading = false;
        if (!isRefresh || isEmpty()) {
            isFailed = true;
        }
        if (isRefresh) {
            refreshComplete();
        }
        notifyDataSetChanged();
    }


    public void onReqSuccess(int totalCount, Collection<? extends M> data, boolean isRefresh) {

        isFailed = false;
        // Here the last-page decision compares the loaded item count with totalCount.
        int loaded = (isRefresh ? 0 : getDataCount()) + (data == null ? 0 : data.size());
        isLastData = loaded >= totalCount;
        // A refresh rewinds pageNo to firstPageNo and empties the list before the new data is
        // appended.
        if (isRefresh) {
            refreshComplete();
            pageNo = firstPageNo;
            clear();
        }
        isLoading = false;
        addAll(data);
    }

    /**
     * onReqSuccess,adapter是否正在加载，是否是最后一页
     * 请求成功，修改footer状态
     *
     * @param data 数据
     */
    public void onReqSuccess(Collection<? extends M> data, boolean isRefresh) {
        isFailed = false;
        // Example: pageSize 10 and 7 received sets isLastData; exactly 10 keeps it false, so one
        // more request follows that may come back empty.
        if (data == null || data.size() < pageSize) {
            isLastData = true;
        } else {
            isLastData = false;
        }
        if (isRefresh) {
            refreshComplete();
            pageNo = firstPageNo;
            clear();
        }
        isLoading = false;
        addAll(data);
    }


    PtrFrameLayout ptrFrameLayout;

    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }

    private void refreshComplete() {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
    }

    public static class FooterViewHolder extends EBRecyclerViewAdapter.ViewHolder {
        public TextView tvFooter;
        ProgressBar pb;

        public FooterViewHolder(View view) {
            super(view);
            tvFooter = (TextView) view.findViewById(R.id.txtFooter);
            pb = (ProgressBar) view.findViewById(R.id.progressBarfooter);
        }
    }

    public static class NoDataViewHolder extends EBRecyclerViewAdapter.ViewHolder {
        TextView textView;

        public NoDataViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.textView);
        }
    }

    public static class ViewHolder extends RVViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * 加载下一页
     */
    public void loadMore() {
        // hasMore advances pageNo unless the last attempt failed, and that new value is requested.
        // Example: after a refresh pageNo is 0, so the first loadMore asks for page 1.
        if (hasMore() && mLoading != null) {
            mLoading.loadMore(pageNo, pageSize, false);
        }
    }

    public void refresh() {
        if (mLoading != null) {
            // Requests firstPageNo with isRefresh true and leaves pageNo untouched; onReqSuccess
            // or onFailed with isRefresh true completes it.
            mLoading.loadMore(firstPageNo, pageSize, true);
        }
    }

    public boolean hasMore() {
        //加载失败时不增加页码，重试时请求同一页
        if (!isFailed) {
            pageNo++;
        }
        // Marking loading and notifying switches the footer to its progress bar before the request
        // goes out.
        if (!isLastData) {
            isLoading = true;
            notifyDataSetChanged();
        }
        return !isLastData;
    }

    protected Loading mLoading;

    public void setLoading(Loading loading) {
        mLoading = loading;
    }

    /**
     * isLoading is only cleared again when the implementer answers through onReqSuccess or
     * onFailed.
     */
    public interface Loading {
        void loadMore(int pageNo, int pageSize, boolean isRefresh);
    }


    public static class HeaderViewHolder extends ViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }
    }
}
