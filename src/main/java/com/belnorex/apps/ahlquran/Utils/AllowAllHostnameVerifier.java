/*
 * Checks a hostname by deferring to the platform's default HTTPS hostname verifier and returns
 * that verdict unchanged; only approved hosts are logged, so a rejected host yields false without
 * a log line.
 */
package com.belnorex.apps.ahlquran.Utils;

import android.util.Log;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AllowAllHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {
        boolean valid = HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        if (valid) {
            Log.i("RestUtilImpl", "Approving certificate for " + hostname);
        }
        return valid;
    }

}
