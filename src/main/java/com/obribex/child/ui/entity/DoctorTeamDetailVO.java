/*
 * Public-field model of a doctor team's detail: identity, members, counts, follow state, selected
 * service info, remaining quotas, main service prices and service open info.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.DoctorProfileVO;
import com.obribex.commons.entity.response.DoctorDetail;
import com.obribex.commons.entity.response.ServicePriceDTO;

import java.util.List;

public class DoctorTeamDetailVO{
    public String id;
    public String headUrl;
    public String recoveryPlanStreamFormId;
    public String name;
    public int doctorType;
    public int fansCount;
    public List<DoctorProfileVO> members;
    /**
     * Stored separately from members; nothing here keeps it equal to the list size, and members
     * may be null.
     */
    public int memberCount;
    public int outpatientType;
    public String introduce;
    public boolean attention;
    public int servicePatientCount;
    public String doingServicePackageName;
    public String selectServiceDiscountPrices;
    public String selectServiceName;
    public boolean selectServiceOpenSituation;
    public int selectServiceClass;
    public String inquiryIntroduceUrl;
    /**
     * Remaining counts are plain ints and read 0 when unset.
     */
    public int outpatientRemainNum;
    public int seekHelpRemainNum;
    public int doingInquiryServiceType;
    public int doingFriendServiceType;

    public List<ServicePriceDTO> mainServicePrices;

    public DoctorDetail.DoctorServiceAllOpenInfosForUserVO serviceOpenInfos;

    public int selectServiceDoingStatus;
}
