/*
 * Shows a warning after a peak-flow submit returned a poorly controlled level. It takes the level
 * text and the submitted command from the intent. It shows one of two fixed messages, and its
 * button closes the screen and opens the records list with that same command. launch writes the
 * intent keys that readIntentArgs reads.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.manager.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.mass.R;

public class PefWarningActivity extends FragmentActivity {
    @Bind(R.id.status_tv)
    TextView mStatusTv;
    @Bind(R.id.warnning_tv)
    TextView mWarningTv;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.img_layout)
    RelativeLayout mImgLayout;

    private String status;
    private CreateOrModifyPEFCommand pefCommand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pef_warnning);
        ButterKnife.bind(this);
        // Arguments must be read before showWarning, which chooses its text from status.
        readIntentArgs();
        showWarning();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is gone.
        ButterKnife.unbind(this);
    }

    protected void readIntentArgs() {
        IntentClass intentHelper = new IntentClass(getIntent());
        status = intentHelper.getString("STRING");
        pefCommand = (CreateOrModifyPEFCommand) intentHelper.getSerializable("SERIALIZABLE");
    }

    protected void showWarning() {
        // Any non-null status other than "部分控制" shows the "未控制" text. A null status falls to the
        // else branch, so a missing extra shows the partial-control message.
        if (status != null && !status.equals("部分控制")) {
            mStatusTv.setText("未控制");
            mWarningTv.setText("你的疾病未得到控制！！\n需要加药并且立即去医院！");
        } else {
            mStatusTv.setText("部分控制");
            mWarningTv.setText("你现在的控制不是很好！\n需要加药并且立即联系医生！\n请尽快去医院和医生联系！");
        }
    }

    /**
     * Closes the warning and continues to the records list, passing the command received from the
     * add/edit screen.
     */
    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View v) {
        finish();
        PEFRecordsActivity.start(this, pefCommand);
    }


    /**
     * The "STRING" and "SERIALIZABLE" keys must match those read in readIntentArgs.
     */
    public static void launch(Context context, String status, CreateOrModifyPEFCommand pefCommand) {
        IntentClass intentClass = new IntentClass();
        intentClass.addString("STRING", status);
        intentClass.addSerializable("SERIALIZABLE", pefCommand);
        intentClass.bindIntent(context, PefWarningActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
