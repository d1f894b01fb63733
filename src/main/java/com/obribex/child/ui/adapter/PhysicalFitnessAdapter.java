/*
 * Lists a child's physical fitness test results: a score header at position 0, then one row per
 * test project. The category given at construction picks the project set, with 8 projects for
 * CATEGORY_CHILD and 7 otherwise. getItemViewType maps each position to the header, to a row that
 * also shows a group label (type_two), or to a plain row (type_one). onBindViewHolder then picks
 * the project name by position and the result by an integer code looked up in the map. Tapping a
 * project row opens PhysicalFitnessDialog with that project's index, the category and the same
 * map.
 */
package com.obribex.child.ui.adapter;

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

import com.obribex.child.R;
import com.obribex.child.ui.activity.imecanGrowUp.PhysicalFitnessActivity;
import com.obribex.child.ui.activity.imecanGrowUp.PhysicalFitnessDialog;
import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.child.ui.widget.growthrecord.InstrumentPanelView;

import java.util.Map;

public class PhysicalFitnessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Any category value other than CATEGORY_CHILD gets the student set everywhere in this
     * adapter.
     */
    public static final int CATEGORY_CHILD = 1;//幼儿
    public static final int CATEGORY_STUDENT = 2;//学龄生


    /**
     * Array order is display order: the project at index i shows at adapter position i + 1, and
     * the dialog receives that same index i.
     */
    private String[] cildProjects = {"身高", "体重", "10米折返跑", "立定跳远", "网球掷远", "双脚连续跳", "坐位体前屈", "走平衡木"};
    private String[] studentProject = {"身高", "体重", "BMI", "50米跑", "坐位体前屈", "一分钟跳绳","三四年级仰卧起坐"};
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * If either flag is set, the header shows no score: the dial is set to 0, its centre reads
     * "--", and the level text is the no-score label.
     */
    private boolean isOverAge = false;
    private boolean hasUnTestProject = false;

    /**
     * View type codes returned by getItemViewType. Any position not listed there gets type_one.
     */
    public final static int type_one = 1;
    public final static int type_two = 2;
    public final static int type_header = 3;
    /**
     * Results keyed by the integer codes that setItemTextAndScore receives as appData, for example
     * 1001 for height and 1002 for weight. If the map is null or empty, rows set only their
     * project names.
     */
    private Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> mMap;
    private int mCurrentCategory;
    /**
     * Total score text for the header. It is parsed with Float.parseFloat on every header bind, so
     * a null or non-numeric value throws there.
     */
    private String mScore;

    public PhysicalFitnessAdapter(Context context, int currentCategory, String mScore, Map<Integer, GrowthRecordDetailBean.GrowthRecordItem> map, boolean isOverAge, boolean hasUnTestProject) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(mContext);
        this.mMap = map;
        mCurrentCategory = currentCategory;
        this.mScore = mScore;
        this.isOverAge = isOverAge;
        this.hasUnTestProject = hasUnTestProject;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than type_header and type_one gets the layout that carries a group
        // label.
        if (viewType == type_header) {
            return new HeaderViewholder(mLayoutInflater.inflate(R.layout.item_physical_fitness_score, parent, false));
        } else if (viewType == type_one) {
            return new OneViewHolder(mLayoutInflater.inflate(R.layout.item_growth_project_type_one, parent, false));
        } else {
            return new TwoViewHolder(mLayoutInflater.inflate(R.layout.item_growth_project_type_two, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is worked out again from the position, so the casts below depend on
        // getItemViewType and onCreateViewHolder agreeing for that position.
        int type = getItemViewType(position);
        if (type == type_header) {
            setHeaderView(holder);
            ((HeaderViewholder) holder).iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow closes the screen only when the adapter was built with a
                    // PhysicalFitnessActivity as its context. With any other context the tap does
                    // nothing.
                    if (mContext instanceof PhysicalFitnessActivity) {
                        ((PhysicalFitnessActivity) mContext).finish();
                    }
                }
            });
        } else if (type == type_two) {
            TwoViewHolder twoViewHolder = (TwoViewHolder) holder;
            // Position 1 (height) starts the body-shape group. The other type_two position, 3 for
            // children and 4 for students, starts the fitness-quality group.
            if (position == 1) {
                twoViewHolder.item_type.setText("形态指标");
            } else {
                twoViewHolder.item_type.setText("素质指标");
            }
            // Position p shows project index p - 1. For example, child position 3 is the 10 m
            // shuttle run with result code 2001 in seconds, and student position 4 is the 50 m run
            // with code 2007.
            if (mCurrentCategory == CATEGORY_CHILD) {
                switch (position) {
                    case 1:
                        setItemTextAndScore(twoViewHolder.tv_project, twoViewHolder.tv_score, cildProjects[position - 1], 1001, "cm");
                        break;
                    default:
                        setItemTextAndScore(twoViewHolder.tv_project, twoViewHolder.tv_score, cildProjects[position - 1], 2001, "s");
                        break;
                }
            } else {
                switch (position) {
                    case 1:
                        setItemTextAndScore(twoViewHolder.tv_project, twoViewHolder.tv_score, studentProject[position - 1], 1001, "cm");
                        break;
                    default:
                        setItemTextAndScore(twoViewHolder.tv_project, twoViewHolder.tv_score, studentProject[position - 1], 2007, "s");
                        break;
                }
            }
        } else {
            OneViewHolder oneViewHolder = (OneViewHolder) holder;
            // A position with no case would set no text. With the view types above, every type_one
            // position of each category has a case: 2 and 4 to 8 for children, 2, 3 and 5 to 7 for
            // students.
            if (mCurrentCategory == CATEGORY_CHILD) {
                switch (position) {
                    case 2:
                        setItemTextAndScore(oneViewHolder.tv_project, oneViewHolder.tv_score, cildProjects[position - 1], 1002, "kg");
                        break;
                    case 4:
                        setItemTextAndScore(oneViewHolder.tv_project, oneViewHolder.tv_score, cildProjects[position - 1], 2002, "cm");
                        break;
                    case 5:
                        setItemTextAndScore(oneViewHolder.tv_project, oneViewHolder.tv_score, cildProjects[position - 1], 2003, "m");
                        break;
                    case 6:
                        setItemTextAndScore(oneViewHolder.tv_project, oneViewHolder.tv_score, cildProjects[position - 1], 2004, "s");
                        break;
                    case 7:
                        setItemTextAndScore(oneViewHolder.tv_project, oneViewHolder.tv_score, cildProjects[position - 1], 2006, "cm");
                        break;
                    case 8:
                        setItemTextAndScore(oneViewHolder.tv_project, oneViewHolder.tv_score, cildProjects[position - 1], 2005, "s");
                        break;
                }
            } else {
                switch (position) {
                    case 2:
                        setItemTextAndScore(oneViewHolder.tv_project, oneViewHolder.tv_score, studentProject[position - 1], 1002, "kg");
                        break;
                    case 3:
                        // BMI passes an empty unit, so only the number followed by a space is
                        // shown.
                        setItemTextAndScore(oneViewHolder.tv_project, oneViewHolder.tv_score, studentProject[position - 1], 1003, "");
                        break;
                    case 5:
                        setItemTextAndScore(oneViewHolder.tv_project, oneViewHolder.tv_score, studentProject[position - 1], 2006, "cm");
                        break;
                    case 6:
                        setItemTextAndScore(oneViewHolder.tv_project, oneViewHolder.tv_score, studentProject[position - 1], 2008, "次");
                        break;
                    case 7:
                        setItemTextAndScore(oneViewHolder.tv_project, oneViewHolder.tv_score, studentProject[position - 1], 2009, "次");
                        break;
                }
            }
        }

        // Set on every row, header included. Position 0 is filtered out inside, so tapping the
        // header opens nothing. Position p opens the dialog at project index p - 1; for example,
        // child position 4 opens index 3, the standing long jump.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position > 0) {
                    new PhysicalFitnessDialog(mContext, R.style.dialogtrasnAnim, position - 1, mCurrentCategory, mMap).show();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as type_one, so every position except the header and the two group-starting rows
        // is a plain row.
        int viewType = 1;
        if (mCurrentCategory == CATEGORY_CHILD) {
            if (position == 0) {
                viewType = type_header;
            } else if (position == 1 || position == 3) {
                viewType = type_two;
            }

        } else {
            if (position == 0) {
                viewType = type_header;
            } else if (position == 1 || position == 4) {
                viewType = type_two;
            }
        }

        return viewType;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header at position 0, so 8 child projects give 9 items.
        if (mCurrentCategory == CATEGORY_CHILD) {
            return cildProjects.length + 1;
        } else {
            return studentProject.length + 1;
        }

    }

    class OneViewHolder extends RecyclerView.ViewHolder {
        TextView tv_project, tv_score;

        public OneViewHolder(View itemView) {
            super(itemView);
            tv_project = (TextView) itemView.findViewById(R.id.tv_project);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
        }
    }

    class HeaderViewholder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_root)
        RelativeLayout rl_root;
        @BindView(R.id.instrument_view)
        InstrumentPanelView instrument_view;
        @BindView(R.id.tv_top_text)
        TextView tv_top_text;
        @BindView(R.id.tv_bottom_text)
        TextView tv_bottom_text;
        @BindView(R.id.tv_desc)
        TextView tv_desc;
        @BindView(R.id.iv_back)
        ImageView iv_back;

        public HeaderViewholder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    class TwoViewHolder extends RecyclerView.ViewHolder {
        TextView item_type;
        TextView tv_project, tv_score;

        public TwoViewHolder(View itemView) {
            super(itemView);
            item_type = (TextView) itemView.findViewById(R.id.item_type);
            tv_project = (TextView) itemView.findViewById(R.id.tv_project);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);
        }
    }

    /**
     * 设置头部分数
     *
     * @param holder
     */
    public void setHeaderView(RecyclerView.ViewHolder holder) {
        // The cast assumes the holder was created for type_header.
        HeaderViewholder viewholder = ((HeaderViewholder) holder);
        String level = "";
        // Parsed before the flags are checked, so an unparsable score throws even when the header
        // will show no score.
        Float score = Float.parseFloat(mScore);
        if (isOverAge || hasUnTestProject) {
            level = "暂无分数";
            viewholder.instrument_view.setCurrentScore(0f);
            viewholder.rl_root.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_great));
            if (mCurrentCategory == CATEGORY_CHILD) {
                viewholder.instrument_view.setTotalScore(40f);
                viewholder.tv_desc.setText("指标参考：2003国民体质测定标准手册（幼儿部分）\n 同龄人参考：2014年国民体质监测公报");
            } else {
                viewholder.instrument_view.setTotalScore(100f);
                viewholder.tv_desc.setText("指标参考：2014年《国家学生体质健康标准》\n 同龄人参考：2014年国民体质监测公报");
            }
        } else {
            if (mCurrentCategory == CATEGORY_CHILD) {
                // Child scale out of 40. Above 31 is excellent, 28 up to 31 is good, 20 up to 28
                // is a pass, and below 20 is a fail. The top bound is strict, so 31.0 is good and
                // 31.5 is excellent.
                if (score > 31) {
                    viewholder.rl_root.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_great));
                    level = "优秀";
                } else if (score >= 28) {
                    viewholder.rl_root.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_well));
                    level = "良好";
                } else if (score >= 20) {
                    viewholder.rl_root.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_qualification));
                    level = "合格";
                } else {
                    viewholder.rl_root.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_disqualification));
                    level = "不合格";
                }
                viewholder.instrument_view.setTotalScore(40f);
                viewholder.tv_desc.setText("指标参考：2003国民体质测定标准手册（幼儿部分）\n 同龄人参考：2014年国民体质监测公报");
            } else {
                // Student scale out of 100 with inclusive lower bounds of 90, 75 and 60. For
                // example, 74.9 is a pass and 75 is good.
                if (score >= 90) {
                    viewholder.rl_root.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_great));
                    level = "优秀";
                } else if (score >= 75) {
                    viewholder.rl_root.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_well));
                    level = "良好";
                } else if (score >= 60) {
                    viewholder.rl_root.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_qualification));
                    level = "及格";
                } else {
                    viewholder.rl_root.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_disqualification));
                    level = "不及格";
                }
                viewholder.instrument_view.setTotalScore(100f);
                viewholder.tv_desc.setText("指标参考：2014年《国家学生体质健康标准》\n 同龄人参考：2014年国民体质监测公报");
            }

        }
        // This level label sits over the dial and is hidden while the dial animates, as set by the
        // listener below.
        viewholder.tv_top_text.setText("" + level);

        // Over-age is checked first. Either flag ends with "--" as the centre text, and the dial
        // gets the real score only when neither flag is set.
        if (!isOverAge) {
            if (hasUnTestProject) {
                viewholder.instrument_view.setCenterText("--");
            } else {
                // Whole numbers go to setCurrentScore as an int, so 36.0 is passed as 36, while
                // 36.5 stays a float.
                if (score % 1 == 0) {
                    int result = (int) (score.floatValue());
                    viewholder.instrument_view.setCurrentScore(result);
                } else {
                    viewholder.instrument_view.setCurrentScore(score);
                }
            }
        } else {
            viewholder.instrument_view.setCenterText("--");
        }


        // Set again on every header bind. The level text is hidden when the dial starts animating
        // and shown again when the animation ends.
        viewholder.instrument_view.setOnAnimationListener(new InstrumentPanelView.OnAnimtationListener() {
            @Override
            public void onAnimationStart() {
                viewholder.tv_top_text.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationPause() {

            }

            @Override
            public void onAnimationEnd() {
                viewholder.tv_top_text.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Writes the project name, then the result stored under appData followed by its unit. The
     * score view gets "--" when the code has no entry or an empty value, and is not touched when
     * the map is null or empty.
     */
    public void setItemTextAndScore(TextView tv_project, TextView tv_score, String projectName, int appData, String unit) {
        tv_project.setText(projectName);
        if (mMap != null && mMap.size() > 0) {
            GrowthRecordDetailBean.GrowthRecordItem item = mMap.get(appData);
            if (item != null) {
                if (!TextUtils.isEmpty(item.getRecordValue())) {
                    // recordValue must parse as a float; otherwise parseFloat throws during
                    // binding.
                    Float f = Float.parseFloat(item.recordValue);
                    // Height in metres shows as whole centimetres, rounded: "1.18" gives 118 cm,
                    // "1.5" gives 150 cm. Height skips the whole-number check below.
                    if (appData == 1001) {
                        // 身高 乘以100
                        int score = Math.round(f * 100);
                        tv_score.setText(score + " " + unit);
                        return;
                    }
                    // Whole values drop the decimal part, so "20.0" shows as "20 kg" while "16.3"
                    // stays "16.3 kg".
                    if (f % 1 == 0) {
                        int result = (int) (f.floatValue());
                        tv_score.setText(result + " " + unit);
                    } else {
                        tv_score.setText(f + " " + unit);
                    }

                } else {
                    tv_score.setText("--");
                }
            } else {
                tv_score.setText("--");
            }
        }
    }
}
