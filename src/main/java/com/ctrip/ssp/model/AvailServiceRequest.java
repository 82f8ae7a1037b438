/*
 * Wrapper request for availability logs whose requestMessage is a list. Its toString emits six
 * tab-separated columns, all read from the base class: request time, log type, app name, server
 * IP, unique ID and log time.
 */
package com.ctrip.ssp.model;

import com.ctrip.ssp.model.common.ServiceRequest;

import java.util.List;

public class AvailServiceRequest extends ServiceRequest<AvailRequestMessage> {
    /**
     * Kept as a list so that a JSON array of availability messages binds through the setter.
     */
    private List<AvailRequestMessage> requestMessage;

    @Override
    public List<AvailRequestMessage> getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(List<AvailRequestMessage> requestMessageList) {
        this.requestMessage = requestMessageList;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getRequestTime())
                .append("\t")
                .append(getRequestLogType())
                .append("\t")
                .append(getAppName())
                .append("\t")
                .append(getServerIP())
                .append("\t")
                .append(getUniqueID())
                .append("\t")
                .append(getLogTime());
        return sb.toString();
    }
}
