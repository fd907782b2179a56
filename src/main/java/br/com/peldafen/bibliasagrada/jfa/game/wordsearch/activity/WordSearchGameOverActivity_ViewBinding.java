/*
 * Binds the game-over screen: its constructor stores the stats text view on the activity and
 * routes clicks on the main menu button to onMainMenuClick(). unbind() clears the text field and
 * detaches the button's listener.
 */
package br.com.peldafen.bibliasagrada.jfa.game.wordsearch.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.peldafen.bibliasagrada.jfa.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WordSearchGameOverActivity_ViewBinding implements Unbinder {
  private WordSearchGameOverActivity target;

  /**
   * The button is kept so unbind() can remove its click listener.
   */
  private View mainMenuButton;

  @UiThread
  public WordSearchGameOverActivity_ViewBinding(WordSearchGameOverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  // Finds views and binds them to member variables
  @UiThread
  public WordSearchGameOverActivity_ViewBinding(final WordSearchGameOverActivity target,
                                                View source) {
    this.target = target;

    target.mGameStatText = Utils.findRequiredViewAsType(source, R.id.game_stat_text, "field 'mGameStatText'", TextView.class);
    View view;
    // The description names the handler method so a missing button gives a clear error.
    view = Utils.findRequiredView(source, R.id.main_menu_btn, "method 'onMainMenuClick'");
    mainMenuButton = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps triggers the menu
    // action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainMenuClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WordSearchGameOverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGameStatText = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    mainMenuButton.setOnClickListener(null);
    mainMenuButton = null;
  }
}
