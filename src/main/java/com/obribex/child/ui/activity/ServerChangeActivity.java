/*
 * Lets the user pick, add and delete server address entries and apply the chosen one to the
 * network layer. The list comes from a cache keyed by cacheName, or from a string array resource
 * when nothing is cached. Every add or delete writes the whole array back to that cache as JSON.
 * Each entry is a pipe-separated string whose second and third fields become the domain and ports
 * when the title bar's right button is pressed. A separate button replaces the global RPC
 * interceptors with ones built from a typed address, and another starts a database export.
 */
package com.obribex.child.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.obribex.child.R;
import com.obribex.child.api.Interceptor.interceptor.DeviceInfo2Interceptor;
import com.obribex.child.ui.adapter.VersionChageAdapter;
import com.obribex.commons.api.Interceptor.HeaderInterceptor;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.task.CacheStrGetTask;
import com.obribex.commons.task.TaskManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.ExportDatabaseTask;
import com.obribex.commons.util.UUIDUtil;
import com.obribex.commons.widget.ServiceAddressAddDialog;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.widget.iter.OnItemClickListener;

import java.util.ArrayList;

import thunder.network.impl.RpcClientManager;

public class ServerChangeActivity extends EBBaseActivity {

    ListView listView;
    CustomTitleBar common_titlebar;
    VersionChageAdapter adapter;

    /**
     * Index of the entry equal to ReqManager.currentUrl, passed to the adapter as its initial
     * selection; it stays 0 when no entry matches.
     */
    int position = 0;

    Button add_bt;
    Button add_bt1;
    Button copy_bt;

    /**
     * Cache key under which the entry array is stored and read back.
     */
    public static final String cacheName = "ServerChangeActivity";

