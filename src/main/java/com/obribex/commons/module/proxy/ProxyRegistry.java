package com.obribex.commons.module.proxy;

/**
 * Makes an instance of the implementation class the app registered for a proxy.
 */
class ProxyRegistry {

    static <T> T newInstance(Class<? extends T> proxyClass) {
        if (proxyClass == null) {
            throw new IllegalStateException("no implementation registered (ProxyManger.proxyInitialization)");
        }
        try {
            return proxyClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot make " + proxyClass.getName(), e);
        }
    }
}
