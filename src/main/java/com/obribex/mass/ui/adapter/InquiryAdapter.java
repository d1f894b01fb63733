/*
 * Renders a form of inquiry entries in a RecyclerView, choosing a row layout and holder class from
 * each entry's type id and grouping rows under sticky headers by header id. Each holder's bind
 * wires click or text listeners that open a picker sheet or watch an edit box, then writes the
 * chosen text back into the entry through setValue, so the entry list itself carries the answers.
 * Nested lists get child adapters kept in maps keyed by the outer position, so rebinding a row
 * reuses the same child adapter and its picks. The remarks row publishes its layout through
 * getSuggestionLayout, and the single medicine adapter is reached through getMedicineAdapter.
 */
package com.obribex.mass.ui.adapter;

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

import com.obribex.commons.manager.FullyLinearLayoutManager;
import com.obribex.commons.tools.DateUtil;
import com.obribex.commons.widget.ActionTimeSheet;
import com.obribex.commons.widget.ExpandableLayoutItem;
import com.obribex.commons.common.adapter.RecyclerArrayAdapter;
import com.obribex.commons.widget.swiperefershview.StickyRecyclerHeadersAdapter;
import com.obribex.mass.R;
import com.obribex.mass.ui.component.AdviceForDoctorLayout;
import com.obribex.mass.ui.entity.From;
import com.obribex.child.ui.fragment.CalendarFragment;
import com.obribex.mass.ui.manager.FullyGridLayoutManager;
import com.obribex.mass.ui.widget.ActionChestSheet;
import com.obribex.mass.ui.widget.ActionSheet;
import com.obribex.mass.ui.widget.ActionSheet2;
import com.obribex.mass.ui.widget.ActionThermometerSheet;
import com.obribex.mass.ui.widget.ActionTime2Sheet;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The maps below are keyed by boxed Integer positions and use HashMap; this annotation silences
 * the lint hint to use SparseArray instead.
 */
@SuppressLint("UseSparseArrays")
public class InquiryAdapter extends RecyclerView.Adapter<InquiryAdapter.ViewHolder> implements StickyRecyclerHeadersAdapter<InquiryAdapter.HeaderViewHolder> {
    public static final int PHOTOZOOM = 0;
    public static final int PHOTOTAKE = 1;
    /**
     * Entries shown one per row. Holders write answers into these same objects, so a caller
     * reading getList after editing sees the entered values.
     */
    List<From> list;
    LayoutInflater inflater;
    Context context;
    /**
     * Only CalendarSheetHolder reads this; until setActivity is called, tapping a calendar row
     * opens nothing.
     */
    private FragmentActivity activity;
    /**
     * Assigned when a RemarksHolder is constructed, so it stays null until a remarks row has been
     * created.
     */
    AdviceForDoctorLayout suggestionLayout;
    /**
     * Created lazily by the first MedicineHolder bind and then kept for the adapter's lifetime.
     */
    MedicineAdapter medicineAdapter;
    /**
     * Outer position to (inner position to the ActionSheet last confirmed there). MyAdapter reads
     * getSelectedText from these so a rebound inner row shows its earlier pick again.
     */
    Map<Integer, Map<Integer, ActionSheet>> actionSheets = new HashMap<>();
    /**
     * Child adapters keyed by outer position, filled by TowActionSheetHolder with MyAdapter and by
     * TowGalleryHolder with Detection2Adapter; the first adapter stored for a position is reused
     * on every later bind.
     */
    Map<Integer, RecyclerView.Adapter> adapters = new HashMap<>();
    /**
     * Multi-choice child adapters keyed by outer position, created once by MultiViewHolder so
     * their selection maps survive rebinding.
     */
    private Map<Integer, MultiChoiceAdapter> multiChoiceAdapters=new HashMap<>();
    /**
     * Passed on to the remarks layout; both stay 0 when the short constructor is used.
     */
    int iScence, vScence;
    /**
     * Passed to Detection2Adapter and the remarks layout; null when the short constructor is used.
     */
    String streamFormId;

    /**
     * Returns null until a medicine row has been bound once.
     */
    public MedicineAdapter getMedicineAdapter() {
        return medicineAdapter;
    }

