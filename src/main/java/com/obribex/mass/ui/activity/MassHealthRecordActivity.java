/*
 * Shows the user's health record: a header with name, age, height and weight loaded from
 * QUERYUSERINFO, and five MassHealthRecordTable widgets whose cells open a detail screen. A table
 * click reports the tapped cell's id. The open method for that table maps the id to a scene number
 * from 1 to 19 and to a target activity, and openRecordActivity passes the scene under the
 * "scence" key. onCreate finds the views first, then wires the listeners, then sends the request,
 * since both later steps use the views it found.
 */
package com.obribex.mass.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obribex.commons.manager.LoginManager;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.MassHealthRecordTable;
import com.obribex.commons.widget.ReboundScrollView;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.entity.UserDTO;
import com.lidroid.xutils.http.RequestParams;

public class MassHealthRecordActivity extends EBBaseActivity implements View.OnClickListener{
    /** 姓名 */
    TextView nameText;
    /** 年龄 */
    TextView ageText;
    /** 身高*/
    TextView heightText;
    /** 体重*/
    TextView weightText;
    MassHealthRecordTable historyTable1;
    MassHealthRecordTable historyTable2;
    MassHealthRecordTable signsTable;
    MassHealthRecordTable healthTable;
    MassHealthRecordTable videoTable;
    
    Button otherButton;
    ScrollView scrollView;
	LinearLayout headInfoLayout;
 
    private CustomTitleBar titleBar;
   
