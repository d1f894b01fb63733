/*
 * Wires the fragment's mHotQuestionAnswerApi: bind sets a new HotQuestionAnswerApi_Rpc built from
 * the fragment, and unbind passes the fragment to RpcClientImpl.release, then nulls the field.
 */
package com.obribex.child.ui.fragment;

import com.obribex.child.api.HotQuestionAnswerApi_Rpc;

import thunder.RpcBind;
import thunder.network.impl.RpcClientImpl;

public final class PopularAnswersFragment_Thunder<T extends PopularAnswersFragment> implements RpcBind<T> {
    @Override
    public void bind(T t) {
        t.mHotQuestionAnswerApi = new HotQuestionAnswerApi_Rpc(t);
    }

    @Override
    public void unbind(T t) {
        RpcClientImpl.release(t);
        t.mHotQuestionAnswerApi = null;
    }
}
