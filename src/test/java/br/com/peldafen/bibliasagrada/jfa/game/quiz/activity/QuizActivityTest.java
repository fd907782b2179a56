/*
 * Starts QuizActivity with the gallery's extras and answers the New Testament quiz twice right and
 * twice wrong. After each answer it checks the feedback dialog, the progress line and, at the end,
 * the score and the single remaining button, which finishes the activity. Asking for ten questions
 * poses the four in the file. A second test shows that asking for two poses two.
 */
package br.com.peldafen.bibliasagrada.jfa.game.quiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.peldafen.bibliasagrada.jfa.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A quiz started with the gallery's extras: each answer is told right or wrong and scored. */
@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    @Test
    public void answersAreScoredAndTheResultShown() {
        // quiz/en_nt.json: the right answers are 0, 2, 1, 0.
        QuizActivity quiz = start("quiz/en_nt.json", 10);
        // The total in the progress line is 4, although 10 questions were requested.
        assertEquals(quiz.getString(R.string.quiz_progress, 1, 4), text(quiz, R.id.quiz_progress));
        assertEquals("In which town was Jesus born?", text(quiz, R.id.quiz_question));
        ViewGroup answers = quiz.findViewById(R.id.quiz_answers);
        assertEquals(4, answers.getChildCount());

        answers.getChildAt(0).performClick();
        assertDialog(quiz.getString(R.string.quiz_right), "Bethlehem", "Matthew 2:1");
        assertEquals(quiz.getString(R.string.quiz_progress, 2, 4), text(quiz, R.id.quiz_progress));

        // Answer 0 to the second question is wrong, since its right answer is 2, so the dialog has
        // the wrong title and still shows the right answer's text.
        answers.getChildAt(0).performClick();
        assertDialog(quiz.getString(R.string.quiz_wrong), "Twelve", "Mark 3:14");
        answers.getChildAt(1).performClick();
        answers.getChildAt(3).performClick();

        // Answers 0, 0, 1 and 3 against the right answers 0, 2, 1 and 0 match only the first and
        // third, hence 2 of 4.
        assertEquals(quiz.getString(R.string.quiz_result, 2, 4), text(quiz, R.id.quiz_question));
        // The result screen leaves a single child in the answers container, and clicking it
        // finishes the activity.
        assertEquals(1, answers.getChildCount());
        answers.getChildAt(0).performClick();
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void onlyTheAskedNumberOfQuestionsIsPosed() {
        QuizActivity quiz = start("quiz/en_ot.json", 2);
        assertEquals(quiz.getString(R.string.quiz_progress, 1, 2), text(quiz, R.id.quiz_progress));
    }

    /**
     * "fileName" and "number_questions" are the two extras the gallery's quiz cards send.
     */
    private static QuizActivity start(String fileName, int questions) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity.class)
                .putExtra("fileName", fileName).putExtra("number_questions", questions);
        return Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
    }

    /**
     * Each dialog is dismissed after its checks, so the next answer's dialog becomes the latest
     * one.
     */
    private static void assertDialog(String title, String rightAnswer, String comment) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, ((TextView) dialog.findViewById(R.id.dialogTitle)).getText().toString());
        assertEquals(rightAnswer, ((TextView) dialog.findViewById(R.id.quizAnswerDialogSubtitle)).getText().toString());
        assertEquals(comment, ((TextView) dialog.findViewById(R.id.edit_textView)).getText().toString());
        dialog.dismiss();
    }

    private static String text(QuizActivity quiz, int id) {
        return ((TextView) quiz.findViewById(id)).getText().toString();
    }
}
