/*
 * Handles the server's reply to one submitted quiz answer and reaches straight into QuizFragment's
 * package-private fields. When the reply's message is "Succes" or "duplicate", it compares the
 * kept answer text with the current question's answer. A match raises the score and its label, and
 * either way a result dialog opens. The loading dialog is dismissed on every path, including
 * failure.
 */
package com.belnorex.apps.ahlquran.quiz;

import android.util.Log;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Answer;
import es.dmoral.toasty.Toasty;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AnswerResponseCallback implements Callback<Answer> {

    /**
     * The fragment must still hold the answered question in currentQuestion when the reply
     * arrives, since both branches read it.
     */
    final QuizFragment quizFragment;
    final String answer;

    AnswerResponseCallback(QuizFragment quizFragment, String answer){

        this.quizFragment = quizFragment;
        this.answer = answer;

    }
    @Override
    public void onFailure(Call<Answer> call, Throwable t) {

        quizFragment.progressDialog.dismiss();
        Log.d(quizFragment.tag, "onFailure: " + t.getMessage());
        t.printStackTrace();
        Toasty.error(quizFragment.getContext()," تحقق من الاتصال بالانترنت او  حاول لاحقا").show();
    }

    @Override
    public void onResponse(Call<Answer> call, Response<Answer> response) {

        // Any other message, or an empty body, leaves the score unchanged and opens no dialog;
        // only the loading dialog closes below.
        if(response.body() != null && response.body().getMessage() != null){
            String status = response.body().getMessage() ;
            if(status.equals("Succes") || status.equals("duplicate") ) {
                // The decision rests on the text kept by this callback, not on the point value
                // that was sent with the request.
                if(this.answer.equals(quizFragment.currentQuestion.getAnswer())){
                    quizFragment.score ++ ;
                    quizFragment.scoreView.setText("النتيجة : "+quizFragment.score);
                    quizFragment.showResultDialog(quizFragment.context,"هنيئا لك","إجابة صحيحة",R.drawable.ic_succes,1);
                }else{
                    // The correct wording is read back from whichever choice button's label equals
                    // the stored answer.
                    String cAnswer = quizFragment.getCorrectButton().getText().toString() ;
                    quizFragment.showResultDialog(quizFragment.context,"للأسف","إجابة خاطئة ، الإجابة الصحيحة هي : "+cAnswer,R.drawable.ic_close,0);
                }

             }
        }


        quizFragment.progressDialog.dismiss();

    }
}
