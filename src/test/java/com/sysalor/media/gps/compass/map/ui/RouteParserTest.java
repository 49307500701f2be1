package com.sysalor.media.gps.compass.map.ui;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

public class RouteParserTest {

    @Test
    public void replyWithoutStepsGivesNoPoints() throws Exception {
        String reply = "<DirectionsResponse><status>ZERO_RESULTS</status></DirectionsResponse>";
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8)));

        assertTrue(new RouteParser().parseRoute(doc).isEmpty());
    }
}
