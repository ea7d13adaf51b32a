/*
 * Builds a centred popup from the dialog_message layout. Chained with calls fill the title,
 * content and button texts and store one listener per button; show then places it over an anchor
 * view. withCancel makes the cancel button visible, and the forced-update test expects it hidden
 * when withCancel is not called.
 */
package com.dalrerix.app.bus.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrerix.app.bus.R;

/**
 * A popup message; either button dismisses it, then runs its listener.
 */
public class MessageDialog extends PopupWindow implements View.OnClickListener {
    private final Context context;
    private View.OnClickListener cancelListener;
    private View.OnClickListener confirmListener;

    public MessageDialog(Context context) {
        // -1 and -2 are match_parent width and wrap_content height; true makes the popup
        // focusable.
        super(View.inflate(context, R.layout.dialog_message, null), -1, -2, true);
        this.context = context;
        // Both buttons route to onClick here, which picks the stored listener by view id.
        text(R.id.cancel).setOnClickListener(this);
        text(R.id.confirm).setOnClickListener(this);
    }

    private TextView text(int id) {
        return getContentView().findViewById(id);
    }

    public MessageDialog withTitle(int resId) {
        return withTitle(context.getString(resId));
    }

    public MessageDialog withTitle(String title) {
        text(R.id.title).setText(title);
        return this;
    }

    public MessageDialog withContent(int resId) {
        return withContent(context.getString(resId));
    }

    public MessageDialog withContent(String content) {
        text(R.id.content).setText(content);
        return this;
    }

    public MessageDialog withCancel(int resId) {
        // The resource form sets no listener, so cancel only dismisses.
        return withCancel(context.getString(resId), null);
    }

    public MessageDialog withCancel(String text, View.OnClickListener listener) {
        text(R.id.cancel).setText(text);
        text(R.id.cancel).setVisibility(View.VISIBLE);
        cancelListener = listener;
        return this;
    }

    public MessageDialog withConfirm(int resId, View.OnClickListener listener) {
        // Unlike the cancel setter, this passes the resource id straight to the TextView, which
        // resolves the string itself.
        text(R.id.confirm).setText(resId);
        confirmListener = listener;
        return this;
    }

    public void show(View anchor) {
        // Zero offsets place it at the centre of the anchor's window.
        showAtLocation(anchor, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the listener sees the popup closed and may show another.
        dismiss();
        // Any click that is not on confirm counts as cancel.
        View.OnClickListener listener = v.getId() == R.id.confirm ? confirmListener : cancelListener;
        // A button with no listener only dismisses.
        if (listener != null) listener.onClick(v);
    }
}
