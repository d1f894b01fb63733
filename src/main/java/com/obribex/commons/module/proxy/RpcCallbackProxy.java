package com.obribex.commons.module.proxy;

public class RpcCallbackProxy<T> implements thunder.network.RpcServiceCallback<T> {
}
