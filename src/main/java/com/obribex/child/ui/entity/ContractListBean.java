/*
 * Wraps a list of contract records, and each contract carries identifiers, an expiry range kept as
 * strings, and four class-period counters. It has no logic beyond field access, so whatever fills
 * the fields decides their meaning and consistency.
 */
package com.obribex.child.ui.entity;

import java.util.ArrayList;

public class ContractListBean {

    /**
     * This field is public and also has accessors. The getter hands back this same list instance,
     * so a caller that changes it changes the bean, and the list stays null until assigned.
     */
    public ArrayList<Contract> courseExpressionList;

    public ArrayList<Contract> getCourseExpressionList() {
        return courseExpressionList;
    }

    public void setCourseExpressionList(ArrayList<Contract> courseExpressionList) {
        this.courseExpressionList = courseExpressionList;
    }

    /**
     * It is static, so contracts can be created on their own without a ContractListBean.
     */
    public static class Contract {

        public String contractId;
        public String contractNo;
        /**
         * Both expiry bounds are stored as raw strings and never parsed or compared here, so their
         * format is whatever the source supplies.
         */
        public String expiryDateFrom;
        public String expiryDateTo;
        /**
         * All four counters are independent ints that start at 0. Nothing here checks that they
         * add up or stay non-negative, so any such relationship must be enforced where they are
         * set.
         */
        public int presentClassPeriod;
        public int purchaseClassPeriod;
        public int remainClassPeriod;
        public int usedClassPeriod;
        public String userId;

        public String getContractId() {
            return contractId;
        }

        public void setContractId(String contractId) {
            this.contractId = contractId;
        }

        public String getContractNo() {
            return contractNo;
        }

        public void setContractNo(String contractNo) {
            this.contractNo = contractNo;
        }

        public String getExpiryDateFrom() {
            return expiryDateFrom;
        }

        public void setExpiryDateFrom(String expiryDateFrom) {
            this.expiryDateFrom = expiryDateFrom;
        }

        public String getExpiryDateTo() {
            return expiryDateTo;
        }

        public void setExpiryDateTo(String expiryDateTo) {
            this.expiryDateTo = expiryDateTo;
        }

        public int getPresentClassPeriod() {
            return presentClassPeriod;
        }

        public void setPresentClassPeriod(int presentClassPeriod) {
            this.presentClassPeriod = presentClassPeriod;
        }

        public int getPurchaseClassPeriod() {
            return purchaseClassPeriod;
        }

        public void setPurchaseClassPeriod(int purchaseClassPeriod) {
            this.purchaseClassPeriod = purchaseClassPeriod;
        }

        public int getRemainClassPeriod() {
            return remainClassPeriod;
        }

        public void setRemainClassPeriod(int remainClassPeriod) {
            this.remainClassPeriod = remainClassPeriod;
        }

        public int getUsedClassPeriod() {
            return usedClassPeriod;
        }

        public void setUsedClassPeriod(int usedClassPeriod) {
            this.usedClassPeriod = usedClassPeriod;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
