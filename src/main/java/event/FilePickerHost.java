package event;

import android.os.Message;

/**
 * One delivered event of {@link EventBus}: {@code message.what} is the event id, {@code message.obj} the payload.
 */
public final class FilePickerHost {
    public final Message message;
    public boolean handled;

    public FilePickerHost(Message message) {
        this.message = message;
    }

    public final int getId() {
        return message.what;
    }

    public final Object getPayload() {
        return message.obj;
    }

    public final void markHandled() {
        this.handled = true;
    }
}
