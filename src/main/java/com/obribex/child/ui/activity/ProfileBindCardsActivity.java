/*
 * Lists the user's bound bank cards in a pull-to-refresh list. On create and on every resume, a
 * logged-in user's cached list is shown first and the list is then asked to refresh, while the
 * refresh listener re-requests the cards from the network. A long press offers unbinding through a
 * bottom popup. When the screen is started with the "isselect" extra, a tap returns the chosen
 * card to the caller. The open popup, if any, is tracked in popupWindow and dismissed whenever the
 * list data is replaced.
 */
package com.obribex.child.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.BankCardListAdapter;
import com.obribex.commons.entity.EBBankCard;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.List;

/**
 * 我的银行卡
 */
@SuppressLint("HandlerLeak")
public class ProfileBindCardsActivity extends EBBaseActivity implements View.OnClickListener,
                                                                        AdapterView.OnItemClickListener,
                                                                        AdapterView.OnItemLongClickListener,
                                                                        VPullListView.OnRefreshLoadingMoreListener {

    /**
     * The cache key is the action name of the same request that loadDataFromNet sends, which ties
     * the cached copy to that request.
     */
    private static final String cacheName = ReqEnum.QUERYBINDCARDINFOS.actionName;

    private CustomTitleBar titleBar;
    private VPullListView listView;
    private BankCardListAdapter adapter;
    private PopupWindow popupWindow;
    /**
     * Set from the "isselect" extra. It stays false when the extra or the whole bundle is absent,
     * and then taps on cards are not handled.
     */
    private boolean isSelcet = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_cards);
        parseIntentBundle();
        initViews();
        loadDataFromCache();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDataFromCache();
    }

    private void parseIntentBundle() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                isSelcet = bundle.getBoolean("isselect");
            }
        }
    }

    public void goTop() {
        // The null check lets this public method be called before initViews has set listView.
        if (listView != null) listView.goTop();
    }

    private void initViews() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        // The right title button starts hidden, so the add-card branch in onClick runs only if the
        // button is shown again.
        titleBar.getB_right().setVisibility(View.GONE);
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                goTop();
            }
        });
        listView = (VPullListView) findViewById(R.id.com_pull_listview);
        listView.setOnItemLongClickListener(this);
        if (isSelcet) {
            // Taps are handled only in select mode, while long presses are always handled.
            listView.setOnItemClickListener(this);
        }
        listView.setOnRefreshListener(this);
        // Load-more is locked, matching the empty onLoadMore.
        listView.lockLoadMore();
        adapter = new BankCardListAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                if (checkIsLogin()) {
                    turnToNextActivity(ProfileAddCardsActivity.class);
                }
                break;
        }
    }

    private void loadDataFromNet() {
        // With no login nothing is requested, and the refresh indicator is completed at once.
        if (LoginManager.getInstance().isLogin()) {
            RequestParams params = new RequestParams();
            params.addRequestParameter("queryType", "0");
            ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYBINDCARDINFOS, new ReqCallBack<List<EBBankCard>>() {
                        @Override
                        public void onReqSuccess(List<EBBankCard> bankCards, String desc) {
                            listView.onRefreshComplete();
                            // The popup holds an index into the old data, so it is closed before
                            // the adapter's list is replaced.
                            dismissPopupWindow();
                            adapter.setDatas(bankCards);
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onReqFailed(String errMsg) {
                            // On failure the refresh indicator stops and the cards already shown
                            // are kept.
                            listView.onRefreshComplete();
                        }
                    }
                    , params, true, true);
        } else {
            listView.onRefreshComplete();
        }
    }

    private void loadDataFromCache() {
        // Logged-out users get neither cached data nor a refresh.
        if (LoginManager.getInstance().isLogin()) {
            TaskManager.getInstance(this).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<List<EBBankCard>>() {
                @Override
                public void onCacheStringFinish(List<EBBankCard> list) {
                    // A null or empty cache leaves the adapter as it is.
                    if (list != null && !list.isEmpty()) {
                        dismissPopupWindow();
                        adapter.setDatas(list);
                        adapter.notifyDataSetChanged();
                    }
                    // This is called whether or not the cache held cards, so each create and
                    // resume asks the list to refresh.
                    listView.refresh();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        loadDataFromNet();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the adapter index, so the index passed on is already
        // adjusted. Returning true consumes the long press so no item click follows.
        showPopupWindow(position - 1);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The same one-position offset applies here: tapping the first card gives position 1 and
        // returns adapter item 0 as "cardInfo".
        intent.putExtra("cardInfo", (Serializable) adapter.getStrings().get(position - 1));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void unBindingBank(int position) {
        // position is already an adapter index. The entry is cast to EBBankCard, and its
        // bankInfoId identifies the card to the server.
        EBBankCard bankCard = (EBBankCard) adapter.getStrings().get(position);
        RequestParams params = new RequestParams();
        params.addRequestParameter("bankInfoId", bankCard.getBankInfoId());
        ReqManager.getInstance(this).sendRequest(ReqEnum.UNBINDBANKCARD, new ReqCallBack<List<EBBankCard>>() {
                    @Override
                    public void onReqSuccess(List<EBBankCard> bankCards, String desc) {
                        // Success shows the server's message and reloads the list from the
                        // network; failure only shows the error.
                        showToast(desc);
                        onRefresh();
                    }

                    @Override
                    public void onReqFailed(String errMsg) {
                        showToast(errMsg);
                    }
                }
                , params, true, true);
    }

    private void showPopupWindow(final int position) {
        // Any earlier popup is closed first, so at most one is open.
        dismissPopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.popupwindow_unbinding, null);
        // The popup is full-screen, so a tap outside its buttons reaches the root view, whose
        // listener below just closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background drawable is set so that the outside-touch setting can take effect.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        view.findViewById(R.id.pop_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pop_1 closes the popup and unbinds the card whose position was captured at the
                // long press; pop_2 only closes it.
                dismissPopupWindow();
                unBindingBank(position);
            }
        });
        view.findViewById(R.id.pop_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        if (!popupWindow.isShowing()) {
            // The popup is shown at the bottom of the activity's content view with the preview
            // animation.
            View rootView = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissPopupWindow() {
        // A null or hidden popup is tolerated and the reference is always dropped, so this can be
        // called repeatedly.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;
    }
}
