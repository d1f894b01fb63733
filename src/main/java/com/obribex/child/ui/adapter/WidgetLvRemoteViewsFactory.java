/*
 * Supplies rows to a collection app widget through the RemoteViewsService factory contract. The
 * host calls onCreate once and onDataSetChanged on refresh; both rebuild the same fixed list of
 * eleven labels. The host then asks for the count and one RemoteViews per position. Each row
 * inflates one layout and writes its label into a single text view.
 */
package com.obribex.child.ui.adapter;

import android.annotation.TargetApi;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.obribex.child.R;

import java.util.ArrayList;

@TargetApi(11)
public class WidgetLvRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private ArrayList<String> items = new ArrayList<String>();

    private Context context = null;

    private int appWidgetId;

    public WidgetLvRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public void onCreate() {
        loadItems();
    }

    @Override
    public void onDataSetChanged() {
        loadItems();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        return (items.size());
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, which stays stable because every reload produces the same
        // entries.
        return (position);
    }

    @Override
    public int getViewTypeCount() {
        return (1);
    }

    @Override
    public boolean hasStableIds() {
        return (true);
    }

    private void loadItems() {
        items.clear();
        // The bound is inclusive, giving eleven entries from "item : 0" to "item : 10".
        for (int i = 0; i <= 10; i++) {
            items.add("item : " + i);
        }
    }

    @Override
    public RemoteViews getViewAt(int arg) {
        String item = items.get(arg);
        RemoteViews row = new RemoteViews(context.getPackageName(),
                R.layout.custom_item_task);
        row.setTextViewText(R.id.layout_mine_custom_image_right, item);
        return (row);
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the host use its default loading view.
        return (null);
    }
}
