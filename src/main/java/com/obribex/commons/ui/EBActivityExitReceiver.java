/*
 * Keeps a static registry of open activities and finishes them when the exit broadcast arrives.
 * Activities add themselves with registerAppExitListener, newest at the head, and remove
 * themselves with unRegisterAppExitListener. destoryActivities walks the registry and finishes
 * every activity except one kept type, which depends on the flag and the login state. onReceive
 * runs the no-argument variant, which keeps login activities, and then aborts the broadcast.
 */
package com.obribex.commons.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obribex.child.EBMainActivity;
import com.obribex.child.ui.activity.launcher.EBSplashActivity;
import com.obribex.children.ui.auth.EBLoginActivity;
import com.obribex.commons.manager.LoginManager;

import java.util.LinkedList;

public class EBActivityExitReceiver extends BroadcastReceiver {

	public static final String action = "com.obribex.mass.receiver.Exit";

    /**
     * Entries stay in this shared list until they are unregistered or release clears it. Finishing
     * an activity does not remove it from the list.
     */
    private static LinkedList<Activity> activities = new LinkedList<Activity>();

	@Override
	public void onReceive(Context context, Intent intent) {
		String tempAction = intent.getAction();
		if(tempAction != null && action.equals(tempAction)){
			destoryActivities();
			// abortBroadcast only has an effect for ordered broadcasts, where it stops
			// lower-priority receivers from getting this exit intent.
			abortBroadcast();
		}
	}
	
	public static void registerAppExitListener(Activity activity){
		// The contains check keeps each activity in the list at most once.
		if(!activities.contains(activity)){
			// Putting new entries at the head is what lets getFirstActivity return the most
			// recently registered activity.
			activities.addFirst(activity);  //插入列表最前端
		}
	}
	
	public static void unRegisterAppExitListener(Activity activity){
		if(activities.contains(activity)){
			activities.remove(activity);
		}
	}
	/**
	 * The open activities, the most recent first.
	 */
	public static LinkedList<Activity> getActivities() {
		// Returns the registry list itself, so a caller's changes affect every later lookup.
		return activities;
	}

	/**
	 * The head of the list: the activity registered last (the one in front), or null when none
	 * is open.
	 */
	public static Activity getFirstActivity() {
		return activities.isEmpty() ? null : activities.getFirst();
	}

	public static void release(){
		if(activities != null){
			activities.clear();
		}
	}

    /**
     * With checkLogin false, everything except EBLoginActivity instances is finished. With it
     * true, a logged-out user keeps EBSplashActivity and a logged-in user keeps EBMainActivity.
     */
    public static void destoryActivities(boolean checkLogin){
        if(activities != null && !activities.isEmpty()){
            for(Activity temp : activities){
                if(checkLogin){
                    // The login state is read again for each activity in the loop.
                    if(!LoginManager.getInstance().isLogin()){//用户未登录
                        if(!(temp instanceof EBSplashActivity)){  //不关闭正在显示欢迎页的界面
                            temp.finish();
                        }
                    }else{
                        if(!(temp instanceof EBMainActivity)) {
                            temp.finish();
                        }
                    }
                }else{
                    if(!(temp instanceof EBLoginActivity)){
                        temp.finish();
                    }
                }
            }
        }
    }
    public static void destoryActivities() {  //销毁之前打开的界面
        destoryActivities(false);
	}
}
