/*
 * Robolectric tests of the talk-to-doctor hub and the flows that start from it: calling the
 * doctor, the chat screens, holiday and call-hour closures, the doctor list and its details, new
 * consultations from the bottom sheet or the older form, and the list of active chats. Each test
 * logs in through DoctorChatRun.home with an msisdn whose account the test server knows, opens the
 * hub, and drives screens through DoctorChatRun helpers that wait for the top fragment or dialog.
 * The remote config flag chat_v2_ux_gh chooses between the bottom-sheet flow and the older
 * ChatConsultationFragment flow. New consultations are checked by reading
 * AppRun.server().consultations() before and after, and @After resets the process between tests.
 */
package lib.milvik.talktodoctor;

import static lib.milvik.talktodoctor.DoctorChatRun.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.google.gson.JsonObject;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import gh.milvik.health.AppRun;
import gh.milvik.health.Rows;
import lib.milvik.R;
import lib.milvik.db.AppDatabase;
import lib.milvik.doctorprofile.DoctorDetailFragment;
import lib.milvik.doctorprofile.DoctorListFragment;
import lib.milvik.talktodoctor.chat.ChatConsultationFragment;
import lib.milvik.talktodoctor.chat.activechats.ActiveChatFragment;
import lib.milvik.talktodoctor.chat.chatform.CCFormFragment;
import lib.milvik.talktodoctor.chat.chatwindow.ChatWindowFragment;

@RunWith(RobolectricTestRunner.class)
public class TalkToDoctorTest {
    @After
    public void freshProcess() throws Exception {
        AppRun.freshProcess();
    }

