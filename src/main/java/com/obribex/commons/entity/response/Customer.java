/*
 * Plain bean of private fields, each with a getter and setter and no checks; tokens, profile text
 * and two money amounts are kept as the server sends them.
 */
package com.obribex.commons.entity.response;

/**
 * A user's account and profile as the server keeps it; UserDTO adds figures to it. height and
 * weight come as text.
 */
public class Customer {

    private String id;
    /**
     * Access and refresh tokens are held as plain strings; nothing in this class renews or checks
     * them.
     */
    private String accessToken;
    private String refreshToken;
    private String name;
    private String realName;
    private String mobile;
    private String photoUrl;
    private String sex;
    /**
     * Primitive int, so a missing age reads as 0.
     */
    private int age;
    /**
     * Height and weight are strings, so callers must parse them before any arithmetic.
     */
    private String height;
    private String weight;
    /**
     * Balance as a double, so sums such as 0.1 + 0.2 give 0.30000000000000004 and need rounding
     * for display.
     */
    private double wallet;
    /**
     * Frozen part of the funds; 0 when the server sends none, since a primitive double cannot be
     * null.
     */
    private double frozenAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public double getWallet() {
        return wallet;
    }

    /**
     * Stores the value as given; negative or unrounded amounts are not rejected.
     */
    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public double getFrozenAmount() {
        return frozenAmount;
    }

    public void setFrozenAmount(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }
}
