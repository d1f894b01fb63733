/*
 * Hook with no arguments and no return value; implementers work through their own state.
 */
package com.obribex.mass.ui.listener;

/**
 * 实现这个接口, 当异步任务执行前调用
 *
 */
public interface OnMyPreExecute {

    public void onPreExecute();
}
