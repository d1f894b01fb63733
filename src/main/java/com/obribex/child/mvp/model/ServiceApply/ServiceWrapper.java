/*
 * Registers three strategies under the STRATEGY_TYPE strings "1", "2" and "3": outpatient, online
 * and friend. StrategyWrapper.findStrategy later turns the stored class names into instances by
 * reflection.
 */
package com.obribex.child.mvp.model.ServiceApply;

import com.obribex.commons.common.IntentClass;

public class ServiceWrapper extends StrategyWrapper {

    public ServiceWrapper(IntentClass aIntentClass) {
        super(aIntentClass);
    }

    public final static String OUTPATIENT_TYPE = "1";
    public final static String ONLINE_TYPE = "2";
    public final static String FRIEND_TYPE = "3";

    @Override
    protected void registerStrategy() {
        mStrategyRegisterMap.put(OUTPATIENT_TYPE, OutpatientStrategy.class.getCanonicalName());
        mStrategyRegisterMap.put(ONLINE_TYPE, OnlineStrategy.class.getCanonicalName());
        mStrategyRegisterMap.put(FRIEND_TYPE, FriendStrategy.class.getCanonicalName());
    }
}
