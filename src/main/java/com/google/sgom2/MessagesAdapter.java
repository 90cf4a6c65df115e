/*
 * setMessages replaces the whole list with the new messages followed by the old ones and remembers
 * how many came first; onBindViewHolder shows the new marker on exactly those leading positions.
 * For example, 2 new and 3 old messages give 5 rows, with rows 0 and 1 marked. The adapter also
 * gives its RecyclerView a vertical LinearLayoutManager when none was set.
 */
package com.google.sgom2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.velvarex.etc.R;
import ir.velvarex.etc.database.MessageData2;

import java.util.ArrayList;
import java.util.List;

/**
 * The inbox list of MessagesActivity: the messages not seen before first, marked new, then the
 * others, each with its title, text, date and time.
 */
public final class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageViewHolder> {

    private final Context context;
    private final List<MessageData2> messages = new ArrayList<>();
    /**
     * Number of leading rows that are new; a row whose index is below it shows the marker.
     */
    private int newCount;

    public MessagesAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both lists are copied into the adapter's own list, so later additions or removals in the
     * caller's lists are not shown until the next call.
     */
    public final void setMessages(List<MessageData2> newMessages, List<MessageData2> oldMessages) {
        messages.clear();
        messages.addAll(newMessages);
        messages.addAll(oldMessages);
        newCount = newMessages.size();
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only fills in a missing layout manager; one set by the screen is kept.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_messages, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        MessageData2 message = messages.get(position);
        holder.title.setText(message.getTitle());
        holder.text.setText(message.getMessage());
        // Date and time are joined with a single space in one view.
        holder.date.setText(message.getDate() + " " + message.getTime());
        holder.isNew.setVisibility(position < newCount ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView text;
        final TextView date;
        final View isNew;

        MessageViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tvMessageTitle);
            text = view.findViewById(R.id.tvMessageText);
            date = view.findViewById(R.id.tvMessageDate);
            isNew = view.findViewById(R.id.tvMessageNew);
        }
    }
}
