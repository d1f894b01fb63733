/*
 * Lets the user pick up to five diseases, shown as a department list with badge counts beside a
 * list of the selected department's diseases. Picks made earlier arrive through the intent as a
 * SerializableMap and fill chosenMap. HealthOptionsManager loads the option data,
 * buildDepartmentLabels builds the department rows with their counts, and loadSelectedDomains
 * fills in the selected department's diseases the first time that department is shown. Both
 * adapters read the shared departmentLabels, selectedIndex and chosenMap, and tapping a disease
 * updates chosenMap and that department's count. The right title button returns chosenMap under
 * "domain" with RESULT_OK.
 */
package com.obribex.children.ui.user.health;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obribex.commons.api.DbDataApi;
import com.obribex.commons.entity.DbDoctorLabelsVO;
import com.obribex.commons.entity.HealthRecordOptionInfo;
import com.obribex.commons.entity.SerializableMap;
import com.obribex.commons.manager.HealthOptionsManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import thunder.annotations.RpcService;

public class SelectDomainNewActivity extends EBBaseActivity implements View.OnClickListener {

    private static final String TAG = "SelectDomainNewActivity";
    /**
     * Set by SelectDomainNewActivity_Thunder.bind and cleared to null by its unbind.
     */
    @RpcService
    DbDataApi dbDataApi;

    /**
     * Position of the highlighted department in departmentLabels, and the department whose
     * diseases the right-hand list shows; starts on the first department.
     */
    private int selectedIndex = 0;

    /**
     * One entry per department from the loaded options; stays empty until the load succeeds, which
     * both adapters depend on for their counts.
     */
    public ArrayList<DbDoctorLabelsVO.DoctorLabelsVO> departmentLabels = new ArrayList<>();
    /**
     * Chosen diseases keyed by disease key, with the display name as value; a key counts as chosen
     * only while its value is non-empty.
     */
    public Map<String, String> chosenMap = new HashMap<String, String>();
    HealthRecordOptionInfo healthRecordOptionInfo;

