/*
 * Extends the select-room request message with a room status string, so a reply repeats the
 * request's fields.
 */
package com.ctrip.ssp.model.selectroom;

/**
 * queryRoomStatus 的应答：回显请求的字段，并带回房态
 */
public class SelectRoomRsponseMessage extends SelectRoomRequestMessage {

    /**
     * 房态
     */
    private String roomStatus;

    public String getRoomStatus() {
        return roomStatus;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }
}
