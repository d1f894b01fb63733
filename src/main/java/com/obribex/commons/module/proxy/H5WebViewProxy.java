package com.obribex.commons.module.proxy;

public class H5WebViewProxy {
}
