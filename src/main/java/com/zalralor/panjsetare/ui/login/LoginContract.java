/*
 * Callbacks the login screen implements for user checks, connectivity, token expiry, profile data,
 * SMS confirmation, phone number, Irancell payment status, failures and loading; Presenter exposes
 * only start.
 */
package com.zalralor.panjsetare.ui.login;

import com.zalralor.panjsetare.data.model.profile.ConfirmModel;

public interface LoginContract {

    interface View<T> {

        void onCheckUser(boolean isUser);

        void onNetworkConnection(boolean connection);

        void onExpireToken(boolean expireToken);

        void onProfileReceived(String object);

        /**
         * Carries the confirmation result together with the response code as text.
         */
        void onSmsVerification(ConfirmModel object, String code);

        /**
         * Failures here carry an integer error code.
         */
        void onFailure(int ErrorCode);

        void onPhoneNumber(String str);

        void IrancellPaymentStatus(ConfirmModel object, String code);

        void loadingState(boolean isLoading);
    }


    interface Presenter {
        void start();
    }

}
