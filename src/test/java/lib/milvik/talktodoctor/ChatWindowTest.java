/*
 * Robolectric tests of the chat window fragment that ChatWindowRun.openChat opens for a logged-in
 * customer from DoctorChatRun.home. They cover blank and over-long typed messages, doctor replies
 * written straight into the Firebase database, the closure message, audit copies that reach the
 * test server, and a picked image that is compressed, uploaded and read back. Each test waits on
 * bubbles(chat) with AppRun.waitUntil. The welcome bubble is always first, so the tests index
 * their own messages from 1. The remote limit friendly_msg_length is shared state: one test sets
 * it and @After clears it before AppRun.freshProcess.
 */
package lib.milvik.talktodoctor;

import static lib.milvik.talktodoctor.ChatWindowRun.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import javax.imageio.ImageIO;

import gh.milvik.health.AppRun;
import lib.milvik.R;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowFragment;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ChatWindowTest {
    @After
    public void freshProcess() throws Exception {
        // Publishes null for the limit the first test sets to 20, before the process reset, so
        // later tests start without it.
        FirebaseRemoteConfig.publish("friendly_msg_length", null);
        AppRun.freshProcess();
    }

    @Test
    public void chatSendsTypedMessagesWithinTheRemoteLimitAndShowsTheDoctorsReplies() throws Exception {
        // With a limit of 20, "My head has hurt for two days" (29 characters) is expected to show
        // only its first 20 characters, "My head has hurt for".
        FirebaseRemoteConfig.publish("friendly_msg_length", 20);
        ChatWindowFragment chat = openChat(DoctorChatRun.home("0241234567"));
        String consReqId = chat.requireArguments().getString("consReqId");
        EditText input = chat.requireView().findViewById(R.id.messageEditText);
        View send = chat.requireView().findViewById(R.id.sendButton);
        // The welcome must be on screen first, so the later counts of 3 and the subList(1, 3) are
        // exact.
        AppRun.waitUntil("the welcome", () -> bubbles(chat).size() == 1);

        // Text made only of spaces and a newline must leave the send button disabled.
        input.setText("  \n ");
        assertFalse(send.isEnabled());
        input.setText("My head has hurt for two days");
        send.performClick();
        // A successful send empties the input field.
        assertEquals("", input.getText().toString());
        // A doctor reply in the shape the chat reads, pushed under consultation/chat/<consReqId>
        // as another client would write it; the server timestamp fills created_at_millis.
        Map<String, Object> reply = new HashMap<>();
        reply.put("name", "Dr. Kojo Antwi");
        reply.put("consultation_request_id", consReqId);
        reply.put("customerId", 301L);
        reply.put("chat_type", "TEXT");
        reply.put("text", "Drink water and rest.");
        reply.put("sender", "DOCTOR");
        reply.put("created_at_millis", ServerValue.TIMESTAMP);
        FirebaseDatabase.getInstance().getReference().child("consultation").child("chat").child(consReqId).push().setValue(reply);
        // Three bubbles means the welcome, the customer's cut message and the doctor's reply.
        AppRun.waitUntil("both messages", () -> bubbles(chat).size() == 3);
        // "me:" marks the customer's own message and "other:" the doctor's, so both the
        // 20-character cut and the sides are checked.
        assertEquals(Arrays.asList("me: My head has hurt for", "other: Drink water and rest."), bubbles(chat).subList(1, 3));
    }

    @Test
    public void auditCopiesOfEachMessageAndOfTheClosureReachTheServer() throws Exception {
        ChatWindowFragment chat = openChat(DoctorChatRun.home("0241234567"));
        String consReqId = chat.requireArguments().getString("consReqId");
        String eventChatId = chat.requireArguments().getString("consEventId");
        ((EditText) chat.requireView().findViewById(R.id.messageEditText)).setText("Is it malaria?");
        chat.requireView().findViewById(R.id.sendButton).performClick();
        AppRun.runStartedServices();
        closurePush(chat);
        AppRun.runJob(102000);

        ApiServer server = AppRun.server();
        // Three copies are expected under the consultation's event chat id: the welcome, the typed
        // message and the closure.
        AppRun.waitUntil("the copies", () -> server.savedChats(eventChatId).size() == 3);
        // Each copy becomes "senderType senderId messageText" in a set, so the order in which the
        // server saved them does not matter.
        Set<String> copies = new HashSet<>();
        for (JsonObject copy : server.savedChats(eventChatId)) {
            copies.add(copy.get("senderType").getAsString() + " " + copy.get("senderId") + " " + copy.get("messageText").getAsString());
        }
        // The typed message must come with senderType 1 and id 1001; the welcome (sender 1) and
        // the closure (sender 301) both carry senderType 2.
        assertEquals(new HashSet<>(Arrays.asList("2 1 " + chat.getString(R.string.cc_initial_message), "1 1001 Is it malaria?",
                "2 301 The doctor has closed consultation " + consReqId + ".")), copies);
    }

    @Test
    public void closurePushWritesTheClosureMessageIntoTheOpenChat() throws Exception {
        ChatWindowFragment chat = openChat(DoctorChatRun.home("0241234567"));
        String consReqId = chat.requireArguments().getString("consReqId");
        AppRun.waitUntil("the welcome", () -> bubbles(chat).size() == 1);
        closurePush(chat);
        AppRun.runJob(101000);
        // The closure arrives as the second bubble, after the welcome, on the doctor's side.
        AppRun.waitUntil("the closure", () -> bubbles(chat).size() == 2);
        assertEquals("other: The doctor has closed consultation " + consReqId + ".", bubbles(chat).get(1));
    }

    @Test
    public void pickedImageIsCompressedUploadedAndPostedWithTheUrlItIsReadBackFrom() throws Exception {
        Activity home = DoctorChatRun.home("0241234567");
        ChatWindowFragment chat = openChat(home);
        AppRun.runStartedServices();
        trustAwsStandIn();
        File picked = new File(home.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "rash.png");
        // A 1280x960 PNG in the app's external pictures folder is the file the picker will return.
        ImageIO.write(new BufferedImage(1280, 960, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        chat.requireView().findViewById(R.id.photoPickerButton).performClick();
        // The app starts a chooser; the real request is the ACTION_GET_CONTENT intent wrapped in
        // its EXTRA_INTENT.
        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        // Answers the chooser with the picked file's URI, as a gallery app would.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The upload runs as a started service, so the test waits for it to be queued and then
        // runs it.
        AppRun.waitUntil("the upload", () -> shadowOf(home.getApplication()).peekNextStartedService() != null);
        AppRun.runStartedServices();
        AppRun.waitUntil("the image message", () -> bubbles(chat).contains("me: [photo]"));
        // Index 1 is the image message, the welcome being at 0.
        String url = chat.chatMessageAdapter.getMessageList().get(1).getUrl();
        assertTrue(url, url.startsWith(home.getString(R.string.aws_bucket_url) + "upload-imgs/"));
        ByteArrayOutputStream uploaded = new ByteArrayOutputStream();
        // Reads the posted URL back byte by byte, to compare it with what was stored locally.
        try (InputStream in = new URL(url).openStream()) {
            for (int b; (b = in.read()) != -1; ) uploaded.write(b);
        }
        byte[] compressed = Files.readAllBytes(new File(home.getCacheDir(), "images/rash.png").toPath());
        // The bytes served at the URL must equal the compressed copy in the cache, and that copy
        // must differ from the picked original, so the original file was not uploaded unchanged.
        assertArrayEquals(compressed, uploaded.toByteArray());
        assertFalse(Arrays.equals(Files.readAllBytes(picked.toPath()), compressed));
    }
}
