/*
 * Holds one OkHttpClient, created when the class loads and returned to every caller.
 */
package thunder.network.impl;

import okhttp3.OkHttpClient;

class HttpClientManager {

    private static OkHttpClient client = new OkHttpClient();

    static OkHttpClient getClient(){
        return client;
    }
}
