/*
 * Lists selectable options under a header title, with an optional footer for adding options the
 * user types in. Tapping an item flips its select flag, redraws that row and drives the supplied
 * Handler: message 2 is sent at once and message 1 is rescheduled two seconds later, so the caller
 * gets one delayed message after a burst of taps. The footer opens a text dialog, and a non-blank
 * entry is appended as an already selected option carrying CUSTOM_CODE.
 */
package com.obribex.child.ui.adapter.record;

import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.EditTextDialog;
import com.facebook.drawee.view.SimpleDraweeView;

public class RecordSelectAdapter extends EBRecyclerViewAdapter<OptionBean, RecordSelectAdapter.ViewHolder> {

    /**
     * Stored as the code of options added through the footer dialog, so they can be told apart
     * from options that came with the data.
     */
    public static final String CUSTOM_CODE = "0x2048";

    /**
     * Receives message 2 on every toggle and a debounced message 1, so it must be non-null before
     * any item is tapped.
     */
    Handler mUpdateHandler;

    private String headerText;

    public RecordSelectAdapter(Context context, Handler updateHandler, String headerText, boolean hasFooter) {
        super(context, true, hasFooter, false);
        this.mUpdateHandler = updateHandler;
        this.headerText = headerText;
    }

    @Override
    public AddViewHolder createFooter(ViewGroup parent) {
        return new AddViewHolder(mInflater.inflate(R.layout.layout_symptom_footer, parent, false));
    }

    @Override
    public HeaderViewHolder createHeader(ViewGroup parent) {
        return new HeaderViewHolder(mInflater.inflate(R.layout.layout_symptom_header, parent, false));
    }

    @Override
    public void bindHeader(EBRecyclerViewAdapter.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.tvTitle.setText(headerText);
        }
    }


    @Override
    public void bindFooterViewHolder(FooterViewHolder holder) {

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final EditTextDialog inquiryStreamDialog = new EditTextDialog(context);
                inquiryStreamDialog.setTitle("添加其它诱发因素");
                inquiryStreamDialog.setInputPrice(" ");
                inquiryStreamDialog.setInputType(InputType.TYPE_CLASS_TEXT);
                inquiryStreamDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The typed text is read from the clicked view's tag and trimmed, so input
                        // of only spaces counts as empty and adds nothing.
                        String name = ((String) v.getTag()).trim();
                        if (!TextUtils.isEmpty(name)) {
                            OptionBean optionBean = new OptionBean();
                            optionBean.select=true;
                            optionBean.name = name;
                            optionBean.code = CUSTOM_CODE;
                            // Inserting at the current size appends, so the new option appears
                            // after all existing ones.
                            getData().add(getData().size(),optionBean);
                            notifyDataSetChanged();
                        }
                    }
                });
                inquiryStreamDialog.show();
            }
        });
    }

    @Override
    public ViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.layout_symptom_item, parent, false));
    }

    @Override
    public void ebBindViewHolder(final ViewHolder holder, int position) {
        final OptionBean optionBean = getItem(position);
        holder.tvName.setText(optionBean.name);
        // Options without an icon URL show a letter tile instead, with the first character of the
        // name on a background chosen by the selection; for example, the name "Fever" gives "F".
        if (TextUtils.isEmpty(optionBean.iconUrl)) {
            holder.simpleDraweeView.setVisibility(View.GONE);
            holder.tvImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(optionBean.name)) {
                holder.tvImage.setText(optionBean.name.substring(0, 1));
            }
            holder.tvImage.setBackgroundResource(optionBean.select ? R.drawable.bg_symptom_other_s : R.drawable.bg_symptom_other_d);
        } else {
            holder.simpleDraweeView.setVisibility(View.VISIBLE);
            holder.tvImage.setVisibility(View.GONE);
            // The selection state picks the image by suffix: an iconUrl of "a/b" loads
            // "a/b-selected.png" when selected and "a/b-unselected.png" otherwise.
            ImagePipelineConfigFactory.disPlay(holder.simpleDraweeView,optionBean.select ? optionBean.iconUrl+"-selected.png" : optionBean.iconUrl+"-unselected.png");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionBean.select = !optionBean.select;
                // getAdapterPosition is used because the position captured at bind time can be
                // stale after later data changes.
                notifyItemChanged(holder.getAdapterPosition());
                mUpdateHandler.sendEmptyMessage(2);
                // Removing the pending message 1 before posting it again means taps at 0 s and 1.5
                // s yield a single message 1 at 3.5 s.
                mUpdateHandler.removeMessages(1);
                mUpdateHandler.sendEmptyMessageDelayed(1,2000);
            }
        });
    }

    public class ViewHolder extends EBRecyclerViewAdapter.ViewHolder {

        SimpleDraweeView simpleDraweeView;
        TextView tvName;
        TextView tvImage;

        public ViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvImage = (TextView) itemView.findViewById(R.id.tv_image);
        }
    }

    public class HeaderViewHolder extends EBRecyclerViewAdapter.ViewHolder {
        TextView tvTitle;

        public HeaderViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public class AddViewHolder extends FooterViewHolder {

        TextView tvName;

        public AddViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
