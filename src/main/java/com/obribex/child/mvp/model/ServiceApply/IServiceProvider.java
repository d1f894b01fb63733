/*
 * Base for service strategies that load page data and apply a service through ServiceCallback.
 * Construction binds RPC fields through Thunder, and onDestroy unbinds them.
 */
package com.obribex.child.mvp.model.ServiceApply;

import android.content.Context;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.listener.ServiceCallback;

import java.util.HashMap;
import java.util.Map;

import thunder.Thunder;

public abstract class IServiceProvider {

    protected IntentClass mIntentClass;

    public IServiceProvider(){
        Thunder.bind(this);
    }


    public abstract void load(Context context,ServiceCallback serviceCallback);

    public abstract void apply(Context context,ServiceCallback serviceCallback);

    protected static Map<String,String> RESULT_OK_MAP = new HashMap<>(1);

    static {
        RESULT_OK_MAP.put("RESULT_NULL_KEY",String.valueOf(true));
    }


    public void onDestroy() {
        Thunder.unbind(this);
    }

    void plugInIntentClass(IntentClass intentClass){
        // A null IntentClass is replaced by an empty one, so subclasses can call its getters
        // directly.
        mIntentClass = intentClass == null?new IntentClass():intentClass;
    }
}
