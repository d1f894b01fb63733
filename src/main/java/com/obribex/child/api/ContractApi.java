/*
 * Declares a paged contract list lookup and a lookup of one contract's detail by id, each
 * delivering a typed bean through the callback adapter.
 */
package com.obribex.child.api;

import com.obribex.child.ui.adapter.RpcServiceMassCallbackAdapter;
import com.obribex.child.ui.entity.ContractDetail;
import com.obribex.child.ui.entity.ContractListBean;

import thunder.annotations.Rpc;
import thunder.annotations.RpcApi;
import thunder.annotations.RpcParam;

/**
 * Contract list and detail lookups. Neither declares method, unlike the write calls in
 * AsthmaMassApi.
 */
@Rpc
public abstract interface ContractApi
{
  /**
   * Paging uses the same pageNo and pageSize parameter names as queryAttentionDoctorTeams.
   */
  @RpcApi(path="/yb-api/contract/list", https=true)
  public abstract void getContractList(@RpcParam(name="pageNo") int pageNo, @RpcParam(name="pageSize") int pageSize, RpcServiceMassCallbackAdapter<ContractListBean> callback);
  
  /**
   * A single contractId parameter selects the contract.
   */
  @RpcApi(path="/yb-api/contract/detail", https=true)
  public abstract void getContractDetail(@RpcParam(name="contractId") String contractId, RpcServiceMassCallbackAdapter<ContractDetail> callback);
}
