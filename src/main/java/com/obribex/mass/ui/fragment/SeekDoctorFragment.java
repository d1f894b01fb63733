/*
 * Shows a pull-to-refresh, paged list of doctors with a block of recommended doctors, filtered by
 * three drop-down check boxes for region, title and sort order. onCreateView inflates the layout
 * and a shared popup view, wires the check boxes and the list, then reads both lists' caches: the
 * doctor cache read only starts a refresh, while cached recommendations go straight into the
 * adapter. A refresh calls the recycler view's onRefresh, and its load-more callback sends the
 * doctor query, plus the recommendation query on page 1. Picking a popup entry rewrites the check
 * box text and tag, which getBody turns into request parameters, and a changed choice starts a new
 * refresh. Tapping an item opens the detail screen with the tapped DoctorDTO.
 */
package com.obribex.mass.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.DoctorIndexBean;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.util.NetWorkUtils;
import com.obribex.commons.widget.EBRecyclerView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.iter.OnItemClickListener;
import com.obribex.commons.widget.itr.EBLoadMore;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersDecoration;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersTouchListener;
import com.obribex.child.BaseFragment;
import com.obribex.mass.R;
import com.obribex.child.ui.activity.CaptureActivity;
import com.obribex.mass.ui.activity.DoctorNewDetailsActivity;
import com.obribex.children.ui.hospitalize.doctor.DoctorSearchActivity;
import com.obribex.mass.ui.adapter.DoctorListAdapter;
import com.obribex.child.ui.adapter.PopupAdapter;
import com.lidroid.xutils.http.RequestParams;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class SeekDoctorFragment extends BaseFragment implements View.OnClickListener {

    View view;
    PtrFrameLayout ptrFrameLayout;
    LinearLayout search_layout;

    ImageView imageView1;
    View popView;

    /**
     * Entry 0 of arrSmart, arrLevel and arrAddress is the no-filter choice; getBody compares
     * against it and sends no parameter when it is picked.
     */
    final String[] arrSmart = new String[]{"全部", "好评率", "价格由低到高", "价格由高到低"};
    final String[] arrLevel = new String[]{"全部", "主任医师", "副主任医师", "主治医师", "住院医师"};
    final String[] arrDepartment = new String[]{"血管内科", "消化内科", "神经内科", "呼吸内科", "肾胀内科", "普内科", "心内科",
            "泌尿内科", "内分泌科", "感染科", "血液科", "眼科", "妇产科", "耳鼻喉科", "肿瘤科", "口腔科", "儿科", "中医科", "皮肤科",
            "心胸外科", "普外科", "泌尿外科", "神经外科", "肝胆外科", "骨科", "脑外科", "整形外科", "创伤外科", "心血管外科", "肛肠科"};
    final String[] arrAddress = new String[]{"全国", "北京", "天津", "上海", "重庆", "河北", "山西", "内蒙古", "辽宁", "吉林", "黑龙江",
            "江苏", "浙江", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西", "甘肃", "四川", "贵州", "陕西",
            "甘肃", "宁夏", "新疆", "海南", "云南", "西藏", "青海"};

    int position;
    PopupWindow popupWindow;
    EBRecyclerView<DoctorDTO> mRecyclerView;
    DoctorListAdapter dListAdapter;

    /**
     * adapter1 to adapter3 are built on first use in onClickListener and kept, so each drop-down
     * keeps its highlighted row between openings.
     */
    PopupAdapter adapter, adapter1, adapter2, adapter3;

    // 全国，等级，综合
    private CheckBox btn, btn2, btn3;

    ProgressBar pb;
    TextView tv_footer;
    View child;
    int startY;
    int endY;

    boolean loading = false;
    /**
     * Cache key for the doctor list, the same action name the QUERYDOCTOR request uses.
     */
    private final String cacheName = ReqEnum.QUERYDOCTOR.actionName;
    /**
     * Initial page number and page size handed to the recycler view in initDoctorList; getBody
     * reads the live values back from the view, not these fields.
     */
    private final int pageNo = 1;
    private final int pageSize = 20;

    CustomTitleBar customTitleBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_seekdoctor_filter, container, false);
        // popView is inflated once and reused by every drop-down; showPopupView only swaps the
        // adapter on its list.
        popView = inflater.inflate(R.layout.popup1, container, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        // initPop must run before any request so getBody finds the check boxes, and initView must
        // run before the cache reads because their callbacks use ptrFrameLayout and dListAdapter.
        initPop();
        initView();
        QueryDoctorFromCache();
        QueryRecommendDoctorFromCache();
        return view;
    }

    private void initPop() {
        // popBtn is region, popBtn4 is title and popBtn3 is sort, matching the arrays each opens
        // in onClickListener.
        btn = (CheckBox) view.findViewById(R.id.popBtn);
        btn2 = (CheckBox) view.findViewById(R.id.popBtn4);
        btn3 = (CheckBox) view.findViewById(R.id.popBtn3);

        btn.setOnClickListener(onClickListener);
        btn2.setOnClickListener(onClickListener);
        btn3.setOnClickListener(onClickListener);
    }

    /*
     *  显示或关闭弹窗
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The CheckBox has already toggled itself when onClick runs, so checked is its new
            // state: true means this drop-down is being opened, false means it was tapped again to
            // close it.
            CheckBox tv_click = (CheckBox) v;
            boolean checked = tv_click.isChecked();
            // All three are cleared so at most one drop-down shows as open; the tapped one is
            // re-checked below when it is opening.
            btn.setChecked(false);
            btn2.setChecked(false);
            btn3.setChecked(false);
            if (!checked) {
                popupWindow.dismiss();
            } else {
                tv_click.setChecked(true);
                switch (v.getId()) {
                    case R.id.popBtn:
                        // Built on first use and reused afterwards, so the selected row survives
                        // closing the popup.
                        if (adapter1 == null) {
                            adapter1 = new PopupAdapter(context, R.layout.popup_item, arrAddress, R.drawable.normal, R.drawable.press);
                        }
                        showPopupView(v, adapter1);
                        break;
                    case R.id.popBtn4:
                        if (adapter2 == null) {
                            adapter2 = new PopupAdapter(context, R.layout.popup_item, arrLevel, R.drawable.normal, R.drawable.press);
                        }
                        showPopupView(v, adapter2);
                        break;
                    case R.id.popBtn3:
                        if (adapter3 == null) {
                            adapter3 = new PopupAdapter(context, R.layout.popup_item, arrSmart, R.drawable.normal, R.drawable.press);
                        }
                        showPopupView(v, adapter3);
                        break;
                }
            }

        }
    };

    /*
     * 弹出PopupView
     */
    public void showPopupView(final View v, final PopupAdapter adapter) {
        //获取到PopView中的ListView对象，并填入数据 ，为item设置点击事件
        ListView lv = (ListView) popView.findViewById(R.id.lv);
        // The listener is replaced on every show so it refers to the check box and adapter of the
        // drop-down that is open now.
        adapter.setOnItemClickListener(new PopupAdapter.OnItemClickListener() {
            //点击事件
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View itemView, int itemPosition, long itemId) {
                adapter.setSelectedPosition(itemPosition);
                adapter.notifyDataSetChanged();
                // str is the label before the choice; comparing it with the picked text decides
                // whether a refresh is needed.
                String str = ((CheckBox) v).getText().toString();
                String str2 = (String) adapter.getItem(itemPosition);
                CheckBox tv = (CheckBox) v;
                tv.setText(str2);
                // The tag is the 1-based index of the choice, e.g. the third entry (index 2) gets
                // tag 3; getBody sends this tag, not the text, as the sort parameter.
                tv.setTag(itemPosition + 1);
                //选择改变后刷新
                if (!str.toString().equals(str2.toString())) {
                    // autoRefresh starts the pull-to-refresh, whose handler reloads the list with
                    // the filters getBody now reads from the check boxes.
                    ptrFrameLayout.autoRefresh();
                }
                tv.setChecked(false);
                popupWindow.dismiss();

            }
        });
        lv.setAdapter(adapter);

        //设置一个popupWindow for popupView
        if (null == this.popupWindow) {
            //计算popup窗体大小
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            // A tap on popView outside its list closes the popup.
            popView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow = new PopupWindow(popView, width, height);
            popupWindow.setAnimationStyle(0);
            popupWindow.setFocusable(false);
            // However the popup closes, all three check boxes return to unchecked, so the next tap
            // on any of them reads as opening.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    btn.setChecked(false);
                    btn2.setChecked(false);
                    btn3.setChecked(false);
                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
        // Anchored directly below the tapped check box.
        popupWindow.showAsDropDown(v);

    }

    /**
     * Sends QUERYDOCTOR with the current filters and paging; success and failure both end the
     * pull-to-refresh animation first.
     */
    private void QueryDoctorFromNet() {
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYDOCTOR, new ReqCallBack<List<DoctorDTO>>() {
            @Override
            public void onReqSuccess(List<DoctorDTO> result, String resultMsg) {
                ptrFrameLayout.refreshComplete();
                if (!mRecyclerView.isRefresh()) {
                    ListIterator<DoctorDTO> iterator = result.listIterator();
                    while (iterator.hasNext()) {
                        DoctorDTO dto = iterator.next();
                        ArrayList<DoctorIndexBean.DoctorProfileVO> data = dListAdapter.getData();
                        for (int i = data.size() - 1; i >= 0; i--) {
                            DoctorIndexBean.DoctorProfileVO profile = data.get(i);
                        }
                    }
                }
                // The returned page goes to the recycler view, which also supplies the page number
                // used by getBody and loadMore.
                mRecyclerView.dealData(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ptrFrameLayout.refreshComplete();
                mRecyclerView.LoadError();
            }
        }, getBody(), true);
    }

    /**
     * The cached list itself is not used; finishing the cache read only triggers the first
     * pull-to-refresh.
     */
    private void QueryDoctorFromCache() {
        TaskManager.getInstance(context).getCacheStr(cacheName, new CacheStrGetTask.CacheStringListener<List<DoctorDTO>>() {
            @Override
            public void onCacheStringFinish(List<DoctorDTO> profileList) {
                ptrFrameLayout.autoRefresh();
            }
        });
    }

    private RequestParams getBody() {
        RequestParams body = new RequestParams();
        // content is always added, with no text.
        body.addRequestParameter("content", "");
        if (btn != null) {
            // Region is sent as the picked text unless it is the all-regions entry or equals the
            // fixed label text compared here; level below follows the same rule.
            if (!btn.getText().toString().equals(arrAddress[0]) && !btn.getText().toString().equals("按地区"))
                body.addRequestParameter("province", btn.getText().toString());
        }
        if (btn2 != null) {
            if (!btn2.getText().toString().equals(arrLevel[0]) && !btn2.getText().toString().equals("按职称"))
                body.addRequestParameter("level", btn2.getText().toString());
        }
        if (btn3 != null) {
            // The tag stays null until a sort entry has been picked, so no sort parameter goes out
            // before that. Example: picking index 1 sets tag 2 and sends sort=2, while index 0 is
            // filtered out by its text.
            if (btn3.getTag() != null) {
                if (!btn3.getText().toString().equals(arrSmart[0]) && !btn3.getText().toString().equals("智能排序"))
                    body.addRequestParameter("sort", btn3.getTag().toString());
            }
        }
        // Paging comes from the recycler view, which initDoctorList starts at pageNo 1 and
        // pageSize 20.
        body.addRequestParameter("pageNo", String.valueOf(mRecyclerView.getPageNo()));
        body.addRequestParameter("pageSize", String.valueOf(mRecyclerView.getPageSize()));
        return body;
    }

    /**
     * Recommendations take no filters; a failure is ignored and leaves the adapter's current
     * recommendations in place.
     */
    private void QueryRecommendDoctorFromNet() {
        ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYRECOMMENDDOCTOR, new ReqCallBack<List<DoctorDTO>>() {
            @Override
            public void onReqSuccess(List<DoctorDTO> result, String resultMsg) {
                dListAdapter.setRecommendDoctors(result);
            }

            @Override
            public void onReqFailed(String errorMsg) {
            }
        }, new RequestParams(), true);
    }

    private void QueryRecommendDoctorFromCache() {
        TaskManager.getInstance(context).getCacheStr(ReqEnum.QUERYRECOMMENDDOCTOR.actionName, new CacheStrGetTask.CacheStringListener<List<DoctorDTO>>() {
            @Override
            public void onCacheStringFinish(List<DoctorDTO> doctorList) {
                // A null result leaves the adapter's recommendations unchanged.
                if (doctorList != null) {
                    dListAdapter.setRecommendDoctors(doctorList);
                }
            }
        });
    }

    /**
     * imageView1 and the title bar's right button both route to this fragment's onClick.
     */
    private void initView() {
        search_layout = (LinearLayout) view.findViewById(R.id.search_layout);
        imageView1 = (ImageView) view.findViewById(R.id.imageView1);
        imageView1.setOnClickListener(this);
        customTitleBar = (CustomTitleBar) view.findViewById(R.id.login_titlebar);
        customTitleBar.getB_right().setOnClickListener(this);
        initDoctorList();
    }

    private void initDoctorList() {
        ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.fragment_ptr_home_ptr_frame);
        final PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        // The header takes 800 ms to close after refreshComplete is called.
        ptrFrameLayout.setDurationToCloseHeader(800);
        ptrFrameLayout.setHeaderView(header);
        ptrFrameLayout.addPtrUIHandler(header);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the content can be pulled down, as decided by the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mRecyclerView.onRefresh();
            }
        });

        mRecyclerView = (EBRecyclerView) view.findViewById(R.id.id_recyclerview_doctor_list);
        dListAdapter = new DoctorListAdapter(getActivity());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(dListAdapter);
        final StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(dListAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        mRecyclerView.setLoadMore(new EBLoadMore() {
            @Override
            public void loadMore() {
                // Recommendations are fetched only together with the first page, so a refresh
                // reloads them but paging further does not.
                if (mRecyclerView.getPageNo() == 1) {
                    QueryRecommendDoctorFromNet();
                }
                QueryDoctorFromNet();
            }
        });
        mRecyclerView.setPageNo(pageNo);
        mRecyclerView.setPageSize(pageSize);

        final StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(mRecyclerView, headersDecor);
        mRecyclerView.addOnItemTouchListener(touchListener);
        // Each row view carries its DoctorDTO as its tag, which is passed to the detail screen
        // under the key doctor.
        dListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                DoctorDTO data = (DoctorDTO) v.getTag();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("doctor", data);
                intent.setClass(context, DoctorNewDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        dListAdapter.setRecommendItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Unlike plain rows, recommended rows open only with a network connection; without
                // one a short toast is shown and nothing opens.
                if (!NetWorkUtils.isConnectInternet(context)) {
                    Toast.makeText(context, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                DoctorDTO data = (DoctorDTO) v.getTag();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("doctor", data);
                intent.setClass(context, DoctorNewDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The decoration's sticky headers are invalidated on every full data change so they match
        // the new rows; only onChanged is handled, not range updates.
        dListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // imageView1 opens CaptureActivity; the title bar's right button opens the search screen
        // with the view_alpha_in enter animation and no exit animation.
        switch (v.getId()) {
            case R.id.imageView1:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivity(intent);
                break;
            case R.id.title_bar_right:
                Intent intent1 = new Intent(getActivity(), DoctorSearchActivity.class);
                getActivity().startActivity(intent1);
                getActivity().overridePendingTransition(R.anim.view_alpha_in, 0);
                break;
        }
    }
}
