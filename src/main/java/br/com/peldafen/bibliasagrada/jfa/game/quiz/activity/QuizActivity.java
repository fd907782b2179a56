/*
 * Runs a multiple-choice quiz from a JSON asset. onCreate reads the file named by the "fileName"
 * extra and keeps questions in file order, up to the "number_questions" extra. showQuestion draws
 * the current question with one button per answer, or the score screen once every question has
 * been asked. answer scores the choice, shows the dialog with the right answer and its comment,
 * and then advances current.
 */
package br.com.peldafen.bibliasagrada.jfa.game.quiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.activity.BaseActivity;

import app.ui.dialog.ConfigReader;
import app.ui.dialog.DialogHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A quiz: the asset named by the extra "fileName" holds a JSON array of questions
 * {"question", "answers": [...], "correct": index of the right answer, "comment"}, of which the
 * first "number_questions" are asked. Each answer is told right or wrong with its comment; the
 * score is shown at the end.
 */
public class QuizActivity extends BaseActivity {

    private List<JSONObject> questions = new ArrayList<>();
    /**
     * Index of the question on screen; it equals questions.size() once the quiz is over.
     */
    private int current = 0;
    private int score = 0;

    private TextView progressView;
    private TextView questionView;
    private LinearLayout answersView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quiz_activity);

        progressView = findViewById(R.id.quiz_progress);
        questionView = findViewById(R.id.quiz_question);
        answersView = findViewById(R.id.quiz_answers);

        // Without the extra the limit is 0, so no question is kept and the first screen is already
        // the result, 0 of 0.
        int numberQuestions = getIntent().getIntExtra("number_questions", 0);
        try {
            JSONArray all = new JSONArray(ConfigReader.readAsset(this, getIntent().getStringExtra("fileName")));
            // Stops at whichever runs out first, the file or the limit: asking for 10 from a file
            // of 6 gives 6.
            for (int i = 0; i < all.length() && questions.size() < numberQuestions; i++) {
                questions.add(all.getJSONObject(i));
            }
        } catch (Exception e) {
            // A missing or malformed file leaves the quiz without questions.
            e.printStackTrace();
        }

        showQuestion();
    }

    private void showQuestion() {
        // Cleared on every call, so the answer buttons of the previous question never remain.
        answersView.removeAllViews();

        if (current >= questions.size()) {
            progressView.setText("");
            questionView.setText(getString(R.string.quiz_result, score, questions.size()));
            Button close = new Button(this);
            close.setText(R.string.quiz_close);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            answersView.addView(close);
            return;
        }

        final JSONObject question = questions.get(current);
        progressView.setText(getString(R.string.quiz_progress, current + 1, questions.size()));
        questionView.setText(question.optString("question"));

        JSONArray answers = question.optJSONArray("answers");
        // A question without an "answers" array gets no buttons, so it cannot be passed.
        for (int i = 0; answers != null && i < answers.length(); i++) {
            final int index = i;
            Button answer = new Button(this);
            answer.setText(answers.optString(i));
            answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    answer(question, index);
                }
            });
            answersView.addView(answer);
        }
    }

    private void answer(JSONObject question, int index) {
        // A missing "correct" reads as 0, which makes the first answer the right one. With
        // "correct": 2, only the third button scores.
        int correct = question.optInt("correct");
        boolean right = index == correct;
        if (right)
            score++;

        DialogHelper.showQuizAnswerDialog(this,
                getString(right ? R.string.quiz_right : R.string.quiz_wrong),
                question.optJSONArray("answers").optString(correct),
                question.optString("comment"));

        // The next question, or the result screen, is drawn right after the dialog is shown.
        current++;
        showQuestion();
    }
}
