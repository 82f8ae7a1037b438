/*
 * Shared string constants: a tab separator, the two API type names, outbound data keys with a TYPE
 * header name and its four send/query values, and the three appName values that the detail
 * interceptor compares case-insensitively.
 */
package com.ctrip.ssp.constants;

public interface Constants {

    final String TAB_CHAR = "\t";
    final String API_TYPE_AVAIL = "avail";
    final String API_TYPE_RATE = "rate";

    final String OB_SEND_KEY = "outbound_send_data";
    final String OB_QUERY_KEY = "outbound_query_data";
    final String OB_HEADER_KEY = "TYPE";
    final String OB_HEADER_VALUE_AVAIL_SEND = "AVAIL_SEND";
    final String OB_HEADER_VALUE_RATE_SEND = "RATE_SEND";
    final String OB_HEADER_VALUE_AVAIL_QUERY = "AVAIL_QUERY";
    final String OB_HEADER_VALUE_RATE_QUERY = "RATE_QUERY";

    final String SR_DETAIL_APP_NAME_AVAIL = "avail-service";
    final String SR_DETAIL_APP_NAME_RATE = "rate-service";
    final String SR_DETAIL_APP_NAME_INV = "inv-service";
}
