/*
 * Groups the user's status code, the service prices on offer and the wallet balance into one
 * value. The price list is stored and returned by reference, not copied, so changes made through
 * it show in every holder.
 */
package com.obribex.child.ui.entity;

import com.obribex.commons.entity.response.ServicePriceDTO;

import java.util.ArrayList;

/**
 * 用户可购买的服务价格和钱包余额
 */
public class UserServiceInfoModle {
    private int userStatus;
    private ArrayList<ServicePriceDTO> priceDTOList;
    /**
     * A double, so amounts such as 0.1 are not exact and sums of many can drift.
     */
    private double wallet;

    public int getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public ArrayList<ServicePriceDTO> getPriceDTOList() {
        return priceDTOList;
    }

    public void setPriceDTOList(ArrayList<ServicePriceDTO> priceDTOList) {
        this.priceDTOList = priceDTOList;
    }

    public double getWallet() {
        return wallet;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }
}
