/*
 * Rate request message that adds amount and person type, both kept as strings, to the common
 * fields.
 */
package com.ctrip.ssp.model;

import com.ctrip.ssp.model.common.RequestMessage;

public class RateRequestMessage extends RequestMessage {
    private String amount;
    private String personType;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    /**
     * Emits seven tab-separated columns: room type, amount, active date, rate plan, hotel code,
     * person type, pmsCode. For example, amount 100 and person type 2 fill columns two and six,
     * and any null value prints as null.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getRoomTypeCode())
                .append("\t")
                .append(amount)
                .append("\t")
                .append(getActiveDate())
                .append("\t")
                .append(getRatePlanCode())
                .append("\t")
                .append(getHotelCode())
                .append("\t")
                .append(personType)
                .append("\t")
                .append(getPmsCode());
        return sb.toString();
    }
}
