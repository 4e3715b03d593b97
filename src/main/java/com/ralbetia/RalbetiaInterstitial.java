/*
 * Requests an interstitial ad from the adpick endpoint and keeps the result in static fields
 * shared by every caller. requestAd sends the device, format, SDK version, common and caller
 * options. It parses the reply as an ad or, failing that, as an offer-wall response, and reports
 * one status to the listener. show launches the ad with the source and ad unit stored by earlier
 * requests; isReady checks that the stored ad is marked ready and not yet expired, and reset
 * clears that state.
 */
package com.ralbetia;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class RalbetiaInterstitial {
    static String adUnitId;
    static Boolean ready;
    static Date expiryDate;
    private static String source;

    public static void requestAd(String src, String action, Map<String, String> options, final Listener listener) {
        // Device info is refreshed before any parameter is read from it.
        DeviceInfo.refresh();

        // Stored at once, so show can launch with this source once an ad unit is known.
        RalbetiaInterstitial.source = src;
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("src", src));
        parameters.add(new BasicNameValuePair("device_platform", DeviceInfo.getPlatform()));
        parameters.add(new BasicNameValuePair("format", "interstitial"));
        if (action != null) {
            parameters.add(new BasicNameValuePair("action", action));
        }
        parameters.add(new BasicNameValuePair("sdk_version", "2.9"));
        CommonParams.addTo(parameters);
        // Caller options are appended last; a key that repeats a built-in one adds a second pair
        // rather than replacing it.
        if (options != null){
            for (Map.Entry<String, String> option : options.entrySet()) {
                parameters.add(new BasicNameValuePair(option.getKey(), option.getValue()));
            }
        }

        // pparams, which holds only sdk_version, is the body argument of the post; every other
        // parameter goes to buildUrl together with the endpoint.
        List<NameValuePair> pparams = new ArrayList<NameValuePair>();
        pparams.add(new BasicNameValuePair("sdk_version", "2.9"));
        final String log = "checkInterstitial: " + src;
        HttpTask task = new HttpTask(log);
        /**
         * Fire the task
         */
        String url = HttpTask.buildUrl("http://hs.ralbetia.net/adpick" + "/media.json", parameters);
        task.post(url, pparams, new AsyncCallListener() {
                    @Override
                    public void onCallComplete(int status, String result) {
                        if (status == 200) {
                            Ralbetia.DEBUG("response from checkInterstitial: " + result);

                            ads ad = null;

                            try {
                                JsonAdParser parser = new JsonAdParser(result);
                                ad = parser.parse();
                            } catch (JsonParserException jx) {
                                // maybe this is not an AdPick result
                                try {
                                    JsonWallParser parser = new JsonWallParser(result);
                                    parser.parse();

                                    // the response included campaigns so we should set the flag
                                    // so that we don't redirect if processPostponedNotifications is called
                                    OfferWall.setHasRecommendedCampaigns(parser.getCampaigns().size() > 0);
                                } catch (JsonParserException jx2) {
                                    Ralbetia.logException("Unrecognized response from the Ralbetia API: " + result, jx2);
                                    ring(Ralbetia.Status.UnknownError);
                                    return;
                                }

                                // A wall response means there is no interstitial: NotAvailable is
                                // reported and postponed notifications are processed, after the
                                // campaign flag has been set.
                                ring(Ralbetia.Status.NotAvailable);
                                Ralbetia.processPostponedNotifications();
                                return;
                            }

                            if (ad.success) {
                                ready = true;
                                adUnitId = ad.adunit;
                                // ad expires in 1 hour
                                expiryDate = new Date(new Date().getTime() + 60L * 60L * 1000L);
                                ring(Ralbetia.Status.OK);
                            } else {
                                ready = false;
                                ring(Ralbetia.Status.NotAvailable);
                            }
                            return;
                        }

                        // Any status other than 200 reports HttpError and leaves the stored ad
                        // state unchanged.
                        ring(Ralbetia.Status.HttpError);
                    }

                    // A null listener is allowed; the status is then dropped.
                    public void ring(Ralbetia.Status status) {
                        if (listener != null) {
                            listener.onFinished(status);
                        }
                    }
                });
    }

    public static void show(Activity activity) {
        // Both values must be set; adUnitId is assigned only by a successful ad response and
        // cleared by reset.
        if (source != null && adUnitId != null) {
            RalbetiaActivity.launch(activity, source, true, adUnitId);
        } else {
            Ralbetia.reportStatus(Ralbetia.Status.NotAvailable);
        }
    }

    public static Boolean isReady() {
        if (expiryDate != null) {
            // Example: an ad stored 30 minutes ago with ready true gives true; after 61 minutes,
            // or once reset has nulled expiryDate, the result is false.
            if (new Date().before(expiryDate) && ready) {
                return true;
            }
        }
        return false;
    }

    public static void reset() {
        expiryDate = null;
        ready = false;
        adUnitId = null;
    }

    public interface Listener {
        void onFinished(Ralbetia.Status status);
    }

}
