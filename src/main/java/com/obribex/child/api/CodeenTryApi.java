/*
 * Declares one lookup of code entries filtered by a category string; CodeenTryApi_Rpc implements
 * it as GET and delivers an ArrayList through the callback.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.commons.entity.CodeEntryVO;

import java.util.ArrayList;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

@Rpc
public abstract interface CodeenTryApi
{
  @RpcApi(path="/yb-api/code_entry", https=true)
  public abstract void queryCodeEntry(@RpcParam(name="category") String category, RpcServiceMassCallbackAdapter<ArrayList<CodeEntryVO>> callback);
}
