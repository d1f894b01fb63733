/*
 * Shows a verification result. When the launching intent carries no extras, it shows the failure
 * text in orange with the failure image. Otherwise it shows the success text and image. The OK
 * button only closes the screen.
 */
package com.obribex.child.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.ui.EBBaseActivity;

/**
 * 安排加号结果
 */
public class ArrangeJobPlusInfoActivity extends EBBaseActivity {
    TextView info;
    TextView infotip;
    TextView btn_ok;
    ImageView infoimage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreated(R.layout.activity_arrangejobplusinfo);
        info = (TextView) findViewById(R.id.info);
        infotip = (TextView) findViewById(R.id.infotip);
        infoimage = (ImageView) findViewById(R.id.infoimage);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Only the presence of extras is checked, not their contents, so any extra at all leads to
        // the success view.
        if (getIntent().getExtras() == null) {
            info.setText("验证失败!");
            info.setTextColor(getResources().getColor(R.color.orange));
            infotip.setText("验证失败,请确认您的加号\n订单详情");
            infoimage.setImageResource(R.drawable.ic_jobjlusinfofailed);
        } else {
            info.setText("验证成功!");
            info.setTextColor(getResources().getColor(R.color.top_bar_color));
            infotip.setText("验证成功后，请向医生展示\n此页面");
            infoimage.setImageResource(R.drawable.ic_jobjlusinfosuccess);
        }

    }
}
