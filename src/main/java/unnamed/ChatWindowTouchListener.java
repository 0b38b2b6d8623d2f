/*
 * A single shared touch listener that passes every touch event to ChatWindowFragment.consumeTouch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowFragment;

public final class ChatWindowTouchListener implements View.OnTouchListener {

    public static final ChatWindowTouchListener instance = new ChatWindowTouchListener();

    private ChatWindowTouchListener() { }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ChatWindowFragment.consumeTouch(view, motionEvent);
        // Returning true marks the event consumed, so Android skips the view's own onTouchEvent.
        return true;
    }
}
