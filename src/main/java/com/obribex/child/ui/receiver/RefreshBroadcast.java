/*
 * Receives refresh and scroll broadcasts and forwards them to the one activity or fragment it was
 * built for. It can also close that activity when a configured finish action arrives. All six
 * refresh and scroll actions take the same path. A RefreshCallback host gets refresh(true), and a
 * RefreshCallbackWithIntent host gets the intent itself, from which the specific action can be
 * read.
 */
package com.obribex.child.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.obribex.child.ui.listener.RefreshCallback;
import com.obribex.commons.listener.RefreshCallbackWithIntent;

public class RefreshBroadcast extends BroadcastReceiver {
    public static final String REFRESH_ACTION = "REFRESH_ACTION";
    public static final String ACUTE_REFRESH_ACTION = "ACUTE_REFRESH_ACTION";
    public static final String PEF_REFRESH_ACTION = "PEF_REFRESH_ACTION";
    public static final String ACUTE_EDIT_REFRESH_ACTION = "ACUTE_EDIT_REFRESH_ACTION";
    public static final String SCROLL_TO_FIRST_UNREAD_ITEM = "SCROLL_TO_FIRST_UNREAD_ITEM";
    public static final String SCROLL_TO_TOP_ITEM = "SCROLL_TO_TOP_ITEM";


    private FragmentActivity mFragmentActivity;
    private Fragment mFragment;
    /**
     * Optional action that finishes the host activity. Null or empty turns this off.
     */
    private String mFinishAction;

    public RefreshBroadcast(Fragment fragment){
        mFragment = fragment;
    }
    public RefreshBroadcast(String finishAction, Fragment fragment){
        mFinishAction = finishAction;
        mFragment = fragment;
    }

    public RefreshBroadcast(FragmentActivity fragmentActivity){
        mFragmentActivity = fragmentActivity;
    }
    public RefreshBroadcast(FragmentActivity fragmentActivity, String finishAction){
        mFinishAction = finishAction;
        mFragmentActivity = fragmentActivity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The six actions share one branch. Only hosts implementing RefreshCallbackWithIntent can
        // still tell them apart, through the intent.
        if (REFRESH_ACTION.equals(action) || ACUTE_REFRESH_ACTION.equals(action) || PEF_REFRESH_ACTION.equals(action) || ACUTE_EDIT_REFRESH_ACTION.equals(action)
                || SCROLL_TO_FIRST_UNREAD_ITEM.equals(action) || SCROLL_TO_TOP_ITEM.equals(action)){
            if (mFragmentActivity != null){
                // RefreshCallback is checked first, so a host implementing both interfaces only
                // gets refresh(true).
                if (mFragmentActivity instanceof RefreshCallback) {
                    ((RefreshCallback) mFragmentActivity).refresh(true);
                } else if (mFragmentActivity instanceof RefreshCallbackWithIntent){
                    ((RefreshCallbackWithIntent) mFragmentActivity).refresh(intent);
                }
            }
            // Each constructor sets either the activity or the fragment, so only one of these two
            // blocks ever runs.
            if (mFragment != null){
                if (mFragment instanceof RefreshCallback) {
                    ((RefreshCallback) mFragment).refresh(true);
                } else if (mFragment instanceof RefreshCallbackWithIntent){
                    ((RefreshCallbackWithIntent) mFragment).refresh(intent);
                }
            }
        } else if(!TextUtils.isEmpty(mFinishAction) && mFinishAction.equals(action)){
            // A receiver built for a fragment ignores the finish action. The activity reference is
            // cleared, so a repeated finish broadcast does nothing more.
            if (mFragmentActivity != null){
                mFragmentActivity.finish();
                mFragmentActivity = null;
            }
        }
    }
}
