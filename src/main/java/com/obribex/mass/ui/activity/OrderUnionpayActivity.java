/*
 * Shows an order amount and the first bank card from the launch extras, or sends the user to add a
 * card when none is given. resetResourcesConfiguration reads "money" and "banklist" before
 * setupLayout; a missing intent or an empty money finishes the screen. initEvents then fills the
 * texts.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.BankInfoList;

import java.util.List;

public class OrderUnionpayActivity extends EBBaseActivity {
    TextView moneyText;
    TextView bankNameText;
    TextView cardText;
    String money;
    List<BankInfoList> bankList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetResourcesConfiguration();
        setupLayout(R.layout.activity_unionpay);
    }

    private void resetResourcesConfiguration() {
        if (getIntent() == null) {
            finish();
            return;
        }
        money = getIntent().getStringExtra("money");
        // Unchecked cast of the Serializable extra; a missing extra gives null, which initEvents
        // treats like an empty list.
        bankList = (List<BankInfoList>) getIntent().getSerializableExtra("banklist");
        if (TextUtils.isEmpty(money)) finish();
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        moneyText = (TextView) findViewById(R.id.txtMoney);
        bankNameText = (TextView) findViewById(R.id.txtBank);
        cardText = (TextView) findViewById(R.id.txtCard);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        setTitle("订单支付");
        moneyText.setText(money + "元");
        moneyText.setText(money + "元");
        // An absent or empty list opens ProfileAddCardsActivity and finishes this screen;
        // otherwise only the first card is shown.
        if (bankList != null && bankList.size() > 0) {
            BankInfoList bankInfo = bankList.get(0);
            bankNameText.setText(bankInfo.getBankName());
            cardText.setText(bankInfo.getCardTop() + "......" + bankInfo.getCardLast());
        } else {//去绑卡
            openActivitySimple(ProfileAddCardsActivity.class);
            finish();
        }
    }
}
