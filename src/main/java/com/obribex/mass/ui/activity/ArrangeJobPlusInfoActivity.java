/*
 * Shows a verification result: the message, its colour, the hint text and the image switch
 * together between a failure state and a success state, and the button only closes the screen.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;

public class ArrangeJobPlusInfoActivity extends EBBaseActivity {
    TextView tvInfo = null;

    TextView tvInfoTip = null;

    TextView btnOk = null;

    ImageView ivInfoImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupLayout(R.layout.activity_arrangejobplusinfo);

        tvInfo = (TextView) findViewById(R.id.info);
        tvInfoTip= (TextView) findViewById(R.id.infotip);
        ivInfoImage= (ImageView) findViewById(R.id.infoimage);

        btnOk = (TextView) findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrangeJobPlusInfoActivity.this.finish();
            }
        });
        // The outcome depends only on whether the launching intent has any extras; their contents
        // are never read, so any extra at all shows the success state.
        Bundle extras=getIntent().getExtras();
        if(null==extras){
            tvInfo.setText("验证失败!");
            // Failure shows in orange and success in green_bg, each with its own drawable, so all
            // four views stay consistent with one state.
            tvInfo.setTextColor(getResources().getColor(R.color.orange));
            tvInfoTip.setText("验证失败,请确认您的加号\n订单详情");
            ivInfoImage.setImageResource(R.drawable.ic_jobjlusinfofailed);
        }else {
            tvInfo.setText("验证成功!");
            tvInfo.setTextColor(getResources().getColor(R.color.green_bg));
            tvInfoTip.setText("验证成功后，请向医生展示\n此页面");
            ivInfoImage.setImageResource(R.drawable.ic_jobjlusinfosuccess);
        }
    }
}