    @Test
    public void hubCallsTheDoctorAndOpensTheChatScreenRemoteConfigPicks() throws Exception {
        Activity home = home("0241234567");
        openHub(home);
        // The customer behind 0241234567 gets a fully opaque chat card; the one behind 0551234567
        // gets 0.6 in the next test.
        assertEquals(1f, onTop(home, R.id.ttdChatCard).getAlpha(), 0f);

        onTop(home, R.id.ttdCallCard).performClick();
        // agree taps OK on the dialog and returns the request code stored in its arguments, so the
        // exact dialog is checked, not just its tag.
        assertEquals(102, agree(home, "call_doctor_dialog"));
        // started() gives "action data" of the last started activity: after agreeing, the app
        // dials the doctor's number.
        assertEquals("android.intent.action.DIAL tel:0302000111", started());

        // Without the v2 flag the chat card opens ChatConsultationFragment; back returns to the
        // hub, so the card can be tried again with the flag on.
        onTop(home, R.id.ttdChatCard).performClick();
        waitFor(home, ChatConsultationFragment.class);
        home.onBackPressed();
        waitFor(home, TalkToDoctorFragment.class);
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("chat_v2_ux_gh", "true"));
        // The last dialog is noted first so nextSheet waits for a new sheet rather than an old
        // one.
        Dialog before = ShadowDialog.getLatestDialog();
        onTop(home, R.id.ttdChatCard).performClick();
        assertTrue(nextSheet(before).findViewById(R.id.ttd_start_new_chat).isShown());
    }

    @Test
    public void hubOffersACustomerWithoutAnActivePlanTheCallCentre() throws Exception {
        Activity home = home("0551234567");
        openHub(home);
        // A customer without an active plan sees a dimmed chat card, and tapping it offers the
        // call centre instead of a chat.
        assertEquals(0.6f, onTop(home, R.id.ttdChatCard).getAlpha(), 0f);
        onTop(home, R.id.ttdChatCard).performClick();
        assertEquals(104, agree(home, "inactive_customer_dialog"));
        assertEquals("android.intent.action.DIAL tel:0302000100", started());
    }

    @Test
    public void holidayClosesTheHomeCardAndHoursOfTheCountryCloseCallAndChat() throws Exception {
        // The holiday flag must be set before login, because the home card is tapped straight
        // away.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("chat_disable_holiday_gh", "true"));
        Activity home = home("0241234567");
        // The card is tapped directly instead of through openHub, which would wait for a hub that
        // the holiday never opens; home stays on SubhomeFragment.
        home.findViewById(R.id.talktodoctor_card).performClick();
        assertNotNull(dialog(home, "remote_config_holiday_dialog"));
        assertTrue(top(home) instanceof lib.milvik.subhome.SubhomeFragment);

        // The call window starts two hours after the current hour and lasts one hour, so the
        // current hour is never inside it; at 14:xx it is 16 to 17, and at 22:xx it is 0 to 1.
        int start = (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 2) % 24;
        // Empty defaults drop the holiday flag, so only the hours can close call and chat.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.emptyMap());
        AppRun.server().setCountryMeta(2, "call_start_time", "" + start);
        AppRun.server().setCountryMeta(2, "call_end_time", "" + (start + 1));
        try {
            // A fresh launch through the splash screen lets the app load the changed hours;
            // follow() returns the activity the splash routes to.
            ActivityController<? extends Activity> splash = AppRun.launch();
            AppRun.waitUntil("the splash to route", () -> splash.get().isFinishing());
            home = AppRun.follow().get();
        } finally {
            // The hours go back to "0" in finally, so a failed launch cannot leave later tests
            // with a closed window.
            AppRun.server().setCountryMeta(2, "call_start_time", "0");
            AppRun.server().setCountryMeta(2, "call_end_time", "0");
        }
        openHub(home);
        onTop(home, R.id.ttdCallCard).performClick();
        // Call and chat share the dialog tag but differ in request code, so each card is checked
        // separately; neither may start an activity or leave the hub.
        assertEquals(107, agree(home, "invalid_call_request_dialog"));
        onTop(home, R.id.ttdChatCard).performClick();
        assertEquals(108, agree(home, "invalid_call_request_dialog"));
        assertNull(started());
        assertTrue(top(home) instanceof TalkToDoctorFragment);
    }

    @Test
    public void doctorListShowsTheCountrysDoctorsAndOpensTheirDetails() throws Exception {
        Activity home = home("0241234567");
        openHub(home);
        onTop(home, R.id.learn_doctors).performClick();
        waitFor(home, DoctorListFragment.class);
        RecyclerView doctors = onTop(home, R.id.mRecyclerView);
        // Three rows on screen and three stored rows for langId 2 show that the list was stored
        // before it was shown.
        AppRun.waitUntil("the doctors", () -> doctors.getChildCount() == 3);
        assertEquals(3, AppDatabase.sInstance.query("SELECT * FROM doctor_list WHERE langId = 2", null).getCount());
        assertEquals("Dr. Kojo Antwi", text(doctors.getChildAt(1), R.id.doctor_name));

        // Pausing Glide holds the doctor's photo back, so the screen can be left before the photo
        // loads.
        Glide.with(home).pauseRequests();
        Rows.tap(doctors, 1);
        View detail = waitFor(home, DoctorDetailFragment.class).requireView();
        assertEquals("Dr. Kojo Antwi Paediatrics MBChB, FWACP English, Twi, Ga", text(detail, R.id.doc_name) + " "
                + text(detail, R.id.doc_spec) + " " + text(detail, R.id.doc_qlf) + " " + text(detail, R.id.doc_lang));
        // Back before the photo comes: the photo then arrives for a screen that is gone.
        Request photo = (Request) detail.findViewById(R.id.doc_image).getTag();
        home.onBackPressed();
        waitFor(home, DoctorListFragment.class);
        Glide.with(home).resumeRequests();
        // The test passes only if the paused request still completes once the detail screen has
        // been popped.
        AppRun.waitUntil("the photo", photo::isComplete);
    }

    @Test
    public void bottomSheetOpensAFamilyMembersConsultationAndItsChatWithTheWelcome() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("chat_v2_ux_gh", "true"));
        Activity home = home("0241234567");
        openHub(home);
        Dialog sheet = consultationSheet(home);
        RecyclerView people = sheet.findViewById(R.id.recycler_view);
        assertEquals("Kwame Mensah", text(people.getChildAt(0), R.id.customer_name));
        // OK with no one chosen must only show a toast, and so must OK with no emergency answer;
        // neither opens a consultation.
        sheet.findViewById(R.id.button_ok).performClick();
        assertEquals(home.getString(R.string.chat_select_any_one), ShadowToast.getTextOfLatestToast());
        // Row 2 is picked; the infant question appears only once someone is chosen.
        people.getChildAt(2).findViewById(R.id.radio_button).performClick();
        AppRun.waitUntil("the infant question", () -> sheet.findViewById(R.id.is_infant).isShown());
        sheet.findViewById(R.id.button_ok).performClick();
        assertEquals(home.getString(R.string.chat_eme_type), ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.emergency_no).performClick();
        sheet.findViewById(R.id.button_ok).performClick();

        Fragment chat = waitFor(home, ChatWindowFragment.class);
        JsonObject opened = lastConsultation();
        // Row 2 maps to customer 1003; with no emergency and the infant box untouched, both flags
        // must be 0.
        assertEquals("1003 0 0", opened.get("forCustomerId") + " " + opened.get("isEmergency").getAsString() + " " + opened.get("isInfant").getAsString());
        assertOpensChatWithWelcome(home, chat, opened, "Kofi Mensah");
    }

    @Test
    public void bottomSheetTurnsInfantsAndEmergenciesAway() throws Exception {
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap("chat_v2_ux_gh", "true"));
        Activity home = home("0241234567");
        openHub(home);
        // The number of consultations is noted, so the test can show that neither refusal created
        // one.
        int opened = AppRun.server().consultations().size();
        // For each flag a fresh sheet is opened, because agreeing to the refusal dialog closes the
        // sheet.
        for (int flag : new int[] {R.id.is_infant, R.id.emergency_yes}) {
            Dialog sheet = consultationSheet(home);
            ((RecyclerView) sheet.findViewById(R.id.recycler_view)).getChildAt(2).findViewById(R.id.radio_button).performClick();
            sheet.findViewById(flag).performClick();
            agree(home, flag == R.id.is_infant ? "is_infant_dialog" : "is_emergency_dialog");
            assertFalse(sheet.isShowing());
        }
        assertEquals(opened, AppRun.server().consultations().size());
    }

    @Test
    public void olderFormAsksForTheReasonThenOpensAConsultationAndItsChat() throws Exception {
        Activity home = home("0241234567");
        openHub(home);
        onTop(home, R.id.ttdChatCard).performClick();
        waitFor(home, ChatConsultationFragment.class);
        onTop(home, R.id.cwdNewChat).performClick();
        waitFor(home, CCFormFragment.class);
        RecyclerView people = onTop(home, R.id.recycler_person_list);
        // Row 1 is ticked only after all three family rows are bound.
        AppRun.waitUntil("the family", () -> people.getChildCount() == 3);
        people.getChildAt(1).findViewById(R.id.checkBox1).performClick();
        onTop(home, R.id.rbEmergencyNo).performClick();
        onTop(home, R.id.rbInfantYes).performClick();
        int opened = AppRun.server().consultations().size();
        // A request with an empty reason must show the notice and leave the server's consultation
        // count unchanged.
        onTop(home, R.id.bRequestChat).performClick();
        AppRun.waitUntil("the empty-note notice", () -> AppRun.visibleTexts(home).contains(home.getString(R.string.chat_empty_reason)));
        assertEquals(opened, AppRun.server().consultations().size());

        ((EditText) onTop(home, R.id.tvReasonConsDesc)).setText(" Fever for two days\n");
        // The reason is padded with a space and a newline; the check below expects it trimmed to
        // "Fever for two days" in the opening message.
        onTop(home, R.id.bRequestChat).performClick();
        Fragment chat = waitFor(home, ChatWindowFragment.class);
        JsonObject consultation = lastConsultation();
        // Row 1 is customer 1002 (Ama Mensah); infant yes gives isInfant 1.
        assertEquals("1002 0 1 Fever for two days", consultation.get("forCustomerId") + " " + consultation.get("isEmergency").getAsString() + " "
                + consultation.get("isInfant").getAsString() + " " + consultation.getAsJsonObject("opening").get("messageText").getAsString());
        assertOpensChatWithWelcome(home, chat, consultation, "Ama Mensah");
        // The form must be gone from the fragment manager once the chat opens, so back does not
        // return to a filled form.
        assertNull(((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("CCFormFragment"));
    }

    @Test
    public void activeChatsListOpenConsultationsWithTheirLastMessageAndOpenTheirChat() throws Exception {
        Activity home = home("0241234567");
        // Opens a consultation for family member 1002 through the server API, as another of the
        // customer's devices would, so the app has to fetch it.
        JsonObject request = new JsonObject();
        request.addProperty("for_customer_id", "1002");
        request.addProperty("policy_id", 6);
        request.addProperty("note_consultation", "Back pain");
        JsonObject consultation = post("customer", "3005", request);
        // A doctor reply, posted against the new consultation's id, becomes the last message the
        // list should show.
        JsonObject reply = new JsonObject();
        reply.add("event_chat_id", consultation.get("id"));
        reply.addProperty("sender_id", 301);
        reply.addProperty("sender_name", "DOCTOR");
        reply.addProperty("message_text", "Rest, and take paracetamol for the pain.");
        post("user", "2001", reply);

        openHub(home);
        onTop(home, R.id.ttdChatCard).performClick();
        waitFor(home, ChatConsultationFragment.class);
        onTop(home, R.id.cwdChatHistory).performClick();
        waitFor(home, ActiveChatFragment.class);
        RecyclerView chats = onTop(home, R.id.recycler_active_chats);
        AppRun.waitUntil("the active chats", () -> chats.getChildCount() > 0);
        // The first row must name the patient, not the account holder, next to the doctor's last
        // message.
        assertEquals("Ama Mensah: Rest, and take paracetamol for the pain.", text(chats.getChildAt(0), R.id.chat_user_name) + ": "
                + text(chats.getChildAt(0), R.id.chat_message));

        Rows.tap(chats, 0);
        // The chat opened from the list must get the consultation's eventTypeId as consReqId and
        // its id as consEventId.
        Bundle opened = waitFor(home, ChatWindowFragment.class).requireArguments();
        assertEquals(consultation.get("eventTypeId").getAsString() + " " + consultation.get("id").getAsString(),
                opened.getString("consReqId") + " " + opened.getString("consEventId"));
    }

    @Test
    public void aRefusedRequestForTheActiveChatsShowsTheServerError() throws Exception {
        Activity home = home("0241234567");
        openHub(home);
        onTop(home, R.id.ttdChatCard).performClick();
        waitFor(home, ChatConsultationFragment.class);
        // The token is replaced only after the chat screen is reached, so just the active-chats
        // request is refused.
        prefs().edit().putString("auth_token_pref", "expired").commit();
        onTop(home, R.id.cwdChatHistory).performClick();
        waitFor(home, ActiveChatFragment.class);
        View screen = top(home).requireView();
        // The refusal must show the server-error view and not the empty-list layout.
        AppRun.waitUntil("the server error", () -> screen.findViewById(R.id.server_error).isShown());
        assertFalse(screen.findViewById(R.id.no_active_chats_layout).isShown());
    }

    /** The chat card's start sheet, then its new-chat sheet with the family listed. */
    private static Dialog consultationSheet(Activity home) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        onTop(home, R.id.ttdChatCard).performClick();
        Dialog start = nextSheet(before);
        start.findViewById(R.id.ttd_start_new_chat).performClick();
        Dialog sheet = nextSheet(start);
        AppRun.waitUntil("the family", () -> ((RecyclerView) sheet.findViewById(R.id.recycler_view)).getChildCount() == 3);
        return sheet;
    }

    /**
     * The latest consultation the server recorded; with none recorded, get(-1) throws.
     */
    private static JsonObject lastConsultation() throws Exception {
        List<JsonObject> all = AppRun.server().consultations();
        return all.get(all.size() - 1);
    }

    /**
     * Checks the chat's arguments against the server's consultation, then waits for a welcome
     * built as hello, the patient's name, a comma, then the initial message.
     */
    private static void assertOpensChatWithWelcome(Activity home, Fragment chat, JsonObject consultation, String name) throws Exception {
        assertEquals(consultation.get("eventTypeId").getAsString() + " " + consultation.get("id").getAsString(),
                chat.requireArguments().getString("consReqId") + " " + chat.requireArguments().getString("consEventId"));
        String welcome = home.getString(R.string.chat_welcome_message_hello) + " " + name + ", " + home.getString(R.string.cc_initial_message);
        AppRun.waitUntil("the welcome message", () -> AppRun.visibleTexts(home).contains(welcome));
    }

    /**
     * The view under the id must be a TextView, or the cast fails.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
