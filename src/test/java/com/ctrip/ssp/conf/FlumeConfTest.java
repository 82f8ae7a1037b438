package com.ctrip.ssp.conf;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.apache.flume.node.MaterializedConfiguration;
import org.apache.flume.node.PropertiesFileConfigurationProvider;
import org.junit.Test;

public class FlumeConfTest {

    /**
     * Flume drops a source whose interceptor class it cannot build, so each agent must keep its
     * source, channel and sink.
     */
    @Test
    public void eachAgentBuildsItsSourceChannelAndSink() {
        for (String agent : new String[] {"upstream", "request", "detail"}) {
            MaterializedConfiguration conf =
                    new PropertiesFileConfigurationProvider(agent, new File("conf/flume.conf")).getConfiguration();
            assertEquals(agent, 1, conf.getSourceRunners().size());
            assertEquals(agent, 1, conf.getChannels().size());
            assertEquals(agent, 1, conf.getSinkRunners().size());
        }
    }
}
