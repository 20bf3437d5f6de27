/*
 * A search field row that inflates a layout holding an editable text view, a clear icon and a
 * microphone icon, and keeps the icons in step with the text. Each text change passes through
 * onTextChanged. That method picks the visible icon through setIconState and forwards the new text
 * to the TextCallback set with setListener. While attached to a window, the row follows the
 * night-mode bus to swap the background of the child with id main, and detaching drops that
 * subscription.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import event.bus.SubscriptionManager;
import app.state.HmpState;
import app.model.PlaceType;
import app.misc.KeyboardFocusHelper;
import app.callbacks.text.TextCallback;

public class SearchLayout extends RelativeLayout implements TextWatcher {

    public TriggerRunnableEditText editText;
    public ImageView micButton, clearButton;
    public TextCallback listener;

    /**
     * Holds the last text handled by onTextChanged, starting as null. The incoming sequence's
     * equals is checked against it, and a match returns before any icon or callback work.
     */
    public String lastText = null;

    public enum IconState {
        MIC, CLEAR, NONE
    }

    /**
     * Set to true by setIconState(MIC), and nothing in this class sets it back to false.
     * onTextChanged reads it to decide whether empty text brings the microphone back or hides both
     * icons.
     */
    public boolean micEnabled = false;

    /**
     * Filled in onAttachedToWindow and emptied in onDetachedFromWindow, so bus callbacks only
     * reach this view while it is attached.
     */
    public SubscriptionManager subscriptions = new SubscriptionManager();

    public SearchLayout(Context context) {
        super(context);
        initViews();
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EditText getEditText() {
        return editText;
    }

    public ImageView getMicButton() {
        return micButton;
    }

    public void setSearchText(String searchText) {
        editText.setText(searchText);
    }

    public void setCursorPosition(int pos) {
        editText.setSelection(pos);
    }

    /**
     * Both constructors call this, and it must run before anything else, because every accessor
     * and setter dereferences the fields it assigns. The casts require the inflated layout to hold
     * views with these ids and types. The clear button sets empty text, which goes back through
     * onTextChanged, so it also switches the icons and notifies the listener.
     */
    public final void initViews() {
        View view = inflate(getContext(), R.layout.view_search, this);
        editText = (TriggerRunnableEditText) view.findViewById(R.id.text);
        clearButton = (ImageView) view.findViewById(R.id.clearKeyword);
        micButton = (ImageView) view.findViewById(R.id.speechMic);

        editText.addTextChangedListener(this);
        clearButton.setOnClickListener(view1 -> editText.setText(""));

        KeyboardFocusHelper keyboardFocusHelper = KeyboardFocusHelper.instance;
        // The helper instance is read once here and captured, so every later dismissal uses that
        // same object.
        editText.setKeyboardDismissListener(() -> keyboardFocusHelper.hideKeyboard());
    }

    /**
     * MIC shows the microphone, hides clear and marks micEnabled. CLEAR does the reverse. NONE
     * hides both. Once MIC has been chosen, later empty text returns to MIC rather than NONE.
     */
    public void setIconState(IconState state) {
        if (state == IconState.MIC) {
            micButton.setVisibility(VISIBLE);
            clearButton.setVisibility(GONE);

            micEnabled = true;
        } else if (state == IconState.CLEAR) {
            micButton.setVisibility(GONE);
            clearButton.setVisibility(VISIBLE);
        } else {
            micButton.setVisibility(GONE);
            clearButton.setVisibility(GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.equals(lastText)) {
            return;
        }

        lastText = String.valueOf(s);

        // Non-empty text always shows CLEAR. Empty text shows MIC only after the mic was enabled,
        // and otherwise shows NONE. For example, after setIconState(MIC), typing "a" gives CLEAR
        // and deleting it gives MIC again.
        if (s.length() != 0) {
            setIconState(IconState.CLEAR);
        } else if (s.length() == 0 && micEnabled) {
            setIconState(IconState.MIC);
        } else {
            setIconState(IconState.NONE);
        }

        // The listener may be unset. It receives the text as a String copy of the sequence.
        if (listener != null) {
            listener.onText(String.valueOf(s));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onAttachedToWindow() {
        // The current night-mode state is applied first, and then the view subscribes so that
        // later bus values repaint through the same method.
        applyBackground(HmpState.nightModeActive);
        subscriptions.subscriptions.add(AppUtils.Helpers.getNightmodeBus().subscribe(this::applyBackground));
        super.onAttachedToWindow();
    }

    public final void applyBackground(boolean hmp) {
        findViewById(R.id.main).setBackground(getContext().getDrawable(hmp ? R.drawable.black_trans_nightmode : R.drawable.rounded_gray_bg));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetachedFromWindow() {
        subscriptions.unsubscribeAll();
        super.onDetachedFromWindow();
    }

    public void setListener(TextCallback listener) {
        this.listener = listener;
    }

    public void useNumericKeyboard() {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Hints are chosen by enum ordinal 0 to 3. Any other ordinal leaves the current hint
     * unchanged, and reordering the PlaceType constants would change which hint each type gets.
     */
    public void setHintForPlaceType(PlaceType placeType) {
        switch (placeType.ordinal()) {
            case 0:
                editText.setHint(R.string.home_address_search_placeholder);
                break;
            case 1:
                editText.setHint(R.string.work_address_search_placeholder);
                break;
            case 2:
                editText.setHint(R.string.destination_search_placeholder);
                break;
            case 3:
                editText.setHint(R.string.common_search);
                break;
        }
    }
}
