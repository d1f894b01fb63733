package com.obribex.commons.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.widget.itr.EBLoadMore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * A list built of sections (RecyclerViewItem), each one row or one row per element of its data.
 * It also pages: onRefresh asks the EBLoadMore for page 1, scrollBottom for the next page while
 * the last one was full. The first section with data is the main one, which addMore extends; the
 * adapter's own footer, no-data and network-error sections show the paging state.
 */
public class EBRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** View types of the adapter's own sections, apart from the types sections use. */
    private static final int TYPE_FOOTER = -2;
    private static final int TYPE_NO_DATA = -3;
    private static final int TYPE_NET_ERROR = -4;

    protected Context context;
    private List<? extends RecyclerViewItem> items = new ArrayList<>();
    private EBLoadMore loadMore;
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean refresh;
    private boolean loading;
    private boolean loadError;
    private boolean hasMore = true;

    public EBRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setLoadingMore(EBLoadMore loadMore) {
        this.loadMore = loadMore;
    }

    /** Reloads from page 1. */
    public void onRefresh() {
        pageNo = 1;
        refresh = true;
        loadError = false;
        load();
    }

    /** At the end of the list: asks for the next page unless one is loading or none is left. */
    public void scrollBottom() {
        if (loading || !hasMore || refresh) {
            return;
        }
        pageNo++;
        loadError = false;
        load();
        notifyDataSetChanged();
    }

    private void load() {
        loading = true;
        if (loadMore != null) {
            loadMore.loadMore();
        }
    }

    /** Shows these sections (RecyclerViewItems) in place of the current ones; ends a refresh. */
    @SuppressWarnings("unchecked")
    public void dealData(List<?> items) {
        this.items = (List<? extends RecyclerViewItem>) items;
        List<?> main = getMainDate();
        hasMore = main != null && main.size() >= pageSize;
        refresh = false;
        loading = false;
        notifyDataSetChanged();
    }

    public void dealData(RecyclerViewItem item) {
        dealData(Collections.singletonList(item));
    }

    /** Redraws after the main data was changed in place. */
    public void dealData() {
        notifyDataSetChanged();
    }

    /** Appends a further page to the main section. */
    @SuppressWarnings("unchecked")
    public void addMore(List data) {
        List main = getMainDate();
        if (main != null && data != null) {
            main.addAll(data);
        }
        hasMore = data != null && data.size() >= pageSize;
        loading = false;
        notifyDataSetChanged();
    }

    /** The data of the first section that has data, or null. */
    public List<?> getMainDate() {
        for (RecyclerViewItem item : items) {
            if (item.getList() != null) {
                return item.getList();
            }
        }
        return null;
    }

    /** A further page failed: the footer offers to load it again. */
    public void LoadError() {
        loading = false;
        loadError = true;
        pageNo--;
        notifyDataSetChanged();
    }

    /**
     * A request failed. A refresh, or a list of no more than one page, is replaced by the
     * network-error section; otherwise only the further page failed.
     */
    public void dealError(PtrFrameLayout ptrFrameLayout, RecyclerView recyclerView) {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
        if (refresh || getItemCount() <= pageSize) {
            dealData(getNetError());
        } else {
            LoadError();
        }
    }

    public boolean isRefresh() {
        return refresh;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    /** The last row: loading, failed (tap to retry), all loaded, or more to come. */
    public RecyclerViewItem getFooter() {
        return new RecyclerViewHeaderItem() {
            @Override
            public int getLayout() {
                return R.layout.list_footer;
            }

            @Override
            public int getItemType() {
                return TYPE_FOOTER;
            }

            @Override
            public void bindView(Context context, View itemView, Object data, int position, boolean isLast, RecyclerView.Adapter adapter) {
                bindFooter(itemView);
            }
        };
    }

    public RecyclerViewItem getNoData() {
        return new RecyclerViewHeaderItem() {
            @Override
            public int getLayout() {
                return R.layout.list_nodata;
            }

            @Override
            public int getItemType() {
                return TYPE_NO_DATA;
            }

            @Override
            public void bindView(Context context, View itemView, Object data, int position, boolean isLast, RecyclerView.Adapter adapter) {
                ((TextView) itemView.findViewById(R.id.textView)).setText(R.string.list_no_data);
                itemView.setOnClickListener(null);
            }
        };
    }

    /** Shown when loading failed; a tap reloads. */
    public RecyclerViewItem getNetError() {
        return new RecyclerViewHeaderItem() {
            @Override
            public int getLayout() {
                return R.layout.list_nodata;
            }

            @Override
            public int getItemType() {
                return TYPE_NET_ERROR;
            }

            @Override
            public void bindView(Context context, View itemView, Object data, int position, boolean isLast, RecyclerView.Adapter adapter) {
                ((TextView) itemView.findViewById(R.id.textView)).setText(R.string.list_net_error);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefresh();
                    }
                });
            }
        };
    }

    private void bindFooter(View itemView) {
        TextView footer = (TextView) itemView.findViewById(R.id.txtFooter);
        itemView.findViewById(R.id.progressBarfooter).setVisibility(loading ? View.VISIBLE : View.GONE);
        itemView.setOnClickListener(null);
        if (loading) {
            footer.setText(R.string.list_loading);
        } else if (loadError) {
            footer.setText(R.string.list_load_retry);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollBottom();
                }
            });
        } else if (hasMore) {
            footer.setText(R.string.list_load_more);
        } else {
            footer.setText(R.string.list_load_all);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerViewItem item : items) {
            count += item.getCount();
        }
        return count;
    }

    /** The section holding an adapter position; index[0] is set to the row's index in it. */
    protected RecyclerViewItem itemAt(int position, int[] index) {
        for (RecyclerViewItem item : items) {
            if (position < item.getCount()) {
                index[0] = position;
                return item;
            }
            position -= item.getCount();
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        return itemAt(position, new int[1]).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = 0;
        for (RecyclerViewItem item : items) {
            if (item.getItemType() == viewType) {
                layout = item.getLayout();
                break;
            }
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] index = new int[1];
        RecyclerViewItem item = itemAt(position, index);
        item.bindView(context, holder.itemView, item.getData(index[0]), index[0], index[0] == item.getCount() - 1, this);
    }
}
