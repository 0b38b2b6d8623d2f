package lib.milvik.talktodoctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import gh.milvik.health.AppRun;
import lib.milvik.R;

/** Test help for the talk-to-doctor screens. */
final class DoctorChatRun {
    private DoctorChatRun() {
    }

    /** Logs in and waits until the home screen has the customer's profile and plans. */
    static Activity home(String msisdn) throws Exception {
        Activity home = AppRun.logIn(msisdn).get();
        AppRun.waitUntil("the profile", () -> prefs().getLong("next_profile_details_fetch_time", 0) != 0);
        return home;
    }

    /** The home screen's talk-to-doctor card, tapped. */
    static void openHub(Activity home) throws Exception {
        home.findViewById(R.id.talktodoctor_card).performClick();
        AppRun.waitUntil("the hub", () -> top(home) instanceof TalkToDoctorFragment);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("milvik_bima_common_pref", 0);
    }

    /** The screen the user sees: the last one the home screen put on its back stack. */
    static Fragment top(Activity activity) {
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        return manager.findFragmentByTag(manager.getBackStackEntryAt(manager.getBackStackEntryCount() - 1).getName());
    }

    static <T extends View> T onTop(Activity activity, int id) {
        return top(activity).requireView().findViewById(id);
    }

    /** Waits for a screen of the class to be on top with its view. */
    static Fragment waitFor(Activity activity, Class<? extends Fragment> screen) throws InterruptedException {
        AppRun.waitUntil(screen.getSimpleName(), () -> screen.isInstance(top(activity)) && top(activity).getView() != null);
        return top(activity);
    }

    /** The dialog shown under the tag, or null. */
    static DialogFragment dialog(Activity activity, String tag) throws InterruptedException {
        AppRun.waitUntil("the dialogs", () -> true);
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The request code of the dialog under the tag, after the user agrees to it. */
    static int agree(Activity activity, String tag) throws InterruptedException {
        DialogFragment shown = dialog(activity, tag);
        shown.requireView().findViewById(R.id.b_ok).performClick();
        return shown.requireArguments().getInt("gen_request_code");
    }

    /** Waits for a bottom sheet other than the one given. */
    static Dialog nextSheet(Dialog before) throws InterruptedException {
        AppRun.waitUntil("a bottom sheet", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The activity the app asked Android to start last, if it asked for one. */
    static String started() {
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getAction() + " " + next.getData();
    }


    /** A call to the app's server as the logged-in customer, as another of their devices would make it. */
    static JsonObject post(String route, String requestId, JsonObject additionData) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("requestId", requestId);
        body.addProperty("username", prefs().getString("msisdn_pref", null));
        body.addProperty("accessToken", prefs().getString("auth_token_pref", null));
        body.add("additionData", additionData);
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
        HttpURLConnection call = (HttpURLConnection) new URL(base + "mobile/2.0/" + route).openConnection();
        call.setDoOutput(true);
        call.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        try (InputStreamReader reply = new InputStreamReader(call.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("responseData");
        }
    }

}
