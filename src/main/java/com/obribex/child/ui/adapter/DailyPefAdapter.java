/*
 * Feeds a RecyclerView with one day's PEF readings as a summary header, a fixed morning row and
 * night row, the remaining readings, an add-new row and a tip row. setObject moves the morning
 * (measureType 1) and night (measureType 2) readings out of the response list into their own
 * fields. getItemCount and getItemViewType lay rows out around those fields, and
 * bindNormalViewHolderToView maps positions back to the same data. Empty slots become add rows
 * that open the record-entry screen, and confirmed deletes call the PEF API, then update the
 * fields or list and refresh. Dialogs and progress calls cast the context to EBBaseActivity, so
 * the adapter must be built with one.
 */
package com.obribex.child.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obribex.child.EBApplication;
import com.obribex.child.R;
import com.obribex.child.ui.activity.HTML5WebViewVideoActivity;
import com.obribex.child.ui.activity.PefActivityNew;
import com.obribex.child.ui.activity.PefModifyOrAddActivity;
import com.obribex.child.ui.entity.ModifyUserInfoPropertyDTO;
import com.obribex.child.ui.widget.ProgressbarArc;
import com.obribex.child.wxapi.IndexConsultAdapter;
import com.obribex.commons.api.PefApi;
import com.obribex.commons.common.IntentClass;
import com.obribex.commons.common.adapter.RVViewHolder;
import com.obribex.commons.datacache.SettingUtil;
import com.obribex.commons.entity.request.CreateOrModifyPEFCommand;
import com.obribex.commons.entity.response.DailyPefRecordResponseBean;
import com.obribex.commons.protocol.ReqCallBack;
import com.obribex.commons.protocol.ReqEnum;
import com.obribex.commons.protocol.ReqManager;
import com.obribex.commons.ui.EBBaseActivity;
import com.obribex.commons.util.DateUtil;
import com.lidroid.xutils.http.RequestParams;

import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

public class DailyPefAdapter extends RecyclerView.Adapter<RVViewHolder> {

    /**
     * Row kinds returned by getItemViewType; only their being distinct matters, since
     * inflaterResource and onBindViewHolder switch on them.
     */
    private final int EMPTY_TYPE = 0x90;
    private final int HEADER_TYPE = 0x91;
    private final int NORMAL_TYPE = 0x92;
    private final int ADD_MORNING_TYPE = 0x93;
    private final int ADD_NIGHT_TYPE = 0x94;
    private final int ADD_NEW_TYPE = 0x95;
    private final int ADD_TIP_TYPE = 0x96;
    private IntentClass mIntentClass;
    PefApi mPefApi;
    /**
     * Set to true by the first setObject call and never reset, so a null response shows one error
     * row, while an adapter that was never given data shows none.
     */
    private boolean isSetter;
    /**
     * Resolved color ints used for the header's variation-rate arc, unlike getTargetColor, which
     * returns drawable ids.
     */
    private int GREEN_COLOR;
    private int CONTROL_COLOR;
    private int UN_CONTROL_COLOR;
    private int PART_CONTROL_COLOR;
    /**
     * Current response; once setObject has run, its value list holds only readings whose type is
     * neither morning nor night.
     */
    private DailyPefRecordResponseBean mObject;
    /**
     * Shared click handler for every row's edit icon; it finds its reading through the tag that
     * bindData sets on that icon.
     */
    private View.OnClickListener mOnClickListener;
    private Context mContext;
    /**
     * Morning and night readings taken out of the list; a null field makes its slot show an add
     * row instead of a reading.
     */
    DailyPefRecordResponseBean.ValueBean morningBean;
    DailyPefRecordResponseBean.ValueBean nightBean;


    public DailyPefAdapter(Context context, PefApi pefApi, IntentClass intentClass) {
        mIntentClass = intentClass;
        mPefApi = pefApi;
        mContext = context;
        initColorResource(mContext);
    }

    private void initColorResource(Context context) {
        GREEN_COLOR = context.getResources().getColor(R.color.top_bar_color);
        CONTROL_COLOR = context.getResources().getColor(R.color.control_color);
        UN_CONTROL_COLOR = context.getResources().getColor(R.color.un_control_color);
        PART_CONTROL_COLOR = context.getResources().getColor(R.color.partial_control_color);
    }

