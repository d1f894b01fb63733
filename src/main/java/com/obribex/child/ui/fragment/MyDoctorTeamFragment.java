/*
 * Lists doctor teams for one of two tabs chosen by the type argument: teams the user follows
 * (AttentionTeam) or teams it has consulted. The root view is kept and reused when the view is
 * created again, while the RPC fields and event subscriptions are bound in onCreateView and
 * released in onDestroyView. Pull-to-refresh and scrolling to the bottom both go through
 * teamAdapter, whose load-more callback calls the query for the current tab. Each result goes to
 * dealData or dealError, which build the adapter's rows. Follow and unfollow events received
 * through the Ring bus refresh or trim the list on the followed tab.
 */
package com.obribex.child.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.BaseFragment;
import com.obribex.child.R;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.api.AttentionApi;
import com.obribex.commons.api.MemberApi;
import com.obribex.commons.entity.UserDoctorSearchBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.widget.EBRecyclerView2;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class MyDoctorTeamFragment extends BaseFragment {

    /**
     * ConsultationTeam and requestCode share the value 1. Only AttentionTeam is compared against
     * type below; any other value loads consulted teams.
     */
    public static final int requestCode = 1;
    public static final int ConsultationTeam = 1;
    public static final int AttentionTeam = 2;
    EBRecyclerViewAdapter teamAdapter;
    private View rootView;
    private EBRecyclerView2 recyclerview;
    private int type;
    PtrFrameLayout ptrFrameLayout;
    private PtrClassicDefaultHeader ptrHeader;
    /**
     * Filled by MyDoctorTeamFragment_Thunder when Thunder.bind runs and set to null again on
     * unbind, so queries only work between onCreateView and onDestroyView.
     */
    @RpcService
    AttentionApi api;
    @RpcService
    MemberApi memberApi;

    /**
     * The type is stored under the "INTEGER" key and read back in onCreateView, so the fragment
     * must be created here or given the same argument.
     */
    public static MyDoctorTeamFragment newInstance(int type) {
        MyDoctorTeamFragment mf = new MyDoctorTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("INTEGER", type);
        mf.setArguments(bundle);
        return mf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view creations, so the list and its layout manager are
        // set up only once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mydoctor_team, container, false);
            recyclerview = (EBRecyclerView2) rootView.findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerview.setLayoutManager(linearLayoutManager);
        }
        // Read again on every view creation, so the tab follows the arguments each time.
        type = getArguments().getInt("INTEGER");
        bind = ButterKnife.bind(this, rootView);
        Thunder.bind(this);
        RingSubscriber.register(this);
        // A reused rootView may still be attached to its old container; detaching it first lets
        // the new container add it.
        ViewGroup                             parent = (ViewGroup) rootView.getParent();
        if (null != parent) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        teamAdapter = new EBRecyclerViewAdapter(context);
        recyclerview.setAdapter(teamAdapter);
        teamAdapter.setLoadingMore(new EBLoadMore() {
            @Override
            public void loadMore() {
                // A type of 2 loads followed teams; every other value loads consulted teams.
                if (type == AttentionTeam){
                    queryAttention();
                }else{
                    queryConcernedDoctorTeamsRequest();
                }
            }
        });
        // init runs on every view creation, after the adapter exists (its autoRefresh loads at
        // once), so the header and handler are installed again on a reused layout.
        init();
    }

    private void init() {
        // A new header is made on each call. The one added last time is removed as a UI handler
        // below, so old headers do not pile up on the reused layout.
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);

        ptrFrameLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptrFrameLayout);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        if (ptrHeader != null) {
            ptrFrameLayout.removePtrUIHandler(ptrHeader);
        }
        ptrHeader = header;
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout layout, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(layout, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout layout) {

                // A pull-to-refresh goes through the adapter, which is expected to call the
                // load-more callback, and that callback chooses the query for this tab.
                teamAdapter.onRefresh();
            }
        });
        ptrFrameLayout.autoRefresh();

        recyclerview.setOnScrollBottomListener(new EBRecyclerView2.OnScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                // Reaching the bottom lets the adapter decide whether to ask for the next page.
                teamAdapter.scrollBottom();
            }

            @Override
            public void onScrollTop() {

            }

            @Override
            public void onScroll() {

            }
        });

    }

    private void queryAttention(){
        // The page number and page size come from the adapter, so the adapter tracks paging
        // between calls.
        api.queryAttentionDoctorTeams(teamAdapter.getPageNo(),
                teamAdapter.getPageSize(),new RpcServiceMassCallbackAdapter<List<UserDoctorSearchBean>>(context) {
                    @Override
                    public void success(List<UserDoctorSearchBean> object) {
                        dealData(object);
                    }

                    @Override
                    public void failed(String code, String msg) {
                        dealError();
                    }
                });
    }

    private void queryConcernedDoctorTeamsRequest() {
        memberApi.doQueryConcernedDoctorTeamsRequest(teamAdapter.getPageNo(), teamAdapter.getPageSize(), new RpcServiceMassCallbackAdapter<List<UserDoctorSearchBean>>(context) {
            @Override
            public void success(List<UserDoctorSearchBean> data) {
                dealData(data);
            }

            @Override
            public void failed(String code, String msg) {
                dealError();
            }
        });
    }

    /**
     * The header is closed first so the spinner stops on every result. On a refresh the rows are
     * rebuilt; otherwise the new page is appended with addMore.
     */
    private void dealData(List<UserDoctorSearchBean> result) {
        ptrFrameLayout.refreshComplete();
        if (teamAdapter.isRefresh()) {
            List<RecyclerViewItem> dataList = new ArrayList<>();
            // An empty first page shows only the adapter's no-data row.
            if (result.isEmpty()) {
                dataList.add(teamAdapter.getNoData());
            } else {
                // One RecyclerViewItem wraps the whole result list, and the adapter binds each
                // bean into item_mydoctor_team using item type 1000. A footer row follows it.
                RecyclerViewItem item = new RecyclerViewItem<UserDoctorSearchBean>(result) {
                    @Override
                    public int getLayout() {
                        return R.layout.item_mydoctor_team;
                    }

                    @Override
                    public void bindView(final Context context, View convertView, final UserDoctorSearchBean item, int position, boolean isScrolling, final RecyclerView.Adapter adapter) {
                        final TextView tv_name = ViewHolder.get(convertView, R.id.tv_name);
                        final TextView tv_synopsis = ViewHolder.get(convertView, R.id.tv_synopsis);
                        final TextView tv_services = ViewHolder.get(convertView, R.id.tv_services);
                        final SimpleDraweeView iv_header = ViewHolder.get(convertView, R.id.iv_header);
                        tv_name.setText(item.name);
                        // Each service is followed by "、" and the last separator is cut off. For
                        // ["A","B"] the buffer is "A、B、" (length 4), which becomes "A、B". With no
                        // services the label is shown with nothing after it.
                        StringBuffer sb = new StringBuffer();
                        if (item.provideServices != null) {
                            for (String service : item.provideServices) {
                                sb.append(service).append("、");
                            }
                        }
                        if (sb.length()>1){
                            tv_services.setText("团队服务:"+sb.subSequence(0,sb.length()-1));
                        }else{
                            tv_services.setText("团队服务:"+sb);
                        }
                        // An empty introduction clears the text so a recycled row does not show
                        // the previous team's introduction.
                        if (TextUtils.isEmpty(item.introduce)){
                            tv_synopsis.setText("");
                        }else{
                            tv_synopsis.setText("简介:"+item.introduce);
                        }
                        final String avatat = item.headUrl;
                        if (!TextUtils.isEmpty(avatat)) {
                            ImagePipelineConfigFactory.disPlayAvatar(iv_header, avatat);
                        } else {
                            ImagePipelineConfigFactory.disDefaultPlayAvatar(iv_header);
                        }
                        convertView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A tap opens the team detail screen using the bound team's id.
                                DoctorTeamDetailsActivity.open(context, item.id);
                            }
                        });
                    }

                    @Override
                    public int getItemType() {
                        return 1000;
                    }
                };
                dataList.add(item);
                dataList.add(teamAdapter.getFooter());
            }
            teamAdapter.dealData(dataList);
        } else {
            teamAdapter.addMore(result);
        }
    }

    private void dealError() {
        ptrFrameLayout.refreshComplete();
        // On a refresh, or while the list holds no more than one page (for example 8 items with a
        // page size of 10), the whole list is replaced by the network-error row. A failure on a
        // later page only marks loading more as failed.
        if (teamAdapter.isRefresh() || teamAdapter.getItemCount() <= teamAdapter.getPageSize()) {
            List<RecyclerViewItem> errors = new ArrayList<>();
            errors.add(teamAdapter.getNetError());
            teamAdapter.dealData(errors);
        } else {
            teamAdapter.LoadError();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the binding in onCreateView. After this the RPC fields are null and Ring
        // events stop arriving until the view is created again.
        Thunder.unbind(this);
        RingSubscriber.unregister(this);
    }

    @Ring (filter = "CONFIRM_DOCTOR_TEAM_FOLLOW_REFRESH_FILTER")
    protected void onReceiveConfirmDoctorFollowNotify(Boolean bool){
        // Only the followed-teams tab reloads when a follow is confirmed.
        if (type == AttentionTeam){
            teamAdapter.onRefresh();
        }
    }

    /**
     * 取消关注的时候移除数据
     */
    @Ring(filter = "CANCEL_DOCTOR_TEAM_FOLLOW_REFRESH_FILTER")
    protected void onReceiveCancelDoctorFollowNotify(String doctorTeamId){
        // Removes the first team whose id matches and then stops. An empty list shows the no-data
        // row; otherwise the adapter redraws what is left. With no data yet, nothing changes.
        if (type == AttentionTeam){
            List<UserDoctorSearchBean> mainDate = (List<UserDoctorSearchBean>) teamAdapter.getMainDate();
            if (mainDate == null){
                return;
            }
            Iterator<UserDoctorSearchBean> iterator = mainDate.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().id.equals(doctorTeamId)) {
                    iterator.remove();
                    if (mainDate.isEmpty()){
                        teamAdapter.dealData(teamAdapter.getNoData());
                    }else{
                        teamAdapter.dealData();
                    }
                    return;
                }
            }
        }
    }
}
