/*
 * Lists system messages, each row showing a title, trimmed content and a send time formatted by
 * DateUtil. The adapter is created with a footer enabled, and it inflates holders for normal rows,
 * the footer and the empty-data case. getItemViewType reports the same value for every position.
 * New messages are added through mergeMessages, which drops incoming ones already present by id,
 * appends the rest, sorts the whole list and redraws it.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.commons.database.EBSystemCache;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.mass.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SystemMessagesAapter extends RecyclerArrayAdapter<EBSystemCache> {

    public SystemMessagesAapter(Context context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        setHasFooter(true);
    }

    @Override
    public RecyclerView.ViewHolder createNormal(ViewGroup parent) {
        return createNormalViewHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder createFooter(ViewGroup parent) {
        return createFooterViewHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder createNoDate(ViewGroup parent) {
        return createNoDataViewHolder(parent);
    }

    @Override
    public RecyclerView.ViewHolder createHeader(ViewGroup parent) {
        return createHeaderViewHolder(parent);
    }

    public ViewHolder createNormalViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_system_messages, parent, false));
    }

    public ViewHolder createFooterViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.list_footer, parent, false));
    }

    public ViewHolder createNoDataViewHolder(ViewGroup parent) {
        return new ViewHolder(mInflater.inflate(R.layout.item_recyclerview_nodata, parent, false));
    }

    public ViewHolder createHeaderViewHolder(ViewGroup parent) {
        return null;
    }

    @Override
    public void bindNormal(RecyclerView.ViewHolder holder, int position) {
        bindMessage((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Reports the count from getDataCount rather than from the superclass's getItemCount.
        return super.getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        return 1002;
    }

    public void bindMessage(ViewHolder holder, int position) {
        EBSystemCache message = getItem(position);
        holder.titleView.setText(message.getSysMsgTitle());
        // getSysMsgContent must not return null here, since trim is called on it directly.
        holder.contentView.setText(message.getSysMsgContent().trim());
        holder.timeView.setText(DateUtil.dealMessageCenterDate(message.getSendTime(), context));
    }

    /**
     * Filters the incoming list in place through its iterator. The caller's list therefore loses
     * its duplicates, and the same object comes back holding only the new messages. Ids are
     * compared only with messages present before the merge, so two incoming messages sharing an id
     * are both added. For example, with current ids A and B and incoming B and C, the returned
     * list is [C] and the data becomes A, B and C in sorted order. A null incoming id throws
     * NullPointerException from equals.
     */
    public List<EBSystemCache> mergeMessages(List<EBSystemCache> messages) {
        List<EBSystemCache> currentMessages = getData();
        // The size is captured before addAll, so the id scan covers only the messages that already
        // existed.
        int currentSize = currentMessages.size();
        Iterator<EBSystemCache> iterator = messages.iterator();
        while (iterator.hasNext()) {
            EBSystemCache message = iterator.next();
            String newId = message.getSysMsgId();
            for (int i = 0; i < currentSize; i++) {
                String oldId = currentMessages.get(i).getSysMsgId();
                if (newId.equals(oldId)) {
                    iterator.remove();
                    break;
                }
            }
        }
        getData().addAll(messages);
        // The order comes from EBSystemCache's own compareTo. The whole list is re-sorted on every
        // merge, which is why notifyDataSetChanged redraws every row rather than only the added
        // ones.
        Collections.sort(getData());
        notifyDataSetChanged();
        return messages;
    }

    public class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView titleView, contentView, timeView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
