/*
 * Prints error, warning and info messages to standard output, but only while RpcClientManager
 * reports debug mode; otherwise every call does nothing.
 */
package thunder.network.impl;

import thunder.network.LogHandler;

public class DefaultLogHandler implements LogHandler{

    @Override
    public void error(String tag, String msg, Throwable throwable) {
        if (RpcClientManager.isDebug()){
            // Each line reads tag, level in parentheses, message, then the throwable's toString,
            // or an empty string when it is null.
            System.out.println(tag + "(error):\n" + msg+"; \n" + (null != throwable ? throwable.toString() : ""));
        }
    }

    @Override
    public void warn(String tag, String msg, Throwable throwable) {
        if (RpcClientManager.isDebug()){
            System.out.println(tag + "(warn):\n" + msg+"; \n" + (null != throwable ? throwable.toString() : ""));
        }
    }

    @Override
    public void info(String tag, String msg, Throwable throwable) {
        if (RpcClientManager.isDebug()){
            System.out.println(tag + "(info):\n" + msg+"; \n" + (null != throwable ? throwable.toString() : ""));
        }
    }
}
