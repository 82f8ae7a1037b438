/*
 * Tests the tab-separated request interceptor, and holds the sample request and helpers that the
 * detail interceptor test reuses. The sample has two avail messages; the second has an empty
 * maxSoldCount and several keys missing.
 */
package com.ctrip.ssp.intercepter.downstream;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.event.EventBuilder;
import org.apache.flume.interceptor.Interceptor;
import org.junit.Test;

public class ServiceRequestInterceptorTest {

    static final String AVAIL_REQUEST = "{\"requestTime\":\"1478044800000\",\"requestLogType\":\"push\","
            + "\"appName\":\"avail-service\",\"serverIP\":\"127.0.0.1\",\"uniqueID\":\"U1\",\"logTime\":\"2016/11/02 08:03:55\","
            + "\"requestMessage\":[{\"roomTypeCode\":\"R1\",\"roomStatus\":\"1\",\"maxSoldCount\":\"5\",\"channcelCode\":\"CTRIP\","
            + "\"activeDate\":\"1479052800000\",\"ratePlanCode\":\"P1\",\"hotelCode\":\"H1\",\"pmsCode\":\"PMS\"},"
            + "{\"roomTypeCode\":\"R2\",\"roomStatus\":\"0\",\"maxSoldCount\":\"\",\"hotelCode\":\"H1\",\"pmsCode\":\"PMS\"}]}";

    /**
     * Configures with an empty context before building, as Flume does, so builders that read no
     * settings still go through configure.
     */
    static Interceptor build(Interceptor.Builder builder) {
        builder.configure(new Context());
        return builder.build();
    }

    /**
     * A good request, an empty body, then the good request again.
     */
    static List<Event> goodEmptyGood() {
        // The empty body in the middle checks that a body parsing to null is skipped without
        // dropping the events after it.
        return Arrays.asList(EventBuilder.withBody(AVAIL_REQUEST, StandardCharsets.UTF_8),
                EventBuilder.withBody("", StandardCharsets.UTF_8), EventBuilder.withBody(AVAIL_REQUEST, StandardCharsets.UTF_8));
    }

    static String body(Event event) {
        return new String(event.getBody(), StandardCharsets.UTF_8);
    }

    @Test
    public void splitsRequestIntoOneTabSeparatedEventPerMessage() {
        Interceptor interceptor = build(new ServiceRequestInterceptor.AvailServiceRequestBuilder());
        Event event = EventBuilder.withBody(AVAIL_REQUEST, StandardCharsets.UTF_8);
        event.getHeaders().put("topic", "avail");

        List<Event> result = interceptor.intercept(Arrays.asList(event));

        // The six request fields in fixed order, shared as the prefix of each child line.
        String request = "1478044800000\tpush\tavail-service\t127.0.0.1\tU1\t2016/11/02 08:03:55";
        assertEquals(2, result.size());
        assertEquals(request + "\tR1\t1\t5\tCTRIP\t1479052800000\tP1\tH1\tPMS", body(result.get(0)));
        // An empty maxSoldCount stays an empty column, while the missing channcelCode, activeDate
        // and ratePlanCode are written as the text null.
        assertEquals(request + "\tR2\t0\t\tnull\tnull\tnull\tH1\tPMS", body(result.get(1)));
        // Children keep the parent's headers, here the topic.
        assertEquals("avail", result.get(1).getHeaders().get("topic"));
    }

    @Test
    public void skipsBodyThatParsesToNullAndSplitsTheRest() {
        Interceptor interceptor = build(new ServiceRequestInterceptor.AvailServiceRequestBuilder());

        List<Event> result = interceptor.intercept(goodEmptyGood());
        assertEquals(4, result.size());
        // A second batch on the same interceptor is counted on its own.
        assertEquals(2, interceptor.intercept(Arrays.asList(EventBuilder.withBody(AVAIL_REQUEST, StandardCharsets.UTF_8))).size());
    }
}
