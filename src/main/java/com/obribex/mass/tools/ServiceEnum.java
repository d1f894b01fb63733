/*
 * Names each orderable service and holds the integer service class sent to the server and the
 * payment screen; values skip 3 and HealthInquiry uses -1.
 */
package com.obribex.mass.tools;

public enum  ServiceEnum {

    HealthInquiry(-1),
    PBConsultation(0),
    PBPackage(1),
    PBMember(2),
    Offline(4),
    AddService(5),
    GRATUITOUS(6),
    HealthService(7);

    public int serviceClass;//订单类型ServiceClass

    ServiceEnum(int serviceClass) {
        this.serviceClass = serviceClass;
    }

    public int getServiceClass()
    {
        return serviceClass;
    }

    public void setServiceClass(int serviceClass)
    {
        this.serviceClass = serviceClass;
    }
}
