/*
 * Builds its whole layout in code as a vertical stack of four horizontal rows of Buttons. Every
 * click handler reads the listener field at tap time, so setListener can be called after
 * construction. Taps made while no listener is set are ignored.
 */
package lib.milvik.authentication.customauth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import lib.milvik.R;

/**
 * PIN keypad: digits 1-9 and 0, a left auxiliary button (delete the last digit) and a right one
 * (confirm). Taps go to the NumberKeyboardListener.
 */
public class NumberKeyboard extends LinearLayout {

    /**
     * Null until setListener is called, and may be set back to null to stop delivering taps.
     */
    private NumberKeyboardListener listener;
    /**
     * Kept so that disableRightAuxBtnDisplay can hide it later.
     */
    private Button rightAuxBtn;

    public NumberKeyboard(Context context) {
        // The constructor used from code passes null attributes to the full constructor.
        this(context, null);
    }

    public NumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The digits are laid out like a phone keypad, with 1 to 3 on top. The zero key goes in
        // the fourth row, between the two auxiliary keys.
        int[][] rows = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}};
        for (int[] row : rows) {
            LinearLayout line = addRow();
            for (final int digit : row) {
                // Each lambda captures its own digit, so the key labelled 5 always reports 5.
                addKey(line, String.valueOf(digit)).setOnClickListener(v -> {
                    if (listener != null) listener.onNumberClicked(digit);
                });
            }
        }
        LinearLayout last = addRow();
        addKey(last, context.getString(R.string.nk_left_aux)).setOnClickListener(v -> {
            if (listener != null) listener.onLeftAuxButtonClicked();
        });
        addKey(last, "0").setOnClickListener(v -> {
            if (listener != null) listener.onNumberClicked(0);
        });
        rightAuxBtn = addKey(last, context.getString(R.string.nk_right_aux));
        rightAuxBtn.setOnClickListener(v -> {
            if (listener != null) listener.onRightAuxButtonClicked();
        });
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private Button addKey(LinearLayout row, String text) {
        Button key = new Button(getContext());
        key.setText(text);
        // A width of 0 with weight 1 gives every key an equal share of the row, so each of the
        // three keys in a row takes a third.
        row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return key;
    }

    public void setListener(NumberKeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Hides the confirm button (its place stays, so the keys keep their positions).
     */
    public void disableRightAuxBtnDisplay() {
        rightAuxBtn.setVisibility(View.INVISIBLE);
    }
}
