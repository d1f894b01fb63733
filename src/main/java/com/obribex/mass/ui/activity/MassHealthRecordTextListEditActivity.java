/*
 * Lets the user edit a list of free-text health-history entries (allergies, diseases or
 * operations, picked by a scene value of 5 to 7 from the launching intent) and save it to the
 * server. onCreate binds the views, wires the click listener, then reads the intent extras into
 * the list behind the adapter. Typed entries go to the top of the list. Entries returned from the
 * pick-list screen are merged in with duplicates removed. Saving joins the entries into one
 * string, sends a ModifyUserHealth request, and on success returns RESULT_OK and closes.
 */
package com.obribex.mass.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.widget.custom.CustomEditText;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.mass.ui.adapter.MassHealthRecordTextListEditAdapter;
import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MassHealthRecordTextListEditActivity extends EBBaseActivity implements View.OnClickListener {

    public static String ItemId = "ItemId";
    CustomTitleBar               titleBar;
    RecyclerView                 recyclerView;
    MassHealthRecordTextListEditAdapter adapter;
    CustomEditText editText;//控件
    Button addButton;

    /**
     * Backing list shared with the adapter, so changes here must be followed by an adapter notify
     * call; it is created in getVisibleHeight.
     */
    ArrayList<String> items;
    String recordId;
    TextView addListText;
    /**
     * Also picks the title and hint index (scene minus 5) and the request field name used on save.
     */
    private Integer scene;//场景 5(过敏史)\6（疾病史）\7（手术史）

    String[] titles = {"过敏史", "疾病史", "手术史"};
    String[] addHints = {"添加过敏史", "添加常见疾病", "添加常见手术"};
    /**
     * Save sends a request if changed is set or the size differs from originalCount; e.g. 3
     * entries loaded and one removed gives 2 != 3.
     */
    boolean changed = false;
    int originalCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masshealthrecordtextlistedit);
        // Views must be bound before listeners are set and before getVisibleHeight writes the
        // title and hint.
        resetResourcesConfiguration();
        onLayoutChanged();
        getVisibleHeight();

    }
    /**
     * Public so other code can mark the list as edited when its size alone would not show the
     * change.
     */
    public void setChage(boolean b){
        changed=b;
    }

    private void resetResourcesConfiguration() {
        titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addButton = (Button) findViewById(R.id.btadd);
        editText = (CustomEditText) findViewById(R.id.logname_et);
        addListText = (TextView) findViewById(R.id.tvaddlist);
    }

    private void onLayoutChanged() {

        titleBar.setTitleClick(this);
        addButton.setOnClickListener(this);
        addListText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.btadd: {
                //添加名称
                String value = editText.getEditText().getText().toString().trim();
                // The trim means blank or whitespace-only input adds nothing.
                if (!value.equals("")) {
                    // Inserting at 0 and notifying only that position animates just the new row.
                    items.add(0, value);
                    adapter.notifyItemInserted(0);
                    changed = true;
                    editText.getEditText().setText("");
                }

            }
            break;
            case R.id.tvaddlist: {
                //跳转到列表页
                Bundle bundle = new Bundle();
                bundle.putInt("scence", scene);
                // onActivityResult ignores the request code and only checks that data came back.
                turnToActivityForResult(MassHealthRecordTextListAddActivity.class, bundle, 0);
            }
            break;
            case R.id.title_bar_right:
                //有改动时才提交
                if (changed||originalCount != items.size()) {
                    showProgressDialog("正在修改。。。");
                    RequestParams requestParams = new RequestParams();
                    requestParams.addRequestParameter("id", recordId);
                    // Scene 5, 6 and 7 map to the allergy, medical and surgical history fields.
                    String key = scene == 5 ? "allergicHistory" : (scene == 6 ? "pastMedicalHistory" : (scene == 7 ? "pastSurgical" : ""));
                    requestParams.addRequestParameter("scence", scene + "");
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("");
                    // Joins the entries with this separator; ["a","b"] builds "a\n-\nb\n-\n" and
                    // the setLength cut leaves "a\n-\nb". An empty list sends "".
                    String separator="\n-\n";
                    if (items.size() > 0) {
                        for (String value : items) {
                            stringBuilder.append(value + separator);
                        }
                        stringBuilder.setLength((stringBuilder.length()-separator.length()));
                    }
                    requestParams.addRequestParameter(key, stringBuilder.toString());

                    ReqManager.getInstance(this).sendRequest(ReqEnum.ModifyUserHealth, new ReqCallBack() {
                        @Override
                        public void onReqSuccess(Object data, String msg) {
                            handleSuccess((ReqCallBack.Void) data, msg);
                        }

                        public void handleSuccess(ReqCallBack.Void date, String msg) {
                            //设置返回结果值
                            setResult(RESULT_OK, new Intent());
                            dismissProgressDialog();
                            finish();
                        }

                        @Override
                        public void onReqFailed(String errorMsg) {
                            // On failure the screen stays open with the edits kept, so the user
                            // can save again.
                            dismissProgressDialog();
                        }
                    }, requestParams);
                } else {
                    // With nothing changed, close without setting a result.
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returned entries are appended at the end and then deduplicated, so the existing entries
        // keep their positions. changed is not set here, so save relies on the size check.
        if(data!=null){
            //更新内容
            ArrayList<String> returnData=data.getStringArrayListExtra("adds");
            items.addAll(returnData);
            removeDuplicateWithOrder(items);
            adapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps the first occurrence of each element, using equals and hashCode; [a,b,a,c] becomes
     * [a,b,c] in place through the iterator.
     */
    public void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Object element = iter.next();
            if (!set.add(element))
                iter.remove();
        }
    }

    private void getVisibleHeight() {
        Bundle bundle = getIntent().getExtras();
        // Reads the record id, scene and initial entries from the intent extras under "id",
        // "scence" and "data".
        recordId = bundle.getString("id");
        scene = bundle.getInt("scence");
        String[] datas=bundle.getStringArray("data");
        if (scene == null) {
            finish();
        } else {
            // The range check keeps scene minus 5 a valid index into titles and addHints.
            if (scene <= 7 && scene >= 5) {
                titleBar.getEtv_title().setText(titles[(scene - 5)]);
                addListText.setText(addHints[(scene - 5)]);
            }
            if(datas!=null){
                originalCount=datas.length;
                // The list is copied into an ArrayList because Arrays.asList returns a fixed-size
                // list, on which add and remove would throw.
                items=new ArrayList<>(Arrays.asList(datas));
            }else {
                items=new ArrayList<>();
            }
            adapter=new MassHealthRecordTextListEditAdapter(context,items);
            recyclerView.setAdapter(adapter);
        }
    }
}
