/*
 * Shows the user's profile header and a nine-cell menu grid, and opens the screen chosen from the
 * grid. onCreateView binds the views, fills the grid from the parallel sList and icons arrays, and
 * starts queryUserMe. queryUserMe copies the fetched user record into SettingUtil, and initHeader
 * redraws the header only from SettingUtil and the login state. The header is refreshed on resume,
 * after a profile edit that returns under request code 1000, and when a push message of record
 * type 16 arrives while the fragment is resumed. Most grid cells require a login, and the medicine
 * box cell chooses its screen through two chained API calls.
 */
package com.obribex.child.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.MedicineApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.MedicineArgBean;
import com.obribex.commons.entity.MedicineCategoryBean;
import com.obribex.commons.entity.response.DailyMedicineResponseBean;
import com.obribex.commons.entity.response.MedicineListResponseBean;
import com.obribex.commons.manager.ImageLoadManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.child.EBMainActivity;
import com.obribex.child.R;
import com.obribex.child.ui.activity.AttentionActivity;
import com.obribex.children.ui.home.ChatForSecActivity;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.child.ui.activity.IConsultation2Activity;
import com.obribex.child.ui.activity.MassHealthRecordActivity;
import com.obribex.child.ui.activity.MedicationPlanActivity;
import com.obribex.child.ui.activity.MedicationRAActivity;
import com.obribex.mass.ui.activity.MedicineDailyActivity;
import com.obribex.child.ui.activity.MoreActivity;
import com.obribex.child.ui.activity.MyPropertyActivity;
import com.obribex.child.ui.activity.OrderManagementActivity;
import com.obribex.child.ui.activity.ProfileMyDetailActivity;
import com.obribex.child.ui.activity.TaskActivity;
import com.obribex.commons.common.adapter.ViewHolder;
import com.obribex.child.ui.entity.UserDTO;
import com.obribex.commons.ui.EBPushMsgMananger;

import java.util.List;

