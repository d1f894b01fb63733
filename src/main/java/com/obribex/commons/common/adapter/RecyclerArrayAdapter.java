package com.obribex.commons.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.R;
import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over an array of items, with an optional header row before them, an optional
 * footer row after them and a no-data row shown instead of the items when there are none.
 * Subclasses make and bind each kind of row (createNormal and bindNormal for the items); positions
 * handed to getItem and the bind methods are adapter positions, so the header counts as position
 * 0. Subclasses set context and mInflater in their constructors.
 */
public abstract class RecyclerArrayAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** View types; subclasses that override getItemViewType return the same codes. */
    public static final int Header = 1000;
    public static final int NoDate = 1001;
    public static final int Normal = 1002;
    public static final int Footer = 1003;

    public Context context;
    public LayoutInflater mInflater;

    protected boolean hasHeader = false;
    protected boolean hasFooter = false;
    /** Whether the default no-data row shows its text; a subclass's createNoDate replaces it. */
    protected boolean hasNoDate = true;

    private ArrayList<T> items = new ArrayList<T>();
    private String footerStr;
    private OnItemClickListener onFooterClickListener;

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public void setHasNoDate(boolean hasNoDate) {
        this.hasNoDate = hasNoDate;
    }

    /** The footer row's text (txtFooter of list_footer) in place of its loading text and spinner. */
    public void setFooterStr(String footerStr) {
        this.footerStr = footerStr;
    }

    /** A tap on the footer row; position is the footer's adapter position. */
    public void setOnFooterClickLitener(OnItemClickListener listener) {
        this.onFooterClickListener = listener;
    }

    /**
     * With items: header (if any), the items, footer (if any). Without: header (if any) and the
     * no-data row. Example: 10 items with header and footer give 12 rows; none give 2. A subclass
     * that types its rows itself (its own getItemViewType) gets no no-data row: its rows are items.
     */
    @Override
    public int getItemCount() {
        if (getDataCount() == 0) {
            return (hasHeader ? 1 : 0) + (typesOwnRows() ? 0 : 1);
        }
        return getDataCount() + (hasHeader ? 1 : 0) + (hasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader && position == 0) {
            return Header;
        }
        if (getDataCount() == 0) {
            return NoDate;
        }
        if (hasFooter && position == getItemCount() - 1) {
            return Footer;
        }
        return Normal;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case Header:
                return createHeader(parent);
            case NoDate:
                return createNoDate(parent);
            case Footer:
                return createFooter(parent);
            default:
                return createNormal(parent);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        switch (getItemViewType(position)) {
            case Header:
                bindHeader(holder, position);
                break;
            case NoDate:
                bindNoDate(holder, position);
                break;
            case Footer:
                bindFooterRow(holder.itemView, position);
                bindFooter(holder, position);
                break;
            default:
                bindNormal(holder, position);
                break;
        }
    }

    public VH createNormal(ViewGroup parent) {
        return null;
    }

    public void bindNormal(VH holder, int position) {
    }

    /** A subclass that sets a header makes its row here. */
    public VH createHeader(ViewGroup parent) {
        return null;
    }

    public void bindHeader(VH holder, int position) {
    }

    /** The default footer tells that more rows load when the list is scrolled to its end. */
    @SuppressWarnings("unchecked")
    public VH createFooter(ViewGroup parent) {
        return (VH) new ViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    public void bindFooter(VH holder, int position) {
    }

    private void bindFooterRow(final View footer, final int position) {
        View text = footer.findViewById(R.id.txtFooter);
        if (footerStr != null && text instanceof TextView) {
            ((TextView) text).setText(footerStr);
            View spinner = footer.findViewById(R.id.progressBarfooter);
            if (spinner != null) {
                spinner.setVisibility(View.GONE);
            }
        }
        if (onFooterClickListener != null) {
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFooterClickListener.onItemClick(footer, position);
                }
            });
        }
    }

    /** The default no-data row shows "暂无数据", or nothing when hasNoDate is off. */
    @SuppressWarnings("unchecked")
    public VH createNoDate(ViewGroup parent) {
        return (VH) new ViewHolder(hasNoDate ? mInflater.inflate(R.layout.list_nodata, parent, false) : new View(parent.getContext()));
    }

    public void bindNoDate(VH holder, int position) {
    }

    private boolean typesOwnRows() {
        try {
            return getClass().getMethod("getItemViewType", int.class).getDeclaringClass() != RecyclerArrayAdapter.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    public int getDataCount() {
        return items.size();
    }

    /** The item at an adapter position, or null for the header, footer and no-data rows. */
    public T getItem(int position) {
        return checkObject(items, position - (hasHeader ? 1 : 0));
    }

    public ArrayList<T> getData() {
        return items;
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> collection) {
        if (collection != null) {
            items.addAll(collection);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /** Removes the item at a data index (not counting the header). */
    public void remove(T item) {
        int index = items.indexOf(item);
        if (index >= 0) {
            removeByIndex(index);
        }
    }

    public void removeByIndex(int index) {
        items.remove(index);
        if (items.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(index + (hasHeader ? 1 : 0));
        }
    }

    /** The element at i, or null for a null list or an index out of range. */
    protected <M> M checkObject(List<M> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
