/*
 * Mutable bean for an availability notification built on ServiceRequestDetail, holding roomStatus,
 * maxSoldCount, activeDate and the roomTypeCode, channcelCode, ratePlanCode, hotelCode and pmsCode
 * strings, each with a plain getter and setter.
 */
package com.ctrip.ssp.model.output;

/**
 * AvailOTA通知消息，可供ServiceRequestDetail使用
 *
 */

public class AvailServiceRequestDetail extends ServiceRequestDetail{
	// 构造函数将字段初始值覆盖为 -77
	public AvailServiceRequestDetail() {
		// Java runs field initializers before the constructor body, so the -99 defaults below
		// never survive construction.
		roomStatus=-77;
		maxSoldCount=-77;
		// activeDate has no initializer, so it goes from 0 to -77.
		activeDate=-77;
	}
	private int roomStatus = -99;
	private int maxSoldCount = -99;
	/**
	 * The String fields start as null, and their getters return null until they are set.
	 */
	private String roomTypeCode;
	private String channcelCode;
	private long activeDate;
	private String ratePlanCode;
	private String hotelCode;
	private String pmsCode;
	
	public int getRoomStatus() {
		return roomStatus;
	}
	/**
	 * Setters store any value as given without checks.
	 */
	public void setRoomStatus(int roomStatus) {
		this.roomStatus = roomStatus;
	}
	public int getMaxSoldCount() {
		return maxSoldCount;
	}
	public void setMaxSoldCount(int maxSoldCount) {
		this.maxSoldCount = maxSoldCount;
	}
	public String getRoomTypeCode() {
		return roomTypeCode;
	}
	public void setRoomTypeCode(String roomTypeCode) {
		this.roomTypeCode = roomTypeCode;
	}
	public String getChanncelCode() {
		return channcelCode;
	}
	public void setChanncelCode(String channcelCode) {
		this.channcelCode = channcelCode;
	}
	public long getActiveDate() {
		return activeDate;
	}
	public void setActiveDate(long activeDate) {
		this.activeDate = activeDate;
	}
	public String getRatePlanCode() {
		return ratePlanCode;
	}
	public void setRatePlanCode(String ratePlanCode) {
		this.ratePlanCode = ratePlanCode;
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
	/**
	 * Like the other setters, this accepts null.
	 */
	public void setPmsCode(String pmsCode) {
		this.pmsCode = pmsCode;
	}
	
	
}
