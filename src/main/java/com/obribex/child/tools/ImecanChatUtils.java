/*
 * Opens a chat with a doctor. The constructor stores the doctor's photo, name and id and calls
 * Thunder.bind, which fills the RPC service field. createChat asks HealthTeacherApi for a session
 * id for that doctor and the current user, and on success starts ImecanChatActivity with the
 * doctor details and the session id.
 */
package com.obribex.child.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obribex.child.api.HealthTeacherApi;
import com.obribex.child.ui.activity.ImecanChatActivity;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.datacache.SettingUtil;

import org.json.JSONException;
import org.json.JSONObject;

import thunder.Thunder;
import thunder.annotations.RpcService;

public class ImecanChatUtils{

	private String photoUrl;
	private String doctorName;
	private String doctorId;

	private Context mContext;
	/**
	 * Assigned by the generated binder during Thunder.bind in the constructor, and cleared on
	 * unbind.
	 */
	@RpcService
	HealthTeacherApi mHealthTeacherApi;

	public ImecanChatUtils(Context context,
						   String photoUrl,
						   String doctorName,
						   String doctorId){
		this.photoUrl=photoUrl;
		this.doctorName=doctorName;
		this.doctorId=doctorId;
		this.mContext=context;
		// Binding must happen before createChat, which calls the service field directly.
		Thunder.bind(ImecanChatUtils.this);
	}
	public void createChat(){
		mHealthTeacherApi.quiryHealthTeacherSessionId(doctorId, SettingUtil.getUserId(), new RpcServiceMassCallbackAdapter<String>(mContext){
			@Override
			public void success(String sessionJson){
				//{"sessionId":"..."}
				try {
					// A response without a sessionId key throws JSONException, which is printed,
					// and no activity is started.
					final String sessionId=new JSONObject(sessionJson).getString("sessionId");
					mContext.startActivity(getIntent(sessionId,2,ImecanChatActivity.class));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Packs photo, name, session id, doctor id and the session type into extras under fixed keys;
	 * createChat passes type 2.
	 */
	private Intent getIntent(String sessionId,int sessionType,Class clazz){
		Intent intent=new Intent();
		Bundle bundle=new Bundle();
		intent.setClass(mContext,clazz);
		bundle.putString("img_url",photoUrl);
		bundle.putString("name",doctorName);
		bundle.putString("sessionId",sessionId);
		bundle.putString("mydoctorid",doctorId);
		bundle.putInt("INTEGER",sessionType);
		intent.putExtras(bundle);
		return intent;
	}
}
