/*
 * Base for health items whose value is picked from a list of TargetOptionVO options shown in an
 * action sheet instead of an inline view. The option list must be set through setOptionList before
 * any show or getOptions call, since those iterate it directly. showActionSheet offers a single
 * choice. showActionSheet2 shows the options as ActionSheetItem entries and copies their checked
 * states back on OK. Both report the chosen display text through the adapter's
 * ItemChangedListener, and getOptions then derives the selected codes from the same option flags.
 */
package com.obribex.mass.ui.entity.healthdata.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.mass.ui.adapter.HealthDataManagerAdapter;
import com.obribex.mass.ui.entity.healthdata.item.ActionSheetItem;
import com.obribex.mass.ui.entity.healthdata.item.TargetOptionVO;
import com.obribex.mass.ui.widget.ActionSheet;
import com.obribex.mass.ui.widget.ActionSheetHealthData;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHealthActionSheet extends BaseHealthData {
    /**
     * Positions must stay stable while a sheet is open, because both listeners map clicked or
     * checked items back to options by index.
     */
    List<TargetOptionVO> optionList;

    @Override
    public View createView(Context context, ViewGroup parent) {
        return null;
    }

    /**
     * The context is cast to FragmentActivity to get the fragment manager, so any other context
     * type throws ClassCastException.
     */
    public void showActionSheet(Context context, final HealthDataManagerAdapter.ItemChangedListener changedListener) {
        final String[] sheetItems = new String[optionList.size()];
        for (int i = 0; i < optionList.size(); i++) {
            TargetOptionVO vo = optionList.get(i);
            sheetItems[i] = vo.getName();
        }
        ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                .setTitle(getName())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(sheetItems)
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                        // Clearing every flag first leaves exactly one option selected; e.g.
                        // picking index 2 of three leaves only option 2 selected and reports its
                        // name.
                        for (TargetOptionVO vo : optionList) {
                            vo.setSelect(false);
                        }
                        optionList.get(index).setSelect(true);
                        changedListener.onValueChanged(sheetItems[index]);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                    }
                }).show();
    }

    /**
     * Each option is copied into an ActionSheetItem with its current selected flag, so the sheet
     * opens with existing choices checked; type is handed straight to the sheet.
     */
    public void showActionSheet2(Context context, final HealthDataManagerAdapter.ItemChangedListener changedListener, final int type) {
        final List<ActionSheetItem> itemList = new ArrayList<>();
        for (TargetOptionVO vo : optionList) {
            ActionSheetItem actionSheetItem = new ActionSheetItem(vo.getName(), vo.getSelect(), vo.getCode());
            itemList.add(actionSheetItem);
        }
        ActionSheetHealthData.create(context, ((FragmentActivity) context).getSupportFragmentManager())
                .setType(type)
                .setItems(itemList)
                .setTitle(getName())
                .setCancelableOnTouchOutside(true)
                .setListener(new ActionSheetHealthData.ActionSheetHealthDataListener() {
                    @Override
                    public void onOkButtonClick() {
                        StringBuffer sb = new StringBuffer();
                        // Relies on itemList matching optionList one-to-one in order, which holds
                        // because itemList was built from optionList above.
                        for (int i = 0; i < itemList.size(); i++) {
                            ActionSheetItem item = itemList.get(i);
                            BaseHealthActionSheet.this.optionList.get(i).setSelect(item.isCheck());
                        }
                        // Joins the checked item values with ';' and drops the trailing separator;
                        // e.g. checked "A" and "C" give "A;C", and nothing checked gives an empty
                        // string.
                        for (ActionSheetItem item : itemList) {
                            if (item.isCheck()) {
                                sb.append(item.getValue() + ";");
                            }
                        }
                        String res = "";
                        if (!TextUtils.isEmpty(sb)) {
                            res = sb.substring(0, sb.length() - 1);
                            changedListener.onValueChanged(res);
                        } else {
                            changedListener.onValueChanged("");
                        }
                    }

                    @Override
                    public void onCancelButtonClick() {

                    }
                }).createSlideInAnimation();
    }

    @Override
    public String getOptions() {
        StringBuffer sb = new StringBuffer();
        for (TargetOptionVO vo : optionList) {
            if(vo.getSelect()){
                sb.append(vo.getCode() + ";");
            }
        }
        String res = null;
        if (!TextUtils.isEmpty(sb)) {
            res = sb.substring(0, sb.length() - 1);
        }
        return res;
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    public List<TargetOptionVO> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<TargetOptionVO> optionList) {
        this.optionList = optionList;
    }

    @Override
    public int getIcon() {
        return 0;
    }

    /**
     * Returns null here, and that null becomes the sheet title unless a subclass overrides it.
     */
    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getValue() {
        String res = super.getValue();
        if (TextUtils.isEmpty(res)) {
            res = "无";
        }
        return res;
    }
}
