/*
 * Runs one quiz whose id comes from the "id" argument: its questions are read from the local
 * database and shown one at a time with three choices. A choice click highlights it, confirm calls
 * checkAnswer, and that computes a point and posts it through submitAnswer. AnswerResponseCallback
 * then updates the score and opens the result dialog, whose button leads to nextQuestion. After
 * questionLimit questions the finished dialog appears. loadQuizStatus fetches earlier answers so
 * showQuestion can display them as already answered, and currentIndex is the shared position all
 * of these steps depend on.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belnorex.apps.ahlquran.MainActivity2;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.WebAPI.Service.ApiInterface;
import com.belnorex.apps.ahlquran.data.api.RetrofitClient;
import com.belnorex.apps.ahlquran.data.model.response.Answer;
import com.belnorex.apps.ahlquran.data.model.response.Question;
import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;

public class QuizFragment extends Fragment {

     TextView scoreView;
     TextView questionView;
     TextView questionNumberView;
     Button choice1Button;
     Button choice2Button;
     Button choice3Button;
     Button confirmButton;
     Button nextButton;
     Context context;
     MaterialDialog progressDialog ;
     List<Question> questions;
     Question currentQuestion;
     String tag = "QuizFragment";
     int score = 0;
     /**
      * Incremented by showQuestion after display, so while a question is on screen it holds that
      * question's 1-based number and also the 0-based index of the next one.
      */
     int currentIndex = 0;
     int quizId;
    /**
     * 1, 2 or 3, matching the button that was confirmed; it is sent to the server as the response
     * index.
     */
    int selectedChoice ;
    /**
     * showQuestion reads entry i for the question at position i, so while this list is empty every
     * question appears unanswered.
     */
    ArrayList<Answer> answers = new ArrayList<>() ;
    /**
     * Null until the user taps a choice; checkAnswer refuses to continue while it is null.
     */
    Button selectedButton = null ;
    String selectedText = "";
    /**
     * Static, so it is shared by every instance; nextQuestion stops after this many questions.
     */
    static int questionLimit = 10;

    /**
     * The point is 1 when the selected button's label equals the stored answer, otherwise 0. The
     * comparison is exact text equality, including spacing.
     */
    void checkAnswer(){
        if(selectedButton == null){
            Toasty.error(context,"رجاء قم بتحديد اجابة").show();
            return;
        }else{
            if(selectedButton.getId() == R.id.button1)
                  selectedChoice = 1 ;
            else if(selectedButton.getId() == R.id.button2)
                  selectedChoice = 2 ;
            else if(selectedButton.getId() == R.id.button3)
                  selectedChoice = 3 ;
        }
         String reponse = selectedButton.getText().toString();
        if (reponse.equals(currentQuestion.getAnswer())) {
                submitAnswer(1,reponse);
        }else{
                submitAnswer(0,reponse);
        }


    }
    /**
     * Restores the plain style on all three choices and re-enables them; selectChoice relies on
     * this to clear an earlier highlight.
     */
    private void resetChoiceStyles(){


                choice1Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_stlyle1));
                choice1Button.setTextColor(getResources().getColorStateList(R.color.white));
                choice2Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_stlyle1));
                choice2Button.setTextColor(getResources().getColorStateList(R.color.white));
                choice3Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_stlyle1));
                choice3Button.setTextColor(getResources().getColorStateList(R.color.white));

        setChoicesEnabled(true);
    }
    /**
     * The database is closed right after reading; onCreateView then requires a non-null list,
     * because it calls isEmpty on the result.
     */
    private void loadQuestions(){
        QuranDatabase database = QuranDatabase.getInstance(this.getContext());
        database.open();
        this.questions = database.getQuizContent(this.quizId);
        database.close();

    }
    /**
     * Sets up the question in currentQuestion and switches to the confirm button. An earlier
     * answer instead shows the next button with the chosen and correct choices colored.
     */
    private void showQuestion(){
        confirmButton.setVisibility(View.VISIBLE);
        nextButton.setVisibility(View.GONE);
        questionView.setText(currentQuestion.getQuestion());
        choice1Button.setText(currentQuestion.getOptA());
        choice2Button.setText(currentQuestion.getOptB());
        choice3Button.setText(currentQuestion.getOptC());
         // An already answered question shows the earlier choice and the correct one
         if(!this.answers.isEmpty() && currentIndex < this.answers.size() && currentIndex < questionLimit) {
             Answer answerInfo = this.answers.get(currentIndex);
             nextButton.setVisibility(View.VISIBLE);
             confirmButton.setVisibility(View.GONE);
             // A point of 0 marks the earlier choice with the wrong style, and any other value
             // marks it with the right style.
             int point = answerInfo.getPoint();
             int resId = 0;
             if (point == 0) {
                 resId = R.drawable.bu_false;

             } else {
                 resId = R.drawable.bu_true;
             }
             // The stored response index uses the same 1 to 3 numbering as selectedChoice, and any
             // other value colors no choice.
             switch (answerInfo.getReponseIndex()) {
                 case 1:
                     choice1Button.setBackgroundDrawable(getResources().getDrawable(resId));
                     choice1Button.setTextColor(getResources().getColor(R.color.white));
                     break;
                 case 2:
                     choice2Button.setBackgroundDrawable(getResources().getDrawable(resId));
                     choice2Button.setTextColor(getResources().getColor(R.color.white));
                     break;
                 case 3:
                     choice3Button.setBackgroundDrawable(getResources().getDrawable(resId));
                     choice3Button.setTextColor(getResources().getColor(R.color.white));
                     break;
             }
             // The correct choice is always painted as right. When the earlier choice was correct,
             // the same button is painted twice.
             getCorrectButton().setBackgroundDrawable(getResources().getDrawable(R.drawable.bu_true));
             getCorrectButton().setTextColor(getResources().getColor(R.color.white));
         }

        // For example, the first question is displayed at index 0, after which currentIndex is 1
        // and the label reads 1.
        currentIndex ++ ;
        // The value is used as the format string itself, and the English locale leaves the digits
        // unchanged.
        String qNumber = String.format(Locale.ENGLISH,String.valueOf(currentIndex));
        questionNumberView.setText("السؤال رقم "+qNumber);


    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.quiz_main, container, false);
        Bundle bund = getArguments();
        context = rootView.getContext();
        quizId = bund.getInt("id");
        bindViews(rootView);
        loadQuestions();
        // Without network, or with no questions, the view returns to the quiz list and the
        // transaction goes on the back stack.
        if(NetworkUtils.isNetworkAvailable(context) && !questions.isEmpty()) {
            if(currentIndex < 10)
                currentQuestion = this.questions.get(currentIndex);
            showQuestion();
        }else{
                FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.myContainer, QuizCandidatesFragment.newInstance());
                fragmentTransaction.addToBackStack("tag");
                fragmentTransaction.commit();
        }
        // Runs on both branches, so the status request is sent even when the view was just
        // replaced.
        loadQuizStatus();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * With questionLimit 10, after the tenth question is shown currentIndex is 10 and the finished
     * dialog opens. Before that, the list must hold at least questionLimit questions for this get
     * to succeed.
     */
    public void nextQuestion(){
        resetChoiceStyles();
        if(currentIndex < questionLimit) {
            currentQuestion = this.questions.get(currentIndex);
            Log.d(tag, "NextQuestion: " + currentQuestion.getQuestion());
            showQuestion();
        } else{
                // The message text has a fixed total of 10, independent of questionLimit.
                showFinishedDialog(this.context,"انتهت الأسئلة","لقد انتهت اسئلة اليوم . وكانت نتيجتك : "+score+" من 10",R.drawable.ic_smile);

        }
    }
    /**
     * Matches by label text, and the first match wins; it returns null when no label equals the
     * stored answer.
     */
    public Button getCorrectButton(){
        Log.d(tag, "getBtnReponse:b1 " + choice1Button.getText().toString());
        Log.d(tag, "getBtnReponse:b2 " + choice2Button.getText().toString());
        Log.d(tag, "getBtnReponse:b3 " + choice3Button.getText().toString());
        Log.d(tag, "getBtnReponse: "+ currentQuestion.getAnswer());
        if(choice1Button.getText().toString().equals(currentQuestion.getAnswer()))
            return choice1Button;
        else if(choice2Button.getText().toString().equals(currentQuestion.getAnswer()))
            return choice2Button ;
        else if(choice3Button.getText().toString().equals(currentQuestion.getAnswer()))
            return choice3Button ;
        else
            return null ;
    }

     /**
      * A non-zero juryId takes precedence over userId for both this request and submitAnswer.
      */
     public void loadQuizStatus(){
         progressDialog.setTitle("جاري جلب البيانات");
        progressDialog.show();
        ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
        Call<ArrayList<Answer>> call = null ;
        if(MainActivity2.juryId != 0)
            call = apiService.getQuizStatusJury(MainActivity2.juryId,this.quizId);
        else
            call = apiService.getQuizStatus(MainActivity2.userId,this.quizId);
        call.enqueue(new QuizStatusCallback(this));
    }

    public void bindViews(View rootView){

        // Created before the other views because loadQuizStatus and submitAnswer both reuse this
        // one dialog and change its title.
        progressDialog = DialogHelper.createLoadingDialog(context,"جاري التسجيل ... ");
        progressDialog.setCancelable(false);

        questionView = (TextView) rootView.findViewById(R.id.txtQuestion) ;
        choice1Button = (Button) rootView.findViewById(R.id.button1) ;
        choice2Button = (Button) rootView.findViewById(R.id.button2) ;
        choice3Button = (Button) rootView.findViewById(R.id.button3) ;
        confirmButton = (Button) rootView.findViewById(R.id.btnConfirme) ;
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        nextButton = (Button) rootView.findViewById(R.id.btn_next) ;
        nextButton.setOnClickListener(new NextClickListener(this));
        scoreView = (TextView) rootView.findViewById(R.id.score) ;
        scoreView.setText("النتيجة : 0");
        questionNumberView = (TextView) rootView.findViewById(R.id.no_question);
        choice1Button.setOnClickListener(new Choice1ClickListener(this));
        choice2Button.setOnClickListener(new Choice2ClickListener(this));
        choice3Button.setOnClickListener(new Choice3ClickListener(this));

    }
    /**
     * Local points change and are saved with commit before the request is sent, so they change
     * even if the request later fails. MainActivity2.pointsView must already exist. The question
     * number sent is currentIndex, which is 1-based here.
     */
    public void submitAnswer(int point,String response){

        MainActivity2.coins = MainActivity2.coins + point;
        MainActivity2.prefsEditor.putInt("coin", MainActivity2.coins);
        MainActivity2.prefsEditor.commit();
        MainActivity2.pointsView.setText(""+ MainActivity2.coins);
            progressDialog.setTitle("جاري تسجيل الاجابة");
            progressDialog.show();
            ApiInterface apiService = RetrofitClient.getRetrofit().create(ApiInterface.class);
            Call<Answer> call = null ;
            if(MainActivity2.juryId != 0)
                call = apiService.addQuizReponseJury(MainActivity2.juryId, this.quizId, currentIndex, point, selectedChoice);

            else
                call = apiService.addQuizReponse(MainActivity2.userId, this.quizId, currentIndex, point, selectedChoice);
            // The callback keeps the answered text so it can compare it again with the current
            // question.
            call.enqueue(new AnswerResponseCallback(this,response));

    }
    /**
     * Style reset runs first so only the newly tapped button keeps the selected look.
     */
    public void selectChoice(String text,Button selectButton){
        this.selectedButton = selectButton;
        resetChoiceStyles();
        selectButton.setBackground(getResources().getDrawable(R.drawable.bu_quiz_selected));
        selectButton.setTextColor(getResources().getColor(R.color.white));
    }
    /**
     * Builds the end-of-quiz dialog from a custom layout. It cannot be dismissed by touching
     * outside, and its two buttons are wired to listeners that receive this fragment and the
     * dialog.
     */
    public void showFinishedDialog(Context context,String title,String message,int imageResource){
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.reward_dialogue, null,false);
        TextView textView = (TextView) customView.findViewById(R.id.text_succes);
        ImageView imageView = (ImageView) customView.findViewById(R.id.image_icon);
        imageView.setImageResource(imageResource);
        Typeface hacen = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        textView.setTypeface(hacen);
         textView.setText(message);
        NiftyDialogBuilder modalDialog = NiftyDialogBuilder.getInstance(context);
        modalDialog.withTitle(title);
        modalDialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
        modalDialog.withMessage(null);
        modalDialog.isCancelableOnTouchOutside(false);
        modalDialog.setCustomView(customView, context);
        modalDialog.withButton1Text(" قائمة الأسئلة");
        modalDialog.withButton2Text("الذهاب للرئيسية");

        modalDialog.setButton1Click(new QuestionListListener(this,modalDialog));
         modalDialog.setButton2Click(new HomeListener(this,modalDialog));
        modalDialog.withDuration(100);
        modalDialog.withEffect(Effectstype.Shake);
        modalDialog.show();

    }
    /**
     * Enables or disables the three choice buttons together.
     */
    public void setChoicesEnabled(boolean yesNo){
        choice1Button.setEnabled(yesNo);
        choice2Button.setEnabled(yesNo);
        choice3Button.setEnabled(yesNo);

    }
    /**
     * Builds the per-answer dialog with one next-question button. The listener receives the dialog
     * as well as this fragment, and an outside touch does not dismiss it.
     */
    public  void showResultDialog(Context context,String title,String message,int imageResource,int delay){


                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View customView = inflater.inflate(R.layout.custom_dialogue, null,false);
                TextView textView = (TextView) customView.findViewById(R.id.text_succes);
                ImageView imageView = (ImageView) customView.findViewById(R.id.image_icon);
                imageView.setImageResource(imageResource);
                imageView.setColorFilter(null);
                Typeface hacen = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
                textView.setTypeface(hacen);
                textView.setText(message);
                NiftyDialogBuilder modalDialog = NiftyDialogBuilder.getInstance(context);
                modalDialog.withTitle(title);
                modalDialog.withDialogColor(context.getResources().getColor(R.color.colorPrimary));
                modalDialog.withMessage(null);
                modalDialog.isCancelableOnTouchOutside(false);
                modalDialog.setCustomView(customView, context);
                modalDialog.withButton1Text("السؤال التالي");
                modalDialog.setButton1Click(new NextQuestionListener(this,modalDialog));
                modalDialog.withDuration(300);
                modalDialog.withEffect(Effectstype.SlideBottom);
                modalDialog.show();

    }
}
