/*
 * Holds a server host name with separate ports for the file and message services. The no-argument
 * constructor leaves the host null and both ports 0 until the setters are called.
 */
package com.obribex.mass.ui.entity;

/**
 * Instances are filled only through setters, since the sole constructor takes no arguments.
 */
public class ServerConfig {

    /**
     * 服务器地址
     */
    private String hostname;

    /**
     * 文件服务
     */
    private int portFile;

    /**
     * 消息服务
     */
    private int portMsg;

    public ServerConfig() {
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getPortFile() {
        return portFile;
    }

    public void setPortFile(int portFile) {
        this.portFile = portFile;
    }

    public int getPortMsg() {
        return portMsg;
    }

    public void setPortMsg(int portMsg) {
        this.portMsg = portMsg;
    }
}
