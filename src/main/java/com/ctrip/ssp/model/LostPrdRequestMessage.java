/*
 * Adds no fields to RequestMessage and only overrides toString, which emits four tab-separated
 * columns: room type, rate plan, hotel code and pmsCode.
 */
package com.ctrip.ssp.model;

import com.ctrip.ssp.model.common.RequestMessage;

public class LostPrdRequestMessage extends RequestMessage {

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getRoomTypeCode())
                .append("\t")
                .append(getRatePlanCode())
                .append("\t")
                .append(getHotelCode())
                .append("\t")
                .append(getPmsCode());
        return sb.toString();
    }
}
