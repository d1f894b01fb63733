/*
 * Models a home screen payload: city and weather, the yibenIndex, yibenLevel and yibenTip values,
 * lists of advertorials, banners and prone diseases, and a health center block. That block nests
 * the user's recovery plan, whose tasks hold button groups and then actions. The fields are public
 * and have no accessors, so callers read and write them directly. Only healthCenter, its
 * userRecoveryPlan and that plan's recoveryTaskList start as new objects; every other list or
 * reference is null until filled.
 */
package com.obribex.mass.ui.entity;

import com.obribex.commons.entity.response.DiseaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EBHome {
    public List<EBAdvertorial> advertorialSearchList;
    public String cityCode;
    public String cityName;
    /**
     * Created eagerly so that home.healthCenter.userRecoveryPlan can be read on a fresh object
     * without a null check. Assigning null here removes that guarantee.
     */
    public HealthCenterVO healthCenter = new HealthCenterVO();
    public List<DiseaseBean> proneDisease;
    public List<BannerDTO> promotionPageList;
    public String weather;
    /**
     * This is an Integer rather than an int, so it is null when no value was set, and unboxing it
     * then throws NullPointerException.
     */
    public Integer yibenIndex;
    public String yibenLevel;
    public String yibenTip;

    public static class ActionBarVO implements Serializable, Comparable<ActionBarVO> {
        public int actionType;
        public String buttonContent;
        public int displayOrder;
        public boolean first;
        public String iconURL;

        @Override
        public int compareTo(ActionBarVO another) {
            // Orders action bar items by ascending displayOrder. An item with order 2 compared
            // with one of order 5 gives -3, so sorting puts the first item ahead.
            return this.displayOrder - another.displayOrder;
        }
    }

    public static class ActionVO implements Serializable {
        public String actionContent;
        public String actionId;
        public int actionInterval;
        public String actionLinkUrl;
        public String actionName;
        public int actionNum;
        public int actionOrder;
        public String actionPromptDescription;
        public int actionPromptType;
        public String actionPromptUrl;
        public int actionTotalNum;
        public int actionType;
        public int actionYbCorn;
        public int actionYbExp;
        public int canDoactionInterval;
        public boolean done;
        public boolean isDisappear;
        public boolean isProgress;
        public String recoveryPlanStreamFormId;
        public String taskId;
    }

    public static class ButtonVO implements Serializable {
        public String actionGroup;
        public int actionGroupIndex;
        public int actionSize;
        public ArrayList<ActionVO> buttonList;
    }

    public static class HealthCenterVO {
        public boolean currentDaySign;
        public boolean infoCompletion;
        public boolean selfTest;
        public int shareNum;
        public UserRecoveryPlanVO userRecoveryPlan = new UserRecoveryPlanVO();
    }

    public static class RecoveryTaskVO implements Serializable {
        public int actionYbCorn;
        public int actionYbExp;
        public String bgColor;
        public String buttonDeepestColor;
        public ArrayList<ButtonVO> buttonGroup;
        public int goalValue;
        public int goalValueUnit;
        public String taskContent;
        public String taskId;
        public String taskThumbnailUrl;
        public int taskTotalNum;
        public int taskType;
        public String textColor;
    }

    public static class UserRecoveryPlanVO implements Serializable {
        /**
         * Both start at -1 instead of Java's default 0, so a plan whose data never set them reads
         * -1 and can be told apart from a real zero.
         */
        public int asthmaIndex = -1;
        public int controlLevel = -1;
        public List<ActionBarVO> actionBarItems;
        public int finishPlanNum;
        public String planId;
        public String planName;
        public int planNum;
        public int planType;
        public int planDefineType;
        public ArrayList<RecoveryTaskVO> recoveryTaskList = new ArrayList<>();
        public String recoveryPlanStreamFormId;
        public int status;
        public int weekNo;
    }
}
