/*
 * Describes the home screen payload as public fields with no accessors. The fields carry weather
 * and city data, an index with a level and tip, a sign flag, recovery plans, and lists of
 * DiseaseBean, EBAdvertorial and BannerDTO. Nested static classes form the plan tree:
 * UserRecoveryPlanVO holds RecoveryTaskVO entries, each with ButtonVO groups of ActionVO buttons,
 * plus ActionBarVO items ordered by displayOrder and an IntelligenceCenter. HomePartialDataVO is a
 * separate bundle of health-record, service, doctor and flag data that uses RecommandVO and
 * HealthRecordInfo. The plan-tree classes are Serializable; EBHome, HomePartialDataVO,
 * RecommendUserRecoveryPlanVO and HealthRecordInfo are not.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.UserAsthmaInfoVO;
import com.obribex.commons.entity.response.DiseaseBean;
import com.obribex.commons.entity.response.DoctorIndexBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EBHome {
    public String weather;
    public String cityName;
    public String cityCode;
    public String yibenLevel;
    public String yibenTip;
    /**
     * Declared as Integer rather than int, so an absent index stays null instead of 0. Unboxing it
     * while it is null throws NullPointerException.
     */
    public Integer yibenIndex;
    /**
     * Starts as true, not false, so it reads true unless a value is assigned.
     */
    public boolean currentDaySign = true;
    public List<RecommendUserRecoveryPlanVO> recommendRecoveryPlanList;
    /**
     * Created eagerly, so readers get a non-null plan unless null is assigned later. The list
     * fields above and below start as null.
     */
    public UserRecoveryPlanVO userRecoveryPlan = new UserRecoveryPlanVO();
    public List<DiseaseBean> proneDisease;
    public List<EBAdvertorial> advertorialSearchList;
    public List<BannerDTO> promotionPageTopList;
    public List<BannerDTO> promotionPageMidList;


    /**
     * Carries only an id and a name. Unlike UserRecoveryPlanVO, it is not Serializable.
     */
    public static class RecommendUserRecoveryPlanVO {
        public String planId;
        public String planName;
    }

    /**
     * Every field type declared here is Serializable: String, primitives, ArrayList, ActionBarVO,
     * IntelligenceCenter and RecoveryTaskVO. The plan tree can therefore be written with standard
     * Java serialization, provided the List assigned to actionBarItems is itself serializable.
     */
    public static class UserRecoveryPlanVO implements Serializable {
        public String recoveryPlanStreamFormId;
        public int weekNo;//周序号
        public int dayNo;
        public String planId;
        public int planType;//就计划类型。0 非自定义计划，1 自定义计划
        public int planDefineType;///定义类型(100非自定义，0 常规自定义 1新疗法自定义)
        public String planName;
        public String recoveryPlanHelp;
        public int status;//0 未开始计划，1 正在进行中的计划 ，2 已经完成的计划
        public int planNum;
        /**
         * Both fields start at -1, not 0, so an instance whose values were never set reads -1,
         * which is distinct from a real 0.
         */
        public int asthmaIndex = -1;
        public int controlLevel = -1;
        public int finishPlanNum;
        /**
         * Starts as an empty list rather than null, so callers can iterate it without a null check
         * unless it is replaced.
         */
        public ArrayList<RecoveryTaskVO> recoveryTaskList = new ArrayList<>();
        public List<ActionBarVO> actionBarItems;
        public IntelligenceCenter intelligenceCenter;
    }



    /**
     * Serializable so it can sit inside UserRecoveryPlanVO. type is a plain int that is not
     * checked against any set of values.
     */
    static public class IntelligenceCenter implements Serializable {
        public int type;
        public String content;
        public String eventId;
        public String doctorName;
        public String doctorId;
        public String doctorHeadUrl;
    }





    /**
     * One group of buttons. actionSize is stored separately and is not derived from
     * buttonList.size().
     */
    static public class ButtonVO implements Serializable {
        public String actionGroup;//按钮描述
        public int actionSize;
        public ArrayList<ActionVO> buttonList;
        public int actionGroupIndex;//那个时间段
    }

    /**
     * One button within a group. done and the counters actionNum and actionTotalNum are plain
     * fields, and no logic here ties them together.
     */
    static public class ActionVO implements Serializable {
        public String taskId;
        public String actionId;
        public String actionName;
        public int actionType;//SIGNIN(0, "签到"),HEALTHDATA(1, "记录健康数据"),ACHIEVEGOAL(2, "达成目标"),FOLLOWUP(3, "复诊"),ASSESSMENT(4, "测评"),BEHAVE_INDUCATION(5, "行为引导");
        public int actionYbCorn;
        public int actionYbExp;
        public String actionContent;
        public boolean done;
        public String actionLinkUrl;

        public boolean isDisappear;//自定义跳转链接 不消失，其它类型计划完成之后消失
        public int canDoactionInterval;//可以做的动作数
        public int actionInterval;//几次做一次
        public int actionNum;//做了几次
        public int actionTotalNum;
        public int actionOrder;//绑定的按钮显示的顺序
        public String actionPromptUrl;
        public String actionPromptDescription;//		按钮下方的提示 没有就是默认
        public int actionPromptType;//0让ios那边处理，1 表示社区动态设置成绿色装

        //以下是自定义计划两款疗法所具有的字段
        public boolean isProgress;

        public String recoveryPlanStreamFormId;//运营动态计划id
    }


    /**
     * Comparable so a list of action-bar items can be sorted directly with Collections.sort.
     */
    static public class ActionBarVO implements Serializable, Comparable<ActionBarVO> {
        public int actionType;//SIGNIN(0, "签到"),HEALTHDATA(1, "记录健康数据"),ACHIEVEGOAL(2, "达成目标"),FOLLOWUP(3, "复诊"),ASSESSMENT(4, "测评"),BEHAVE_INDUCATION(5, "行为引导");
        public String iconURL;
        public String buttonContent;
        public boolean first;//BaseFragment和界面的跳转关系
        public int displayOrder;//1,10 ，，，，11行为引导写死一个，21更多

        /**
         * Sorts ascending by displayOrder using subtraction. Comparing 1 with 21 returns -20, so 1
         * comes first. Equal orders return 0, and the stable Collections.sort keeps their existing
         * order.
         */
        @Override
        public int compareTo(ActionBarVO another) {
            return this.displayOrder - another.displayOrder;
        }
    }


    /**
     * One task card. buttonGroup holds its ButtonVO groups and may be null because it has no
     * initializer.
     */
    static public class RecoveryTaskVO implements Serializable {
        public String taskId;
        public String taskContent;
        public String taskThumbnailUrl;
        public int taskTotalNum;
        public ArrayList<ButtonVO> buttonGroup;
        public String bgColor;
        public String textColor;
        public String buttonDeepestColor;
        public int taskType;
        public int goalValue;
        public int goalValueUnit;
        public int actionYbCorn;
        public int actionYbExp;
    }

    /**
     * Not Serializable, unlike the plan classes. It mixes DoctorIndexBean nested types with
     * RecommandVO and HealthRecordInfo, and all of its lists start as null.
     */
    static public class HomePartialDataVO {
        public HealthRecordInfo healthRecord;
        public ArrayList<DoctorIndexBean.DoctorBannerVO> banners;
        public ArrayList<DoctorIndexBean.HomeServiceForUserVO> baseServices;
        public ArrayList<DoctorIndexBean.HomeServiceForUserVO> packageServices;
        public ArrayList<DoctorIndexBean.AskMyDoctorVO> myDoctors;//我的医生，包含承包的最新一个的聊天内容
        public ArrayList<RecommandVO> recommendDoctors;//推荐医生
        public ArrayList<String> homeFriendCircleHeaderUrlList;//首页朋友圈头像历史数据
        public boolean actTest;
        public UserAsthmaInfoVO userAsthmaInfo;//初始化峰流速
        public int subTagsBinary;


        public boolean initPEF;
        public boolean birthDate;//birthDate
        public boolean hasDoctorAssistent;//hasDoctorAssistent
        public boolean growthRecord;//growthRecord
    }

    /**
     * A Serializable doctor recommendation. attention is an int code here, unlike the boolean in
     * EBDoctor, and the prices are doubles.
     */
    static public class RecommandVO implements Serializable {
        public int attention;//是否关注 0 未关注 1 已关注
        public String doctorId;
        public String doctorName;
        public String headUrl;
        public String clinicLevel;//所属等级，目前用于铜牌，银牌，金牌
        public String hospitalName;
        public String deptname;
        public String keyword;
        public String doctorTeamId;
        public int drType;//2 表示坐诊
        public double drAsthmaHelpPrice;
        public double drAsthmaPrice;
        public double selectedServicePrice;
        public String selectedServicePriceUnit;
        public double selectedOriginalServicePrice;
        public String servicePackageName;
        public int relationType;//1 表示和用户的身份是答疑医生，,,2,3 等待支付，4 已有记录
        public int residueTimes;
        public String doctorLabel;
    }

    /**
     * Not Serializable. age and both counters default to 0 when absent.
     */
    static public class HealthRecordInfo {
        public String realName;
        public String sex;
        public int age;
        public int medicalRecordNum;
        public int healthInfoCompleteness;
    }
}
