/*
 * Declares the Retrofit endpoints of the mobile/2.0 backend. Each method POSTs a
 * RequestDataWrapper as the JSON body and returns an RxJava Observable that makes the call only
 * once subscribed. A reply is read as ResponseData when one object is expected, as
 * ResponseArrayData when a list is expected, or as a bare JsonObject where no model is bound.
 * Several methods share one path and differ only in the declared reply type, so the path alone
 * does not fix the shape; the body sent must ask for what the chosen type can parse.
 */
package lib.milvik.retrofit;

import com.google.gson.JsonObject;

import io.reactivex.Observable;

import lib.milvik.db.entity.doctorlist.DoctorListEntity;
import lib.milvik.retrofit.activechats.ActiveChatsResponseData;
import lib.milvik.retrofit.chatconsultationform.CCFormInitDetails;
import lib.milvik.retrofit.chatconsultationform.CCFormSubmissionDetails;
import lib.milvik.retrofit.consultationnotes.CNDetails;
import lib.milvik.retrofit.enternumber.OTPAuthDetails;
import lib.milvik.retrofit.findnearest.FNTopics;
import lib.milvik.retrofit.findnearestlist.FindNearestList;
import lib.milvik.retrofit.firebasenotification.FirebaseRegistrationData;
import lib.milvik.retrofit.hqdetails.HQTopicDetails;
import lib.milvik.retrofit.hqtopics.HQTopics;
import lib.milvik.retrofit.splashscreen.SplashDetails;
import lib.milvik.retrofit.userprofile.CustomerProfile;
import lib.milvik.retrofit.userprofilenew.Customer;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * The reply stays an untyped JsonObject, so callers must read its members by name.
     */
    @POST("mobile/2.0/auth")
    Observable<JsonObject> auditBeforeLogin(@Body RequestDataWrapper requestDataWrapper);

    /**
     * Signup, OTP request and OTP verification all decode into OTPAuthDetails, so a change to that
     * model affects all three calls.
     */
    @POST("mobile/2.0/auth/signup")
    Observable<ResponseData<OTPAuthDetails>> registerNewUser(@Body RequestDataWrapper requestDataWrapper);

    @POST("mobile/2.0/auth/otp")
    Observable<ResponseData<OTPAuthDetails>> sendOtp(@Body RequestDataWrapper requestDataWrapper);

    @POST("mobile/2.0/auth/verify")
    Observable<ResponseData<OTPAuthDetails>> verifyOtp(@Body RequestDataWrapper requestDataWrapper);

    /**
     * The token travels in an accessToken HTTP header, separate from the accessToken field the
     * wrapper also carries; Retrofit leaves the header out when the argument is null.
     */
    @POST("mobile/2.0/user")
    Observable<ResponseArrayData<ActiveChatsResponseData>> getActiveChatsResponseData(@Header("accessToken") String header,
            @Body RequestDataWrapper requestDataWrapper);

    /**
     * Shares its path with getChatFormInitDetailsNew, getConsultationNotes, auditAfterLogin and
     * sendChatFormSubmissionDetails; this variant sends no header and expects a list, while the
     * New variant expects a single Customer.
     */
    @POST("mobile/2.0/customer")
    Observable<ResponseArrayData<CCFormInitDetails>> getChatFormInitDetails(@Body RequestDataWrapper requestDataWrapper);
    @POST("mobile/2.0/customer")
    Observable<ResponseData<Customer>> getChatFormInitDetailsNew(@Header("accessToken") String header,
            @Body RequestDataWrapper requestDataWrapper);

    @POST("mobile/2.0/customer")
    Observable<ResponseArrayData<CNDetails>> getConsultationNotes(@Body RequestDataWrapper requestDataWrapper);

    @POST("mobile/2.0/auth/me")
    Observable<ResponseData<CustomerProfile>> getCustomerProfileDetails(@Header("accessToken") String header,
            @Body RequestDataWrapper requestDataWrapper);
    @POST("mobile/2.0/auth/me")
    Observable<ResponseData<Customer>> getCustomerProfileDetailsNew(@Header("accessToken") String header,
            @Body RequestDataWrapper requestDataWrapper);

    @POST("mobile/2.0/data")
    Observable<ResponseArrayData<DoctorListEntity>> getDoctorList(@Body RequestDataWrapper requestDataWrapper);

    /**
     * Four methods post to data/meta, and each reads the list as a different element type.
     */
    @POST("mobile/2.0/data/meta")
    Observable<ResponseArrayData<FindNearestList>> getListOfFacilities(@Body RequestDataWrapper requestDataWrapper);

    @POST("mobile/2.0/data/meta")
    Observable<ResponseArrayData<FNTopics>> getListOfFacilityTopics(@Body RequestDataWrapper requestDataWrapper);

    @POST("mobile/2.0/data/meta")
    Observable<ResponseArrayData<HQTopicDetails>> getListOfHQTopicDetails(@Body RequestDataWrapper requestDataWrapper);

    @POST("mobile/2.0/data/meta")
    Observable<ResponseArrayData<HQTopics>> getListOfHQTopics(@Body RequestDataWrapper requestDataWrapper);

    /**
     * Shares the data path with getDoctorList but expects one SplashDetails object rather than a
     * list.
     */
    @POST("mobile/2.0/data")
    Observable<ResponseData<SplashDetails>> getListOfLanguages(@Body RequestDataWrapper requestDataWrapper);

    @POST("mobile/2.0/customer")
    Observable<JsonObject> auditAfterLogin(@Body RequestDataWrapper requestDataWrapper);

    @POST("mobile/2.0/user")
    Observable<JsonObject> saveChat(@Body RequestDataWrapper requestDataWrapper);

    @POST("mobile/2.0/user")
    Observable<ResponseData<FirebaseRegistrationData>> sendDeviceToken(@Body RequestDataWrapper requestDataWrapper);

    /**
     * Identical to sendDeviceToken except for the accessToken header.
     */
    @POST("mobile/2.0/user")
    Observable<ResponseData<FirebaseRegistrationData>> sendDeviceTokenNew(@Header("accessToken") String header,
            @Body RequestDataWrapper requestDataWrapper);

    @POST("mobile/2.0/customer")
    Observable<ResponseData<CCFormSubmissionDetails>> sendChatFormSubmissionDetails(@Header("accessToken") String header,
            @Body RequestDataWrapper requestDataWrapper);
}
