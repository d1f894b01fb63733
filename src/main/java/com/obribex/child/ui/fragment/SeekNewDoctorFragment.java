/*
 * Shows a pull-to-refresh list of recommended doctors, fetched through SearchApi and split into
 * sticky-headed sections: an expert-team pager row and a list of doctor cards. onCreateView binds
 * the views and the RPC service, builds the refresh frame, adapter and header decoration in
 * initDoctorList, and then starts the first request. That order matters because the request
 * callbacks use ptrFrameLayout and seekDoctorAdapter. A pull gesture, or a message delivered to
 * onReceiveMsg while the views exist, calls queryRecommendDoctorFromNet again. Its success path
 * rebuilds the whole item list in dealData.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.BaseFragment;
import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.activity.DoctorSearchActivityV2;
import com.obribex.child.ui.activity.DoctorTeamActivity;
import com.obribex.child.ui.adapter.ExpertPagerAdapter;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.widget.ZoomOutPageTransformer;
import com.obribex.children.ui.hospitalize.doctor.DoctorDetailsTestActivity;
import com.obribex.commons.adapter.EBRecyclerViewHeaderAdapter;
import com.obribex.commons.adapter.RecyclerViewHeaderItem;
import com.obribex.commons.api.SearchApi;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.DoctorProfileVO;
import com.obribex.commons.entity.UserDoctorSearchBean;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.EBRecyclerView2;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersTouchListener;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class SeekNewDoctorFragment extends BaseFragment implements EBPushMsgMananger.ReceiveMsgListener {
    /**
     * Filled by Thunder.bind in onCreateView and set back to null when Thunder.unbind runs in
     * onDestroyView or onDestroy.
     */
    @RpcService
    SearchApi mSearchApi;

    @BindView(R.id.id_recyclerview_doctor_list)
    EBRecyclerView2 recyclerView;
    /**
     * Root view inflated in onCreateView; initDoctorList finds the refresh frame inside it.
     */
    View view;
    /**
     * Found by hand in initDoctorList rather than bound, then used by the refresh trigger,
     * dealData and the failure callback.
     */
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.layout_search)
    RelativeLayout mLayoutSearch;
    /**
     * Taken from the "BOOLEAN" argument; when true the search bar is hidden. Without arguments it
     * stays false and the bar stays visible.
     */
    private boolean mHiddenHeaderView = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_seekdoctor, container, false);
        // The root gets match-parent LinearLayout params whatever container is passed in.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        // The Unbinder goes into the inherited bind field; Thunder.bind then fills mSearchApi,
        // which the request at the end of this method needs.
        bind = ButterKnife.bind(this, view);
        Thunder.bind(this);
        if (getArguments() != null) {
            mHiddenHeaderView = getArguments().getBoolean("BOOLEAN");
            if (mHiddenHeaderView) {
                mLayoutSearch.setVisibility(View.GONE);
            }
        }
        if (EBApplication.huanfu){
            mLayoutSearch.setBackgroundColor(getResources().getColor(R.color.xinnian_color));
        }
        // initDoctorList must come before the request, since both callbacks touch ptrFrameLayout
        // and seekDoctorAdapter, which it creates.
        initDoctorList();
        queryRecommendDoctorFromNet();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy with the same key 4, so messages can
        // arrive before the view exists or after it is gone; onReceiveMsg checks for that.
        EBPushMsgMananger.getInstance(getActivity()).registerReceiveMsgListener(this, 4);
    }
  @Override
  public void onDestroy() {
    super.onDestroy();
    EBPushMsgMananger.getInstance(getActivity()).unRegisterReceiveMsgListener(this, 4);
    Thunder.unbind(this);
  }

    /**
     * Sends one index request. On success the bean goes to dealData; on failure the adapter's
     * dealError receives the refresh frame and the list.
     */
    private void queryRecommendDoctorFromNet() {
        mSearchApi.doSearchIndex(new RpcServiceMassCallbackAdapter<DoctorIndexBean>(getActivity()) {
            @Override
            public void success(DoctorIndexBean doctorIndexBean) {
                dealData(doctorIndexBean);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                seekDoctorAdapter.dealError(ptrFrameLayout, recyclerView);
            }
        });
    }
    /**
     * The refresh indicator is closed first in every case, but the list is rebuilt only when the
     * adapter reports page 1. Items are added in a fixed order: the team pager if the team list is
     * non-empty, the doctor section if the doctor list is non-null (even when empty), then the
     * footer. A null bean yields only the no-data item.
     */
    private void dealData(DoctorIndexBean doctorIndexBean) {
        ptrFrameLayout.refreshComplete();
        if (seekDoctorAdapter.getPageNo() == 1) {
            // Detaches the views currently on the RecyclerView before the adapter receives the new
            // items.
            recyclerView.removeAllViews();
            List<RecyclerViewHeaderItem> items = new ArrayList<>();
            if (doctorIndexBean == null) {
                items.add(seekDoctorAdapter.getNoData());
            } else {
                if (doctorIndexBean.doctorTeamProfileList != null && doctorIndexBean.doctorTeamProfileList.size() > 0) {
                    // The whole team list is wrapped as one inner list, so this section has a
                    // single row holding every team in one ViewPager.
                    List<List<UserDoctorSearchBean>> listB = new ArrayList<List<UserDoctorSearchBean>>();
                    listB.add(doctorIndexBean.doctorTeamProfileList);
                    items.add(new RecyclerViewHeaderItem<List<List<UserDoctorSearchBean>>, List<UserDoctorSearchBean>>(listB, 1) {
                        RecyclerView recyclerView;

                        @Override
                        public int getLayout() {
                            return R.layout.item_expert_team_view_pager;
                        }

                        @Override
                        public void bindView(Context context, View rootView, List<UserDoctorSearchBean> data, int position, boolean selected, RecyclerView.Adapter adapter) {
                            initPagerAdapter(rootView, data);
                        }

                        @Override
                        public int getItemType() {
                            // Differs from the 1000 returned by the doctor-card section, so the
                            // adapter can tell the pager row from doctor cards.
                            return 1001;
                        }

                        private void initPagerAdapter(View rootView, List<UserDoctorSearchBean> data) {
                            ViewPager viewPager = ViewHolder.get(rootView, R.id.view_pager);
                            final LinearLayout mViewPagerLinearLayout = ViewHolder.get(rootView, R.id.view_pager_ll);
                            // Uses the fragment's own context field, not the context parameter
                            // passed to bindView.
                            ExpertPagerAdapter pagerAdapter = new ExpertPagerAdapter(SeekNewDoctorFragment.this.context, data);
                            // Keeps up to 8 pages on each side of the current one attached, so the
                            // zoom transformer has neighbouring pages to scale while swiping.
                            viewPager.setOffscreenPageLimit(8);
                            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    // Below API 19 the container around the pager is invalidated
                                    // on every scroll step, so it redraws together with the
                                    // transformed pages.
                                    if (Build.VERSION.SDK_INT < 19) {
                                        mViewPagerLinearLayout.invalidate();
                                    }
                                }

                                @Override
                                public void onPageSelected(int position) {
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                }
                            });
                            viewPager.setPageTransformer(false, new ZoomOutPageTransformer());
                            viewPager.setAdapter(pagerAdapter);
                        }

                        @Override
                        public boolean hasHeadersDecor() {
                            return true;
                        }

                        @Override
                        public int getHeaderLayout() {
                            return R.layout.itemhead_indexconsult;
                        }

                        @Override
                        public void bindHeaderView(View view) {

                            TextView tv_headName = ViewHolder.get(view, R.id.textView33);
                            // Header clicks reach this listener only through the performClick call
                            // set up in initDoctorList, and open the team list screen.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    DoctorTeamActivity.startActivity(SeekNewDoctorFragment.this.context);
                                }
                            });
                            tv_headName.setText("专家团队");
                        }

                        private int getScrollPosition() {
                            return (int) ((double) recyclerView.computeHorizontalScrollOffset() / DisplayUtil.dip2px(320f));
                        }
                    });
                }
                // A non-null but empty doctor list still adds this section with its header.
                if (doctorIndexBean.doctorProfileList != null) {
                    items.add(new RecyclerViewHeaderItem<List<DoctorProfileVO>, DoctorProfileVO>(doctorIndexBean.doctorProfileList) {

                        @Override
                        public int getLayout() {
                            return R.layout.item_doctor_intro_layout;
                        }

                        @Override
                        public void bindView(Context context, View view, final DoctorProfileVO item, int position, boolean selected, RecyclerView.Adapter adapter) {

                            View mconsterTv = ViewHolder.get(view, R.id.price_tv);
                            mconsterTv.setVisibility(View.GONE);
                            TextView myDoctorTv = ViewHolder.get(view, R.id.my_doctor_tv);
                            TextView inPragramTv = ViewHolder.get(view, R.id.in_program_tv);
                            TextView nameTv = ViewHolder.get(view, R.id.doctor_name_tv);
                            TextView clinicTv = ViewHolder.get(view, R.id.doctor_clinic_level_tv);
                            TextView introTv = ViewHolder.get(view, R.id.hospital_name_tv);
                            TextView skillTv = ViewHolder.get(view, R.id.skill_tv);
                            TextView titleTv = ViewHolder.get(view, R.id.doctor_title_tv);
                            ImageView imageView = ViewHolder.get(view, R.id.doctor_header_iv);
                            nameTv.setText(item.name);
                            clinicTv.setText(item.clinicLevel);
                            introTv.setText(item.hospitalName);
                            // A null or empty label hides the skill line, rather than showing the
                            // prefix with nothing after it.
                            if (!TextUtils.isEmpty(item.drLabel)) {
                                skillTv.setVisibility(View.VISIBLE);
                                skillTv.setText("擅长：" + item.drLabel);
                            } else {
                                skillTv.setVisibility(View.GONE);
                            }

                            titleTv.setVisibility(View.GONE);
                            String drUrl = item.headUrl;
                            // Falls back to the default avatar when the head URL is null or empty.
                            if (!TextUtils.isEmpty(drUrl)) {
                                ImagePipelineConfigFactory.disPlayAvatar(imageView, drUrl);
                            } else {
                                ImagePipelineConfigFactory.disDefaultPlayAvatar(imageView);
                            }
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Here context is the bindView parameter, which shadows the
                                    // fragment's field; item is final so the listener can read its
                                    // doctorId.
                                    DoctorDetailsTestActivity.openDoctorDetail(context,item.doctorId);
                                }
                            });
                            // relationType 1 shows both badges and 0 hides both. Any other value
                            // shows only my_doctor_tv; for example, 2 leaves my_doctor_tv visible
                            // and in_program_tv gone.
                            if (item.relationType == 1) {
                                myDoctorTv.setVisibility(View.VISIBLE);
                                inPragramTv.setVisibility(View.VISIBLE);
                            } else if (item.relationType == 0) {
                                myDoctorTv.setVisibility(View.GONE);
                                inPragramTv.setVisibility(View.GONE);
                            } else {
                                myDoctorTv.setVisibility(View.VISIBLE);
                                inPragramTv.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public int getItemType() {
                            return 1000;
                        }

                        @Override
                        public boolean hasHeadersDecor() {
                            return true;
                        }

                        @Override
                        public int getHeaderLayout() {
                            return R.layout.itemhead_indexconsult;
                        }

                        @Override
                        public void bindHeaderView(View view) {
                            TextView tv = ViewHolder.get(view, R.id.textView33);
                            // This header gets an empty handler, so clicks forwarded by
                            // performClick do nothing for the doctor section.
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            tv.setText("名医推荐");
                        }


                    });
                }

                // The footer always goes last, after whichever sections were added.
                items.add(seekDoctorAdapter.getFooter());
            }
            seekDoctorAdapter.dealData(items);
        }
    }

    @OnClick(R.id.seek_doctor_tv)
    protected void onSeekDoctorTvClickHandler(View view) {
        DoctorSearchActivityV2.startActivityDefault(context, false, null);
    }


    /**
     * Created in initDoctorList and used by dealData and the failure callback, so it must exist
     * before any response arrives.
     */
    EBRecyclerViewHeaderAdapter seekDoctorAdapter;

    private void initDoctorList() {
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.fragment_ptr_home_ptr_frame);
        // Keys the header's last-update time to this fragment.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after refreshComplete.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the library's default check finds the content
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                queryRecommendDoctorFromNet();
            }
        });

        seekDoctorAdapter = new EBRecyclerViewHeaderAdapter(context);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(seekDoctorAdapter);

        // The decoration draws each section's sticky header, and the touch listener maps taps on
        // those drawn headers back to header views and positions.
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(seekDoctorAdapter);
        recyclerView.addItemDecoration(headersDecor);
        final StickyRecyclerHeadersTouchListener listener = new StickyRecyclerHeadersTouchListener(recyclerView, headersDecor);
        recyclerView.addOnItemTouchListener(listener);
        listener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId, MotionEvent event) {
                // Sticky headers are drawn, not laid out as child views, so the click listeners
                // set in bindHeaderView run only through this explicit performClick.
                header.performClick();
            }
        });
        recyclerView.addOnItemTouchListener(listener);

        // When the adapter reports a full change, the cached header views are dropped, so the next
        // draw binds them to the new sections.
        seekDoctorAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });
    }

    public static void main(String... strings){
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        for(int i=-12;i<12;i++){
            calendar.add(Calendar.DAY_OF_MONTH,i);
            System.out.println(DateUtil.dateToString(calendar.getTime(),"yyyy-MM-dd"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Thunder.unbind(this);
    }

   @Override
    public void onReceiveMsg(MsgInfo msg) {
        // Any received message triggers an automatic refresh while the view exists, which
        // reaches queryRecommendDoctorFromNet through onRefreshBegin.
        if (ptrFrameLayout == null || recyclerView == null) {
            return;
        }
        ptrFrameLayout.autoRefresh();
    }
}
