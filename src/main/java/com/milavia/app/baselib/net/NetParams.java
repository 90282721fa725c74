/*
 * Holds the base URLs for network requests; the first two constants hold the same address.
 */
package com.milavia.app.baselib.net;

public class NetParams {

    public final static String BASE_URL = "https://api.example/";

    public final static String BASE_URL_OTHER = "https://api.example/";

    public final static String BASE_URL_RANK = "https://leaderboard.example/";

}