    /**
     * Returns the live map itself, so callers see adapters added by later binds.
     */
    public Map<Integer, RecyclerView.Adapter> getAdapters() {
        return adapters;
    }

    /**
     * Short form: scene values stay 0 and streamFormId stays null.
     */
    public InquiryAdapter(Context context, List<From> list) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Full form: the scene values and form id given here reach the remarks layout and the gallery
     * child adapters.
     */
    public InquiryAdapter(Context context, List<From> list, int iScence, int vScence, String streamFormId) {
        this.iScence = iScence;
        this.vScence = vScence;
        this.streamFormId = streamFormId;
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Must be called before a calendar row is tapped for the date picker to appear.
     */
    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // One row per entry, null entries included.
        return list.size();
    }

    public List<From> getList() {
        return list;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        From from = list.get(position);
        if (from != null) {
            // ViewHolder1 rows label a plain TextView, ViewHolder2 rows label the expand checkbox;
            // a plain ViewHolder from the default layout gets no label.
            if (holder instanceof ViewHolder1) {
                ((ViewHolder1) holder).headerText.setText(from.getName());
            } else if (holder instanceof ViewHolder2) {
                if (holder instanceof TowActionSheetHolder) {
                    ((ViewHolder2) holder).headerCheck.setText(from.getName());
                }
                ((ViewHolder2) holder).headerCheck.setText(from.getName());
            }
            // Runs after the label is set, so holders that call setChecked in bind do so on an
            // already labelled checkbox.
            holder.bind(position, from);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case VIEW_TYPES.TYPE_TOW_ACTION_SHEET: {
                view = inflater.inflate(R.layout.item_inquiry, parent, false);
                viewHolder = new TowActionSheetHolder(view);
            }
            break;
            case VIEW_TYPES.TYPE_MEDICINE: {
                view = inflater.inflate(R.layout.item_inquiry_medicine, parent, false);
                viewHolder = new MedicineHolder(view);
            }
            break;
            case VIEW_TYPES.TYPE_TOW_GALLERY: {
                view = inflater.inflate(R.layout.item_inquiry, parent, false);
                viewHolder = new TowGalleryHolder(view);
            }
            break;
            case VIEW_TYPES.TYPE_REMARKS: {
                view = inflater.inflate(R.layout.item_inquiry_remarks, parent, false);
                // RecyclerView passes itself as parent here, so the cast holds; the remarks holder
                // keeps it to scroll the list when its header is tapped.
                viewHolder = new RemarksHolder((RecyclerView) parent, view);
            }
            break;
            case VIEW_TYPES.TYPE_ACTION_SHEET: {
                view = inflater.inflate(R.layout.item_time_sheet, parent, false);
                viewHolder = new ActionSheetHolder(view);
            }
            break;
            case VIEW_TYPES.TYPE_GALLERY: {
                view = inflater.inflate(R.layout.item_inquiry_detection, parent, false);
                viewHolder = new GalleryHolder(view);
            }
            break;
            case VIEW_TYPES.TYPE_TIME_SHEET: {
                view = inflater.inflate(R.layout.item_time_sheet, parent, false);
                viewHolder = new TimeSheetHolder(view);
            }
            break;
            case VIEW_TYPES.TYPE_ACTION_SHEET2: {
                view = inflater.inflate(R.layout.item_time_sheet, parent, false);
                viewHolder = new ActionSheet2Holder(view);
            }
            break;
            case VIEW_TYPES.TYPE_EDIT: {
                view = inflater.inflate(R.layout.item_inquiry_edittext, parent, false);
                viewHolder = new EditHolder(view);
            }
            break;
            case VIEW_TYPES.TYPE_THERMOMETER_SHEET: {
                view = inflater.inflate(R.layout.item_time_sheet, parent, false);
                viewHolder = new ActionThermometerSheetHolder(view);
            }
            break;
            case VIEW_TYPES.TYPE_CHEST_SHEET: {
                view = inflater.inflate(R.layout.item_time_sheet, parent, false);
                viewHolder = new ActionChestSheetHolder(view);
            }
            break;
            case VIEW_TYPES.TYPE_TIME2_SHEET: {
                view = inflater.inflate(R.layout.item_time_sheet, parent, false);
                viewHolder = new ActionTime2SheetHolder(view);
            }
            break;
            case VIEW_TYPES.TYPE_CALENDAR_SHEET: {
                view = inflater.inflate(R.layout.item_time_sheet, parent, false);
                viewHolder = new CalendarSheetHolder(view);
            }
            break;
            case VIEW_TYPES.TYPE_MULTI:{
                view = inflater.inflate(R.layout.item_inquiry, parent, false);
                viewHolder = new MultiViewHolder(view);
            }
            break;
            // Any id not in VIEW_TYPES gets a plain row whose bind does nothing.
            default:
                view = inflater.inflate(R.layout.item_inquiry_default, parent, false);
                viewHolder = new ViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // For example an entry with type id 1005 gets item_time_sheet and an ActionSheetHolder.
        return list.get(position).getTypeId();
    }

    @Override
    public long getHeaderId(int position) {
        // Adjacent rows returning the same header id share one sticky header.
        return list.get(position).getHeaderId();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, long headerId) {
        View view = inflater.inflate(R.layout.header_inquiry, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // passing null.
        holder.titleText.setText("" + list.get(position).getTitle());
    }

    @Override
    public HeaderViewHolder getView(ViewGroup parent, int position) {
        return null;
    }

    public class HeaderViewHolder extends RecyclerArrayAdapter.ViewHolder {
        TextView titleText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.txtTitle);
            // Header titles are forced left-aligned whatever the layout sets.
            titleText.setGravity(Gravity.LEFT);
        }
    }

