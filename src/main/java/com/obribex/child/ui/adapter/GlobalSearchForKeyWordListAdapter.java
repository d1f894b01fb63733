/*
 * Feeds a RecyclerView that shows either a list of past search words or a keyword search result
 * split into doctor, video, question, encyclopedia and news sections under sticky headers.
 * setNoteBean flattens the result bean into the single data list and appends a synthetic footer
 * item to a section when more results exist than were returned; setInputWordLists instead fills
 * that same list with plain history words. Each item's type field doubles as the view type, and
 * getHeaderId folds every footer type into its section's type so the footer stays under that
 * section's header. onCreateViewHolder picks a layout and holder class per type, and
 * onBindViewHolder routes by holder class to a bind method that fills the views and sets a click
 * listener opening a detail or list screen. The keyword and the result bean are stored in fields
 * read later during binding and on taps, so setNoteBean must run before the video row is bound.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.obribex.child.R;
import com.obribex.child.ui.activity.DiseaseDetailActivity;
import com.obribex.child.ui.activity.DoctorSearchActivityV2;
import com.obribex.child.ui.activity.EncyclopediaActivity;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.activity.NewsActivity;
import com.obribex.child.ui.activity.NewsDetailsActivity;
import com.obribex.child.ui.activity.PEVideoListActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchFragment;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.children.ui.hospitalize.doctor.GlobalSearchForKeyWordActivity;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.PatientEducationVideoBean;
import com.obribex.commons.entity.ShareInfoBean;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.NoteBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.util.RegUtil;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Serves both the item methods and the sticky-header methods from the same data list, so
 * getHeaderId and onBindHeaderViewHolder index exactly the positions the item methods use.
 */
public class GlobalSearchForKeyWordListAdapter extends RecyclerView.Adapter<GlobalSearchForKeyWordListAdapter.ViewHolder> implements View.OnClickListener, StickyRecyclerHeadersAdapter<GlobalSearchForKeyWordListAdapter.ViewHolder> {
    /**
     * Built once from the constructor's context and reused for most inflations.
     */
    private LayoutInflater mInflater;
    /**
     * Keyword from the latest setNoteBean call; footer listeners read this field when tapped
     * rather than when bound, so a tap uses whatever word was stored last.
     */
    private String keyWord;
    private Context context;
    /**
     * Kept because the video row is a single placeholder item with no video data of its own;
     * bindViewVideoHolder reads the videos from here.
     */
    NoteBean mNoteBean;
    /**
     * Only consulted by history-word taps when the context is none of the three activity classes
     * checked; stays null with the one-argument constructor.
     */
    DoctorSearchFragment doctorSearchFragment;

    /**
     * One flat list backing every position, holding server beans alongside synthetic BaseBean
     * markers that carry nothing but a type code.
     */
    ArrayList<NoteBean.BaseBean> data = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made through it reach the adapter but need a
     * separate notify call from the caller.
     */
    public ArrayList<NoteBean.BaseBean> getData() {
        return data;
    }

    /**
     * Delegates first so the context and inflater are set before the fragment is stored.
     */
    public GlobalSearchForKeyWordListAdapter(Context context, DoctorSearchFragment doctorSearchFragment) {
        this(context);
        this.doctorSearchFragment = doctorSearchFragment;
    }


    public GlobalSearchForKeyWordListAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all content with history words, wrapping each in a new InfoSearch; earlier search
     * results vanish from the list, but keyWord and mNoteBean keep their old values.
     * onBindViewHolder casts the item at a 10105 position to InfoSearch, the class built here.
     */
    public void setInputWordLists(@NonNull ArrayList<String> datas) {
        this.data.clear();
        for (String dat : datas) {
            NoteBean.InfoSearch infoSearch = new NoteBean.InfoSearch();
            infoSearch.searchInfo = dat;
            this.data.add(infoSearch);
        }
        // A full refresh is used because both the item count and every position's type may have
        // changed.
        this.notifyDataSetChanged();
    }

    public void clearInputWordLists() {
        this.data.clear();
        this.notifyDataSetChanged();
    }


