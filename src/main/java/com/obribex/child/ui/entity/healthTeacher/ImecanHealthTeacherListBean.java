/*
 * Holds one response's worth of plain data for a screen that lists health teachers, alongside a
 * growth record, a course performance, a contract id, stores and a list of
 * StudentMienBean.StudentMien entries. The top-level bean gathers the lists and detail objects,
 * and every nested static class is a field holder with no logic beyond accessors and toString.
 * Each HealthDetail in healthTeacherList carries a DoctorServiceAllOpenInfosForUserVO, which in
 * turn holds lists of base and group service entries. No field is filled in or checked here, so
 * any reference field may be null until whoever builds the bean sets it.
 */
package com.obribex.child.ui.entity.healthTeacher;

import com.obribex.child.ui.entity.GrowthRecordDetailBean;
import com.obribex.child.ui.entity.imecan.StudentMienBean;

import java.util.ArrayList;

/**
 * All fields are public, so code can read and write them directly or through the few accessors. No
 * constructor is declared, so a new instance starts with null references and zero numbers.
 */
public class ImecanHealthTeacherListBean {
    /**
     * Has no accessor and no check, so it reads 0 until something assigns it.
     */
    public int mecanFlag;
    /**
     * Typed as the nested GrowthRecordDetail, which has no accessors or toString of its own.
     */
    public GrowthRecordDetail growthRecordCategory;
    /**
     * Typed as the nested CoursePerformanceDetail, whose media entries sit in its mediaList.
     */
    public CoursePerformanceDetail courseExpression;
    public String contractId;
    /**
     * The only field with a getter, a setter and a place in toString.
     */
    public ArrayList<HealthDetail> healthTeacherList;
    public ArrayList<Store> storeList;
    /**
     * Reuses the element type nested in StudentMienBean rather than a class from this file.
     */
    public ArrayList<StudentMienBean.StudentMien> studentStyleList;

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean.
     */
    public ArrayList<HealthDetail> getHealthTeacherList() {
        return healthTeacherList;
    }

    /**
     * Keeps the given reference as is, null included, with no copy or check.
     */
    public void setHealthTeacherList(ArrayList<HealthDetail> healthTeacherList) {
        this.healthTeacherList = healthTeacherList;
    }

    @Override
    public String toString() {
        // Prints only healthTeacherList, so the other fields never show in logs. ArrayList's
        // toString calls HealthDetail.toString on each element, giving, for one teacher,
        // ImecanHealthTeacherListBean{healthTeacherList=[HealthDetail{...}]}. A null list prints
        // as healthTeacherList=null.
        return "ImecanHealthTeacherListBean{" +
                "healthTeacherList=" + healthTeacherList +
                '}';
    }

    /**
     * A bare holder with no accessors or toString; printing it gives Object's default
     * class-name-and-hash text.
     */
    public static class Media {
        public int mediaType;
        /**
         * Kept as a float, so a fractional length such as 12.5 survives.
         */
        public float mediaLength;
        public String originalUrl;
        public String uploadTime;
        public String mediaId;
    }

    /**
     * Groups the course and coach text with the list of Media items that belong to it. Like Media,
     * it has no accessors or toString.
     */
    public static class CoursePerformanceDetail {
        public String courseName;
        public String coachName;
        public String evaluation;
        public String coachId;
        public String realName;
        public String coachHeadUrl;
        public String courseTime;
        public ArrayList<Media> mediaList;
    }

    /**
     * Prices are held twice: price and originalPrice as floats, and serviceDiscountPrices and
     * serviceOriginalPrices as Strings. No code here derives one form from the other, so each must
     * be set on its own.
     */
    public static class DoctorServiceBaseOpenInfoForUserVO {
        public int doingStatus;
        /**
         * As a float, a price such as 9.9 prints as 9.9 in toString, but sums of such values can
         * pick up float rounding.
         */
        public float originalPrice;
        public float price;
        public int remainNum;
        public int serviceClass;
        public String serviceClosedIconUrl;
        public String serviceDiscountPrices;
        public String serviceOpenIconUrl;
        /**
         * An int in this class, unlike the field of the same name in
         * DoctorServiceGroupOpenInfoForUserVO below.
         */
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
            // String fields are wrapped in single quotes and numbers are not, so a null
            // serviceUnit prints as serviceUnit='null' while remainNum 0 prints as remainNum=0.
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
     * A separate class from the same-named one in ImecanTeacherDetailBean, so instances of one
     * cannot be assigned to fields typed as the other.
     */
    public static class DoctorServiceGroupOpenInfoForUserVO {
        public float minOpenPrice;
        public int purchaseStatus;
        public String serviceCategoryGroupId;
        public String serviceClosedIconUrl;
        public String serviceGroupName;
        public String serviceOpenIconUrl;
        /**
         * Held as a String here, so toString quotes it and callers compare it as text rather than
         * as a number.
         */
        public String serviceOpenStatus;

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

