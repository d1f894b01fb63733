/*
 * Shows one fitness-test result per RecyclerView row, for either a child set of eight projects or
 * a student set of seven. Each row's record is read from a map keyed by a numeric project id. Row
 * 0 is always the height row, and every later row uses the general layout. onBindViewHolder maps
 * each position to a fixed project id, units, comparison words and the id of the following
 * project, then hands these to jointContent, which builds the comparison sentence and calls
 * setFitnessText to fill the holder. Taps on the next-project preview and on the close icon are
 * forwarded to an OnItemClick listener set through setOnItemClick.
 */
package com.obribex.child.ui.activity.imecanGrowUp;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.activities.VideoPlayActivity;
import com.obribex.child.R;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.child.ui.widget.growthrecord.DividingRule;
import com.obribex.commons.datacache.CacheFileUtils;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Map;

public class PhysicalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private OnItemClick mOnItemClick;
    /**
     * Records keyed by project id: 1001 is height, 1002 is weight, 1003 is BMI, and 2001 to 2009
     * are test items, as used in onBindViewHolder. If a key is missing, the row's views are not
     * written on that bind.
     */
    private Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> mMap;
    public static final int CATEGORY_CHILD = 1;
    public static final int CATEGORY_STUDENT = 2;
    /**
     * Chooses the row count, the image list and the branch in onBindViewHolder; any value other
     * than CATEGORY_CHILD is bound through the student branch.
     */
    private int mCurrentCategory = 0;
    /**
     * Only its length is read, by getItemCount, so its eight entries set the child row count; the
     * labels shown come from the strings passed in onBindViewHolder.
     */
    private String[] cildProjects = {"身高", "体重", "10米折返跑", "立定跳远", "网球掷远", "双脚连续跳", "坐位体前屈", "走平衡木"};
    private String[] studentProject = {"身高", "体重", "BMI", "50米跑", "坐位体前屈", "一分钟跳绳", "三四年级仰卧起坐"};
    /**
     * One drawable per non-height row, read as resImages[position - 1] because row 0 (height) has
     * no image: seven for children and six for students, one fewer than each row count. It is set
     * only for the two category constants.
     */
    private int resImages[];

    public PhysicalAdapter(Context mContext, int mCurrentCategory, Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> map) {
        this.mContext = mContext;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        this.mCurrentCategory = mCurrentCategory;
        // The map reference itself is stored and read again on each bind.
        this.mMap = map;
        if (this.mCurrentCategory == CATEGORY_STUDENT) {
            resImages = new int[]{R.drawable.record_weight, R.drawable.record_bmi, R.drawable.record_50m_run, R.drawable.record_sit_and_reach, R.drawable.record_rope_skipping, R.drawable.record_sit_up};
        } else if (this.mCurrentCategory == CATEGORY_CHILD) {
            resImages = new int[]{R.drawable.record_weight, R.drawable.record_10m_run, R.drawable.record_standing_leap, R.drawable.record_tennis, R.drawable.record_continuous, R.drawable.record_sit_and_reach, R.drawable.record_balance_beam};
        }
    }

    /**
     * type_other is also the default in onCreateViewHolder, so any type other than type_height
     * gets the general layout.
     */
    public final static int type_other = 1;
    public final static int type_height = 2;

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the height row in both categories; for example, position 3 returns
        // type_other.
        return position == 0 ? type_height : type_other;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case type_height:
                return new HeightViewHolder(this.mLayoutInflater.inflate(R.layout.item_dialog_fitness_height, parent, false));
            default:
                return new OtherViewHolder(this.mLayoutInflater.inflate(R.layout.item_dialog_fitness_other, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Recomputed from position with the same rule that chose the holder in onCreateViewHolder,
        // so the casts below match the holder's class.
        int type = getItemViewType(position);
        if (this.mCurrentCategory == CATEGORY_CHILD) {
            //儿童 8大项目 position 0,1,2,3,4,5,6,7
            if (type == type_height) {
                // Child height row; nextId 1002 makes its preview area show the weight record.
                jointContent(1001, "长高", "身高", "矮", "厘米", "cm", "身高", ((HeightViewHolder) holder), 1002);
            } else {
                // Each case passes, in order: the current id; the words for a rise, the compared
                // quantity and a fall; the unit used in the sentence and the unit shown after the
                // value; the name; the image; the video flag; the rule flag; and the next
                // project's id, unit and name. For example, position 2 (2001) previews 2002.
                switch (position) {
                    case 1://体重
                        jointContent(1002, "重", "体重", "轻", "千克", "kg", "体重", ((OtherViewHolder) holder), resImages[position - 1], false, true, 2001, "s", "10米折返跑");
                        break;
                    case 2://10米折返跑
                        jointContent(2001, "慢", "速度", "快", "秒", "s", "10米折返跑", ((OtherViewHolder) holder), resImages[position - 1], true, true, 2002, "cm", "立定跳远");
                        break;
                    case 3://立定跳远
                        jointContent(2002, "远", "距离", "近", "厘米", "cm", "立定跳远", ((OtherViewHolder) holder), resImages[position - 1], false, true, 2003, "m", "网球掷远");
                        break;
                    case 4://网球掷远
                        jointContent(2003, "远", "距离", "近", "米", "m", "网球掷远", ((OtherViewHolder) holder), resImages[position - 1], false, true, 2004, "s", "双脚连续跳");
                        break;
                    case 5://双脚连续跳
                        jointContent(2004, "慢", "速度", "快", "秒", "s", "双脚连续跳", ((OtherViewHolder) holder), resImages[position - 1], true, true, 2006, "cm", "坐位体前屈");
                        break;
                    case 6://坐位体前屈
                        jointContent(2006, "远", "距离", "近", "厘米", "cm", "坐位体前屈", ((OtherViewHolder) holder), resImages[position - 1], false, true, 2005, "s", "走平衡木");
                        break;
                    case 7://平衡木
                        // nextId 0 marks the last child row, which setFitnessText binds by hiding
                        // the preview and showing the description text.
                        jointContent(2005, "慢", "速度", "快", "秒", "s", "走平衡木", ((OtherViewHolder) holder), resImages[position - 1], false, true, 0, "", "");
                        break;
                }
            }
        } else {
            //学生 7大项目 position 0,1,2,3,4,5,6
            if (type == type_height) {
                // Student height row; it uses the same call as the child row, and its score is
                // then hidden.
                jointContent(1001, "长高", "身高", "矮", "厘米", "cm", "身高", ((HeightViewHolder) holder), 1002);
                ((HeightViewHolder) holder).tv_current_score.setVisibility(View.GONE);
            } else {
                ((OtherViewHolder) holder).tv_current_score.setVisibility(View.GONE);
                switch (position) {
                    case 1://体重
                        jointContent(1002, "重", "体重", "轻", "千克", "kg", "体重", ((OtherViewHolder) holder), resImages[position - 1], false, true, 1003, " ", "BMI");
                        break;
                    case 2://BMI
                        // BMI passes blank units and showRule false, so no rule is drawn for it.
                        jointContent(1003, "上升", "BMI", "下降", " ", " ", "BMI", ((OtherViewHolder) holder), resImages[position - 1], false, false, 2007, "s", "50米跑");
                        break;
                    case 3://50米跑
                        jointContent(2007, "慢", "速度", "快", "秒", "s", "50米跑", ((OtherViewHolder) holder), resImages[position - 1], false, true, 2006, "cm", "坐位体前屈");
                        break;
                    case 4://坐位体前屈
                        jointContent(2006, "远", "距离", "近", "厘米", "cm", "坐位体前屈", ((OtherViewHolder) holder), resImages[position - 1], false, true, 2008, "次", "一分钟跳绳");
                        break;
                    case 5://一分钟跳绳
                        // For 2008 and 2009, jointContent leaves out the peer-average comparison.
                        jointContent(2008, "多", "数量", "少", "次", "次", "一分钟跳绳", ((OtherViewHolder) holder), resImages[position - 1], false, false, 2009, "次", "仰卧起坐");
                        break;
                    case 6://仰卧起坐
                        // Last student row: nextId 0 hides the preview.
                        jointContent(2009, "多", "数量", "少", "次", "次", "仰卧起坐", ((OtherViewHolder) holder), resImages[position - 1], false, false, 0, "", "");
                        break;
                }
            }
        }
        // Listeners are set again on every bind, replacing those from the holder's previous
        // position, so a reused row reports its current position.
        if (holder instanceof OtherViewHolder) {
            setOnCloseClick(((OtherViewHolder) holder).iv_close);
            setOnNextClick(((OtherViewHolder) holder).project_root, position);
        } else if (holder instanceof HeightViewHolder) {
            setOnCloseClick(((HeightViewHolder) holder).iv_close);
            setOnNextClick(((HeightViewHolder) holder).project_root, position);
        }

    }

    /**
     * The listener field is read when the icon is tapped, not when this is called, so
     * setOnItemClick may come after rows are bound.
     */
    private void setOnCloseClick(ImageView iv_close) {
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClick != null) {
                    mOnItemClick.close();
                }
            }
        });
    }

    /**
     * position is captured at bind time, so tapping the next-project area reports the row this
     * holder was last bound for.
     */
    private void setOnNextClick(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClick != null) {
                    mOnItemClick.click(position);
                }
            }
        });
    }

    /**
     * Builds the comparison sentence for a non-height row and fills the holder. The sentence
     * starts with 比上次 and the change since the last record, then adds the gap to the peer average
     * except for ids 2008 and 2009. Numbers are shown as absolute values, and the rise or fall
     * word carries the sign: recordValueDiff "-1.5" with 重/轻 and 千克 gives 比上次轻 1.5 千克. Nothing is
     * bound when the map has no record for id.
     */
    private void jointContent(int id, String increase, String compare, String decrease, String unit, String scoreUnit, String projectName, OtherViewHolder holder, final int res_img, boolean isVideo, boolean showRule, final int nextId, String nextUnit, String nextProjectName) {
        final GrowthRecordDetailBean.GrowthRecordItem item = mMap.get(id);
        if (item != null) {
            StringBuilder sb_title = new StringBuilder();
            sb_title.append("比上次");

            // An empty diff shows "--" after the rise word instead of a number.
            if (TextUtils.isEmpty(item.recordValueDiff)) {
                sb_title.append(increase + " -- " + unit);
            } else {
                // A non-numeric diff string makes Float.parseFloat throw NumberFormatException,
                // which is not caught here.
                Float valueDiff = Float.parseFloat(item.recordValueDiff);
                String valueDiffStr = "";
                // Whole numbers drop the decimal: "3.0" parses to 3.0, 3.0 % 1 is 0, so "3" is
                // shown; "2.5" stays "2.5".
                if (valueDiff % 1 == 0) {
                    valueDiffStr += (int) Math.abs(valueDiff);
                } else {
                    valueDiffStr += Math.abs(valueDiff);
                }

                if (valueDiff > 0) {
                    sb_title.append(increase + " " + valueDiffStr + " " + unit);
                } else if (valueDiff == 0.0) {
                    sb_title.append("没有变化");
                } else {
                    sb_title.append(decrease + " " + valueDiffStr + " " + unit);
                }
            }

            if (!(id == 2008 || id == 2009)) {
                if (TextUtils.isEmpty(item.recordValueAvgDiff)) {
                    sb_title.append("、比同龄人平均" + increase + " -- " + unit);
                } else {
                    Float valueAvgDiff = Float.parseFloat(item.recordValueAvgDiff);
                    String valueAvgDiffStr = "";
                    if (valueAvgDiff % 1 == 0) {
                        valueAvgDiffStr += (int) Math.abs(valueAvgDiff);
                    } else {
                        valueAvgDiffStr += Math.abs(valueAvgDiff);
                    }

                    if (valueAvgDiff > 0) {
                        sb_title.append("、比同龄人平均" + increase + " " + valueAvgDiffStr + " " + unit);
                    } else if (valueAvgDiff == 0.0) {
                        // A zero gap names the compared quantity instead of giving a number.
                        sb_title.append("、与同龄人平均" + compare + "一致");
                    } else {
                        sb_title.append("、比同龄人平均" + decrease + " " + valueAvgDiffStr + " " + unit);
                    }
                }
            }


            // scoreUnit is shown after the value and unit is used in the sentence; BMI passes
            // blanks for both.
            setFitnessText(holder, scoreUnit, item.getRecordValue(), projectName, sb_title.toString(), id, showRule, item.getScore(), nextId, nextUnit, nextProjectName);
            // The image is set from res_img on every bind, whether or not a video exists.
            ImagePipelineConfigFactory.disDefaultPlayAvatar(holder.imageview, res_img);

            // Only rows flagged as video that also hold a non-empty videoUrl get the play icon and
            // a click that opens VideoPlayActivity with the video cache root.
            if (isVideo) {
                if (!TextUtils.isEmpty(item.videoUrl)) {
                    holder.sdf_play_icon.setVisibility(View.VISIBLE);
                    holder.rl_media_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VideoPlayActivity.startActivity(mContext, item.videoUrl, CacheFileUtils.getVideoCacheRootPath(), true);
                        }
                    });
                } else {
                    holder.sdf_play_icon.setVisibility(View.GONE);
                    // The listener is cleared because holders are reused; otherwise a row could
                    // keep the video click of a row bound into it earlier.
                    holder.rl_media_layout.setOnClickListener(null);
                }
            } else {
                holder.sdf_play_icon.setVisibility(View.GONE);
                holder.rl_media_layout.setOnClickListener(null);
            }
        }
    }

    //除身高外其他指标的view内容赋值
    private void setFitnessText(OtherViewHolder holder, String scoreUnit, String recordValue, String projectName,
                                String compareContent, int id, boolean showRule, String score, int nextId, String nextUnit, String nextProjectName) {

        // Fills the non-height row: the value with its unit, the sentence from jointContent, the
        // rule, the current score, and either the next project's preview or the closing
        // description.
        holder.tv_current_project.setText(projectName);

        // Stays null when there is no value, so the rule below selects 0.
        Float currentRecordValue = null;
        if (TextUtils.isEmpty(recordValue)) {
            holder.tv_value.setText("--");
        } else {
            currentRecordValue = Float.parseFloat(recordValue);
            if (currentRecordValue % 1 == 0) {
                // Whole values drop ".0": "45.0" with kg shows "45  kg", with two spaces between
                // number and unit.
                holder.tv_value.setText((int) (float) currentRecordValue + "  " + scoreUnit);
            } else {
                holder.tv_value.setText(currentRecordValue + "  " + scoreUnit);
            }

        }


        holder.tv_compare_desc.setText(compareContent);

        // The rule for 2008, 2009 and 2002 has a step of 1 and a whole-number selected value. The
        // others use a step of 0.1 and cut the value to one decimal: 8.37 becomes (int) 83.7 = 83,
        // then 8.3.
        if (showRule) {
            holder.dividingRule.setVisibility(View.VISIBLE);
            if (id == 2008 || id == 2009 || id == 2002) {
                //1个数是1
                holder.dividingRule.setScaleValueAndSelectedValue(1.0f, currentRecordValue == null ? 0 : (int) (float) currentRecordValue, 40f, 20f);
            } else {
                //刻度精确到0.1，选中值截断到一位小数
                holder.dividingRule.setScaleValueAndSelectedValue(0.1f, currentRecordValue == null ? 0 : ((int) (currentRecordValue * 10)) / 10f, 4f, 2f);
            }
        } else {
            holder.dividingRule.setVisibility(View.GONE);
        }


        // nextId 0 marks the last row, so the preview and its separator are hidden and the
        // description text is shown instead.
        if (nextId == 0) {
            holder.project_root.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
            holder.tv_desc.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(score)) {
                holder.tv_current_score.setText("--");
            } else {
                // A numeric zero such as "0.0" shows as 0分 rather than 0.0分; a non-numeric score
                // makes Float.valueOf throw NumberFormatException.
                if (Float.valueOf(score) == 0) {
                    holder.tv_current_score.setText("0分");
                } else {
                    holder.tv_current_score.setText(score + "分");
                }
            }
        } else {
            holder.project_root.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.tv_desc.setVisibility(View.GONE);
            if (TextUtils.isEmpty(score)) {
                holder.tv_current_score.setText("--");
            } else {
                if (Float.valueOf(score) == 0) {
                    holder.tv_current_score.setText("0分");
                } else {
                    holder.tv_current_score.setText(score + "分");
                }
            }

            // The preview reads the next project's own record; if it is missing, tv_score is not
            // written here and keeps its current text.
            final GrowthRecordDetailBean.GrowthRecordItem item2 = mMap.get(nextId);

            // The next project's name is set even when its record is missing.
            holder.tv_project.setText(nextProjectName);

            if (item2 != null) {
                if (!TextUtils.isEmpty(item2.getRecordValue())) {
                    Float t = Float.parseFloat(item2.getRecordValue());
                    if (t % 1 == 0) {
                        // Uses the same whole-number trimming as the current value, followed by
                        // nextUnit.
                        holder.tv_score.setText((int) (float) t + "  " + nextUnit);
                    } else {
                        holder.tv_score.setText(t + "  " + nextUnit);
                    }
                } else {
                    holder.tv_score.setText("--");
                }
            }
        }

    }


    //身高项目的view内容赋值
    private void jointContent(int id, String increase, String compare, String decrease, String unit, String score_unit, String projectName, HeightViewHolder holder, int nextId) {
        // Height diffs are multiplied by 100 before display, so a recordValueDiff of "0.05" gives
        // 比上次长高 5 厘米.
        GrowthRecordDetailBean.GrowthRecordItem item = mMap.get(id);
        if (item != null) {
            StringBuilder sb_title = new StringBuilder();
            sb_title.append("比上次");

            if (TextUtils.isEmpty(item.recordValueDiff)) {
                sb_title.append(increase + " -- " + unit);
            } else {
                Float t = Float.parseFloat(item.recordValueDiff);
                if (t > 0) {
                    // The scaled change is truncated to an int; for example, 0.037 becomes 3.
                    sb_title.append(increase + " " + (int) (t * 100) + " " + unit);
                } else if (t == 0.0) {
                    sb_title.append("没有变化");
                } else {
                    sb_title.append(decrease + " " + Math.abs((int) (t * 100)) + " " + unit);
                }
            }

            if (TextUtils.isEmpty(item.recordValueAvgDiff)) {
                sb_title.append("、比同龄人平均" + increase + " -- " + unit);
            } else {
                Float t = Float.parseFloat(item.recordValueAvgDiff);
                if (t > 0) {
                    // Unlike the change since last time, the scaled peer-average gap keeps its
                    // float form in the text.
                    sb_title.append("、比同龄人平均" + increase + " " + t * 100 + " " + unit);
                } else if (t == 0.0) {
                    sb_title.append("、与同龄人平均" + compare + "一致");
                } else {
                    sb_title.append("、比同龄人平均" + decrease + " " + Math.abs(t * 100) + " " + unit);
                }
            }

            setFitnessText(projectName, item.getRecordValue(), score_unit, sb_title.toString(), item.getScore(), nextId, holder);
        }
    }

    /**
     * Fills the height row. Unlike the general rows, it always shows the rule, always labels the
     * preview 体重, and does not hide the preview when nextId is 0.
     */
    private void setFitnessText(String projectName, String recordValue, String scoreUnit, String compareContent, String score, int nextId, HeightViewHolder holder) {

        holder.tv_current_project.setText(projectName);
        Float currentRecordValue = null;
        if (TextUtils.isEmpty(recordValue)) {
            holder.tv_value.setText("--");
        } else {
            currentRecordValue = Float.parseFloat(recordValue);
            // The value is scaled by 100 and truncated, so "1.256" shows "125  cm".
            holder.tv_value.setText((int) ((float) currentRecordValue * 100) + "  cm");
        }

        holder.tv_compare_desc.setText(compareContent);

        //1个数是1
        holder.dividingRule.setScaleValueAndSelectedValue(1.0f, currentRecordValue == null ? 0 : (int) (currentRecordValue * 100), 50f, 11f);

        // A numeric zero shows 0分; any other score keeps its string, with a space before 分.
        if (TextUtils.isEmpty(score)) {
            holder.tv_current_score.setText("--");
        } else {
            if (Float.valueOf(score) == 0) {
                holder.tv_current_score.setText("0分");
            } else {
                holder.tv_current_score.setText(score + " 分");
            }
        }
        //体重项目
        holder.tv_project.setText("体重");

        // With nextId 0, or with no record for it, tv_score is not written here.
        if (nextId != 0) {
            final GrowthRecordDetailBean.GrowthRecordItem item = mMap.get(nextId);
            if (item != null) {
                if (!TextUtils.isEmpty(item.getRecordValue())) {
                    Float t = Float.parseFloat(item.getRecordValue());
                    // Weight is shown in kg, with the same whole-number trimming as the other
                    // rows.
                    if (t % 1 == 0) {
                        holder.tv_score.setText((int) (float) t + "  kg");
                    } else {
                        holder.tv_score.setText(t + "  kg");
                    }
                } else {
                    holder.tv_score.setText("--");
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // The row count is the length of the category's project list: 8 for children, 7 otherwise.
        return mCurrentCategory == CATEGORY_CHILD ? cildProjects.length : studentProject.length;
    }


    class OtherViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_current_project)
        TextView tv_current_project;
        @BindView(R.id.tv_value)
        TextView tv_value;
        @BindView(R.id.iv_close)
        ImageView iv_close;
        @BindView(R.id.tv_current_score)
        TextView tv_current_score;
        @BindView(R.id.tv_compare_desc)
        TextView tv_compare_desc;
        @BindView(R.id.rl_media_layout)
        RelativeLayout rl_media_layout;
        @BindView(R.id.imageview)
        SimpleDraweeView imageview;
        @BindView(R.id.sdf_play_icon)
        SimpleDraweeView sdf_play_icon;

        @BindView(R.id.dividingRule)
        DividingRule dividingRule;

        @BindView(R.id.project_root)
        RelativeLayout project_root;
        @BindView(R.id.tv_project)
        TextView tv_project;
        @BindView(R.id.tv_score)
        TextView tv_score;

        @BindView(R.id.tv_desc)
        TextView tv_desc;

        @BindView(R.id.view_line)
        View view_line;

        public OtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Height row holder, bound the same way; it has no media views, description or separator.
     */
    class HeightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_current_project)
        TextView tv_current_project;
        @BindView(R.id.tv_value)
        TextView tv_value;
        @BindView(R.id.iv_close)
        ImageView iv_close;
        @BindView(R.id.tv_current_score)
        TextView tv_current_score;
        @BindView(R.id.tv_compare_desc)
        TextView tv_compare_desc;
        @BindView(R.id.dividingRule)
        DividingRule dividingRule;
        @BindView(R.id.tv_project)
        TextView tv_project;
        @BindView(R.id.tv_score)
        TextView tv_score;
        @BindView(R.id.project_root)
        RelativeLayout project_root;

        public HeightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * May be set or replaced at any time; clicks read it when they happen and do nothing while it
     * is null.
     */
    public void setOnItemClick(OnItemClick listener) {
        mOnItemClick = listener;
    }

    /**
     * click receives the position of the row whose next-project area was tapped; close is sent for
     * the close icon on any row.
     */
    public interface OnItemClick {
        void click(int position);

        void close();
    }
}
