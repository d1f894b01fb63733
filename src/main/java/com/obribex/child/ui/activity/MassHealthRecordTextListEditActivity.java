/*
 * Edits one of three free-text health-history lists (allergies, diseases or surgeries for scence
 * 5, 6 or 7) and saves it to the server as a single string. initdata reads "id", "scence" and the
 * current entries from the launching extras into arrayList, which the RecyclerView adapter
 * displays. Entries are added by typing into logname_et and pressing btadd, or through
 * MassHealthRecordTextListAddActivity, whose returned "adds" are appended and de-duplicated.
 * Pressing the right title button sends a ModifyUserHealth request only if something changed, and
 * on success it returns RESULT_OK to the caller.
 */
package com.obribex.child.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.adapter.MassHealthRecordTextListEditAdapter;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 常见过敏编辑进入list
 */
public class MassHealthRecordTextListEditActivity extends EBBaseActivity implements View.OnClickListener {
    public static String ItemId = "ItemId";
    CustomTitleBar common_titlebar;
    RecyclerView listView;
    MassHealthRecordTextListEditAdapter adpter;
    Button btadd;
    CustomEditText logname_et;
    TextView tvaddlist;
    String[] title = new String[]{"过敏史", "疾病史", "手术史"};
    String[] tvaddlisttitle = new String[]{"添加过敏史", "添加常见疾病", "添加常见手术"};
    String id;
    /**
     * Set by local adds and by the public setChage; together with size it decides whether saving
     * needs a request.
     */
    boolean isChage = false;
    ArrayList<String> arrayList;
    /**
     * Entry count received at launch; a different current count also counts as a change, e.g. 3
     * received and 2 now held forces a save.
     */
    int size = 0;
    private Integer scence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masshealthrecordtextlistedit);
        initView();
        addEvent();
        initdata();
    }

    public void setChage(boolean isChage) {
        this.isChage = isChage;
    }

    private void initView() {
        common_titlebar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        listView = (RecyclerView) findViewById(R.id.recyclerview_list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        btadd = (Button) findViewById(R.id.btadd);
        logname_et = (CustomEditText) findViewById(R.id.logname_et);
        tvaddlist = (TextView) findViewById(R.id.tvaddlist);
    }

    private void addEvent() {
        common_titlebar.setTitleClick(this);
        btadd.setOnClickListener(this);
        tvaddlist.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btadd:
                String logname = logname_et.getEditText().getText().toString().trim();
                // Blank or whitespace-only input is ignored; a new entry goes to the top, matching
                // notifyItemInserted(0), and the field is cleared for the next one.
                if (!logname.equals("")) {//添加
                    arrayList.add(0, logname);
                    adpter.notifyItemInserted(0);
                    isChage = true;
                    logname_et.getEditText().setText("");
                }
                break;
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                // Skips the request only when no local add happened and the count still equals the
                // launch count.
                if (!isChage && size == arrayList.size()) {
                    finish();
                } else {
                    showProgressDialog("正在修改。。。");
                    RequestParams params = new RequestParams();
                    params.addRequestParameter("id", id);
                    String key = "";
                    // Server field name for each scence; any other value leaves key empty.
                    if (scence == 5) {
                        key = "allergicHistory";
                    } else if (scence == 6) {
                        key = "pastMedicalHistory";
                    } else if (scence == 7) {
                        key = "pastSurgical";
                    }
                    params.addRequestParameter("scence", "" + scence);
                    StringBuilder builder = new StringBuilder("");
                    // Entries are joined with "\n-\n" after each one, then the trailing
                    // separator's 3 characters are cut, e.g. [a, b] gives "a\n-\nb"; an empty list
                    // sends an empty string.
                    if (arrayList.size() > 0) {
                        for (String data : arrayList) {
                            builder.append(data + "\n-\n");
                        }
                        builder.setLength(builder.length() - 3);
                    }
                    params.addRequestParameter(key, builder.toString());
                    // 修改状态传id
                    ReqManager.getInstance(this).sendRequest(ReqEnum.ModifyUserHealth,
                            new ReqCallBack<ReqCallBack.Void>() {
                                @Override
                                public void onReqSuccess(ReqCallBack.Void result, String message) {
                                    // Tells the caller the save went through.
                                    setResult(Activity.RESULT_OK, new Intent());
                                    dismissProgressDialog();
                                    finish();
                                }

                                @Override
                                public void onReqFailed(String error_msg) {
                                    // Failure only hides the dialog, keeping the screen and its
                                    // edits open for another try.
                                    dismissProgressDialog();
                                }
                            }, params);
                }
                break;
            case R.id.tvaddlist:
                Bundle bundle = new Bundle();
                bundle.putInt("scence", scence);
                // Request code 0; onActivityResult ignores both the request and result codes and
                // merges any returned "adds".
                turnToActivityForResult(MassHealthRecordTextListAddActivity.class, bundle, 0);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Data is null when the picker finished with nothing selected, so nothing is merged then.
        if (data != null) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("adds");
            arrayList.addAll(stringArrayListExtra);
            // Picker items are appended after the existing ones, so de-duplication keeps the
            // existing copy; the whole list is refreshed because items may vanish at any position.
            removeDuplicateWithOrder(arrayList);
            adpter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes in place each element already seen earlier, keeping first occurrences in their
     * order, e.g. [a, b, a, c] becomes [a, b, c]; equality comes from equals/hashCode through the
     * HashSet.
     */
    public void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object element = (Object) it.next();
            if (!set.add(element))
                it.remove();
        }
    }

    private void initdata() {
        Bundle bundle1 = getIntent().getExtras();
        id = bundle1.getString("id");
        scence = bundle1.getInt("scence");
        String[] data = bundle1.getStringArray("data");
        if (scence == null) {
            finish();
        } else {
            if (scence <= 7 && scence >= 5)//添加常见过敏，疾病，手术选项
            {
                common_titlebar.getEtv_title().setText(title[scence - 5]);
                tvaddlist.setText(tvaddlisttitle[scence - 5]);
            }
            if (data != null) {
                size = data.length;
                // Copies the array into a growable list, since Arrays.asList alone is fixed-size
                // and add/addAll on it would throw.
                arrayList = new ArrayList<String>(Arrays.asList(data));
            } else {
                arrayList = new ArrayList<String>();
            }
            adpter = new MassHealthRecordTextListEditAdapter(context, arrayList);
            listView.setAdapter(adpter);
        }
    }

}
