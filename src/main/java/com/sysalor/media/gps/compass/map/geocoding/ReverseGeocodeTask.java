/*
 * Turns a latitude and longitude into a one-line address with Android's Geocoder, off the UI
 * thread, and passes the text to an AddressCallback. execute must receive two Doubles, latitude
 * first and then longitude. doInBackground casts them and runs the lookup. onPostExecute then
 * hands the resulting string to the callback on the UI thread.
 */
package com.sysalor.media.gps.compass.map.geocoding;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ReverseGeocodeTask extends AsyncTask {

    Context context;
    AddressCallback callback;

    public ReverseGeocodeTask(Context context, AddressCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    protected String reverseGeocode(Double... values) {
        Geocoder geocoder = new Geocoder(this.context, Locale.getDefault());
        List<Address> addressList = null;

        try {
            // Asks for at most one match, so only the first address's first line can ever be
            // returned.
            addressList = geocoder.getFromLocation(values[0].doubleValue(), values[1].doubleValue(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // An IOException and an empty result both yield "Wait...", so the callback receives the
        // same text for either case.
        return addressList != null && addressList.size() > 0 ? addressList.get(0).getAddressLine(0) : "Wait...";
    }

    protected void deliverResult(String result) {
        // This calls AsyncTask's own onPostExecute with the result before the callback is
        // notified.
        super.onPostExecute(result);
        this.callback.onAddressResolved(result);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return reverseGeocode((Double) params[0], (Double) params[1]);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((String) result);
    }


}
