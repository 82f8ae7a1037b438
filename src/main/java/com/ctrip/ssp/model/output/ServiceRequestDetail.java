/*
 * Base record for output details. It has the same request header as ServiceRequest, except that
 * requestTime is a long and there is no interfaceName. InvServiceRequestDetail extends it with
 * inventory fields. All fields are private, so subclasses reach them only through these accessors.
 */
package com.ctrip.ssp.model.output;

public class ServiceRequestDetail {

    /**
     * 请求时间
     */
    private long requestTime = 0;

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

    public long getRequestTime() {
        return requestTime;
    }

    /**
     * Takes the time as a number, so a caller copying from ServiceRequest's string time must
     * convert it first. If never set, it stays 0.
     */
    public void setRequestTime(long requestTime) {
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
}
