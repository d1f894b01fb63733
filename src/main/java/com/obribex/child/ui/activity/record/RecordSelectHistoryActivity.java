/*
 * Edits one of two histories as a checkbox list with a free-text remark: type 5 is the allergy
 * history, and any other type is the family history. The launch data supplies the type, the
 * previously selected indices and the remark, and Utils.transformOptionBean turns them into rows.
 * Tapping a row flips its checkbox and its bean's select flag. Saving collects the selected row
 * positions and sends them with the remark through api. Only on success does it return the type,
 * indices and remark and finish. On failure it stays open and shows a toast.
 */
package com.obribex.child.ui.activity.record;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.child.R;
import com.obribex.child.api.RpcAsthmaApi;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.entity.AsthmaInitInfoResultVO;
import com.obribex.commons.adapter3.EBRecyclerViewAdapter;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.entity.AsthmaInitInfoVO;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ActivityHelper;
import com.obribex.commons.util.ToastUtil;
import com.obribex.commons.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import thunder.annotations.RpcService;

public class RecordSelectHistoryActivity extends EBBaseActivity {
    /**
     * RecordSelectHistoryActivity_Thunder's bind assigns this field and its unbind sets it back to
     * null.
     */
    @RpcService
    RpcAsthmaApi api;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtTitleRight)
    RadioButton txtTitleRight;
    EBRecyclerViewAdapter recyclerViewAdapter;
    @BindView(R.id.editText)
    EditText editText;
    private int mType;
    /**
     * These are indices in the same form that onSaveClick returns under "INTEGER_ARRAY", so a
     * result can be passed back in on the next launch.
     */
    private List<Integer> mList;
    private String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_select_history);
        // Bind this activity & butter Knife
        ButterKnife.bind(this);
        initSteps();
        // remark comes from the launch data. The field is filled only after binding, and a null or
        // empty remark leaves the box as laid out.
        if (!TextUtils.isEmpty(remark)) {
            editText.setText(remark);
        }
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        mType = mIntentClass.getInteger();
        mList = (List<Integer>) mIntentClass.getSerializable();
        remark = mIntentClass.getString();
    }

    @Override
    protected void initTopBarViews() {
        super.initTopBarViews();
        if (mType == 5) {
            txtTitle.setText("过敏史");
        } else {
            txtTitle.setText("家族史");
        }
        txtTitleRight.setText("保存");
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        initRecyclerView();
    }

    @OnClick(R.id.txtTitleRight)
    void onSaveClick(View view) {
        showProgressDialog("保存中");
        // This local shadows the remark field, so the text now in the box is what gets sent and
        // returned.
        final String remark = editText.getText().toString();
        final AsthmaInitInfoVO asthmaInitInfoVO = new AsthmaInitInfoVO();
        List<OptionBean> optionBeans = recyclerViewAdapter.getData();
        final ArrayList<Integer> commandList = new ArrayList<>();
        // Indices are adapter positions. For example, with rows 0 and 2 ticked out of four,
        // commandList is [0, 2].
        for (int i = 0; i < optionBeans.size(); i++) {
            if (optionBeans.get(i).select) {
                commandList.add(i);
            }
        }
        // saveType carries mType. For type 5 only the allergy fields are filled, otherwise only
        // the family ones. An empty remark leaves its field unset.
        asthmaInitInfoVO.saveType = mType;
        if (mType == 5) {
            asthmaInitInfoVO.allergyHistoryOptions = commandList;
            if (!TextUtils.isEmpty(remark))
                asthmaInitInfoVO.allergyHistoryRemarks = remark;
        } else {
            asthmaInitInfoVO.familyAllergyHistoryOptions = commandList;
            if (!TextUtils.isEmpty(remark))
                asthmaInitInfoVO.familyAllergyHistoryRemarks = remark;
        }

        api.setAsthmaInfo(asthmaInitInfoVO, new RpcServiceMassCallbackAdapter<AsthmaInitInfoResultVO>(context) {
            @Override
            public void success(AsthmaInitInfoResultVO asthmaInitInfoResultVO) {
                RecordSelectHistoryActivity.this.dismissProgressDialog();
                Intent intent = new Intent();
                // The result always carries the box text under "STRING", even an empty one that
                // was not sent.
                intent.putExtra("INTEGER", asthmaInitInfoVO.saveType);
                intent.putIntegerArrayListExtra("INTEGER_ARRAY", commandList);
                intent.putExtra("STRING", remark);
                RecordSelectHistoryActivity.this.setResult(Activity.RESULT_OK, intent);
                RecordSelectHistoryActivity.this.finish();
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // On failure the activity stays open with the user's choices, so saving can be
                // tried again.
                super.failed(errorCode, errorMessage);
                RecordSelectHistoryActivity.this.dismissProgressDialog();
                ToastUtil.toastShortShow(RecordSelectHistoryActivity.this.context, "保存失败");
            }
        });

    }

    private void initRecyclerView() {
        recyclerViewAdapter = new EBRecyclerViewAdapter<OptionBean, ItemViewHolder>(context) {
            @Override
            public ItemViewHolder ebCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemViewHolder(mInflater.inflate(R.layout.item_other_drugs_select2, parent, false));
            }

            @Override
            public void ebBindViewHolder(final ItemViewHolder holder, int position) {
                final OptionBean optionBean = getItem(position);
                holder.checkBox.setChecked(optionBean.select);
                holder.tvName.setText(optionBean.name);
                // Each bind sets a new listener that captures the bean at this position, so a tap
                // updates the same object onSaveClick reads later. The checkbox is flipped first
                // and its state copied into the bean, which keeps the view and the data in step.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.checkBox.setChecked(!holder.checkBox.isChecked());
                        optionBean.select = holder.checkBox.isChecked();
                    }
                });
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(recyclerViewAdapter);
        // Row order here decides the indices onSaveClick reports, so it must match how
        // transformOptionBean maps indices to options.
        recyclerViewAdapter.addAll(Utils.transformOptionBean(context, mList, mType));
    }

    public class ItemViewHolder extends EBRecyclerViewAdapter.ViewHolder {
        TextView tvName;
        CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_box);
        }
    }

    /**
     * The list is cast to Serializable, so a List implementation that does not implement
     * Serializable throws ClassCastException here.
     */
    public static void startActivityForResult(Context context, List<Integer> list,String remark, Integer type) {
        IntentClass intentClass = new IntentClass();
        intentClass.addInteger(type);
        intentClass.addSerializable((Serializable) list);
        intentClass.addString(remark);
        intentClass.bindIntent(context, RecordSelectHistoryActivity.class);
        ActivityHelper.startActivityForResult(intentClass);
    }

}
