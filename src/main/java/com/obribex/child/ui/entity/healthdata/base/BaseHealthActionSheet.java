/*
 * Holds a list of selectable options for one health-data row and lets the user change them through
 * one of two bottom sheets: a single-choice ActionSheet or a multi-choice ActionSheetHealthData.
 * Both sheets write the choice back into the selected flags of optionList and then report display
 * text through the ItemChangedListener. getOptions later reads those same flags to build the code
 * string. The Context passed to either show method must be a FragmentActivity, because it is cast
 * to get the fragment manager.
 */
package com.obribex.child.ui.entity.healthdata.base;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.obribex.base.entity.TargetOptionVO;
import com.obribex.child.ui.adapter.HealthDataManagerAdapter;
import com.obribex.child.ui.entity.healthdata.item.ActionSheetItem;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.child.ui.widget.ActionSheetHealthData;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseHealthActionSheet  extends BaseHealthData {

    public String getName(){
        return null;
    }
    public int getIcon(){
        return 0;
    }

    @Override
    public String getValue() {
        // An empty or null value is shown as the placeholder "未填写".
        String value = super.getValue();

        return TextUtils.isEmpty(value)?"未填写":value;
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        return null;
    }

    /**
     * Titles are built in optionList order, so the clicked button index is also the index into
     * optionList.
     */
    public void showActionSheet(Context context, final HealthDataManagerAdapter.ItemChangedListener changedListener) {
        final String[] sList =new String[optionList.size()];
        for(int i=0;i<optionList.size();i++){
            sList[i]=optionList.get(i).getName();
        }

        ActionSheet.createBuilder(context, ((FragmentActivity)context).getSupportFragmentManager())
                .setTitle(getName())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles(sList)
                .setCancelableOnTouchOutside(true).setListener(new ActionSheet.ActionSheetListener() {
                    @Override
                    public void onOtherButtonClick(ActionSheet actionSheet, final int index) {
                        // Clearing every flag before setting the clicked one leaves exactly one
                        // option selected; the listener receives the option's name, not its code.
                        for(TargetOptionVO vo : optionList){
                            vo.setSelected(false);
                        }

                        optionList.get(index).setSelected(true);
                        changedListener.ItemChanged(sList[index]);
                    }

                    @Override
                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                    }
                }).show();
    }

    public void showActionSheet2(Context context, final HealthDataManagerAdapter.ItemChangedListener changedListener,int i) {
        // Each option is copied into an ActionSheetItem with its name, current selection and code,
        // so the sheet opens on the current state and only edits these copies until OK.
        final List<ActionSheetItem> list=new ArrayList<>();
        for(TargetOptionVO vo:optionList){
            String s=vo.getName();
            list.add(new ActionSheetItem(s,vo.getSelected(),vo.getCode()));
        }
        ActionSheetHealthData.createBuilder(context, ((FragmentActivity)context).getSupportFragmentManager())
                .setColumn(i)
                .setOtherButtonTitles(list)
                .setTitle(getName())
                .setCancelableOnTouchOutside(true).setListener(new ActionSheetHealthData.ActionSheetHealthDataListener() {
                    @Override
                    public void onOkButtonClick() {
                        StringBuffer text=new StringBuffer();

                        // Check states are copied back by position, which relies on list having
                        // been built from optionList in the same order and size.
                        for(int i=0;i<list.size();i++){
                            ActionSheetItem vo=list.get(i);
                            optionList.get(i).setSelected(vo.isCheck());
                        }

                        // Checked values are joined with ';' and the trailing separator is cut
                        // off, so checking A and C gives "A;C" and checking nothing gives "".
                        for(ActionSheetItem vo:list){
                            if(vo.isCheck()){
                                text.append(vo.getValue()+";");
                            }
                        }
                        if(!TextUtils.isEmpty(text)){
                            changedListener.ItemChanged(text.substring(0,text.length()-1));
                        }
                        else{
                            changedListener.ItemChanged("");
                        }
                    }

                    // Cancel leaves optionList unchanged because only the copies were edited.
                    @Override
                    public void onCancelButtonClick() {

                    }
                }).show();
    }
    /**
     * Shared by both sheets and getOptions; it must be set before any of them runs.
     */
    List<TargetOptionVO> optionList;

    @Override
    public boolean isEditable() {
        return true;
    }


    // Codes of the selected options joined with ';', or null when none is selected
    @Override
    public String getOptions() {
        // For example, selected codes 1 and 3 give "1;3".
        StringBuffer text=new StringBuffer();

        for(TargetOptionVO vo:optionList){
            if(vo.getSelected()){
                text.append(vo.getCode()+";");
            }
        }
        if(!TextUtils.isEmpty(text)){
            return text.substring(0,text.length()-1);
        }

        return null;
    }

    public List<TargetOptionVO> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<TargetOptionVO> optionList) {
        this.optionList = optionList;
    }
}
