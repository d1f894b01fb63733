/*
 * Holds one teacher's detail: a profile (name, photo, hospital, courses, follow flag) plus the
 * services that teacher opens, split into per-package and grouped entries. The top-level bean
 * points to a DoctorServiceAllOpenInfosForUserVO, which holds lists of the two nested entry types
 * declared below it. The nested classes copy the names of those in ImecanHealthTeacherListBean but
 * are separate types, and here the group serviceOpenStatus is an int. Every class is a field
 * holder with getters, setters and toString, and no method checks or derives anything.
 */
package com.obribex.child.ui.entity.healthTeacher;

import java.util.ArrayList;

/**
 * A new instance starts with null references, false for attention and 0 for the ints, since no
 * constructor sets anything.
 */
public class ImecanTeacherDetailBean {
    /**
     * Typed as this file's own nested class, so an instance built for ImecanHealthTeacherListBean
     * cannot be stored here without copying its fields across.
     */
    public DoctorServiceAllOpenInfosForUserVO serviceOpenInfos;
    public boolean attention;
    public ArrayList<String> course;
    public int friendCircleNum;
    /**
     * A primitive int here, so an absent value reads as 0 and cannot be told apart from a real 0,
     * unlike the Integer field in HealthDetail.
     */
    public int friendsCircletServiceDoingStatus;
    public String headUrl;
    public String hospitalName;
    public String id;
    public String introduce;
    public String mobile;
    public String realName;

    public boolean isAttention() {
        return attention;
    }

    public void setAttention(boolean attention) {
        this.attention = attention;
    }

    /**
     * Returns the stored list reference, so callers that edit it edit this bean.
     */
    public ArrayList<String> getCourse() {
        return course;
    }

    public void setCourse(ArrayList<String> course) {
        this.course = course;
    }

    public int getFriendCircleNum() {
        return friendCircleNum;
    }

    public void setFriendCircleNum(int friendCircleNum) {
        this.friendCircleNum = friendCircleNum;
    }

    /**
     * Returns the primitive directly, so it never throws on unboxing the way the Integer getter in
     * HealthDetail can.
     */
    public int getFriendsCircletServiceDoingStatus() {
        return friendsCircletServiceDoingStatus;
    }

