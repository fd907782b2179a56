/*
 * Binds the word search screen's widgets to the activity's fields. The constructor looks up each
 * required view by id under a root view (the window's decor view by default), stores it on the
 * activity and resolves the gray color. unbind() clears those view fields exactly once and throws
 * if it is called again.
 */
package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import br.com.peldafen.bibliasagrada.jfa.R;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.custom.FlowLayout;
import br.com.peldafen.bibliasagrada.jfa.game.wordsearch.custom.LetterBoard;

import butterknife.Unbinder;
import butterknife.internal.Utils;

// Here we define the widgets that are associated with this activity

public class WordSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null afterwards, which marks the bindings as already
   * cleared.
   */
  private WordSearchActivity target;

  @UiThread
  public WordSearchActivity_ViewBinding(WordSearchActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content must
    // already be set before this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  // Finds the required views by id and assigns them to the activity's fields
  @UiThread
  public WordSearchActivity_ViewBinding(WordSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted field
    // description appears in the error message.
    target.mTextDuration = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'mTextDuration'", TextView.class);
    target.mLetterBoard = Utils.findRequiredViewAsType(source, R.id.letter_board, "field 'mLetterBoard'", LetterBoard.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'mFlowLayout'", FlowLayout.class);
    // This view, the loading view and the content layout are bound as plain View with no type
    // check.
    target.mTextSelLayout = Utils.findRequiredView(source, R.id.text_sel_layout, "field 'mTextSelLayout'");
    target.mTextSelection = Utils.findRequiredViewAsType(source, R.id.text_selection, "field 'mTextSelection'", TextView.class);
    target.mAnsweredTextCount = Utils.findRequiredViewAsType(source, R.id.answered_text_count, "field 'mAnsweredTextCount'", TextView.class);
    target.mWordsCount = Utils.findRequiredViewAsType(source, R.id.words_count, "field 'mWordsCount'", TextView.class);
    target.mFinishedText = Utils.findRequiredViewAsType(source, R.id.game_finished_text, "field 'mFinishedText'", TextView.class);
    target.mLoading = Utils.findRequiredView(source, R.id.loading, "field 'mLoading'");
    target.mLoadingText = Utils.findRequiredViewAsType(source, R.id.loadingText, "field 'mLoadingText'", TextView.class);
    target.mContentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");

    // The color comes from the source view's context, so it uses that context's resources and
    // theme.
    Context context = source.getContext();
    target.mGrayColor = ContextCompat.getColor(context, R.color.gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied into a local first so its fields can still be cleared after the
    // member is set to null.
    WordSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the member before clearing the fields makes a second unbind() hit the check above.
    this.target = null;

    // Only view references are reset; mGrayColor is an int and keeps its value.
    target.mTextDuration = null;
    target.mLetterBoard = null;
    target.mFlowLayout = null;
    target.mTextSelLayout = null;
    target.mTextSelection = null;
    target.mAnsweredTextCount = null;
    target.mWordsCount = null;
    target.mFinishedText = null;
    target.mLoading = null;
    target.mLoadingText = null;
    target.mContentLayout = null;
  }
}
