/*
 * Promotion record made of string fields, each with a plain getter and setter and no validation.
 * The amounts are kept as strings, so a caller doing arithmetic must parse them and handle null or
 * non-numeric text. The ids, such as salePromotionId and promotionDetailId, are opaque strings
 * here, and nothing in the class links them.
 */
package com.obribex.child.ui.entity;

public class PromotionDTO {
    String id;
    String salePromotionId;
    String templateType;
    String promotionDetailId;
    /**
     * Strings rather than numbers, so each value keeps exactly the text it was given, including
     * formatting such as trailing zeros.
     */
    String standardAmount;
    String promotionAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSalePromotionId() {
        return salePromotionId;
    }

    public void setSalePromotionId(String salePromotionId) {
        this.salePromotionId = salePromotionId;
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    public String getPromotionDetailId() {
        return promotionDetailId;
    }

    public void setPromotionDetailId(String promotionDetailId) {
        this.promotionDetailId = promotionDetailId;
    }

    public String getStandardAmount() {
        return standardAmount;
    }

    public void setStandardAmount(String standardAmount) {
        this.standardAmount = standardAmount;
    }

    public String getPromotionAmount() {
        return promotionAmount;
    }

    public void setPromotionAmount(String promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public String getPromotionNotice() {
        return promotionNotice;
    }

    public void setPromotionNotice(String promotionNotice) {
        this.promotionNotice = promotionNotice;
    }

    String promotionNotice;
}
