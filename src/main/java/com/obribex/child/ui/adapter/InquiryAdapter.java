/*
 * Shows a list of inquiry form entries (From objects) in a RecyclerView with sticky section
 * headers. Each entry's type id picks the row layout and holder. Each holder's bind writes the
 * user's answer back into its From through setValue, so getList returns the answered form. Rows
 * that have child lists hold a nested RecyclerView. Its adapter is cached per row position in
 * adapters or mMultiChoiceAdapterMap, so answers survive rebinding, and MyAdapter also keeps
 * confirmed ActionSheets in maps. Picker dialogs cast context to FragmentActivity. Calendar rows
 * open a picker only after setActivity has supplied an activity.
 */
package com.obribex.child.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.obribex.child.R;
import com.obribex.child.ui.component.AdviceForDoctorLayout;
import com.obribex.child.ui.entity.From;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.child.ui.widget.ActionChestSheet;
import com.obribex.child.ui.widget.ActionSheet;
import com.obribex.child.ui.widget.ActionSheet2;
import com.obribex.child.ui.widget.ActionThermometerSheet;
import com.obribex.child.ui.widget.ActionTime2Sheet;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.entity.OptionBean;
import com.obribex.commons.manager.FullyGridLayoutManager;
import com.obribex.commons.manager.FullyLinearLayoutManager;
import com.obribex.commons.util.DateUtil;
import com.obribex.commons.widget.ActionTimeSheet;
import com.obribex.commons.widget.ExpandableLayoutItem;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint suppression covers the Integer-keyed HashMaps below, which lint would otherwise flag in
 * favour of SparseArray.
 */
@SuppressLint("UseSparseArrays")
public class InquiryAdapter extends RecyclerView.Adapter<InquiryAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<InquiryAdapter.HeaderViewHolder> {
    public final static int PHOTOZOOM = 0; // 相册/拍照
    public final static int PHOTOTAKE = 1; // 相册/拍照
     Context       context;
     LayoutInflater mInflater;
     List<From>      list;
     MedicineAdapter medicineAdapter;
     AdviceForDoctorLayout inquirySuggestionLayout;
     /**
      * Outer key is the row position of a Normal row and inner key is the child position inside
      * that row's MyAdapter. The value is the ActionSheet last confirmed there, whose selected
      * text relabels the child when it is rebound.
      */
     Map<Integer, Map<Integer, ActionSheet>> maps = new HashMap<>();
     /**
      * Nested adapter per outer row position: MyAdapter for Normal rows, Detection2Adapter for
      * Detection rows. Each is created on first bind and reused afterwards, so nested state
      * outlives recycled holders.
      */
     Map<Integer, RecyclerView.Adapter>      adapters = new HashMap<>();
    /**
     * MultiChoiceAdapter per row position for multi-choice rows; like adapters, it is filled
     * lazily on first bind.
     */
    private Map<Integer,MultiChoiceAdapter> mMultiChoiceAdapterMap = new HashMap<>();
    /**
     * Option list last confirmed in an ActionSheet2Holder, keyed by row position, so a recycled
     * holder reopens the sheet with the earlier ticks.
     */
    private Map<Integer, List<OptionBean>> mOptionListMap = new HashMap<>();
    /**
     * Read only by CalendarSheetHolder; while it is null, taps on calendar rows do nothing.
     */
    private FragmentActivity mFragmentActivity;
    /**
     * Form id handed to each Detection2Adapter and to the advice layout; it stays null when the
     * two-argument constructor is used.
     */
    String id;
    
    /**
     * Both values are passed unchanged to the advice layout in RemarksHolder and stay 0 unless the
     * five-argument constructor sets them.
     */
    int iScence;
    int vScence;


    /**
     * Type ids that From.getTypeId returns and onCreateViewHolder switches on; any other id falls
     * through to the plain default layout.
     */
    private class VIEW_TYPES {
        public static final int Normal      = 1001;
        public static final int Medicine = 1002;
        public static final int Detection = 1003;
        public static final int Remarks  = 1004;
        public static final int ActionSheet  = 1005;
        public static final int Gallery  = 1006;
        public static final int ActionTime  = 1007;
        public static final int ActionSheet2  = 1008;
        public static final int EditText  = 1009;
        public static final int Thermometer  = 1010;
        public static final int Chest  = 1011;
        public static final int ActionTime2  = 1012;
        public static final int CALENDAR = 1013;
        public static final int MULTI_CHOICE_TYPE = 1014;

    }

