/*
 * Wrapper request for lost-product records whose requestMessage holds a list of
 * LostPrdRequestMessage items, replaced as a whole by the setter.
 */
package com.ctrip.ssp.model;

import com.ctrip.ssp.model.common.ServiceRequest;

import java.util.List;

public class LostPrdRequest extends ServiceRequest<LostPrdRequestMessage> {
    private List<LostPrdRequestMessage> requestMessage;

    @Override
    public List<LostPrdRequestMessage> getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(List<LostPrdRequestMessage> requestMessageList) {
        this.requestMessage = requestMessageList;
    }
}
