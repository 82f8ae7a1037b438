/*
 * Rate wrapper request whose requestMessage is a list of RateRequestMessage, so one request can
 * carry several rate records; the setter replaces the list whole.
 */
package com.ctrip.ssp.model;

import com.ctrip.ssp.model.common.ServiceRequest;

import java.util.List;

public class RateServiceRequest extends ServiceRequest<RateRequestMessage> {
    private List<RateRequestMessage> requestMessage;

    @Override
    public List<RateRequestMessage> getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(List<RateRequestMessage> requestMessage) {
        this.requestMessage = requestMessage;
    }
}
