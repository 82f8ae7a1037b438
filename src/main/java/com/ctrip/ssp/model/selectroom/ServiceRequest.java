/*
 * Holds the shared request header plus one payload of type T. The header fields match the common
 * ServiceRequest, but here requestMessage is a real field, set through setRequestMessage and
 * returned as a single value. toString prints only the header, so the payload never appears in the
 * tab-separated line.
 */
package com.ctrip.ssp.model.selectroom;

/**
 * 对外接口的公共信息
 * @param <T> 实际请求数据类型
 */
public class ServiceRequest<T> {

    /**
     * 请求时间
     */
    private String requestTime;

    /**
     * 请求类型
     */
    private String requestLogType;

    /**
     * 应用名称
     */
    private String appName;

    /**
     * 服务IP
     */
    private String serverIP;

    /**
     * 请求唯一ID
     */
    private String uniqueID;

    /**
     * log 发送时间
     */
    private String logTime;

    /**
     * 接口名称
     */
    private String interfaceName;

    /**
     * 实际请求数据
     */
    private T requestMessage;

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

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    /**
     * Unlike the common ServiceRequest, this returns a single T rather than a List. It is null
     * when the JSON has no "requestMessage", so callers must check for null.
     */
    public T getRequestMessage() {
        return requestMessage;
    }

    /**
     * Stores the given payload reference as is, replacing any earlier one. Null is accepted.
     */
    public void setRequestMessage(T requestMessage) {
        this.requestMessage = requestMessage;
    }

    @Override
    public String toString() {
        // Uses the same layout as the common ServiceRequest: six header fields in order, a tab
        // between each, and null fields written as "null". interfaceName and requestMessage are
        // left out, so two requests that differ only in payload print the same.
        StringBuffer sb = new StringBuffer();
        sb.append(requestTime).append("\t").append(requestLogType).append("\t").append(appName).append("\t")
            .append(serverIP).append("\t").append(uniqueID).append("\t").append(logTime);
        return sb.toString();
    }
}