    /**
     * Replaces the data and clears both slot fields before refilling them, so readings from an
     * earlier response never linger in the morning or night rows.
     */
    public void setObject(DailyPefRecordResponseBean object) {
        mObject = object;
        isSetter = true;
        morningBean = null;
        nightBean = null;
        if (mObject != null && mObject.value != null) {
            // Removing through the iterator keeps the loop valid while the list shrinks. The
            // removal edits the response object's own list, so the caller's bean loses those
            // entries too. If several readings share type 1 or 2, the field keeps the last one and
            // all of them leave the list.
            Iterator<DailyPefRecordResponseBean.ValueBean> iterator = mObject.value.iterator();
            while (iterator.hasNext()) {
                DailyPefRecordResponseBean.ValueBean next = iterator.next();
                if (next.measureType == 1) {
                    morningBean = next;
                    iterator.remove();
                } else if (next.measureType == 2) {
                    nightBean = next;
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends only on the row kind from getItemViewType, so a recycled holder
        // always matches its layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(inflaterResource(viewType), parent, false);
        return new RVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RVViewHolder viewHolder, int position) {
        // Dispatches on row kind; any kind not matched here, in practice EMPTY_TYPE, binds as the
        // empty row.
        if (getItemViewType(position) == HEADER_TYPE) {
            bindHeaderViewHolderToView(viewHolder, position);
        } else if (getItemViewType(position) == NORMAL_TYPE) {
            bindNormalViewHolderToView(viewHolder, position);
        } else if (getItemViewType(position) == ADD_MORNING_TYPE) {
            bindAddMorningViewHolderToView(viewHolder, position);
        } else if(getItemViewType(position) == ADD_NIGHT_TYPE){
            bindAddNightViewHolderToView(viewHolder, position);
        }else if(getItemViewType(position) == ADD_NEW_TYPE){
            bindAddNewViewHolderToView(viewHolder, position);
        }else if(getItemViewType(position) == ADD_TIP_TYPE){
            bindAddTipViewHolderToView(viewHolder, position);
        } else {bindEmptyViewHolderToView(viewHolder, position);
        }
    }

    /**
     * getItemViewType gives EMPTY_TYPE only when mObject is null, and in that case the row shows
     * the network-failure text and image and hides the placeholder.
     */
    private void bindEmptyViewHolderToView(RVViewHolder viewHolder, int position) {
        if (mObject == null) {
            viewHolder.setTextViewText(R.id.empty_tv, "网络链接失败");
            viewHolder.setImageViewRes(R.id.empty_iv, R.drawable.image_net_error);
            viewHolder.setViewVisible(R.id.placeholder_vi, View.GONE);
        } else {
            viewHolder.setTextViewText(R.id.empty_tv, "暂无数据");
        }
    }



    /**
     * Morning and night add rows share one layout, and any type not listed falls back to the empty
     * layout.
     */
    protected int inflaterResource(int viewType) {
        int resId = R.layout.item_pef_v2_addlayout;
        if (viewType == HEADER_TYPE) {
            resId = R.layout.item_pef_records_header_layout;
        } else if (viewType == NORMAL_TYPE) {
            resId = R.layout.item_pef_v2_layout;
        } else if (viewType == ADD_MORNING_TYPE) {
            resId = R.layout.item_pef_v2_addlayout;
        } else if(viewType == ADD_NIGHT_TYPE){
            resId = R.layout.item_pef_v2_addlayout;
        }else if(viewType == ADD_NEW_TYPE){
            resId = R.layout.item_pef_v2_jishilayout;
        }else if(viewType == ADD_TIP_TYPE){
            resId = R.layout.item_pef_v2_tiplayout;
        } else{
            resId = R.layout.empty_layout_v2;
        }
        return resId;
    }

    private void bindHeaderViewHolderToView(final RVViewHolder viewHolder, int position) {
        if (mObject != null) {
            ProgressbarArc currentPefProgressBar = (ProgressbarArc) viewHolder.getView(R.id.progress_bar_arc);
            currentPefProgressBar.setStrokeWidth(5);
            if(mObject.estimatePEF !=null){
                // The main arc's full scale is 80% of the estimated PEF, truncated to an int; an
                // estimate of 400 gives a max of 320.
                currentPefProgressBar.setMax((int)(mObject.estimatePEF*0.8));
                currentPefProgressBar.setOverShoot(true);
            }

            // While the arc animates, the number beside it follows the current value as a whole
            // number.
            currentPefProgressBar.setValueChanged(new ProgressbarArc.ValueChanged() {
                @Override
                public void onValueChangedListener(float newValue) {
                    viewHolder.setTextViewText(R.id.pef_value_tv, String.valueOf((int) newValue));
                }
            });
            if (mObject.normalRange != null) {
                viewHolder.setTextViewText(R.id.range_tv, String.format(Locale.getDefault(), "正常范围:%d以上", mObject.normalRange));
            }
            // The alarm threshold for daily variation is 13% by default and 10% for users aged ten
            // or more. An age string that does not parse throws into the catch and leaves 13.
            String age = SettingUtil.getUserAge()+"";
            int minPercent = 13;
            try {
                if (!TextUtils.isEmpty(age)&&Integer.valueOf(age)>=10) {
                    minPercent=10;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewHolder.setTextViewText(R.id.change_rate_range_tv, String.format(Locale.getDefault(), "正常范围:%d%%以下",  minPercent));
            viewHolder.setTextViewText(R.id.estimate_value_tv, mObject.estimatePEF==null?"暂无数据":mObject.estimatePEF +"");
            int changeRate = 0;
            int valueColorRes = GREEN_COLOR;
            if (mObject.pefDailyVariationRate != null) {
                // The rate arrives as a fraction and is truncated to whole percent: 0.125 becomes
                // 12, which turns red for a user aged ten or more (12 >= 10) and stays green
                // otherwise (12 < 13).
                changeRate = (int) (100 * mObject.pefDailyVariationRate);
                if(changeRate >= minPercent){
                    valueColorRes = UN_CONTROL_COLOR;
                }else{
                    valueColorRes=GREEN_COLOR;
                }
                viewHolder.setTextViewText(R.id.change_rate_tv, String.format(Locale.getDefault(), "%d",changeRate));

            }else{
                viewHolder.setTextViewText(R.id.change_rate_tv, "暂无数据");
            }

            // The rate arc is scaled out of 100 because changeRate is a whole percentage.
            ProgressbarArc rateProgressBar = (ProgressbarArc) viewHolder.getView(R.id.rate_progress_bar_arc);
            rateProgressBar.setStrokeWidth(5);
            rateProgressBar.setMax(100);
            rateProgressBar.setOverShoot(true);

            // During the animation this listener rewrites the rate text with the arc's current
            // value.
            rateProgressBar.setValueChanged(new ProgressbarArc.ValueChanged() {
                @Override
                public void onValueChangedListener(float newValue) {
                    viewHolder.setTextViewText(R.id.change_rate_tv, String.valueOf((int) newValue));
                }
            });

            rateProgressBar.resetBarColor(valueColorRes);

            // Animates the rate arc to the percentage; with no rate, changeRate stays 0 and the
            // arc animates to 0.
            rateProgressBar.setValue(changeRate, true);
            viewHolder.setTextViewText(R.id.tips_tv, mObject.tip);
            boolean isHasPefValue=false;
            // Without a best PEF, the unit label is hidden so only the placeholder text shows.
            isHasPefValue =mObject.bestPEF != null;
            viewHolder.setTextViewText(R.id.best_value_tv, isHasPefValue?(mObject.bestPEF+""):"暂无数据");
            viewHolder.setViewVisible(R.id.best_pef_unit_tv, isHasPefValue ? View.VISIBLE: View.GONE);
            int targetColor =getLatestValueControlStatusColor();
            if(targetColor!=0){
            }
            // The latest reading drives the main arc; with none, it animates to 0.
            if (mObject.lastData != null) {
                currentPefProgressBar.setValue(mObject.lastData, true);
            }else{
                currentPefProgressBar.setValue(0, true);
            }
            // Tapping the agreement view opens a dialog for new height and weight values. The
            // current values appear only as hints, so both fields must be typed in.
            viewHolder.setOnClickListener(R.id.agreement, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final RequestParams rp = new RequestParams();
                    final ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_initpef, null);
                    final EditText heightET = (EditText) viewGroup.findViewById(R.id.edit_text1);
                    final EditText during_et = (EditText) viewGroup.findViewById(R.id.edit_text2);
                    heightET.setHint("当前身高：" + SettingUtil.getUserHeight() + " cm");
                    during_et.setHint("当前体重：" + SettingUtil.getUserWidth() + " kg");
                    AlertDialog.Builder builder = null;
                    // The Builder constructor that takes a theme exists only from API 11, hence
                    // the version check.
                    if (Build.VERSION.SDK_INT > 10) {
                        builder = new AlertDialog.Builder(mContext, R.style.transparentDialog);
                    } else {
                        builder = new AlertDialog.Builder(mContext);
                    }
                    final AlertDialog.Builder finalBuilder = builder;
                    finalBuilder.setView(viewGroup).setTitle("请更新身高和体重数据").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            // A typed 'cm' suffix is stripped before parsing. An unparsable height
                            // shows a message and returns before any request is built.
                            String heightStr = heightET.getText().toString().replace("cm", "").trim();
                            int targetHeight;
                            try {
                                targetHeight =Integer.parseInt(heightStr);
                            } catch (NumberFormatException e) {
                                ((EBBaseActivity)mContext).showMessage("请输入正确身高格式");
                                return;
                            }
                            // Weight parsing follows the same rule, with 'kg' stripped, and any
                            // parse failure stops the update.
                            String duringStr = during_et.getText().toString().replace("kg", "").trim();
                            int duringInt;
                            try {
                                duringInt = Integer.parseInt(duringStr);
                            } catch (Exception e) {
                                ((EBBaseActivity)mContext).showMessage("请输入正确体重格式");
                                return;
                            }
                            RequestParams rp = new RequestParams();
                            // The recovery plan id is sent only when the application holds a
                            // non-empty one; height and weight are always sent as integers.
                            String planStreamForm = EBApplication.getInstance().recoveryPlanStreamFormId;
                            if (!TextUtils.isEmpty(planStreamForm))
                                rp.addRequestParameter("recoveryPlanStreamFormId", planStreamForm);
                            rp.addRequestParameter("height", targetHeight+"");
                            rp.addRequestParameter("weight", duringInt+"");
                            ((EBBaseActivity)mContext).showProgressDialog("正在更新");
                            // The progress dialog opened above is closed on both success and
                            // failure.
                            ReqManager.getInstance(mContext).sendRequest(ReqEnum.USERINFOMODIFY, new ReqCallBack<ModifyUserInfoPropertyDTO>() {

                                @Override
                                public void onReqSuccess(ModifyUserInfoPropertyDTO result, String msg) {
                                    // On success, the host screen reloads only when it is a
                                    // PefActivityNew; any other host just closes the dialogs.
                                    if(mContext instanceof PefActivityNew){
                                        ((PefActivityNew)mContext).refresh(true);
                                    }
                                    ((EBBaseActivity)mContext).dismissProgressDialog();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onReqFailed(String errorMsg) {
                                    ((EBBaseActivity)mContext).dismissProgressDialog();
                                }
                            }, rp);
                        }
                    }).setNegativeButton("取消", null).show();

                }
            });
        }

    }

