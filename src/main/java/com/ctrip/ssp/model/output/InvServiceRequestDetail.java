/*
 * Carries one inventory record for output: the shared detail fields inherited from
 * ServiceRequestDetail, plus sold count, inventory type, room type, hotel, supplier and effective
 * date. A new instance starts with soldCount and activeDate at -77, and those values stay until
 * the setters overwrite them.
 */
package com.ctrip.ssp.model.output;

public class InvServiceRequestDetail extends ServiceRequestDetail {

    /**
     * 入住数量
     */
    private int soldCount;

    /**
     * 库存类型
     */
    private String invType;

    /**
     * 房型ID
     */
    private String roomTypeCode;

    /**
     * Java runs field initializers before the constructor body whatever their order in the source,
     * so activeDate is first set to 0 by its initializer and then replaced by -77 here.
     */
    public InvServiceRequestDetail() {
        this.soldCount = -77;
        this.activeDate = -77;
    }

    /**
     * 生效日期
     */
    private long activeDate = 0;

    /**
     * 酒店 ID
     */
    private String hotelCode;

    /**
     * 供应商
     */
    private String pmsCode;

    public int getSoldCount() {
        return soldCount;
    }

    public void setSoldCount(int soldCount) {
        this.soldCount = soldCount;
    }

    public long getActiveDate() {
        return activeDate;
    }

    public void setActiveDate(long activeDate) {
        this.activeDate = activeDate;
    }

    public String getInvType() {
        return invType;
    }

    public void setInvType(String invType) {
        this.invType = invType;
    }

    public String getRoomTypeCode() {
        return roomTypeCode;
    }

    public void setRoomTypeCode(String roomTypeCode) {
        this.roomTypeCode = roomTypeCode;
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
}
