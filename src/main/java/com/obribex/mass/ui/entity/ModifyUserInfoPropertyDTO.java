/*
 * Three public fields with no methods: success starts false, and both counts start at 0.
 */
package com.obribex.mass.ui.entity;

public class ModifyUserInfoPropertyDTO {
    public boolean success=false;//返回状态
    public int coin;//个人信息完善奖励获得的硬币数量
    public int exp;//个人信息完善奖励获得的经验值数量
}
