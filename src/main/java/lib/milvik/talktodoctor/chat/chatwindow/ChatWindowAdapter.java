/*
 * Binds a list of chat messages to RecyclerView rows. Every row is inflated from one layout that
 * holds both a left and a right message block. onBindViewHolder compares the message's name and
 * customer id with the adapter's own values and shows one block while hiding the other. It then
 * shows either an image loaded with Glide or the text, plus a date from Utils.convertToDate.
 * addMessage appends to the same list object the constructor received and makes every row rebind.
 */
package lib.milvik.talktodoctor.chat.chatwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import lib.milvik.R;
import lib.milvik.utils.Utils;

import unnamed.MiscHelpers;

public class ChatWindowAdapter extends RecyclerView.Adapter<ChatWindowAdapter.MessagesViewholder> {
    public Context mContext;
    /**
     * Stored by reference, so additions through addMessage show up in the caller's list, and
     * getMessageList returns that same list.
     */
    public List<Message> messageList;
    /**
     * customerName and customerId together decide which messages use the left block, and both must
     * match.
     */
    public String customerName;
    public long customerId;

    public ChatWindowAdapter(Context transactionsActivity, List<Message> messageList, String customerName, long customerId) {
        this.mContext = transactionsActivity;
        this.messageList = messageList;
        this.customerName = customerName;
        this.customerId = customerId;
    }

    /**
     * Keeps the views of both blocks so that one holder can show either side, since the same
     * holders are reused for any message.
     */
    public class MessagesViewholder extends RecyclerView.ViewHolder {
        public RelativeLayout leftLayout,rightLayout;
        public TextView messageTextView,messageTextViewRight;
        public TextView messageDate,messageDateRight;
        public ImageView photoImageView,photoImageViewRight;

        public MessagesViewholder(View itemView) {
            super(itemView);

            leftLayout = (RelativeLayout) itemView.findViewById(R.id.left_layout);
            TextView nameTextView = (TextView) itemView.findViewById(R.id.nameTextView);
            messageTextView = (TextView) itemView.findViewById(R.id.messageTextView);
            photoImageView = (ImageView) itemView.findViewById(R.id.photoImageView);
            messageDate = (TextView) itemView.findViewById(R.id.messageDate);

            rightLayout = (RelativeLayout) itemView.findViewById(R.id.right_layout);
            TextView nameTextViewRight = (TextView) itemView.findViewById(R.id.nameTextView_right);
            messageTextViewRight = (TextView) itemView.findViewById(R.id.messageTextView_right);
            photoImageViewRight = (ImageView) itemView.findViewById(R.id.photoImageView_right);
            messageDateRight = (TextView) itemView.findViewById(R.id.messageDate_right);
        }
    }

    /**
     * Adds the message at the end, then notifyDataSetChanged makes every visible row bind again,
     * not only the new one.
     */
    public void addMessage(Message message) {
        MiscHelpers.newBuilderWith("Adding message ").append(message.getText()).toString();
        messageList.add(message);
        notifyDataSetChanged();
    }

    @Override
    public ChatWindowAdapter.MessagesViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fragment_chat_window_item, parent, false);
        return new ChatWindowAdapter.MessagesViewholder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows and onBindViewHolder
        // is never reached.
        return messageList == null ? 0 : messageList.size();
    }

    public List<Message> getMessageList() {
        return messageList;
    }

    @Override
    public void onBindViewHolder(ChatWindowAdapter.MessagesViewholder messagesViewholder,
                                 int position) {
        Message message = messageList.get(position);
        // An image needs a URL that is neither null nor empty. For example, a message whose URL is
        // "" shows its text instead.
        boolean isPhoto = message.getUrl() != null && !message.getUrl().isEmpty();
        // Both the sender name and the customer id must equal the adapter's values for the left
        // block. A message that matches only the name goes to the right block.
        if (message.getName().equals(customerName) && message.getCustomerId().equals(customerId) ) {

            // Holders are recycled, so each branch sets the visibility of both blocks and of both
            // the text and image views. Otherwise a row could keep the state of a message it
            // showed earlier.
            messagesViewholder.leftLayout.setVisibility(View.VISIBLE);
            messagesViewholder.rightLayout.setVisibility(View.GONE);
            if(message.getCreated_at_millis() != null) {
                MiscHelpers.newBuilderWith("onBindViewHolder: ").append(Utils.convertToDate(message.getCreated_at_millis())).toString();
                messagesViewholder.messageDate.setText(Utils.convertToDate(message.getCreated_at_millis()));
            } else {
                // Clears the date so that a recycled row does not keep one from an earlier
                // message.
                messagesViewholder.messageDate.setText("");
            }

            if (isPhoto) {
                messagesViewholder.messageTextView.setVisibility(View.GONE);
                messagesViewholder.photoImageView.setVisibility(View.VISIBLE);
                // Glide loads the image in the background into the left image view, using that
                // view's own context.
                Glide.with(messagesViewholder.photoImageView.getContext())
                        .load(message.getUrl())
                        .into(messagesViewholder.photoImageView);
            } else {
                messagesViewholder.messageTextView.setVisibility(View.VISIBLE);
                messagesViewholder.messageTextView.setText(message.getText());
                messagesViewholder.photoImageView.setVisibility(View.GONE);
            }

        } else {
            MiscHelpers.newBuilderWith("onBindViewHolder: ").append(message.getText()).toString();
            if(message.getCreated_at_millis() != null) {
                messagesViewholder.messageDateRight.setText(Utils.convertToDate(message.getCreated_at_millis()));
            }
            messagesViewholder.leftLayout.setVisibility(View.GONE);
            messagesViewholder.rightLayout.setVisibility(View.VISIBLE);
            // Makes the same text-or-image choice as the left block, using the right-hand views.
            if (isPhoto) {
                messagesViewholder.messageTextViewRight.setVisibility(View.GONE);
                messagesViewholder.photoImageViewRight.setVisibility(View.VISIBLE);
                Glide.with(messagesViewholder.photoImageViewRight.getContext())
                        .load(message.getUrl())
                        .into(messagesViewholder.photoImageViewRight);
            } else {
                messagesViewholder.messageTextViewRight.setVisibility(View.VISIBLE);
                messagesViewholder.messageTextViewRight.setText(message.getText());
                messagesViewholder.photoImageViewRight.setVisibility(View.GONE);
            }
        }
    }
}
