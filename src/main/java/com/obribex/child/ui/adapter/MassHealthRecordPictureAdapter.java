/*
 * Shows health-record picture entries as a timeline. Each row is one list of picture models, and
 * the row's first model supplies its time text, its day title and its year. Rows that share a year
 * share a sticky header labelled with that year. When a row is bound, it compares its date with
 * the rows above and below to decide whether to show a day title, the connecting top and bottom
 * lines and a 20dp bottom gap. It also records in a shared position map which later rows start a
 * new day. Tapping any picture in a row's grid opens the edit screen with that row's models.
 */
package com.obribex.child.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.activity.MassHealthRecordPictureEditActivity;
import com.obribex.child.ui.entity.MassHealthRecordPictureModle;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.util.DisplayUtil;
import com.obribex.commons.widget.ScrollViewGridView;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Item views come only from PictureViewHolder, and sticky header views come from HeaderViewHolder.
 */
public class MassHealthRecordPictureAdapter
        extends RecyclerArrayAdapter<ArrayList<MassHealthRecordPictureModle>,MassHealthRecordPictureAdapter.BaseViewHolder>
        implements StickyRecyclerHeadersAdapter<MassHealthRecordPictureAdapter.HeaderViewHolder> {
    /**
     * Held by reference, so changes the caller makes to this list appear on the next bind; every
     * inner list must hold at least one model, because binding, header id and header text all read
     * element 0.
     */
    List<ArrayList<MassHealthRecordPictureModle>> mDatas;
    String months[];
    String dayofweek[];
    private int scence;

    /**
     * Positions marked as starting a new day; keys are added during binding and removed only by
     * resetDayMarked, and only whether a key is present matters, not its value.
     */
    private HashMap<Integer,Integer> map;


    /**
     * Fills the inherited context and inflater fields used by onCreateViewHolder and the click
     * handler, then seeds the day marks through resetDayMarked.
     */
    public MassHealthRecordPictureAdapter(Context context, List<ArrayList<MassHealthRecordPictureModle>> datas, int scence) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = datas;
        months = context.getResources().getStringArray(R.array.month);
        dayofweek = context.getResources().getStringArray(R.array.dayofweek);
        this.scence = scence;
        map = new HashMap<>();
        resetDayMarked();
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public ArrayList<MassHealthRecordPictureModle> getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_masshealthrecordpicture,parent,false);
        return new PictureViewHolder(view);
    }
     /**
      * Clears every day mark and marks position 0, so the first row always shows its day title.
      */
     public void resetDayMarked(){
         map.clear();
         map.put(0,0);

     }

    @Override
    public void onBindViewHolder(final BaseViewHolder baseViewHolder, int position) {
        final List<MassHealthRecordPictureModle> modles = mDatas.get(position);
        // The first model stands for the whole row; the other models only feed the picture grid.
        MassHealthRecordPictureModle modle= modles.get(0);

        // Hour and minute each pass through famatHour and are joined with a colon.
        baseViewHolder.tv_time.setText(DateUtil.famatHour(modle.getHour())+":"+DateUtil.famatHour(modle.getMinite()));
        int count=mDatas.size();
        // A position is marked by this reset or by binding the item before it; an item whose date
        // differs from the item above also shows a title, even when bound before its predecessor.
        MassHealthRecordPictureModle prev = position > 0 ? mDatas.get(position - 1).get(0) : null;
        // For example, if the row above is month 3 day 5 and this row is month 3 day 6, the days
        // differ, so the title shows and the top line is hidden.
        if(map.get(position)!=null || prev == null || prev.getYear() != modle.getYear() || prev.getMonth() != modle.getMonth() || prev.getDay() != modle.getDay()){
            baseViewHolder.top_line.setVisibility(View.INVISIBLE);
            // Addition runs before concatenation, so a stored month of 0 with day 5 shows as 1月5日
            // and not 01月5日.
            baseViewHolder.time_title.setText(modle.getMonth() +1+ "月" + modle.getDay() + "日");
            baseViewHolder.time_title.setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.top_line.setVisibility(View.VISIBLE);
            baseViewHolder.time_title.setVisibility(View.INVISIBLE);
        }
        /**判断是否是最后一条*/
        if(count == position+1){
            // The last row has no row below to connect to, so its bottom line is removed and a
            // 20dp gap ends the list.
            baseViewHolder.bottom_line.setVisibility(View.GONE);
            chageMargin(baseViewHolder,20);
        }
        else if(count>position+1){/**判断是否月份  或者  日期*/
            // The next row's first model is compared here, but the day check that follows sets the
            // line and margin again, so its result is what the row keeps.
            MassHealthRecordPictureModle modle1= mDatas.get(position + 1).get(0);
            if (modle1.getMonth() == modle.getMonth()&&modle1.getYear()==modle.getYear()) {
                baseViewHolder.bottom_line.setVisibility(View.VISIBLE);
                chageMargin(baseViewHolder,0);
            }else {
                baseViewHolder.bottom_line.setVisibility(View.GONE);
                chageMargin(baseViewHolder,20);
            }
            /**判断是否是日期*/
            if (modle1.getYear() != modle.getYear() || modle1.getMonth() != modle.getMonth() || modle1.getMonth() == modle.getMonth() && modle1.getDay() != modle.getDay()) {
                // Marks the next row as a new day, and this row ends with a 20dp gap and no line;
                // e.g. this row on day 5 and the next on day 6 put key position+1 in the map.
                map.put(position + 1, 1);
                baseViewHolder.bottom_line.setVisibility(View.GONE);
                chageMargin(baseViewHolder,20);
            }
            else{
                baseViewHolder.bottom_line.setVisibility(View.VISIBLE);
                chageMargin(baseViewHolder,0);
            }
        }else {
            baseViewHolder.bottom_line.setVisibility(View.VISIBLE);
            chageMargin(baseViewHolder,0);
        }


        ((PictureViewHolder)baseViewHolder).gridview.setAdapter(new ImageGridAdapter(context,modles));
        ((PictureViewHolder)baseViewHolder).gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any grid cell opens the same screen, because the clicked cell's position is not
                // passed on; context must be an Activity for the cast, and every row uses request
                // code 0.
                Intent intent=new Intent(context, MassHealthRecordPictureEditActivity.class);
                // The row's whole model list travels as a Serializable extra, together with
                // scence.
                intent.putExtra("modles", (Serializable) modles);
                intent.putExtra("scence",scence);
                ((Activity)context).startActivityForResult(intent, 0);
            }
        });


    }

    /**
     * Sets only the bottom margin, converting dp to pixels with dip2px; the cast assumes
     * layout_content is the row root, since only then are its params RecyclerView.LayoutParams.
     */
    private void chageMargin(BaseViewHolder baseViewHolder,int bottommargin) {
        RecyclerView.LayoutParams params =
                (RecyclerView.LayoutParams) baseViewHolder.layout_content.getLayoutParams();
        params.setMargins(0, 0, 0, DisplayUtil.dip2px(bottommargin));
        baseViewHolder.layout_content.setLayoutParams(params);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        MassHealthRecordPictureModle modle=mDatas.get(position).get(0);
        // Header text is the year followed by 年.
        holder.txtTitle.setText(modle.getYear()+"年");
    }

    @Override
    public long getHeaderId(int position) {
        // The header id is the year of the row's first model, so consecutive rows of one year
        // share a header and a new header starts where the year changes.
        return mDatas.get(position).get(0).getYear();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_dossier, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public HeaderViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    /**
     * Holds the title view of a year header inflated from header_dossier.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
        }

    }
    /**
     * Views common to every timeline row, looked up by id once when the holder is created.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout layout_content;
        LinearLayout layout_contentbt;
        View top_line; /*上面的线*/
        TextView img_icon;//图标
        TextView tv_time;//具体时间
        TextView time_title;//分段的标题
        View bottom_line;//下面线

        public BaseViewHolder(View itemView) {
            super(itemView);
            layout_content = (RelativeLayout)itemView.findViewById(R.id.layout_content);
            layout_contentbt = (LinearLayout)itemView.findViewById(R.id.layout_contentbt);
            top_line = itemView.findViewById(R.id.top_line);
            img_icon = (TextView)itemView.findViewById(R.id.img_icon);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            time_title = (TextView)itemView.findViewById(R.id.time_title);
            bottom_line = itemView.findViewById(R.id.bottom_line);



        }

    }

    /**
     * Adds the picture grid; onCreateViewHolder creates only this type, which is what lets
     * onBindViewHolder cast to it.
     */
    public static class PictureViewHolder extends BaseViewHolder {
        ScrollViewGridView gridview;


        public PictureViewHolder(View itemView) {
            super(itemView);
            gridview = (ScrollViewGridView) itemView.findViewById(R.id.gridview);
        }


    }



}
