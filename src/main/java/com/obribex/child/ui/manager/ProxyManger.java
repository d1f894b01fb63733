/*
 * Registers this app's implementation class with each of four proxy holders (payment, H5 web view,
 * verify and RPC callback) by calling setProxyClass.
 */
package com.obribex.child.ui.manager;

import com.obribex.child.proxy.H5ProxyImpl;
import com.obribex.child.proxy.PayProxyImpl;
import com.obribex.child.proxy.VerifyProxyImpl;
import com.obribex.child.ui.adapter.RpcServiceMassCallbackProxy;
import com.obribex.commons.module.proxy.H5WebViewProxy;
import com.obribex.commons.module.proxy.PaymentProxy;
import com.obribex.commons.module.proxy.RpcCallbackProxy;
import com.obribex.commons.module.proxy.VerifyAdapterProxy;

public class ProxyManger {

    /**
     * Static and stateless. It only passes fixed classes, so a repeated call registers the same
     * classes again.
     */
    public static void proxyInitialization() {
        PaymentProxy.setProxyClass(PayProxyImpl.class);
        H5WebViewProxy.setProxyClass(H5ProxyImpl.class);
        VerifyAdapterProxy.setProxyClass(VerifyProxyImpl.class);
        RpcCallbackProxy.setProxyClass(RpcServiceMassCallbackProxy.class);
    }

}
