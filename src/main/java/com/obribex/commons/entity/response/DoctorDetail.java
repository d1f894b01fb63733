/*
 * Extends DoctorRecoveryDetailBean, so the name, head image, hospital and introduction come from
 * the parent and only the detail-page fields are declared here. Every nested type implements
 * Serializable with its own fixed serialVersionUID, because serializing a DoctorDetail walks the
 * whole object graph. A non-serializable value anywhere in it makes the write fail with
 * NotSerializableException. The fields carry no logic.
 */
package com.obribex.commons.entity.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A doctor's detail page: profile, open services, dynamics, evaluations and outpatient days.
 * serviceOpenStatus 1: open; doingStatus 1: in service.
 */
public class DoctorDetail extends DoctorRecoveryDetailBean {

    /**
     * Kept separate from the parent's serialVersionUID. Each class in the hierarchy is checked on
     * its own during deserialization.
     */
    private static final long serialVersionUID = 1L;

    public String doctorId;
    public String deptname;
    public String clinicLevel;
    public String keyWord;
    public String expert;
    public String notice;
    /**
     * Boxed types (this one, asthmaServicePrice and evaluationNum) may be null; unboxing any of
     * them into a primitive throws NullPointerException.
     */
    public Boolean attention;
    public String recoveryPlanStreamFormId;
    /**
     * Primitive counters and codes read 0 when the data did not set them.
     */
    public int servicePatientCount;
    public int friendMemberCount;
    public int outpatientType;
    public int outpatientRemainNum;
    public int seekHelpRemainNum;
    public boolean doingSingleInquiry;
    public int doingFriendServiceType;
    public Float asthmaServicePrice;
    public String selectServiceName;
    public String selectServiceDiscountPrices;
    public boolean selectServiceOpenSituation;
    public int selectServiceDoingStatus;
    /**
     * Splits the open services into single base services and grouped services; each list may be
     * null.
     */
    public DoctorServiceAllOpenInfosForUserVO serviceOpenInfos;
    public ApplyOutpatientLoadVOBean applyOutpatientLoadVO;
    public List<DoctorApproveLabelListBean> doctorApproveLabelList;
    public List<DoctorDynamicsVO> dynamics;
    public Integer evaluationNum;
    public List<EvaluationsBean> evaluations;
    public String drLabel;
    public String vcrUrl;
    /**
     * A double that reads 0.0 when never set, which cannot be told apart from a real zero.
     */
    public double friendsCircleDiscount;
    public ArrayList<com.obribex.commons.entity.TodayDoctorVoiceDTO> todayDoctorVoiceList;

    /**
     * Only a holder for the two lists; they are declared as ArrayList, which is itself
     * serializable, so the lists can be written as part of this object.
     */
    public static class DoctorServiceAllOpenInfosForUserVO implements Serializable {
        private static final long serialVersionUID = 1L;
        public ArrayList<DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
        public ArrayList<DoctorServiceGroupOpenInfoForUserVO> groupOpenInfos;
    }

    public static class DoctorServiceBaseOpenInfoForUserVO implements Serializable {
        private static final long serialVersionUID = 1L;
        public int serviceClass;
        public String servicePackageName;
        public String serviceOpenIconUrl;
        public String serviceClosedIconUrl;
        /**
         * An int code, read against the class comment's rule that 1 means open.
         */
        public int serviceOpenStatus;
        public int doingStatus;
        public int remainNum;
        public float price;
        /**
         * Prices appear both as a float and as strings, and this class does no conversion between
         * them.
         */
        public String originalPrice;
        public String serviceOriginalPrices;
        public String serviceDiscountPrices;
    }

    public static class DoctorServiceGroupOpenInfoForUserVO implements Serializable {
        private static final long serialVersionUID = 1L;
        public String serviceCategoryGroupId;
        public String serviceGroupName;
        public String serviceOpenIconUrl;
        public String serviceClosedIconUrl;
        public int serviceOpenStatus;
        /**
         * A double, unlike the float price of the base services.
         */
        public double minOpenPrice;
    }

    /**
     * Declared here but not held by any field of DoctorDetail.
     */
    public static class DoctorServiceGroupItemOpenInfoForUserVO implements Serializable {
        private static final long serialVersionUID = 1L;
        public int serviceClass;
        public String servicePackageName;
        public String serviceDescUrl;
        public String servicePicDescUrl;
        public int serviceOpenStatus;
        public double price;
        public String servicePeriod;
        public String servicePrice;
        // 1：已购买 2：服务中
        public int purchaseStatus;
        // 限购次数, 0 不限
        public int purchaseTimeLimit;
        /**
         * A plain count with no check against purchaseTimeLimit in this class.
         */
        public int purchaseTimeLimitUsedNum;
    }

    public static class DoctorApproveLabelListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String approveLabelId;
        public String approveLabelName;
        /**
         * Number of approvals this label has; clickInfo below marks the user's own approval.
         */
        public int approveLabelCount;
        // 1：已点赞
        public int clickInfo;
    }

    public static class DoctorDynamicsVO implements Serializable {
        private static final long serialVersionUID = 1L;
        public String dynamics;
        public String createTime;
    }

    public static class EvaluationsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        public String nameOrMobile;
        public String headUrl;
        public String evaluationTime;
        public String content;
    }

    public static class ApplyOutpatientLoadVOBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Nested per day: each OnlineAppointmentDaysBean holds one date and its list of
         * DetailsBean time slots.
         */
        public List<OnlineAppointmentDaysBean> onlineAppointmentDays;

        public static class OnlineAppointmentDaysBean implements Serializable {
            private static final long serialVersionUID = 1L;
            public String schedulerDate;
            public String dayOfWeek;
            public List<DetailsBean> details;

            public static class DetailsBean implements Serializable {
                private static final long serialVersionUID = 1L;
                public String id;
                public String appointmentAddress;
                /**
                 * Start and end of a slot are kept as strings; nothing here parses or orders them.
                 */
                public String timePeriodFrom;
                public String timePeriodTo;
            }
        }
    }
}
