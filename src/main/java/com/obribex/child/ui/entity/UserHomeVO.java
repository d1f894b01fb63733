/*
 * Holds the data for the user's home screen: vouchers, ongoing rehabilitation and doctor details,
 * weekly control graph points, the PEF state, asthma service flags, the headline list, banners,
 * the recovery plan and a weather digest. The recovery plan nests downward in this order:
 * UserRecoveryPlan, then TodayAsthmaTasksVO, then a list of RecoveryTaskVO, then a list of
 * ButtonVO, then a list of ActionVO. It also links to IntelligenceCenter. Every class in that
 * chain implements Serializable, so a whole UserRecoveryPlan can be Java-serialized; UserHomeVO
 * itself and its other nested classes do not implement it.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.response.VoucherInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserHomeVO {

    public ArrayList<VoucherInfo> userVouchers;
    public UserHomeRehabilitationVO doingRehabilitationInfo;

    public List<PlanControlInfo> planControlGraphsInfos;

    /**
     * Starts at -1 rather than 0, so a value that was never filled can be told apart from a
     * reading of 0.
     */
    public int lastMeasurePEF = -1;

    public String pefAccidentLevel;

    public boolean initPEF;

    public boolean initBaseInfo;

    public boolean login;

    public boolean asthmaService;

    public String asthmaSickId;

    public String lastAsthmaOrderId;

    public String lastAsthmaDoctorId;

    public String lastAsthmaDoctorName;

    public String lastAsthmaDoctorClinicLevel;

    public String lastAsthmaDoctorHeadUrl;

    public int lastAsthmaDoctorType;

    public int lastAsthmaDoctorSource;

    /**
     * Each InfoListVO entry carries only a title, a media URL and a detail URL.
     */
    public ArrayList<InfoListVO> headlineList;

    public int symptomCount;

    /**
     * Also defaults to -1, the same unset marker used for lastMeasurePEF.
     */
    public int tokenMedicineCountDown = -1;

    public boolean currentDaySign;

    public String symptom;

    /**
     * Created eagerly, so reading the plan before it is filled gives an empty object with zero
     * counts and null strings, unless something later assigns null to it.
     */
    public UserRecoveryPlan userRecoveryPlan = new UserRecoveryPlan();

    public boolean actTest;

    public String actUrl;
    public List<BannerDTO> promotionPageTopList;
    //静态资源版本号
    public String staticResourceWhiteListVersion;
    //天气
    public WeatherDigestInfo weatherDigestInfo = new WeatherDigestInfo();

    public static class InfoListVO {
        public String title;
        public String mediaUrl;
        public String detailUrl;
    }

    /**
     * One point on the weekly control graph: a recovery plan form id, the week's first day kept as
     * a string, and an int control value.
     */
    public static class PlanControlInfo {
        public String recoveryPlanStreamFormId;

        public String firstDayOfWeek;

        public int controlInfo;
    }

    /**
     * The top of the plan chain; it must stay Serializable, and so must every nested type it
     * holds, or Java serialization of a plan fails.
     */
    public static class UserRecoveryPlan implements Serializable {
        public String planId;
        public int controlLevel;
        public int finishPlanNum;
        public int planNum;
        public boolean taskExist;
        public String planName;
        public int ybCorn;
        public int planType;
        public int dayNo;
        public int weekNo;
        public String[] taskListIcon;
        public String recoveryPlanStreamFormId;
        public String taskStatusRemark;
        public String outpatientStreamFormId;
        public UserHomeVO.IntelligenceCenter intelligenceCenter;
        public int asthmaIndex;
        public String asthmaPlanDailyDataId;
        public UserHomeVO.TodayAsthmaTasksVO todayAsthmaTask;
        public int planDefineType;

        /**
         * A boxed Integer, so a missing control info type stays null, unlike controlLevel, which
         * defaults to 0.
         */
        public Integer planControlInfoType;
        public String recoveryPlanHelp;
        public String planControlInfoDoctorName;
        public String planControlInfoId;
    }

    public static class IntelligenceCenter implements Serializable {
        public int type;
        public String eventId;
        public String doctorHeadUrl;
        public String doctorId;
        public String doctorName;
        public int doctorType;
        public String content;
    }

    /**
     * Groups one day's recovery tasks with the plan's total and finished counts; the server time
     * is held as an int.
     */
    public static class TodayAsthmaTasksVO implements Serializable {
        public String recoveryPlanStreamFormId;
        public String planId;
        public int planNum;
        public int finishPlanNum;
        public int serverTime;
        public ArrayList<UserHomeVO.RecoveryTaskVO> recoveryTaskList;
    }

    /**
     * One task card with its colours, content, display and task types, goal value and unit, and
     * its button groups.
     */
    public static class RecoveryTaskVO implements Serializable {
        public String taskId;
        public String bgColor;
        public String taskContent;
        public String textColor;
        public int displayType;
        public int taskType;
        public ArrayList<UserHomeVO.ButtonVO> buttonGroup;
        public String buttonDeepestColor;
        public String taskThumbnailUrl;
        public int taskTotalNum;
        public int goalValueUnit;

        public int goalValue;
    }

    /**
     * A group of actions; actionSize and actionGroupIndex are stored separately from the
     * buttonList and are not derived from it here.
     */
    public static class ButtonVO implements Serializable {
        public ArrayList<UserHomeVO.ActionVO> buttonList;
        public int actionSize;

        public String actionGroup;
        public int actionGroupIndex;
    }

    /**
     * One tappable action with its order, interval, reward amounts, prompt and link URLs, and its
     * done, first, disappear and progress flags.
     */
    public static class ActionVO implements Serializable {
        public int actionOrder;
        public String actionName;
        public String actionId;
        public int actionInterval;

        public boolean done;
        public int actionTotalNum;
        public int actionYbExp;
        public String actionPromptDescription;
        public String taskId;
        public String actionBusinessId;
        public int actionYbCorn;
        public int actionType;
        public String actionContent;
        public boolean isFirst;
        public boolean isDisappear;
        public int canDoactionInterval;
        public boolean isProgress;
        public int actionNum;
        public String actionPromptUrl;
        public String actionLinkUrl;
        public String recoveryPlanStreamFormId;
        public int actionPromptType;
    }

    /**
     * The ongoing rehabilitation shown on the home screen: the next visit and stage levels, the
     * doctor team and doctor, and the base service usage list.
     */
    public static class UserHomeRehabilitationVO {
        public String nextOutpatientTime;
        public String nextStageControlLevel;
        public String outpatientStreamFormId;
        public String nextStageDiagnosisLevel;

        public String doctorTeamId;
        public String doctorTeamName;
        public String headUrl;
        public String doctorId;
        public String clinicLevel;
        public ArrayList<UserHomeVO.DoctorServiceBaseUsageInfoForUserVO> baseServiceInfos;
        public String doctorName;
    }

    /**
     * Usage of one base service package; the price is a primitive float, so it defaults to 0.
     */
    public static class DoctorServiceBaseUsageInfoForUserVO {
        public String servicePackageName;
        public String serviceUnit;
        public int remainNum;
        public int doingStatus;
        public float price;
        public int serviceOpenStatus;
        public int serviceClass;
    }

    /**
     * Holds only the asthma index, the same value that UserRecoveryPlan also carries.
     */
    public static class HomePartialDataVO {
        public int asthmaIndex;
    }
    public static class WeatherDigestInfo{
        //城市名称
        public String cityName;
        //疾病易感指数
        public int rank;
        //当前天气指数
        public int yibenIndex;
        //档次言语描述
        public String yibenLevel;
        //提示语
        public String tip;
        //城市cityCode
        public String cityCode;
    }

}
