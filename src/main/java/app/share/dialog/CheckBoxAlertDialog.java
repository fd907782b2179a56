package app.share.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import br.com.peldafen.bibliasagrada.jfa.R;

/**
 * A message dialog whose buttons are made on demand and handled by the caller, who also decides
 * when it closes. Variant 5 adds a "don't show again" box under the message; 1 (one button) and
 * 2 (two buttons) have none. cancelable says whether Back or a tap outside closes it.
 */
public class CheckBoxAlertDialog {

    private final Activity activity;
    private final AlertDialog dialog;
    private final CheckBox checkBox;
    private final LinearLayout buttonBar;

    public CheckBoxAlertDialog(Activity activity, int variant, boolean cancelable) {
        this.activity = activity;
        dialog = new AlertDialog.Builder(activity).create();
        dialog.setCancelable(cancelable);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, 0, padding, 0);

        checkBox = new CheckBox(activity);
        checkBox.setText(R.string.dont_show_again);
        checkBox.setVisibility(variant == 5 ? View.VISIBLE : View.GONE);
        content.addView(checkBox);

        buttonBar = new LinearLayout(activity);
        buttonBar.setGravity(Gravity.END);
        content.addView(buttonBar);
        dialog.setView(content);
    }

    private Button newButton(String text) {
        Button button = new Button(activity, null, android.R.attr.buttonBarButtonStyle);
        button.setText(text);
        return button;
    }

    /** A button at the end of the bar. */
    public Button addButton(String text) {
        Button button = newButton(text);
        buttonBar.addView(button);
        return button;
    }

    public Button createButton(String text) {
        return addButton(text);
    }

    public Button positiveButton(String text) {
        return addButton(text);
    }

    public Button createPositiveButton(String text) {
        return addButton(text);
    }

    /** A button at the start of the bar, before the positive one. */
    public Button negativeButton(String text) {
        Button button = newButton(text);
        buttonBar.addView(button, 0);
        return button;
    }

    public Button createNegativeButton(String text) {
        return negativeButton(text);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public CheckBox checkBox() {
        return getCheckBox();
    }

    public void setIcon(int iconRes) {
        dialog.setIcon(iconRes);
    }

    public void setTitle(String title) {
        dialog.setTitle(title);
    }

    public void setCustomTitle(View titleView) {
        dialog.setCustomTitle(titleView);
    }

    public void setMessage(String message) {
        dialog.setMessage(message);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
