/*
 * Runs a twenty-question quiz round. onCreate asks QuestionPresenter to start a game, and the
 * presenter's callbacks then drive the screen: fetch a question, show it with a ticking timer,
 * post the chosen option, colour the result, and fetch again. The presenter's status field gates
 * each network call, so this class calls it freely and relies on out-of-order calls being dropped.
 * hand_uuid from onStartGame and question_uuid from onGetQuestion are stored here and passed back
 * on later requests. After the twentieth answer endGame is requested, and onEndGame closes the
 * presenter so later requests are not sent.
 */
package com.zalralor.panjsetare.ui.question;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalralor.panjsetare.R;
import com.zalralor.panjsetare.data.model.game.EndGameModel;
import com.zalralor.panjsetare.data.model.game.MainQuestionModel;
import com.zalralor.panjsetare.data.model.game.PostAnswerModel;
import com.zalralor.panjsetare.data.model.game.StartGameModel;
import com.zalralor.panjsetare.ui.main.MainActivity;
import com.zalralor.panjsetare.utils.ActivityUtils;
import com.zalralor.panjsetare.utils.PreferenceUtils;
import com.zalralor.panjsetare.utils.components.BaseView;
import com.devs.vectorchildfinder.VectorChildFinder;
import com.devs.vectorchildfinder.VectorDrawableCompat;
import com.google.gson.Gson;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class QuestionActivity extends BaseView implements QuestionContract.View, View.OnClickListener {

    @BindView(R.id.tv_timer)
    TextView tv_timer;
    @BindView(R.id.tv_question)
    TextView tv_question;
    @BindView(R.id.btn_answer1)
    Button btn_answer1;
    @BindView(R.id.btn_answer2)
    Button btn_answer2;
    @BindView(R.id.btn_answer3)
    Button btn_answer3;
    @BindView(R.id.btn_answer4)
    Button btn_answer4;
    @BindView(R.id.tv_pb_questions)
    TextView tv_pb_questions;
    @BindView(R.id.pb_questions)
    ProgressBar pb_questions;
    @BindView(R.id.iv_timer_in)
    ImageView iv_timer_in;
    @BindView(R.id.iv_timer_out)
    ImageView iv_timer_out;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.layout_question)
    LinearLayout layout_question;

    private QuestionPresenter mPresenter;
    private RotateAnimation rotate;
    /**
     * Option 1 to 4 that the player tapped for the current question, or 0 when none was chosen;
     * showAnswer reads it to paint the red mark and then resets it to 0.
     */
    private int userAnswer;

    /**
     * Replaced with a fresh timer on each rotateClock call; it stays null until the first question
     * is shown, which is why onDestroy checks it.
     */
    public CountDownTimer countDownTimer;

    /**
     * Count of questions shown so far; showAnswer compares it with 20 to choose between fetching
     * the next question and ending the game.
     */
    private int questionNumber;

    private VectorChildFinder vectorIn;
    private VectorChildFinder vectorOut;
    private String hand_uuid;
    private Gson gson;
    /**
     * Fill paths that changeColorTimer and resetColorTimer recolour; path1 to path3 come from the
     * inner timer image and path4 from the outer one.
     */
    private VectorDrawableCompat.VFullPath path1;
    private VectorDrawableCompat.VFullPath path2;
    private VectorDrawableCompat.VFullPath path3;
    private VectorDrawableCompat.VFullPath path4;

    private String question_uuid;

    private int status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        setEnterTransition();
        initGUI();
        // The question area stays hidden until onGetQuestion delivers the first question, and
        // onFailure hides it again.
        layout_question.setVisibility(View.GONE);

        mPresenter = new QuestionPresenter(this, this);
        // Only the first step is sent here; onStartGame continues the sequence by requesting the
        // first question.
        mPresenter.startGame();
    }

    private void initGUI() {
        getComponents();
        setListener();
        detectTimerDrawable();
    }

    private void getComponents() {
        questionNumber = 0;
        // The bar maximum matches the 20-question limit that showAnswer checks before ending the
        // game.
        pb_questions.setMax(20);
        pb_questions.setProgress(0);
        tv_pb_questions.setText("0/20");
    }

    private void setListener() {
        btn_answer1.setOnClickListener(this);
        btn_answer2.setOnClickListener(this);
        btn_answer3.setOnClickListener(this);
        btn_answer4.setOnClickListener(this);
        btn_back.setOnClickListener(this);
    }

    private void rotateClock() {
        enableTimer();
        // Pivots at the view's centre and makes one full turn over 20 s; the countdown runs 22 s,
        // so the dial stops turning two seconds before the timeout fires.
        rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(20000);
        rotate.setInterpolator(new LinearInterpolator());
        iv_timer_in.startAnimation(rotate);
    }

    private void enableTimer() {
        // Ticks every second for 22 s and shows the whole seconds left. Below ten seconds, green
        // and blue are lowered together, so the dial shifts towards red as time runs out.
        countDownTimer = new CountDownTimer(22000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_timer.setText(String.valueOf(millisUntilFinished / 1000));
                // Example: with 5000 ms left, 5000 / 85 = 58, times 2 = 116, giving colour (255,
                // 116, 116). Because millisUntilFinished is below 10000 here, the value stays
                // between 0 and 234, inside the 0 to 255 range.
                if ((millisUntilFinished / 1000) < 10) {
                    // fade the timer from white towards red during the last seconds
                    long greenBlue=(millisUntilFinished / 85 *2);
                    System.out.println(greenBlue);
                    changeColorTimer(255, greenBlue, greenBlue);
                }
            }

            @Override
            public void onFinish() {
                // A timeout posts option 0, meaning no choice. The presenter sends it only while
                // its status is 2, so a timeout after the player has already answered is dropped.
                mPresenter.postAnswer(hand_uuid, question_uuid, 0);
                countDownTimer.cancel();
            }
        }.start();
    }

    private void detectTimerDrawable() {
        // Looks up the named paths inside each vector drawable. These lookups must run before any
        // colour change, which is why initGUI calls this from onCreate.
        vectorIn = new VectorChildFinder(this, R.drawable.ic_timer_in, iv_timer_in);
        vectorOut = new VectorChildFinder(this, R.drawable.ic_timer_out, iv_timer_out);
        this.path1 = vectorIn.findPathByName("path1");
        this.path2 = vectorIn.findPathByName("path2");
        this.path3 = vectorIn.findPathByName("path3");
        this.path4 = vectorOut.findPathByName("path");

    }



    /**
     * Applies one RGB colour to all four paths and to the timer text, then invalidates both images
     * so the new fill is redrawn.
     */
    private void changeColorTimer(int redColor, long grnColor, long bluColor) {
        System.out.println("r : "+ redColor +" | g : "+ grnColor+" | b : "+bluColor );


        path1.setFillColor(Color.rgb(redColor, (int) grnColor, (int) bluColor));
        path2.setFillColor(Color.rgb(redColor, (int) grnColor, (int) bluColor));
        path3.setFillColor(Color.rgb(redColor, (int) grnColor, (int) bluColor));
        path4.setFillColor(Color.rgb(redColor, (int) grnColor, (int) bluColor));
        tv_timer.setTextColor(Color.rgb(redColor, (int) grnColor, (int) bluColor));
        iv_timer_in.invalidate();
        iv_timer_out.invalidate();
    }

    /**
     * Sets a 400 ms shared-element enter transition.
     */
    private void setEnterTransition() {
        ChangeBounds changeBounds = new ChangeBounds();
        changeBounds.setDuration(400);
        getWindow().setSharedElementEnterTransition(changeBounds);
    }

    private void resetColorTimer() {
        // Cancelling the countdown here, and not only whitening the dial, stops a timeout from
        // posting a second answer after the result has arrived.
        countDownTimer.cancel();
        tv_timer.setTextColor(Color.WHITE);
        path1.setFillColor(Color.WHITE);
        path2.setFillColor(Color.WHITE);
        path3.setFillColor(Color.WHITE);
        path4.setFillColor(Color.WHITE);

        iv_timer_in.invalidate();
        iv_timer_out.invalidate();
    }

    @Override
    public void onBackPressed() {
        // Status 2 or 3 means a question has been requested or an answer is in flight, so leaving
        // asks for confirmation through the exit dialog; before that, back goes straight to
        // MainActivity.
        if (mPresenter.status == 2 || mPresenter.status == 3) {
            ActivityUtils.showExitDialog(QuestionActivity.this, mPresenter);
        } else {
            startActivity(new Intent(QuestionActivity.this, MainActivity.class));
        }

    }

    @Override
    public void onGetQuestion(MainQuestionModel mainQuestionModel, String question_uuid) {

        // Stored so both the answer taps and the timeout post against this question; the options
        // are re-enabled because the previous answer disabled them.
        this.question_uuid = question_uuid;
        layout_question.setVisibility(View.VISIBLE);
        showQuestion(mainQuestionModel);
        enableOptions();
    }

    @Override
    public void onPostAnswer(PostAnswerModel postAnswerModel, int code) {
        // rotate was set by showQuestion for this question, so the dial stops whatever the
        // outcome, but the answer is only revealed for HTTP 200 or 201.
        rotate.cancel();
        if (code == 201 || code == 200) {
            showAnswer(postAnswerModel.getCorrect());
        }
    }

    @Override
    public void onNetworkConnection(boolean networkConnection) {
        if (!networkConnection)
            ActivityUtils.showDialogConnection(this, 1);
    }

    @Override
    public void onExpireToken(boolean expireToken) {
        // Restarts through ActivityUtils whatever the flag's value.
        ActivityUtils.restart(this);
    }

    @Override
    public void onCheckUser(boolean checkUser) {

    }

    @Override
    public void onStartGame(StartGameModel startGameModel, String hand_uuid) {
        ActivityUtils.hideLoadingDialog();
        // The flag is set once the server has opened the round; the first question is requested
        // with the new hand_uuid, which is also kept for later calls.
        PreferenceUtils.putBoolean("GameFlag", true);
        mPresenter.getQuestion(hand_uuid);
        this.hand_uuid = hand_uuid;
    }

    @Override
    public void onEndGame(EndGameModel endGameModel) {
        // closeTunnel runs after the result dialog is shown, turning every later gated presenter
        // request into a no-op.
        ActivityUtils.showResultDialog(this,endGameModel);
        mPresenter.closeTunnel();
    }

    private void pauseQuestions() {
        countDownTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        // The timer is created only when the first question is shown, so it can still be null if
        // the screen closes before then.
        if (countDownTimer != null)
            pauseQuestions();
        super.onDestroy();
    }


    @Override
    public void onFailure(int seconds) {
        // Hides the question and hands the wait length in seconds, together with the presenter, to
        // the waiting dialog.
        layout_question.setVisibility(View.GONE);
        ActivityUtils.showWaitingDialog(QuestionActivity.this,seconds,mPresenter);

    }





    @Override
    public void IrancellStatus(String StatusIrancell) {

        // Status values not listed fall through with no effect. The three cancellation and expiry
        // cases restart through onExpireToken and show a toast, while missing credit opens the
        // credit dialog instead.
        switch (StatusIrancell) {
            case "UserExpired":
                onExpireToken(true);
                Toast.makeText(QuestionActivity.this, "اشتراک شما به پایان رسیده", Toast.LENGTH_SHORT).show();
                break;
            case "NotEnoughCredit":
                ActivityUtils.showCreditDialog(QuestionActivity.this);
                break;
            case "SubscriptionCanceledByUser":
                onExpireToken(true);
                Toast.makeText(QuestionActivity.this, "اشتراک برنامه توسط شما لغو شده است !!", Toast.LENGTH_SHORT).show();
                break;
            case "SubscriptionCanceledBySystem":
                onExpireToken(true);
                Toast.makeText(QuestionActivity.this, "اشتراک برنامه توسط سیستم لغو شده است !!", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    private void showQuestion(MainQuestionModel mainQuestionModel) {
        // Each question starts a new rotation and a new 22 s countdown.
        rotateClock();
        tv_question.setText(mainQuestionModel.getQuestionModel().getTitle());
        btn_answer1.setText(mainQuestionModel.getQuestionModel().getOption1());
        btn_answer2.setText(mainQuestionModel.getQuestionModel().getOption2());
        btn_answer3.setText(mainQuestionModel.getQuestionModel().getOption3());
        btn_answer4.setText(mainQuestionModel.getQuestionModel().getOption4());
        // Backgrounds go back to the neutral drawable because the previous answer painted them
        // yellow, red or green.
        btn_answer1.setBackground(getResources().getDrawable(R.drawable.radius_bg7));
        btn_answer2.setBackground(getResources().getDrawable(R.drawable.radius_bg7));
        btn_answer3.setBackground(getResources().getDrawable(R.drawable.radius_bg7));
        btn_answer4.setBackground(getResources().getDrawable(R.drawable.radius_bg7));
        // Example: after the third question this shows 3/20 and fills the bar to 3 of 20.
        questionNumber = questionNumber + 1;
        tv_pb_questions.setText(questionNumber + "/20");
        pb_questions.setProgress(questionNumber);
    }

    private void showAnswer(int correct) {
        // Red for the player's pick is painted first and green for the correct option second, so
        // when they match the button ends green. After a timeout userAnswer is 0, so only the
        // green mark appears.
        switch (userAnswer) {
            case 1:
                btn_answer1.setBackground(getResources().getDrawable(R.drawable.select_answer_red));
                break;
            case 2:
                btn_answer2.setBackground(getResources().getDrawable(R.drawable.select_answer_red));
                break;
            case 3:
                btn_answer3.setBackground(getResources().getDrawable(R.drawable.select_answer_red));
                break;
            case 4:
                btn_answer4.setBackground(getResources().getDrawable(R.drawable.select_answer_red));
                break;
            default:
                break;

        }
        switch (correct) {
            case 1:
                btn_answer1.setBackground(getResources().getDrawable(R.drawable.select_answer_green));
                break;
            case 2:
                btn_answer2.setBackground(getResources().getDrawable(R.drawable.select_answer_green));
                break;
            case 3:
                btn_answer3.setBackground(getResources().getDrawable(R.drawable.select_answer_green));
                break;
            case 4:
                btn_answer4.setBackground(getResources().getDrawable(R.drawable.select_answer_green));
                break;
            default:
                break;
        }
        userAnswer = 0;
        resetColorTimer();
        // A zero delay posts the step to the main thread's queue, so it runs after this callback
        // returns; after question 20 it requests endGame instead of another question.
        new Handler().postDelayed(
                () -> {
                    if (questionNumber < 20) {
                        loadingState(true);
                        mPresenter.getQuestion(hand_uuid);
                    } else {
                        mPresenter.endGame(hand_uuid);
                    }
                }, 0);

    }


    @Override
    public void loadingState(boolean state) {
        // true opens the loading dialog before the next question is requested; onStartGame also
        // hides it directly.
        System.out.println("isLoading :: "+state);
        if (state) {
            ActivityUtils.startLoadingDialog(this);
        } else {
            ActivityUtils.hideLoadingDialog();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                ActivityUtils.showExitDialog(QuestionActivity.this, mPresenter);
                break;
            case R.id.btn_answer1:
                // Each option records its number for showAnswer, posts it, and marks the button
                // yellow until the result arrives. It then blocks taps on all four options until
                // onGetQuestion re-enables them.
                userAnswer = 1;
                mPresenter.postAnswer(hand_uuid, question_uuid, 1);
                ChangeBtnBg(R.id.btn_answer1,R.drawable.select_answer_yellow);
                disableOptions();
                break;
            case R.id.btn_answer2:
                userAnswer = 2;
                mPresenter.postAnswer(hand_uuid, question_uuid, 2);
                ChangeBtnBg(R.id.btn_answer2,R.drawable.select_answer_yellow);
                disableOptions();
                break;
            case R.id.btn_answer3:
                userAnswer = 3;
                mPresenter.postAnswer(hand_uuid, question_uuid, 3);
                ChangeBtnBg(R.id.btn_answer3,R.drawable.select_answer_yellow);
                disableOptions();
                break;
            case R.id.btn_answer4:
                userAnswer = 4;
                mPresenter.postAnswer(hand_uuid, question_uuid, 4);
                ChangeBtnBg(R.id.btn_answer4,R.drawable.select_answer_yellow);
                disableOptions();
                break;
        }
    }

    /**
     * Sets the background of any view found by id in this activity's layout.
     */
    private void ChangeBtnBg(int id,int res) {
        findViewById(id).setBackground(getResources().getDrawable(res));
    }

    private void disableOptions(){
        btn_answer1.setClickable(false);
        btn_answer2.setClickable(false);
        btn_answer3.setClickable(false);
        btn_answer4.setClickable(false);

    }
    private void enableOptions(){
        btn_answer1.setClickable(true);
        btn_answer2.setClickable(true);
        btn_answer3.setClickable(true);
        btn_answer4.setClickable(true);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its configured fonts to
        // views inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