        public String getServiceOpenStatus() {
            return serviceOpenStatus;
        }

        public void setServiceOpenStatus(String serviceOpenStatus) {
            this.serviceOpenStatus = serviceOpenStatus;
        }

        @Override
        public String toString() {
            // Quotes every String field, serviceOpenStatus included, and prints the two numbers
            // bare.
            return "DoctorServiceGroupOpenInfoForUserVO{" +
                    "minOpenPrice=" + minOpenPrice +
                    ", purchaseStatus=" + purchaseStatus +
                    ", serviceCategoryGroupId='" + serviceCategoryGroupId + '\'' +
                    ", serviceClosedIconUrl='" + serviceClosedIconUrl + '\'' +
                    ", serviceGroupName='" + serviceGroupName + '\'' +
                    ", serviceOpenIconUrl='" + serviceOpenIconUrl + '\'' +
                    ", serviceOpenStatus='" + serviceOpenStatus + '\'' +
                    '}';
        }
    }

    /**
     * Pairs the per-package entries with the grouped entries; either list may be null on its own.
     */
    public static class DoctorServiceAllOpenInfosForUserVO {
        public ArrayList<DoctorServiceBaseOpenInfoForUserVO> baseOpenInfos;
        public ArrayList<DoctorServiceGroupOpenInfoForUserVO> groupOpenInfos;

        /**
         * Returns the live list, so changes made by the caller show up here.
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
            // Each list prints through ArrayList's toString, which calls the element toString for
            // every entry, so all nested entries appear in full.
            return "DoctorServiceAllOpenInfosForUserVO{" +
                    "baseOpenInfos=" + baseOpenInfos +
                    ", groupOpenInfos=" + groupOpenInfos +
                    '}';
        }
    }

    /**
     * Its fields match ImecanTeacherDetailBean's top-level fields, but
     * friendsCircletServiceDoingStatus is an Integer here and an int there. Its serviceOpenInfos
     * uses this file's nested service classes.
     */
    public static class HealthDetail {
        public DoctorServiceAllOpenInfosForUserVO serviceOpenInfos;
        public boolean attention;
        /**
         * A list of plain strings; the getter and setter hand over the reference without copying
         * it.
         */
        public ArrayList<String> course;
        public int friendCircleNum;
        public String headUrl;
        public String hospitalName;
        public String id;
        public String introduce;
        public String mobile;
        public String realName;
        /**
         * As an Integer this field can be null, which is how it tells an unset value apart from 0.
         */
        public Integer friendsCircletServiceDoingStatus;

        /**
         * Uses the is prefix that boolean accessors take under JavaBeans naming.
         */
        public boolean isAttention() {
            return attention;
        }

        public void setAttention(boolean attention) {
            this.attention = attention;
        }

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

        public DoctorServiceAllOpenInfosForUserVO getServiceOpenInfos() {
            return serviceOpenInfos;
        }

        public void setServiceOpenInfos(DoctorServiceAllOpenInfosForUserVO serviceOpenInfos) {
            this.serviceOpenInfos = serviceOpenInfos;
        }

        /**
         * Returns the boxed value. Assigning the result to an int unboxes it and throws
         * NullPointerException when the field is null.
         */
        public Integer getFriendsCircletServiceDoingStatus() {
            return friendsCircletServiceDoingStatus;
        }

        public void setFriendsCircletServiceDoingStatus(Integer friendsCircletServiceDoingStatus) {
            this.friendsCircletServiceDoingStatus = friendsCircletServiceDoingStatus;
        }