    Context context=this;
    /**
     * One listener is shared by all five tables and picks the branch by the table's view id. Its
     * scene argument is the tapped cell's view id, such as R.id.tv1, and the open methods turn
     * that id into a scene number.
     */
    MassHealthRecordTable.MassHealthRecordTableClick tableClickListener=new MassHealthRecordTable.MassHealthRecordTableClick(){

		@Override
		public void onTvClick(MassHealthRecordTable view,int scene) {
			switch (view.getId()) {
			case R.id.masshealthrecord_history1_tabel:
				openHistoryRecord(scene);
				break;
			case R.id.masshealthrecord_history2_tabel:
				openTextListRecord(scene);
				break;
			case R.id.masshealthrecord_signs_tabel:
				openBloodRecord(scene);
				break;
			case R.id.masshealthrecord_health_tabel:
				openVitalRecord(scene);
				break;
			case R.id.masshealthrecord_vidio_tabel:
				openPictureRecord(scene);
				break;
			}
		}
	};
    /** Fades the title bar in as the content is pulled down past the top. */
    private ReboundScrollView.OnScrollChangedListener scrollChangedListener=new ReboundScrollView.OnScrollChangedListener(){

		@Override
		public void onScrollChanged(ScrollView view,int x,int y,int oldX,int oldY) {
			// y is clamped at -100 so alpha tops out at 255. For example, y = -50 gives alpha 127,
			// and any y at or below -100 gives 255.
			int offset = y < -100 ? -100 : y;
			titleBar.setBackgroundColor(Color.argb((int) (-offset / 100.0 * 255.0), 24, 180, 237));
		}
	};
    /**
     * The layout is set with setContentView and the views are looked up right after, so each field
     * is filled before onLayoutChanged and the request use it.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masshealthrecord);
        resetResourcesConfiguration();
        onLayoutChanged();
        getVisibleHeight();
	}
    
    private void resetResourcesConfiguration(){
    	nameText=(TextView)findViewById(R.id.head_name_text);
    	ageText=(TextView)findViewById(R.id.age_tv);
    	heightText=(TextView)findViewById(R.id.height_tv);
    	weightText=(TextView)findViewById(R.id.weight_tv);
    	historyTable1=(MassHealthRecordTable)findViewById(R.id.masshealthrecord_history1_tabel);
    	historyTable2=(MassHealthRecordTable)findViewById(R.id.masshealthrecord_history2_tabel);
    	signsTable=(MassHealthRecordTable)findViewById(R.id.masshealthrecord_signs_tabel);
    	healthTable=(MassHealthRecordTable)findViewById(R.id.masshealthrecord_health_tabel);
    	videoTable=(MassHealthRecordTable)findViewById(R.id.masshealthrecord_vidio_tabel);
    	otherButton=(Button)findViewById(R.id.bt_other);
        scrollView=(ScrollView)findViewById(R.id.reboundScrollView);
        titleBar = (CustomTitleBar)findViewById(R.id.common_titlebar);
        headInfoLayout=(LinearLayout)findViewById(R.id.head_info_layout);
    }
    
    private void onLayoutChanged(){
    	historyTable1.setMassHealthRecordTableClick(tableClickListener);
    	historyTable2.setMassHealthRecordTableClick(tableClickListener);
    	signsTable.setMassHealthRecordTableClick(tableClickListener);
    	healthTable.setMassHealthRecordTableClick(tableClickListener);
    	videoTable.setMassHealthRecordTableClick(tableClickListener);
    	headInfoLayout.setOnClickListener(this);
    	otherButton.setOnClickListener(this);
    }
    
    /**
     * Requests the current user's info with empty parameters. On success with a non-null user, it
     * stores the id, tokens and name in LoginManager and fills the header. On failure it only
     * dismisses the progress dialog, so the header keeps its layout text.
     */
    private void getVisibleHeight(){
    	
        RequestParams requestParams=new RequestParams();
        ReqManager.getInstance(this).sendRequest(ReqEnum.QUERYUSERINFO, new ReqCallBack() {

			@Override
			public void onReqSuccess(Object object, String EBResponse) {
				handleUserResponse((UserDTO)object,EBResponse);
			}

			public void handleUserResponse(UserDTO user,String EBResponse){
				dismissProgressDialog();
				if(user!=null){
                    // The user is saved before the header is filled, so the stored tokens are
                    // updated even if showing the info fails.
                    LoginManager.getInstance().saveUser(user.getId(), user.getAccessToken(),user.getRefreshToken(), user.getName());
                    showUserInfo(user);
                }
			}
			
            @Override
            public void onReqFailed(String errorMsg) {
            	dismissProgressDialog();
            }
        },requestParams);
    	
    	
    }
    /**
     * 设置用户数据
     *
     * @param userDTO
     */
    private void showUserInfo(UserDTO userDTO) {
        userDTO.getPhotoUrl();
        titleBar.getEtv_title().setText("\u6211\u7684\u6863\u6848");
        // A value is shown only when it is non-empty and is not the text "null" in any letter
        // case. If it fails this check, the name keeps its layout text, while age, height and
        // weight show their label with a blank value.
        if (!TextUtils.isEmpty(userDTO.getRealName()) && !userDTO.getRealName().toLowerCase().equals("null")) {
            // The label and the value are split by a newline, so each text view shows the label
            // above the value.
            nameText.setText(String.format("\u59d3\u540d\n%s", userDTO.getRealName()));
        }
        if (!TextUtils.isEmpty(userDTO.getAge()) && !userDTO.getAge().toLowerCase().equals("null")) {
            ageText.setText(String.format("\u5e74\u9f84\n%s\u5c81", userDTO.getAge()));
        }else{
        	ageText.setText(String.format("\u5e74\u9f84\n%s\u5c81", " "));
        }
        if (!TextUtils.isEmpty(userDTO.getHeight()) && !userDTO.getHeight().toLowerCase().equals("null")) {
            heightText.setText(String.format("\u8eab\u9ad8\n%scm", userDTO.getHeight()));
        }else{
        	heightText.setText(String.format("\u8eab\u9ad8\n%scm", " "));
        }
        if (!TextUtils.isEmpty(userDTO.getWeight()) && !userDTO.getWeight().toLowerCase().equals("null")) {
            weightText.setText(String.format("\u4f53\u91cd\n%skg", userDTO.getWeight()));
        }else{
        	weightText.setText(String.format("\u4f53\u91cd\n%skg", " "));
        }
    }
    /**
     * The cells tv1 to tv4 of the first history table map to scenes 1 to 4. Any other id is
     * ignored.
     */
    private void openHistoryRecord(int viewId){
    	switch (viewId) {
		case R.id.tv1:
			openRecordActivity(1,MassHealthRecordWheelItemActivity.class);
			break;
		case R.id.tv2:
			openRecordActivity(2,MassHealthRecordWheelItemActivity.class);
			break;
		case R.id.tv3:
			openRecordActivity(3,MassHealthRecordWheelItemActivity.class);
			break;
		case R.id.tv4:	
			openRecordActivity(4,MassHealthRecordWheelItemActivity.class);
			break;
		}
    }
    