    /**
     * Maps the control level of the first listed reading to a header color. With no response or an
     * empty list it returns GREEN_COLOR, and a reading with an empty level returns 0.
     */
    private int getLatestValueControlStatusColor() {
        int targetColor = GREEN_COLOR;
        DailyPefRecordResponseBean.ValueBean valueBean = null;
        if(mObject!=null){
            if(mObject.value!=null&&mObject.value.size()>0){
                // After setObject, index 0 is the first reading that is neither a morning nor a
                // night reading.
                valueBean = mObject.value.get(0);
            }
        }
        if(valueBean!=null) {
            int targetStatusCode =0;
            if(!TextUtils.isEmpty(valueBean.level)) {
                // The level text first becomes a code: uncontrolled 1, fully controlled 0, partly
                // controlled 2, anything else -1. The code then picks the color, and -1 falls back
                // to green.
                switch (valueBean.level) {
                    case "未控制":
                        targetStatusCode=1;
                        break;
                    case "完全控制":
                        targetStatusCode=0;
                        break;
                    case "部分控制":
                        targetStatusCode=2;
                        break;
                    default:
                        targetStatusCode=-1;
                        break;
                }
                switch (targetStatusCode){
                    case 0:
                        targetColor=GREEN_COLOR;
                        break;
                    case 1:
                        targetColor=UN_CONTROL_COLOR;
                        break;
                    case 2:
                        targetColor=PART_CONTROL_COLOR;
                        break;
                    default:
                        targetColor=GREEN_COLOR;
                        break;
                }
            }else{
                targetColor=0;
            }
        }
        return targetColor;
    }

