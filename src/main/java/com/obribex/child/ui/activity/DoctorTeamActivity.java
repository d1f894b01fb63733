/*
 * Lists expert teams in a pull-to-refresh list that loads page by page. A pull or autoRefresh
 * calls the adapter's onRefresh, and the adapter's load-more hook calls QueryDoctorTeamFromNet.
 * That method asks doctorTeamApi for the adapter's current page number and size and hands the
 * result to dealData. dealData replaces the list on page 1 and appends on later pages. A
 * LOGIN_SUCCESS event, received while the activity is registered between onCreate and onDestroy,
 * starts another refresh.
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.oblaria.ring.Ring;
import com.oblaria.ring.RingSubscriber;
import com.obribex.child.R;
import com.obribex.child.api.DoctorTeamApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.children.ui.hospitalize.doctor.DoctorTeamDetailsActivity;
import com.obribex.commons.adapter.EBRecyclerViewAdapter;
import com.obribex.commons.adapter.RecyclerViewItem;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.UserDoctorSearchBean;
import com.obribex.commons.entity.response.DoctorTeamSearchResult;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.widget.EBRecyclerView2;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.facebook.drawee.view.SimpleDraweeView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class DoctorTeamActivity extends EBBaseActivity {
    @BindView(R.id.btn_back)
    BtnBack btnBack;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout ptrFrameLayout;
    @BindView(R.id.title_bar_line)
    View titleBarLine;
    @BindView(R.id.id_recyclerview_doctor_list)
    EBRecyclerView2 recyclerView;
    EBRecyclerViewAdapter recyclerViewAdapter;
    /**
     * doctorTeamApi is set by DoctorTeamActivity_Thunder.bind and set to null by its unbind.
     */
    @RpcService
    DoctorTeamApi doctorTeamApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_team);
        initSteps();
        // autoRefresh opens the header and starts the first load through the PtrHandler, so no
        // separate initial request is sent here.
        ptrFrameLayout.autoRefresh();
        // Registration starts delivery of the LOGIN_SUCCESS event to onReceiveLoginSuccessNotify;
        // it is paired with unregister in onDestroy.
        RingSubscriber.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops login events from reaching a destroyed activity.
        RingSubscriber.unregister(this);
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        txtTitle.setText("专家团队");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        //初始化ptr
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.fragment_ptr_home_ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh is handed to the adapter, which owns the page number that
                // QueryDoctorTeamFromNet reads.
                recyclerViewAdapter.onRefresh();
            }
        });
        //初始化recylerview
        recyclerViewAdapter = new EBRecyclerViewAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(recyclerViewAdapter);
        // This hook is the only caller of QueryDoctorTeamFromNet in this class, so all network
        // loads go through the adapter.
        recyclerViewAdapter.setLoadingMore(new EBLoadMore() {
            @Override
            public void loadMore() {
                QueryDoctorTeamFromNet();
            }
        });
        recyclerView.setOnScrollBottomListener(new EBRecyclerView2.OnScrollBottomListener() {
            @Override
            public void onScroll() {

            }

            @Override
            public void onScrollBottom() {
                // Reaching the bottom is reported to the adapter, which decides whether to load
                // the next page.
                recyclerViewAdapter.scrollBottom();
            }

            @Override
            public void onScrollTop() {

            }
        });
    }

    @Ring(filter = "LOGIN_SUCCESS")
    protected void onReceiveLoginSuccessNotify(Boolean success) {
        // The null check comes before unboxing, and a finishing activity is skipped, so only a
        // true value refreshes a live screen.
        if (success != null && success && !isFinishing()) {
            if (ptrFrameLayout != null) {
                ptrFrameLayout.autoRefresh();
            }
        }
    }

    private void QueryDoctorTeamFromNet() {
            // The page number and size come from the adapter, so the adapter's paging state
            // decides which page is requested.
            doctorTeamApi.queryDoctorTeams(recyclerViewAdapter.getPageNo(), recyclerViewAdapter.getPageSize(), new RpcServiceMassCallbackAdapter<DoctorTeamSearchResult>(context) {
                @Override
                public void success(DoctorTeamSearchResult response) {
                    dealData(response.doctorTeamSearchs);
                }

                @Override
                public void failed(String code, String errorMsg) {
                    // On failure the adapter handles both the pull frame and the list.
                    recyclerViewAdapter.dealError(ptrFrameLayout, recyclerView);
                }
            });
    }

    private void dealData(List<UserDoctorSearchBean> doctorTeamSearches) {
        // The pull header is closed first on both paths, whether the list is replaced or extended.
        ptrFrameLayout.refreshComplete();
        // Page 1 rebuilds the item list from scratch; any later page is passed to addMore.
        if(recyclerViewAdapter.getPageNo() == 1){
            recyclerView.removeAllViews();
            List<RecyclerViewItem> recyclerViewItems = new ArrayList<>();
            // A non-empty result becomes one RecyclerViewItem that wraps the whole list, followed
            // by the adapter's footer; an empty result shows only the adapter's no-data item.
            if (!doctorTeamSearches.isEmpty()) {
                recyclerViewItems.add(new RecyclerViewItem<UserDoctorSearchBean>(doctorTeamSearches) {

                    @Override
                    public int getLayout() {
                        return R.layout.item_doctor_team_item;
                    }

                    @Override
                    public void bindView(Context context, View view, UserDoctorSearchBean datas, int position, boolean selected, RecyclerView.Adapter adapter) {
                        TextView txtName = ViewHolder.get(view, R.id.tv_name);
                        TextView tvServices = ViewHolder.get(view,R.id.tv_services);
                        TextView tvIntruduce = ViewHolder.get(view,R.id.tv_synopsis);
                        SimpleDraweeView mHeaderIcon = ViewHolder.get(view, R.id.iv_header);

                        txtName.setText(datas.name);
                        StringBuilder stringBuilder = new StringBuilder();
                        // Joins the service names with "、" and adds a separator after every name,
                        // including the last one.
                        if(datas.provideServices != null) {
                            for (String providerSever : datas.provideServices) {
                                stringBuilder.append(providerSever);
                                stringBuilder.append("、");
                            }
                        }
                        // drop the trailing separator, if any
                        int servicesEnd = Math.max(stringBuilder.length() - 1, 0);
                        tvServices.setText("团队服务:" + stringBuilder.subSequence(0, servicesEnd));
                        tvIntruduce.setText("简介:" + datas.introduce);

                        String headUrl = datas.headUrl;
                        // An empty or null headUrl falls back to the default avatar.
                        if (!TextUtils.isEmpty(headUrl)) {
                            ImagePipelineConfigFactory.disPlayAvatar(mHeaderIcon, headUrl);
                        } else {
                            ImagePipelineConfigFactory.disDefaultPlayAvatar(mHeaderIcon);
                        }
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The team's id is the only value passed to the details screen.
                                DoctorTeamDetailsActivity.open(context,datas.id);
                            }
                        });
                    }

                    @Override
                    public int getItemType() {
                        return 1000;
                    }
                });
                // The footer comes after the data item, so it is shown below the team rows.
                recyclerViewItems.add(recyclerViewAdapter.getFooter());
            }else{
                recyclerViewItems.add(recyclerViewAdapter.getNoData());
            }

            recyclerViewAdapter.dealData(recyclerViewItems);

        }else{
            // Later pages pass the raw beans to the adapter instead of building a new
            // RecyclerViewItem.
            recyclerViewAdapter.addMore(doctorTeamSearches);
        }
    }

    /**
     * Opens this screen with no extras. The list loads on its own through autoRefresh.
     */
    public static void startActivity(Context context){
        IntentClass intentClass = new IntentClass();
        intentClass.bindIntent(context, DoctorTeamActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
