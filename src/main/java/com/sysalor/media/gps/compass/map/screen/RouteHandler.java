/*
 * Draws a route on the map screen from a message whose obj is an XML document. The points parsed
 * from it become a red polyline 10 pixels wide, which is added to the activity's map, and the
 * parser then releases the document.
 */
package com.sysalor.media.gps.compass.map.screen;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.sysalor.media.gps.compass.map.ui.RouteParser;

import java.util.ArrayList;

import org.w3c.dom.Document;

class RouteHandler extends Handler {
    final GoogleMapActivity activity;
    RouteHandler(GoogleMapActivity self) {
        activity= self;
    }
    @Override
    public void handleMessage(Message msg) {
        // Any failure, such as an obj that is not a Document or a map that is not ready yet, is
        // caught and printed, so no line is drawn and the handler keeps handling later messages.
        try {
            Document doc = (Document) msg.obj;
            RouteParser parser = new RouteParser();
            ArrayList<LatLng> points = parser.parseRoute(doc);
            PolylineOptions polyLineOptions = new PolylineOptions()
                    .width(10).color(Color.RED);
            for(int i = 0; i < points.size(); i++ ){
                polyLineOptions.add(points.get(i));
            }

            activity.googleMap.addPolyline(polyLineOptions);

            parser.release(doc);
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

}