    /**
     * Rebuilds the list in a fixed section order (doctors, video row, questions, encyclopedia,
     * news), so each section's items sit contiguously and their header ids run in one block.
     * mNoteBean must be non-null, as its fields are read at once. A section whose list is null is
     * skipped entirely, footer included.
     */
    public void setNoteBean(NoteBean mNoteBean, String keyWord) {
        this.keyWord = keyWord;
        this.mNoteBean = mNoteBean;
        data.clear();

        // Footer rule, e.g. 3 doctors returned with doctorSearchNumbers 10 gives doctor beans at
        // positions 0 to 2 and a 10089 marker at position 3; with doctorSearchNumbers 3 no marker
        // is added.
        if (mNoteBean.doctorSearchs != null) {
            data.addAll(mNoteBean.doctorSearchs);
            if (mNoteBean.doctorSearchs.size() < mNoteBean.doctorSearchNumbers) {
                // 添加一个加载更多
                NoteBean.BaseBean item = new NoteBean.BaseBean();
                item.type = 10089;
                data.add(item);
            }
        }

        // Videos are not added one per position: one 10101 marker stands for the whole row, which
        // bindViewVideoHolder fills from pevSearchs. The size check here guarantees that row
        // always has a first video to read.
        if (mNoteBean.pevSearchs != null && mNoteBean.pevSearchs.size() > 0) {
            NoteBean.BaseBean item = new NoteBean.BaseBean();
            item.type = 10101;
            data.add(item);

            // Compares the total against 2 instead of the list size because the row displays at
            // most two videos; e.g. 5 total adds a 10102 footer, 2 total adds none.
            if (mNoteBean.pevSearchNumbers > 2) {
                // 添加一个加载更多
                NoteBean.BaseBean item2 = new NoteBean.BaseBean();
                item2.type = 10102;
                data.add(item2);
            }
        }

        // Question results follow the same rule as doctors, with 10104 as their footer marker.
        if (mNoteBean.faqSearchs != null) {
            data.addAll(mNoteBean.faqSearchs);
            if (mNoteBean.faqSearchs.size() < mNoteBean.faqSearchNumbers) {
                // 添加一个加载更多
                NoteBean.BaseBean item = new NoteBean.BaseBean();
                item.type = 10104;
                data.add(item);
            }
        }

        if (mNoteBean.encyclopediaSearchs != null) {
            data.addAll(mNoteBean.encyclopediaSearchs);
            if (mNoteBean.encyclopediaSearchs.size() < mNoteBean.encyclopediaSearchNumbers) {
                // 添加一个加载更多
                NoteBean.BaseBean item = new NoteBean.BaseBean();
                item.type = 10090;
                data.add(item);
            }
        }

        // News results go last; their footer is 10100, which getHeaderId maps to 10088, the type
        // onCreateViewHolder gives to news rows.
        if (mNoteBean.infoSearchs != null) {
            data.addAll(mNoteBean.infoSearchs);
            if (mNoteBean.infoSearchs.size() < mNoteBean.infoSearchNumbers) {
                // 添加一个加载更多
                NoteBean.BaseBean item = new NoteBean.BaseBean();
                item.type = 10100;
                data.add(item);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * The bean's own type is returned unchanged, so both the types carried by server beans and the
     * marker codes set in setNoteBean are what onCreateViewHolder switches on.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }


    /**
     * The three types using item_news_layout get different holder classes because onBindViewHolder
     * routes by class, not by type; the five footer types share one layout and ViewFootHolder,
     * with the label set later in bindViewFootHolder. A type missing from the switch leaves view
     * null.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder view = null;
        switch (viewType) {
            // Inflated with attachToRoot false so the row gets the parent's layout params while
            // RecyclerView does the attaching.
            case 10101:
                View adView2 = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_shiping_layout, parent, false);
                view = new ViewVideoHolder(adView2);
                break;
            case 10086: {
                View viewGroup2 = mInflater.inflate(R.layout.item_doctor_intro_layout, parent, false);
                view = new ViewDoctorHolder(viewGroup2);
            }
            break;
            //faqsearch
            case 10103:
                View InfoView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.item_news_layout, parent, false);
                view = new ViewQuestionInfoHolder(InfoView);
                break;
            case 10087:
                View vieEn = mInflater.inflate(R.layout.item_news_layout, parent, false);
                view = new ViewEncyclopediaHolder(vieEn);
                break;
            case 10088:
                View viewInfo = mInflater.inflate(R.layout.item_news_layout, parent, false);
                view = new ViewDoctorInfoHolder(viewInfo);
                break;
            case 10089: {
                View viewFoot = mInflater.inflate(R.layout.item_foot_globalsearch, parent, false);
                view = new ViewFootHolder(viewFoot);
            }
            break;
            case 10100: {
                View viewFoot = mInflater.inflate(R.layout.item_foot_globalsearch, parent, false);
                view = new ViewFootHolder(viewFoot);
            }
            break;
            case 10102: {
                View viewFoot = mInflater.inflate(R.layout.item_foot_globalsearch, parent, false);
                view = new ViewFootHolder(viewFoot);
            }
            break;
            case 10104: {
                View viewFoot = mInflater.inflate(R.layout.item_foot_globalsearch, parent, false);
                view = new ViewFootHolder(viewFoot);
            }
            break;
            case 10090: {
                View viewFoot = mInflater.inflate(R.layout.item_foot_globalsearch, parent, false);
                view = new ViewFootHolder(viewFoot);
            }
            break;
            // History words get the bare base ViewHolder; since no subclass marks them,
            // onBindViewHolder recognises them by type instead.
            case 10105: {
                View viewFoot = mInflater.inflate(R.layout.item_searchhis_view, parent, false);
                view = new ViewHolder(viewFoot);
            }
            break;
        }
        return view;
    }

    /**
     * The holder subclasses are disjoint, so at most one instanceof branch matches; the base
     * ViewHolder used for history words matches none and falls through to the type check.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (holder instanceof ViewDoctorHolder) {
            bindViewDoctorHolder(holder, position);
        } else if (holder instanceof ViewFootHolder) {
            bindViewFootHolder(holder, position);
        } else if (holder instanceof ViewEncyclopediaHolder) {
            bindViewEncyclopediaHolder(holder, position);
        } else if (holder instanceof ViewDoctorInfoHolder) {
            bindViewDoctorInfoHolder(holder, position);
        } else if (holder instanceof ViewQuestionInfoHolder) {
            bindViewQuestionInfoHolder(holder, position);
        } else if (holder instanceof ViewVideoHolder) {
            bindViewVideoHolder(holder, position);

        } else if ((getItemViewType(position)) == 10105) {
            final TextView categoryView =
                    (TextView) holder.itemView.findViewById(R.id.category_name);
            categoryView.setText(((NoteBean.InfoSearch) data.get(position)).searchInfo);
            // Targets are tried in order of the context's class, and the fragment is used only
            // when the context matches none of the three activities; if the fragment is also null
            // the tap does nothing.
            categoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof GlobalSearchForKeyWordActivity) {
                        ((GlobalSearchForKeyWordActivity) context).searchWithWord(categoryView);
                    } else if (context instanceof DoctorSearchActivityV2) {
                        ((DoctorSearchActivityV2) context).reFresh(categoryView);
                    } else if (context instanceof DoctorSearchActivity) {
                        ((DoctorSearchActivity) context).reFresh(categoryView);
                    } else if (doctorSearchFragment != null) {
                        doctorSearchFragment.reFresh(categoryView);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Text fields are parsed with Html.fromHtml so markup in them renders as styled text; a null
     * field becomes empty text so a recycled row never keeps the previous doctor's values.
     */
    private void bindViewDoctorHolder(ViewHolder holder, int position) {
        ViewDoctorHolder viewHolder = (ViewDoctorHolder) holder;
        final NoteBean.DoctorSearchsBean item = (NoteBean.DoctorSearchsBean) data.get(position);
        String str = item.doctorName;
        viewHolder.mTxt.setText(str != null ? Html.fromHtml(str) : "");
        str = item.clinicLevel;
        viewHolder.clinicLevel.setText(str != null ? Html.fromHtml(str) : "");
        str = item.hospitalName;
        viewHolder.hospitalName.setText(str != null ? Html.fromHtml(str) : "");
        str = item.doctorLabel;
        if (!TextUtils.isEmpty(str)) {
            viewHolder.expert.setVisibility(View.VISIBLE);
            // Concatenating with the label turns the parsed Spanned into a plain String, so tags
            // are stripped but any styling is lost.
            viewHolder.expert.setText("擅长：" + Html.fromHtml(str));
        } else {
            viewHolder.expert.setVisibility(View.GONE);
        }
        str = item.keyword;
        // The title line is always hidden in search results.
        viewHolder.txtKeyWord.setVisibility(View.GONE);
        str = item.headUrl;
        if (!TextUtils.isEmpty(str)) {
            // Without an image URL the default avatar is set explicitly, replacing any avatar left
            // from a recycled row.
            ImagePipelineConfigFactory.disPlayAvatar(viewHolder.mImg, str);
        } else {
            ImagePipelineConfigFactory.disDefaultPlayAvatar(viewHolder.mImg);
        }

        str = item.deptname;
        if (!TextUtils.isEmpty(str)) {
            viewHolder.doctor_deptname_tv.setText(Html.fromHtml(str));
        } else {
            viewHolder.doctor_deptname_tv.setText("");
        }
        // The badge checks only for null while the click handler checks isEmpty, so an
        // empty-string team id shows the badge yet opens the single-doctor screen.
        viewHolder.my_doctor_tv.setVisibility(item.doctorTeamId != null ? View.VISIBLE : View.GONE);
        ((ViewDoctorHolder) holder).id_item_doctorList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(item.doctorTeamId)) {
                    DoctorDetailsActivity.startDoctorDetail(context, item.doctorId);
                } else {
                    DoctorTeamDetailsActivity.open(context, item.doctorTeamId);
                }
            }
        });
    }

    /**
     * Each footer marker sets its own label and destination; only these five types are ever given
     * a ViewFootHolder, so every footer matches one case.
     */
    private void bindViewFootHolder(ViewHolder holder, int position) {
        ViewFootHolder viewHolder = (ViewFootHolder) holder;
        NoteBean.BaseBean bean = data.get(position);
        switch (bean.type) {
            case 10089: {
                viewHolder.txtFooter.setText("查看更多医生");
                viewHolder.layout_foot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // keyWord is read from the field at tap time, not captured at bind time.
                        DoctorSearchActivity.startActivity(context, keyWord, 12);
                    }
                });
            }
            break;
            case 10090: {
                viewHolder.txtFooter.setText("查看更多百科");
                viewHolder.layout_foot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The encyclopedia footer passes null and carries no keyword to the list
                        // screen.
                        EncyclopediaActivity.startActivity(context, null);
                    }
                });
            }
            break;
            case 10100: {
                viewHolder.txtFooter.setText("查看更多资讯");
                viewHolder.layout_foot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The news and question footers open the same activity and differ only in
                        // the integer passed along with the keyword.
                        NewsActivity.startActivity(context, 2,keyWord);
                    }
                });
            }
            break;
            case 10102: {
                viewHolder.txtFooter.setText("查看更多视频");
                viewHolder.layout_foot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The video list is opened with the keyword, showing what the two-slot row
                        // could not.
                        PEVideoListActivity.startActivity(context, keyWord);
                    }
                });
            }
            break;
            case 10104: {
                viewHolder.txtFooter.setText("查看更多问题");
                viewHolder.layout_foot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NewsActivity.startActivity(context, 8,keyWord);
                    }
                });
            }
            break;
        }

    }

    /**
     * Fills a news-layout row from encyclopedia fields: sickBrf as content, sick as title, with
     * the second title line shown.
     */
    private void bindViewEncyclopediaHolder(ViewHolder holder, int position) {
        ViewEncyclopediaHolder viewHolder = (ViewEncyclopediaHolder) holder;
        final NoteBean.EncyclopediaSearchBean item = (NoteBean.EncyclopediaSearchBean) data.get(position);
        String str = item.sickBrf;
        ((ViewEncyclopediaHolder) holder).news_content_tv.setText(str != null ? Html.fromHtml(str) : "");
        str = item.sick;
        viewHolder.news_title_tv.setText(str != null ? Html.fromHtml(str) : "");
        viewHolder.news_secendtitle_tv.setVisibility(View.VISIBLE);
        ImagePipelineConfigFactory.disPlayAvatar(((ViewEncyclopediaHolder) holder).news_icon_iv, item.mediaUrl);
        viewHolder.news_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the disease name and id are sent; the name goes through RegUtil.getFontText
                // rather than the raw string that the title parses as HTML.
                Bundle bundle = new Bundle();
                DiseaseBean bean = new DiseaseBean();
                bean.sick = RegUtil.getFontText(item.sick);
                bean.sickId = item.sickId;
                bundle.putSerializable("BUNDLE_SERIALIZABLE", bean);
                Intent intent = new Intent(context, DiseaseDetailActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * News rows hide the second title line and on tap pass only detailUrl to the detail screen
     * under the BUNDLE_SERIALIZABLE key.
     */
    private void bindViewDoctorInfoHolder(ViewHolder holder, int position) {
        ViewDoctorInfoHolder vHolder = (ViewDoctorInfoHolder) holder;
        final NoteBean.InfoSearchBean item = (NoteBean.InfoSearchBean) data.get(position);
        String str = item.summary;
        vHolder.news_content_tv.setText(str != null ? Html.fromHtml(str) : "");
        str = item.title;
        vHolder.news_title_tv.setText(str != null ? Html.fromHtml(str) : "");
        vHolder.news_secendtitle_tv.setVisibility(View.GONE);
        ImagePipelineConfigFactory.disPlayAvatar(vHolder.news_icon_iv, item.mediaUrl);
        vHolder.news_item_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("BUNDLE_SERIALIZABLE", item.detailUrl);
                Intent intent = new Intent(context, NewsDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });
    }

    /**
     * Reads videos from mNoteBean rather than from data, and position is not used. get(0) has an
     * element because a 10101 marker exists only when setNoteBean saw a non-empty pevSearchs.
     */
    private void bindViewVideoHolder(ViewHolder holder, int position) {
        ViewVideoHolder viewHolder = (ViewVideoHolder) holder;
        int pevSearchNumber = mNoteBean.pevSearchs.size();
        final PatientEducationVideoBean bean = mNoteBean.pevSearchs.get(0);
        ImagePipelineConfigFactory.disPlayAvatar(viewHolder.image1_shiping, bean.mediaUrl);
        goHTMLView(viewHolder.image1_shiping, bean);
        // The second slot is filled only with two or more videos; any beyond two are not shown
        // here and are reached through the 10102 footer.
        if (pevSearchNumber > 1) {
            viewHolder.image2_shiping.setVisibility(View.VISIBLE);
            final PatientEducationVideoBean bean2 = mNoteBean.pevSearchs.get(1);
            ImagePipelineConfigFactory.disPlayAvatar(viewHolder.image2_shiping, bean2.mediaUrl);
            goHTMLView(viewHolder.image2_shiping, bean2);

        } else {
            // INVISIBLE keeps the slot's space so the first thumbnail stays in place, and the
            // listener is cleared so a recycled row cannot open an earlier row's second video.
            viewHolder.image2_shiping.setVisibility(View.INVISIBLE);//设置为隐藏状态
            viewHolder.image2_shiping.setOnClickListener(null);
        }
    }

    /**
     * Shared tap handler for video thumbnails. With an empty detailUrl the bundle stays empty but
     * the activity is still started; otherwise the URL and a ShareInfoBean built from the video's
     * title, description and image go along.
     */
    private void goHTMLView(View viewHolder, final PatientEducationVideoBean item) {
        viewHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(item.detailUrl)) {
                    bundle.putSerializable("BUNDLE_SERIALIZABLE", item.detailUrl);
                    ShareInfoBean bean = new ShareInfoBean();
                    bean.shareTitle = item.title;
                    bean.shareDescription = item.shareDescription;
                    bean.shareMediaUrl = item.mediaUrl;
                    bundle.putSerializable("SERIALIZABLE", bean);
                }
                intent.putExtras(bundle);
                intent.setClass(context, HTML5WebViewVideoActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Question rows open the same web activity as videos, but use the summary as share description
     * and listen on the whole itemView, since this holder has no news_item_rl.
     */
    private void bindViewQuestionInfoHolder(ViewHolder holder, int position) {
        ViewQuestionInfoHolder vHolder = (ViewQuestionInfoHolder) holder;
        final NoteBean.FaqSearchsBean item = (NoteBean.FaqSearchsBean) data.get(position);
        ImagePipelineConfigFactory.disPlayAvatar(vHolder.news_icon_iv, item.mediaUrl);
        String str = item.title;
        vHolder.news_title_tv.setText(str != null ? Html.fromHtml(str) : "");
        str = item.summary;
        vHolder.news_content_tv.setText(str != null ? Html.fromHtml(str) : "");
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(item.detailUrl)) {
                    bundle.putSerializable("BUNDLE_SERIALIZABLE", item.detailUrl);
                    ShareInfoBean bean=new ShareInfoBean();
                    bean.shareTitle=item.title;
                    bean.shareDescription=item.summary;
                    bean.shareMediaUrl=item.mediaUrl;
                    bundle.putSerializable("SERIALIZABLE", bean);
                }
                intent.putExtras(bundle);
                intent.setClass(context, HTML5WebViewVideoActivity.class);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Example: a doctor footer at position 3 returns 10086, the same id as the doctor rows at
     * positions 0 to 2, so all four sit under one header.
     */
    @Override
    public long getHeaderId(int position) {

        // footers share the header of their section; history words get no header
        int type = data.get(position).type;
        if (type == 10089) {
            type = 10086;
        } else if (type == 10090) {
            type = 10087;
        } else if (type == 10100) {
            type = 10088;
        } else if (type == 10104) {
            type = 10103;
        } else if (type == 10102) {
            type = 10101;
        } else if (type == 10105) {
            type = -1;

        }
        return type;
    }

    /**
     * All sections share one header layout; only its text differs, set in onBindHeaderViewHolder.
     */
    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View v = mInflater.inflate(R.layout.itemhead_globalsearchforkeyword, parent, false);
        return new HeaderViewHolder(v);
    }

    /**
     * The title comes from the type of the item at the header's position; any type not matched by
     * the four checks, news rows included, gets the news label.
     */
    @Override
    public void onBindHeaderViewHolder(ViewHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        int type = data.get(position).type;
        if (type == 10086) {
            headerViewHolder.txtTitle.setText("相关医生");
        } else if (type == 10087) {
            headerViewHolder.txtTitle.setText("相关百科");
        } else if (type == 10103) {
            headerViewHolder.txtTitle.setText("相关问题");
        } else if (type == 10101) {
            headerViewHolder.txtTitle.setText("相关视频");
        } else {
            headerViewHolder.txtTitle.setText("相关资讯");
        }
    }

    @Override
    public ViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Holds the section title view of a sticky header.
     */
    class HeaderViewHolder extends ViewHolder {
        TextView txtTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
        }
    }

    /**
     * Common base that makes every holder, including headers and history rows, fit the adapter's
     * single generic holder type.
     */
    public class ViewHolder extends RecyclerArrayAdapter.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Two thumbnail slots for the single video row; the second may be hidden.
     */
    public class ViewVideoHolder extends ViewHolder {
        SimpleDraweeView image1_shiping;
        SimpleDraweeView image2_shiping;

        public ViewVideoHolder(View itemView) {
            super(itemView);
            image1_shiping = (SimpleDraweeView) itemView.findViewById(R.id.image1_shiping);
            image2_shiping = (SimpleDraweeView) itemView.findViewById(R.id.image2_shiping);
        }
    }

    /**
     * Views of one doctor row; mImg receives the avatar and id_item_doctorList carries the tap
     * listener.
     */
    public class ViewDoctorHolder extends ViewHolder {
        TextView mTxt;
        TextView txtKeyWord;
        TextView clinicLevel;
        TextView hospitalName;
        TextView expert;
        TextView my_doctor_tv;
        TextView otherLevel;
        ImageView mImg;
        LinearLayout id_item_doctorList;
        TextView doctor_deptname_tv;

        public ViewDoctorHolder(View itemView) {
            super(itemView);
            mTxt = (TextView) itemView.findViewById(R.id.doctor_name_tv);
            clinicLevel = (TextView) itemView.findViewById(R.id.doctor_clinic_level_tv);
            otherLevel = (TextView) itemView.findViewById(R.id.txtOtherLevel);
            hospitalName = (TextView) itemView.findViewById(R.id.hospital_name_tv);
            expert = (TextView) itemView.findViewById(R.id.skill_tv);
            txtKeyWord = (TextView) itemView.findViewById(R.id.doctor_title_tv);
            my_doctor_tv = (TextView) itemView.findViewById(R.id.my_doctor_tv);
            mImg = (ImageView) itemView.findViewById(R.id.doctor_header_iv);
            id_item_doctorList = (LinearLayout) itemView.findViewById(R.id.id_item_doctorList);
            doctor_deptname_tv = (TextView) itemView.findViewById(R.id.doctor_deptname_tv);
        }
    }

    /**
     * Shared by all five footer types; txtFooter gets the per-type label and layout_foot the tap
     * listener.
     */
    public class ViewFootHolder extends ViewHolder {
        TextView txtFooter;
        LinearLayout layout_foot;

        public ViewFootHolder(View itemView) {
            super(itemView);
            layout_foot = (LinearLayout) itemView.findViewById(R.id.layout_foot);
            txtFooter = (TextView) itemView.findViewById(R.id.txtFooter);
        }
    }

    /**
     * Encyclopedia row on the shared news layout; its own class lets onBindViewHolder route it to
     * bindViewEncyclopediaHolder.
     */
    public class ViewEncyclopediaHolder extends ViewHolder {
        TextView news_title_tv;
        TextView news_secendtitle_tv;
        TextView news_content_tv;
        ImageView news_icon_iv;
        RelativeLayout news_item_rl;

        public ViewEncyclopediaHolder(View itemView) {
            super(itemView);
            news_icon_iv = (ImageView) itemView.findViewById(R.id.news_icon_iv);
            news_title_tv = (TextView) itemView.findViewById(R.id.news_title_tv);
            news_secendtitle_tv = (TextView) itemView.findViewById(R.id.news_secendtitle_tv);
            news_content_tv = (TextView) itemView.findViewById(R.id.news_content_tv);
            news_item_rl = (RelativeLayout) itemView.findViewById(R.id.news_item_rl);

        }
    }

    /**
     * Same views as the encyclopedia holder, but as a separate class it routes news rows to
     * bindViewDoctorInfoHolder.
     */
    public class ViewDoctorInfoHolder extends ViewHolder {
        TextView news_title_tv;
        TextView news_secendtitle_tv;
        TextView news_content_tv;
        ImageView news_icon_iv;
        RelativeLayout news_item_rl;

        public ViewDoctorInfoHolder(View itemView) {
            super(itemView);
            news_icon_iv = (ImageView) itemView.findViewById(R.id.news_icon_iv);
            news_title_tv = (TextView) itemView.findViewById(R.id.news_title_tv);
            news_secendtitle_tv = (TextView) itemView.findViewById(R.id.news_secendtitle_tv);
            news_content_tv = (TextView) itemView.findViewById(R.id.news_content_tv);
            news_item_rl = (RelativeLayout) itemView.findViewById(R.id.news_item_rl);

        }
    }

    /**
     * Question row on the news layout; it looks up no second title or row container, so taps go to
     * itemView.
     */
    public class ViewQuestionInfoHolder extends ViewHolder {
        TextView news_title_tv;
        TextView news_content_tv;
        ImageView news_icon_iv;

        public ViewQuestionInfoHolder(View itemView) {
            super(itemView);
            news_icon_iv = (ImageView) itemView.findViewById(R.id.news_icon_iv);
            news_title_tv = (TextView) itemView.findViewById(R.id.news_title_tv);
            news_content_tv = (TextView) itemView.findViewById(R.id.news_content_tv);
        }
    }

}
