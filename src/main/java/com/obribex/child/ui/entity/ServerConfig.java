/*
 * Holds a hostname and two ports, portFile and portMsg, with plain accessors. The int ports read
 * as 0 until set and are not range-checked.
 */
package com.obribex.child.ui.entity;

public class ServerConfig {
	private String	hostname;
	private int		portFile;
	private int		portMsg;
	
	public String getHostname()
	{
		return hostname;
	}
	
	public void setHostname(String hostname)
	{
		this.hostname = hostname;
	}
	
	public int getPortFile()
	{
		return portFile;
	}
	
	public void setPortFile(int portFile)
	{
		this.portFile = portFile;
	}
	
	public int getPortMsg()
	{
		return portMsg;
	}
	
	public void setPortMsg(int portMsg)
	{
		this.portMsg = portMsg;
	}
	
}