    /**
     * Replaced as a whole by the add and delete handlers rather than edited in place, so the
     * adapter must be handed the new array each time.
     */
    String[] data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.onCreated(R.layout.activity_masshealthrecordtextlistadd);
        initView();
        addEvent();
        initdata();
    }

    private void initView() {
        common_titlebar = (CustomTitleBar) this.findViewById(R.id.common_titlebar);
        listView = (ListView) this.findViewById(R.id.listview);
        add_bt = (Button) findViewById(R.id.add_bt);
        copy_bt = (Button) findViewById(R.id.copy_bt);
        add_bt1 = (Button) findViewById(R.id.add_bt1);

        add_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ServiceAddressAddDialog(context, new ServiceAddressAddDialog.OnConfirmAddListener() {
                    @Override
                    public void onConfirmAddListener(String text) {
                        // The dialog text must split into exactly three colon-separated parts, and
                        // anything else is ignored without feedback. For input a:b:c the stored
                        // entry is the fixed label followed by |a|:b|:c, so splitting it on the
                        // pipe later gives a at index 1 and :b at index 2.
                        String[] d = text.split(":");
                        if (d != null && d.length == 3) {

                            String dataor = "自定义" + "|" + d[0] + "|:" + d[1] + "|:" + d[2];

                            // Copies into an array one longer and appends the new entry, since
                            // Java arrays cannot grow; the adapter gets the new array before it is
                            // told to refresh.
                            String[] f = new String[data.length + 1];
                            for (int i = 0; i < data.length; i++) {
                                f[i] = data[i];
                            }
                            f[data.length] = dataor;
                            data = f;
                            adapter.setPriceList(data);
                            adapter.notifyDataSetChanged();

                            // Persists the full array so that initdata reads the added entry back
                            // the next time it loads.
                            TaskManager.getInstance(context).saveCacheStr(cacheName, JSON.toJSON(data).toString());
                        }

                    }
                }).show();
            }
        });
        add_bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ServiceAddressAddDialog(context, new ServiceAddressAddDialog.OnConfirmAddListener() {
                    @Override
                    public void onConfirmAddListener(String text) {
                        // Clearing first drops every global interceptor, so the two added below
                        // replace earlier ones instead of stacking beside them.
                        RpcClientManager.getGlobalInterceptor().clear();
                        String currentApp = UUIDUtil.getCurProcessName(context);
                        // The client id defaults to 1 and becomes 2 when the current process name
                        // contains "1" or "children"; an empty or null name keeps 1.
                        String clientId = "1";
                        if (!TextUtils.isEmpty(currentApp)) {
                            if (currentApp.contains("1") || currentApp.contains("children")) {
                                clientId = "2";
                            }
                        }
                        //统一网络请求参数初始化
                        RpcClientManager.addGlobalInterceptor(new HeaderInterceptor(context, clientId, text));
                        RpcClientManager.addGlobalInterceptor(new DeviceInfo2Interceptor());
                        // Also stores the typed text through SettingUtil; this path changes
                        // neither the list nor the cache.
                        SettingUtil.setTestLocation(text);
                    }
                }).show();
            }
        });
        copy_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ExportDatabaseTask(context).execute();
            }
        });


    }


    private void addEvent() {
        // Applies the selected entry and then closes the screen.
        common_titlebar.getB_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReqManager.currentUrl = data[adapter.getSelectPosition()];

                // Split takes a regex, so the pipe is escaped, and the entry needs at least three
                // fields or url[2] throws. Field 2 feeds both port values, and the colons kept in
                // it are stripped before they reach RpcClientManager, so :8080 becomes 8080.
                String[] url = ReqManager.currentUrl.split("\\|");
                ReqManager.baseReleaseUrl = url[1];
                ReqManager.baseReleaseSecPort = url[2];
                ReqManager.baseReleasePort = url[2];
                SettingUtil.setTestUrl(ReqManager.currentUrl);
                RpcClientManager.setApiDomain(ReqManager.baseReleaseUrl);
                RpcClientManager.setApiPort(ReqManager.baseReleasePort.replace(":", ""));
                RpcClientManager.setSecApiPort(ReqManager.baseReleaseSecPort.replace(":", ""));
                finish();
            }
        });
    }


    private void initdata() {
        common_titlebar.getEtv_title().setText("服务器切换");

        // Loads asynchronously; the list and the adapter exist only once this callback has run.
        TaskManager.getInstance(context).queryCache(cacheName, new CacheStrGetTask.CacheStringListener<String>() {
            @Override
            public void onCacheStringFinish(String result) {
                String[] dataIte;
                // A null result means nothing is cached, so the bundled resource array is used;
                // any cached value must parse as a JSON array of strings.
                if (result != null) {
                    JSONArray jsonArray = JSONArray.parseArray(result);
                    int length = jsonArray.size();
                    dataIte = new String[length];
                    for (int i = 0; i < length; i++) {
                        dataIte[i] = jsonArray.getString(i);
                    }
                } else {
                    dataIte = getResources().getStringArray(R.array.versionchage_list);

                }
                data = dataIte;
                dealData();
            }
        });
    }

    private void dealData() {

        int length = data.length;
        // Finds the first entry equal to the current URL, so with duplicates the earliest one
        // wins.
        for (int i = 0; i < length; i++) {
            if (ReqManager.currentUrl.equals(data[i])) {
                position = i;
                break;
            }
        }
        adapter = new VersionChageAdapter(context, data, position);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int positions) {

                // Deletion asks for confirmation and then rebuilds the array without the tapped
                // index.
                showDialog("是否删除当前配置地址", "提示", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<String> list = new ArrayList<String>();

                        for (int i = 0; i < data.length; i++) {
                            if (i != positions) {
                                list.add(data[i]);
                            }
                        }

                        data = list.toArray(new String[list.size()]);
                        adapter.setPriceList(data);

                        // If the deleted entry was the selected one, the selection moves to index
                        // 1, or to 0 when only one entry remains. A selection after the deleted
                        // index shifts down by one.
                        int select = adapter.getSelectPosition();
                        if (select == positions) {
                            adapter.setSelectPosition(data.length > 1 ? 1 : 0);
                        } else if (select > positions) {
                            adapter.setSelectPosition(select - 1);
                        }
                        adapter.notifyDataSetChanged();


                        // Writes the shortened array back under the same cache key the add handler
                        // uses.
                        TaskManager.getInstance(context).saveCacheStr(cacheName, JSON.toJSON(data).toString());
                    }
                }, null);

            }
        });

        listView.setAdapter(adapter);
    }
}