    public void setFriendsCircletServiceDoingStatus(int friendsCircletServiceDoingStatus) {
        this.friendsCircletServiceDoingStatus = friendsCircletServiceDoingStatus;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * May return null when no service info has been set; callers must check before reading its
     * lists.
     */
    public DoctorServiceAllOpenInfosForUserVO getServiceOpenInfos() {
        return serviceOpenInfos;
    }

    public void setServiceOpenInfos(DoctorServiceAllOpenInfosForUserVO serviceOpenInfos) {
        this.serviceOpenInfos = serviceOpenInfos;
    }

    @Override
    public String toString() {
        // Prints all eleven fields, quoting the String ones. serviceOpenInfos comes last and
        // expands through the nested toString methods, so one call prints the whole service tree.
        return "ImecanTeacherDetailBean{" +
                "attention=" + attention +
                ", course=" + course +
                ", friendCircleNum=" + friendCircleNum +
                ", friendsCircletServiceDoingStatus=" + friendsCircletServiceDoingStatus +
                ", headUrl='" + headUrl + '\'' +
                ", hospitalName='" + hospitalName + '\'' +
                ", id='" + id + '\'' +
                ", introduce='" + introduce + '\'' +
                ", mobile='" + mobile + '\'' +
                ", realName='" + realName + '\'' +
                ", serviceOpenInfos=" + serviceOpenInfos +
                '}';
    }

    /**
     * Has the same fields and accessors as the same-named class in ImecanHealthTeacherListBean.
     * Turning one into the other means copying each field by hand.
     */
    public static class DoctorServiceBaseOpenInfoForUserVO {
        /**
         * An int status whose values are not interpreted anywhere in this class.
         */
        public int doingStatus;
        public float originalPrice;
        public float price;
        public int remainNum;
        public int serviceClass;
        public String serviceClosedIconUrl;
        /**
         * A String price text kept beside the float price fields; nothing here keeps the two in
         * step.
         */
        public String serviceDiscountPrices;
        public String serviceOpenIconUrl;
        public int serviceOpenStatus;
        public String serviceOriginalPrices;
        public String servicePackageName;
        public String serviceUnit;

        public int getDoingStatus() {
            return doingStatus;
        }

        public void setDoingStatus(int doingStatus) {
            this.doingStatus = doingStatus;
        }

        public float getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(float originalPrice) {
            this.originalPrice = originalPrice;
        }

        /**
         * Returns the float price as stored, with no rounding or formatting.
         */
        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public int getServiceClass() {
            return serviceClass;
        }

        public void setServiceClass(int serviceClass) {
            this.serviceClass = serviceClass;
        }

        public String getServiceClosedIconUrl() {
            return serviceClosedIconUrl;
        }

        public void setServiceClosedIconUrl(String serviceClosedIconUrl) {
            this.serviceClosedIconUrl = serviceClosedIconUrl;
        }

        public String getServiceDiscountPrices() {
            return serviceDiscountPrices;
        }

        public void setServiceDiscountPrices(String serviceDiscountPrices) {
            this.serviceDiscountPrices = serviceDiscountPrices;
        }

        public String getServiceOpenIconUrl() {
            return serviceOpenIconUrl;
        }

        public void setServiceOpenIconUrl(String serviceOpenIconUrl) {
            this.serviceOpenIconUrl = serviceOpenIconUrl;
        }

        public int getServiceOpenStatus() {
            return serviceOpenStatus;
        }

        public void setServiceOpenStatus(int serviceOpenStatus) {
            this.serviceOpenStatus = serviceOpenStatus;
        }

        public String getServiceOriginalPrices() {
            return serviceOriginalPrices;
        }

        public void setServiceOriginalPrices(String serviceOriginalPrices) {
            this.serviceOriginalPrices = serviceOriginalPrices;
        }

        public String getServicePackageName() {
            return servicePackageName;
        }

        public void setServicePackageName(String servicePackageName) {
            this.servicePackageName = servicePackageName;
        }

        public String getServiceUnit() {
            return serviceUnit;
        }

        public void setServiceUnit(String serviceUnit) {
            this.serviceUnit = serviceUnit;
        }

        @Override
        public String toString() {
            // Quotes the String fields but not serviceOpenStatus, which is an int in this class.
            return "DoctorServiceBaseOpenInfoForUserVO{" +
                    "doingStatus=" + doingStatus +
                    ", originalPrice=" + originalPrice +
                    ", price=" + price +
                    ", remainNum=" + remainNum +
                    ", serviceClass=" + serviceClass +
                    ", serviceClosedIconUrl='" + serviceClosedIconUrl + '\'' +
                    ", serviceDiscountPrices='" + serviceDiscountPrices + '\'' +
                    ", serviceOpenIconUrl='" + serviceOpenIconUrl + '\'' +
                    ", serviceOpenStatus=" + serviceOpenStatus +
                    ", serviceOriginalPrices='" + serviceOriginalPrices + '\'' +
                    ", servicePackageName='" + servicePackageName + '\'' +
                    ", serviceUnit='" + serviceUnit + '\'' +
                    '}';
        }
    }

    /**
     * Differs from its twin in ImecanHealthTeacherListBean only in that serviceOpenStatus is an
     * int.
     */
    public static class DoctorServiceGroupOpenInfoForUserVO {
        public float minOpenPrice;
        public int purchaseStatus;
        public String serviceCategoryGroupId;
        public String serviceClosedIconUrl;
        public String serviceGroupName;
        public String serviceOpenIconUrl;
        /**
         * A primitive int that defaults to 0 when never set.
         */
        public int serviceOpenStatus;

        public float getMinOpenPrice() {
            return minOpenPrice;
        }

        public void setMinOpenPrice(float minOpenPrice) {
            this.minOpenPrice = minOpenPrice;
        }

        public int getPurchaseStatus() {
            return purchaseStatus;
        }

        public void setPurchaseStatus(int purchaseStatus) {
            this.purchaseStatus = purchaseStatus;
        }

        public String getServiceCategoryGroupId() {
            return serviceCategoryGroupId;
        }

        public void setServiceCategoryGroupId(String serviceCategoryGroupId) {
            this.serviceCategoryGroupId = serviceCategoryGroupId;
        }

        public String getServiceClosedIconUrl() {
            return serviceClosedIconUrl;
        }

        public void setServiceClosedIconUrl(String serviceClosedIconUrl) {
            this.serviceClosedIconUrl = serviceClosedIconUrl;
        }

        public String getServiceGroupName() {
            return serviceGroupName;
        }

        public void setServiceGroupName(String serviceGroupName) {
            this.serviceGroupName = serviceGroupName;
        }

        public String getServiceOpenIconUrl() {
            return serviceOpenIconUrl;
        }

        public void setServiceOpenIconUrl(String serviceOpenIconUrl) {
            this.serviceOpenIconUrl = serviceOpenIconUrl;
        }

        /**
         * Returns an int, so code written against the String getter of the other file's class will
         * not compile against this one.
         */
        public int getServiceOpenStatus() {
            return serviceOpenStatus;
        }

        public void setServiceOpenStatus(int serviceOpenStatus) {
            this.serviceOpenStatus = serviceOpenStatus;
        }

        @Override
        public String toString() {
            // Prints serviceOpenStatus bare rather than in quotes, since it is a number here.
            return "DoctorServiceGroupOpenInfoForUserVO{" +
                    "minOpenPrice=" + minOpenPrice +
                    ", purchaseStatus=" + purchaseStatus +
                    ", serviceCategoryGroupId='" + serviceCategoryGroupId + '\'' +
                    ", serviceClosedIconUrl='" + serviceClosedIconUrl + '\'' +
                    ", serviceGroupName='" + serviceGroupName + '\'' +
                    ", serviceOpenIconUrl='" + serviceOpenIconUrl + '\'' +
                    ", serviceOpenStatus=" + serviceOpenStatus +
                    '}';
        }
    }

    /**
     * Holds the two lists that the top-level serviceOpenInfos field points to; either list may be
     * null.
     */
    public static class DoctorServiceAllOpenInfosForUserVO {
        public ArrayList<DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
        public ArrayList<DoctorServiceGroupOpenInfoForUserVO> groupOpenInfos;

        /**
         * Returns the live list, not a copy.
         */
        public ArrayList<DoctorServiceBaseOpenInfoForUserVO> getBaseOpenInfos() {
            return baseOpenInfos;
        }

        public void setBaseOpenInfos(ArrayList<DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos) {
            this.baseOpenInfos = baseOpenInfos;
        }

        public ArrayList<DoctorServiceGroupOpenInfoForUserVO> getGroupOpenInfos() {
            return groupOpenInfos;
        }

        public void setGroupOpenInfos(ArrayList<DoctorServiceGroupOpenInfoForUserVO> groupOpenInfos) {
            this.groupOpenInfos = groupOpenInfos;
        }

        @Override
        public String toString() {
            // Delegates to ArrayList's toString for both lists, which prints every element through
            // its own toString, or null for an unset list.
            return "DoctorServiceAllOpenInfosForUserVO{" +
                    "baseOpenInfos=" + baseOpenInfos +
                    ", groupOpenInfos=" + groupOpenInfos +
                    '}';
        }
    }
}
