/*
 * Shows physical fitness items in a bottom-anchored dialog that pages vertically one item at a
 * time, starting at a given position. onCreate sets the layout and sizes the window. onStart then
 * builds the list with PhysicalAdapter and wires its callbacks: click moves to the next item and
 * close dismisses the dialog.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import com.obribex.child.R;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;

import java.util.Map;

/**
 * 身体机能测试弹窗
 */

public class PhysicalFitnessDialog extends Dialog {
    private Context mContext;
    private Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> mMap;
    private RecyclerView recycler;
    private int category;
    private int position;
    private String studentStyleId;
    private PhysicalAdapter adapter;

    /**
     * This constructor leaves the map null and both position and category at 0.
     */
    public PhysicalFitnessDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }
    /**
     * position is the first item shown, and categoty is stored as category for the adapter.
     */
    public PhysicalFitnessDialog(@NonNull Context context, int themeResId, int position, int categoty, Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> map) {
        super(context, themeResId);
        this.mContext = context;
        this.position = position;
        this.category = categoty;
        this.mMap = map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fitness);
        initDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        recycler = (RecyclerView) findViewById(R.id.dialog_recycler);
        PagerSnapHelper helper = new PagerSnapHelper();
        recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter = new PhysicalAdapter(mContext, category,mMap));
        helper.attachToRecyclerView(recycler);
        // Jumps without animation so the dialog opens on the requested item.
        recycler.scrollToPosition(position);
        adapter.setOnItemClick(new PhysicalAdapter.OnItemClick() {
            @Override
            public void click(int position) {
                // Scrolls to the item after the clicked one; for example, a click reporting
                // position 2 moves to item 3.
                recycler.smoothScrollToPosition(position+1);
            }

            @Override
            public void close() {
                // The isShowing check means a close callback after the dialog is already gone does
                // not call dismiss again.
                if (isShowing()){
                    dismiss();
                }
            }
        });
    }

    /**
     * 初始化Dialog
     */
    private void initDialog() {
        initDialogOne(mContext);
    }

    private void initDialogOne(Context context) {
        // Tapping outside the window closes the dialog.
        setCanceledOnTouchOutside(true);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is the display height minus 64dp converted to pixels; for example, a 1920 px
        // display at density 3 gives 1920 - 192 = 1728 px, which leaves a strip above the
        // bottom-anchored dialog.
        p.height = (int) (display.getHeight()-TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, mContext.getResources().getDisplayMetrics()));
        p.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(p);
    }
}
