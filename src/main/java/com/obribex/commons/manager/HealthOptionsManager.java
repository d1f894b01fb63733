/*
 * Keeps the health record form options in one process-wide instance. The first successful
 * queryHealthRecordOptionInfo stores the server's answer in healthRecordOptionInfo, and every
 * later call answers from it without a request. A failed request leaves the field null, so the
 * next call asks the server again.
 */
package com.obribex.commons.manager;

import android.content.Context;

import com.obribex.commons.api.HealthRecordApi;
import com.obribex.commons.api.HealthRecordApi_Rpc;
import com.obribex.commons.api.handler.RpcServiceCallbackAdapter;
import com.obribex.commons.entity.HealthRecordOptionInfo;

/**
 * The options of the health record forms (departments, histories, ...), fetched once and kept for
 * the rest of the run.
 */
public class HealthOptionsManager {
    private static HealthOptionsManager instance;
    private HealthRecordOptionInfo healthRecordOptionInfo;

    public static HealthOptionsManager getInstance() {
        // The lock is taken only while no instance exists yet, and the second check stops two
        // threads from both creating one.
        if (instance == null) {
            synchronized (HealthOptionsManager.class) {
                if (instance == null) {
                    instance = new HealthOptionsManager();
                }
            }
        }
        return instance;
    }

    public void queryHealthRecordOptionInfo(Context context, final SyncSuccessListener listener) {
        // Cached options reach the listener synchronously, before this method returns. Otherwise
        // the listener is called later from the RPC callback.
        if (healthRecordOptionInfo != null) {
            listener.onSuccess(healthRecordOptionInfo);
            return;
        }
        HealthRecordApi api = new HealthRecordApi_Rpc(context);
        api.doGetHealthRecordOptions(new RpcServiceCallbackAdapter<HealthRecordOptionInfo>(context) {
            @Override
            public void success(HealthRecordOptionInfo info) {
                // The answer is stored before notifying, so a listener that queries again is
                // served from the cache.
                healthRecordOptionInfo = info;
                listener.onSuccess(info);
            }

            @Override
            public void failed(String status, String msg) {
                // The failure status and message are not passed on; the listener only learns that
                // the query failed.
                listener.failed();
            }
        });
    }

    public interface SyncSuccessListener {
        void onSuccess(HealthRecordOptionInfo healthRecordOptionInfo);

        void failed();
    }
}
