/*
 * Holds one availability request: a room status and a maximum sellable count, both strings, on top
 * of the codes inherited from RequestMessage, with toString writing all eight values on one
 * tab-separated line.
 */
package com.ctrip.ssp.model;

import com.ctrip.ssp.model.common.RequestMessage;

public class AvailRequestMessage  extends RequestMessage{

	/**
	 * 房态
	 */
	private String roomStatus;
	
	/**
	 * 最大可售数
	 */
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
	
	@Override
	public String toString(){
		StringBuffer sb=new StringBuffer();
		// The field order is fixed, from room type first to PMS code last; a null field prints as
		// "null", so an unset message gives eight "null" values joined by seven tabs.
		sb.append(this.getRoomTypeCode()).append("\t").append(this.roomStatus).append("\t")
			.append(this.maxSoldCount).append("\t").append(this.getChanncelCode()).append("\t")
			.append(this.getActiveDate()).append("\t").append(this.getRatePlanCode()).append("\t")
			.append(this.getHotelCode()).append("\t").append(this.getPmsCode());
		return sb.toString();
	}
	
}
