/*
 * Shows a union-pay order's amount and the first saved bank card, with the card number shortened
 * to its leading and trailing parts. If the list of cards is missing or empty, it opens
 * ProfileAddCardsActivity and closes itself; a missing intent or empty amount closes it before
 * anything is shown.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.BankInfoList;
import com.obribex.commons.ui.EBBaseActivity;

import java.util.List;

/**
 * Description 银联支付界面
 */
public class OrderUnionpayActivity extends EBBaseActivity {

    String money;

    List<BankInfoList> bankList;

    TextView txtMoney;
    TextView txtBank;
    TextView txtCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are parsed before onCreated so money and bankList are set when the views are
        // bound.
        parseIntentBundle();
        onCreated(R.layout.activity_unionpay);
    }

    private void parseIntentBundle() {
        if (getIntent() == null) {
            finish();
        } else {
            money = getIntent().getStringExtra("money");
            bankList = (List<BankInfoList>) getIntent().getSerializableExtra("banklist");
            if (TextUtils.isEmpty(money)) {
                finish();
            }
        }
    }

    @Override
    protected void populateUI() {
        super.populateUI();
        txtMoney = (TextView) findViewById(R.id.txtMoney);
        txtBank = (TextView) findViewById(R.id.txtBank);
        txtCard = (TextView) findViewById(R.id.txtCard);
    }

    @Override
    protected void bindUI() {
        super.bindUI();
        setTitle("订单支付");
        txtMoney.setText(money + "元");
        txtMoney.setText(money + "元");
        // Only the first card is used; e.g. top "6222" and last "1234" show as "6222......1234".
        if (bankList != null && bankList.size() > 0) {
            BankInfoList bankInfo = bankList.get(0);
            txtBank.setText(bankInfo.getBankName());
            txtCard.setText(bankInfo.getCardTop() + "......" + bankInfo.getCardLast());
        } else {
            // With no card on file the user is sent to add one and this page closes.
            nativeStartActivity(ProfileAddCardsActivity.class);
            finish();
        }
    }
}
