package com.obribex.commons.rest.impl;

import com.squareup.okhttp.OkHttpClient;

import javax.net.ssl.HttpsURLConnection;

/**
 * Sets up a client for https requests, with the platform's trusted certificates and host check.
 */
class SSLTrust {
    static void configureClient(OkHttpClient client) {
        if (client.getSslSocketFactory() == null) {
            client.setSslSocketFactory(HttpsURLConnection.getDefaultSSLSocketFactory());
        }
        if (client.getHostnameVerifier() == null) {
            client.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
        }
    }
}
