package com.privotix.pro.connection;

import com.privotix.pro.utils.Constant;

import java.util.List;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit client of the backend at Constant.BASE_URL; each call takes the whole relative URL
 * that its caller builds.
 */
public class ApiClient {

    private static Retrofit retrofit;

    /**
     * Built again whenever Constant.BASE_URL has changed since the last call.
     */
    public static Api getApi() {
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Constant.BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit.create(Api.class);
    }

    public interface Api {
        @GET
        Call<CallInfo> getConfig(@Url String url);

        @GET
        Call<List<CategoryData>> fetchCategoryList(@Url String url);

        @GET
        Call<List<TvData>> fetchTvList(@Url String url);
    }
}
