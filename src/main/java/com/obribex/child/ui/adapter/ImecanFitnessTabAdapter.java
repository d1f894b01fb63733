/*
 * Shows one growth record as a RecyclerView list of three rows: row 0 is a header with the
 * person's details, row 1 is a table of measured values and scores whose layout depends on the
 * category passed in, and row 2 holds the pictures and the assessments. Because getItemViewType
 * returns the position and getItemCount returns 3, each position maps to exactly one view type and
 * one holder class. onBindViewHolder reads everything from the single GrowthRecordDetailBean given
 * to the constructor. It walks that bean's item list and routes each item by its numeric type to
 * setTextScore, setTextAna or the picture code.
 */
package com.obribex.child.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.child.R;
import com.obribex.child.ui.activity.EBImgsViewActivity;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.commons.imagepipeline.ImagePipelineConfigFactory;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

/**
 * Uses the raw RecyclerView.Adapter type, so onBindViewHolder must cast holder to the class that
 * onCreateViewHolder created for the same view type; if the two methods disagree, the cast throws
 * ClassCastException.
 */
public class ImecanFitnessTabAdapter extends RecyclerView.Adapter {
    /**
     * View-type constants double as positions, because getItemViewType returns the position
     * unchanged: 0 is the header, 1 the scores and 2 (TYPE_FOUR) the assessments.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SECOND = 1;
    /**
     * Category values passed by callers: CATEGORY_CHILD selects the child score layout and hides
     * the jump_dais_jump row, and CATEGORY_STUDENT enables the student score binding.
     */
    public static final int CATEGORY_CHILD = 1;
    public static final int CATEGORY_STUDENT = 2;
    private static final int TYPE_FOUR = 2;
    private static final int TYPE_FIVE = 3;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Fixed at construction. Any value other than CATEGORY_CHILD creates a SecondViewHolder, but
     * only CATEGORY_STUDENT fills it, so any other value leaves that row as inflated.
     */
    private int mCurrentCategory;
    /**
     * Source of all row content; it must be non-null before the first bind, since every branch
     * dereferences it.
     */
    private GrowthRecordDetailBean mGrowthRecordDetailBean;


    /**
     * The context is also used to start the image viewer and, when it is an Activity, to set the
     * transition; the inflater is taken from it once here.
     */
    public ImecanFitnessTabAdapter(Context context, int currentCategory, GrowthRecordDetailBean growthRecordDetailBean) {
        this.mContext = context;
        this.mCurrentCategory = currentCategory;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mGrowthRecordDetailBean = growthRecordDetailBean;

    }

