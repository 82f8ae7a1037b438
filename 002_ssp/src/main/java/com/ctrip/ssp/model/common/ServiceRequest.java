package com.ctrip.ssp.model.common;

import java.util.List;

/**
 * Header fields of one request, all strings; T is the message type returned by getRequestMessage.
 * requestTime is parsed as a long, with 0 when blank.
 */
public class ServiceRequest<T> {

	/**
	 * 系统时间
	 */
	private String requestTime;
	/**
	 * 服务类型
	 */
	private String requestLogType;
	/**
	 * appName
	 */
	private String appName;
	/**
	 * 服务器IP
	 */
	private String serverIP;
	/**
	 * 唯一编号
	 */
	private String uniqueID;
	/**
	 * 本地时间
	 */
	private String logTime;
	
	public String getRequestTime() {
		return requestTime;
	}
	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}
	public String getRequestLogType() {
		return requestLogType;
	}
	public void setRequestLogType(String requestLogType) {
		this.requestLogType = requestLogType;
	}
	public String getAppName() {
		return appName;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getServerIP() {
		return serverIP;
	}
	public void setServerIP(String serverIP) {
		this.serverIP = serverIP;
	}
	public String getUniqueID() {
		return uniqueID;
	}
	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}
	public String getLogTime() {
		return logTime;
	}
	public void setLogTime(String logTime) {
		this.logTime = logTime;
	}
	
	/**
	 * Returns null here, so a subclass must override it or the interceptor drops every event of
	 * that type.
	 */
	public List<T> getRequestMessage(){
		return null;
	}
	
	/**
	 * Tab-separated in the order requestTime, requestLogType, appName, serverIP, uniqueID,
	 * logTime; a null field prints as "null".
	 */
	@Override
	public String toString(){
		StringBuffer sb=new StringBuffer();
		sb.append(requestTime).append("\t").append(requestLogType).append("\t")
			.append(appName).append("\t").append(serverIP).append("\t")
			.append(uniqueID).append("\t").append(logTime);
		return sb.toString();
	}
}
