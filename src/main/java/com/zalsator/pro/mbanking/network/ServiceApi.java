/*
 * Declares the POST endpoints that Retrofit turns into calls returning the raw response body as a
 * String.
 */
package com.zalsator.pro.mbanking.network;

import io.reactivex.Observable;
import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ServiceApi {

    /**
     * encoded = true keeps slashes as they are, so a path of a/b is sent to v1/a/b.
     */
    @Headers({"Accept:application/json", "content-type:application/json"})
    @POST("v1/{url}")
    Single<String> ApiCall(@Path(value = "url", encoded = true) String url, @Body RequestBody jsonBody);


    @Headers({"Accept:application/json", "content-type:application/json"})
    @POST("Prod/")
    Observable<String> ApiCall2(@Body RequestBody jsonBody);

}
