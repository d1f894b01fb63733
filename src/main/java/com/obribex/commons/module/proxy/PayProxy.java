package com.obribex.commons.module.proxy;

public interface PayProxy {
}
