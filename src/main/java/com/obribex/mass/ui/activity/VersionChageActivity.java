/*
 * Lets the user pick the backend server from a fixed resource list and applies the choice.
 * onCreate sets the layout, finds the title bar and list, wires the title bar's right button, and
 * then fills the list with the entry currently in use preselected. Pressing the button copies the
 * selected entry's address and ports into ReqManager and RestClientManager, saves the entry
 * through SettingUtil, and closes the screen.
 */
package com.obribex.mass.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.rest.RestClientManager;
import com.obribex.commons.widget.custom.CustomTitleBar;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.mass.R;
import com.obribex.child.ui.adapter.VersionChageAdapter;

public class VersionChageActivity extends EBBaseActivity {
    CustomTitleBar titleBar;
    ListView listView;

    VersionChageAdapter adapter;
    String[] urls;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_masshealthrecordtextlistadd);
		resetResourcesConfiguration();
		onLayoutChanged();
		getVisibleHeight();
	}

	private void resetResourcesConfiguration() {
		titleBar = (CustomTitleBar) findViewById(R.id.common_titlebar);
		listView = (ListView) findViewById(R.id.listview);
	}

	private void onLayoutChanged() {
		titleBar.getB_right().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String[] split = null;
				// Reads urls and adapter, which getVisibleHeight sets up during onCreate, before
				// any click can arrive.
				ReqManager.currentUrl = urls[adapter.getSelectPosition()];
				// 条目格式以 "|" 分隔：第 2、3、4 段依次为地址、安全端口、端口
				split = ReqManager.currentUrl.split("\\|");
				ReqManager.baseReleaseUrl = split[1];
				ReqManager.baseReleaseSecPort = split[2];
				ReqManager.baseReleasePort = split[3];
				SettingUtil.setTestUrl(urls[adapter.getSelectPosition()]);
				RestClientManager.setApiDomain(ReqManager.baseReleaseUrl);
				// Colons are stripped from the ports, so ":8080" becomes "8080".
				RestClientManager.setApiPort(ReqManager.baseReleasePort.replace(":", ""));
				RestClientManager.setSecApiPort(ReqManager.baseReleaseSecPort.replace(":", ""));
				finish();
			}
		});
	}

	private void getVisibleHeight() {
		titleBar.getEtv_title().setText("服务器切换");
		urls = getResources().getStringArray(R.array.versionchage_list);
		// If currentUrl matches no entry, the first entry stays preselected.
		int currentIndex = 0;
		for (int i = 0, length = urls.length; i<length; i++) {
			if (ReqManager.currentUrl.equals(urls[i])) {
				currentIndex = i;
				break;
			}
		}
		adapter = new VersionChageAdapter(context, urls, currentIndex);
		listView.setAdapter(adapter);
	}

}
