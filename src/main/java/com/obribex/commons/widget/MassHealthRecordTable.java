/*
 * Wires every direct child present after inflation to report taps through one listener.
 * onFinishInflate gives each child a click handler, and setMassHealthRecordTableClick supplies the
 * receiver, which gets this table and the tapped child's id. The listener is read at tap time, so
 * it may be set before or after inflation.
 */
package com.obribex.commons.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** A table of health record entries; a tap on an entry reports the table and the entry's id. */
public class MassHealthRecordTable extends LinearLayout {
    private MassHealthRecordTableClick massHealthRecordTableClick;

    public MassHealthRecordTable(Context context) {
        super(context);
    }

    public MassHealthRecordTable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present when inflation finishes get a handler; views added later do not
        // report taps.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, taps are ignored.
                    if (massHealthRecordTableClick != null) {
                        massHealthRecordTableClick.onTvClick(MassHealthRecordTable.this, v.getId());
                    }
                }
            });
        }
    }

    public void setMassHealthRecordTableClick(MassHealthRecordTableClick massHealthRecordTableClick) {
        this.massHealthRecordTableClick = massHealthRecordTableClick;
    }

    public interface MassHealthRecordTableClick {
        void onTvClick(MassHealthRecordTable table, int viewid);
    }
}
