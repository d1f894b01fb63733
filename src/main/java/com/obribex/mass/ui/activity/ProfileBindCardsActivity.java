/*
 * Lists the user's bound bank cards in a pull-to-refresh list. A long press offers to unbind a
 * card, and when the screen is started with "isselect" true, tapping a card returns it to the
 * caller. loadCachedCards, run from onCreate and on every onResume, fills the adapter from the
 * cache when it has cards. It then starts a list refresh, and that refresh reaches onRefresh and
 * requestCards, which replaces the list from the server. popupWindow holds at most one unbind
 * popup, and it is dismissed whenever the list contents are replaced. When logged out, no cache is
 * read and no refresh starts.
 */
package com.obribex.mass.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.widget.VPullListView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.BankCardListAdapter;
import com.obribex.mass.ui.entity.EBBankCard;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.util.List;

/**
 * 绑卡列表
 */
@SuppressLint("HandlerLeak")
public class ProfileBindCardsActivity extends EBBaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, VPullListView.OnRefreshLoadingMoreListener {

    /**
     * The cached list is looked up under the same action name that requestCards sends.
     */
    private static final String cacheKey = ReqEnum.QUERYBINDCARDINFOS.actionName;

    private VPullListView cardListView;
    private BankCardListAdapter adapter;
    private PopupWindow popupWindow;//解绑按钮

    //for selected mode
    private CustomTitleBar titleBar;
    /**
     * Stays false when the intent has no extras or no "isselect" key, since Bundle.getBoolean
     * defaults to false.
     */
    private boolean isSelectMode=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_cards);
        // Must run before getVisibleHeight, because isSelectMode decides whether item clicks are
        // wired there.
        onLayoutChanged();
        getVisibleHeight();
        loadCachedCards();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first display the cache is read twice and the list
        // refreshed twice.
        loadCachedCards();
    }

    private void onLayoutChanged(){
        Intent intent=getIntent();
        if(intent!=null){
            Bundle bundle=intent.getExtras();
            if(bundle!=null) {
                isSelectMode = bundle.getBoolean("isselect");
            }
        }
    }

    public void resetResourcesConfiguration() {
        // Scrolls the list back to the top on a title bar double tap; the null check covers a call
        // before the list is found.
        if (cardListView != null) {
            cardListView.goTop();
        }
    }

    private void getVisibleHeight() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        titleBar.setTitleClick(this);
        titleBar.setDoubleClickListener(new CustomTitleBar.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                resetResourcesConfiguration();
            }
        });
        cardListView = (VPullListView) findViewById(R.id.com_pull_listview);
        cardListView.setOnItemLongClickListener(this);
        //选择卡列表模式，才设置条目点击事件
        if(isSelectMode){
            cardListView.setOnItemClickListener(this);
        }
        cardListView.setOnRefreshListener(this);
        // Paging is locked and onLoadMore is empty, so the whole card list comes from one request.
        cardListView.lockLoadMore();

        adapter = new BankCardListAdapter(ProfileBindCardsActivity.this);

        cardListView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                if(checkLogin())
                openActivity(ProfileAddCardsActivity.class);
                break;
        }
    }

    private void requestCards() {
        if (!LoginManager.getInstance().isLogin()) {
            // Ends the refresh indicator even when no request is sent, so a logged-out refresh
            // does not spin forever.
            cardListView.onRefreshComplete();
            return;
        }
        RequestParams params = new RequestParams();
        params.addRequestParameter("queryType", "0");
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYBINDCARDINFOS, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object obj, String msg) {
                List<EBBankCard> list = (List<EBBankCard>) obj;
                cardListView.onRefreshComplete();
                // An open popup holds a card position from the old list, so it is closed before
                // that list is replaced.
                dismissPopup();
                adapter.setBankCards(list);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onReqFailed(String errorMsg) {
                cardListView.onRefreshComplete();
            }
        }, params, true);
    }

    private void loadCachedCards() {
        if (!LoginManager.getInstance().isLogin()) return;

        TaskManager.getInstance(this).getCacheStr(cacheKey, new CacheStrGetTask.CacheStringListener() {
            @Override
            public void onCacheStringFinish(Object msg) {
                List<EBBankCard> list = (List<EBBankCard>) msg;
                // A null or empty cache leaves the adapter as it was, but the refresh below still
                // runs to fetch from the server.
                if (list != null && !list.isEmpty()) {
                    dismissPopup();
                    adapter.setBankCards(list);
                    adapter.notifyDataSetChanged();
                }
                cardListView.refresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        requestCards();
    }

    @Override
    public void onLoadMore() {
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // List position i is treated as adapter index i - 1; for example, the first card, at
        // position 1, is index 0.
        int pos = i - 1;
        showUnbindPopup(pos);
        // Returns true, so the long press is consumed and no item click follows.
        return true;
    }

    /**
     * 选定卡
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=new Intent();
        // Uses the same one-position shift as the long press, and the card must be Serializable to
        // go into the intent.
        EBBankCard card=adapter.getBankCards().get(i-1);
        intent.putExtra("cardInfo", (Serializable) card);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    /**
     * 解绑卡
     */
    private void unbindCard(int pos) {
        // pos is the index captured when the popup opened; because the popup closes whenever the
        // list is replaced, it still refers to the list the user pressed on.
        EBBankCard card = adapter.getBankCards().get(pos);
        RequestParams params = new RequestParams();
        params.addRequestParameter("bankInfoId", card.getBankInfoId());
        ReqManager.getInstance(this).sendRequest(ReqEnum.UNBINDBANKCARD, new ReqCallBack() {
            @Override
            public void onReqSuccess(Object obj, String msg) {
                showToast(msg);
                // Re-queries the server so the unbound card drops out of the list; a failed unbind
                // does nothing visible.
                onRefresh();
            }

            @Override
            public void onReqFailed(String errorMsg) {

            }
        }, params, true);
    }

    /**
     * 解绑银行卡
     */
    private void showUnbindPopup(final int position) {
        // Closing any earlier popup first keeps only one popup, and one stored position, alive at
        // a time.
        dismissPopup();
        View contentView = LayoutInflater.from(this).inflate(R.layout.popupwindow_unbinding, null);
        // The popup fills the screen, and a tap on its own background closes it without unbinding.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // A background is set because PopupWindow needs one for outside touches and the back key
        // to dismiss it on older Android versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources()));
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        // pop_1 closes the popup and then unbinds the card at position; pop_2 only closes it.
        contentView.findViewById(R.id.pop_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
                unbindCard(position);
            }
        });
        contentView.findViewById(R.id.pop_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopup();
            }
        });
        if (!popupWindow.isShowing()) {
            View target = getWindow().getDecorView().findViewById(android.R.id.content);
            popupWindow.setAnimationStyle(R.style.AnimationPreview);
            // Anchored to the activity's content root and shown at the bottom of the screen.
            popupWindow.showAtLocation(target, Gravity.BOTTOM, 0, 0);
        }
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Cleared even when the popup was not showing, so no reference to an old popup or its
        // position remains.
        popupWindow = null;
    }

}
