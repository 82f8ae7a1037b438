package com.ctrip.ssp.intercepter.downstream;

import com.alibaba.fastjson.JSON;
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
 * 作用：将请求拆分
 */
public class ServiceRequestDetailInterceptor implements Interceptor{
	private final static Logger logger = LoggerFactory.getLogger(ServiceRequestDetailInterceptor.class);
	private ServiceRequest<RequestMessage> request=null;
	private RequestMessage msg=null;
	/**
	 * The runtime class of this request is the JSON target for every event body. The instance
	 * itself is replaced by each parse, and msg by each message, so one interceptor works through
	 * one batch at a time.
	 */
	public ServiceRequestDetailInterceptor(ServiceRequest<RequestMessage> request){
		logger.debug("===123====in b=========");
		this.request=request;
	}
	public void initialize() {
	}

	/**
	 * A single event passes through unchanged; splitting happens only in the list form.
	 */
	public Event intercept(Event event) {
		logger.debug("===123====in c=========");
		return event;
	}

	/**
	 * Turns each event into one child event per RequestMessage in its body. An event whose body
	 * fails to parse, parses to null or lists no messages yields nothing. Output order follows the
	 * input events, then the messages within each.
	 */
	public List<Event> intercept(List<Event> events) {
		logger.debug("===123====in d=========");
		// Read before the loop because every parse reassigns request.
		String requestClassName=request.getClass().getName();
		List<Event> inteceptors = new TreeList(); 
		for (Event event : events) {  
			logger.debug("===123====in e=========");
			String body=new String(event.getBody(),Charsets.UTF_8);
			try {
				logger.debug("event 中body的内容 " + body );
				// 将事件内容转换为相应的service request对象
				request=JSON.parseObject(body, request.getClass());
			}catch(NumberFormatException ne ){
				// A number format error is logged at debug level only, and the event is skipped.
				logger.debug("===1 java.lang.NumberFormatException:" + ne.getMessage() + " msgObj=" +body);
				continue;
			}catch(Exception ex){
				logger.debug("json转换{}失败, body={}", ex.getMessage() ,body);
				logger.error("json转换{}失败, {}" ,requestClassName, ex.getMessage());
				continue;
			}
			if (request == null){
				logger.error("{}为null, json转换{}失败" , requestClassName, requestClassName);
				continue;
			}
			logger.debug("===123====in f=========");
			List<RequestMessage> requestMsgList = request.getRequestMessage();
			// The base ServiceRequest always returns null here, so only subclasses that override
			// getRequestMessage produce children.
			if(requestMsgList==null || requestMsgList.isEmpty()){
				logger.info("requestMsgList中没有RequestMessage:"+inteceptors.size());
				continue;
			}
			logger.debug("===123====in g=========");
			
			Iterator<RequestMessage> it=requestMsgList.iterator();
			while(it.hasNext()){
				msg=it.next();
				String eventBody = createSrDetailJSON(request,msg);
				logger.debug("createSrDetailJSON result: " + eventBody);
				Event childEvent = new SimpleEvent();
				// Every child takes the parent's headers, so all children of one event carry the
				// same header values.
				childEvent.setHeaders(event.getHeaders());
				childEvent.setBody(eventBody.getBytes());
				inteceptors.add(childEvent);
			}
		}
		logger.debug("长度:"+inteceptors.size());
		return inteceptors;
	}
	
	

