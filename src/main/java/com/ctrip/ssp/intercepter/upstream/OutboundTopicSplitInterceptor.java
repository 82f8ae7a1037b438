/*
 * Tags outbound metric log events for routing by header. Each body is parsed as JSON into
 * MetricLog, which reads only apiType and key. That pair chooses the value written under
 * OB_HEADER_KEY: the avail and rate API types each split into a send value and a query value, and
 * any other combination gets an empty value. Events are changed in place and always returned, so
 * no event is dropped, including those whose body fails to parse.
 */
package com.ctrip.ssp.intercepter.upstream;

import com.alibaba.fastjson.JSON;
import com.ctrip.ssp.constants.Constants;

import java.util.List;

import org.apache.commons.codec.Charsets;
import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.interceptor.Interceptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: 简单的根据topic类型分拆outbound的txt
 */
public class OutboundTopicSplitInterceptor implements Interceptor{
    private static final Logger logger = LoggerFactory.getLogger(OutboundTopicSplitInterceptor.class);

    @Override
    public void close() {
    }

    @Override
    public void initialize() {
    }

    @Override
    public Event intercept(Event event) {
        byte[] body = event.getBody();
        String bodyStr = new String(body, Charsets.UTF_8);
        try {
            // fastjson fills only the two declared fields and ignores the rest of the log record.
            MetricLog log = JSON.parseObject(bodyStr, MetricLog.class);
            // A null parse returns before any header is written.
            if(log == null)	return event;
            String header = "";
            // Comparisons ignore case, and the key is only checked once apiType has matched.
            if(Constants.API_TYPE_AVAIL.equalsIgnoreCase(log.getApiType())) {
                if (Constants.OB_SEND_KEY.equalsIgnoreCase(log.getKey())) {
                    header = Constants.OB_HEADER_VALUE_AVAIL_SEND;
                } else if (Constants.OB_QUERY_KEY.equalsIgnoreCase(log.getKey())) {
                    header = Constants.OB_HEADER_VALUE_AVAIL_QUERY;
                }
            }else if(Constants.API_TYPE_RATE.equalsIgnoreCase(log.getApiType())){
                if(Constants.OB_SEND_KEY.equalsIgnoreCase(log.getKey())){
                    header = Constants.OB_HEADER_VALUE_RATE_SEND;
                }else if(Constants.OB_QUERY_KEY.equalsIgnoreCase(log.getKey())){
                    header = Constants.OB_HEADER_VALUE_RATE_QUERY;
                }
            }
            event.getHeaders().put(Constants.OB_HEADER_KEY, header);
            // Writes back the body re-encoded from the decoded string; bytes that were not valid
            // UTF-8 come back as replacement characters.
            event.setBody(bodyStr.getBytes(Charsets.UTF_8));
        } catch (Exception e) {
            // On failure the header may be left unset, but the event still passes on.
            logger.error("ob topic split error, body:" + bodyStr, e);
        }

        return event;
    }


    @Override
    public List<Event> intercept(List<Event> events) {
        // Mutates each event in the given list and returns that same list.
        for (Event event : events) {
            intercept(event);
        }
        return events;
    }

    public static class Builder implements Interceptor.Builder {
        @Override
        public void configure(Context context) {
        }

        @Override
        public Interceptor build() {
            return new OutboundTopicSplitInterceptor();
        }
    }
    /**
     * Binding target holding only the two fields needed to choose the header.
     */
    public static class MetricLog {
        private String key;
        private String apiType;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getApiType() {
            return apiType;
        }

        public void setApiType(String apiType) {
            this.apiType = apiType;
        }
    }
    /**
     * Manual check that a full log record parses into MetricLog and exposes its apiType; the
     * interceptor never calls it.
     */
    public static void main(String[] args){
        try {
            String s = "{\"exception\":\"message expired\",\"roomTypeCode\":\"ZT\",\"appName\":\"outboundJob\",\"ratePlanCode\":\"P_XCB\",\"hotelCode\":\"JYYRJD\",\"pmsCode\":\"JYtext\",\"logTime\":\"2016/11/02 08:03:55\",\"roomStatus\":1,\"actionType\":\"\",\"activeDate\":1479052800000,\"serverIP\":\"172.17.0.1\",\"timeCost\":4,\"value\":1,\"apiType\":\"avail\",\"uniqueID\":\"f15b6e67-39f9-49c3-bf24-f83faebf9fb3\",\"key\":\"outbound_send_data\",\"channelCode\":\"CTRIP\",\"status\":\"SUCCESS\"}";
            MetricLog log = JSON.parseObject(s, MetricLog.class);
            System.out.println(log.getApiType());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
