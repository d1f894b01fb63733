/*
 * Shows the details of a completed purchase, passed in as string extras, then sends the user on
 * when they leave. onCreate reads the extras before setting the layout and binding the views, and
 * initEvents fills the views from them afterwards. The OK button, the back button and the hardware
 * back key all take the same route. When showHealthPolicy is set the route leads to
 * NavigateActivity, otherwise to EBMainActivity; both paths call MsgUtils.notifyRecordAdded and
 * finish this screen.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.widget.BtnBack;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.EBMainActivity;
import com.obribex.mass.R;
import com.obribex.mass.tools.MsgUtils;

import java.util.Date;

public class PayDetailsActivity extends EBBaseActivity {


    @Bind(R.id.btn_back)
    BtnBack backBtn;
    @Bind(R.id.tv_services)
    TextView tv_services;//购买的服务
    @Bind(R.id.tv_doctor)
    TextView tv_doctor;//备案的医生
    @Bind(R.id.tv_price)
    TextView tv_price;//该入金额
    @Bind(R.id.tv_orderid)
    TextView tv_orderId;//订单号
    @Bind(R.id.tv_time)
    TextView tv_time;//时间

    private String serviceDetails;//购买的服务
    private String doctorName;//备案的医生
    private String money;//该入金额
    private String orderNo;//订单号
    private String startTime;//时间

    /**
     * 如果传入了showHealthPolicy参数
     * 离开时进入NavigateActivity,否则回到首页
     */
    boolean showHealthPolicy=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only reads extras into fields, so it can run before the views exist. initEvents needs
        // both the fields and the bound views.
        resetResourcesConfiguration();
        setContentView(R.layout.activity_pay_details);
        ButterKnife.bind(this);
        initEvents();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void resetResourcesConfiguration() {
        Intent intent = this.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // With no extras every text field stays null and showHealthPolicy keeps its false
            // default.
            if (bundle != null) {
                serviceDetails = bundle.getString("serviceDetails");
                doctorName = bundle.getString("doctorName");
                money = bundle.getString("money");
                orderNo = bundle.getString("orderNo");
                startTime = bundle.getString("startTime");
                showHealthPolicy=bundle.getBoolean("showHealthPolicy",false);
            }
        }

    }

    @Override
    protected void initEvents() {
        setTitle("购买详情");
        tv_services.setText(serviceDetails);
        tv_doctor.setText(doctorName);
        tv_price.setText(money + "元");
        tv_orderId.setText(orderNo);
        // startTime is expected as epoch milliseconds written in decimal digits. When it is empty
        // or absent, the current time is shown instead.
        if (!TextUtils.isEmpty(startTime)) {
            Date d = new Date();
            d.setTime(Long.parseLong(startTime));
            tv_time.setText(DateUtil.getDate(d));
        }else {
            tv_time.setText(DateUtil.getDate(new Date()));
        }
    }

    @OnClick(R.id.btn_ok)
    void btnOkOnClick(View view){
        if(showHealthPolicy){
            onLayoutChanged();
        }else {
            getVisibleHeight();
        }
    }

    private void onLayoutChanged(){
        MsgUtils.notifyRecordAdded(PayDetailsActivity.this.context);
        // Marks locally that a health policy exists before moving on to NavigateActivity.
        SettingUtil.setHasHealthPolicy(true);
        Intent bridgeIntent=new Intent(PayDetailsActivity.this,NavigateActivity.class);
        bridgeIntent.putExtra("aaa","");
        startActivity(bridgeIntent);
        // finish removes this screen, so pressing back on the next screen does not return here.
        finish();
    }

    private void getVisibleHeight() {
        Intent intent2 = new Intent(PayDetailsActivity.this.context, EBMainActivity.class);
        intent2.putExtra("change", false);
        startActivity(intent2);
        MsgUtils.notifyRecordAdded(PayDetailsActivity.this.context);
        finish();
    }


    @OnClick(R.id.btn_back)
    void btnBackOnClick(View view){
        if(showHealthPolicy){
            onLayoutChanged();
        }else {
            getVisibleHeight();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Only the back key's down event is handled here. Returning true consumes it, so the
        // default back handling does not run and the chosen route decides where the user goes.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if(showHealthPolicy){
                onLayoutChanged();
            }else {
                getVisibleHeight();
            }
            flag=true;
        } else {
            //自己不处理新的按键规则，调用父类对应的处理。
            flag=super.onKeyDown(keyCode, event);
        }
        //返回刚刚定义的是否消耗事件
        return flag;
    }
}
