/*
 * Fills a TextInputLayout field's accessibility node from the layout's text, hint, placeholder,
 * error, counter and helper state. The node's text is chosen in order: typed text first, then the
 * hint with the placeholder possibly appended, then the placeholder alone. The hint is also set on
 * its own from API 26, and below that it is folded into the text. An error or counter overflow
 * description becomes the node's error, and the node info and events are then passed to
 * layout.c.b().
 */
package textinput;

import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.textfield.TextInputLayout;

import textinput.w_2;

public final class TextInputAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        TextInputLayout layout = inputLayout;
        EditText editText = layout.getEditText();
        Editable editable = editText != null ? editText.getText() : null;
        CharSequence hintText = layout.getHint();
        CharSequence errorMessage = layout.getError();
        CharSequence placeholder = layout.getPlaceholderText();
        int maxLength = layout.getCounterMaxLength();
        CharSequence counterMessage = layout.getCounterOverflowDescription();
        boolean hasText = !TextUtils.isEmpty(editable);
        boolean hasHint = !TextUtils.isEmpty(hintText);
        // True when layout.k1 is false, and only then is the placeholder appended to the hint.
        boolean hintEnabled = !layout.k1;
        boolean hasError = !TextUtils.isEmpty(errorMessage);
        // True with an error or a non-empty counter overflow description. The error wins when both
        // are present.
        boolean hasCounter = hasError || !TextUtils.isEmpty(counterMessage);
        String hintString = hasHint ? hintText.toString() : "";
        w_2 startLayout = layout.b;
        View startView = startLayout.b;
        // A visible startView is labelled by this node and read just before it. Otherwise
        // traversal follows startLayout.d.
        if (startView.getVisibility() == View.VISIBLE) {
            info.setLabelFor(startView);
            info.setTraversalAfter(startView);
        }
        else {
            info.setTraversalAfter(startLayout.d);
        }
        String description;
        // Example: with an empty field, hint City, placeholder Paris and k1 false, the text is
        // "City, Paris". With k1 true it is "City", and with Rome typed it is "Rome".
        if (hasText) {
            info.setText(editable);
        }
        else if (!TextUtils.isEmpty(hintString)) {
            description = hintString;
            info.setText(description);
            if (hintEnabled && placeholder != null) {
                description = hintString + ", " + placeholder;
                info.setText(description);
            }
        }
        else if (placeholder != null) {
            info.setText(placeholder);
        }
        if (!TextUtils.isEmpty(hintString)) {
            // Below API 26 the node has no hint property, so the hint is joined to the text: typed
            // 12 with hint Age gives "12, Age", and an empty field gives "Age".
            if (Build.VERSION.SDK_INT >= 26) {
                info.setHintText(hintString);
            }
            else {
                hintText = hintString;
                if (hasText) {
                    hintText = editable + ", " + hintString;
                }
                info.setText(hintText);
            }
            // Marks the hint as what is shown only when the field is empty.
            info.setShowingHintText(!hasText);
        }
        // Example: a counter max of 10 with exactly 10 characters reports 10, while 9 characters
        // or null text reports -1.
        if (editable == null || editable.length() != maxLength) {
            maxLength = -1;
        }
        info.setMaxTextLength(maxLength);
        if (hasCounter) {
            if (!hasError) {
                errorMessage = counterMessage;
            }
            info.setError(errorMessage);
        }
        // When layout.j.y exists, this node is set as its label, which replaces any label target
        // set for startView above.
        AppCompatTextView helperView = layout.j.y;
        if (helperView != null) {
            info.setLabelFor(helperView);
        }
        // Runs last, after every field above has been set on the node.
        layout.c.b().n(info);
    }

    @Override
    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(host, event);
        // The event is passed on after the default population.
        inputLayout.c.b().o(event);
    }
}
