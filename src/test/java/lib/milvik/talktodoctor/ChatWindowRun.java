package lib.milvik.talktodoctor;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gh.milvik.health.AppRun;
import gh.milvik.health.notification.MyFirebaseMessagingService;
import lib.milvik.R;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowFragment;

import stubs.server.S3Server;

/** Test help for the chat window, reached as a customer who opens a consultation reaches it. */
final class ChatWindowRun {
    private ChatWindowRun() {
    }

    /** Logs in, opens a consultation for the account holder from the hub's bottom sheet, and returns its chat window. */
    static ChatWindowFragment openChat(Activity home) throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("chat_v2_ux_gh", "true"));
        DoctorChatRun.openHub(home);
        Dialog before = ShadowDialog.getLatestDialog();
        DoctorChatRun.onTop(home, R.id.ttdChatCard).performClick();
        Dialog start = DoctorChatRun.nextSheet(before);
        start.findViewById(R.id.ttd_start_new_chat).performClick();
        Dialog sheet = DoctorChatRun.nextSheet(start);
        RecyclerView people = sheet.findViewById(R.id.recycler_view);
        AppRun.waitUntil("the family", () -> people.getChildCount() > 0);
        people.getChildAt(0).findViewById(R.id.radio_button).performClick();
        sheet.findViewById(R.id.emergency_no).performClick();
        sheet.findViewById(R.id.button_ok).performClick();
        return (ChatWindowFragment) DoctorChatRun.waitFor(home, ChatWindowFragment.class);
    }

    /** The bubbles the window shows, in order: "me: text" for the customer's own, "other: text" for the rest. */
    static List<String> bubbles(ChatWindowFragment chat) {
        RecyclerView list = chat.requireView().findViewById(R.id.msgListView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            boolean mine = row.findViewById(R.id.left_layout).getVisibility() == View.VISIBLE;
            TextView text = row.findViewById(mine ? R.id.messageTextView : R.id.messageTextView_right);
            shown.add((mine ? "me: " : "other: ") + (text.getVisibility() == View.VISIBLE ? text.getText() : "[photo]"));
        }
        return shown;
    }

    /** The doctor's closure of the window's consultation, handed to the app's messaging service as Firebase would. */
    static void closurePush(ChatWindowFragment chat) {
        Bundle chatArgs = chat.requireArguments();
        String message = "{\"notificationType\":\"CONSULTATION_COMPLETE\",\"notificationData\":{\"eventTypeId\":"
                + chatArgs.getString("consReqId") + ",\"eventChatMessage\":{\"eventChatId\":" + chatArgs.getString("consEventId")
                + ",\"senderId\":301,\"senderName\":\"DOCTOR\",\"messageText\":\"Your consultation is complete\",\"createdDate\":"
                + System.currentTimeMillis() + "}}}";
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("app").addData("message", message).build());
    }

    /** Trusts the certificate of the AWS stand-in on this machine, as a test device with it installed does. */
    static void trustAwsStandIn() throws Exception {
        KeyStore certificate = KeyStore.getInstance("PKCS12");
        try (InputStream in = S3Server.class.getResourceAsStream("localhost.p12")) {
            certificate.load(in, "stand-in".toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(certificate);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
    }
}
