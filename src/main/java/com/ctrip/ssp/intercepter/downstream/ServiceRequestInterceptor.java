/*
 * A Flume interceptor that parses each event body as JSON into a fixed request type and splits it
 * into one child event per contained RequestMessage. The type comes from the runtime class of the
 * object passed to the constructor, and each nested builder supplies one concrete type. Within a
 * batch, the fields request and msg are overwritten per event and per message, and they keep the
 * last values between calls. An event whose body fails to parse, parses to null, or has an empty
 * or null message list adds nothing to the output. As a result, the returned list may be shorter
 * or longer than the input.
 */
package com.ctrip.ssp.intercepter.downstream;

import com.alibaba.fastjson.JSON;
import com.ctrip.ssp.constants.Constants;
import com.ctrip.ssp.model.AvailServiceRequest;
import com.ctrip.ssp.model.InvServiceRequest;
import com.ctrip.ssp.model.RateServiceRequest;
import com.ctrip.ssp.model.common.RequestMessage;
import com.ctrip.ssp.model.common.ServiceRequest;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.codec.Charsets;
import org.apache.commons.collections.list.TreeList;
import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.event.SimpleEvent;
import org.apache.flume.interceptor.Interceptor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 请求处理类：每条RequestMessage产出一个event，内容为request与message以制表符拼接的文本
 */
public class ServiceRequestInterceptor implements Interceptor {

	private static final Logger logger = LoggerFactory.getLogger(ServiceRequestInterceptor.class);

	/**
	 * Each parsed body replaces it; the JSON target type is requestClass.
	 */
	private ServiceRequest<RequestMessage> request;
	private final Class<? extends ServiceRequest> requestClass;
	private RequestMessage msg;

	public ServiceRequestInterceptor(ServiceRequest<RequestMessage> request) {
		this.request = request;
		// getClass yields the concrete subclass, such as AvailServiceRequest, so the JSON is
		// parsed into that type rather than the base ServiceRequest.
		this.requestClass = request.getClass();
	}

	@Override
	public void initialize() {
	}

	@Override
	public Event intercept(Event event) {
		// A single event passes through unchanged; only the batch method splits events.
		return event;
	}

	@Override
	public List<Event> intercept(List<Event> events) {
		String requestClassName = requestClass.getName();

		// TreeList keeps insertion order, so children appear in parent order and then in message
		// order.
		List<Event> result = new TreeList();
		for (Event event : events) {
			// The bytes are decoded as UTF-8 before JSON parsing.
			String body = new String(event.getBody(), Charsets.UTF_8);
			try {
				request = JSON.parseObject(body, requestClass);
			} catch (Exception e) {
				logger.error("json转换{}失败, {}", requestClassName, e.getMessage());
				// A malformed body drops only this event; the rest of the batch continues.
				continue;
			}

			if (request == null) {
				logger.error("{}为null, json转换{}失败", requestClassName, requestClassName);
				continue;
			}

			List<RequestMessage> requestMsgList = request.getRequestMessage();
			if (requestMsgList != null && !requestMsgList.isEmpty()) {
				Iterator<RequestMessage> it = requestMsgList.iterator();
				for (; it.hasNext();) {
					msg = it.next();
					// For a request printing as "R" and a message printing as "M", the body
					// becomes "R", a tab, then "M".
					String eventBody = request.toString() + Constants.TAB_CHAR + msg.toString();
					Event childEvent = new SimpleEvent();
					// Every child gets the parent's headers.
					childEvent.setHeaders(event.getHeaders());
					childEvent.setBody(eventBody.getBytes(Charsets.UTF_8));
					result.add(childEvent);
				}
			} else {
				// This logs the running total of children so far, not a count for this event.
				logger.info("requestMsgList中没有RequestMessage:" + result.size());
			}
		}
		// This is the total number of child events for the whole batch.
		logger.info("长度:" + result.size());

		return result;
	}

	@Override
	public void close() {
	}

	/**
	 * Each builder fixes the request type parsed into; configure reads no settings.
	 */
	public static class AvailServiceRequestBuilder implements Builder {

		@Override
		public Interceptor build() {
			ServiceRequest request = new AvailServiceRequest();
			return new ServiceRequestInterceptor(request);
		}

		@Override
		public void configure(Context context) {
		}
	}

	public static class RateServiceRequestBuilder implements Builder {

		@Override
		public Interceptor build() {
			ServiceRequest request = new RateServiceRequest();
			return new ServiceRequestInterceptor(request);
		}

		@Override
		public void configure(Context context) {
		}
	}

	public static class InvServiceRequestBuilder implements Builder {

		@Override
		public Interceptor build() {
			ServiceRequest request = new InvServiceRequest();
			return new ServiceRequestInterceptor(request);
		}

		@Override
		public void configure(Context context) {
		}
	}
}
