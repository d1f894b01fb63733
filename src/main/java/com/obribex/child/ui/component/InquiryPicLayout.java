/*
 * Shows inquiry pictures grouped by name: setData hands the list to group, which splits it into
 * containers of pictures that share a name, then adds one CustomInquiryPicView per container.
 * Because group empties the list it is given, the caller's list is empty after setData returns.
 */
package com.obribex.child.ui.component;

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
    public InquiryPicLayout(Context context,AttributeSet attrs) {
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
        initViews();
    }

    private void initViews() {
    }

    public void setData(List<EBInquiryPic> inquiryPicList){
        // Null or empty input adds nothing, and non-empty input is appended after any views
        // already present.
        if(inquiryPicList!=null){
            if(!inquiryPicList.isEmpty()){
                List<EBInquiryPicContainer> list=group(inquiryPicList);
                CustomInquiryPicView  inquiryView;
                for(EBInquiryPicContainer b:list){
                    inquiryView=new CustomInquiryPicView(context);
                    inquiryView.reset(b);
                    addView(inquiryView);
                }
            }
        }
    }
    // Groups pictures by name; consumes the given list.
    public List<EBInquiryPicContainer> group(List<EBInquiryPic> originList){
        List<EBInquiryPicContainer> lpc=new ArrayList<>();
        // Each pass takes the head item as a group's first member and pulls out every later item
        // with the same name. Groups come out in order of first appearance, so names A,B,A,C,B
        // give [A,A], [B,B], [C].
        while(!originList.isEmpty()){
            EBInquiryPic t=originList.get(0);
           originList.remove(t);
            EBInquiryPicContainer ipc=new EBInquiryPicContainer();
            ipc.getList().add(t);
            for(int index=0;index<originList.size();index++){
                EBInquiryPic temp=originList.get(index);
                if(temp.getName().equals(t.getName())){
                    ipc.getList().add(temp);
                    ipc.setName(temp.getName());
                    originList.remove(temp);
                    // The removal shifts the later items left by one, so the index steps back to
                    // check the item that moved into this slot.
                    index--;
                }
            }
            lpc.add(ipc);
        }
        return lpc;
    }
}
