/*
 * Drives a home-screen list widget. onUpdate builds each widget's layout, binds its list to an
 * adapter service and sets a broadcast template for row clicks. Clicks come back here as the toast
 * action, and onReceive shows the row text and asks the manager to refresh that widget's list.
 * onReceive then hands every intent to the base class for the standard widget callbacks.
 */
package com.obribex.mass.ui.widget.appwidget;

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

import com.obribex.mass.R;

@TargetApi(14)
public class WidgetProvider extends AppWidgetProvider {
    /**
     * Both keys are built from the canonical class name, which keeps the action and the extra key
     * unique to this class.
     */
    public static final String ACTION_TOAST = WidgetProvider.class
            .getCanonicalName() + "TOAST";
    public static final String EXTRA_STRING = WidgetProvider.class
            .getCanonicalName() + "STRING";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(WidgetProvider.ACTION_TOAST)) {
            Toast.makeText(context, intent.getExtras().getString(EXTRA_STRING),
                    Toast.LENGTH_LONG).show();
            int appWidgetId = intent.getExtras().getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);

            // Only a valid id can be refreshed, and notifying widget_lv asks that widget's remote
            // list adapter to reload its data.
            if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                AppWidgetManager mgr = AppWidgetManager.getInstance(context);

                mgr.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_lv);
            }
        }
        // Runs after the custom branch so that standard broadcasts such as updates still reach
        // onUpdate.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        for (int widgetId : appWidgetIds) {

            RemoteViews widget = createRemoteViews(context, appWidgetManager,
                    widgetId);

            Intent clickIntent = new Intent(context, WidgetProvider.class);
            clickIntent.setAction(WidgetProvider.ACTION_TOAST);
            clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));

            // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent and
            // replaces its extras, so every widget shares one click template.
            widget.setPendingIntentTemplate(R.id.widget_lv, PendingIntent
                    .getBroadcast(context, 0, clickIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT));

            appWidgetManager.updateAppWidget(widgetId, widget);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @SuppressLint("NewApi")
    private RemoteViews createRemoteViews(Context context,
                                          AppWidgetManager appWidgetManager, int widgetId) {
        RemoteViews widget = new RemoteViews(context.getPackageName(),
                R.layout.widget_provider_layout);

        Intent adapter = new Intent(context, WidgetService.class);
        adapter.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Intent matching ignores extras, so the per-widget data URI keeps one widget's adapter
        // intent from being matched with another's.
        adapter.setData(Uri.parse(adapter.toUri(Intent.URI_INTENT_SCHEME)));
        widget.setRemoteAdapter(widgetId, R.id.widget_lv, adapter);

        return widget;
    }

    public static void triggerUpdate(Context context) {
        Intent intent = new Intent(context, WidgetService.class);
        // Starts WidgetService directly, with no widget id extra.
        context.startService(intent);
    }
}
