/*
 * Looks up a doctor's service class over RPC and passes it to a listener. The constructor stores
 * the doctor id and context, then Thunder.bind fills mDoctorApi through DoctorRequest_Thunder.
 * startSelect therefore works only after construction and before any unbind. On failure, the
 * adapter's own handling runs first, then the listener is notified and a toast is shown.
 */
package com.obribex.child.ui.entity;

import android.content.Context;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.api.DoctorApi;
import com.obribex.commons.entity.FriendsCircleDetailModel;
import com.obribex.commons.util.ToastUtil;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class DoctorRequest {
    @RpcService
    DoctorApi mDoctorApi;

    private String doctorId;

    private Context mContext;

    public DoctorRequest(String doctorId, Context mContext) {
        this.doctorId = doctorId;
        this.mContext = mContext;
        Thunder.bind(this);
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }
    public void  startSelect(final DoctorTypeListener doctorTypeListener){
        // 22: service type passed to the doctor service detail query
        mDoctorApi.getDoctorServiceDetail(22, getDoctorId(), null,
                new RpcServiceMassCallbackAdapter<FriendsCircleDetailModel>(getContext()) {
                    @Override
                    public void success(FriendsCircleDetailModel doctorDTO) {
                        // A null listener is allowed; in that case the result is simply dropped.
                        if(doctorTypeListener!=null){
                            doctorTypeListener.success(doctorDTO.doctorClass);
                        }
                    }

                    @Override
                    public void onFailed(String status, String message) {
                        super.onFailed(status, message);
                        if(doctorTypeListener!=null){
                            doctorTypeListener.failed();
                        }
                        // Reads the context at failure time, so a later setContext changes where
                        // this toast shows. The adapter keeps the context that was passed when
                        // startSelect ran.
                        ToastUtil.toastShortShow(DoctorRequest.this.getContext(), "网络可能存在问题，请稍后重试!");
                    }
                });

    }

    public interface DoctorTypeListener{
        void  success(int type);
        void  failed();
    }

}
