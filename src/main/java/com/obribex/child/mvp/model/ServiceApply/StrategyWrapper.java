/*
 * Picks and builds an IServiceProvider from the "STRATEGY_TYPE" value in the intent class.
 * Subclasses fill the type-to-class-name registry in registerStrategy, and findStrategy looks up
 * the name, creates the instance by reflection and plugs in the intent class. When no usable
 * strategy is found, a default provider that only logs is returned.
 */
package com.obribex.child.mvp.model.ServiceApply;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obribex.commons.common.IntentClass;
import com.obribex.commons.listener.ServiceCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class StrategyWrapper {
    private static final String TAG = "StrategyWrapper";
    protected Map<String, String> mStrategyRegisterMap;
    protected IntentClass mIntentClass;

    public StrategyWrapper(IntentClass aIntentClass) {
        this.mStrategyRegisterMap = new HashMap<>();
        this.mIntentClass = aIntentClass;
        // Called from the constructor, so subclass overrides run before the subclass's own fields
        // are initialised and should only fill mStrategyRegisterMap.
        registerStrategy();
    }

    protected abstract void registerStrategy();

    protected String findStrategyClassName() {
        return mStrategyRegisterMap != null ? mStrategyRegisterMap.get(findStrategyType()) : null;
    }

    protected String findStrategyType() {
        return mIntentClass != null ? mIntentClass.getString("STRATEGY_TYPE") : null;
    }

    public <T extends IServiceProvider> T findStrategy() {
        T serviceApply = null;
        String className = findStrategyClassName();
        if (!TextUtils.isEmpty(className)) {
            try {
                Class clazz = Class.forName(className);
                // Needs an accessible no-argument constructor; any reflection failure is printed
                // and the method falls back to the default provider.
                T instance = (T) clazz.newInstance();
                instance.plugInIntentClass(mIntentClass);
                serviceApply = instance;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The default covers a missing type, an unregistered type and a failed instantiation
        // alike.
        return serviceApply == null ? (T) mDefaultServiceApply : serviceApply;
    }

    /**
     * All three methods only log and never call the ServiceCallback, so a caller waiting on load
     * or apply gets no answer.
     */
    protected IServiceProvider mDefaultServiceApply = new IServiceProvider() {
        @Override
        public void plugInIntentClass(IntentClass ic) {
            Log.i(TAG, "you should register strategy before using it.");
        }

        @Override
        public void apply(Context context, ServiceCallback serviceCallback) {
            Log.i(TAG, "you should register strategy before using it.");
        }

        @Override
        public void load(Context context, ServiceCallback serviceCallback) {
            Log.i(TAG, "you should register strategy before using it.");
        }
    };
}
