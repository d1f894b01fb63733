/*
 * Supplies the adapter for a remote list view: each bind request gets a new
 * WidgetLvRemoteViewsFactory built from the application context and the request intent.
 */
package com.obribex.child.ui.service;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViewsService;

import com.obribex.child.ui.adapter.WidgetLvRemoteViewsFactory;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ListViewUpdateService extends RemoteViewsService {

	@Override
	public RemoteViewsFactory onGetViewFactory(Intent intent) {
		return new WidgetLvRemoteViewsFactory(getApplicationContext(), intent);
	}

}