public class UserFragment2 extends EBBaseFragment implements EBPushMsgMananger.ReceiveMsgListener {
    @Bind(R.id.id_gridview)
    GridView mGridView;
    @Bind(R.id.layout_name)
    View layoutName;
    @Bind(R.id.tv_login)
    TextView tv_login;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_image)
    TextView tv_image;
    @Bind(R.id.iv_header)
    ImageView iv_header;
    @Bind(R.id.tv_exp)
    TextView tv_exp;
    View view;
    /**
     * sList and icons are parallel: index i gives cell i its label and drawable. The click switch
     * uses the same positions, so all three must change together.
     */
    String[] sList = {"我的医生", "咨询记录", "我的资产", "订单管理", "健康档案", "今日任务", "我的药盒", "康安小秘书", "更多"};
    Integer[] icons = new Integer[]{R.drawable.ic_my_doctor, R.drawable.ic_inquiry_record, R.drawable.ic_property, R.drawable.ic_order_management, R.drawable.profile_case,
            R.drawable.ic_task_daily, R.drawable.icon_homefragment_yaohe, R.drawable.ic_im,
            R.drawable.ic_more};
    /**
     * Filled during ButterKnife.bind through RestClientManager.create, so it stays null until
     * onCreateView has run.
     */
    @RestService
    MedicineApi mMedicineApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_user2, container, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        // This must run before mGridView is used on the next line, because every bound field is
        // null until then.
        ButterKnife.bind(this, view);
        mGridView.setAdapter(new MyAdapter());
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 4, 5, 6 and 8 open without a login check. The others open only when
                // checkIsLogin returns true.
                switch (position) {
                    case 0://我的医生
                        if (checkIsLogin())
                            turnToNextActivity(AttentionActivity.class);
                        break;
                    case 1://咨询记录
                        if (checkIsLogin())
                            turnToNextActivity(IConsultation2Activity.class);
                        break;
                    case 2://我的资产
                        if (checkIsLogin())
                            turnToNextActivity(MyPropertyActivity.class);
                        break;
                    case 3://订单管理
                        if (checkIsLogin())
                            turnToNextActivity(OrderManagementActivity.class);
                        break;
                    case 4://健康档案
                        turnToNextActivity(MassHealthRecordActivity.class);
                        break;
                    case 5://今日任务
                        turnToNextActivity(TaskActivity.class);
                        break;
                    case 6://我的药盒
                        // Chooses the medicine box screen with up to two requests. Any daily
                        // record opens MedicineDailyActivity. Otherwise the plans are fetched: any
                        // plan opens MedicationPlanActivity, and with none MedicationRAActivity
                        // opens with a bean marked mIsFirst. A null list counts as empty.
                        mMedicineApi.doGetMedicineDailyRecords(null, null, new RpcServiceCallbackAdapter<List<DailyMedicineResponseBean>>(context) {
                            @Override
                            public void success(List<DailyMedicineResponseBean> dailyMedicineResponseBeen) {
                                if (dailyMedicineResponseBeen != null && dailyMedicineResponseBeen.size() > 0) {
                                    MedicineDailyActivity.start(context, null, null, null);
                                } else {
                                    mMedicineApi.doGetMedicinePlansRequest(null, new RpcServiceCallbackAdapter<List<MedicineListResponseBean>>(context) {
                                        @Override
                                        public void success(List<MedicineListResponseBean> medicineListResponseBeen) {
                                            if (medicineListResponseBeen != null && medicineListResponseBeen.size() > 0) {
                                                MedicationPlanActivity.startActivity(context, null);
                                            } else {
                                                MedicineArgBean medicineArgBean = new MedicineArgBean(null, null, null);
                                                medicineArgBean.mIsFirst = true;
                                                // The null is cast to MedicineCategoryBean to select
                                                // that overload of startActivity.
                                                MedicationRAActivity.startActivity(context, (MedicineCategoryBean) null, medicineArgBean.mRecoveryPlanStreamFormId);
                                            }
                                        }

                                    });
                                }
                            }
                        });
                        break;
                    case 7://小秘书
                        if (checkIsLogin())
                            turnToNextActivity(ChatForSecActivity.class);
                        break;
                    case 8://更多
                        turnToNextActivity(MoreActivity.class);
                        break;
                    default:
                        break;
                }

            }
        });
        // Refreshes the cached user record each time the view is created, but only when a user is
        // logged in.
        queryUserMe();
        return view;
    }

    @OnClick(R.id.layout_header)
    void onClickHeader(View view) {
        // A logged-in user goes to the profile screen under request code 1000, which
        // onActivityResult watches. Anyone else goes to the login screen, and no result is
        // expected.
        Intent intent = new Intent();
        if (LoginManager.getInstance().isLogin()) {
            intent.setClass(context, ProfileMyDetailActivity.class);
            startActivityForResult(intent, 1000);
        } else {
            intent.setClass(context, EBLoginActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-queries only when the profile screen returns RESULT_OK; a cancel leaves the header
        // unchanged.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                queryUserMe();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume and is undone in onPause, so onReceiveMsg is called
        // only while the fragment is resumed.
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this);
        EBPushMsgMananger.getInstance(context).registerReceiveMsgListener(this, 3);
        // Redraws at once from the cached values without waiting for a query, so a login made on
        // another screen shows on return.
        initHeader();
    }

    @Override
    public void onPause() {
        super.onPause();
        EBPushMsgMananger.getInstance(context).unRegisterReceiveMsgListener(this);
    }

    private void initHeader() {
        String realName = SettingUtil.getUserName();
        if (LoginManager.getInstance().isLogin()) {
            layoutName.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
            // Without an avatar URL, the header shows a placeholder drawable with the end of the
            // name drawn over it in tv_image.
            if (TextUtils.isEmpty(SettingUtil.getUserAvatar())) {
                tv_image.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(realName)) {
                    // Takes the last two characters, or the only one. For length 3 this is
                    // substring(1, 3); for length 1 it is substring(0, 1). An empty name leaves
                    // the previous text in place.
                    tv_image.setText("" + realName.substring(realName.length() - (realName.length() > 1 ? 2 : 1), realName.length()));
                }
                iv_header.setImageResource(R.drawable.property_rount);
            } else {
                tv_image.setVisibility(View.GONE);
                ImageLoadManager.getInstance(context).loadAvatarImage(iv_header, SettingUtil.getUserAvatar());
            }
            tv_name.setText(realName);
            // The concatenation produces a String, so the text overload of setText is used
            // whatever type getExp returns.
            tv_exp.setText("" + SettingUtil.getExp());
        } else {
            tv_image.setVisibility(View.GONE);
            iv_header.setImageResource(R.drawable.ic_unlogin);
            layoutName.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
            tv_exp.setText("0");
        }
    }

    @Override
    public void onReceiveMsg(MsgInfo msgInfo) {
        // Only record type 16 triggers a refresh; null messages and other types are ignored.
        if (msgInfo != null && msgInfo.getRecordType() == 16) {
            queryUserMe();
        }
    }

    /**
     * 获取用户信息
     */
    public void queryUserMe() {
        if (LoginManager.getInstance().isLogin()) {
            ReqManager.getInstance(context).sendRequest(ReqEnum.QUERYUSERME, new ReqCallBack<UserDTO>() {
                @Override
                public void onReqSuccess(UserDTO result, String token) {
                    if (result != null) {
                        // Each field is stored before the redraw because initHeader reads only
                        // SettingUtil. The context is then cast to EBMainActivity for updateSex,
                        // and that cast throws ClassCastException under any other host.
                        SettingUtil.setUserName(result.getRealName());
                        SettingUtil.setUserAvatar(result.getPhotoUrl());
                        SettingUtil.setAttentions(result.getAttentions());
                        SettingUtil.setRecords(result.getRecords());
                        SettingUtil.setSex(result.getSex());
                        SettingUtil.setExp(result.getYbExp());
                        ((EBMainActivity) context).updateSex(result.getSex());
                        if (isAdded() && getView() != null) {
                            initHeader();
                        }
                    }
                }

                @Override
                public void onReqFailed(String errorMsg) {
                    // On failure the header is redrawn from whatever SettingUtil already holds.
                    if (isAdded() && getView() != null) {
                        initHeader();
                    }
                }
            });
        }
    }


    /**
     * The item count comes from sList, and getView indexes icons with the same position, so icons
     * needs at least as many entries.
     */
    class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return sList.length;
        }

        @Override
        public Object getItem(int position) {
            return sList[position];
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0. The click listener switches on position and ignores the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflated without a parent, so the root's layout parameters are dropped and
                // replaced on the next lines.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_user_fragment2, null);
                // Each cell is a third of DisplayUtil.getSreenWidth() tall; if that returns 1080,
                // the height is 360 pixels.
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DisplayUtil.getSreenWidth() / 3);
                convertView.setLayoutParams(layoutParams);
            }
            // The child views are looked up through ViewHolder.get on every call, for new and
            // reused convertViews alike.
            ImageView iv_pc = (ImageView) ViewHolder.get(convertView, R.id.iv_pc);
            TextView tv_name = (TextView) ViewHolder.get(convertView, R.id.tv_name);
            tv_name.setText("" + getItem(position));
            iv_pc.setImageResource(icons[position]);
            return convertView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; the callbacks check isAdded and getView before touching them.
        ButterKnife.unbind(this);
    }
}
