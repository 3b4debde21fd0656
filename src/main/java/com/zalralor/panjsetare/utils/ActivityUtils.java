/*
 * Static helpers that screens call for dialogs and navigation. They cover one shared loading
 * dialog; error dialogs that either inform, leave for MainActivity, or rerun a presenter call on
 * retry; and game dialogs for exit, result, waiting and credit. restart blanks the session
 * preferences and relaunches the app in a new task. Every dialog is built with AlertDialog.Builder
 * on the calling activity, so that activity must still be alive.
 */
package com.zalralor.panjsetare.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import com.zalralor.panjsetare.data.model.game.EndGameModel;
import com.zalralor.panjsetare.data.model.game.StartGameModel;
import com.zalralor.panjsetare.ui.leader.LeaderPresenter;
import com.zalralor.panjsetare.ui.main.MainActivity;
import com.zalralor.panjsetare.ui.main.MainPresenter;
import com.zalralor.panjsetare.ui.profile.ProfilePresenter;
import com.zalralor.panjsetare.ui.question.QuestionPresenter;
import com.google.gson.Gson;

/**
 * Dialogs and navigation shared by all screens.
 */
public class ActivityUtils {

    /**
     * Only one loading dialog is shown at a time; a new one replaces it.
     */
    private static ProgressDialog loadingDialog;

    /**
     * Hides any earlier dialog first so the static field never loses track of a visible one. The
     * dialog is indeterminate and not cancelable, so only hideLoadingDialog removes it.
     */
    public static void startLoadingDialog(Activity activity) {
        hideLoadingDialog();
        loadingDialog = ProgressDialog.show(activity, null, "لطفا صبر کنید ...", true, false);
    }

    /**
     * Dismisses only a dialog that is showing, and nulls the field either way so the next start
     * begins fresh.
     */
    public static void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * type 1 comes from the game: dismissing the message leaves the game for the main screen.
     */
    public static void showDialogConnection(Activity activity, int type) {
        // The OK button has no handler of its own; leaving happens in the dismiss listener. So
        // with type 1, any dismissal leaves, including back or an outside tap.
        new AlertDialog.Builder(activity)
                .setMessage("ارتباط با سرور برقرار نشد. اتصال اینترنت خود را بررسی کنید.")
                .setPositiveButton("باشه", null)
                .setOnDismissListener(dialog -> {
                    if (type == 1) {
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.finish();
                    }
                })
                .show();
    }

    /**
     * Retry reruns the presenter's leaderboard load. These overloads differ only in the message
     * and the presenter method they rerun.
     */
    public static void showDialogConnection(Activity activity, LeaderPresenter presenter) {
        showRetryDialog(activity, "ارتباط با سرور برقرار نشد.", presenter::getLeaders);
    }

    public static void showDialogConnection(Activity activity, ProfilePresenter presenter) {
        showRetryDialog(activity, "ارتباط با سرور برقرار نشد.", presenter::getProfileData);
    }

    public static void showDialogConnectionProfile(Activity activity, MainPresenter presenter) {
        showRetryDialog(activity, "دریافت اطلاعات کاربر انجام نشد.", presenter::getProfile);
    }

    public static void showDialogVas(Activity activity, MainPresenter presenter) {
        showRetryDialog(activity, "اشتراک شما فعال نیست.", presenter::getProfile);
    }

    /**
     * Not cancelable, with retry as its only button, so the dialog stays until the user taps
     * retry.
     */
    private static void showRetryDialog(Activity activity, String message, Runnable retry) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("تلاش مجدد", (dialog, which) -> retry.run())
                .show();
    }

    /**
     * The session is over: the three cached models are blanked as logout blanks them, and the
     * launcher starts in a fresh task.
     */
    public static void restart(Activity activity) {
        // Writes empty strings rather than removing the keys. SplashActivity treats an empty
        // UserModel as no session, so the relaunch goes to the intro.
        PreferenceUtils.putString("ProfileModel", "");
        PreferenceUtils.putString("UserModel", "");
        PreferenceUtils.putString("SplashModel", "");
        // This package's launcher intent, started with NEW_TASK | CLEAR_TASK, drops the whole back
        // stack, not only this activity.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * CLEAR_TOP brings an existing MainActivity forward and closes the activities above it.
     * NEW_TASK lets a non-activity Context start it.
     */
    public static void BackToHome(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Confirming ends the stored hand; its result then arrives through onEndGame.
     */
    public static void showExitDialog(Activity activity, QuestionPresenter presenter) {
        new AlertDialog.Builder(activity)
                .setMessage("از بازی خارج می شوید؟")
                .setPositiveButton("بله", (dialog, which) -> {
                    // Reads back the hand cached under StartGameModel, as the JSON its
                    // BaseModel.toString gave, to get its uuid.
                    StartGameModel hand = new Gson().fromJson(PreferenceUtils.getString("StartGameModel", ""), StartGameModel.class);
                    presenter.closeTunnelEnd(hand.getHand_uuid());
                })
                .setNegativeButton("خیر", null)
                .show();
    }

    /**
     * Shows the four counts of the ended hand. The dialog cannot be cancelled, so the only way out
     * is the button, which opens MainActivity and finishes the calling activity.
     */
    public static void showResultDialog(Activity activity, EndGameModel result) {
        new AlertDialog.Builder(activity)
                .setTitle("نتیجه بازی")
                .setMessage("امتیاز: " + result.getScore()
                        + "\nپاسخ درست: " + result.getCorrect_answer()
                        + "\nپاسخ نادرست: " + result.getIncorrect_answer()
                        + "\nبدون پاسخ: " + result.getUnanswered())
                .setCancelable(false)
                .setPositiveButton("بازگشت", (dialog, which) -> {
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                })
                .show();
    }

    /**
     * No game is open yet: counts the seconds down, then asks for the game again.
     */
    public static void showWaitingDialog(Activity activity, int seconds, QuestionPresenter presenter) {
        // The message is shown at once, then replaced on each tick.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage("بازی بعدی " + seconds + " ثانیه دیگر شروع می شود.")
                .setCancelable(false)
                .show();
        // seconds * 1000L converts to milliseconds in long arithmetic; for example, 10 gives a
        // 10000 ms timer ticking once a second.
        new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, by integer division of the remaining milliseconds.
                dialog.setMessage("بازی بعدی " + (millisUntilFinished / 1000) + " ثانیه دیگر شروع می شود.");
            }

            @Override
            public void onFinish() {
                // The dialog is dismissed first, then the presenter asks for the game again.
                dialog.dismiss();
                presenter.startGameAfter();
            }
        }.start();
    }

    /**
     * Not cancelable; its only button closes the calling activity.
     */
    public static void showCreditDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage("اعتبار شما برای شرکت در بازی کافی نیست.")
                .setCancelable(false)
                .setPositiveButton("باشه", (dialog, which) -> activity.finish())
                .show();
    }
}
