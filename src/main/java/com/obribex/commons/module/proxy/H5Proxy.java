package com.obribex.commons.module.proxy;

public interface H5Proxy {
}
