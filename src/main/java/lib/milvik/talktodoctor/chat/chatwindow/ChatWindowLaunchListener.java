/*
 * Callback for opening the chat messaging window with a first name, last name, address and company
 * name.
 */
package lib.milvik.talktodoctor.chat.chatwindow;

public interface ChatWindowLaunchListener {
    void launchChatMessagingWindow(String firstName,
                                   String lastName,
                                   String address,
                                   String companyName);
}
