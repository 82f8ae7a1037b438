/*
 * A Flume interceptor that turns each event whose body is a JSON service request into one new
 * event per contained request message, each with a flat detail JSON as its body. A builder fixes
 * the concrete request class. intercept(List) parses each body into that class, walks its message
 * list, and passes the request and each message to createSrDetailJSON. That method picks the
 * detail type by appName and converts numeric strings. Bodies that fail to parse or yield null,
 * and requests without messages, produce no events. The request and msg fields are overwritten for
 * every event and message, so an instance holds per-call state.
 */
package com.ctrip.ssp.intercepter.downstream;

import com.alibaba.fastjson.JSON;
import com.ctrip.ssp.constants.Constants;
import com.ctrip.ssp.model.AvailRequestMessage;
import com.ctrip.ssp.model.AvailServiceRequest;
import com.ctrip.ssp.model.InvRequestMessage;
import com.ctrip.ssp.model.InvServiceRequest;
import com.ctrip.ssp.model.RateRequestMessage;
import com.ctrip.ssp.model.RateServiceRequest;
import com.ctrip.ssp.model.common.RequestMessage;
import com.ctrip.ssp.model.common.ServiceRequest;
import com.ctrip.ssp.model.output.AvailServiceRequestDetail;
import com.ctrip.ssp.model.output.InvServiceRequestDetail;
import com.ctrip.ssp.model.output.RateServiceRequestDetail;
import com.ctrip.ssp.model.output.ServiceRequestDetail;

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
 * 请求处理类：把每条RequestMessage转换为ServiceRequestDetail的json，作为新的event
 */
public class ServiceRequestDetailInterceptor implements Interceptor {

	private static final Logger logger = LoggerFactory.getLogger(ServiceRequestDetailInterceptor.class);

	/**
	 * Each parsed body replaces it; the JSON target type is requestClass.
	 */
	private ServiceRequest<RequestMessage> request;
	/**
	 * Runtime class of the constructor's request object; it alone decides which ServiceRequest
	 * subclass every body is parsed into.
	 */
	private final Class<? extends ServiceRequest> requestClass;
	/**
	 * Holds the message currently being processed; it is written only by the loop in
	 * intercept(List).
	 */
	private RequestMessage msg;

	public ServiceRequestDetailInterceptor(ServiceRequest<RequestMessage> request) {
		this.request = request;
		this.requestClass = request.getClass();
	}

	@Override
	public void initialize() {
	}

	@Override
	public Event intercept(Event event) {
		// Single events pass through unchanged; only the batch method expands bodies into detail
		// events.
		return event;
	}

	@Override
	public List<Event> intercept(List<Event> events) {
		String requestClassName = requestClass.getName();

		// Child events are appended in source order: all messages of the first event, then those
		// of the next, and so on.
		List<Event> result = new TreeList();
		for (Event event : events) {
			String body = new String(event.getBody(), Charsets.UTF_8);
			// A NumberFormatException while parsing is logged at debug level only, while any other
			// failure also logs an error; in both cases the event is dropped without output.
			try {
				logger.debug("event 中body的内容 "+body);
				request = JSON.parseObject(body, requestClass);
			}catch (NumberFormatException nfe){
				logger.debug("===1 java.lang.NumberFormatException:"+nfe.getMessage()+" msgObj="+body);
				continue;
			}catch (Exception e) {
				logger.debug("json转换{}失败, body={}", e.getMessage(), body);
				logger.error("json转换{}失败, {}", requestClassName, e.getMessage());
				continue;
			}

			// When parsing yields null there is no message list to read, so the event is skipped.
			if (request == null) {
				logger.error("{}为null, json转换{}失败", requestClassName, requestClassName);
				continue;
			}

			List<RequestMessage> requestMsgList = request.getRequestMessage();
			if (requestMsgList != null && !requestMsgList.isEmpty()) {
				Iterator<RequestMessage> it = requestMsgList.iterator();
				for (; it.hasNext();) {
					msg = it.next();
					// Example: a request with appName "rate-service" and three messages yields
					// three child events, each carrying a RateServiceRequestDetail body.
					String eventBody = createSrDetailJSON(request, msg);

					logger.debug("createSrDetailJSON result: " + eventBody);

					Event childEvent = new SimpleEvent();
					// Every child reuses the source event's headers, so all children of one event
					// share the same header values.
					childEvent.setHeaders(event.getHeaders());
					childEvent.setBody(eventBody.getBytes(Charsets.UTF_8));
					result.add(childEvent);
				}
			} else {
				// The logged number is the count of child events built so far in this batch, not a
				// message count.
				logger.info("requestMsgList中没有RequestMessage:" + result.size());
			}
		}
		logger.debug("长度:" + result.size());

		return result;
	}

