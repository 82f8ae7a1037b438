package com.ctrip.ssp.model;

import com.ctrip.ssp.model.common.RequestMessage;

/**
 * Availability message. roomStatus and maxSoldCount stay strings, exactly as received.
 */
public class AvailRequestMessage extends RequestMessage {
    private String roomStatus;
    private String maxSoldCount;

    public String getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public String getMaxSoldCount() {
        return maxSoldCount;
    }

    public void setMaxSoldCount(String maxSoldCount) {
        this.maxSoldCount = maxSoldCount;
    }

    /**
     * One tab-separated line: room type, status, max sold, channel, date, rate plan, hotel, pms.
     * Null fields print as "null".
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getRoomTypeCode())
                .append("\t")
                .append(roomStatus)
                .append("\t")
                .append(maxSoldCount)
                .append("\t")
                .append(getChannelCode())
                .append("\t")
                .append(getActiveDate())
                .append("\t")
                .append(getRatePlanCode())
                .append("\t")
                .append(getHotelCode())
                .append("\t")
                .append(getPmsCode());
        return sb.toString();
    }
}