    /**
     * 2条下拉选择列表
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        /**
         * The inner entries of one outer entry; each inner entry's fromList holds the options
         * offered for it.
         */
        List<From> list;
        /**
         * The outer position; it selects this adapter's map in actionSheets.
         */
        int sectionIndex;

        public MyAdapter(int sectionIndex, List<From> list) {
            this.list = list;
            this.sectionIndex = sectionIndex;
        }

        private int getSectionIndex() {
            return sectionIndex;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createContentHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            bindItem(holder, position);
        }

        /**
         * Clears the value before restoring it so a recycled holder never shows another row's
         * pick. Requires actionSheets to already hold a map for sectionIndex;
         * TowActionSheetHolder.bind puts it before setting this adapter, otherwise the nested get
         * dereferences null.
         */
        public void bindItem(ViewHolder holder, final int position) {
            final From from = list.get(position);
            holder.title.setText(from.getName());
            ActionSheet actionSheet = actionSheets.get(getSectionIndex()).get(position);
            holder.value.setText("");
            if (actionSheet != null) {
                String title = actionSheet.getSelectedText();
                if (!TextUtils.isEmpty(title)) {
                    holder.value.setText(title);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up textView2 inside the tapped row, the same view as holder.value.
                    TextView textView = (TextView) view.findViewById(R.id.textView2);
                    if (textView != null) {
                        // One option per child of the inner entry, in list order, so a sheet
                        // button index maps straight back into items; three children give items of
                        // length 3.
                        final String[] items = new String[from.getFromList().size()];
                        for (int i = 0; i < from.getFromList().size(); i++) {
                            items[i] = from.getFromList().get(i).getName();
                        }
                        // The cast requires the context given to InquiryAdapter to be a
                        // FragmentActivity, or the tap throws ClassCastException.
                        ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                                .setTitle(from.getName()).setCancelButtonTitle("取消").setOtherButtonTitles(items).setCancelableOnTouchOutside(true)
                                .setListener(new ActionSheet.ActionSheetListener() {
                                    @Override
                                    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                    }

                                    @Override
                                    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                        // index is the tapped option's position in items.
                                        textView.setText("" + items[index]);
                                        actionSheet.setSelectedText(items[index] + "");
                                        // Stores the sheet under the inner position captured at
                                        // bind time, so the next bindItem can restore its selected
                                        // text.
                                        actionSheets.get(getSectionIndex()).put(position, actionSheet);
                                        // The entry's answer is the option's name text, not its
                                        // index.
                                        from.setValue(items[index]);
                                    }
                                }).show();
                    }
                }
            });
        }

        /**
         * 创建ViewHolder
         *
         * @param parent
         * @param viewType
         * @return
         */
        public ViewHolder createContentHolder(ViewGroup parent, int viewType) {
            // The title and value views must exist in item_inquiry_content; bindItem writes to
            // both without checks.
            View view = inflater.inflate(R.layout.item_inquiry_content, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.title = (TextView) view.findViewById(R.id.header_text);
            holder.value = (TextView) view.findViewById(R.id.textView2);
            return holder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView title, value;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 2条下拉多选列表
     */
    class MultiChoiceAdapter extends RecyclerView.Adapter<MultiChoiceAdapter.ViewHolder> {
        private List<From> list;
        /**
         * Picks per inner row, keyed by the inner entry's name followed by its position, e.g. name
         * "Cough" at position 2 gives "Cough2".
         */
        private Map<String,List<String>> selections;
        private List<String> selected=null;
        private int sectionIndex;

        public MultiChoiceAdapter(int sectionIndex, List<From> list) {
            this.list = list;
            this.sectionIndex = sectionIndex;
            // With an empty list the map stays null, but getItemCount is then 0, so bindItem never
            // reads it.
            if(this.list!=null&&this.list.size()>0){
                this.selections=new HashMap<>(this.list.size());
            }
        }

        private int getSectionIndex() {
            return sectionIndex;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public MultiChoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createContentHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(MultiChoiceAdapter.ViewHolder holder, final int position) {
            bindItem(holder, position);
        }

        public void bindItem(ViewHolder holder, final int position) {
            final From from = list.get(position);
            holder.title.setText(from.getName());
            // Uses the same name-plus-position key that the click handler stores under.
            List<String>   selected=selections.get(from.getName() + position);
            if(selected!=null&&selected.size()>0){
                String fromListString = selected.toString();
                // List.toString yields "[a, b]"; dropping the first and last characters leaves "a,
                // b" for display.
                fromListString = fromListString.substring(1, fromListString.length() - 1);
                holder.value.setText(fromListString);
            }else{
                holder.value.setText("");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextView textView = (TextView) view.findViewById(R.id.textView2);
                    if (textView != null) {
                        final String[] items = new String[from.getFromList().size()];
                        for (int i = 0; i < from.getFromList().size(); i++) {
                            items[i] = from.getFromList().get(i).getName();
                        }
                        // Built once per bind so the sheet reads and the confirm writes the same
                        // slot.
                        final String key=from.getName()+""+position;
                        ActionSheet2.create(context, ((FragmentActivity) context).getSupportFragmentManager())
                                .setTitle(from.getName())
                                .setSelected(MultiChoiceAdapter.this.selections.get(key))
                                .setItems(items)
                                .setCancelableOnTouchOutside(true)
                                .setListener(new ActionSheet2.ActionSheet2Listener() {
                                    @Override
                                    public void onConfirm(ActionSheet2 actionSheet2, List<String> selected) {
                                        // Remembered here so a later rebind or reopen of this row
                                        // shows the same choices.
                                        MultiChoiceAdapter.this.selections.put(key,selected);
                                        String fromListString = selected.toString();
                                        fromListString = fromListString.substring(1, fromListString.length() - 1);
                                        holder.value.setText(fromListString);
                                        actionSheet2.setSelectedItems(selected);
                                        // The entry stores the comma-separated display text, not
                                        // the list.
                                        from.setValue(fromListString);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).show();
                    }
                }
            });
        }

        /**
         * 创建ViewHolder
         *
         * @param parent
         * @param viewType
         * @return
         */
        public ViewHolder createContentHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_inquiry_content, parent, false);
            ViewHolder holder = new ViewHolder(view);
            holder.title = (TextView) view.findViewById(R.id.header_text);
            holder.value = (TextView) view.findViewById(R.id.textView2);
            return holder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView title, value;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 带标题文本的条目
     */
    public class ViewHolder1 extends ViewHolder {
        /**
         * The layout must contain header_text, since onBindViewHolder sets its text without a null
         * check.
         */
        public ViewHolder1(View itemView) {
            super(itemView);
            headerText = (TextView) itemView.findViewById(R.id.header_text);
        }

        TextView headerText;
    }

    /**
     * 可展开的条目，勾选标题时切换展开状态
     */
    public class ViewHolder2 extends ViewHolder {
        public ViewHolder2(View itemView) {
            // Every layout used with this holder must contain check_header, as the listener is
            // attached without a null check.
            super(itemView);
            expandableRow = (ExpandableLayoutItem) itemView.findViewById(R.id.row);
            headerCheck = (CheckBox) itemView.findViewById(R.id.check_header);
            // Each check change flips the row between shown and hidden regardless of the new
            // checked value; setChecked with an unchanged state fires nothing, so no flip happens
            // then.
            headerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Layouts without the row id keep a working checkbox that only changes its own
                    // state.
                    if (expandableRow != null) {
                        if (expandableRow.isOpened()) {
                            expandableRow.hide();
                        } else {
                            expandableRow.show();
                        }
                    }
                }
            });
        }

        ExpandableLayoutItem expandableRow;
        CheckBox headerCheck;
    }

    /**
     * 默认基础类型
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Base for every row; onBindViewHolder calls bind on it after setting the label.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * @param position 位置
         * @param from     数据源
         */
        void bind(int position, From from) {
        }
    }

    /**
     * Outer row whose expandable body lists single-choice inner rows through a MyAdapter.
     */
    public class TowActionSheetHolder extends ViewHolder2 {
        public TowActionSheetHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_inquiry);
        }

        RecyclerView recyclerView;

        @Override
        void bind(final int position, From from) {
            // Creating the child adapter only once per position keeps it, and the sheets it
            // recorded, across rebinds.
            if (adapters.get(position) == null) {
                adapters.put(position, new MyAdapter(position, from.getFromList()));
            }
            // Guarantees actionSheets has a map for this position before the child adapter binds,
            // because MyAdapter.bindItem reads it unguarded.
            Map<Integer, ActionSheet> sectionActionSheets = actionSheets.get(position);
            if (sectionActionSheets == null) {
                sectionActionSheets = new HashMap<>();
            }
            actionSheets.put(position, sectionActionSheets);
            // A fresh layout manager is set on each bind before the cached adapter is attached.
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
            recyclerView.setAdapter(adapters.get(position));

            // Checking the first row's box fires ViewHolder2's listener only if it was unchecked,
            // which opens that row.
            if (position == 0) {
                headerCheck.setChecked(true);
            }
        }
    }

    /**
     * Outer row whose body lists multi-choice inner rows through a MultiChoiceAdapter.
     */
    public class MultiViewHolder extends ViewHolder2 {
        public MultiViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_inquiry);
        }

        RecyclerView recyclerView;

        @Override
        void bind(final int position, From from) {
            // One adapter per outer position, so the selection map inside it persists across
            // rebinds.
            if (multiChoiceAdapters.get(position) == null) {
                multiChoiceAdapters.put(position, new MultiChoiceAdapter(0, from.getFromList()));
            }
            recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
            recyclerView.setAdapter(multiChoiceAdapters.get(position));

            // Same first-row behaviour as TowActionSheetHolder: the first row opens if its box was
            // unchecked.
            if (position == 0) {
                headerCheck.setChecked(true);
            }
        }
    }

    public class MedicineHolder extends ViewHolder2 {
        RecyclerView contentRecycler;
        Button addButton;

        public MedicineHolder(View itemView) {
            super(itemView);
            // Keeps this row out of the recycling pool, so the view holding the medicine list is
            // not handed to another entry.
            setIsRecyclable(false);
            addButton = (Button) itemView.findViewById(R.id.button1);
            contentRecycler = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_content);
        }

        @Override
        void bind(final int position, From from) {
            FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(context);
            contentRecycler.setLayoutManager(fullyLinearLayoutManager);
            // Only one MedicineAdapter exists per InquiryAdapter, reached through
            // getMedicineAdapter. The add button is wired on every bind.
            if (medicineAdapter == null) {
                // The position of the first bound medicine row is fixed into the adapter; later
                // binds keep that adapter.
                medicineAdapter = new MedicineAdapter(context, position);
                // Starts the list with one row.
                medicineAdapter.add();
            }
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tap appends another row to the shared medicine adapter.
                    medicineAdapter.add();
                }
            });
            contentRecycler.setAdapter(medicineAdapter);

        }
    }

    public class TowGalleryHolder extends ViewHolder2 {
        public TowGalleryHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_inquiry);
        }

        RecyclerView recyclerView;

        @Override
        void bind(final int position, From from) {

            recyclerView.setLayoutManager(new FullyLinearLayoutManager(context));
            if (adapters.get(position) == null) {
                // The gallery child adapter gets the outer position, the inner entries and the
                // form id, and is created once per position.
                adapters.put(position, new Detection2Adapter(context, position, from.getFromList(), streamFormId));
            }
            recyclerView.setAdapter(adapters.get(position));

        }
    }

    public class RemarksHolder extends ViewHolder2 {
        EditText adviceText;
        Button firstButton, secondButton;

        /**
         * Takes the outer RecyclerView so the header tap can scroll it.
         */
        public RemarksHolder(final RecyclerView parent, View itemView) {
            super(itemView);
            // Publishes this row's layout to the outer adapter; getSuggestionLayout returns it
            // from now on.
            suggestionLayout = (AdviceForDoctorLayout) itemView.findViewById(R.id.inquirySuggestionLayout);
            suggestionLayout.setiScence(iScence);
            suggestionLayout.setvScence(vScence);
            suggestionLayout.setInquiryStreamFormId(streamFormId);
            firstButton = (Button) itemView.findViewById(R.id.button1);
            secondButton = (Button) itemView.findViewById(R.id.button2);
            adviceText = (EditText) itemView.findViewById(R.id.advice_et);
            // The remarks body starts expanded; expandableRow comes from ViewHolder2 and must
            // exist in this layout.
            expandableRow.show();
            headerCheck = (CheckBox) itemView.findViewById(R.id.check_header);
            if (headerCheck != null) {
                // Tapping the header scrolls the outer list to its last row; getItemCount here is
                // InquiryAdapter's count.
                headerCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = getItemCount() - 1;
                        parent.scrollToPosition(position);
                    }
                });
                // Replaces ViewHolder2's expand toggle, so the checkbox no longer hides the body.
                // Any check is undone at once; the resulting false change does nothing, so the
                // listener does not recurse.
                headerCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            headerCheck.setChecked(false);
                        }
                    }
                });
            }

        }

        @Override
        void bind(int position, From from) {
            // Typed remarks go straight into the entry's value through afterTextChanged.
            adviceText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable e) {
                    from.setValue(e.toString());
                }
            });
        }
    }

    public class GalleryHolder extends ViewHolder1 {
        public GalleryHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.id_recyclerview_inquiry);
        }

        RecyclerView recyclerView;

        @Override
        void bind(int position, From from) {
            // Gallery rows are laid out in three columns.
            FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(context, 3);
            recyclerView.setLayoutManager(fullyGridLayoutManager);
            // A new gallery adapter is built on each bind, unlike the cached child adapters above.
            recyclerView.setAdapter(new RfGalleryAdapter(context, position, from));
        }
    }

    public class TimeSheetHolder extends ViewHolder1 {
        TextView timeText;
        /**
         * The last confirmed calendar, or the one parsed from the entry's value; reused as the
         * sheet's starting date.
         */
        Calendar c;

        public TimeSheetHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(final int position, From from) {
            // The sheet's starting date is read from the entry each time the sheet opens, so a
            // date picked later is used on the next open.
            final String value = from.getValue();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setIsPast(true) is passed to the time sheet along with the starting calendar
                    // from toCalendar.
                    ActionTimeSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle("选择日期").setCalendar(toCalendar(from.getValue())).setIsPast(true).setListener(new ActionTimeSheet.ActionTimeSheetListener() {
                        @Override
                        public void onOtherButtonClick(String dateString, Calendar calendar) {
                            // Keeps the confirmed calendar so a later toCalendar with an empty
                            // value still starts from it.
                            c = calendar;
                            timeText.setText("" + dateString);
                            // The entry stores the date text exactly as the sheet formatted it.
                            from.setValue(dateString);
                        }
                    }).setCancelableOnTouchOutside(true).show();

                }
            });
        }

        /**
         * A non-empty value is parsed by DateUtil.stringToDate into c. An empty value leaves c
         * untouched, so the result is null before any pick or the last picked calendar after one.
         */
        private Calendar toCalendar(String date) {
            if (!TextUtils.isEmpty(date)) {
                if (c == null) {
                    c = Calendar.getInstance();
                }
                c.setTime(DateUtil.stringToDate(date));
            }
            return c;
        }
    }

    public class CalendarSheetHolder extends ViewHolder1 {
        TextView dateText;

        public CalendarSheetHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(final int position, From from) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without setActivity the tap does nothing, since the picker needs the
                    // activity's fragment manager.
                    if (activity != null) {
                        // The picker always opens at the current date, not at a previously stored
                        // value.
                        Calendar calendar = Calendar.getInstance();
                        CalendarFragment.createBuilder(context, activity.getSupportFragmentManager())
                                .setCancelableOnTouchOutside(true).setCenterTitle("选择日期").setYyyyMmDd().setCalendar(calendar).show()
                                .setCalendarWheelListener(new CalendarFragment.CalendarWheelListener() {
                                    @Override
                                    public void onConfirm(String title, Calendar c) {
                                        if (c != null) {
                                            // The entry stores the picked day as yyyy-MM-dd text,
                                            // which is also what the row shows.
                                            String dateString=DateUtil.dateToString(c.getTime(),"yyyy-MM-dd");
                                            dateText.setText(dateString);
                                            from.setValue(dateString);
                                        }
                                    }
                                });
                    }
                }
            });
        }
    }

    /**
     * Single-choice row; its picks live only in the entry's value and in valueText, which bind
     * itself never writes.
     */
    public class ActionSheetHolder extends ViewHolder1 {
        TextView valueText;

        public ActionSheetHolder(View itemView) {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(int position, final From from) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Options are the names of the entry's children, rebuilt on each tap.
                    final String[] items = new String[from.getFromList().size()];
                    for (int i = 0; i < from.getFromList().size(); i++) {
                        items[i] = from.getFromList().get(i).getName();
                    }
                    // The cast requires the adapter's context to be a FragmentActivity.
                    ActionSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(from.getName()).setCancelButtonTitle("取消").setOtherButtonTitles(items).setCancelableOnTouchOutside(true)
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    valueText.setText("" + items[index]);
                                    actionSheet.setSelectedText(items[index] + "");
                                    // The entry stores the chosen option's name.
                                    from.setValue(items[index]);
                                }
                            }).show();
                }
            });
        }
    }

    public class ActionSheet2Holder extends ViewHolder1 {
        TextView valueText;
        /**
         * Last confirmed picks of this holder, passed to setSelected so reopening the sheet shows
         * them checked; null before the first confirm.
         */
        List<String> selected;

        public ActionSheet2Holder(View itemView) {
            super(itemView);
            valueText = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(int position, final From from) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Options are rebuilt from the entry's children on each tap.
                    final String[] items = new String[from.getFromList().size()];
                    for (int i = 0; i < from.getFromList().size(); i++) {
                        items[i] = from.getFromList().get(i).getName();
                    }
                    ActionSheet2.create(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(from.getName())
                            .setSelected(selected)
                            .setItems(items)
                            .setCancelableOnTouchOutside(true)
                            .setListener(new ActionSheet2.ActionSheet2Listener() {
                                @Override
                                public void onConfirm(ActionSheet2 actionSheet, List<String> strings) {
                                    selected = strings;
                                    String fromListString = strings.toString();
                                    // Same bracket trimming as the multi-choice rows: "[a, b]"
                                    // becomes "a, b".
                                    fromListString = fromListString.substring(1, fromListString.length() - 1);
                                    valueText.setText(fromListString);
                                    actionSheet.setSelectedItems(strings);
                                    // The entry stores the comma-separated text.
                                    from.setValue(fromListString);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).show();
                }
            });
        }
    }

    public class ActionThermometerSheetHolder extends ViewHolder1 {
        TextView temperatureText;

        public ActionThermometerSheetHolder(View itemView) {
            super(itemView);
            temperatureText = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(final int position, final From from) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionThermometerSheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(from.getName()).setCancelableOnTouchOutside(true).setListener(new ActionThermometerSheet.ActionThermometerSheetListener() {
                        @Override
                        public void onConfirm(String text) {
                            // An empty confirmation changes neither the row nor the entry.
                            if (!TextUtils.isEmpty(text)) {
                                temperatureText.setText("" + text);
                                // The row shows the unit, but the entry keeps only the number:
                                // "36.5℃" is stored as "36.5".
                                from.setValue(text.replace("℃", ""));
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
            });
        }
    }

    /**
     * Row whose value comes from ActionChestSheet; the confirmed text is shown and stored
     * unchanged.
     */
    public class ActionChestSheetHolder extends ViewHolder1 {
        TextView chestText;

        public ActionChestSheetHolder(View itemView) {
            super(itemView);
            chestText = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(final int position, final From from) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ActionChestSheet.newBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(from.getName()).setCancelableOnTouchOutside(true).setListener(new ActionChestSheet.ActionChestSheetListener() {
                        @Override
                        public void onConfirm(String text) {
                            chestText.setText("" + text);
                            from.setValue(text);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
            });
        }
    }

    /**
     * Row whose value comes from ActionTime2Sheet; the confirmed text is shown and stored
     * unchanged.
     */
    public class ActionTime2SheetHolder extends ViewHolder1 {
        TextView timeText;

        public ActionTime2SheetHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.textView2);
        }

        @Override
        void bind(int position, final From from) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionTime2Sheet.createBuilder(context, ((FragmentActivity) context).getSupportFragmentManager())
                            .setTitle(from.getName()).setCancelableOnTouchOutside(true).setListener(new ActionTime2Sheet.ActionTime2SheetListener() {
                        @Override
                        public void onConfirm(String text) {
                            timeText.setText("" + text);
                            from.setValue(text);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
            });
        }
    }

    public class EditHolder extends ViewHolder1 {
        EditText editText;
        TextWatcher textWatcher;

        public EditHolder(View itemView) {
            super(itemView);
            editText = (EditText) itemView.findViewById(R.id.editText);
        }

        @Override
        void bind(int position, final From from) {
            // Removes the previous entry's watcher first; otherwise the setText below would write
            // this entry's text into the previously bound entry.
            if (textWatcher != null) {
                editText.removeTextChangedListener(textWatcher);
            }
            // Fills the box from the entry before a watcher is attached, so loading does not call
            // setValue.
            editText.setText(from.getValue());
            textWatcher = new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable e) {
                    from.setValue(e.toString());
                }
            };
            // From here on every edit updates the bound entry only.
            editText.addTextChangedListener(textWatcher);
        }
    }

    /**
     * Type ids that From.getTypeId returns to pick a holder in onCreateViewHolder; ids outside
     * this set get the plain default row.
     */
    private class VIEW_TYPES {
        public static final int TYPE_TOW_ACTION_SHEET = 1001;
        public static final int TYPE_MEDICINE = 1002;
        public static final int TYPE_TOW_GALLERY = 1003;
        public static final int TYPE_REMARKS = 1004;
        public static final int TYPE_ACTION_SHEET = 1005;
        public static final int TYPE_GALLERY = 1006;
        public static final int TYPE_TIME_SHEET = 1007;
        public static final int TYPE_ACTION_SHEET2 = 1008;
        public static final int TYPE_EDIT = 1009;
        public static final int TYPE_THERMOMETER_SHEET = 1010;
        public static final int TYPE_CHEST_SHEET = 1011;
        public static final int TYPE_TIME2_SHEET = 1012;
        public static final int TYPE_CALENDAR_SHEET = 1013;
        public static final int TYPE_MULTI=1014;
    }

    /**
     * Null until a remarks row has been created; afterwards the layout of the most recently
     * created remarks holder.
     */
    public AdviceForDoctorLayout getSuggestionLayout() {
        return suggestionLayout;
    }
}
