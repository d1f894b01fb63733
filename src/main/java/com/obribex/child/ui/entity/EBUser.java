/*
 * Adds two login flags to UserDTO. firstLogin reads false when the server leaves it out.
 */
package com.obribex.child.ui.entity;

/**
 * 登录返回的用户：注册返回的用户信息，加上资料是否完整、是否第一次登录
 */
public class EBUser extends UserDTO {
    /**
     * 资料是否完整；没有返回时为 null，按完整处理
     */
    public Boolean completion;
    public boolean firstLogin;
}
