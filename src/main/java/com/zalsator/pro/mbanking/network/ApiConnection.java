/*
 * Sends an encrypted JSON request to the server and delivers the decrypted reply to a listener.
 * Callers first register a NetCallBacks with injectListener, then call apiConnection with a
 * parameter map and an endpoint path. The map is filled with user, language, version, device and
 * auth entries, turned into JSON, encrypted by DataEncryptMode and posted through ApiClient's
 * ServiceApi. The reply is decrypted by DataDycrptMode, parsed into a GeneralResponse and handed
 * back on the main thread. The listener and the in-flight subscriptions are held in static fields
 * shared by every caller.
 */
package com.zalsator.pro.mbanking.network;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalsator.pro.mbanking.R;
import com.zalsator.pro.mbanking.data.PreferencesUtils;
import com.zalsator.pro.mbanking.network.ResponseModels.GeneralResponse;
import com.zalsator.pro.mbanking.security.DataDycrptMode;
import com.zalsator.pro.mbanking.security.DataEncryptMode;
import com.zalsator.pro.mbanking.uitils.Constants;
import com.zalsator.pro.mbanking.uitils.DeviceUtil;
import com.zalsator.pro.mbanking.uitils.NetworkConnectionStatus;
import com.zalsator.pro.mbanking.uitils.RequestEndPoints;
import com.zalsator.pro.mbanking.uitils.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ApiConnection {

    private static final String TAG = ApiConnection.class.getSimpleName();
    /**
     * Holds pending requests. Each observer removes itself with delete, which drops it without
     * disposing, so finished calls do not pile up.
     */
    private static CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Only one listener is registered at a time; injecting another replaces it for later requests.
     */
    private static NetCallBacks netCallBacks = null;

    public interface NetCallBacks {
        void onSuccessResults(GeneralResponse result);

        void onErrorResults(Throwable e);
    }

    public static void injectListener(NetCallBacks callBacks) {
        netCallBacks = callBacks;
    }

    public static void apiConnection(final Context context, final HashMap<String, String> jParams, final String url) {
        if (NetworkConnectionStatus.isConnnected(context)) {
            // The caller's map is changed in place. A username it already holds is kept; otherwise
            // the stored one is added.
            if (!jParams.containsKey(RequestParams.getUserName())) {
                String username = PreferencesUtils.getUsername(context);
                jParams.put(RequestParams.getUserName(), username);
            }

            jParams.put(RequestParams.getLanguage(), PreferencesUtils.getPrefLang(context));
            jParams.put(RequestParams.getAppVersion(), "1.2");
            jParams.put(RequestParams.getDeviceId(), DeviceUtil.getDeviceId(context));

            // The auth entry goes on every request whose path differs, ignoring case, from the
            // sign-in endpoint; a sign-up path is covered as well.
            if (!url.equalsIgnoreCase(RequestEndPoints.getSingIn()) || url.equalsIgnoreCase(RequestEndPoints.getSingUp())) {
                jParams.put(Constants.getAuthCode(), Constants.getAuthToken());
            }
            JSONObject jsonObject = new JSONObject(jParams);
            Log.e(TAG, "Request URL : " + url);

            String data = DataEncryptMode.encrypt(Constants.getTokenKey(), jsonObject.toString());
            Log.e(TAG, "+++++++++ Get Device Id  : ++++++++++++++" + DeviceUtil.getDeviceId(context));
            RequestBody body = RequestBody.create(data, MediaType.parse(Constants.RETROFIT_MEDIA_TYPE)); //okhttp3.RequestBody
            // The reply goes to the listener injected for this request, even if another one is
            // injected before it arrives.
            final NetCallBacks netCallBacks = ApiConnection.netCallBacks;
            // The path is appended to v1/ on the base URL. Work runs on the io scheduler, and
            // results are observed on the main thread so listeners may touch views.
            disposable.add(ApiClient.getAPIService().ApiCall(url,body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<String>() {
                        @Override
                        public void onSuccess(String response) {
                            disposable.delete(this);
                            if (netCallBacks != null) {
                                GeneralResponse responseResults;
                                // If decryption or parsing fails, an error reply read from a
                                // string resource is used instead, so the listener still gets
                                // onSuccessResults rather than onErrorResults.
                                try {
                                    Log.e(TAG, "Response Data: " + response.length() + " chars");
                                    String data = DataDycrptMode.decrypt(Constants.getTokenKey(), response);
                                    Gson gson = new Gson();
                                    Log.e(TAG, "Decrypted Data: " + data.length() + " chars");
                                    responseResults = gson.fromJson(data,GeneralResponse.class);
                                } catch (Exception e) {
                                    String data = context.getResources().getString(R.string.DecrypError);
                                    Log.e(TAG, "Response Exception" + e.getMessage());
                                    responseResults = new Gson().fromJson(data, GeneralResponse.class);
                                }
                                netCallBacks.onSuccessResults(responseResults);


                            }
                        }

                        // Network failures, timeouts and non-success HTTP statuses arrive here and
                        // are passed to onErrorResults.
                        @Override
                        public void onError(Throwable e) {
                            disposable.delete(this);
                            if (netCallBacks != null) {
                                Log.e("RESPONSE:=", "No response");
                                netCallBacks.onErrorResults(e);
                            }
                        }
                    }));
        } else {
            // Without a connection no request is sent and no listener method is called; the user
            // only sees a toast.
            Toast.makeText(context, R.string.nointernetretry, Toast.LENGTH_LONG).show();
        }
    }
}
