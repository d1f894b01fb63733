package com.obribex.children.ui.asthma;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.mingle.headsUp.R;

public class MyMarkerView extends MarkerView {
    /**
     * Field initializers run after super() has inflated the layout, so this lookup finds the view.
     */
    private TextView contentView = (TextView) findViewById(R.id.tvContent);

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
// content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Candle entries show their high and other entries show their y value. Both appear as whole
        // numbers with thousands separators.
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            contentView.setText("" + Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            contentView.setText("" + Utils.formatNumber(e.getY(), 0, true));
        }

        // The base call measures and lays out the view, so the text must be set before it.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker over the point and places it above. A 100x40 view gives (-50, -40).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
