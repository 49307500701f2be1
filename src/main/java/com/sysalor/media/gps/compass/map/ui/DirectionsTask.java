/*
 * Fetches a route between two LatLng points from the directions XML web service on a background
 * thread and passes the parsed DOM to a Handler. The query is built from origin, destination and
 * travelMode, sent as a POST, and the response body is parsed. onPostExecute gives the Document to
 * deliverDocument, which wraps it in a Message's obj field. Any failure yields null, which is only
 * logged, so on error the handler receives nothing.
 */
package com.sysalor.media.gps.compass.map.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class DirectionsTask extends AsyncTask {

    private static final String TAG = DirectionsTask.class.getSimpleName();

    /**
     * Fixed at construction; one task serves one origin, destination and mode.
     */
    private LatLng origin;
    private LatLng destination;
    private Handler handler;
    private String travelMode;

    public DirectionsTask(Handler handler, LatLng origin, LatLng destination, String travelMode) {
        this.origin = origin;
        this.destination = destination;
        this.travelMode = travelMode;
        this.handler = handler;
    }

    /**
     * The values argument is not read. The method returns null whenever the request, the builder
     * setup or the parse throws.
     */
    protected Document fetchDirections(String... values) {
        Document doc = null;

        // Coordinates are appended with double's default text form, for example 52.5,13.4.
        String url = "http://maps.googleapis.com/maps/api/directions/xml?" +
                "origin=" + this.origin.latitude + "," + this.origin.longitude +
                "&destination=" + this.destination.latitude + "," + this.destination.longitude +
                "&sensor=false&units=metric&mode=" + this.travelMode;
        Log.d("url", url);

        // A fresh client for each call, whose connections are released in the finally block.
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpContext localContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost(url);
            HttpResponse response = httpClient.execute(httpPost, localContext);
            InputStream in = response.getEntity().getContent();
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            // never resolve external entities declared in the response
            builder.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            doc = builder.parse(in);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Closes the response stream's connection, whether or not parsing succeeded.
            httpClient.getConnectionManager().shutdown();
        }

        return doc;
    }

    /**
     * Runs on the UI thread, because onPostExecute calls it.
     */
    protected void deliverDocument(Document doc) {
        if (doc != null) {
            Log.d(TAG, "---- GoogleMapDirectionAsyncTask OK ----");

            Message msg = new Message();
            msg.obj = doc;
            // dispatchMessage runs the handler's message handling right away on this thread
            // instead of queuing the message.
            handler.dispatchMessage(msg);
        } else {
            Log.d(TAG, "---- GoogleMapDirectionAsyncTask ERROR ----");
        }

    }

    /**
     * Receives whatever onProgressUpdate forwards; its body is empty.
     */
    protected void onProgress(Void... values) {

    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Parameters passed to execute are ignored, because the task's fields already hold the
        // inputs.
        return fetchDirections();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        onProgress((Void[]) values);
    }

    @Override
    protected void onPostExecute(Object doc) {
        // The cast accepts null, which deliverDocument treats as failure.
        deliverDocument((Document) doc);
    }
}
