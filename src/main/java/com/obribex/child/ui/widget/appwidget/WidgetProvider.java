/*
 * Runs a home-screen app widget whose list, R.id.widget_lv, gets its rows from
 * ListViewUpdateService as a remote adapter. onUpdate builds each widget's RemoteViews and
 * attaches a pending-intent template that broadcasts ACTION_TOAST back to this provider. When such
 * a broadcast arrives, onReceive shows its EXTRA_STRING as a toast. If the broadcast names a
 * widget id, onReceive then asks the manager to reload that widget's list data. All other
 * broadcasts go on to the base class.
 */
package com.obribex.child.ui.widget.appwidget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.obribex.child.R;
import com.obribex.child.ui.service.ListViewUpdateService;

/**
 * Description ：桌面插件
 */
@TargetApi(14)
public class WidgetProvider extends AppWidgetProvider {

    /**
     * Both names are the canonical class name with a suffix and no separator, for example
     * com.obribex.child.ui.widget.appwidget.WidgetProviderTOAST.
     */
    public static final String ACTION_TOAST = WidgetProvider.class.getCanonicalName() + "TOAST";
    public static final String EXTRA_STRING = WidgetProvider.class.getCanonicalName() + "STRING";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(WidgetProvider.ACTION_TOAST)) {
            Toast.makeText(context, intent.getExtras().getString(EXTRA_STRING), Toast.LENGTH_LONG).show();
            int appwidId = intent.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            // No data refresh is asked for an invalid id.
            if (appwidId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appwidId, R.id.widget_lv);
            }
        }
        // Every action still reaches AppWidgetProvider.onReceive, which dispatches the standard
        // widget broadcasts such as updates to onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appwidId : appWidgetIds) {
            RemoteViews rv = initRemoteViews(context, appWidgetManager, appwidId);
            Intent toastIntent = new Intent(context, WidgetProvider.class);
            toastIntent.setAction(WidgetProvider.ACTION_TOAST);
            // The data URI is built from the intent itself and holds nothing per widget. With
            // request code 0 and FLAG_UPDATE_CURRENT, every widget therefore shares one
            // PendingIntent.
            toastIntent.setData(Uri.parse(toastIntent.toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent toastPendingIntent = PendingIntent.getBroadcast(context, 0, toastIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // List items in widget_lv fill in this template, so a click on a row sends the
            // ACTION_TOAST broadcast.
            rv.setPendingIntentTemplate(R.id.widget_lv, toastPendingIntent);
            appWidgetManager.updateAppWidget(appwidId, rv);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);

    }

    @SuppressLint("NewApi")
    private RemoteViews initRemoteViews(Context context, AppWidgetManager appwidgetManager, int appwidId) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_provider_layout);
        Intent intent = new Intent(context, ListViewUpdateService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appwidId);
        // Extras don't count in Intent.filterEquals, so the intent, widget id included, is also
        // written into its data URI. This keeps each widget's adapter intent distinct.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        rv.setRemoteAdapter(appwidId, R.id.widget_lv, intent);
        return rv;

    }

    /**
     * 触发更新widget
     */
    public static void triggerUpdate(Context cxt) {
        // Only starts ListViewUpdateService; this method sends no widget update itself.
        Intent it = new Intent(cxt, ListViewUpdateService.class);
        cxt.startService(it);
    }
}
