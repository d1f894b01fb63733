/*
 * Shows the user's own health record: a header with name, age, height and weight from local
 * settings, and five tables of cells that each open a detail screen. Views are found first,
 * listeners attached next and data shown last, since the later steps use the views. A tap on any
 * table cell reaches one shared callback, which picks a row handler by the table's id. Each
 * handler maps the cell id to a scene number and a target screen, and turntonextItemactivity
 * passes that number in a bundle under "scence".
 */
package com.obribex.child.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.MassHealthRecordTable;
import com.obribex.commons.widget.ReboundScrollView;
import com.obribex.commons.widget.custom.CustomTitleBar;

/**
 * @Profile 我的档案主页
 */
public class MassHealthRecordActivity extends EBBaseActivity implements View.OnClickListener {
    Context context =this;

    //控件变量
    MassHealthRecordTable masshealthrecord_history1_tabel,masshealthrecord_history2_tabel,masshealthrecord_signs_tabel,masshealthrecord_health_tabel,masshealthrecord_vidio_tabel;
    Button bt_other;
    TextView head_name_text,age_tv,height_tv,weight_tv;
    LinearLayout head_info_layout;
    ScrollView reboundScrollView;
    private CustomTitleBar titleBar;//主标题

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masshealthrecord);
        initView();
        addEvent();
        initData();
    }

    /**
     * //初始化控件。
     */
    private void initView() {
        head_name_text=(TextView)findViewById(R.id.head_name_text);
        age_tv=(TextView)findViewById(R.id.age_tv);
        height_tv=(TextView)findViewById(R.id.height_tv);
        weight_tv=(TextView)findViewById(R.id.weight_tv);
        masshealthrecord_history1_tabel=(MassHealthRecordTable)findViewById(R.id.masshealthrecord_history1_tabel);
        masshealthrecord_history2_tabel=(MassHealthRecordTable)findViewById(R.id.masshealthrecord_history2_tabel);
        masshealthrecord_signs_tabel=(MassHealthRecordTable)findViewById(R.id.masshealthrecord_signs_tabel);
        masshealthrecord_health_tabel=(MassHealthRecordTable)findViewById(R.id.masshealthrecord_health_tabel);
        masshealthrecord_vidio_tabel=(MassHealthRecordTable)findViewById(R.id.masshealthrecord_vidio_tabel);
        bt_other=(Button) findViewById(R.id.bt_other);
        reboundScrollView=(ScrollView)findViewById(R.id.reboundScrollView);
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        head_info_layout=(LinearLayout)findViewById(R.id.head_info_layout);

    }

    /**
     * //监听事件。
     */
    private void addEvent() {
        masshealthrecord_history1_tabel.setMassHealthRecordTableClick(massHealthRecordTableClick);
        masshealthrecord_history2_tabel.setMassHealthRecordTableClick(massHealthRecordTableClick);
        masshealthrecord_signs_tabel.setMassHealthRecordTableClick(massHealthRecordTableClick);
        masshealthrecord_health_tabel.setMassHealthRecordTableClick(massHealthRecordTableClick);
        masshealthrecord_vidio_tabel.setMassHealthRecordTableClick(massHealthRecordTableClick);
        // The header and the other button use onClick below, while table cells use the shared
        // table callback.
        head_info_layout.setOnClickListener(MassHealthRecordActivity.this);
        bt_other.setOnClickListener(MassHealthRecordActivity.this);
    }
    /**
     * Created as a field initializer, so it already exists when addEvent runs inside onCreate.
     * Table ids with no case are ignored.
     */
    MassHealthRecordTable.MassHealthRecordTableClick massHealthRecordTableClick =new MassHealthRecordTable.MassHealthRecordTableClick() {
        @Override
        public void onTvClick(MassHealthRecordTable table,int viewid) {
            switch (table.getId()){
                case R.id.masshealthrecord_history1_tabel:
                    firstRowClick(viewid);
                    break;
                case R.id.masshealthrecord_history2_tabel:
                    secendRowClick(viewid);
                    break;
                case R.id.masshealthrecord_signs_tabel:
                    thirdRowClick(viewid);
                    break;
                case R.id.masshealthrecord_health_tabel:
                    forthRowClick(viewid);
                    break;
                case R.id.masshealthrecord_vidio_tabel:
                    fifthRowClick(viewid);
                    break;
            }
        }
    };

    //监听滚动变色
    private ReboundScrollView.OnScrollChangedListener mOnScrollChangedListener  = new ReboundScrollView.OnScrollChangedListener() {
        @Override
        public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
            // Only a leftward offset tints the title bar, because clamped caps l at -100. So l =
            // -50 gives alpha 127 (from 127.5), and any l at or below -100 gives the full 255 over
            // a fixed colour.
            int clamped = l < -100 ? -100 : l;
            int alpha = (int)(-clamped/100.0*255.0);
            titleBar.setBackgroundColor(Color.argb(alpha,24,180,237));
        }
    };

    /**
     * //初始化数据。
     */
    private void initData() {
        SettingUtil.getUserAvatar();
        titleBar.getEtv_title().setText("我的档案");
        String nickname=SettingUtil.getUserName();
        // The name is left as the layout shows it when it is empty or reads "null" in any letter
        // case.
        if(!TextUtils.isEmpty(nickname)&&!nickname.toLowerCase().equals("null")){
            head_name_text.setText(String.format("姓名\n%s", nickname));
        }
        // Age is always written, with no empty check.
        age_tv.setText(String.format("年龄\n%s岁", SettingUtil.getUserAge()));
        // The stored height is truncated to whole centimetres, so a value such as 172.9 shows as
        // 172. A value of 0 is treated as unknown and leaves a blank before the unit.
        int height=(int)SettingUtil.getUserHeight();
        if(height!=0){
            height_tv.setText(String.format("身高\n%scm", height));
        }else{
            height_tv.setText(String.format("身高\n%scm", " "));
        }
        // The value read by getUserWidth fills the weight line in kg, with the same truncation and
        // the same blank for 0.
        int width=(int)SettingUtil.getUserWidth();
        if(width!=0){
            weight_tv.setText(String.format("体重\n%skg", width));
        }else{
            weight_tv.setText(String.format("体重\n%skg", " "));
        }
    }

    /**
     * //第一行控件。
     */
    private void firstRowClick(int viewid) {

        // Cells tv1 to tv3 open the wheel screen with scenes 1, 2 and 4, and tv4 opens the text
        // list screen with scene 6. Other cell ids do nothing.
        switch (viewid){
            case R.id.tv1:
                turntonextItemactivity(1,MassHealthRecordWheelItemActivity.class);
                break;
            case R.id.tv2:
                turntonextItemactivity(2,MassHealthRecordWheelItemActivity.class);
                break;
            case R.id.tv3:
                turntonextItemactivity(4,MassHealthRecordWheelItemActivity.class);
                break;
            case R.id.tv4:
                turntonextItemactivity(6,MassHealthRecordTextListActivity.class);
                break;
        }
    }

    /**
     * //第二行控件。
     */
    private void secendRowClick(int viewid) {
        // Only tv1 has an action here, opening the text list screen with scene 7.
        switch (viewid){
            case R.id.tv1:
                turntonextItemactivity(7,MassHealthRecordTextListActivity.class);
                break;
        }
    }

    /**
     * //第三行控件。
     */
    private void thirdRowClick(int viewid) {

        // Cells tv1 to tv3 send scenes 8 to 10 to the blood screen.
        switch (viewid){
            case   R.id.tv1:
                turntonextItemactivity(8,MassHealthRecordBloodActivity.class);
                break;
            case R.id.tv2:
                turntonextItemactivity(9,MassHealthRecordBloodActivity.class);
                break;
            case R.id.tv3:
                turntonextItemactivity(10,MassHealthRecordBloodActivity.class);
                break;
        }
    }

    /**
     * //第四行控件。
     */
    private void forthRowClick(int viewid) {
        // Cells tv1 to tv4 send scenes 11 to 14 to the blood screen.
        switch (viewid){
            case R.id.tv1:
                turntonextItemactivity(11,MassHealthRecordBloodActivity.class);
                break;
            case R.id.tv2:
                turntonextItemactivity(12,MassHealthRecordBloodActivity.class);
                break;
            case R.id.tv3:
                turntonextItemactivity(13,MassHealthRecordBloodActivity.class);
                break;
            case R.id.tv4:
                turntonextItemactivity(14,MassHealthRecordBloodActivity.class);
                break;
        }
    }

    /**
     * //第五行控件。
     */
    private void fifthRowClick(int viewid) {
        // Cells tv1 to tv4 send scenes 15 to 18 to the picture screen, and the bt_other button
        // uses the same screen with scene 19.
        switch (viewid){
            case R.id.tv1:
                turntonextItemactivity(15,MassHealthRecordPictureActivity.class);
                break;
            case R.id.tv2:
                turntonextItemactivity(16,MassHealthRecordPictureActivity.class);
                break;
            case R.id.tv3:
                turntonextItemactivity(17,MassHealthRecordPictureActivity.class);
                break;
            case R.id.tv4:
                turntonextItemactivity(18,MassHealthRecordPictureActivity.class);
                break;
        }
    }
    /**
     * //共同的跳转方法。
     */
    private void turntonextItemactivity(int scence,Class<?> cls) {
        // A new bundle is made on each call, so only the scene number is passed, under the key
        // "scence".
        Bundle mbundle = new Bundle();
        mbundle.putInt("scence", scence);
        turnToNextActivity(cls, mbundle);
    }
    /**
     *添加监听事件。
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping the header opens the profile screen without a bundle, unlike the table
            // cells.
            case R.id.head_info_layout:
                //个人设置界面
                turnToNextActivity(ProfileMyDetailActivity.class);
                break;
            case R.id.bt_other:
                //其他
                turntonextItemactivity(19,MassHealthRecordPictureActivity.class);
                break;
        }

    }
}
