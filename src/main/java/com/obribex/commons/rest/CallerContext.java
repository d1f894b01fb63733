/*
 * Holds a cancel hook that a running REST call installs; it starts as a no-op, and setting null
 * keeps the current hook.
 */
package com.obribex.commons.rest;

public class CallerContext {
    private RestCallerHook hook = new RestCallerHook() {
        @Override
        public void cancel() {

        }
    };

    public RestCallerHook getCallerHook() {
        return hook;
    }

    public void setCallerHook(RestCallerHook hook) {
        if (hook != null) {
            this.hook = hook;
        }
    }

    public interface RestCallerHook {
        void cancel();
    }
}
