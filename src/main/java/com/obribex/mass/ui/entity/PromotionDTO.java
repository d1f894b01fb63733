/*
 * Carries one promotion entry: its own id, the promotion and template ids it belongs to, a
 * template type, standard and discounted prices, and a notice text. Every property is a plain
 * string with a getter and setter, and the class does no parsing or checking of its own.
 */
package com.obribex.mass.ui.entity;

public class PromotionDTO {

    /**
     * id
     */
    String id;

    /**
     * 促销活动id
     */
    String salePromotionId;

    /**
     * 模板类型：BUY
     */
    String templateType;

    /**
     * 促销模板id
     */
    String promotionDetailId;

    /**
     * 标准价格 INT 以分为单位
     */
    String standardAmount;

    /**
     * 优惠价格 INT 以分为单位
     */
    String promotionAmount;

    /**
     * 促销描述
     */
    String promotionNotice;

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

    /**
     * Though typed as a string, the value is an amount in cents, so the sample's 120000 reads as
     * 1200.00 once divided by 100; callers must parse it before doing any arithmetic.
     */
    public String getStandardAmount() {
        return standardAmount;
    }

    public void setStandardAmount(String standardAmount) {
        this.standardAmount = standardAmount;
    }

    /**
     * The same cents rule holds here: the sample's 0 means the discounted price is zero, and the
     * string must be parsed before it is compared with the standard amount.
     */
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

    /**
     * <pre>{
     "id": "ssasdfasf",
     "salePromotionId": "2234sf234",
     "templateType": "BUY",
     "promotionDetailId": "2sdfsdf234",
     "standardAmount": 120000,
     "promotionAmount": 0,
     "promotionNotice": "会员价0支持说明"
     }</pre>
     */

}
