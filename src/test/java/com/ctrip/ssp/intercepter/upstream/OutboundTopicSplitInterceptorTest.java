/*
 * Tests that the outbound interceptor sets a TYPE header from each body's apiType and key, and
 * keeps every event in order.
 */
package com.ctrip.ssp.intercepter.upstream;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.event.EventBuilder;
import org.apache.flume.interceptor.Interceptor;
import org.junit.Test;

public class OutboundTopicSplitInterceptorTest {

    @Test
    public void setsTypeHeaderFromApiTypeAndKey() {
        Interceptor.Builder builder = new OutboundTopicSplitInterceptor.Builder();
        builder.configure(new Context());
        Interceptor interceptor = builder.build();

        // Each row gives apiType, key and the expected header. The upper-case AVAIL row shows
        // apiType is matched without case, and inv or an unknown key gives an empty TYPE rather
        // than none.
        String[][] cases = {
                {"avail", "outbound_send_data", "AVAIL_SEND"},
                {"AVAIL", "outbound_query_data", "AVAIL_QUERY"},
                {"rate", "outbound_send_data", "RATE_SEND"},
                {"rate", "outbound_query_data", "RATE_QUERY"},
                {"inv", "outbound_send_data", ""},
                {"avail", "other", ""},
        };
        List<Event> events = new ArrayList<Event>();
        for (String[] c : cases) {
            String body = "{\"apiType\":\"" + c[0] + "\",\"key\":\"" + c[1] + "\",\"hotelCode\":\"H1\"}";
            events.add(EventBuilder.withBody(body, StandardCharsets.UTF_8));
        }
        List<Event> result = interceptor.intercept(events);

        // Unmatched events are kept too, so the count equals the number of cases.
        assertEquals(cases.length, result.size());
        for (int i = 0; i < cases.length; i++) {
            // The assertion message names the failing row, for example avail/other.
            assertEquals(cases[i][0] + "/" + cases[i][1], cases[i][2], result.get(i).getHeaders().get("TYPE"));
        }
    }
}
