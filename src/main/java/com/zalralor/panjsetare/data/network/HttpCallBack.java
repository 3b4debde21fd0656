/*
 * Callback that reports a request's result, cancellation, unauthorized response or lack of
 * connectivity.
 */
package com.zalralor.panjsetare.data.network;

import com.zalralor.panjsetare.data.model.ResponseHttp;

public interface HttpCallBack {
    void onResult(ResponseHttp result);
    void onCancel();
    void unauthorized();
    void noInternet();
}
