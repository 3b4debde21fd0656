/*
 * Declares the server's HTTP endpoints as a Retrofit service. Each method maps to one relative
 * path and returns an unexecuted Call, which the caller must enqueue or execute to get the parsed
 * model. Request payloads are passed as prebuilt okhttp3 RequestBody objects, so the caller does
 * the encoding. One path can serve two verbs: user/profile/ is read with GET and written with
 * POST.
 */
package com.zalralor.panjsetare.data.network;

import com.zalralor.panjsetare.data.model.SplashModel;
import com.zalralor.panjsetare.data.model.StateModel;
import com.zalralor.panjsetare.data.model.ViewerModel;
import com.zalralor.panjsetare.data.model.game.EndGameModel;
import com.zalralor.panjsetare.data.model.game.MainQuestionModel;
import com.zalralor.panjsetare.data.model.game.PostAnswerModel;
import com.zalralor.panjsetare.data.model.game.StartGameModel;
import com.zalralor.panjsetare.data.model.leader.LeaderModel;
import com.zalralor.panjsetare.data.model.profile.ConfirmModel;
import com.zalralor.panjsetare.data.model.profile.ProfileModel;
import com.zalralor.panjsetare.data.model.profile.UserProfileModel;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Paths carry no leading slash, so Retrofit appends them to the base URL's path instead of
 * replacing it.
 */
public interface ApiEndpointInterface {
    /**
     * There is no trailing slash here. API_URL adds it, because Retrofit requires a base URL that
     * ends in '/'.
     */
    String BASE_URL = "https://api.quizshow.example";
    /**
     * Joins the host with /api/v1/, so user/states/ resolves to /api/v1/user/states/ on that host.
     */
    String API_URL = BASE_URL + "/api/v1/";



  //region POST
    // post Viewer
    @POST("user/signup_viewer/")
    Call<ViewerModel> postViewer(@Body RequestBody body);
    // confirm user
    @POST("user/confirm/")
    Call<ConfirmModel> confirmMciUser(@Body RequestBody body);
    // start game (sent as GET)
    @GET("game/online/start/")
    Call<StartGameModel> postStartGame();
    // get question
    @POST("game/online/get_question/")
    Call<MainQuestionModel> getQuestion(@Body RequestBody body);
    // post answer
    @POST("game/online/post_answer/")
    Call<PostAnswerModel> postAnswer(@Body RequestBody body);
    // post end game
    @POST("game/online/end/")
    Call<EndGameModel> postEndGame(@Body RequestBody body);
    // edit user profile
    @POST("user/profile/")
    Call<ProfileModel> putProfile(@Body RequestBody body);
    // Irancell API:
    // Irancell confirm
    @POST("user/irancell/confirm/")
    Call<ConfirmModel> ConfirmIrancell(@Body RequestBody body);
    // MCI API:
    // mci create user
    @POST("user/register/")
    Call<ConfirmModel> createMciUser(@Body RequestBody body);
   //endregion

  //region GET
    // splash
    @GET("policy/splash/android/")
    Call<SplashModel> getData();
    // leader board
    @GET("game/online/board/")
    Call<ArrayList<LeaderModel>> getLeadersData();
    // get states
    @GET("user/states/")
    Call<ArrayList<StateModel>> getStates();
    // get profile data
    @GET("user/profile/")
    Call<UserProfileModel> getProfileData();
   //endregion

  //region REFRESH TOKEN
    @POST("user/refresh/")
    Call<ConfirmModel> refreshToken(@Body RequestBody body);
    //endregion
}
