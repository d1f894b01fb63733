package com.obribex.child.ui.entity;

/**
 * success starts false and stays false unless set; exp and coin read 0 by default.
 */
public class ModifyUserInfoPropertyDTO {

    public boolean success = false; //      boolean  是否成功增加经验
    public int       exp;//      exp
    public int       coin;//  yb  coint
}
