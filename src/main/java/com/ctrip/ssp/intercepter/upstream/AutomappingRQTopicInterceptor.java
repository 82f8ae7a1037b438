/*
 * Splits room-status messages that arrive on one Flume channel. Any event whose UTF-8 body
 * mentions queryRoomStatus is parsed with fastjson into a ServiceRequest wrapper. It is then
 * replaced by a new event that carries only the inner message as JSON, with the original headers.
 * Bodies containing RQ take the request path; otherwise bodies containing RS take the response
 * path, and all other events pass through unchanged. The batch method drops every event for which
 * the single-event method returns null, which the request path does on a null parse or any
 * exception.
 */
package com.ctrip.ssp.intercepter.upstream;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ctrip.ssp.model.selectroom.SelectRoomRequestMessage;
import com.ctrip.ssp.model.selectroom.SelectRoomRsponseMessage;
import com.ctrip.ssp.model.selectroom.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.Charsets;
import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.event.SimpleEvent;
import org.apache.flume.interceptor.Interceptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: 消息拦截分拆同一个topic的
 */
public class AutomappingRQTopicInterceptor implements Interceptor{
    private static final Logger logger = LoggerFactory.getLogger(AutomappingRQTopicInterceptor.class);

    /**
     * Overwritten by every call of the request path, so it only ever holds the most recent parse.
     */
    private ServiceRequest<SelectRoomRequestMessage> request;
    private ServiceRequest<SelectRoomRsponseMessage> response;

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
        if (bodyStr.contains("queryRoomStatus")) {
            // Both tests are plain substring matches anywhere in the body, checked in this order,
            // so a body holding both RQ and RS takes the request path.
            if (bodyStr.contains("RQ")) {
                return disponseRQ(event, bodyStr);
            } else if (bodyStr.contains("RS")) {
                return disponseRS(event, bodyStr);
            }
        }

        return event;
    }

    private Event disponseRQ(Event event, String bodyStr) {
        request = new ServiceRequest<SelectRoomRequestMessage>();
        String requestClassName = request.getClass().getName();
        try {
            logger.debug("request:" + bodyStr);
            // TypeReference keeps the generic argument, so the inner message is bound too.
            request = JSON.parseObject(bodyStr, new TypeReference<ServiceRequest<SelectRoomRequestMessage>>() {});
            // A null parse drops the event here, while the response path keeps the original event
            // in the same case.
            if(request == null)	return null;
            SelectRoomRequestMessage msg = request.getRequestMessage();
            String eventBody = JSON.toJSONString(msg);
            Event childEvent = new SimpleEvent();
            childEvent.setHeaders(event.getHeaders());
            childEvent.setBody(eventBody.getBytes(Charsets.UTF_8));
            return childEvent;

        } catch (NumberFormatException e) {
        } catch (Exception e) {
            logger.debug("json转换{}失败, body={}", e.getMessage(), bodyStr);
            logger.error("json转换{}失败, {}", request.getClass().getName(), e.getMessage());
        }
        if(request == null){
            logger.error("request为null, json转换{}失败", requestClassName);
        }

        // Every exception ends here, so the event is dropped; a NumberFormatException reaches this
        // point without any logging.
        return null;
    }
    private Event disponseRS(Event event, String bodyStr) {
        response = new ServiceRequest<SelectRoomRsponseMessage>();
        String responseClassName = response.getClass().getName();
        try {
            logger.debug("request:" + bodyStr);
            response = JSON.parseObject(bodyStr, new TypeReference<ServiceRequest<SelectRoomRsponseMessage>>() {});
            // Unlike the request path, a null parse here passes the original event on unchanged.
            if(response == null)	return event;
            // The response payload is read through getRequestMessage and re-serialized alone as
            // the new body.
            SelectRoomRsponseMessage msg = response.getRequestMessage();
            String eventBody = JSON.toJSONString(msg);
            Event childEvent = new SimpleEvent();
            childEvent.setHeaders(event.getHeaders());
            childEvent.setBody(eventBody.getBytes(Charsets.UTF_8));
            return childEvent;

        } catch (NumberFormatException e) {
        } catch (Exception e) {

            logger.debug("json转换{}失败, body={}", e.getMessage(), bodyStr);
            logger.error("json转换{}失败, {}", response.getClass().getName(), e.getMessage());
        }
        if(response == null){
            logger.error("response为null, json转换{}失败", responseClassName);
        }
        return null;
    }


    @Override
    public List<Event> intercept(List<Event> events) {
        // Sized to the input, but null results are skipped, so the returned list can be shorter
        // than events.
        List<Event> result = new ArrayList<Event>(events.size());
        for (Event event : events) {
            Event intercepted = intercept(event);
            if (intercepted != null) {
                result.add(intercepted);
            }
        }
        return result;
    }

    /**
     * Takes no configuration; each build returns a fresh interceptor, so the request and response
     * fields belong to one instance.
     */
    public static class Builder implements Interceptor.Builder {
        @Override
        public void configure(Context context) {
        }

        @Override
        public Interceptor build() {
            return new AutomappingRQTopicInterceptor();
        }
    }
}
