/*
 * Stores the phone number and code from its setters and forwards them to NetworkHandler calls,
 * with the view as the callback target. setPhoneNumber must come before sendMciPhoneNumber, and
 * both setters must come before sendSmsVerification, or null is sent. checkUser reports false to
 * the view directly, with no network call.
 */
package com.zalralor.panjsetare.ui.login;

import android.content.Context;

import com.zalralor.panjsetare.data.network.NetworkHandler;

public class LoginPresenter {

    private LoginContract.View mLoginView;
    private Context mContext;
    private String mPhoneNumber;
    private String mCode;

    public LoginPresenter(Context mContext, LoginContract.View mLoginView) {
        this.mLoginView = mLoginView;
        this.mContext = mContext;
    }

    public void setPhoneNumber(String phoneNumber){ this.mPhoneNumber = phoneNumber; }

    public void setVerify(String verify){ this.mCode = verify; }

    public void checkUser(){
        mLoginView.onCheckUser(false);
    }

    public void getProfileUpdate(){
        NetworkHandler.getProfileData(mLoginView);
    }

    public void sendMciPhoneNumber(){
        NetworkHandler.signUpMciUser(mPhoneNumber, mLoginView);
    }

    public void sendProfile(int gender, String firstName, String lastName){
        NetworkHandler.postProfile(gender, firstName, lastName, mLoginView);
    }

    /**
     * Takes the number, then the token, but passes them to NetworkHandler as token, then number.
     */
    public void SendIrancell(String number, String token){
        NetworkHandler.SendIrancell(token, number, mLoginView);
    }

    public void sendSmsVerification(){
        NetworkHandler.confirmMciUser(mPhoneNumber, mCode, mLoginView);
    }
}