    /**
     * Chooses the layout by view type, which equals the position: 0 gives the header, 1 gives the
     * child or student score layout depending on mCurrentCategory, and any other value gives the
     * assessment layout. Each layout is inflated with attachToRoot false, so RecyclerView attaches
     * it itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(mLayoutInflater.inflate(R.layout.item_imecan_fitness_header, parent, false));
        } else if (viewType == TYPE_SECOND) {
            if (mCurrentCategory == CATEGORY_CHILD) {
                return new SecondViewHolderChild(mLayoutInflater.inflate(R.layout.item_imecan_fitness_second_child, parent, false));
            } else {
                return new SecondViewHolder(mLayoutInflater.inflate(R.layout.item_imecan_fitness_second, parent, false));
            }
        } else {
            return new FourViewHolder(mLayoutInflater.inflate(R.layout.item_imecan_fitness_four, parent, false));
        }
    }

    /**
     * Binds in separate, non-exclusive if blocks keyed on view type and category, and each block
     * casts holder to the class onCreateViewHolder produced for that case. Every bind reads
     * mGrowthRecordDetailBean afresh; no data is kept per position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int curType = getItemViewType(position);
        // For the child category the jump_dais_jump wrapper is hidden first; the item with code
        // 3012 is still written into its views in the assessment block below, and they stay
        // hidden.
        if (mCurrentCategory == CATEGORY_CHILD && curType == TYPE_FOUR) {
            FourViewHolder fourViewHolder = (FourViewHolder) holder;
            fourViewHolder.ll_jump_dais_jump.setVisibility(View.GONE);
        }

        // Each header line is built by setHeaderText as label plus value, so an empty value still
        // shows the label alone.
        if (curType == TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            setHeaderText("姓名：", mGrowthRecordDetailBean.getRealName(), headerViewHolder.name);
            setHeaderText("出生日期：", mGrowthRecordDetailBean.getBirthDate(), headerViewHolder.birthday);
            setHeaderText("性别：", mGrowthRecordDetailBean.getSex(), headerViewHolder.sex);
            // Whole ages drop the decimal part: an age of 6.0 passes the % 1 test and shows as 6
            // before the suffix, while 6.5 keeps its fraction.
            if (mGrowthRecordDetailBean.getAge() % 1 == 0) {
                setHeaderText("年        龄：", (int) mGrowthRecordDetailBean.getAge() + "周岁", headerViewHolder.age);
            } else {
                setHeaderText("年        龄：", mGrowthRecordDetailBean.getAge() + "周岁", headerViewHolder.age);
            }
            setHeaderText("教练：", mGrowthRecordDetailBean.getCoach(), headerViewHolder.coach);
            setHeaderText("记录时间：", mGrowthRecordDetailBean.getRecordTime(), headerViewHolder.record_time);
        }

        // Child scores go through setTextScore with isChild true, so only scores of 1 or less are
        // coloured as warnings.
        if (mCurrentCategory == CATEGORY_CHILD && curType == TYPE_SECOND) {
            SecondViewHolderChild secondViewHolderChild = (SecondViewHolderChild) holder;
            ArrayList<GrowthRecordDetailBean.GrowthRecordItem> growthRecordItemList = mGrowthRecordDetailBean.getGrowthRecordItemList();
            if (growthRecordItemList != null && growthRecordItemList.size() > 0) {
                // Items are matched by type code and written to their pair of views. Unknown codes
                // are ignored, and a repeated code overwrites the earlier item's text. Views for
                // codes absent from the list keep the text that the layout or an earlier bind left
                // in them.
                for (GrowthRecordDetailBean.GrowthRecordItem growthRecordItem : growthRecordItemList) {
                    if (growthRecordItem.type == 1001) {//身高
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolderChild.height, secondViewHolderChild.height_score, true);
                    } else if (growthRecordItem.type == 1002) {//体重
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolderChild.weight, secondViewHolderChild.weight_score, true);
                    } else if (growthRecordItem.type == 2001) {//往返跑
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolderChild.shuttle_run, secondViewHolderChild.shuttle_run_score, true);
                    } else if (growthRecordItem.type == 2002) {//立定跳远
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolderChild.standing_leap, secondViewHolderChild.standing_leap_score, true);
                    } else if (growthRecordItem.type == 2003) {//网球掷远
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolderChild.thorw_tennis, secondViewHolderChild.throw_tennis_score, true);
                    } else if (growthRecordItem.type == 2004) {//连续跳
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolderChild.continuous, secondViewHolderChild.continuous_score, true);
                    } else if (growthRecordItem.type == 2006) {//坐位体前屈
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolderChild.sit_and_reach, secondViewHolderChild.sit_and_reach_score, true);
                    } else if (growthRecordItem.type == 2005) {//平衡木
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolderChild.balance_beam, secondViewHolderChild.balance_beam_score, true);
                    }
                }
            }
            // An empty total counts as 0; a non-numeric string makes Float.parseFloat throw
            // NumberFormatException.
            float totalScore = TextUtils.isEmpty(mGrowthRecordDetailBean.getTotalScore()) ? 0 : Float.parseFloat(mGrowthRecordDetailBean.getTotalScore());
            // The raw string is shown rather than the parsed float, so a total such as "85.50"
            // appears as written; a total of 0 or below shows '-'.
            if (totalScore > 0) {
                secondViewHolderChild.score.setText(mGrowthRecordDetailBean.getTotalScore() + "");
            } else {
                secondViewHolderChild.score.setText("-");
            }
            // Totals under 20, including the 0 used for a missing total, turn the score and rank
            // views warning_color; otherwise their colours are not touched here.
            if (totalScore < 20) {
                secondViewHolderChild.score.setTextColor(mContext.getResources().getColor(R.color.warning_color));
                secondViewHolderChild.level.setTextColor(mContext.getResources().getColor(R.color.warning_color));
            }
            if (!TextUtils.isEmpty(mGrowthRecordDetailBean.getRank())) {
                secondViewHolderChild.level.setText(mGrowthRecordDetailBean.getRank());
            } else {
                secondViewHolderChild.level.setText("-");
            }

        } else if (mCurrentCategory == CATEGORY_STUDENT && curType == TYPE_SECOND) {
            // Reached only for CATEGORY_STUDENT; the grade heading and the sit-ups line depend on
            // getGrade().
            SecondViewHolder secondViewHolder = (SecondViewHolder) holder;
            // Grades 1 and 2 take the else branch, which hides the three sit-ups views and sets
            // that heading. Any other grade value gets the first heading and leaves the sit-ups
            // views as they are.
            if (mGrowthRecordDetailBean.getGrade() != 1 && mGrowthRecordDetailBean.getGrade() != 2) {
                secondViewHolder.tv_grade.setText("国家学生体质健康标准（3-4年级）");
            } else {
                // grades 1-2 have no sit-ups item
                secondViewHolder.tv_sit_ups.setVisibility(View.GONE);
                secondViewHolder.tv_sit_ups_score.setVisibility(View.GONE);
                secondViewHolder.tv_sit_ups_title.setVisibility(View.GONE);
                secondViewHolder.tv_grade.setText("国家学生体质健康标准（1-2年级）");
            }
            ArrayList<GrowthRecordDetailBean.GrowthRecordItem> growthRecordItemList = mGrowthRecordDetailBean.getGrowthRecordItemList();
            if (growthRecordItemList != null && growthRecordItemList.size() >= 0) {
                // Student scores go through setTextScore with isChild false, so any score below
                // 60, including a missing one, is coloured as a warning.
                for (GrowthRecordDetailBean.GrowthRecordItem growthRecordItem : growthRecordItemList) {
                    if (growthRecordItem.type == 1001) {//身高
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolder.height, secondViewHolder.height_score, false);
                    } else if (growthRecordItem.type == 1002) {//体重
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolder.weight, secondViewHolder.weight_score, false);
                    } else if (growthRecordItem.type == 1003) {//BMI
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolder.bmi, secondViewHolder.bmi_score, false);
                    } else if (growthRecordItem.type == 2007) {//50米跑
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolder.fifty_run, secondViewHolder.fifty_run_score, false);
                    } else if (growthRecordItem.type == 2006) {//坐位体前屈
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolder.sit_and_reach, secondViewHolder.sit_and_reach_score, false);
                    } else if (growthRecordItem.type == 2008) {//跳绳
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolder.rope_skipping, secondViewHolder.rope_skipping_score, false);
                    } else if (growthRecordItem.type == 2009) {//仰卧起坐
                        setTextScore(growthRecordItem.getRecordValue(), growthRecordItem.getScore(), secondViewHolder.tv_sit_ups, secondViewHolder.tv_sit_ups_score, false);
                    }
                }
            }
        }

        // Assessment row, bound for both categories.
        if (curType == TYPE_FOUR) {
            // These flags record whether the front (3001) and lateral (3002) items carried a URL,
            // and they decide the picture container's visibility after the loop.
            boolean hasFrontPic = false;
            boolean hasLateralPic = false;
            FourViewHolder fourViewHolder = (FourViewHolder) holder;
            ArrayList<GrowthRecordDetailBean.GrowthRecordItem> growthRecordItemList = mGrowthRecordDetailBean.getGrowthRecordItemList();
            // With a null or empty list both flags stay false and ll_picture is hidden, while the
            // text views keep their layout contents.
            if (growthRecordItemList != null && growthRecordItemList.size() > 0) {
                for (GrowthRecordDetailBean.GrowthRecordItem growthRecordItem : growthRecordItemList) {
                    if (growthRecordItem.type == 3001) {//正面
                        // Copied to a final local so that the click listener below captures this
                        // item's URL.
                        final String url = growthRecordItem.getRecordPicUrl();
                        if (!TextUtils.isEmpty(url)) {
                            hasFrontPic = true;
                            // Loads the URL into the drawee view through the shared image-pipeline
                            // helper.
                            ImagePipelineConfigFactory.disPlayAvatar(fourViewHolder.front_view, url);
                            // A tap opens EBImgsViewActivity with a one-entry list under img_url
                            // and cur_pos 0, so the viewer starts on this single picture.
                            fourViewHolder.front_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, EBImgsViewActivity.class);
                                    Bundle bd = new Bundle();
                                    ArrayList<String> item = new ArrayList<>();
                                    item.add(url);
                                    bd.putInt("cur_pos", 0);
                                    bd.putStringArrayList("img_url", item);
                                    intent.putExtras(bd);
                                    mContext.startActivity(intent);
                                    // overridePendingTransition exists only on Activity, hence the
                                    // instanceof check before the cast.
                                    if (mContext instanceof Activity) {
                                        ((Activity) mContext).overridePendingTransition(R.anim.view_alpha_in, 0);
                                    }
                                }
                            });
                        } else {
                            // An empty URL hides only this image view; the flag stays false, so
                            // the container is also hidden if the lateral picture is missing too.
                            fourViewHolder.front_view.setVisibility(View.GONE);
                            hasFrontPic = false;
                        }
                    } else if (growthRecordItem.type == 3002) {//侧面
                        // Same handling as the front picture, applied to the lateral image view.
                        final String url = growthRecordItem.getRecordPicUrl();
                        if (!TextUtils.isEmpty(url)) {
                            hasLateralPic = true;
                            ImagePipelineConfigFactory.disPlayAvatar(fourViewHolder.lateral_view, url);
                            fourViewHolder.lateral_view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, EBImgsViewActivity.class);
                                    Bundle bd = new Bundle();
                                    ArrayList<String> item = new ArrayList<>();
                                    item.add(url);
                                    bd.putInt("cur_pos", 0);
                                    bd.putStringArrayList("img_url", item);
                                    intent.putExtras(bd);
                                    mContext.startActivity(intent);
                                    if (mContext instanceof Activity) {
                                        ((Activity) mContext).overridePendingTransition(R.anim.view_alpha_in, 0);
                                    }
                                }
                            });
                        } else {
                            hasLateralPic = false;
                            fourViewHolder.lateral_view.setVisibility(View.GONE);
                        }
                    } else if (growthRecordItem.type == 3003) {//圆肩
                        // Assessment codes 3003 to 3012 each fill an evaluation view and its
                        // analysis view through setTextAna.
                        setTextAna(growthRecordItem.getEvaluate(), growthRecordItem.getRecordText(), fourViewHolder.round_shoulder, fourViewHolder.round_shoulder_ana);
                    } else if (growthRecordItem.type == 3004) {//驼背
                        setTextAna(growthRecordItem.getEvaluate(), growthRecordItem.getRecordText(), fourViewHolder.humpback, fourViewHolder.humpback_ana);
                    } else if (growthRecordItem.type == 3005) {//高低肩
                        setTextAna(growthRecordItem.getEvaluate(), growthRecordItem.getRecordText(), fourViewHolder.high_low_shoulder, fourViewHolder.high_low_shoulder_ana);
                    } else if (growthRecordItem.type == 3006) {//脊柱侧弯
                        setTextAna(growthRecordItem.getEvaluate(), growthRecordItem.getRecordText(), fourViewHolder.scoliosis, fourViewHolder.scoliosis_ana);
                    } else if (growthRecordItem.type == 3007) {//颈前屈
                        setTextAna(growthRecordItem.getEvaluate(), growthRecordItem.getRecordText(), fourViewHolder.neck_flexion, fourViewHolder.neck_flexion_ana);
                    } else if (growthRecordItem.type == 3008) {//骨盆
                        setTextAna(growthRecordItem.getEvaluate(), growthRecordItem.getRecordText(), fourViewHolder.basin, fourViewHolder.basin_ana);
                    } else if (growthRecordItem.type == 3009) {//足
                        setTextAna(growthRecordItem.getEvaluate(), growthRecordItem.getRecordText(), fourViewHolder.foot, fourViewHolder.foot_ana);
                    } else if (growthRecordItem.type == 3010) {//爬行
                        setTextAna(growthRecordItem.getEvaluate(), growthRecordItem.getRecordText(), fourViewHolder.crawl, fourViewHolder.crawl_ana);
                    } else if (growthRecordItem.type == 3011) {//深蹲
                        setTextAna(growthRecordItem.getEvaluate(), growthRecordItem.getRecordText(), fourViewHolder.deep_squat, fourViewHolder.deep_squat_ana);
                    } else if (growthRecordItem.type == 3012) {//跳台跳
                        setTextAna(growthRecordItem.getEvaluate(), growthRecordItem.getRecordText(), fourViewHolder.jump_dais_jump, fourViewHolder.jump_dais_jump_ana);
                    }
                }
            }
            // The container is shown when at least one picture URL was found, and its visibility
            // is set explicitly in both cases.
            if (!hasFrontPic && !hasLateralPic) {
                fourViewHolder.ll_picture.setVisibility(View.GONE);
            } else {
                fourViewHolder.ll_picture.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Prefixes the label to the value. Appending a null String to a StringBuilder would add the
     * text "null", so the isEmpty check means a null or empty value leaves only the label.
     */
    private void setHeaderText(String defaultValue, String value, TextView textView) {
        StringBuilder name = new StringBuilder(defaultValue);
        if (!TextUtils.isEmpty(value))
            name.append(value);
        textView.setText(name.toString());
    }

