/*
 * Fetches a raw response body from a full URL given per call.
 */
package com.zenvovo.tinygamebox.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface DownloadNetApi {

    @GET
    Call<ResponseBody> downloadFile(@Url String fileUrl);
}
