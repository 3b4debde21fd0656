/*
 * Wraps the app's REST API for its screens. Each static method builds a JSON body from its
 * arguments, starts one asynchronous Retrofit call on a newly built client, and turns the HTTP
 * status into callbacks on the view contract it was given. buildRetrofit reads the stored
 * "UserModel" preference on every call. Once a confirm call has stored that value, later requests
 * carry a bearer Authorization header built from it. Many successful bodies are written back to
 * PreferenceUtils as String.valueOf(body), under a key named after the model, where other code can
 * read them. Views get loadingState(true) before most requests, and a 401 whose error body
 * contains "Token not found" is routed to onExpireToken.
 */
package com.zalralor.panjsetare.data.network;

import android.util.ArrayMap;
import android.util.Log;

import com.zalralor.panjsetare.data.model.ErrorModel;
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
import com.zalralor.panjsetare.ui.leader.LeaderContract;
import com.zalralor.panjsetare.ui.login.LoginContract;
import com.zalralor.panjsetare.ui.main.MainContract;
import com.zalralor.panjsetare.ui.profile.ProfileContract;
import com.zalralor.panjsetare.ui.question.QuestionContract;
import com.zalralor.panjsetare.ui.splash.SplashContract;
import com.zalralor.panjsetare.ui.viewer.ViewerContract;
import com.zalralor.panjsetare.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static helpers only; no fields are kept, so the sole state shared between calls is what sits in
 * PreferenceUtils.
 */
public class NetworkHandler {

    /**
     * Builds a fresh OkHttp client and Retrofit proxy on each call, so a token stored by an
     * earlier response is picked up by the very next request without any restart.
     */
    private static ApiEndpointInterface buildRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs only the request line and the response status, time and size, not headers or
        // bodies, so the bearer token is not printed by this interceptor.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // An empty default means no login has been stored yet; that case builds a client without
        // the Authorization header.
        String jsonOutput = PreferenceUtils.getString("UserModel","");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.interceptors().add(logging);
        OkHttpClient client;
        // The stored value is parsed with Gson into ConfirmModel, so it must be JSON whose fields
        // match that class for getAccess_token to return the token.
        if (!jsonOutput.equals("")){
            ConfirmModel mConfirmModel = new Gson().fromJson(jsonOutput, ConfirmModel.class);
            // The token is read once, when the client is built, and the lambda captures it; every
            // request made through this client gets the same "Bearer <token>" header.
            Interceptor networkInterceptor = chain -> {
                Request request = chain.request();
                request = request.newBuilder().addHeader("Authorization","Bearer " + mConfirmModel.getAccess_token()).build();
                return chain.proceed(request);
            };

            // Added as an application interceptor after logging, so the logged request line comes
            // before the header is attached.
            builder.interceptors().add(networkInterceptor);
            client = builder.build();
        }else
            client = builder.build();

