package com.zalralor.panjsetare.data.model;

/**
 * Result handed to HttpCallBack.onResult.
 */
public class ResponseHttp {
}