    private DomainTypesListAdapter typesAdapter;
    private DomainItemsListAdapter itemsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_domain_new);
        initSteps();
    }

    @Override
    protected void initExtraIntentData() {
        super.initExtraIntentData();
        // The empty default map stays in place unless the intent carries a SerializableMap with a
        // non-null map.
        SerializableMap map = (SerializableMap) mIntentClass.getSerializable();
        if (map != null && map.map != null) {
            chosenMap = map.map;
        }
    }

    @Override
    protected void initTopBarViews() {
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.common_titleBar);
        if (titleBar != null) {
            titleBar.setTitleClick(this);
        }
        // The left list holds departments; tapping a row switches selectedIndex.
        ListView proviceListview = (ListView) findViewById(R.id.provice_listview);
        if (proviceListview != null) {
            proviceListview.setOverScrollMode(View.OVER_SCROLL_NEVER);
            typesAdapter = new DomainTypesListAdapter();
            proviceListview.setAdapter(typesAdapter);
            proviceListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the row that is already highlighted does nothing.
                    if (selectedIndex != position) {
                        selectedIndex = position;
                        // Must run before the notifications, because the items adapter's getCount
                        // reads domainMap of the newly selected department, which is null until
                        // loaded.
                        loadSelectedDomains();

                        typesAdapter.notifyDataSetChanged();
                        itemsAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        // The right list shows the diseases of the department at selectedIndex.
        ListView cityListView = (ListView) findViewById(R.id.city_listview);
        if (cityListView != null) {
            cityListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            itemsAdapter = new DomainItemsListAdapter();
            cityListView.setAdapter(itemsAdapter);
        }
    }

    @Override
    protected void initOthers() {
        super.initOthers();
        loadHealthRecordOptions();
    }

    /**
     * 请求 疾病数据
     */
    private void loadHealthRecordOptions() {
        showProgressDialog("加载中");
        HealthOptionsManager.getInstance().queryHealthRecordOptionInfo(context, new HealthOptionsManager.SyncSuccessListener() {
            @Override
            public void onSuccess(HealthRecordOptionInfo healthRecordOptionInfo) {
                dismissProgressDialog();
                // A null result, like a failure, only closes the dialog and leaves both lists
                // empty.
                if (healthRecordOptionInfo != null) {
                    SelectDomainNewActivity.this.healthRecordOptionInfo = healthRecordOptionInfo;
                    buildDepartmentLabels();
                }
            }

            @Override
            public void failed() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 构建科室信息 以及每个科室里面 已经被勾选过的数量
     */
    private void buildDepartmentLabels() {
        //1 统计 每个科室 已经勾选的数量
        Map<String, Integer> chosenCountMap = new HashMap<String, Integer>();
        // Length of the current run of consecutive chosen entries that share the same dealMap
        // value, which keys chosenCountMap.
        int chosenItemCount = 0;
        String deptName = null;
        //先取出部门名称  进行对比
        for (Map.Entry<String, String> entry : chosenMap.entrySet()) {
            String key = entry.getKey();
            String name = healthRecordOptionInfo.dealMap.get(key);
            // The first entry starts the first run.
            if (deptName == null) {
                deptName = name;
            }
            // When the dealMap value changes, the finished run's length is added to that value's
            // total. For values X, X, Y in iteration order, X gets 2 and Y starts a new run.
            if (!deptName.equals(name)) {
                Integer count = chosenCountMap.get(deptName);
                if (count == null) {
                    chosenCountMap.put(deptName, chosenItemCount);
                } else {
                    chosenCountMap.put(deptName, count + chosenItemCount);
                }
                deptName = name;
                chosenItemCount = 0;
            }
            chosenItemCount++;

        }
        // Adds the last run, which the loop never flushes. With an empty chosenMap, deptName stays
        // null and a count of 0 goes under the null key, which HashMap allows.
        Integer count = chosenCountMap.get(deptName);
        if (count == null) {
            chosenCountMap.put(deptName, chosenItemCount);
        } else {
            chosenCountMap.put(deptName, count + chosenItemCount);
        }
        //2 组装科室  并设置各科室的已选数量
        for (Map.Entry<String, Map<String, String>> entry : healthRecordOptionInfo.diseases.entrySet()) {
            DbDoctorLabelsVO.DoctorLabelsVO tempVO = new DbDoctorLabelsVO.DoctorLabelsVO();
            String key = entry.getKey();
            tempVO.department = healthRecordOptionInfo.diseaseCategories.get(key);
            tempVO.selectCount = 0;
            tempVO.key = key;
            Integer countResult = chosenCountMap.get(key);
            tempVO.selectCount = countResult == null ? 0 : countResult;
            departmentLabels.add(tempVO);
        }
        //加载当前科室的疾病信息
        loadSelectedDomains();
        typesAdapter.notifyDataSetChanged();
        itemsAdapter.notifyDataSetChanged();

    }

    /**
     * 加载科室对应下的疾病信息
     */
    private void loadSelectedDomains() {
        // Needs departmentLabels to hold selectedIndex and healthRecordOptionInfo to be loaded, so
        // it runs only after buildDepartmentLabels.
        DbDoctorLabelsVO.DoctorLabelsVO doctorLabelsVO = departmentLabels.get(selectedIndex);

        // The disease map and key list are built once per department and then reused on later
        // visits.
        if (doctorLabelsVO.domainMap == null) {
            doctorLabelsVO.domainMap = healthRecordOptionInfo.diseases.get(departmentLabels.get(selectedIndex).key);
            Iterator iterator = doctorLabelsVO.domainMap.keySet().iterator();
            ArrayList<String> tempList = new ArrayList<>();
            while (iterator.hasNext()) {
                tempList.add((String) iterator.next());
            }
            // list_key fixes the row order: the items adapter maps a row position to this key,
            // then to the name in domainMap.
            doctorLabelsVO.list_key = tempList;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Closes without calling setResult, so the caller gets no result data.
            case com.mingle.headsUp.R.id.title_bar_left:
                finish();
                break;
            case com.mingle.headsUp.R.id.title_bar_right:
                //check if nothing is chosen
                if (chosenMap.size() == 0) {
                    showToast("您还有没有选择疾病");
                } else {
                    SerializableMap map = new SerializableMap();
                    map.map = chosenMap;
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("domain", map);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    private class DomainTypesListAdapter extends BaseAdapter {

        public String itemAt(int position) {
            return null;
        }

        @Override
        public Object getItem(int i) {
            return itemAt(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getCount() {
            return departmentLabels.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final DbDoctorLabelsVO.DoctorLabelsVO item = departmentLabels.get(position);
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_domaintype, null);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.category_name);
                viewHolder.badgeView = (TextView) convertView.findViewById(R.id.layout_msg_badger);
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.category_right_iv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.nameView.setText(item.department);
            // The selected department row gets a white background and a visible arrow icon; the
            // others get the divider colour with the icon hidden.
            if (selectedIndex == position) {
                convertView.setBackgroundResource(com.mingle.headsUp.R.color.white);
                viewHolder.iconView.setVisibility(View.VISIBLE);
            } else {
                convertView.setBackgroundResource(com.mingle.headsUp.R.color.divider_bg_color);
                viewHolder.iconView.setVisibility(View.INVISIBLE);
            }
            // The badge is hidden when the department has no chosen diseases and otherwise shows
            // the count in the default locale.
            if (item.selectCount > 0) {
                viewHolder.badgeView.setVisibility(View.VISIBLE);
                viewHolder.badgeView.setText(String.format(Locale.getDefault(), "%d", item.selectCount));
            } else {
                viewHolder.badgeView.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView nameView;
            TextView badgeView;
            ImageView iconView;
        }
    }

    private class DomainItemsListAdapter extends BaseAdapter {

        public String itemAt(int position) {
            return null;
        }

        @Override
        public Object getItem(int i) {
            return itemAt(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public int getCount() {
            // Returns 0 before any department exists, so the list can be attached before the
            // options load.
            return departmentLabels.size() == 0 ? 0 : departmentLabels.get(selectedIndex).domainMap.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            final DbDoctorLabelsVO.DoctorLabelsVO doctorLabelsVO = departmentLabels.get(selectedIndex);
            // Row position maps through list_key to the key, then through domainMap to the name
            // shown.
            final String key = doctorLabelsVO.list_key.get(position);
            final String name = doctorLabelsVO.domainMap.get(key);
            ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_domainitem, null);
                viewHolder.layoutView = (LinearLayout) convertView.findViewById(R.id.item_domainitem_layout);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.category_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.nameView.setText(name);
            viewHolder.nameView.setTag(key);

            // The row is drawn in the highlight colour when its key is in chosenMap with a
            // non-empty name.
            boolean isChecked = !TextUtils.isEmpty(chosenMap.get(key));
            viewHolder.nameView.setTextColor(getResources().getColor(isChecked ? com.mingle.headsUp.R.color.top_bar_color : com.mingle.headsUp.R.color.textSecondary));
            viewHolder.layoutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断是否已经勾选
                    if (TextUtils.isEmpty(chosenMap.get(key))) {
                        // The limit of five counts across all departments, because chosenMap is
                        // shared. A sixth tap shows a toast and changes nothing.
                        if (chosenMap.size() >= 5) {
                            showToast("您已经选择5项疾病了");
                            return;
                        } else {
                            doctorLabelsVO.selectCount++;
                            chosenMap.put(key, name);
                        }
                    } else {
                        // Deselecting decrements the badge count of the department at
                        // selectedIndex, the same one the row belongs to.
                        doctorLabelsVO.selectCount--;
                        chosenMap.remove(key);
                    }
                    // The department list is refreshed as well, so its badge follows the new
                    // count.
                    typesAdapter.notifyDataSetChanged();
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        class ViewHolder {
            LinearLayout layoutView;
            TextView nameView;
        }

    }

}