    /**
     * Null until a Medicine row has been bound for the first time, because MedicineHolder creates
     * the adapter lazily.
     */
    public MedicineAdapter getMedicineAdapter() {
        return medicineAdapter;
    }

     public Map<Integer, RecyclerView.Adapter> getAdapters() {
        return adapters;
    }

    public void setActivity(FragmentActivity fragmentActivity){
        this.mFragmentActivity = fragmentActivity;
    }
    @Override
    public int getItemCount() {
        return list.size();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                         int viewType) {
        // create a new view
        View v;
        ViewHolder holder;
        // Several types share item_time_sheet or item_inquiry and differ only in holder class,
        // which decides the picker a tap opens. An unknown id gets the base ViewHolder, whose bind
        // does nothing.
        switch (viewType) {
            case VIEW_TYPES.Medicine:
                v = mInflater.inflate(R.layout.item_inquiry_medicine, parent, false);
                holder = new MedicineHolder(v);
                break;
            case VIEW_TYPES.Gallery:
                v = mInflater.inflate(R.layout.item_inquiry_detection, parent, false);
                holder = new GalleryHolder(v);
                break;

            case VIEW_TYPES.Normal:
                v = mInflater.inflate(R.layout.item_inquiry, parent, false);
                holder = new TowActionSheetHolder(v);
                break;
            case VIEW_TYPES.Detection:
                v = mInflater.inflate(R.layout.item_inquiry, parent, false);
                holder = new TowGalleryHolder(v);
                break;
            case VIEW_TYPES.ActionSheet:
                v = mInflater.inflate(R.layout.item_time_sheet, parent, false);
                holder = new ActionSheetHolder(v);
                break;
                
            case VIEW_TYPES.ActionSheet2:
                v = mInflater.inflate(R.layout.item_time_sheet, parent, false);
                holder = new ActionSheet2Holder(v);
                break;
                
            case VIEW_TYPES.ActionTime:
                v = mInflater.inflate(R.layout.item_time_sheet, parent, false);
                holder = new TimeSheetHolder(v);
                break;
            
            case VIEW_TYPES.ActionTime2:
                v = mInflater.inflate(R.layout.item_time_sheet, parent, false);
                holder = new ActionTime2SheetHolder(v);
                break;
                
            case VIEW_TYPES.CALENDAR:
                v = mInflater.inflate(R.layout.item_time_sheet, parent, false);
                holder = new CalendarSheetHolder(v);
                break;

            case VIEW_TYPES.Thermometer:
                v = mInflater.inflate(R.layout.item_time_sheet, parent, false);
                holder = new ActionThermometerSheetHolder(v);
                break;
                
            case VIEW_TYPES.EditText:
                v = mInflater.inflate(R.layout.item_inquiry_edittext, parent, false);
                holder = new EditHolder(v);
                break;

            case VIEW_TYPES.Chest:
                v = mInflater.inflate(R.layout.item_time_sheet, parent, false);
                holder = new ActionChestSheetHolder(v);
                break;


            case VIEW_TYPES.Remarks:
                v = mInflater.inflate(R.layout.item_inquiry_remarks, parent, false);
                // The parent is cast to RecyclerView so the Remarks header can scroll the list to
                // its last row; the parent passed in here is the RecyclerView the adapter is
                // attached to.
                holder = new RemarksHolder((RecyclerView) parent, v);
                break;

            case VIEW_TYPES.MULTI_CHOICE_TYPE:
                v = mInflater.inflate(R.layout.item_inquiry, parent, false);
                holder = new MultiViewHolder(v);
                break;

            default:
                v = mInflater.inflate(R.layout.item_inquiry_default, parent, false);
                holder = new ViewHolder(v);
                break;
        }


        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's type id is used directly as the view type, so it must be one of the
        // VIEW_TYPES values for a specific holder to be chosen.
        return list.get(position).getTypeId();
    }


    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        From map = list.get(position);
        // A null entry is not bound at all, so the holder keeps whatever it showed for its
        // previous entry.
        if(map != null) {
            // The row label is set here for both holder families before bind, so subclasses only
            // deal with the answer side of the row.
            if (holder instanceof ViewHolder1) {
                ((ViewHolder1) holder).headerText.setText(map.getName());
            } else if (holder instanceof ViewHolder2) {
                if (holder instanceof TowActionSheetHolder) {
                    ((ViewHolder2) holder).checkBox.setText(map.getName());
                }
                ((ViewHolder2) holder).checkBox.setText(map.getName());

            }
            // The adapter position passed to bind is the key every cache in this class uses.
            // Inserting or removing entries in list shifts those keys, and cached nested state
            // would then attach to other rows.
            holder.bind(position, map);
        }

    }


    public AdviceForDoctorLayout getSuggestionLayout(){
        return  inquirySuggestionLayout;
    }
    /**
     * Collapsible row: the header checkbox flips the expandable section on every change of checked
     * state, in either direction, so checked does not mean opened.
     */
    public class ViewHolder2 extends ViewHolder {
        ExpandableLayoutItem expandableLayout;
        CheckBox checkBox;

        public ViewHolder2(View itemView) {
            super(itemView);
             expandableLayout =  (ExpandableLayoutItem) itemView.findViewById(R.id.row);
            checkBox = (CheckBox) itemView.findViewById(R.id.check_header);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A layout without R.id.row leaves expandableLayout null; the checkbox then
                    // changes only its own state.
                    if (expandableLayout != null) {
                        if (expandableLayout.isOpened()) {
                            expandableLayout.hide();

                        } else {
                            expandableLayout.show();
                        }
                    }
                }
            });
        }

    }


    /**
     * Single-line row: header_text carries the From name, and subclasses show the answer in
     * textView2.
     */
    public class ViewHolder1 extends ViewHolder {
        TextView headerText;

        public ViewHolder1(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.header_text);
            
        }

    }

    /**
     * Base holder for every row; the default bind does nothing, which is what rows of unknown type
     * get.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        
        public ViewHolder(View itemView) {
            super(itemView);
        }

        void bind(int index, From map){
        }
    }

    /**
     * Children of a Normal row, each a single-choice question. A tap opens an ActionSheet built
     * from that child's own options. The chosen name goes into the child From's value, and the
     * sheet is stored in maps under the outer index and the child position.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        List<From> list;
        int index;
        public MyAdapter(int index,List<From> list) {
            this.list = list;
            this.index = index;

        }


        /**
         * The outer row position this adapter was created for; it selects the inner map in maps.
         */
        private int getIndex() {
            return index;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            final From map = list.get(position);
            holder.text.setText(map.getName());
            // maps.get(getIndex()) is non-null here because TowActionSheetHolder.bind puts an
            // inner map for this index before it sets the adapter.
            ActionSheet actionSheet = maps.get(getIndex()).get(position);

            // Cleared first so a recycled child view does not keep another child's answer when no
            // sheet is stored for this position.
            holder.textRight.setText("");
            if (actionSheet != null) {
                final String selecteText = actionSheet.getSelecteText();
                if (!TextUtils.isEmpty(selecteText)) {
                    holder.textRight.setText(selecteText);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label is looked up in the clicked row itself; a row layout without
                    // textView2 makes the tap do nothing.
                    final TextView txt = (TextView) v.findViewById(R.id.textView2);

                    if (txt != null) {

                        // Button i of the sheet maps to arr[i]. Example: with options A, B and C,
                        // tapping the second button gives index 1, and "B" is shown, remembered on
                        // the sheet and stored as the child's value.
                        final String[] arr = new String[map.getFromList().size()];
                        for (int i = 0; i < map.getFromList().size(); i++) {
                            arr[i] = map.getFromList().get(i).getName();
                        }
                        ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                                .setTitle(map.getName())
                                .setCancelButtonTitle("取消")
                                .setOtherButtonTitles(arr)
                                .setCancelableOnTouchOutside(true)
                                .setListener(new ActionSheet.ActionSheetListener() {
                                    @Override
                                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                        txt.setText("" + arr[index]);
                                        actionSheet.setSelecteText("" + arr[index]);
                                        // The sheet object itself is stored, and onBindViewHolder
                                        // reads its selected text back, so the label survives
                                        // recycling even though the view is reused.
                                        maps.get(getIndex()).put(position, actionSheet);
                                        map.setValue(arr[index]);
                                    }

                                    @Override
                                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                    }
                                }).show();
                    }

                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view;
            // Child rows of both nested adapters use item_inquiry_content, with header_text for
            // the question and textView2 for the answer.
            view = mInflater.inflate(R.layout.item_inquiry_content, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.text = (TextView) view.findViewById(R.id.header_text);
            holder.textRight = (TextView) view.findViewById(R.id.textView2);
            return holder;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            TextView textRight;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }


    /**
     * Children of a multi-choice row. A tap opens ActionSheet2 with checkable options. The
     * confirmed option list is kept in mSelectedSparseArray under the child name joined with its
     * position, and the sheet's text becomes the child's value.
     */
    class MultiChoiceAdapter extends RecyclerView.Adapter<MultiChoiceAdapter.ViewHolder> {
        private  List<From> mFromList;
        private  int mSelectList;
        private List<String> mSelectedChoices = null;
        private Map<String,List<OptionBean>> mSelectedSparseArray;

        public MultiChoiceAdapter(int selectList,List<From> fromList) {
            mFromList = fromList;
            mSelectList = selectList;
            // With an empty child list the map stays null; getItemCount is then 0, so no row is
            // bound and the map is never read.
            if(mFromList != null && mFromList.size() > 0) {
                mSelectedSparseArray =  new HashMap<String,List<OptionBean>>(mFromList.size());
            }
        }

        private int getIndex() {
            return mSelectList;
        }

        @Override
        public int getItemCount() {
            return mFromList.size();
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int position) {

            final From map = mFromList.get(position);
            viewHolder.text.setText(map.getName());
            // The key is the child name followed by its position, for example "Cough" at position
            // 2 gives "Cough2"; the click handler builds the same key.
            List<OptionBean> optionBeanList = mSelectedSparseArray.get(map.getName()+position);
            if(optionBeanList != null && optionBeanList.size() > 0){
                StringBuilder sb = new StringBuilder();
                if (optionBeanList != null && optionBeanList.size() > 0) {
                    // Joins the names of selected options with commas and skips the unselected
                    // ones. Example: A selected, B not, C selected gives "A,C"; with nothing
                    // selected the label is empty.
                    for (int i = 0; i < optionBeanList.size(); i++) {
                        OptionBean optionBean = optionBeanList.get(i);
                        if (optionBean.select) {
                            // An empty builder marks the first selected name, which is added
                            // without a leading comma.
                            if(TextUtils.isEmpty(sb)){
                                sb.append(optionBean.name);
                            }else {
                                sb.append("," + optionBean.name);
                            }
                        }
                    }
                }
                viewHolder.textRight.setText(sb.toString());
            }
            else {
                viewHolder.textRight.setText("");
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final TextView txt = (TextView) v.findViewById(R.id.textView2);
                    if (txt != null) {

                        List<OptionBean> data = null;
                        final String key = map.getName() + position;
                        data =  mSelectedSparseArray.get(key);
                        // On the first open the options are built from the child names with only
                        // the name set. After OK, the stored list is passed back in, so later
                        // opens show the earlier ticks.
                        if(data == null){
                            data = new ArrayList<OptionBean>();
                            for (int i = 0; i < map.getFromList().size(); i++) {
                                OptionBean optionBean = new OptionBean();
                                optionBean.name = map.getFromList().get(i).getName();
                                data.add(optionBean);

                            }
                        }


                        ActionSheet2.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                                .setTitle(map.getName())
                                .setOtherButtonTitles(data)
                                .setCancelableOnTouchOutside(true)
                                .setListener(new ActionSheet2.ActionSheet2Listener() {
                                    @Override
                                    public void onCancelButtonClick() {

                                    }

                                    @Override
                                    public void onOkButtonClick(ActionSheet2 actionSheet, List<OptionBean> optionBeanList, String leftContent) {
                                        // The label and value take the sheet's leftContent, while
                                        // a later rebind rebuilds the label from the stored list
                                        // by the comma join above. Cancel leaves the list, label
                                        // and value as they were.
                                        mSelectedSparseArray.put(key, optionBeanList);
                                        viewHolder.textRight.setText(leftContent);
                                        map.setValue(leftContent);
                                    }
                                }).show();
                    }

                }
            });

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view;
            view = mInflater.inflate(R.layout.item_inquiry_content, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.text = (TextView) view.findViewById(R.id.header_text);
            holder.textRight = (TextView) view.findViewById(R.id.textView2);
            return holder;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView text;
            TextView textRight;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

    }


    /**
     * Medicine row: its nested list is backed by the single medicineAdapter shared by the whole
     * adapter.
     */
    public class MedicineHolder extends ViewHolder2 {
        Button button1;
        RecyclerView recyclerView;

        public MedicineHolder(final View itemView) {
            super(itemView);
            // The holder is never recycled. The click listener on button1 is set on every bind and
            // adds to the shared medicineAdapter.
            setIsRecyclable(false);
            button1 = (Button) itemView.findViewById(R.id.button1);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_content);
        }

        @Override
        void bind(final int index, From map) {
            // A fresh layout manager is attached on each bind; the entries live in
            // medicineAdapter, not in the view.
            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
            recyclerView.setLayoutManager(fullyLinearLayoutManager);
            // Created on the first bind with that row's position and seeded with one entry through
            // add(); later binds reuse it, so entries added with the button are kept.
            if(medicineAdapter == null) {
                medicineAdapter = new MedicineAdapter(context,index);
                medicineAdapter.add();
            }
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    medicineAdapter.add();
                }
            });

            recyclerView.setAdapter(medicineAdapter);
        }
    }

    /**
     * Normal row: an expandable section listing the row's children through a MyAdapter cached
     * under the row position.
     */
    public class TowActionSheetHolder extends ViewHolder2 {
        RecyclerView recyclerView;

        public TowActionSheetHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_inquiry);
        }

        @Override
        void bind(final int index,  From map) {

            if(adapters.get(index) == null) {
                adapters.put(index,new MyAdapter(index, map.getFromList()));
            }

            // The inner map has to exist before the nested adapter binds, because
            // MyAdapter.onBindViewHolder reads maps.get(index) without a null check; an existing
            // map is put back unchanged.
            Map<Integer, ActionSheet> a = maps.get(index);

            if (a == null) {
                a = new HashMap<Integer, ActionSheet>();
            }
            maps.put(index, a);
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
            recyclerView.setAdapter(adapters.get(index));
            // The first row starts opened. setChecked(true) fires ViewHolder2's listener, which
            // shows the section; when the box is already checked, no change event fires and the
            // section keeps its state.
            if(index == 0){
                checkBox.setChecked(true);
            }
        }


    }

    /**
     * Detection row: the nested Detection2Adapter is cached per row position and receives the form
     * id, so its contents survive rebinding.
     */
    public class TowGalleryHolder extends ViewHolder2 {
        RecyclerView recyclerView;

        public TowGalleryHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_inquiry);
        }

        @Override
        void bind(int index, From map) {
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
            if(adapters.get(index) == null) {
                adapters.put(index, new Detection2Adapter(context, index, map.getFromList(), id));
            }
            recyclerView.setAdapter(adapters.get(index));
        }
    }



    /**
     * 多选结果展示
     */
    public class MultiViewHolder extends ViewHolder2 {

        /**
         * Nested list that shows one multi-choice question per child of this row.
         */
        RecyclerView recyclerView;

        public MultiViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_inquiry);
        }

        @Override
        void bind(int position, From from) {

            // The adapter is cached under the outer row position, so the stored selections survive
            // a rebind; it is always given 0 as its index.
            MultiChoiceAdapter action = mMultiChoiceAdapterMap.get(position);
            if(action == null) {
                action = new MultiChoiceAdapter(0, from.getFromList());
                mMultiChoiceAdapterMap.put(position,action);
            }


            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(context);

            recyclerView.setLayoutManager(fullyLinearLayoutManager);

            recyclerView.setAdapter(mMultiChoiceAdapterMap.get(position));

            // As with Normal rows, the first row starts opened through the checked-change listener
            // in ViewHolder2.
            if(position ==  0){
                checkBox.setChecked(true);
            }
        }
    }

    /**
     * Gallery row: a grid backed by a new RfGalleryAdapter on each bind, given the row position
     * and the whole From. Unlike Detection rows, nothing is cached for it in this class.
     */
    public class GalleryHolder extends ViewHolder1 {
        RecyclerView recyclerView;

        public GalleryHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_inquiry);
        }

        @Override
        void bind(int index, From map) {
            // The grid has 3 columns.
            FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(context, 3);
            recyclerView.setLayoutManager(fullyGridLayoutManager);

            RfGalleryAdapter galleryAdapter = new RfGalleryAdapter(context, index, map);

            recyclerView.setAdapter(galleryAdapter);

        }
    }

    /**
     * Remarks row: it holds the advice layout and an advice text box whose text is written into
     * the From on every edit.
     */
    public class RemarksHolder extends  ViewHolder2 {
        Button button1;
        EditText editRemarks;
        TextWatcher remarksWatcher;

        public RemarksHolder(final RecyclerView recyclerView, View itemView) {
            super(itemView);
            // The layout is stored in the outer adapter's field, so getSuggestionLayout returns
            // the one from the most recently created Remarks holder, and null before one exists.
            inquirySuggestionLayout= (AdviceForDoctorLayout) itemView.findViewById(R.id.inquirySuggestionLayout);
            inquirySuggestionLayout.setiScence(iScence);
            inquirySuggestionLayout.setvScence(vScence);
            inquirySuggestionLayout.setInquiryStreamFormId(id);
            button1 = (Button) itemView.findViewById(R.id.button1);
            editRemarks = (EditText) itemView.findViewById(R.id.advice_et);
            // The section is opened once at creation because the header listener set below no
            // longer toggles it.
            expandableLayout.show();
            // This looks up the same check_header view ViewHolder2 already found.
            checkBox = (CheckBox) itemView.findViewById(R.id.check_header);
            if (checkBox != null) {
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getItemCount here is the outer adapter's, so a tap on the header jumps
                        // to the final row of the form.
                        recyclerView.scrollToPosition(getItemCount() - 1);
                    }
                });
                // This replaces ViewHolder2's toggling listener, since a CompoundButton keeps one
                // change listener. It also unchecks at once, so the header never stays checked and
                // the section stays open.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkBox.setChecked(false);
                        }
                    }
                });
            }
        }

        @Override
        void bind(int position, From from) {

            // Removing the previous watcher means typing updates only the From currently bound;
            // otherwise an old watcher would keep writing into an earlier entry.
            if (remarksWatcher != null) {
                editRemarks.removeTextChangedListener(remarksWatcher);
            }
            remarksWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Each edit overwrites the value with the full current text.
                    from.setValue(s.toString());
                }
            };
            editRemarks.addTextChangedListener(remarksWatcher);
        }
    }
    /**
     * Date row that opens ActionTimeSheet, seeded from the entry's current value through
     * getCalendar.
     */
    public class TimeSheetHolder extends ViewHolder1 {
        TextView textRight;
        Calendar mCalendar;

        public TimeSheetHolder(final View itemView) {
            super(itemView);
            textRight = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(final int position, final  From from) {
            // This is the value at bind time. The picker is seeded from the entry's value when it
            // opens, so a value picked later is used on the next open.
            final  String time = from.getValue();
            textRight.setText(TextUtils.isEmpty(time) ? "" : time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    ActionTimeSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle("选择日期")
                            .setCalendar(getCalendar(from.getValue()))
                            .setIsPast(true)
                            .setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                                @Override
                                public void onOtherButtonClick(String leftContent, Calendar calendar) {
                                    // The picked calendar is kept on the holder, and getCalendar
                                    // reuses it as the seed.
                                    mCalendar = calendar;
                                    textRight.setText("" + leftContent);
                                    from.setValue(leftContent);
                                }
                            }).setCancelableOnTouchOutside(true).show();
                }
            });
        }

        /**
         * Parses a non-empty value with DateUtil.stringToDate into the holder's calendar. With an
         * empty value it returns whatever calendar this holder last held, which is null before any
         * pick or parse; that may come from another row bound earlier to the same holder.
         */
        private Calendar getCalendar(String time) {
            if (!TextUtils.isEmpty(time)) {
                if (mCalendar == null) {
                    mCalendar = Calendar.getInstance();
                }
                mCalendar.setTime(DateUtil.stringToDate(time));
            }
            return mCalendar;
        }
    }

    /**
     * Row whose value is the string ActionTime2Sheet returns, stored and shown as is; cancel
     * changes nothing.
     */
    public class ActionTime2SheetHolder extends ViewHolder1 {
        TextView textRight;

        public ActionTime2SheetHolder(final View itemView) {
            super(itemView);
            textRight = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(int position, final  From from) {
            textRight.setText(TextUtils.isEmpty(from.getValue()) ? "" : from.getValue());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionTime2Sheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(from.getName())
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionTime2Sheet.ActionTime2SheetListener() {
                                @Override
                                public void onOkButtonClick(String value) {
                                    textRight.setText("" + value);
                                    from.setValue(value);
                                }

                                @Override
                                public void onCancelButtonClick() {
                                }
                            }).show();
                }
            });
        }
    }

    /**
     * Date row that opens CalendarFragment through mFragmentActivity. The wheel starts at the
     * current day, not at the stored value.
     */
    public class CalendarSheetHolder extends ViewHolder1 {
        TextView mTimeTextView;

        public CalendarSheetHolder(final View itemView) {
            super(itemView);
            mTimeTextView = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(int position, final  From from) {
            mTimeTextView.setText(TextUtils.isEmpty(from.getValue()) ? "" : from.getValue());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an activity from setActivity, the tap is ignored.
                    if(mFragmentActivity != null ) {
                        Calendar calendar = Calendar.getInstance();
                        CalendarFragment.createBuilder(context, InquiryAdapter.this.mFragmentActivity.getSupportFragmentManager())
                                .setCancelableOnTouchOutside(true)
                                .setCenterTitle("选择日期")
                                .setYyyyMmDd()
                                .setCalendar(calendar).show()
                                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                            @Override
                            public void onConfirm(String s, Calendar calendar) {
                                // A null calendar from the picker is ignored. Otherwise the day is
                                // written as a four-digit year, two-digit month and two-digit day
                                // joined by hyphens, both to the label and to the value.
                                if (calendar != null) {
                                    String dateStr = DateUtil.dateToString(calendar.getTime(), "yyyy-MM-dd");
                                    mTimeTextView.setText(dateStr);
                                    from.setValue(dateStr);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Temperature row: the label carries a ℃ suffix but the stored value does not.
     */
    public class ActionThermometerSheetHolder extends ViewHolder1 {
        TextView textRight;

        public ActionThermometerSheetHolder(final View itemView) {
            super(itemView);
            textRight = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(int position, final  From from) {
            // The suffix is added only for a non-empty value, so an unanswered row shows an empty
            // label rather than a lone ℃.
            textRight.setText(TextUtils.isEmpty(from.getValue()) ? "" : from.getValue() + "℃");

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ActionThermometerSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(from.getName())
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionThermometerSheet.ActionThermometerSheetListener() {

                                @Override
                                public void onOkButtonClick(String value) {
                                    // An empty result is ignored. Otherwise, for a sheet result of
                                    // "36.5℃", the label shows "36.5℃", the value becomes "36.5",
                                    // and a rebind rebuilds "36.5℃" from it.
                                    if(!TextUtils.isEmpty(value)) {
                                        textRight.setText("" + value);
                                        from.setValue(value.replace("℃", ""));
                                    }
                                }

                                @Override
                                public void onCancelButtonClick() {
                                }
                            }).show();
                }
            });
        }
    }

    /**
     * Multi-choice row answered directly, not through a nested list, with ActionSheet2.
     */
    public class ActionSheet2Holder extends ViewHolder1 {
        List<OptionBean> optionBeanList;
        TextView textRight;

        public ActionSheet2Holder(final View itemView) {
            super(itemView);
            textRight = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(int position, final  From from) {
            // Reloads any list confirmed earlier for this position; null means this row was never
            // confirmed, so the first click builds a fresh one.
            optionBeanList = mOptionListMap.get(position);
            textRight.setText(TextUtils.isEmpty(from.getValue()) ? "" : from.getValue());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The option list is built from the child names on the first click only. After
                    // OK it is replaced by the sheet's returned list, so later opens show the last
                    // selection. The list is kept per row position, not on the From.
                    if (optionBeanList == null) {
                        optionBeanList = new ArrayList<OptionBean>();
                        for (int i = 0; i < from.getFromList().size(); i++) {
                            OptionBean optionBean = new OptionBean();
                            optionBean.name = from.getFromList().get(i).getName();
                            optionBeanList.add(optionBean);

                        }
                    }


                    ActionSheet2.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(from.getName())
                            .setOtherButtonTitles(optionBeanList)
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionSheet2.ActionSheet2Listener() {
                                @Override
                                public void onOkButtonClick(ActionSheet2 actionSheet2, List<OptionBean> optionBeanList, String leftContent) {
                                    // The returned list replaces both the holder's copy and the
                                    // per-position copy, so the next click and the next rebind see
                                    // the same ticks.
                                    ActionSheet2Holder.this.optionBeanList = optionBeanList;
                                    mOptionListMap.put(position, optionBeanList);
                                    textRight.setText(leftContent);
                                    from.setValue(leftContent);
                                }

                                @Override
                                public void onCancelButtonClick() {
                                }
                            }).show();
                }
            });
        }
    }

    /**
     * Row whose value is the string ActionChestSheet returns, shown and stored as is; cancel
     * changes nothing.
     */
    public class ActionChestSheetHolder extends ViewHolder1 {
        TextView textRight;

        public ActionChestSheetHolder(final View itemView) {
            super(itemView);
            textRight = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(int position, final  From from) {
            textRight.setText(TextUtils.isEmpty(from.getValue()) ? "" : from.getValue());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ActionChestSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(from.getName())
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionChestSheet.ActionChestSheetListener() {
                                @Override
                                public void onOkButtonClick(String value) {
                                    textRight.setText("" + value);
                                    from.setValue(value);
                                }

                                @Override
                                public void onCancelButtonClick() {
                                }
                            }).show();
                }
            });
        }
    }

    /**
     * Single-choice row answered directly with an ActionSheet; the options are rebuilt from the
     * child names on each click.
     */
    public class ActionSheetHolder extends ViewHolder1 {
        TextView textRight;

        public ActionSheetHolder(final View itemView) {
            super(itemView);
            textRight = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(int position, final  From map) {
            textRight.setText(TextUtils.isEmpty(map.getValue()) ? "" : map.getValue());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Button i maps to arr[i]; the chosen name becomes the entry's value and
                    // label.
                    final String[] arr = new String[map.getFromList().size()];
                    for (int i = 0; i < map.getFromList().size(); i++) {
                        arr[i] = map.getFromList().get(i).getName();
                    }
                    ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(map.getName())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles(arr)
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    // Unlike MyAdapter, this holder does not keep the sheet; a
                                    // rebind restores the label from the From's value.
                                    textRight.setText("" + arr[index]);
                                    actionSheet.setSelecteText("" + arr[index]);
                                    map.setValue(arr[index]);
                                }

                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                                }
                            }).show();
                }
            });
        }
    }
    /**
     * Free-text row whose text is written into the From on every edit.
     */
    public class EditHolder extends ViewHolder1 {
        EditText editText;
        TextWatcher textWatcher;

        public EditHolder(final View itemView) {
            super(itemView);
            editText = (EditText) itemView.findViewById(R.id.editText);
        }

        @Override
        void bind(int position, final  From map) {
            // The old watcher goes before setText. Otherwise it would copy the new entry's value
            // into the previously bound entry.
            if (textWatcher != null) {
                editText.removeTextChangedListener(textWatcher);
            }
            // The new watcher is attached only after this, so loading the stored text does not
            // echo it back into the From.
            editText.setText(map.getValue());
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    map.setValue(s.toString());
                }
            };
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * This constructor leaves iScence and vScence at 0 and id null, which then reach the advice
     * layout and Detection2Adapter.
     */
    public InquiryAdapter(Context c, List<From> list) {
        this.list = list;
        this.context = c;
        this.mInflater = LayoutInflater.from(c);
    }
    public InquiryAdapter(Context c, List<From> list,int iScence,int vScence,String id) {
        this.iScence=iScence;
        this.vScence=vScence;
        this.id=id;
        this.list = list;
        this.context = c;
        this.mInflater = LayoutInflater.from(c);
    }

    /**
     * Entries that share a header id fall under the same sticky header, so the list order has to
     * keep each section's entries together.
     */
    @Override
    public long getHeaderId(int position) {
        return list.get(position).getHeaderId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long id) {
        View header = mInflater.inflate(R.layout.header_inquiry, parent, false);
        return new HeaderViewHolder(header);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        String header = list.get(position).getTitle()+"";
        holder.txtTitle.setText(""+header);
    }


    public List<From> getList() {
        return list;
    }


    /**
     * Holder for the sticky section header, with its title aligned left.
     */
    public class HeaderViewHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView txtTitle;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtTitle.setGravity(Gravity.LEFT);
        }
    }

  @Override
  public HeaderViewHolder getView(ViewGroup parent, int position) {
    return null;
  }
}
