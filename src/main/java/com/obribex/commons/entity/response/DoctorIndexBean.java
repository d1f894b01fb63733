package com.obribex.commons.entity.response;

import com.obribex.commons.entity.UserDoctorSearchBean;

import java.util.List;

/**
 * The doctor tab's index: diseases, recommended doctors and teams, and the home parts (banners,
 * services, my doctors) that EBHome holds.
 */
public class DoctorIndexBean {

    public List<DiseaseBean> diseaseList;
    public int freeClinicNum;
    // 倒计时, 秒
    public int countdown;
    public List<com.obribex.commons.entity.DoctorProfileVO> doctorProfileList;
    public List<UserDoctorSearchBean> doctorTeamProfileList;

    /**
     * The older doctor list reads the same profile.
     */
    public static class DoctorProfileVO extends com.obribex.commons.entity.DoctorProfileVO {
    }

    public static class DoctorBannerVO {
        public String mediaUrl;
        public String detailUrl;
    }

    public static class HomeServiceForUserVO {
    }

    public static class AskMyDoctorVO {
        public String doctorId;
        public String doctorName;
        public String doctorTeamId;
        public String doctorTeamName;
        public String headUrl;
        public String clinicLevel;
        public String hospitalName;
        public String mobile;
        public int doctorClass;
        public int relationType;
        // 2：朋友圈
        public Integer endDateType;
        public String servicePackageEndDate;
        public Double friendsCircleDiscount;
        public List<DoctorServiceBaseOpenInfoForUserDTO> baseServiceInfos;
    }

    public static class DoctorServiceBaseOpenInfoForUserDTO {
        public int serviceClass;
        public int serviceOpenStatus;
        public int doingStatus;
        public int remainNum;
        public double price;
        // 未读消息数, counted on the device
        public int unReadNum;
    }
}
