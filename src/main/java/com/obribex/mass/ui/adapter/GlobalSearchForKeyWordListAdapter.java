/*
 * Flattens one global keyword search result into a single RecyclerView list of doctors,
 * encyclopedia entries and news, with sticky section headers. setData rebuilds the item list and
 * appends a synthetic footer bean after a section when fewer entries came back than that section's
 * reported total. Each bean's type field then serves as the view type, which picks the layout and
 * holder class. With footers folded onto their section's type, the same field also serves as the
 * header id. Every row and footer click first records the current keyword in the host activity's
 * search history, then opens a detail or list screen.
 */
package com.obribex.mass.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.tools.JsonUtils;
import com.obribex.commons.tools.LogManager;
import com.obribex.commons.tools.RegUtil;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.mass.R;
import com.obribex.mass.ui.activity.DiseaseDetailActivity;
import com.obribex.mass.ui.activity.DoctorNewDetailsActivity;
import com.obribex.mass.ui.activity.DoctorSearchForKeyWordActivity;
import com.obribex.mass.ui.activity.EncyclopediaActivity;
import com.obribex.mass.ui.activity.GlobalSearchForKeyWordActivity;
import com.obribex.mass.ui.activity.NewsActivity;
import com.obribex.mass.ui.activity.NewsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchForKeyWordListAdapter extends RecyclerView.Adapter implements View.OnClickListener, StickyRecyclerHeadersAdapter {

    private OnItemClickListener itemClickListener;

    /**
     * Mixed list of result beans and synthetic footers in display order (doctors, encyclopedia,
     * news); every bind and header method indexes into it by adapter position.
     */
    ArrayList<NoteBean.BaseBean> items;
    NoteBean searchResult;
    private GlobalSearchForKeyWordActivity activity;
    private LayoutInflater inflater;
    /**
     * Keyword of the current result; it is handed to the doctor keyword search screen and written
     * to search history on any click.
     */
    private String keyWord;

    /**
     * Part of the sticky-header contract; it delegates to createDefaultViewHolder, which returns
     * null.
     */
    @Override
    public RecyclerView.ViewHolder getView(ViewGroup parent, int paramInt) {
        return createDefaultViewHolder(parent, paramInt);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders are created by createHeaderViewHolder as HeaderViewHolder, a ViewHolder
        // subclass, so this cast holds.
        bindHeaderViewHolder((ViewHolder) holder,position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long paramInt) {
        return createHeaderViewHolder(parent,paramInt);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent,viewType);
    }

    /**
     * The context must be a GlobalSearchForKeyWordActivity, or the cast throws ClassCastException;
     * the activity is used to start screens, load images and reach the history adapter.
     */
    public GlobalSearchForKeyWordListAdapter(Context context) {
        items = new ArrayList<>();
        this.activity = (GlobalSearchForKeyWordActivity) context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list, so searchResult must not be null. Example: 3 doctors with
     * doctorSearchNumbers 12, 2 encyclopedia entries, and 5 news with infoSearchNumbers 5 give 11
     * items. That is 3 doctors, a 10089 footer, 2 entries and 5 news, with no news footer because
     * 5 is not less than 5.
     */
    public void setData(NoteBean searchResult, String keyWord) {
        this.keyWord = keyWord;
        this.searchResult = searchResult;
        // Clearing first keeps beans and footers of a previous search out of the new list.
        items.clear();
        if(searchResult.doctorSearchs != null){
            items.addAll(searchResult.doctorSearchs);
            if(searchResult.doctorSearchs.size()<searchResult.doctorSearchNumbers){
                // footer "more doctors"
                NoteBean.BaseBean foot = new NoteBean.BaseBean();
                foot.type = 10089;
                items.add(foot);
            }
        }

        // Encyclopedia results are appended without a count check, so no footer follows them.
        if(searchResult.encyclopediaSearchs != null){
            items.addAll(searchResult.encyclopediaSearchs);
        }
        if(searchResult.infoSearchs != null){
            items.addAll(searchResult.infoSearchs);
            if(searchResult.infoSearchs.size()<searchResult.infoSearchNumbers) {
                // footer "more news"
                NoteBean.BaseBean foot = new NoteBean.BaseBean();
                foot.type = 10100;
                items.add(foot);
            }
        }
        // A full refresh, because the positions of every section can shift with a new result.
        notifyDataSetChanged();

    }
    @Override
    public int getItemViewType(int position) {
        // The bean's own type field is the view type, so each bean and footer must carry one of
        // the codes handled in createItemViewHolder.
        return items.get(position).type;
    }

    /**
     * Maps a view type to a layout and holder class. Encyclopedia and news rows share
     * item_news_layout but get distinct holder classes, so bindItemViewHolder can route them.
     * Types outside these cases return null.
     */
    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        switch (viewType) {
            // footers
            case 10089:
            case 10090:
            case 10100:
                View v =inflater.inflate(R.layout.item_foot_globalsearch,parent,false);
                viewHolder = new ViewFootHolder(v);
                break;
            // doctor item
            case 10086:
                View v2 =inflater.inflate(R.layout.doctor_list_item,parent,false);
                viewHolder = new ViewDoctorHolder(v2);
                break;
            // news item
            case 10088:
                View v3 =inflater.inflate(R.layout.item_news_layout,parent,false);
                viewHolder = new ViewDoctorInfoHolder(v3);
                break;
            // encyclopedia item
            case 10087:
                View v4 =inflater.inflate(R.layout.item_news_layout,parent,false);
                viewHolder = new ViewEncyclopediaHolder(v4);
                break;
            default:
                break;
        }
        return viewHolder;
    }

    /**
     * Routes by holder class rather than by view type; each holder class is built for exactly one
     * group of type codes in createItemViewHolder.
     */
    public void bindItemViewHolder(ViewHolder holder, int position) {
        if(holder instanceof ViewDoctorHolder){
            bindDoctorHolder(holder,position);
        }else if(holder instanceof ViewFootHolder){
            bindFootHolder(holder,position);
        }else if(holder instanceof ViewEncyclopediaHolder){
            bindEncyclopediaHolder(holder,position);
        }else if(holder instanceof ViewDoctorInfoHolder){
            bindDoctorInfoHolder(holder,position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The item at this position must be a DoctorSearchsBean, which holds when its view type was
     * 10086. Text fields go through Html.fromHtml so markup in the strings is rendered, and null
     * fields become empty text.
     */
    private void bindDoctorHolder(ViewHolder holder, int position ){
        final ViewDoctorHolder h = (ViewDoctorHolder)holder;
        final NoteBean.DoctorSearchsBean b = (NoteBean.DoctorSearchsBean) items.get(position);
        /** 设置姓名*/
        String doctorName = b.doctorName;
        h.nameView.setText(doctorName != null?Html.fromHtml(doctorName):"");
        /** 设置临床级别*/
        String clinicLeverName = b.clinicLevel;
        h.clinicLevelView.setText(clinicLeverName != null?Html.fromHtml(clinicLeverName):"");
        String hospitalName = b.hospitalName;
        h.hospitalView.setText(hospitalName != null?Html.fromHtml(hospitalName):"");
        /** 设置专长*/
        String expert = b.doctorLabel;
        if(!TextUtils.isEmpty(expert)){
            h.expertView.setVisibility(View.VISIBLE);
            // Concatenating with a String turns the parsed Spanned into plain text, so only the
            // tag-stripped text follows the prefix.
            h.expertView.setText("擅长："+Html.fromHtml(expert));
        }else{
            h.expertView.setVisibility(View.GONE);
        }
        /** 设置搜索结果*/
        String keyword = b.keyword;
        if(!TextUtils.isEmpty(keyword)){
            h.keywordView.setVisibility(View.VISIBLE);
            String subss=keyword.replace("&&","");
            h.keywordView.setText(Html.fromHtml(subss));
        }else{
            h.keywordView.setVisibility(View.GONE);
        }

        /** 设置照片*/
        String headUrl  = b.headUrl;
        // An empty URL falls back to the bundled placeholder image, which also replaces any avatar
        // left on a recycled row.
        if(!TextUtils.isEmpty(headUrl)){
            ImageLoadManager.getInstance(activity).loadAvatarImage(h.doctorImageView, headUrl);
        }else{
            h.doctorImageView.setImageResource(R.drawable.userhead_none);
        }
        h.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSearchHistory();
             // Only the id is set on the DTO; the detail screen receives it serialized under the
             // "doctor" key.
             DoctorDTO dto = new DoctorDTO();
                dto.setId(b.doctorId);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("doctor", dto);
                intent.setClass(activity, DoctorNewDetailsActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Sets the label and click target by the footer's type code. 10089 opens the doctor keyword
     * search with the current keyword, 10090 opens the encyclopedia screen with a null argument,
     * and 10100 opens the news list.
     */
    private void bindFootHolder(ViewHolder holder, int position ){
        ViewFootHolder h =(ViewFootHolder)holder;
        int type = items.get(position).type;
        switch(type){
            case 10089:
                h.footText.setText("查看更多医生");
                h.footLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSearchHistory();
                        DoctorSearchForKeyWordActivity.start(activity,keyWord);
                    }
                });
                break;
            case 10090:
                h.footText.setText("查看更多百科");
                h.footLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSearchHistory();
                        EncyclopediaActivity.startEncyclopediaActivity(activity,null);
                    }
                });
                break;
            case 10100:
                h.footText.setText("查看更多咨询");
                h.footLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveSearchHistory();
                        activity.startActivity(new Intent(activity, NewsActivity.class));
                    }
                });
                break;
            default:
                break;
        }

    }
    /**
     * Binds an encyclopedia bean, with sickBrf as the body and sick as the title, both
     * HTML-parsed. It shows the second title view that news rows hide, since both share one
     * layout.
     */
    private void bindEncyclopediaHolder(ViewHolder holder, int position) {
        final ViewEncyclopediaHolder vh = (ViewEncyclopediaHolder)holder;
        final NoteBean.EncyclopediaSearchBean b = (NoteBean.EncyclopediaSearchBean)items.get(position);
        String sickBrt = b.sickBrf;
        vh.contentView.setText(sickBrt !=null?Html.fromHtml(sickBrt):"");
        String sick=b.sick;
        vh.titleView.setText(sick !=null?Html.fromHtml(sick):"");
        vh.secondTitleView.setVisibility(View.VISIBLE);
        String icon=b.mediaUrl;
        ImageLoadManager.getInstance(activity).disPlayAvatar(vh.iconView, icon);
        vh.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSearchHistory();
                Bundle bundle = new Bundle();
                DiseaseBean diseaseBean = new DiseaseBean();
                // The detail screen gets a new DiseaseBean holding only the name (passed through
                // RegUtil.getFontText) and the id, under "BUNDLE_SERIALIZABLE".
                diseaseBean.sick = RegUtil.getFontText(b.sick);
                diseaseBean.sickId=b.sickId;
                bundle.putSerializable("BUNDLE_SERIALIZABLE", diseaseBean);
                Intent intent = new Intent(activity, DiseaseDetailActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });


    }
    /**
     * Binds a news bean into the shared news layout, with summary as the body and title as the
     * title, and hides the second title. A click hands detailUrl to NewsDetailsActivity under
     * "BUNDLE_SERIALIZABLE".
     */
    private void bindDoctorInfoHolder(ViewHolder holder, int position) {
       final ViewDoctorInfoHolder vh = (ViewDoctorInfoHolder)holder;
        final NoteBean.InfoSearchBean b = (NoteBean.InfoSearchBean)items.get(position);
        String sickBrt = b.summary;
        vh.contentView.setText(sickBrt !=null?Html.fromHtml(sickBrt):"");
        String sick=b.title;
        vh.titleView.setText(sick !=null?Html.fromHtml(sick):"");
        vh.secondTitleView.setVisibility(View.GONE);
        String icon=b.mediaUrl;
        ImageLoadManager.getInstance(activity).disPlayAvatar(vh.iconView, icon);
        vh.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSearchHistory();
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_SERIALIZABLE", b.detailUrl);
                Intent intent = new Intent(activity, NewsDetailsActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * The header id is the section's item type, so all rows of a section share one header.
     * Example: a 10089 footer maps to 10086 and stays under the doctor header; 10090 maps to 10087
     * and 10100 maps to 10088.
     */
    @Override
    public long getHeaderId(int position) {
        int type = items.get(position).type;
        // footers share the header of their section
        if(type ==  10089 ){
            type = 10086;
        }else if(type == 10090 ){
            type = 10087;
        }else if(type ==  10100 ){
            type = 10088;
        }
        return type;
    }


    /**
     * Every section uses the same header layout; the id argument is ignored and the title is set
     * later in bindHeaderViewHolder.
     */
    public ViewHolder createHeaderViewHolder(ViewGroup parent, long paramInt){
        View v = inflater.inflate(R.layout.itemhead_globalsearchforkeyword, parent, false);
        return new HeaderViewHolder(v);
    }

    /**
     * The title is chosen by the type at this position: 10086 gives the doctor title and 10087 the
     * encyclopedia title. Any other type, footer codes included, gives the news title.
     */
    public void bindHeaderViewHolder(ViewHolder holder, int position){
        HeaderViewHolder h = (HeaderViewHolder)holder;
        int type = items.get(position).type;
        if(type == 10086 ){
            h.titleView.setText("相关医生");
        } else if(type == 10087 ) {
            h.titleView.setText("相关百科");
        }else{
            h.titleView.setText("相关资讯");
        }
    }
    /**
     * Always returns null; only getView calls it.
     */
    public ViewHolder createDefaultViewHolder(ViewGroup parent, int paramInt){
        return null;
    }
    /**
     * Common base for every holder in this adapter, which lets the binding methods cast any
     * RecyclerView holder to it.
     */
    public class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    class HeaderViewHolder extends ViewHolder{
        TextView titleView;
        HeaderViewHolder(View view){
            super(view);
            titleView = (TextView) view.findViewById(R.id.txtTitle);
        }
    }
    /**
     * Required by View.OnClickListener; rows and footers use their own listeners, set at bind
     * time.
     */
    @Override
    public void onClick(View v) {

    }
    /**
     * 保存搜索历史
     */
    private void saveSearchHistory() {

        // Empty keywords are not saved. The list is read from the activity's history adapter and
        // checked for an exact match. Only a new keyword is appended; the list is then written
        // back to the adapter and cached as JSON under the key "GlobalSearchForKeyWordActivity".
        if (!TextUtils.isEmpty(keyWord)) {
            SearchHisAdapter adapter = activity.getHisAdapter();
            List<String> mSearchHistory = adapter.getHistoryList();
            // A null list from the adapter is replaced by an empty one, so the keyword can still
            // be added.
            if (mSearchHistory == null) {
                mSearchHistory = new ArrayList<>();
            }
            boolean isExist = false;
            if (!mSearchHistory.isEmpty()) {
                for (String s : mSearchHistory) {
                    // The match uses case-sensitive equals; a duplicate leaves the history, the
                    // adapter and the cache untouched.
                    if (s.equals(keyWord)) {
                        isExist = true;
                        break;
                    }
                }
            }
            if (!isExist) {
                int size = mSearchHistory.size();
                // With exactly 10 entries, the oldest entry at index 0 is dropped and the new
                // keyword appended, leaving 10. A longer list keeps its length.
                if (size < 10) {
                    mSearchHistory.add(keyWord);
                } else if (size >= 10) {
                    mSearchHistory.remove(0);
                    mSearchHistory.add(keyWord);
                }
                // The updated list is set on the adapter before its refresh, and then serialized
                // for the cache.
                adapter.setHistoryList(mSearchHistory);
                adapter.notifyDataSetChanged();
                String objectToJson = JsonUtils.objectToJson(mSearchHistory);
                LogManager.e("DoctorSearchActivity", "objectToJson----->" + objectToJson);
                TaskManager.getInstance(activity).saveCacheStr("GlobalSearchForKeyWordActivity", objectToJson);
            }
        }
    }

    public class ViewDoctorHolder extends ViewHolder{
        TextView nameView,clinicLevelView,otherLevelView,hospitalView,expertView,keywordView;
        ImageView doctorImageView;
        LinearLayout itemLayout;
        public ViewDoctorHolder( View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txtName);
            clinicLevelView = (TextView) itemView.findViewById(R.id.txtClinicLevel);
            otherLevelView = (TextView) itemView.findViewById(R.id.txtOtherLevel);
            hospitalView = (TextView) itemView.findViewById(R.id.hospitalName);
            expertView = (TextView) itemView.findViewById(R.id.expert);
            keywordView = (TextView) itemView.findViewById(R.id.txtKeyWord);

            doctorImageView = (ImageView) itemView.findViewById(R.id.imageDoctor);
            // itemLayout is the click target for the whole doctor row.
            itemLayout = (LinearLayout) itemView.findViewById(R.id.id_item_doctorList);
        }
    }

    /**
     * Footer row: footLayout takes the click and footText shows the label.
     */
    public class ViewFootHolder extends ViewHolder{
       LinearLayout footLayout;
        TextView footText;
        public ViewFootHolder( View itemView) {
            super(itemView);
            footLayout = (LinearLayout) itemView.findViewById(R.id.layout_foot);
            footText = (TextView) itemView.findViewById(R.id.txtFooter);
        }
    }


    /**
     * Same view ids as ViewDoctorInfoHolder; the separate class only tells bindItemViewHolder
     * which binder to call.
     */
    public class ViewEncyclopediaHolder extends ViewHolder{
        TextView titleView,contentView,secondTitleView;
        ImageView iconView;
        RelativeLayout itemLayout;
        public ViewEncyclopediaHolder( View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.news_icon_iv);
            titleView = (TextView) itemView.findViewById(R.id.news_title_tv);
            secondTitleView = (TextView) itemView.findViewById(R.id.news_secendtitle_tv);
            contentView = (TextView) itemView.findViewById(R.id.news_content_tv);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.news_item_rl);
        }
    }

    public class ViewDoctorInfoHolder extends ViewHolder{
        TextView titleView,contentView, secondTitleView;
        ImageView iconView;
        RelativeLayout itemLayout;
        public ViewDoctorInfoHolder( View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.news_icon_iv);
            titleView = (TextView) itemView.findViewById(R.id.news_title_tv);
            secondTitleView = (TextView) itemView.findViewById(R.id.news_secendtitle_tv);
            contentView = (TextView) itemView.findViewById(R.id.news_content_tv);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.news_item_rl);
        }
    }

}
