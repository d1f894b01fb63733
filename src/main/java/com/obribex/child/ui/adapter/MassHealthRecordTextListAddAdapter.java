/*
 * Lists a fixed set of names as rows with checkboxes for choosing several at once. The constructor
 * wraps each name in a model whose checked flag is the only state. Tapping a row flips that flag
 * and redraws the list, and getSelectList reads the flags back as the chosen names.
 */
package com.obribex.child.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.entity.MassHealthRecordTextListAddAdapterModle;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加多选控件
 */
public class MassHealthRecordTextListAddAdapter extends BaseAdapter {
    private Context context;
    private List<MassHealthRecordTextListAddAdapterModle> list;
    List<MassHealthRecordTextListAddAdapterModle> selectList;


    public MassHealthRecordTextListAddAdapter(Context context, String names[]) {
        this.context = context;
        list = new ArrayList<>();
        // Creates one model per name in array order; duplicate names become separate rows, and a
        // null array throws when iterated.
        for (String name:names){
            list.add(new MassHealthRecordTextListAddAdapterModle(name));
        }
        selectList=new ArrayList<>();

    }

    /**
     * Builds a new list of the names whose flag is set, in display order; it is empty when nothing
     * is checked.
     */
    public ArrayList<String> getSelectList(){
        ArrayList<String> stringArrayList = new ArrayList<>();
        for (MassHealthRecordTextListAddAdapterModle modle :list){
            if(modle.isCheck())
            stringArrayList.add(modle.getName());

        }
        return stringArrayList;
    }


    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so views are looked up only when a
        // row is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_masshealthrecordtextlistadd, null);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            holder.layout_namecheck = (RelativeLayout) view.findViewById(R.id.layout_namecheck);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The listener is replaced on every bind, so a recycled row always toggles the model at
        // its current position i.
        holder.layout_namecheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MassHealthRecordTextListAddAdapterModle modle = list.get(i);
                modle.setCheck(!modle.isCheck());
                // Redrawing makes getView set the checkbox from the flipped flag.
                MassHealthRecordTextListAddAdapter.this.notifyDataSetChanged();

            }
        });
        holder.tv_name.setText(list.get(i).getName());
        // The checkbox is set both ways, so a recycled row drops the state of the name it showed
        // before.
        if(list.get(i).isCheck()){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }

        return view;
    }

    static class ViewHolder {
        public TextView tv_name;
         public CheckBox checkBox;
        RelativeLayout layout_namecheck;
    }

}
