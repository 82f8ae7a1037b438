/*
 * Tests that the upstream interceptor replaces the body of an RQ or RS event with its inner
 * request message and leaves other events as they are, keeping batch order.
 */
package com.ctrip.ssp.intercepter.upstream;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.event.EventBuilder;
import org.apache.flume.interceptor.Interceptor;
import org.junit.Test;

public class AutomappingRQTopicInterceptorTest {

    /**
     * The keys sit in alphabetical order, and the bodies are compared as exact text, so the output
     * must list keys in this order.
     */
    private static final String MESSAGE = "\"checkIn\":\"2016-11-02\",\"checkOut\":\"2016-11-03\",\"hotelCode\":\"H1\","
            + "\"orderNo\":\"O1\",\"pmsCode\":\"P1\",\"roomTypeID\":\"R1\"";

    @Test
    public void rewritesRqAndRsBodiesToTheirInnerMessageInOrder() {
        Interceptor.Builder builder = new AutomappingRQTopicInterceptor.Builder();
        builder.configure(new Context());
        Interceptor interceptor = builder.build();
        String other = "{\"interfaceName\":\"queryRatePlan\",\"appName\":\"automapping\"}";

        List<Event> result = interceptor.intercept(Arrays.asList(
                EventBuilder.withBody("{\"interfaceName\":\"queryRoomStatusRQ\",\"uniqueID\":\"U1\","
                        + "\"requestMessage\":{" + MESSAGE + "}}", StandardCharsets.UTF_8),
                EventBuilder.withBody("{\"interfaceName\":\"queryRoomStatusRS\",\"uniqueID\":\"U1\","
                        + "\"requestMessage\":{" + MESSAGE + ",\"roomStatus\":\"1\"}}", StandardCharsets.UTF_8),
                EventBuilder.withBody(other, StandardCharsets.UTF_8)));

        assertEquals(3, result.size());
        assertEquals("{" + MESSAGE + "}", new String(result.get(0).getBody(), StandardCharsets.UTF_8));
        // The RS message keeps its roomStatus, which must land between pmsCode and roomTypeID in
        // the expected text.
        assertEquals("{" + MESSAGE.replace(",\"roomTypeID", ",\"roomStatus\":\"1\",\"roomTypeID") + "}",
                new String(result.get(1).getBody(), StandardCharsets.UTF_8));
        // An interfaceName other than the RQ and RS names passes through byte for byte.
        assertEquals(other, new String(result.get(2).getBody(), StandardCharsets.UTF_8));
    }
}
