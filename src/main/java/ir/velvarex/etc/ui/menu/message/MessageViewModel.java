package ir.velvarex.etc.ui.menu.message;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.objectbox.Box;
import ir.velvarex.etc.G;
import ir.velvarex.etc.database.MessageData;
import ir.velvarex.etc.database.ObjectBox;

import java.util.List;

/**
 * The messages kept in the store (MessageData), for the message screens: messages() publishes
 * them, markRead() clears the unread counters once they have been shown.
 */
public final class MessageViewModel extends ViewModel {

    private final MutableLiveData<List<MessageData>> messages = new MutableLiveData<>();

    public final LiveData<List<MessageData>> messages() {
        Box<MessageData> box = ObjectBox.INSTANCE.getBoxStore().boxFor(MessageData.class);
        messages.setValue(box.getAll());
        return messages;
    }

    public final void markRead() {
        G.Companion.getPreferenceHelper().setMessageBadge(0);
    }
}
