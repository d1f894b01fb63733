/*
 * Shows a list of recommended doctors with pull-to-refresh and sticky section headers.
 * onCreateView binds views and wires the list, adapter and refresh header in initDoctorList. It
 * then loads the cached doctor list, shows it if present and starts an automatic refresh. The
 * refresh handler asks the list to refresh, while the network query is hooked in as the list's
 * load-more callback; its result updates the adapter and list and closes the refresh header. Push
 * messages registered in onCreate also trigger an automatic refresh, and clicks open the search,
 * scan, keyword search or doctor detail screens.
 */
package com.obribex.mass.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.RestService;

import com.obribex.commons.api.SearchApi;
import com.obribex.commons.api.handler.ServiceCallbackWithToast;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersTouchListener;
import com.obribex.child.BaseFragment;
import com.obribex.mass.R;
import com.obribex.child.ui.activity.CaptureActivity;
import com.obribex.mass.ui.activity.DoctorNewDetailsActivity;
import com.obribex.mass.ui.activity.DoctorSearchActivity;
import com.obribex.mass.ui.activity.DoctorSearchForKeyWordActivity;
import com.obribex.mass.ui.adapter.DoctorListAdapter;
import com.obribex.commons.ui.EBPushMsgMananger;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class SeekNewDoctorFragment extends BaseFragment implements View.OnClickListener, EBPushMsgMananger.ReceiveMsgListener {

    @RestService
    SearchApi mSearchApi;
    @Bind(R.id.imageView1)
    ImageView imageView1;
    @Bind(R.id.search_signal)
    ImageView searchSignal;
    @Bind(R.id.search_client)
    TextView searchClient;
    @Bind(R.id.search_layout)
    LinearLayout searchLayout;
    @Bind(R.id.layout_search)
    LinearLayout layoutSearch;
    @Bind(R.id.id_recyclerview_doctor_list)
    EBRecyclerView<DoctorIndexBean.DoctorProfileVO> idRecyclerviewDoctorList;
    @Bind(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout fragmentPtrHomePtrFrame;

    DoctorListAdapter dListAdapter;
    View view;
    /**
     * Assigned by findViewById in initDoctorList from the same id as fragmentPtrHomePtrFrame, so
     * both normally point at one view; unlike the bound field it is not cleared by
     * ButterKnife.unbind.
     */
    PtrFrameLayout ptrFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_seekdoctor, container, false);
        LinearLayout.LayoutParams linl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(linl);
        // Binding must come before initView, which dereferences the bound fields imageView1,
        // searchLayout and idRecyclerviewDoctorList.
        ButterKnife.bind(this, view);
        initView();
        // This must run after initView(): the cache callback calls
        // ptrFrameLayout.autoRefresh(), and ptrFrameLayout is only assigned in
        // initDoctorList().
        QueryRecommendDoctorFromCache();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same type value 4 that unregisterReceiveMsgListener receives in onDestroy, so
        // the registration spans onCreate to onDestroy rather than the view's lifetime.
        EBPushMsgMananger.getInstance(getActivity()).registerReceiveMsgListener(this, 4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EBPushMsgMananger.getInstance(getActivity()).unRegisterReceiveMsgListener(this, 4);
    }

    /**
     * Reached only from the list's load-more callback. On success the adapter gets the whole index
     * bean and the list gets its doctorProfileList; on failure the list is given null. Both paths
     * call refreshComplete so the pull header closes.
     */
    private void QueryRecommendDoctorFromNet() {/////获取推荐医生
        mSearchApi.doSearchIndex(new ServiceCallbackWithToast<DoctorIndexBean>(getActivity()) {
            @Override
            public void onSuccess(DoctorIndexBean doctorlist) {
                dListAdapter.setDoctorIndex(doctorlist);
                // A null response passes null to dealData instead of dereferencing the bean.
                idRecyclerviewDoctorList.dealData(doctorlist == null ? null : doctorlist.doctorProfileList);
                dListAdapter.notifyDataSetChanged();
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                idRecyclerviewDoctorList.dealData(null);
                ptrFrameLayout.refreshComplete();
            }
        });
    }


    private void QueryRecommendDoctorFromCache() {/////获取推荐医生
        // Reads the string cached under the recommend-doctor action name; the listener receives it
        // typed as a list of DoctorProfileVO.
        TaskManager.getInstance(context).getCacheStr(ReqEnum.QUERYRECOMMENDDOCTOR.actionName, new CacheStrGetTask.CacheStringListener<List<DoctorIndexBean.DoctorProfileVO>>() {
            @Override
            public void onCacheStringFinish(List<DoctorIndexBean.DoctorProfileVO> doctorlist) {
                if (doctorlist != null) {
                    idRecyclerviewDoctorList.dealData(doctorlist);
                }
                // Runs whether or not a cache entry existed, so a first launch with an empty cache
                // still starts a refresh.
                ptrFrameLayout.autoRefresh();
            }
        });
    }

    private void initView() {
        imageView1.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        initDoctorList();
    }


    private void initDoctorList() {
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.fragment_ptr_home_ptr_frame);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after refreshComplete.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
                                         @Override
                                         public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                                             // Allows a pull only when the content cannot scroll
                                             // further up, so pulling in the middle of the list
                                             // scrolls instead of refreshing.
                                             return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                                         }

                                         @Override
                                         public void onRefreshBegin(PtrFrameLayout frame) {
                                             // Delegates the refresh to the list itself; the
                                             // header stays open until refreshComplete is called,
                                             // which the shown network callbacks do.
                                             idRecyclerviewDoctorList.onRefresh();
                                         }
                                     }
        );

        dListAdapter = new DoctorListAdapter(getActivity());
        dListAdapter.setHasFooter(false);
        LinearLayoutManager ll = new LinearLayoutManager(context);
        idRecyclerviewDoctorList.setLayoutManager(ll);
        idRecyclerviewDoctorList.setAdapter(dListAdapter);

        //实现标题固定
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(dListAdapter);
        // The decoration draws the adapter's section headers pinned at the top while scrolling.
        idRecyclerviewDoctorList.addItemDecoration(headersDecor);

        /**
         *上拉加载
         */
        idRecyclerviewDoctorList.setLoadMore(new EBLoadMore() {
            @Override
            public void LoadMore() {
                QueryRecommendDoctorFromNet();
            }
        });

        StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(idRecyclerviewDoctorList, headersDecor);
        touchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId, MotionEvent motionEvent) {
                        Intent intent = new Intent(context, DoctorSearchForKeyWordActivity.class);
                        context.startActivity(intent);
                    }
                });
        idRecyclerviewDoctorList.addOnItemTouchListener(touchListener);

        dListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Relies on the adapter tagging each item view with its DoctorProfileVO; only
                // doctorId is copied into a new DoctorDTO, which the detail screen receives under
                // the key doctor.
                DoctorIndexBean.DoctorProfileVO doctorProfileVO = (DoctorIndexBean.DoctorProfileVO) view.getTag();
                DoctorDTO doctorDTO = new DoctorDTO();
                doctorDTO.setId(doctorProfileVO.doctorId);
                Intent innoculationIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("doctor", doctorDTO);
                innoculationIntent.setClass(context, DoctorNewDetailsActivity.class);
                innoculationIntent.putExtras(bundle);
                startActivity(innoculationIntent);
            }
        });
        //观察数据的变化
        dListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Cached header views must be rebuilt after notifyDataSetChanged, or pinned
                // headers would show stale sections; only onChanged is handled, so range
                // notifications leave them as they are.
                headersDecor.invalidateHeaders();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only searchLayout and imageView1 get this listener in initView; the search screen opens
        // with a fade-in and no exit animation, and the image opens the capture screen.
        switch (v.getId()) {
            case R.id.search_layout:
                Intent search = new Intent(getActivity(), DoctorSearchActivity.class);
                getActivity().startActivity(search);
                getActivity().overridePendingTransition(R.anim.view_alpha_in, 0);
                break;
            case R.id.imageView1:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivity(intent);
            default:
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Every received message starts an automatic pull-to-refresh while the view exists.
        if (ptrFrameLayout == null || idRecyclerviewDoctorList == null) {
            return;
        }
        ptrFrameLayout.autoRefresh();
    }
}
