/*
 * Asks the user about contracting a doctor for a recovery plan and routes them by the doctor
 * contract status fetched from the server. startContractDoctor packs the plan id and an optional
 * medicine bean into the intent under keys that onCreate reads back. onCreate then starts an
 * asynchronous status request whose result lands in doctorStatus. The submit button hands that
 * status to handleContractStatus, which opens doctor search for status 0 or an inquiry chat for
 * status 2. Cancel closes the screen and opens the daily medicine screen instead.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.RestService;

import com.obribex.commons.api.RecoveryApi;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.response.DoctorDTO;
import com.obribex.commons.entity.response.DoctorStatusResponseBean;
import com.obribex.commons.entity.response.MultiMedicineResponseBean;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.common.IntentClass;
import com.obribex.mass.R;
import com.obribex.commons.database.MsgInfo;
import com.obribex.commons.ui.EBPushMsgMananger;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.child.ui.activity.DoctorSearchForKeyWordActivity;
import com.obribex.child.ui.activity.ChatForRecoveryInquiryActivity;

public class ContractDoctorActivity extends FragmentActivity {
    @Bind(R.id.num_tv)
    TextView mNumTv;
    @Bind(R.id.center_line)
    View mCenterLine;
    @Bind(R.id.cancel_btn)
    Button mCancelBtn;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;
    @Bind(R.id.img_layout)
    RelativeLayout mImgLayout;
    @RestService
    RecoveryApi mRecoveryApi;
    private static final String TAG="ContractDoctorActivity";
    /**
     * Kept as a field so the anonymous callback and the static helpers get this activity as their
     * context.
     */
    Context context = this;
    private String recoveryPlanStreamFormId;
    /**
     * Stays null until the status request succeeds, so a failed request or an early tap on submit
     * finds it null.
     */
    private DoctorStatusResponseBean doctorStatus;
    private MultiMedicineResponseBean multiMedicine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_doctor);
        ButterKnife.bind(this);
        IntentClass intentClass=new IntentClass(getIntent());
        // These keys must match the ones written by startContractDoctor.
        recoveryPlanStreamFormId =intentClass.getString("STRING");
        multiMedicine=(MultiMedicineResponseBean) intentClass.getSerializable("SERIALIZABLE");
        loadContractStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
    private void loadContractStatus() {
        // Sends the plan id and the bean's extraMedicineId, or null when no bean came in. The
        // result is only stored, not shown, and is read later when submit is tapped.
        mRecoveryApi.doGetContactDoctorStatus(recoveryPlanStreamFormId,multiMedicine!=null?multiMedicine.extraMedicineId:null, null, new RpcServiceCallbackAdapter<DoctorStatusResponseBean>(context) {
            @Override
            public void success(DoctorStatusResponseBean doctorStatusResponseBean) {
                saveDoctorStatus(doctorStatusResponseBean);
            }

            public void saveDoctorStatus(DoctorStatusResponseBean doctorStatusResponseBean) {
                ContractDoctorActivity.this.doctorStatus = doctorStatusResponseBean;
            }
        });
    }
    @OnClick(R.id.cancel_btn)
    protected void onClickCancelBtn(View view){

        // finish does not end this method, so the next screen is still started from this
        // activity's context.
        finish();
        MedicineDailyActivity.start(context,recoveryPlanStreamFormId,null,null);
    }

    @OnClick(R.id.submit_btn)
    protected void onClickSubmitBtn(View view){

        // With no status yet, handleContractStatus does nothing, and the toast below asks the user
        // to retry while the screen stays open. With any status the screen closes, even when the
        // status is neither 0 nor 2.
        handleContractStatus(this, recoveryPlanStreamFormId, doctorStatus, null, null, null,multiMedicine!=null?multiMedicine.extraMedicineId:null);
        if(doctorStatus!=null&&doctorStatus.status!=null){
          finish();
        }else{
            Toast.makeText(this,"网络异常请重试..",Toast.LENGTH_SHORT).show();
        }

    }
    public static void handleContractStatus(Context context, String recoveryPlanStreamId, DoctorStatusResponseBean doctorStatus, IndexConsultAdapter.OnActivityResultListener listener, String recordTaskId, String extraMedicineName,String extraMedicineId) {
        Log.i(TAG, "contractDoctor: Contract status " + (doctorStatus != null ? doctorStatus.status : "null"));
        if (doctorStatus != null && doctorStatus.status != null) {
            switch (doctorStatus.status) {
                case 0:
                    // Status 0 sends a DoctorDTO to the doctor search screen. It carries the plan
                    // id and medicine id, and recordTaskId fills both userActionId and taskId.
                    DoctorDTO doctor = new DoctorDTO();
                    doctor.recoveryPlanStreamFormId = recoveryPlanStreamId;
                    doctor.userActionId = recordTaskId;
                    doctor.taskId = recordTaskId;
                    doctor.extraMedicineId=extraMedicineId;
                    Log.i(TAG, "contractDoctor: Contract status " + "0");
                    context.startActivity(new Intent(context, DoctorSearchForKeyWordActivity.class).putExtra("DoctorDTO", doctor));
                    break;
                case 2:
                    // Status 2 tells the optional listener first. Then every registered
                    // receive-message listener gets a record-type 17 message before the chat opens
                    // with the plan id as its session id.
                    if (listener != null) {
                        listener.onResult();
                    }


                    MsgInfo msgInfo = new MsgInfo();
                    msgInfo.setRecordType(17);
                    EBPushMsgMananger.getInstance(context).notifyAllReceiveMsgListeners(msgInfo, 2);

                    Intent intent = new Intent(context, ChatForRecoveryInquiryActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putString("sessionId", recoveryPlanStreamId);
                    bundle.putInt("status", 1);
                    bundle.putBoolean("ISVIP", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        }
    }

    public static void startContractDoctor(Context context,String recoveryPlanId,MultiMedicineResponseBean data)
    {
        // The plan id and bean go under the keys onCreate reads, so renaming a key on one side
        // breaks the other.
        IntentClass intentClass=new IntentClass();
        intentClass.addString("STRING",recoveryPlanId);
        intentClass.addSerializable("SERIALIZABLE",data);
        intentClass.bindIntent(context, ContractDoctorActivity.class);
        ActivityHelper.startActivity(intentClass);
    }
}
