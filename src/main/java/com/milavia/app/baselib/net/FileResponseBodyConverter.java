/*
 * A Retrofit converter from an OkHttp response body to type T, whose convert ignores the body it
 * is given and returns null.
 */
package com.milavia.app.baselib.net;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class FileResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    @Override
    public T convert(ResponseBody value) throws IOException {
        return null;
    }
}
