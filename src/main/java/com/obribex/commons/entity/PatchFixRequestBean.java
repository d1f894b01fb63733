/*
 * Parameters for a hot-fix patch check, filled by chaining. build creates an empty instance, and
 * each build setter assigns one field and returns the same object.
 */
package com.obribex.commons.entity;

/**
 * 热修复补丁检查的参数
 */
public class PatchFixRequestBean {
    /**
     * 平台
     */
    public int pf;
    /**
     * 加密后的对称密钥
     */
    public String sk;
    /**
     * 系统版本
     */
    public String psv;
    /**
     * 已装补丁的版本
     */
    public String opv;
    /**
     * 机型
     */
    public String pm;
    /**
     * 网络
     */
    public String ne;

    /**
     * Only a factory. sk and ne have no chained setter and are assigned directly.
     */
    public static PatchFixRequestBean build() {
        return new PatchFixRequestBean();
    }

    public PatchFixRequestBean buildPm(String pm) {
        this.pm = pm;
        return this;
    }

    public PatchFixRequestBean buildOpv(String opv) {
        this.opv = opv;
        return this;
    }

    public PatchFixRequestBean buildPf(int pf) {
        this.pf = pf;
        return this;
    }

    public PatchFixRequestBean buildPsv(String psv) {
        this.psv = psv;
        return this;
    }
}
