package com.symedor.bigfont.datalayers.retrofit

import com.symedor.bigfont.datalayers.model.AdDataResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiInterface {
    @GET("ads")
    fun getServerAdsUsingAppKey(@Query("appKey") appKey: String): Call<AdDataResponse>
}
