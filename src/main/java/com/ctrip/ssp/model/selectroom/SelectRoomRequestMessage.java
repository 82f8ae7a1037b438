/*
 * Holds the data of one room selection: check-in and check-out dates, hotel, order number,
 * supplier and room type ID. Each value is a String, stored and returned as given. Nothing here
 * parses the dates, checks their format, or checks that checkIn comes before checkOut.
 */
package com.ctrip.ssp.model.selectroom;

public class SelectRoomRequestMessage {

    /**
     * 入住日期
     */
    private String checkIn;

    /**
     * 离店日期
     */
    private String checkOut;

    /**
     * 酒店ID
     */
    private String hotelCode;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 供应商
     */
    private String pmsCode;

    /**
     * 房型ID
     */
    private String roomTypeID;

    public String getCheckIn() {
        return checkIn;
    }

    /**
     * checkIn is kept as raw text, so any comparison with checkOut or other dates must happen in
     * the caller after parsing.
     */
    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPmsCode() {
        return pmsCode;
    }

    public void setPmsCode(String pmsCode) {
        this.pmsCode = pmsCode;
    }

    public String getRoomTypeID() {
        return roomTypeID;
    }

    public void setRoomTypeID(String roomTypeID) {
        this.roomTypeID = roomTypeID;
    }

}
