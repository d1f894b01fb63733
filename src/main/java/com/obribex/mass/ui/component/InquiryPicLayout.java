/*
 * Shows inquiry pictures grouped by name, adding one CustomInquiryPicView per group to this
 * LinearLayout. setData hands the list to groupByName, which splits it into EBInquiryPicContainer
 * groups. Each container then feeds a new child view through reset.
 */
package com.obribex.mass.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.obribex.commons.entity.EBInquiryPic;
import com.obribex.commons.entity.EBInquiryPicContainer;
import com.obribex.commons.widget.custom.CustomInquiryPicView;

import java.util.ArrayList;
import java.util.List;

public class InquiryPicLayout extends LinearLayout {
    private Context context;
    public InquiryPicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public InquiryPicLayout(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView(){

    }

    /**
     * A null or empty list adds nothing. Each call appends new children after any added by earlier
     * calls, because no existing views are removed.
     */
    public void setData(List<EBInquiryPic> picList){
        if(picList==null||picList.isEmpty()){
            return;
        }
        // groupByName drains picList, so the caller's list is empty once this returns.
        List<EBInquiryPicContainer> containerList = groupByName(picList);
        for(EBInquiryPicContainer container:containerList){
            CustomInquiryPicView customInquiryPicView=new CustomInquiryPicView(context);
            customInquiryPicView.reset(container);
            addView(customInquiryPicView);
        }
    }

    /** Groups pictures with the same name into containers; empties the given list. */
    public List<EBInquiryPicContainer> groupByName(List<EBInquiryPic> mList){
        List<EBInquiryPicContainer> list=new ArrayList<>();
        // Each outer pass takes the current head as the seed of a new group. Groups therefore come
        // out in order of each name's first appearance: names A, B, A give [A: 1st, 3rd] and [B:
        // 2nd].
        while(!mList.isEmpty()){
            EBInquiryPic mEBInquiryPic=mList.get(0);
            // Removing the seed is what lets the outer loop end once every picture has been
            // placed.
            mList.remove(mEBInquiryPic);
            EBInquiryPicContainer newEBInquiryPicContainer=new EBInquiryPicContainer();
            newEBInquiryPicContainer.getList().add(mEBInquiryPic);
            newEBInquiryPicContainer.setName(mEBInquiryPic.getName());
            int j=0;
            // The inner scan walks the rest of the list, pulling out every picture whose name
            // equals the seed's.
            while(j<mList.size()){
                EBInquiryPic temp=mList.get(j);
                if(temp.getName().equals(mEBInquiryPic.getName())){
                    newEBInquiryPicContainer.getList().add(temp);
                    newEBInquiryPicContainer.setName(temp.getName());
                    mList.remove(temp);
                    // j is not advanced after a removal, because the next element has shifted down
                    // into slot j and must still be checked.
                    continue;
                }
                j++;
            }
            list.add(newEBInquiryPicContainer);
        }
        return list;
    }
}
