/*
 * Holds one rate message together with the shared fields of the request it came from; the
 * downstream interceptor fills it through the setters and serializes it to JSON. Its getters and
 * setters only copy values, and the constructor supplies the two numeric defaults.
 */
package com.ctrip.ssp.model.output;

/**
 * Rate detail: the shared request fields plus amount, person type, active date, hotel, supplier,
 * rate plan and room type.
 */
public class RateServiceRequestDetail extends ServiceRequestDetail {

    /**
     * The interceptor normally overwrites both values: with a parsed number, with -77 for an empty
     * amount, or with 0 for an empty date. -77 survives in activeDate only when a parse fails
     * first. For example, amount "abc" throws before setActiveDate runs, so activeDate stays at
     * -77.
     */
    public RateServiceRequestDetail() {
        this.amount = -77;
        this.activeDate = -77;
    }

    /**
     * 价格
     */
    private double amount;

    /**
     * 入住人类型
     */
    private String personType;

    /**
     * 生效日期
     */
    private long activeDate;

    /**
     * 酒店 ID
     */
    private String hotelCode;

    /**
     * 供应商
     */
    private String pmsCode;

    /**
     * 政策编码
     */
    private String ratePlanCode;

    /**
     * 房型ID
     */
    private String roomTypeCode;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public long getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(long activeDate) {
        this.activeDate = activeDate;
    }

    public String getHotelCode() {
        return hotelCode;
    }

    public void setHotelCode(String hotelCode) {
        this.hotelCode = hotelCode;
    }

    public String getPmsCode() {
        return pmsCode;
    }

    public void setPmsCode(String pmsCode) {
        this.pmsCode = pmsCode;
    }

    public String getRatePlanCode() {
        return ratePlanCode;
    }

    public void setRatePlanCode(String ratePlanCode) {
        this.ratePlanCode = ratePlanCode;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
    }
}
