/*
 * Pairs each kind of service with the integer serviceClass sent in requests and a Chinese display
 * name. The codes run from −1 to 15 with 3 absent, and the two RecreationManagement pairs share
 * names but not codes.
 */
package com.obribex.child.tools;

public enum ServiceEnum {
    HealthInquiry(-1, "求助"),
    PBConsultation(0, "问诊咨询"),
    PBPackage(1, "问诊套餐"),
    PBMember(2, "会员"),
    Offline(4, "线下会诊"),
    AddService(5, "加号"),
    GRATUITOUS(6, "义诊"),
    HealthService(7, "健康计划"),
    AsthmaService(8, "哮宁服务"),
    AsthmaServiceTrial(9, "哮宁服务试用版"),
    AsthmaInquiry(10, "哮宁求助"),
    OfflineOverview(11, "线下就医"),
    RecreationManagement1(12, "康复 I 号"),
    RecreationManagement2(13, "康复 II 号"),
    TeamRecreationManagement1(14, "康复 I 号"),
    TeamRecreationManagement2(15, "康复 II 号");
    private int serviceClass;
    private String serviceName;


    ServiceEnum(int serviceClass, String serviceName) {
        this.serviceClass = serviceClass;
        this.serviceName = serviceName;
    }

    public int getServiceClass() {
        return serviceClass;
    }

    /**
     * Enum constants are shared for the whole process, so a set here changes the constant for
     * every user. OrdersUtils copies serviceClass at construction, but QueryDoctorService reads it
     * again at request time.
     */
    public void setServiceClass(int serviceClass) {
        this.serviceClass = serviceClass;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
