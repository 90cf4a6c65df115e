package ir.velvarex.etc.ui.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.sgom2.c61;
import com.google.sgom2.h61;
import com.google.sgom2.lc1;
import com.google.sgom2.p31;
import com.google.sgom2.q31;
import com.google.sgom2.tj1;
import com.google.sgom2.wb1;
import com.google.sgom2.z51;
import com.google.sgom2.zb1;

import ir.velvarex.etc.G;
import ir.velvarex.etc.R$id;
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

        public MessagesIntentFactory(wb1 constructorMarker) {
            this();
        }

        public final Intent createIntent(Context context) {
            zb1.e(context, "context");

            Intent target = new Intent(context, MessagesActivity.class);
            return target;
        }
    }

    public static final MessagesActivity.MessagesIntentFactory factory = new MessagesActivity.MessagesIntentFactory(null);

    public MessagesActivity() {
        super();

        LifecycleOwnerExtKt.viewModelByClass(this, lc1.a(p31.class), (String) null, null, null, ParameterListKt.emptyParameterDefinition());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        h61.a(this);

        setContentView(2131558502);

        // The counters are cleared before the list loads. The header is drawn last, after the
        // adapter is filled.
        resetCounters();
        loadMessages();
        showHeader();
    }

    public final void showHeader() {
        ((ImageView) _$_findCachedViewById(R$id.ivPageIcon)).setImageResource(2131231464);
        SetTextView tvPageName = (SetTextView) _$_findCachedViewById(R$id.tvPageName);
        zb1.d(tvPageName, "tvPageName");
        tvPageName.setText(getString(2131823558));
        _$_findCachedViewById(R$id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                MessagesActivity.this.onBackPressed();
            }
        });

        SetTextView tvWalletDeposit = (SetTextView) _$_findCachedViewById(R$id.tvWalletDeposit);
        zb1.d(tvWalletDeposit, "tvWalletDeposit");
        h61.l(this, tvWalletDeposit);
    }


    public final void loadMessages() {
        try {

            // With no stored messages, no adapter is attached and readAllMessages is not called.
            if(ObjectBox.INSTANCE.isMessageExist()) {
                q31 adapter = new q31(this);
                RecyclerView rcvMessages = (RecyclerView) _$_findCachedViewById(R$id.rcvMessages);
                zb1.d(rcvMessages, "rcvMessages");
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

                z51.b.b("messageDataList.size = " + messageDataList.size());
                z51.b.b("newMessage.size = " + newMessage.size());
                z51.b.b("oldMessage.size = " +  oldMessage.size());

                z51.b.b("newMessage");
                for (MessageData2 it : newMessage){
                    z51.b.b("it = " + it);
                }

                z51.b.b("oldMessage");
                for (MessageData2 it : oldMessage) {
                    z51.b.b("it = " + it);
                }
                // The adapter receives both groups before readAllMessages runs, so the split
                // reflects each message's isFirst flag as it was before this call.
                adapter.j(newMessage, oldMessage);

                ObjectBox.INSTANCE.readAllMessages();

            }
        } catch (Exception e) {
            // A failure after setAdapter leaves the adapter attached but without the two lists.
            z51.h(z51.b, "", c61.a.E(2131821622), e, null, 8, null);
        }
    }


    public final void resetCounters(){
        try {
            // If this call throws, neither counter is reset, and the error is only logged.
            tj1.d(this);
            G.Companion.getPreferenceHelper().setNewMessageCount(0);
            G.Companion.getPreferenceHelper().setOldMessageCount(0);

        } catch (Exception e) {
             z51.h(z51.b, "", c61.a.E(2131821623), e, null, 8, null);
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
