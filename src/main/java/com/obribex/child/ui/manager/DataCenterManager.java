/*
 * Process-wide singleton holding a list of follow-up listeners and a free-form map keyed by
 * string. Components register a listener, and updateFollowUpList then calls each registered one in
 * registration order. Apart from creating the instance, nothing here is synchronized.
 */
package com.obribex.child.ui.manager;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("Wakelock")
public class DataCenterManager{
    /**
     * Holds no duplicates, because registration first checks contains, which compares with equals.
     */
    private List<UpdateFollowUpListener> updateFollowUpListeners = new ArrayList<UpdateFollowUpListener>();
    private HashMap<String,Object> tempHashMap = new HashMap<String, Object>();

    private static volatile DataCenterManager mInstance;
    /**
     * Double-checked locking. The volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static DataCenterManager getInstance() {
        if (mInstance == null) {
            synchronized (DataCenterManager.class) {
                if (mInstance == null) {
                    mInstance = new DataCenterManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns the live map itself, so anything a caller puts in is seen by every other user of the
     * singleton.
     */
    public HashMap<String, Object> getTempHashMap() {
        return tempHashMap;
    }

    public interface UpdateFollowUpListener {
        void onUpdateFollowupList();
    }
    /**
     * Calls each listener synchronously on the caller's thread; with no listeners it does nothing.
     */
    public void updateFollowUpList(){
        if (!updateFollowUpListeners.isEmpty()) {
            for (UpdateFollowUpListener updateFollowUpListener : updateFollowUpListeners) {
                updateFollowUpListener.onUpdateFollowupList();
            }
        }
    }

    public void registerReceiveMsgListener(UpdateFollowUpListener updateFollowUpListener) {
        if (!updateFollowUpListeners.contains(updateFollowUpListener)) {
            updateFollowUpListeners.add(updateFollowUpListener);
        }
    }

    public void unRegisterReceiveMsgListener(UpdateFollowUpListener updateFollowUpListener) {
        if (updateFollowUpListeners.contains(updateFollowUpListener)) {
            updateFollowUpListeners.remove(updateFollowUpListener);
        }
    }


}
