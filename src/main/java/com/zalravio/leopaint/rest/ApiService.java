package com.zalravio.leopaint.rest;

import com.zalravio.leopaint.bean.BaseResponse;
import com.zalravio.leopaint.bean.DashbordBean;
import com.zalravio.leopaint.bean.DistrictsBean;
import com.zalravio.leopaint.bean.NotificationBean;
import com.zalravio.leopaint.bean.ProductBean;
import com.zalravio.leopaint.bean.ProfileBean;
import com.zalravio.leopaint.bean.RecentTransactionBean;
import com.zalravio.leopaint.bean.SchemeBean;
import com.zalravio.leopaint.bean.StateBean;
import com.zalravio.leopaint.bean.UserBean;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * All the rest api integration with retrofit.
 */

public interface ApiService {


    /**
     * call api for getting states list
     */
    @GET("getStates")
    Single<StateBean> getStates();

/**
 * The districts are picked by the state's id.
 */
@FormUrlEncoded
@POST("getDistricts")
Single<DistrictsBean> getDistricts(@Field("state_id") String stateId);

    @FormUrlEncoded
    @POST("resendOTP")
    Single<BaseResponse> resendOTP(@Field("phone_number") String phone);


    /**
     * Api to call login
     */
    @FormUrlEncoded
    @POST("login")
    Single<BaseResponse> login(@Field("phone_number") String phone_code, @Field("device_id") String device_id, @Field("fcm_token") String fcm_token, @Field("device_type") String device_type);



    @Multipart
    @POST("registration")
    Single<BaseResponse> register(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part file_doc, @Part MultipartBody.Part file);



    @Multipart
    @POST("editProfile")
    Single<BaseResponse> editProfile(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part file_doc, @Part MultipartBody.Part file);


    @FormUrlEncoded
    @POST("verifyOTP")
    Single<UserBean> VerifyOtp(@Field("phone_number") String phone, @Field("otp") String otp);

    /**
     * call api for getting notifications
     */
    @GET("getNotifications")
    Single<NotificationBean> getNotifications();

    /**
     * call api for getting transactions
     */
    @FormUrlEncoded
    @POST("getTransactions")
    Single<RecentTransactionBean> getTransactions(@Field("limit") String limit, @Field("offset") String offset);

    /**
     * call api for getting products
     */
    @FormUrlEncoded
    @POST("getProducts")
    Single<ProductBean> getProducts(@Field("limit") String limit, @Field("offset") String offset);

    /**
     * call api for getting profile
     */
    @GET("getProfile")
    Single<ProfileBean> getProfile();

    /**
     * call api for getting total points
     */
    @GET("getTotalPoints")
    Single<DashbordBean> getTotalPoints();

    /**
     * call api for checking a qr code
     */
    @FormUrlEncoded
    @POST("checkQRCode")
    Single<BaseResponse> checkQRCode(@Field("qr_code") String qr_code);

    /**
     * call api for getting rewards
     */
    @POST("getRewards")
    Single<SchemeBean> getRewards();



}
