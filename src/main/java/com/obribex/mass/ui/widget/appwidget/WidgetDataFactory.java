/*
 * Supplies rows to a remote collection widget from an in-memory list of ten fixed strings.
 * onCreate and onDataSetChanged refill the list, and getViewAt turns each entry into a row whose
 * click fill-in intent carries the row text and the widget id.
 */
package com.obribex.mass.ui.widget.appwidget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.obribex.mass.R;

import java.util.ArrayList;
import java.util.List;
import com.obribex.child.ui.widget.appwidget.WidgetProvider;

@SuppressLint("NewApi")
public class WidgetDataFactory implements
        RemoteViewsService.RemoteViewsFactory {
    private Context context = null;
    private int appWidgetId;
    private List<String> items = new ArrayList<String>();

    public WidgetDataFactory(Context context, Intent intent) {
        super();
        this.context = context;
        // Falls back to INVALID_APPWIDGET_ID when the intent has no widget id, and that value then
        // travels in every row's fill-in intent.
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host show its default loading view.
        return null;
    }

    @Override
    public RemoteViews getViewAt(int position) {
        Log.i("tag", "getViewAt()");

        RemoteViews row = new RemoteViews(context.getPackageName(),
                R.layout.item_layout);
        // The position indexes the list filled by loadItems, so it must lie between 0 and
        // getCount() minus one.
        row.setTextViewText(R.id.text1, items.get(position));
        row.setTextViewText(R.id.layout_mine_custom_image_right, "100");
        row.setTextColor(R.id.text1, Color.BLACK);
        Intent it = new Intent();
        it.setAction(WidgetProvider.ACTION_TOAST);
        Bundle bd = new Bundle();
        bd.putString(WidgetProvider.EXTRA_STRING, items.get(position));
        bd.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        it.putExtras(bd);
        // This intent is merged into the list's pending intent template, so a tap on the text
        // sends the imported action with this row's text and widget id.
        row.setOnClickFillInIntent(R.id.text1, it);

        return row;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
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

    private void loadItems() {
        // Clearing first stops repeated refreshes from appending duplicates, so the list always
        // ends as "ListView item 1" through "ListView item 10".
        items.clear();
        for (int i = 1; i <= 10; i++) {
            items.add("ListView item " + i);
        }
    }

}
