/*
 * Inventory wrapper request whose requestMessage holds a list of InvRequestMessage, replaced as a
 * whole by the setter when JSON is bound.
 */
package com.ctrip.ssp.model;

import com.ctrip.ssp.model.common.ServiceRequest;

import java.util.List;

public class InvServiceRequest extends ServiceRequest<InvRequestMessage> {
    private List<InvRequestMessage> requestMessage;

    @Override
    public List<InvRequestMessage> getRequestMessage() {
        return requestMessage;
    }

    public void setRequestMessage(List<InvRequestMessage> requestMessage) {
        this.requestMessage = requestMessage;
    }
}
