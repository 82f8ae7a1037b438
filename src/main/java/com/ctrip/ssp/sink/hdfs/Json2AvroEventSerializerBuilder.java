/*
 * Flume builder that wraps the given output stream in a Json2AvroEventSerializer and configures it
 * from the sink context before returning it.
 */
package com.ctrip.ssp.sink.hdfs;

import java.io.OutputStream;

import org.apache.flume.Context;
import org.apache.flume.serialization.EventSerializer;

public class Json2AvroEventSerializerBuilder implements EventSerializer.Builder {
    public EventSerializer build(Context context, OutputStream out) {
        Json2AvroEventSerializer writer = new Json2AvroEventSerializer(out);
        writer.configure(context);
        return writer;
    }
}
