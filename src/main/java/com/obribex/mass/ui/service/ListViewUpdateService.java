/*
 * Supplies home-screen widget list items by handing each bound intent to a new
 * WidgetLvRemoteViewsFactory built on the application context.
 */
package com.obribex.mass.ui.service;

import android.annotation.TargetApi;
import android.content.Intent;
import android.widget.RemoteViewsService;

import com.obribex.mass.ui.adapter.WidgetLvRemoteViewsFactory;

@TargetApi(11)
public class ListViewUpdateService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new WidgetLvRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
