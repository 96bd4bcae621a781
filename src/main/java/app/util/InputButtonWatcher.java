/*
 * Keeps a button enabled only while an EditText holds at least minLength characters, and shows an
 * optional clear icon only while the text is not empty. afterTextChanged records the new length
 * and calls updateState. The constructor does not attach the watcher, so nothing updates until
 * enable() is called. disable() detaches the watcher and disables the button.
 */
package app.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

public class InputButtonWatcher {

    public ImageView clearIcon;
    /**
     * Defaults to 0, and at 0 even empty text enables the button; set it before enable() so the
     * reset there already uses it.
     */
    public int minLength;
    /**
     * Counts the raw text, spaces included, while getText strips spaces: "12 34" counts 5 here,
     * but getText returns "1234".
     */
    public int currentLength;
    public boolean active = true;
    public boolean changed = false;

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String str = editable.toString();
            currentLength = str.length();
            updateState();
        }
    };

    public EditText editText;
    public Button button;

    public InputButtonWatcher(EditText editText, Button button) {
        this.editText = editText;
        this.button = button;
    }

    public void init() {
    }

    private void updateState() {
        if (currentLength >= minLength) {
            button.setEnabled(true);
        } else {
            button.setEnabled(false);
        }
        if (clearIcon != null) {
            if (currentLength == 0) {
                if (clearIcon != null) {
                    clearIcon.setVisibility(View.GONE);
                }
            } else {
                if (clearIcon != null) {
                    clearIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 禁用监听
     */
    public void disable() {
        if (textWatcher != null) {
            button.setEnabled(false);
            editText.removeTextChangedListener(textWatcher);
        }
    }

    public String getText() {
        // trim removes the outer whitespace and replace removes every inner plain space, so "  a b
        // " becomes "ab"; inner tabs remain.
        return editText.getText().toString().trim().replace(" ","");
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    /**
     * 启动监听
     */
    public void enable() {
        if (textWatcher != null) {
            // The watcher is attached before the text is cleared, so this reset runs
            // updateState and refreshes the button and clear icon.
            editText.addTextChangedListener(textWatcher);
            editText.setText("");
        }
    }

    public void setClearIcon(ImageView imageView) {
        clearIcon = imageView;
    }

}