	/**
	 * Flattens one message plus the request's header fields into a detail JSON string. appName is
	 * matched case-insensitively, so "Avail-Service" picks the avail branch, and the message is
	 * cast to that branch's type. When appName is null or matches none of the three names,
	 * response stays null.
	 */
	private String createSrDetailJSON(ServiceRequest<RequestMessage> request , RequestMessage msgObj){
		ServiceRequestDetail response = null;
		try {
			if (request.getAppName() != null){
				if ("avail-service".toLowerCase().equals(request.getAppName().toLowerCase())){
					response= new AvailServiceRequestDetail();
					AvailRequestMessage requestMessage = (AvailRequestMessage) msgObj;
					AvailServiceRequestDetail sub = (AvailServiceRequestDetail)response;
					// A missing or blank count becomes -77: "" gives -77 and "5" gives 5. A
					// non-numeric value such as "5a" throws and ends the build here.
					if (requestMessage.getRoomStatus() != null && !requestMessage.getRoomStatus().isEmpty()){
						sub.setRoomStatus(Integer.parseInt(requestMessage.getRoomStatus()));
					}else{
						sub.setRoomStatus(-77);
					}
					if (requestMessage.getMaxSoldCount() != null && !requestMessage.getMaxSoldCount().isEmpty()){
						sub.setMaxSoldCount(Integer.parseInt(requestMessage.getMaxSoldCount()));
					}else{
						sub.setMaxSoldCount(-77);
					}
					// A missing or blank date becomes 0, and a present one must be an integer
					// string, so "123" gives 123L.
					if (requestMessage.getActiveDate() != null && !requestMessage.getActiveDate().isEmpty()){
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
				else if("rate-service".toLowerCase().equals(request.getAppName().toLowerCase())){
					response= new RateServiceRequestDetail();
					RateRequestMessage requestMessage = (RateRequestMessage) msgObj;
					RateServiceRequestDetail sub = (RateServiceRequestDetail)response;
					if (requestMessage.getAmount() != null && !requestMessage.getAmount().isEmpty()){
						sub.setAmount(Double.parseDouble(requestMessage.getAmount()));
					}else{
						sub.setAmount(-77.0);
					}
					sub.setPersonType(requestMessage.getPersonType());
					if (requestMessage.getActiveDate() != null && !requestMessage.getActiveDate().isEmpty()){
						sub.setActiveDate(Long.parseLong(requestMessage.getActiveDate()));
					}else{
						sub.setActiveDate(0L);
					}
					sub.setHotelCode(requestMessage.getHotelCode());
					sub.setPmsCode(requestMessage.getPmsCode());
					sub.setRatePlanCode(requestMessage.getRatePlanCode());
					sub.setRoomTypeCode(requestMessage.getRoomTypeCode());
				}
				else if("inv-service".toLowerCase().equals(request.getAppName().toLowerCase())){
					response= new InvServiceRequestDetail();
					InvRequestMessage requestMessage = (InvRequestMessage) msgObj;
					InvServiceRequestDetail sub = (InvServiceRequestDetail)response;
					sub.setInvType(requestMessage.getInvType());
					if (requestMessage.getSoldCount() != null && !requestMessage.getSoldCount().isEmpty()){
						sub.setSoldCount(Integer.parseInt(requestMessage.getSoldCount()));
					}else{
						sub.setSoldCount(-77);
					}
					if (requestMessage.getActiveDate() != null && !requestMessage.getActiveDate().isEmpty()){
						sub.setActiveDate(Long.parseLong(requestMessage.getActiveDate()));
					}else{
						sub.setActiveDate(0L);
					}
					sub.setHotelCode(requestMessage.getHotelCode());
					sub.setPmsCode(requestMessage.getPmsCode());
					sub.setRoomTypeCode(requestMessage.getRoomTypeCode());
				}
				//设置ServiceRequestDetail 属性
				response.setAppName(request.getAppName());
				// The header fields are set after the type-specific ones, so a parse failure above
				// leaves them all unset in the output.
				response.setLogTime(request.getLogTime());
				response.setRequestLogType(request.getRequestLogType());
				if (request.getRequestTime() != null && !request.getRequestTime().isEmpty()){
					response.setRequestTime(Long.parseLong(request.getRequestTime()));
				}else{
					response.setRequestTime(0L);
				}
				response.setServerIP(request.getServerIP());
				response.setUniqueID(request.getUniqueID());
			}
		}
		catch (NumberFormatException e){
			// Whatever response holds at the point of failure is still serialized below, so a
			// partly filled detail is emitted rather than dropped.
			logger.debug("===3 java.lang.NumberFormatException:" + e.getMessage() + ", msgObj=" + JSON.toJSONString(msgObj));
		}
		catch (Exception ex){
			logger.error(ex.getMessage());
		}
		
		String json_detail = JSON.toJSONString(response);
		
		return json_detail;
	}

	public void close() {
	}
	/**
	 * Each builder passes a fresh request of its own type, so the JSON target class matches the
	 * service. configure reads nothing from the context.
	 */
	public static class AvailServiceRequestBuilder implements Builder {
	    public Interceptor build() {
	    	ServiceRequest request = new AvailServiceRequest();
	        return new ServiceRequestDetailInterceptor(request);
	    }

	    public void configure(Context context) {
	    }
	  }
	public static class InvServiceRequestBuilder implements Builder {
	    public Interceptor build() {
	      logger.debug("===123====in a=========");
	    	ServiceRequest request = new InvServiceRequest();
	        return new ServiceRequestDetailInterceptor(request);
	    }

	    public void configure(Context context) {
	    }
	  }
	public static class RateServiceRequestBuilder implements Builder {
	    public Interceptor build() {
	      logger.debug("===123====in a=========");
	    	ServiceRequest request = new RateServiceRequest();
	        return new ServiceRequestDetailInterceptor(request);
	    }

	    public void configure(Context context) {
	    }
	  }
}
