/*
 * Tests that the detail interceptor splits one request event into one JSON event per message for
 * the avail, rate and inv builders, and that empty numeric strings fall back to defaults. Each
 * request is built from the avail sample by swapping its appName and message list, and each detail
 * is checked against the same six request fields.
 */
package com.ctrip.ssp.intercepter.downstream;

import static com.ctrip.ssp.intercepter.downstream.ServiceRequestInterceptorTest.AVAIL_REQUEST;
import static com.ctrip.ssp.intercepter.downstream.ServiceRequestInterceptorTest.body;
import static com.ctrip.ssp.intercepter.downstream.ServiceRequestInterceptorTest.build;
import static com.ctrip.ssp.intercepter.downstream.ServiceRequestInterceptorTest.goodEmptyGood;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.flume.Event;
import org.apache.flume.event.EventBuilder;
import org.apache.flume.interceptor.Interceptor;
import org.junit.Test;

public class ServiceRequestDetailInterceptorTest {

    /**
     * Runs a one-event batch through a freshly configured interceptor from the builder.
     */
    private static List<Event> intercept(Interceptor.Builder builder, String request) {
        return build(builder).intercept(Arrays.asList(EventBuilder.withBody(request, StandardCharsets.UTF_8)));
    }

    /**
     * AVAIL_REQUEST's request fields under another appName, with the given messages.
     */
    private static String request(String appName, String messages) {
        // Cuts the sample just before its message key, renames the app and appends the new list
        // and the closing brace. For example, "inv-service" keeps requestTime 1478044800000 and
        // uniqueID U1 but puts the inv messages under the key.
        return AVAIL_REQUEST.substring(0, AVAIL_REQUEST.indexOf("\"requestMessage\""))
                .replace("avail-service", appName) + "\"requestMessage\":" + messages + "}";
    }

    private static void assertRequestFields(JSONObject detail, String appName) {
        // requestTime arrives as the string "1478044800000" and must come out as a number.
        assertEquals(1478044800000L, detail.getLongValue("requestTime"));
        assertEquals("push", detail.getString("requestLogType"));
        assertEquals(appName, detail.getString("appName"));
        assertEquals("127.0.0.1", detail.getString("serverIP"));
        assertEquals("U1", detail.getString("uniqueID"));
        assertEquals("2016/11/02 08:03:55", detail.getString("logTime"));
    }

    @Test
    public void availDetailCarriesRequestAndMessageFields() {
        // AVAIL_REQUEST has two messages, so two detail events are expected.
        List<Event> result = intercept(new ServiceRequestDetailInterceptor.AvailServiceRequestBuilder(), AVAIL_REQUEST);

        assertEquals(2, result.size());
        JSONObject first = JSON.parseObject(body(result.get(0)));
        assertRequestFields(first, "avail-service");
        assertEquals(1, first.getIntValue("roomStatus"));
        assertEquals(5, first.getIntValue("maxSoldCount"));
        assertEquals("CTRIP", first.getString("channcelCode"));
        assertEquals(1479052800000L, first.getLongValue("activeDate"));
        assertEquals("P1", first.getString("ratePlanCode"));
        assertEquals("R1", first.getString("roomTypeCode"));
        JSONObject second = JSON.parseObject(body(result.get(1)));
        // The second sample message has an empty maxSoldCount and no activeDate, which give -77
        // and 0.
        assertEquals(-77, second.getIntValue("maxSoldCount"));
        assertEquals(0L, second.getLongValue("activeDate"));
    }

    @Test
    public void skipsBodyThatParsesToNullAndSplitsTheRest() {
        Interceptor interceptor = build(new ServiceRequestDetailInterceptor.AvailServiceRequestBuilder());

        List<Event> result = interceptor.intercept(goodEmptyGood());
        // Two good events with two messages each give 4, and the empty body yields nothing. Index
        // 3 still holds the third event's request fields.
        assertEquals(4, result.size());
        assertEquals("U1", JSON.parseObject(body(result.get(3))).getString("uniqueID"));
        // Reusing the interceptor for another batch still gives exactly that batch's two children.
        assertEquals(2, interceptor.intercept(Arrays.asList(EventBuilder.withBody(AVAIL_REQUEST, StandardCharsets.UTF_8))).size());
    }

    @Test
    public void rateDetailCarriesRequestAndMessageFields() {
        // The mixed-case name must still select the rate branch, which relies on the interceptor
        // comparing app names without case.
        List<Event> result = intercept(new ServiceRequestDetailInterceptor.RateServiceRequestBuilder(), request("Rate-Service",
                "[{\"amount\":\"368.5\",\"personType\":\"2\",\"activeDate\":\"1479052800000\","
                + "\"ratePlanCode\":\"P1\",\"roomTypeCode\":\"R1\",\"hotelCode\":\"H1\",\"pmsCode\":\"PMS\"},{\"amount\":\"\"}]"));

        assertEquals(2, result.size());
        JSONObject first = JSON.parseObject(body(result.get(0)));
        assertRequestFields(first, "Rate-Service");
        assertEquals(368.5, first.getDoubleValue("amount"), 0);
        assertEquals("2", first.getString("personType"));
        assertEquals(1479052800000L, first.getLongValue("activeDate"));
        assertEquals("P1", first.getString("ratePlanCode"));
        assertEquals("H1", first.getString("hotelCode"));
        // An empty amount becomes -77, and the delta of 0 demands an exact match.
        assertEquals(-77, JSON.parseObject(body(result.get(1))).getDoubleValue("amount"), 0);
    }

    @Test
    public void invDetailCarriesRequestAndMessageFields() {
        List<Event> result = intercept(new ServiceRequestDetailInterceptor.InvServiceRequestBuilder(), request("inv-service",
                "[{\"soldCount\":\"3\",\"invType\":\"FS\",\"activeDate\":\"1479052800000\","
                + "\"roomTypeCode\":\"R1\",\"hotelCode\":\"H1\",\"pmsCode\":\"PMS\"},{\"soldCount\":\"\"}]"));

        assertEquals(2, result.size());
        JSONObject first = JSON.parseObject(body(result.get(0)));
        assertRequestFields(first, "inv-service");
        assertEquals(3, first.getIntValue("soldCount"));
        assertEquals("FS", first.getString("invType"));
        assertEquals("R1", first.getString("roomTypeCode"));
        assertEquals("PMS", first.getString("pmsCode"));
        // An empty soldCount becomes -77, the same default the avail branch uses.
        assertEquals(-77, JSON.parseObject(body(result.get(1))).getIntValue("soldCount"));
    }
}