    /**
     * Writes a measured value into textView and its score into textView1, then colours both by the
     * score, using a threshold that depends on isChild.
     */
    private void setTextScore(String recordValue, String scoreValue, TextView textView, TextView textView1, boolean isChild) {
        // The score is parsed as a float and truncated, so "85.7" becomes 85 and "0.9" becomes 0.
        // An empty score counts as 0, and a non-numeric one throws NumberFormatException.
        int score = TextUtils.isEmpty(scoreValue) ? 0 : (int) Float.parseFloat(scoreValue);
        if (!TextUtils.isEmpty(recordValue)) {
            Float floatVaule = Float.parseFloat(recordValue);
            // Whole numbers lose the decimal, so "120.0" is shown as 120, while "120.5" is shown
            // as 120.5 through Float's own string form.
            if (floatVaule % 1 == 0) {
                textView.setText(((int) floatVaule.floatValue()) + "");
            } else {
                textView.setText("" + floatVaule);
            }

        } else {
            textView.setText("-");
        }
        // Scores of 0 or below, which include missing scores, show '-' in the score view.
        if (score > 0) {
            textView1.setText(score + "");
        } else {
            textView1.setText("-");
        }

        // Child scores are warnings at 1 or less, and 2 or more get colorOneLevel. Student scores
        // are warnings below 60, so 59 is a warning and 60 is not. A missing score, treated as 0,
        // is a warning in both cases.
        if (isChild) {
            if (score <= 1) {
                textView.setTextColor(mContext.getResources().getColor(R.color.warning_color));
                textView1.setTextColor(mContext.getResources().getColor(R.color.warning_color));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.colorOneLevel));
                textView1.setTextColor(mContext.getResources().getColor(R.color.colorOneLevel));
            }

        } else {
            if (score < 60) {
                textView.setTextColor(mContext.getResources().getColor(R.color.warning_color));
                textView1.setTextColor(mContext.getResources().getColor(R.color.warning_color));
            } else {
                textView.setTextColor(mContext.getResources().getColor(R.color.colorOneLevel));
                textView1.setTextColor(mContext.getResources().getColor(R.color.colorOneLevel));
            }
        }
    }

    /**
     * Shows the evaluation in textView, or '-' when it is empty. The analysis goes into textView2
     * with a label prefix, and an empty analysis hides textView2 instead.
     */
    private void setTextAna(String evaluate, String recordText, TextView textView, TextView textView2) {
        if (!TextUtils.isEmpty(evaluate)) {
            textView.setText(evaluate);
        } else {
            textView.setText("-");
        }
        if (!TextUtils.isEmpty(recordText)) {
            textView2.setText("分析：" + recordText + "");
        } else {
            textView2.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the position itself, so positions 0, 1 and 2 are the header, score and assessment
     * types, and RecyclerView reuses a holder only at the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Always three rows, however many items the record holds.
     */
    @Override
    public int getItemCount() {
        return 3;
    }

    /**
     * Header row: name, birth date, sex, age, coach and record time, each filled by setHeaderText.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_header_name)
        TextView name;
        @BindView(R.id.tv_header_birthday)
        TextView birthday;
        @BindView(R.id.tv_header_sex)
        TextView sex;
        @BindView(R.id.tv_header_age)
        TextView age;
        @BindView(R.id.tv_header_coach)
        TextView coach;
        @BindView(R.id.tv_header_record_time)
        TextView record_time;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the annotated fields through the matching _ViewBinding class,
            // so the field names here must match the ones that class assigns.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Score row for CATEGORY_CHILD; each measurement view has a matching _score view, and the row
     * also holds the total score and the rank.
     */
    class SecondViewHolderChild extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_child_height)
        TextView height;
        @BindView(R.id.tv_child_weight)
        TextView weight;
        @BindView(R.id.tv_child_height_score)
        TextView height_score;
        @BindView(R.id.tv_child_weight_score)
        TextView weight_score;
        @BindView(R.id.tv_child_shuttle_run)
        TextView shuttle_run;
        @BindView(R.id.tv_child_standing_leap)
        TextView standing_leap;
        @BindView(R.id.tv_child_throw_tennis)
        TextView thorw_tennis;
        @BindView(R.id.tv_child_continuous)
        TextView continuous;
        @BindView(R.id.tv_child_sit_and_reach)
        TextView sit_and_reach;
        @BindView(R.id.tv_child_balance_beam)
        TextView balance_beam;
        @BindView(R.id.tv_child_shuttle_run_score)
        TextView shuttle_run_score;
        @BindView(R.id.tv_child_standing_leap_score)
        TextView standing_leap_score;
        @BindView(R.id.tv_child_throw_tennis_score)
        TextView throw_tennis_score;
        @BindView(R.id.tv_child_continuous_score)
        TextView continuous_score;
        @BindView(R.id.tv_child_sit_and_reach_score)
        TextView sit_and_reach_score;
        @BindView(R.id.tv_child_balance_beam_score)
        TextView balance_beam_score;
        @BindView(R.id.tv_score)
        TextView score;
        @BindView(R.id.tv_level)
        TextView level;

        public SecondViewHolderChild(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Score row for every category other than CATEGORY_CHILD; tv_grade and the tv_sit_ups views
     * depend on the record's grade.
     */
    class SecondViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_height)
        TextView height;
        @BindView(R.id.tv_grade)
        TextView tv_grade;
        @BindView(R.id.tv_weight)
        TextView weight;
        @BindView(R.id.tv_bmi)
        TextView bmi;
        @BindView(R.id.tv_height_score)
        TextView height_score;
        @BindView(R.id.tv_weight_score)
        TextView weight_score;
        @BindView(R.id.tv_bmi_score)
        TextView bmi_score;
        @BindView(R.id.tv_fifty_run)
        TextView fifty_run;
        @BindView(R.id.tv_sit_and_reach)
        TextView sit_and_reach;
        @BindView(R.id.tv_rope_skipping)
        TextView rope_skipping;
        @BindView(R.id.tv_fifty_run_score)
        TextView fifty_run_score;
        @BindView(R.id.tv_sit_and_reach_score)
        TextView sit_and_reach_score;
        @BindView(R.id.tv_rope_skipping_score)
        TextView rope_skipping_score;
        @BindView(R.id.tv_sit_ups_title)
        TextView tv_sit_ups_title;
        @BindView(R.id.tv_sit_ups)
        TextView tv_sit_ups;
        @BindView(R.id.tv_sit_ups_score)
        TextView tv_sit_ups_score;

        public SecondViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Assessment row: the picture container with two drawee views, plus ten pairs of evaluation
     * and analysis views.
     */
    class FourViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_picture)
        LinearLayout ll_picture;
        @BindView(R.id.iv_front_view)
        SimpleDraweeView front_view;
        @BindView(R.id.iv_lateral_view)
        SimpleDraweeView lateral_view;

        @BindView(R.id.tv_round_shoulder)
        TextView round_shoulder;
        @BindView(R.id.tv_round_shoulder_ana)
        TextView round_shoulder_ana;

        @BindView(R.id.tv_humpback)
        TextView humpback;
        @BindView(R.id.tv_humpback_ana)
        TextView humpback_ana;

        @BindView(R.id.tv_high_low_shoulder)
        TextView high_low_shoulder;
        @BindView(R.id.tv_high_low_shoulder_ana)
        TextView high_low_shoulder_ana;

        @BindView(R.id.tv_scoliosis)
        TextView scoliosis;
        @BindView(R.id.tv_scoliosis_ana)
        TextView scoliosis_ana;

        @BindView(R.id.tv_neck_flexion)
        TextView neck_flexion;
        @BindView(R.id.tv_neck_flexion_ana)
        TextView neck_flexion_ana;

        @BindView(R.id.tv_basin)
        TextView basin;
        @BindView(R.id.tv_basin_ana)
        TextView basin_ana;

        @BindView(R.id.tv_foot)
        TextView foot;
        @BindView(R.id.tv_foot_ana)
        TextView foot_ana;

        @BindView(R.id.tv_deep_squat)
        TextView deep_squat;
        @BindView(R.id.tv_deep_squat_ana)
        TextView deep_squat_ana;

        @BindView(R.id.tv_crawl)
        TextView crawl;
        @BindView(R.id.tv_crawl_ana)
        TextView crawl_ana;

        @BindView(R.id.tv_jump_dais_jump)
        TextView jump_dais_jump;
        @BindView(R.id.tv_jump_dais_jump_ana)
        TextView jump_dais_jump_ana;
        /**
         * Wrapper around the jump_dais_jump pair, hidden for CATEGORY_CHILD.
         */
        @BindView(R.id.ll_jump_dais_jump)
        LinearLayout ll_jump_dais_jump;

        public FourViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
