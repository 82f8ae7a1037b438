/*
 * Turns each event's JSON body into an instance of the configured record class and appends it to
 * an Avro container file on the given stream. configure must run first, because it loads the class
 * and reflects the schema the base class writes with. write parses the body into the shared record
 * field and then calls the base write, which fetches that same object through convert.
 */
package com.ctrip.ssp.sink.hdfs;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.avro.Schema;
import org.apache.avro.reflect.ReflectData;
import org.apache.commons.codec.Charsets;
import org.apache.flume.Context;
import org.apache.flume.Event;
import org.apache.flume.FlumeException;
import org.apache.flume.serialization.AbstractAvroEventSerializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 把每个event的json body写成Avro容器文件中的一条记录；记录的类型由配置项recordClass指定
 */
public class Json2AvroEventSerializer extends AbstractAvroEventSerializer<Object> {
    private static final Logger logger = LoggerFactory.getLogger(Json2AvroEventSerializer.class);

    public static final String RECORD_CLASS = "recordClass";

    private final OutputStream out;
    private Class<?> recordClass;
    private Schema schema;
    /**
     * write解析出的记录，经convert交给父类写入，body只解析一次
     */
    private Object record;

    public Json2AvroEventSerializer(OutputStream out) {
        this.out = out;
    }

    /**
     * The schema must exist before the base class builds its writer from it.
     */
    @Override
    public void configure(Context context) {
        String className = context.getString(RECORD_CLASS);
        try {
            recordClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new FlumeException("recordClass " + className + " 不存在", e);
        }
        // AllowNull makes each field nullable, so a key missing from the JSON is stored as null,
        // as pmsCode is in the test.
        schema = ReflectData.AllowNull.get().getSchema(recordClass);
        super.configure(context);
    }

    @Override
    protected OutputStream getOutputStream() {
        return out;
    }

    @Override
    protected Schema getSchema() {
        return schema;
    }

    @Override
    protected Object convert(Event event) {
        // Returns what write has just parsed and ignores the event, so it gives the right record
        // only when called from within write.
        return record;
    }

    /**
     * 拦截器未生成明细时body为"null"：不写记录，也不抛异常，sink不会因此停住
     */
    @Override
    public void write(Event event) throws IOException {
        record = JSON.parseObject(new String(event.getBody(), Charsets.UTF_8), recordClass);
        if (record == null) {
            logger.debug("body为null, 跳过: {}", recordClass.getName());
            return;
        }
        super.write(event);
    }
}