	/**
	 * Builds the detail for one message. appName, lowercased on both sides, selects the detail
	 * class and the cast applied to msgObj. The message's fields are then copied, numeric strings
	 * are parsed, and the request-level fields are added. The result is returned as JSON.
	 */
	private String createSrDetailJSON(ServiceRequest<RequestMessage> requ, RequestMessage msgObj) {
		ServiceRequestDetail response = null;

		try {
			if(requ.getAppName()!=null){
				if (Constants.SR_DETAIL_APP_NAME_AVAIL.toLowerCase().equals(requ.getAppName().toLowerCase())) {
					response = new AvailServiceRequestDetail();
					AvailRequestMessage requestMessage = (AvailRequestMessage) msgObj;
					AvailServiceRequestDetail sub = (AvailServiceRequestDetail) response;

					// 数值字段为空时使用默认值
					if (requestMessage.getRoomStatus() != null && !requestMessage.getRoomStatus().isEmpty()) {
						sub.setRoomStatus(Integer.parseInt(requestMessage.getRoomStatus()));
					}else{
						sub.setRoomStatus(-77);
					}
					if (requestMessage.getMaxSoldCount() != null && !requestMessage.getMaxSoldCount().isEmpty()) {
						sub.setMaxSoldCount(Integer.parseInt(requestMessage.getMaxSoldCount()));
					}else{
						sub.setMaxSoldCount(-77);
					}
					// A missing or empty activeDate becomes 0L; the rate and inv branches below
					// apply the same rule.
					if (requestMessage.getActiveDate() != null && !requestMessage.getActiveDate().isEmpty()) {
						sub.setActiveDate(Long.parseLong(requestMessage.getActiveDate()));
					}else{
						sub.setActiveDate(0L);
					}
					sub.setChanncelCode(requestMessage.getChanncelCode());
					sub.setHotelCode(requestMessage.getHotelCode());
					sub.setPmsCode(requestMessage.getPmsCode());
					sub.setRatePlanCode(requestMessage.getRatePlanCode());
					sub.setRoomTypeCode(requestMessage.getRoomTypeCode());
				}
				else if(Constants.SR_DETAIL_APP_NAME_RATE.toLowerCase().equals(requ.getAppName().toLowerCase())){
					response = new RateServiceRequestDetail();
					RateRequestMessage requestMessage = (RateRequestMessage) msgObj;
					RateServiceRequestDetail sub = (RateServiceRequestDetail) response;

					// Amount is parsed as a double, with -77d written when it is null or empty.
					if (requestMessage.getAmount() != null && !requestMessage.getAmount().isEmpty()) {
						sub.setAmount(Double.parseDouble(requestMessage.getAmount()));
					}else{
						sub.setAmount(-77d);
					}
					sub.setPersonType(requestMessage.getPersonType());

					if (requestMessage.getActiveDate() != null && !requestMessage.getActiveDate().isEmpty()) {
						sub.setActiveDate(Long.parseLong(requestMessage.getActiveDate()));
					}else{
						sub.setActiveDate(0l);
					}
					sub.setHotelCode(requestMessage.getHotelCode());
					sub.setPmsCode(requestMessage.getPmsCode());
					sub.setRatePlanCode(requestMessage.getRatePlanCode());
					sub.setRoomTypeCode(requestMessage.getRoomTypeCode());
				}
				else if(Constants.SR_DETAIL_APP_NAME_INV.toLowerCase().equals(requ.getAppName().toLowerCase())) {
					response = new InvServiceRequestDetail();
					InvRequestMessage requestMessage = (InvRequestMessage) msgObj;
					InvServiceRequestDetail sub = (InvServiceRequestDetail) response;

					// The inv branch copies no rate plan code, unlike the other two branches.
					sub.setInvType(requestMessage.getInvType());
					if (requestMessage.getSoldCount() != null && !requestMessage.getSoldCount().isEmpty()) {
						sub.setSoldCount(Integer.parseInt(requestMessage.getSoldCount()));
					}else{
						sub.setSoldCount(-77);
					}
					if (requestMessage.getActiveDate() != null && !requestMessage.getActiveDate().isEmpty()) {
						sub.setActiveDate(Long.parseLong(requestMessage.getActiveDate()));
					}else{
						sub.setActiveDate(0l);
					}
					sub.setHotelCode(requestMessage.getHotelCode());
					sub.setPmsCode(requestMessage.getPmsCode());
					sub.setRoomTypeCode(requestMessage.getRoomTypeCode());
				}
				// These request-level fields are shared by all three detail types. An appName that
				// matches none of the constants leaves response null here, so this call throws and
				// the generic handler logs the message.
				response.setAppName(requ.getAppName());
				response.setLogTime(requ.getLogTime());
				response.setRequestLogType(requ.getRequestLogType());
				// requestTime follows the same rule as activeDate: null or empty gives 0L.
				if (requ.getRequestTime() != null && !requ.getRequestTime().isEmpty()) {
					response.setRequestTime(Long.parseLong(requ.getRequestTime()));
				}else{
					response.setRequestTime(0l);
				}
				response.setServerIP(requ.getServerIP());
				response.setUniqueID(requ.getUniqueID());
			}

		}catch (NumberFormatException nfe){
			logger.debug("===3 java.lang.NumberFormatException:"+nfe.getMessage()+", msgObj="+JSON.toJSONString(msgObj));
		}catch (Exception e) {
			logger.error(e.getMessage());
		}

		// When appName is null, no branch runs and the JSON of null is returned.
		return JSON.toJSONString(response);
	}

	@Override
	public void close() {
	}

	/**
	 * Each builder only supplies an empty request of one concrete class, which sets the parse
	 * target; configure reads nothing from the context.
	 */
	public static class AvailServiceRequestBuilder implements Builder {

		@Override
		public Interceptor build() {
			ServiceRequest request = new AvailServiceRequest();
			return new ServiceRequestDetailInterceptor(request);
		}

		@Override
		public void configure(Context context) {
		}
	}

	/**
	 * Builds an interceptor that parses bodies as RateServiceRequest.
	 */
	public static class RateServiceRequestBuilder implements Builder {

		@Override
		public Interceptor build() {
			ServiceRequest request = new RateServiceRequest();
			return new ServiceRequestDetailInterceptor(request);
		}

		@Override
		public void configure(Context context) {
		}
	}

	/**
	 * Builds an interceptor that parses bodies as InvServiceRequest.
	 */
	public static class InvServiceRequestBuilder implements Builder {

		@Override
		public Interceptor build() {
			ServiceRequest request = new InvServiceRequest();
			return new ServiceRequestDetailInterceptor(request);
		}

		@Override
		public void configure(Context context) {
		}
	}
}