   /**
    * The cells tv1 to tv3 of the second history table map to scenes 5 to 7. This table has no tv4
    * case.
    */
   private void openTextListRecord(int viewId){
	   
	   switch (viewId) {
		case R.id.tv1:
			openRecordActivity(5,MassHealthRecordTextListActivity.class);
			break;
		case R.id.tv2:
			openRecordActivity(6,MassHealthRecordTextListActivity.class);
			break;
		case R.id.tv3:	
			openRecordActivity(7,MassHealthRecordTextListActivity.class);
			break;
		}
    }
   
   /**
    * The cells tv1 to tv3 of the signs table map to scenes 8 to 10, which are shown by the blood
    * record screen.
    */
   private void openBloodRecord(int viewId){
	   
	   switch (viewId) {
		case R.id.tv1:
			openRecordActivity(8,MassHealthRecordBloodActivity.class);
			break;
		case R.id.tv2:
			openRecordActivity(9,MassHealthRecordBloodActivity.class);
			break;
		case R.id.tv3:	
			openRecordActivity(10,MassHealthRecordBloodActivity.class);
			break;
		}
   }
   
   /**
    * The cells tv1 to tv4 of the health table map to scenes 11 to 14 on the same blood screen.
    * That screen titles scenes 8 to 14 and sends scene 14 to its medicine editor.
    */
   private void openVitalRecord(int viewId){
	   switch (viewId) {
		case R.id.tv1:
			openRecordActivity(11,MassHealthRecordBloodActivity.class);
			break;
		case R.id.tv2:
			openRecordActivity(12,MassHealthRecordBloodActivity.class);
			break;
		case R.id.tv3:	
			openRecordActivity(13,MassHealthRecordBloodActivity.class);
			break;
		case R.id.tv4:	
			openRecordActivity(14,MassHealthRecordBloodActivity.class);
			break;
		}
   }
  
   /**
    * The cells tv1 to tv4 of the video table map to scenes 15 to 18 on the picture screen.
    */
   private void openPictureRecord(int viewId){
	   switch (viewId) {
		case R.id.tv1:
			openRecordActivity(15,MassHealthRecordPictureActivity.class);
			break;
		case R.id.tv2:	
			openRecordActivity(16,MassHealthRecordPictureActivity.class);
			break;
		case R.id.tv3:	
			openRecordActivity(17,MassHealthRecordPictureActivity.class);
			break;
		case R.id.tv4:	
			openRecordActivity(18,MassHealthRecordPictureActivity.class);
			break;
		}
   }
   
   /**
    * The key "scence" must match the key the target screens read; MassHealthRecordBloodActivity
    * reads it with getInt("scence").
    */
   private void openRecordActivity(int scene,Class<?> cls){
	   Bundle bundle=new Bundle();
       bundle.putInt("scence",scene);
       openActivityWithExtras(cls, bundle);
   }
    @Override
    public void onClick(View v) {
        // A tap on the header opens the profile screen. The other button opens the picture screen
        // with scene 19, a number that none of the tables use.
        switch (v.getId()) {
			case R.id.head_info_layout:
				openActivity(ProfileMyDetailActivity.class);
				break;
			case R.id.bt_other:
				openRecordActivity(19,MassHealthRecordPictureActivity.class);
				
				break;
		}
    }
}
