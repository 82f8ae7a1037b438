/*
 * Inventory request message that adds sold count and inventory type to the common fields. Its
 * toString joins six values with tabs in this order: room type, sold count, inventory type, active
 * date, hotel code, pmsCode.
 */
package com.ctrip.ssp.model;

import com.ctrip.ssp.model.common.RequestMessage;

public class InvRequestMessage extends RequestMessage {
    private String soldCount;
    private String invType;

    public String getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(String soldCount) {
        this.soldCount = soldCount;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    /**
     * A null field is appended as the text null, so the line always keeps six columns.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getRoomTypeCode())
                .append("\t")
                .append(soldCount)
                .append("\t")
                .append(invType)
                .append("\t")
                .append(getActiveDate())
                .append("\t")
                .append(getHotelCode())
                .append("\t")
                .append(getPmsCode());
        return sb.toString();
    }
}
