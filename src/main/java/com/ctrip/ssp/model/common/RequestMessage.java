/*
 * Plain mutable holder for the six string codes that request messages share: room type, channel,
 * effective date, rate plan, hotel and PMS. Nothing is validated, so any value, including null or
 * empty, is stored and returned unchanged. Subclasses such as AvailRequestMessage reach these
 * private fields only through the getters and setters.
 */
package com.ctrip.ssp.model.common;

public class RequestMessage {

	/**
	 * 房型编码
	 */
	private String roomTypeCode;
	
	/**
	 * 渠道编码
	 */
	private String channcelCode;
	
	/**
	 * 生效日期
	 */
	private String activeDate;
	
	/**
	 * 政策编码
	 */
	private String ratePlanCode;
	
	
	/**
	 * 酒店编码
	 */
	private String hotelCode;
	
	/**
	 * 系统编码
	 */
	private String pmsCode;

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

	public String getActiveDate() {
		return activeDate;
	}

	public void setActiveDate(String activeDate) {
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

	public void setPmsCode(String pmsCode) {
		this.pmsCode = pmsCode;
	}
	
	
}
