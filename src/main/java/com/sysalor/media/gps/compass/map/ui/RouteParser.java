/*
 * Turns a parsed directions document into the ordered points a route polyline is drawn from, and
 * can empty the document afterwards. parseRoute searches the whole document for step elements, so
 * steps from every leg in it are joined in document order.
 */
package com.sysalor.media.gps.compass.map.ui;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the route's points from a directions XML document: each step's start_location in order,
 * then the last step's end_location.
 */
public class RouteParser {

    public ArrayList<LatLng> parseRoute(Document doc) {
        ArrayList<LatLng> points = new ArrayList<>();
        NodeList steps = doc.getElementsByTagName("step");
        for (int i = 0; i < steps.getLength(); i++) {
            // For n steps the list holds n+1 points; for example, two steps give start1, start2,
            // end2, which is the three-point route the map test expects.
            points.add(readLocation((Element) steps.item(i), "start_location"));
        }
        // With no steps the result is an empty list rather than a failure.
        if (steps.getLength() > 0) {
            points.add(readLocation((Element) steps.item(steps.getLength() - 1), "end_location"));
        }
        return points;
    }

    private LatLng readLocation(Element step, String name) {
        // Each step needs the named element with lat and lng children. If one is missing, item(0)
        // is null and a NullPointerException follows; text that is not a number throws
        // NumberFormatException.
        Element location = (Element) step.getElementsByTagName(name).item(0);
        double lat = Double.parseDouble(location.getElementsByTagName("lat").item(0).getTextContent());
        double lng = Double.parseDouble(location.getElementsByTagName("lng").item(0).getTextContent());
        return new LatLng(lat, lng);
    }

    /**
     * Lets go of the document by removing its root element.
     */
    public void release(Document doc) {
        doc.removeChild(doc.getDocumentElement());
    }
}
