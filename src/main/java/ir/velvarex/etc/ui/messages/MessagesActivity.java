package ir.velvarex.etc.ui.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.AppUtils;
import com.google.sgom2.ActivityHelper;
import kotlin.jvm.internal.Reflection;
import ir.velvarex.etc.ui.menu.message.MessageViewModel;
import com.google.sgom2.MessagesAdapter;
import me.leolin.shortcutbadger.ShortcutBadger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.google.sgom2.AppLogger;
import kotlin.jvm.internal.Intrinsics;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R;
import ir.velvarex.etc.customview.SetTextView;
import ir.velvarex.etc.database.MessageData2;
import ir.velvarex.etc.database.ObjectBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.koin.android.viewmodel.ext.android.LifecycleOwnerExtKt;
import org.koin.core.parameter.ParameterListKt;

/**
 * Lists stored messages in two groups, new and old, and zeroes the new and old message counters
 * each time the screen opens.
 */
public final class MessagesActivity extends AppCompatActivity {

    public static final class MessagesIntentFactory {
        public MessagesIntentFactory() {
        }

        public MessagesIntentFactory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");

            Intent target = new Intent(context, MessagesActivity.class);
            return target;
        }
    }

    public static final MessagesActivity.MessagesIntentFactory factory = new MessagesActivity.MessagesIntentFactory(null);

    public MessagesActivity() {
        super();

        LifecycleOwnerExtKt.viewModelByClass(this, Reflection.getOrCreateKotlinClass(MessageViewModel.class), (String) null, null, null, ParameterListKt.emptyParameterDefinition());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setupActivity(this);

        setContentView(R.layout.activity_messages);

        // The counters are cleared before the list loads. The header is drawn last, after the
        // adapter is filled.
        resetCounters();
        loadMessages();
        showHeader();
    }

    public final void showHeader() {
        ((ImageView) _$_findCachedViewById(R.id.ivPageIcon)).setImageResource(R.drawable.ic_page_messages);
        SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R.id.tvPageName);
        Intrinsics.checkNotNullExpressionValue(tvPageName, "tvPageName");
        tvPageName.setText(getString(R.string.messages_activity_show_header_title));
        _$_findCachedViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MessagesActivity.this.onBackPressed();
            }
        });

        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R.id.tvWalletDeposit);
        Intrinsics.checkNotNullExpressionValue(tvWalletDeposit, "tvWalletDeposit");
        ActivityHelper.bindWalletDeposit(this, tvWalletDeposit);
    }


    public final void loadMessages() {
        try {

            // With no stored messages, no adapter is attached and readAllMessages is not called.
            if(ObjectBox.INSTANCE.isMessageExist()) {
                MessagesAdapter adapter = new MessagesAdapter(this);
                RecyclerView rcvMessages = (RecyclerView) _$_findCachedViewById(R.id.rcvMessages);
                Intrinsics.checkNotNullExpressionValue(rcvMessages, "rcvMessages");
                rcvMessages.setAdapter(adapter);

                List <MessageData2> messageDataList = ObjectBox.INSTANCE.getAllMessages();
                ArrayList <MessageData2> newMessage = new ArrayList <>();
                ArrayList <MessageData2> oldMessage = new ArrayList <>();


                // Messages not yet seen go into the new list, the rest into the old list
                for (MessageData2 it : messageDataList){
                    if(it.isFirst()){
                        newMessage.add(it);
                    }
                    else{
                        oldMessage.add(it);
                    }
                }

                AppLogger.INSTANCE.debug("messageDataList.size = " + messageDataList.size());
                AppLogger.INSTANCE.debug("newMessage.size = " + newMessage.size());
                AppLogger.INSTANCE.debug("oldMessage.size = " +  oldMessage.size());

                AppLogger.INSTANCE.debug("newMessage");
                for (MessageData2 it : newMessage){
                    AppLogger.INSTANCE.debug("it = " + it);
                }

                AppLogger.INSTANCE.debug("oldMessage");
                for (MessageData2 it : oldMessage) {
                    AppLogger.INSTANCE.debug("it = " + it);
                }
                // The adapter receives both groups before readAllMessages runs, so the split
                // reflects each message's isFirst flag as it was before this call.
                adapter.setMessages(newMessage, oldMessage);

                ObjectBox.INSTANCE.readAllMessages();

            }
        } catch (Exception e) {
            // A failure after setAdapter leaves the adapter attached but without the two lists.
            AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.MessagesActivity_loadMessages_Exception), e, null, 8, null);
        }
    }


    public final void resetCounters(){
        try {
            // If this call throws, neither counter is reset, and the error is only logged.
            ShortcutBadger.removeCount(this);
            G.Companion.getPreferenceHelper().setMessageBadge(0);
            G.Companion.getPreferenceHelper().setBadgeCount(0);

        } catch (Exception e) {
             AppLogger.logError$default(AppLogger.INSTANCE, "", AppUtils.INSTANCE.getString(R.string.MessagesActivity_resetCounters_Exception), e, null, 8, null);
        }
    }

    public HashMap viewCache;

    /**
     * Looks a view up by id once and caches it for later calls.
     */
    public View _$_findCachedViewById(int id) {
        // The map is created lazily. A missing view is cached as null, so it is looked up again on
        // every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