        @Override
        public String toString() {
            // Prints ten of the eleven fields and leaves out friendsCircletServiceDoingStatus.
            // serviceOpenInfos comes last and expands into the nested service lists.
            return "HealthDetail{" +
                    "attention=" + attention +
                    ", course=" + course +
                    ", friendCircleNum=" + friendCircleNum +
                    ", headUrl='" + headUrl + '\'' +
                    ", hospitalName='" + hospitalName + '\'' +
                    ", id='" + id + '\'' +
                    ", introduce='" + introduce + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", realName='" + realName + '\'' +
                    ", serviceOpenInfos=" + serviceOpenInfos +
                    '}';
        }
    }

    /**
     * Unlike the other nested classes, its getters never return null; the fields still can.
     */
    public static class Store {
        public String storePicUrl;
        public String storeAddress;
        public String storeName;
        public String telephone1;
        public String telephone2;
        public String telephone3;
        public String telephone4;
        public String telephone5;

        /**
         * Substitutes "" for null so callers can show or concatenate the value without a null
         * check. The field itself still holds null afterward.
         */
        public String getStoreAddress() {
            return storeAddress == null ? "" : storeAddress;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public String getStoreName() {
            return storeName == null ? "" : storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getStorePicUrl() {
            return storePicUrl == null ? "" : storePicUrl;
        }

        public void setStorePicUrl(String storePicUrl) {
            this.storePicUrl = storePicUrl;
        }

        /**
         * The five phone numbers are five separate fields, each with the same null-to-"" getter,
         * not a list, so code must check each one to find the filled slots.
         */
        public String getTelephone1() {
            return telephone1 == null ? "" : telephone1;
        }

        public void setTelephone1(String telephone1) {
            this.telephone1 = telephone1;
        }

        public String getTelephone2() {
            return telephone2 == null ? "" : telephone2;
        }

        public void setTelephone2(String telephone2) {
            this.telephone2 = telephone2;
        }

        public String getTelephone3() {
            return telephone3 == null ? "" : telephone3;
        }

        public void setTelephone3(String telephone3) {
            this.telephone3 = telephone3;
        }

        public String getTelephone4() {
            return telephone4 == null ? "" : telephone4;
        }

        public void setTelephone4(String telephone4) {
            this.telephone4 = telephone4;
        }

        public String getTelephone5() {
            return telephone5 == null ? "" : telephone5;
        }

        public void setTelephone5(String telephone5) {
            this.telephone5 = telephone5;
        }

        @Override
        public String toString() {
            // Reads the fields directly rather than through the getters. A null storeName
            // therefore prints as storeName='null' even though getStoreName() returns "".
            return "Store{" +
                    "storeAddress='" + storeAddress + '\'' +
                    ", storeName='" + storeName + '\'' +
                    ", storePicUrl='" + storePicUrl + '\'' +
                    ", telephone1='" + telephone1 + '\'' +
                    ", telephone2='" + telephone2 + '\'' +
                    ", telephone3='" + telephone3 + '\'' +
                    ", telephone4='" + telephone4 + '\'' +
                    ", telephone5='" + telephone5 + '\'' +
                    '}';
        }
    }

    /**
     * Another plain holder with no accessors or toString. Its items reuse
     * GrowthRecordDetailBean.GrowthRecordItem.
     */
    public static class GrowthRecordDetail {
        /**
         * Held as text, so no arithmetic is done on it here, unlike grade or age.
         */
        public String totalScore;
        public String growthRecordCategoryId;
        public int grade;
        public ArrayList<GrowthRecordDetailBean.GrowthRecordItem> growthRecordItemList;
        public String rank;
        public int growthRecordCategoryType;
        public String sex;
        public String headUrl;
        public int physiqueNoTestNum;
        public int postureNoTestNum;
        public String recordTime;
        public String coach;
        /**
         * A float, so a fractional age such as 6.5 is kept rather than truncated.
         */
        public float age;
        public String realName;
        public String birthDate;
        /**
         * An int, while greaterAvg beside it is a float, so only the average keeps a fractional
         * part.
         */
        public int greaterPercentage;
        public float greaterAvg;
    }
}
