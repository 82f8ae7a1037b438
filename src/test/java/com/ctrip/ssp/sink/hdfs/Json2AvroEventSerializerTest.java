/*
 * Tests that the JSON-to-Avro serializer writes one record per JSON body into an in-memory Avro
 * file and writes nothing for a body of null. The file is read back with a generic reader, which
 * takes its schema from the file itself.
 */
package com.ctrip.ssp.sink.hdfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.apache.avro.file.DataFileReader;
import org.apache.avro.file.SeekableByteArrayInput;
import org.apache.avro.generic.GenericDatumReader;
import org.apache.avro.generic.GenericRecord;
import org.apache.flume.Context;
import org.apache.flume.event.EventBuilder;
import org.apache.flume.serialization.EventSerializer;
import org.junit.Test;

public class Json2AvroEventSerializerTest {

    @Test
    public void writesEachJsonBodyAsOneAvroRecordAndSkipsNull() throws Exception {
        Context context = new Context();
        // Names the record class that configure loads and reflects into a schema.
        context.put("recordClass", "com.ctrip.ssp.model.output.AvailServiceRequestDetail");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EventSerializer serializer = new Json2AvroEventSerializerBuilder().build(context, out);

        // The calls follow the serializer lifecycle: afterCreate, the writes, flush, then
        // beforeClose, after which the stream holds the written file.
        serializer.afterCreate();
        serializer.write(EventBuilder.withBody("{\"appName\":\"avail-service\",\"requestTime\":1478044800000,"
                + "\"roomStatus\":1,\"maxSoldCount\":-77,\"hotelCode\":\"H1\",\"activeDate\":1479052800000}", StandardCharsets.UTF_8));
        // A body of null parses to no record, so only one record reaches the file, as hasNext
        // confirms below.
        serializer.write(EventBuilder.withBody("null", StandardCharsets.UTF_8));
        serializer.flush();
        serializer.beforeClose();

        DataFileReader<GenericRecord> reader = new DataFileReader<GenericRecord>(
                new SeekableByteArrayInput(out.toByteArray()), new GenericDatumReader<GenericRecord>());
        GenericRecord record = reader.next();
        assertEquals("avail-service", record.get("appName").toString());
        assertEquals(1478044800000L, record.get("requestTime"));
        assertEquals(1, record.get("roomStatus"));
        assertEquals(-77, record.get("maxSoldCount"));
        assertEquals("H1", record.get("hotelCode").toString());
        assertEquals(1479052800000L, record.get("activeDate"));
        // pmsCode is absent from the JSON and reads back as null through the nullable schema.
        assertNull(record.get("pmsCode"));
        assertFalse(reader.hasNext());
        reader.close();
    }
}