    /**
     * Labels the empty morning slot with when to measure; a tap opens the entry screen for type 1
     * at any hour.
     */
    private void bindAddMorningViewHolderToView(RVViewHolder viewHolder, int position) {
        viewHolder.setTextViewText(R.id.line_tv, "早上");
        viewHolder.setTextViewText(R.id.pef_title_tv, "用药期：早上用药前记录\n停药期：早上7:00-8:00之间记录");
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPefRecordActivity(1);
            }
        });
    }

    private void bindAddNightViewHolderToView(RVViewHolder viewHolder, int position) {
        viewHolder.setTextViewText(R.id.line_tv, "晚上");
        viewHolder.setTextViewText(R.id.pef_title_tv, "用药期：晚上用药前记录\n停药期：固定时间点（建议19:00）记录");
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar c = Calendar.getInstance();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                // Night entry is refused from 05:00 up to 16:59 with a prompt pointing to the
                // add-new row; for example, 16:30 is blocked while 17:00 and 04:30 open the form.
                // If the context is not an EBBaseActivity, a blocked tap does nothing.
                if(hour>=5&&hour<17){
                    if(mContext instanceof EBBaseActivity){
                        ((EBBaseActivity)mContext).showDialog("现在还没到晚上，不能记录晚上的PEF值哦，如果您要记录的话，请点击下面的添加");
                    }
                }else {
                    addPefRecordActivity(2);
                }
            }
        });
    }

    /**
     * The immediate-measure row stays after the listed readings, so type 3 readings can be added
     * any number of times.
     */
    private void bindAddNewViewHolderToView(RVViewHolder viewHolder, int position) {
        viewHolder.setTextViewText(R.id.line_tv, "即时");
        viewHolder.setTextViewText(R.id.pef_title_tv, "当你感觉轻度不适时，可测量记录PEF\n值，得到病情评估");
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPefRecordActivity(3);
            }
        });
    }

    /**
     * Builds the command for a new reading of the given type (1 morning, 2 night, 3 immediate),
     * stamped with the current clock time such as '07:45', and opens the entry screen in mode 1
     * with the host intent. mIntentClass must be non-null, as it is read before any check.
     */
    private void addPefRecordActivity(int type) {
        CreateOrModifyPEFCommand command = new CreateOrModifyPEFCommand();
        command.asthmaPlanDailyDataId = mIntentClass.getString("STRING0");
        if(mIntentClass!=null){
            command.recoveryPlanStreamFormId=mIntentClass.getString(IndexConsultAdapter.recoveryPlanStreamFormId);
        }
        command.date = DateUtil.dateToString(Calendar.getInstance().getTime(),"HH:mm");
        PefModifyOrAddActivity.startActivity(mContext,1,command,type,mIntentClass.getIntent());
    }

    /**
     * The tip row opens the PEF explanation page in a web view when its ripple area is tapped.
     */
    private void bindAddTipViewHolderToView(RVViewHolder viewHolder, int position) {
        viewHolder.setOnClickListener(R.id.ripple_rrl, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HTML5WebViewVideoActivity.startActivity(mContext, "http://data.health-app.example/page/share/healthplan/asthma/pef/pef_desc.html");
            }
        });
    }

    /**
     * Positions 1 and 2 are NORMAL only when the matching field is set. Later positions skip the
     * three fixed leading rows, so position 3 is list index 0.
     */
    private void bindNormalViewHolderToView(RVViewHolder viewHolder, int position) {
        if(position==1){
            bindData(viewHolder,morningBean);
        }else if(position==2){
            bindData(viewHolder,nightBean);
        }else {
            bindData(viewHolder, mObject.value.get(position - 3));
        }
    }

    /**
     * Fills a reading row with the level as status text, the date as title and the estimate in
     * L/min, plus a colored ball drawable chosen from the level. The delete icon gets a listener
     * only for measure types 1 to 3, and each listener deletes this reading.
     */
    private void bindData(RVViewHolder viewHolder,final DailyPefRecordResponseBean.ValueBean valueBean) {
        int targetColor = getTargetColor(valueBean.level);
        viewHolder.setTextViewText(R.id.pef_status_tv, "评估结果：" + valueBean.level);
        viewHolder.setTextViewText(R.id.pef_title_tv, valueBean.date);
        viewHolder.setTextViewText(R.id.pef_value_tv, valueBean.estimatePEF+" L/min");
        if(valueBean.measureType==1){
            viewHolder.setTextViewText(R.id.line_tv, "早上");
            viewHolder.setOnClickListener(R.id.remove_searches, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteCommandPerform(valueBean);
                }
            });
        }else if(valueBean.measureType==2){
            viewHolder.setTextViewText(R.id.line_tv, "晚上");
            viewHolder.setOnClickListener(R.id.remove_searches, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteCommandPerform(valueBean);
                }
            });
        }else if(valueBean.measureType==3){
            viewHolder.setTextViewText(R.id.line_tv, "即时");
            viewHolder.setOnClickListener(R.id.remove_searches, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteCommandPerform(valueBean);
                }
            });
        }
        // The reading is stored as the edit icon's tag so the shared mOnClickListener can tell
        // which row was tapped.
        viewHolder.setTag(R.id.edit_iv, valueBean);
        viewHolder.setOnClickListener(R.id.edit_iv, mOnClickListener);
        viewHolder.getView(R.id.pef_title_image).setBackgroundResource(targetColor);
    }

    /**
     * Asks for confirmation first; Cancel only closes the dialog, and the local data changes only
     * after the server reports success.
     */
    private void deleteCommandPerform(final DailyPefRecordResponseBean.ValueBean valueBean) {
        ((EBBaseActivity) mContext).showDialog("您确定要删除该条PEF记录吗？", "提示", "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPefApi.doDeletePefRecord(valueBean.pefId, new RpcServiceMassCallbackAdapter<String>(mContext) {
                    @Override
                    public void success(String s) {
                        // A deleted morning or night reading only clears its field, so the row
                        // count stays the same and the slot turns back into an add row. Any other
                        // reading leaves the list, which lowers the count by one.
                        if(valueBean.measureType==1){
                            morningBean=null;
                            notifyDataSetChanged();
                        }else if(valueBean.measureType==2){
                            nightBean=null;
                            notifyDataSetChanged();
                        }else{
                            mObject.value.remove(valueBean);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void failed(String code, String errorMessage) {
                        super.failed(code, errorMessage);
                    }
                });
            }
        });
    }


    /**
     * Should be set before rows bind, because bindData reads the field at bind time.
     */
    public void setOnClickListener(View.OnClickListener l) {
        mOnClickListener = l;
    }

    @Override
    public int getItemViewType(int position) {
        // A null response gives EMPTY_TYPE at every position, though getItemCount then allows at
        // most one row.
        int type = EMPTY_TYPE;
        if (mObject == null) {
            type = EMPTY_TYPE;
        }
        else if (position == 0) {
            type = HEADER_TYPE;
        } else if(position==1){
            if(morningBean==null) {
                type = ADD_MORNING_TYPE;
            }else{
                type = NORMAL_TYPE;
            }
        }else if(position==2){
            if(nightBean==null){
                type = ADD_NIGHT_TYPE;
            }else{
                type = NORMAL_TYPE;
            }
        }else {
            // Trailing rows are counted from the end: with two listed readings the count is 7, so
            // positions 3 and 4 are readings, 5 is the add-new row and 6 is the tip row.
            int itemCount = getItemCount();
            if (position == itemCount - 2) {
                type = ADD_NEW_TYPE;
            } else if (position == itemCount - 1) {
                type = ADD_TIP_TYPE;
            }else {
                type = NORMAL_TYPE;
            }
        }
        return type;
    }

    @Override
    public int getItemCount() {
        // Three fixed leading rows plus the listed readings plus two trailing rows; an empty or
        // null list still gives 5. A null response gives one error row once setObject has been
        // called, and none before.
        int count =0;
        if(mObject==null){
            count = (isSetter?1:0);
        }else{
            count=3;
            if(mObject.value!=null) {
                count += mObject.value.size();
            }
            count+=2;
        }
        return count;
    }

    /**
     * Returns a drawable id, not a color: a red ball for uncontrolled, a yellow ball for partly
     * controlled, and a green ball for fully controlled, empty, null or unrecognised levels.
     */
    @DrawableRes int getTargetColor(String string) {
        int targetColor = R.drawable.bg_green_ball;
        if(!TextUtils.isEmpty(string)) {
            switch (string) {
                case "未控制":
                    targetColor = R.drawable.bg_red_ball;
                    break;
                case "完全控制":
                    break;
                case "部分控制":
                    targetColor = R.drawable.bg_yellow_ball;
                    break;
            }
        }
        return targetColor;
    }
}
