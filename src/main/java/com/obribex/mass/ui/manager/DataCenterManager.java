/*
 * Singleton for the whole process that holds a shared key-to-object map and a list of follow-up
 * update listeners. getDataMap returns the map field itself, not a copy, so every caller reads and
 * writes the same entries. notifyUpdateListeners calls onFollowUpUpdated on each registered
 * listener, in registration order.
 */
package com.obribex.mass.ui.manager;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("Wakelock")
public class DataCenterManager {

    private static DataCenterManager instance;
    private List<UpdateFollowUpListener> updateListeners = new ArrayList<UpdateFollowUpListener>();
    private HashMap<String,Object> dataMap = new HashMap<String, Object>();

    public static DataCenterManager getInstance() {
        if (instance == null) {
            synchronized (DataCenterManager.class) {
                if (instance == null) {
                    instance = new DataCenterManager();
                }
            }
        }
        return instance;
    }

    public HashMap<String, Object> getDataMap() {
        return dataMap;
    }

    /**
     * Listeners must not register or unregister from inside onFollowUpUpdated. The loop walks the
     * live ArrayList, and such a change makes it throw ConcurrentModificationException.
     */
    public void notifyUpdateListeners(){
        if (!updateListeners.isEmpty()) {
            for(DataCenterManager.UpdateFollowUpListener listeners : updateListeners){
                listeners.onFollowUpUpdated();
            }
        }
    }

    /**
     * Duplicates, checked with equals, are skipped, so each listener is notified once per call.
     */
    public void registerUpdateListener(UpdateFollowUpListener listener){
        if(!updateListeners.contains(listener)){
            updateListeners.add(listener);
        }
    }

    public void unregisterUpdateListener(UpdateFollowUpListener listener){
        if(updateListeners.contains(listener)){
            updateListeners.remove(listener);
        }
    }


    public interface UpdateFollowUpListener{
        void onFollowUpUpdated();
    }

}