        // The base URL can be overridden with the "panjsetare.api_url" system property, falling
        // back to ApiEndpointInterface.API_URL; Gson converts all response bodies into the model
        // classes.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("panjsetare.api_url", ApiEndpointInterface.API_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        // Retrofit generates the ApiEndpointInterface implementation that every public method here
        // calls into.
        return retrofit.create(ApiEndpointInterface.class);

    }

    // ********** Request Phone Number **********
    public static void signUpMciUser(String phoneNumber, final LoginContract.View mLoginView) {
        // The view shows its progress state before the body is built; every path in onResponse and
        // onFailure clears it again.
        mLoginView.loadingState(true);
        JSONObject obj;
        Map<String, String> jsonParams = new ArrayMap<>();
        jsonParams.put("phone", phoneNumber);
        // The phone number is saved before the request is sent, so it stays stored even if the
        // call fails.
        PreferenceUtils.putString("PhoneNumber",phoneNumber);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // JSONObject turns the map into a body such as {"phone":"0912..."}, and it is sent as
        // UTF-8 JSON.
        obj = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(JSON, obj.toString());
        buildRetrofit().createMciUser(body).enqueue(new Callback<ConfirmModel>() {
            @Override
            public void onResponse(Call<ConfirmModel> call, Response<ConfirmModel> response) {
                mLoginView.loadingState(false);
                // errorBody().string() consumes the error stream, so each branch reads it once and
                // only tests it for the expected text.
                if (response.code() == 401) {
                    try {
                        if (response.errorBody().string().contains("Token not found")) {
                            mLoginView.onExpireToken(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if(response.code() == 429){
                    try {
                        Gson gson = new Gson();
                        ErrorModel mErrorModel = gson.fromJson(response.errorBody().string(), ErrorModel.class);
                        // The wait is taken from the seventh whitespace-separated word of the 429
                        // detail, so a seventh word of "57" yields 57. A detail with no integer
                        // there is logged and the view is not told.
                        System.out.println("errorModel :::: " + mErrorModel.getDetail().split("\\s+")[6]);
                        // The same split is run again for the value passed on; an index past the
                        // end or a non-number throws a RuntimeException, which the catch below
                        // absorbs.
                        mLoginView.onFailure(Integer.parseInt(mErrorModel.getDetail().split("\\s+")[6]));
                    } catch (IOException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }else if(response.code() == 400) {
                    // A 400 is passed on as the string "400", so the view tells it apart from a
                    // success by the text alone.
                    mLoginView.onPhoneNumber(String.valueOf(response.code()));
                }else if(response.code() == 201){
                    // On 201 the view gets String.valueOf(body). Any status not matched here, such
                    // as 200 or 500, only clears the loading state.
                    mLoginView.onPhoneNumber(String.valueOf(response.body()));
                }
            }

            @Override
            public void onFailure(Call<ConfirmModel> call, Throwable t) {
                mLoginView.loadingState(false);
                // A transport failure reports a wait of 0, which the view can tell apart from a
                // positive wait taken from a 429.
                mLoginView.onFailure(0);
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }
        });
    }

    // ********** Confirm Verification Code **********
    public static void confirmMciUser(String phoneNumber, String smsCode, final LoginContract.View mLoginView) {
        mLoginView.loadingState(true);
        JSONObject obj;
        Map<String, String> jsonParams = new ArrayMap<>();
        jsonParams.put("phone", phoneNumber);
        // The server expects the verification code under the key "token", next to the same phone
        // number used for sign-up.
        jsonParams.put("token", smsCode);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        obj = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(JSON, obj.toString());
        buildRetrofit().confirmMciUser(body).enqueue(new Callback<ConfirmModel>() {
            @Override
            public void onResponse(Call<ConfirmModel> call, Response<ConfirmModel> response) {
                mLoginView.loadingState(false);
                // A 401 still falls through to onSmsVerification below, because that call sits
                // outside this if-else chain.
                if (response.code() == 401) {
                    try {
                        if (response.errorBody().string().contains("Token not found")) {
                            mLoginView.onExpireToken(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 201)
                    PreferenceUtils.putString("UserModel",String.valueOf(response.body()));
                // Called for every status. Retrofit leaves body() null on a non-2xx response, so
                // the view must check the code string, for example "201", before it uses the
                // model.
                mLoginView.onSmsVerification(response.body(), String.valueOf(response.code()));
            }

            @Override
            public void onFailure(Call<ConfirmModel> call, Throwable t) {
                mLoginView.loadingState(false);
                // A transport failure only clears the loading state; the view gets no verification
                // callback.
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }
        });
    }

    // ********** Confirm Irancell  **********
    public static void SendIrancell(String token ,String phone, final LoginContract.View mLoginView) {
        // There is no 401 handling in this method; every response goes to the same view callback.
        mLoginView.loadingState(true);
        JSONObject newObj;
        Map<String, String> jsonParams = new ArrayMap<>();
        jsonParams.put("token", token);
        jsonParams.put("phone", phone);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        newObj = new JSONObject(jsonParams);
        // Body is {"token":...,"phone":...}. This method builds the same shape as the verification
        // call but posts it to ConfirmIrancell.
        RequestBody newBody = RequestBody.create(JSON, newObj.toString());
        // RequestBody does not override toString, so this log shows the object reference, not the
        // JSON.
        Log.e("Kaveh - irancel body ::",newBody.toString());
        Call<ConfirmModel> newCall = buildRetrofit().ConfirmIrancell(newBody);
        newCall.enqueue(new Callback<ConfirmModel>() {
            @Override
            public void onResponse(Call<ConfirmModel> newCall, Response<ConfirmModel> response) {
                mLoginView.loadingState(false);
                // A 201 stores the body under "UserModel", the key buildRetrofit reads, so
                // requests made after this carry the new token.
                if (response.code() == 201)
                    PreferenceUtils.putString("UserModel",String.valueOf(response.body()));

                // The body (null unless 2xx) and the status text go to the view for every status;
                // storage above happens first, so the view can already rely on it.
                mLoginView.IrancellPaymentStatus(response.body(),String.valueOf(response.code()));
            }

            @Override
            public void onFailure(Call<ConfirmModel> newCall, Throwable t) {
                // On failure the log uses the call object, and the view only has its loading state
                // cleared.
                Log.e("kaveh - sendIrancell","Failed" + newCall.toString());
                mLoginView.loadingState(false);
            }
        });
    }

    // ********** Update Profile **********
    public static void postProfile(int gender, String firstName, String lastName, final LoginContract.View mLoginView) {
        mLoginView.loadingState(true);
        JSONObject obj;
        // An Object-valued map keeps gender as a number in the JSON, so gender 1 is sent as 1, not
        // "1".
        Map<String, Object> jsonParams = new ArrayMap<>();
        jsonParams.put("gender", gender);
        jsonParams.put("first_name", firstName);
        jsonParams.put("last_name", lastName);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        obj = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(JSON, obj.toString());
        // Sent through putProfile on the client built above, so the stored bearer token authorises
        // the update.
        buildRetrofit().putProfile(body).enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                mLoginView.loadingState(false);
                if (response.code() == 401) {
                    try {
                        if (response.errorBody().string().contains("Token not found")) {
                            mLoginView.onExpireToken(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                else if (response.code() == 200){
                    // Only a 200 saves the returned profile and reports "200" to the view; any
                    // other non-401 code gives no callback.
                    PreferenceUtils.putString("ProfileModel",String.valueOf(response.body()));
                    mLoginView.onProfileReceived(String.valueOf(response.code()));
                }
                // Logs the response summary for every status, including 401.
                Log.e("kaveh",response.toString());

            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                mLoginView.loadingState(false);
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }
        });
    }


    //********** Save Profile Locally **********
    public static void  getProfile(int gender, String firstName, String lastName, final LoginContract.View mLoginView) {
        // Nothing is fetched here, so the method only clears the loading state and never sets it.
        mLoginView.loadingState(false);
        JSONObject obj;
        Map<String, Object> jsonParams = new ArrayMap<>();
        jsonParams.put("gender", gender);
        jsonParams.put("first_name",firstName);
        jsonParams.put("last_name", lastName);
        obj = new JSONObject(jsonParams);
        // Writes the profile locally in the same JSON shape as the update body, for example gender
        // 2 with names "A" and "B" gives {"gender":2,"first_name":"A","last_name":"B"}.
        PreferenceUtils.putString("ProfileModel",obj.toString());
        // An empty status string tells the view this came from local storage and not from a
        // network "200".
        mLoginView.onProfileReceived("");
    }

    public static void getData(final SplashContract.View mSplashView) {
        mSplashView.loadingState(true);
        buildRetrofit().getData().enqueue(new Callback<SplashModel>() {
            @Override
            public void onResponse(Call<SplashModel> call, Response<SplashModel> response) {
                mSplashView.loadingState(false);
                if (response.code() == 401) {
                    try {
                        // Besides the body text, the "Unauthorized" reason phrase also counts as
                        // an expired token for this screen.
                        if (response.errorBody().string().contains("Token not found") || response.message().contains("Unauthorized")) {
                            mSplashView.onExpireToken(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 500) {

                } else{
                    // Every status other than 401 and 500 lands here, including other errors. For
                    // those the body is null, String.valueOf stores "null", and onData receives a
                    // null model.
                    PreferenceUtils.putString("SplashModel",String.valueOf(response.body()));
                    mSplashView.onData(response.body(), String.valueOf(response.code()));
                }
                Log.e("splash : ",response.toString());
            }

            @Override
            public void onFailure(Call<SplashModel> call, Throwable t) {
                mSplashView.loadingState(false);
                // A transport failure is reported as lost connectivity, separately from HTTP
                // errors.
                mSplashView.onNetworkConnection(false);
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }
        });
    }

    //********** Post Viewer **********
    public static void postViewer(ViewerModel mViewerModel, final ViewerContract.View mViewerView) {
        mViewerView.loadingState(true);
        JSONObject obj;
        Map<String, Object> jsonParams = new ArrayMap<>();
        // The five fields of the model become the body. "name" is sent as "full_name", and gender
        // keeps its type because the map holds Objects.
        jsonParams.put("gender", mViewerModel.getGender());
        jsonParams.put("full_name", mViewerModel.getName());
        jsonParams.put("state", mViewerModel.getState());
        jsonParams.put("phone", mViewerModel.getPhone());
        jsonParams.put("national_code", mViewerModel.getNational_code());
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        obj = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(JSON, obj.toString());
        buildRetrofit().postViewer(body).enqueue(new Callback<ViewerModel>() {
            @Override
            public void onResponse(Call<ViewerModel> call, Response<ViewerModel> response) {
                mViewerView.loadingState(false);
                if (response.code() == 401) {
                    try {
                        if (response.errorBody().string().contains("Token not found")) {
                            mViewerView.onExpireToken(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Only 201 and 500 are passed on as numbers; any other status only clears the
                    // loading state.
                    if (response.code() == 201)
                        mViewerView.onPostData(201);
                    else if (response.code() == 500)
                        mViewerView.onPostData(500);
                }
            }

            @Override
            public void onFailure(Call<ViewerModel> call, Throwable t) {
                mViewerView.loadingState(false);
                // Connectivity loss is signalled with false, as on the other screens.
                mViewerView.onNetworkConnection(false);
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }
        });
    }

    //********** Get States **********
    public static void getStates(final ViewerContract.View mViewerView) {
        mViewerView.loadingState(true);
        buildRetrofit().getStates().enqueue(new Callback<ArrayList<StateModel>>() {
            @Override
            public void onResponse(Call<ArrayList<StateModel>> call, Response<ArrayList<StateModel>> response) {
                mViewerView.loadingState(false);
                if (response.code() == 401) {
                    try {
                        // The states list is fetched with the same token check as other calls, so
                        // an expired session surfaces on this screen too.
                        if (response.errorBody().string().contains("Token not found")) {
                            mViewerView.onExpireToken(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 200)
                    mViewerView.onGetStates(response.body());
            }

            @Override
            public void onFailure(Call<ArrayList<StateModel>> call, Throwable t) {
                mViewerView.loadingState(false);
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }
        });
    }

    //********** Get Data **********
    public static void getProfileData(final ProfileContract.View mProfileView) {
        mProfileView.loadingState(true);
        buildRetrofit().getProfileData().enqueue(new Callback<UserProfileModel>() {
            @Override
            public void onResponse(Call<UserProfileModel> call, Response<UserProfileModel> response) {
                mProfileView.loadingState(false);
                if (response.code() == 401) {
                    try {
                        // Matching the text only clears the indicator again. The expiry callback
                        // on the next line runs for any 401, whatever the body says.
                        if (response.errorBody().string().contains("Token not found") || response.message().contains("Unauthorized")) {
                            mProfileView.loadingState(false);
                        }
                        mProfileView.onExpireToken(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 200) {
                    mProfileView.loadingState(false);
                    // The view receives the model before it is stored, so a view reading
                    // "UserProfileModel" from preferences inside this callback still sees the
                    // older value.
                    mProfileView.onGetProfileData(response.body());
                    // body() is non-null here because a 200 is a successful response.
                    Log.e("Profile Data : ", response.body().toString());
                    PreferenceUtils.putString("UserProfileModel", String.valueOf(response.body()));

                }
            }

            @Override
            public void onFailure(Call<UserProfileModel> call, Throwable t) {
                mProfileView.loadingState(false);
                mProfileView.onNetworkConnection(false);
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }

        });
    }

    //********** Get Profile Data **********
    public static void getProfileData(final MainContract.View mMainView) {
        mMainView.loadingState(true);
        buildRetrofit().getProfileData().enqueue(new Callback<UserProfileModel>() {
            @Override
            public void onResponse(Call<UserProfileModel> call, Response<UserProfileModel> response) {
                mMainView.loadingState(false);
                if (response.code() == 401) {
                    try {
                        if (response.errorBody().string().contains("Token not found")) {
                            mMainView.onExpireToken(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 200) {
                    // Clearing the loading state a second time has no extra effect beyond the call
                    // at the top of onResponse.
                    mMainView.loadingState(false);
                    mMainView.onProfileReceived(response.body());
                    Log.e("Profile Data : ", response.body().toString());
                    PreferenceUtils.putString("UserProfileModel", String.valueOf(response.body()));

                }else if (response.code() == 500) {
                    mMainView.getProfile_Failed();
                }
            }

            @Override
            public void onFailure(Call<UserProfileModel> call, Throwable t) {
                mMainView.loadingState(false);
                System.out.println("t.getMessage() :::: " + t.getMessage());
                mMainView.getProfile_Failed();
            }
        });
    }

    //********** Get Profile Data and Save in SharedPreference **********
    public static void getProfileData(final LoginContract.View mLoginView) {
        mLoginView.loadingState(true);
        buildRetrofit().getProfileData().enqueue(new Callback<UserProfileModel>() {
            @Override
            public void onResponse(Call<UserProfileModel> call, Response<UserProfileModel> response) {
                mLoginView.loadingState(false);
                if (response.code() == 401) {
                    try {
                        if (response.errorBody().string().contains("Token not found")) {
                            mLoginView.onExpireToken(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 200) {
                    mLoginView.loadingState(false);
                    PreferenceUtils.putString("UserProfileModel", String.valueOf(response.body()));
                    //****** Save Profile Data in SharedPreferences ***********
                    ProfileModel mProfileModel = new ProfileModel();
                    mProfileModel.setFirst_name(response.body().getFirst_name());
                    mProfileModel.setLast_name(response.body().getLast_name());
                    // Gender is stored as text here, so an int 1 becomes "1" in this JSON.
                    mProfileModel.setGender(String.valueOf(response.body().getGender()));
                    // Only fields marked with Gson's @Expose are written, so ProfileModel fields
                    // without the annotation are left out of profileJson.
                    final Gson postGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                    String profileJson = postGson.toJson(mProfileModel);
                    // getProfile below writes "ProfileModel" again, so this entry is replaced at
                    // once. The value that remains is getProfile's JSONObject form, with gender as
                    // a number.
                    PreferenceUtils.putString("ProfileModel", profileJson);
                    //****** store the profile fields again through getProfile, which tells the view ***********
                    getProfile(response.body().getGender(),response.body().getFirst_name(),response.body().getLast_name(), mLoginView);
                }
            }

            @Override
            public void onFailure(Call<UserProfileModel> call, Throwable t) {
                mLoginView.loadingState(false);
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }
        });
    }

    //********** get Leaders week data **********
    public static void  getLeaders(final LeaderContract.View mLeaderView) {
        mLeaderView.loadingState(true);
        buildRetrofit().getLeadersData().enqueue(new Callback<ArrayList<LeaderModel>>() {
            @Override
            public void onResponse(Call<ArrayList<LeaderModel>> call, Response<ArrayList<LeaderModel>> response) {
                // Any 401 triggers onExpireToken; matching the body text or the reason phrase only
                // clears the loading state first.
                if (response.code() == 401) {
                    try {
                        if (response.errorBody().string().contains("Token not found") || response.message().contains("Unauthorized")) {
                            mLeaderView.loadingState(false);
                        }
                        mLeaderView.onExpireToken(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }else if (!response.isSuccessful()) {
                    mLeaderView.loadingState(false);
                } else{
                    mLeaderView.loadingState(false);
                    // The week list goes to the view before it is stored under "LeaderModel".
                    mLeaderView.onGetWeeks(response.body());
                    PreferenceUtils.putString("LeaderModel",String.valueOf(response.body()));
                }
                // Logged for every response, after the branch has run.
                Log.e("LeaderCont - Request:",response.toString());

            }

            @Override
            public void onFailure(Call<ArrayList<LeaderModel>> call, Throwable t) {
                mLeaderView.loadingState(false);
                mLeaderView.onNetworkConnection(false);
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }
        });
    }

    //********** get Main Question **********
    public static void getQuestion(final QuestionContract.View mQuestionView,String hand_uuid) {
        // This method never sets the loading state itself; it relies on the caller, and only the
        // success and failure paths clear it.
        JSONObject obj;
        Map<String, Object> jsonParams = new ArrayMap<>();
        // The question is requested for a hand, using the hand_uuid returned by the start-game
        // call.
        jsonParams.put("hand_uuid", hand_uuid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        obj = new JSONObject(jsonParams);
        RequestBody mQuestionRequest = RequestBody.create(JSON, obj.toString());
        buildRetrofit().getQuestion(mQuestionRequest).enqueue(new Callback<MainQuestionModel>() {
            @Override
            public void onResponse(Call<MainQuestionModel> call, Response<MainQuestionModel> response) {
                if (response.code() == 401) {
                    try {
                        if (response.errorBody().string().contains("Token not found")) {
                            mQuestionView.onExpireToken(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 500) {

                } else {
                    if (response.code() == 200|| response.code() == 201) {
                        mQuestionView.loadingState(false);
                        // The question uuid is taken from the body and passed on separately, so
                        // the view can send it back through postAnswer.
                        mQuestionView.onGetQuestion(response.body(),response.body().getQuestion_uuid());
                        PreferenceUtils.putString("MainQuestionModel",String.valueOf(response.body()));
                    }
                    else {
                        // A non-401, non-500 status that is not 200 or 201 is shown as lost
                        // connectivity, without clearing the loading state.
                        mQuestionView.onNetworkConnection(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<MainQuestionModel> call, Throwable t) {
                mQuestionView.loadingState(false);
                mQuestionView.onNetworkConnection(false);
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }
        });
    }

    //********** Post Answer **********
    public static void postAnswer(final QuestionContract.View mQuestionView,String mHand_uuid,String mQuestion_uuid, int selectedAnswerID ) {
        mQuestionView.loadingState(true);
        JSONObject obj;
        Map<String, Object> jsonParams = new ArrayMap<>();
        // answer_id goes as a number, together with the question and hand uuids that identify
        // which question is being answered.
        jsonParams.put("answer_id",selectedAnswerID);
        jsonParams.put("question_uuid", mQuestion_uuid);
        jsonParams.put("hand_uuid", mHand_uuid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        obj = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(JSON, obj.toString());
        buildRetrofit().postAnswer(body).enqueue(new Callback<PostAnswerModel>() {
            @Override
            public void onResponse(Call<PostAnswerModel> call, Response<PostAnswerModel> response) {
                mQuestionView.loadingState(false);
                if (response.code() == 401) {
                    try {
                        if (response.errorBody().string().contains("Token not found")) {
                            mQuestionView.onExpireToken(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else
                    if (response.code() == 200||response.code() == 201){

                    mQuestionView.onPostAnswer(response.body(),response.code());
                }
                else {
                    mQuestionView.onPostAnswer(response.body(),response.code());
                }
            }

            @Override
            public void onFailure(Call<PostAnswerModel> call, Throwable t) {
                mQuestionView.loadingState(false);
                // A transport failure is signalled separately from HTTP error codes, which arrive
                // through onPostAnswer.
                mQuestionView.onNetworkConnection(false);
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }
        });
    }

    //********** Post Start Game Request **********
    public static void getStart(final QuestionContract.View mQuestionView) {
        mQuestionView.loadingState(true);
        // The start call has no body; the server identifies the player from the bearer token added
        // in buildRetrofit.
        buildRetrofit().postStartGame().enqueue(new Callback<StartGameModel>() {
            @Override
            public void onResponse(Call<StartGameModel> call, Response<StartGameModel> response) {
                System.out.println("kaveh :::"+response);
                // Unlike the other branches here, the 401 path clears the loading state before
                // reading the body.
                if (response.code() == 401) {
                    mQuestionView.loadingState(false);
                    try {
                        if (response.errorBody().string().contains("Token not found")||response.message().contains("Unauthorized")) {
                            mQuestionView.onExpireToken(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 403) {
                    mQuestionView.loadingState(false);
                    try {
                        JSONObject jObjError = new JSONObject(response.errorBody().string());
                        if(jObjError.has("detail")) {
                            String mMsg = jObjError.getString("detail");
                            mQuestionView.IrancellStatus(mMsg);
                        }else if (jObjError.has("details")){
                            // getInt throws JSONException when "next_start_time" is missing or not
                            // numeric; the catch below then absorbs it.
                            int detail = jObjError.getInt("next_start_time");
                            mQuestionView.onFailure(detail);
                        }

                        Log.e("TEST",response.errorBody().string());

                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
                else if (!response.isSuccessful()) {
                    mQuestionView.loadingState(false);
                } else {
                    // Any other 2xx is a started hand, and its body is read directly. onStartGame
                    // hides the indicator itself.
                    mQuestionView.onStartGame(response.body(),response.body().getHand_uuid());
                    // Stored after the view has started the hand, so the view sees the model
                    // before preferences do.
                    PreferenceUtils.putString("StartGameModel",String.valueOf(response.body()));
                }
                // Logs every response summary, whichever branch ran.
                Log.e("QuestionCont - Request:",response.toString());
            }

            @Override
            public void onFailure(Call<StartGameModel> call, Throwable t) {
                mQuestionView.loadingState(false);
                mQuestionView.onNetworkConnection(false);
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }
        });
    }

    //********** Post End Request for Ending the Game **********
    public static void getEnd(final QuestionContract.View mQuestionView,String handUuid) {
        mQuestionView.loadingState(true);
        JSONObject obj;
        Map<String, Object> jsonParams = new ArrayMap<>();
        // Ends the hand identified by the uuid from the start-game response.
        jsonParams.put("hand_uuid",handUuid);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        obj = new JSONObject(jsonParams);
        RequestBody endRequestBody = RequestBody.create(JSON, obj.toString());
        buildRetrofit().postEndGame(endRequestBody).enqueue(new Callback<EndGameModel>() {
            @Override
            public void onResponse(Call<EndGameModel> call, Response<EndGameModel> response) {
                mQuestionView.loadingState(false);
                if (response.code() == 401) {
                    try {
                        if (response.errorBody().string().contains("Token not found")) {
                            mQuestionView.onExpireToken(true);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else if (!response.isSuccessful()) {

                } else {
                    // Only a 2xx delivers the end-of-game model, so the body is expected to be
                    // present here.
                    mQuestionView.onEndGame(response.body());
                }
            }

            @Override
            public void onFailure(Call<EndGameModel> call, Throwable t) {
                mQuestionView.loadingState(false);
                // Transport failures are reported as lost connectivity, as in the other game
                // calls.
                mQuestionView.onNetworkConnection(false);
                System.out.println("t.getMessage() :::: " + t.getMessage());
            }
        });
    }


}
