package gh.milvik.health;

import android.app.Activity;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.android.controller.ActivityController;

/** The login screens' steps that the login tests share, done as a user does them. */
final class LoginSteps {
    private LoginSteps() {
    }

    /** From the launcher to the login screen. */
    static Activity fromLauncher() throws Exception {
        ActivityController<? extends Activity> splash = AppRun.launch();
        AppRun.waitUntil("the splash to route", () -> splash.get().isFinishing());
        return AppRun.follow().get();
    }

    /** Picks the language at the given place and confirms it; the number screen follows. */
    static void chooseLanguage(Activity login, int place) throws Exception {
        ((RadioGroup) login.findViewById(lib.milvik.R.id.rgLangSelection)).getChildAt(place).performClick();
        login.findViewById(lib.milvik.R.id.bConfirm).performClick();
        AppRun.waitUntil("the number screen", () -> login.findViewById(lib.milvik.R.id.etMobileNumber) != null);
    }

    static void enterNumber(Activity login, String msisdn) {
        ((EditText) login.findViewById(lib.milvik.R.id.etMobileNumber)).setText(msisdn);
        login.findViewById(lib.milvik.R.id.bGetCode).performClick();
    }

    /** From the launcher, in the language at the given place, to the code the server sent the number. */
    static Activity toCodeScreen(int place, String msisdn) throws Exception {
        Activity login = fromLauncher();
        chooseLanguage(login, place);
        enterNumber(login, msisdn);
        AppRun.waitUntil("the code screen", () -> login.findViewById(lib.milvik.R.id.etEnterCode) != null);
        return login;
    }

    static void enterCode(Activity login, String code) {
        ((EditText) login.findViewById(lib.milvik.R.id.etEnterCode)).setText(code);
        login.findViewById(lib.milvik.R.id.bLogin).performClick();
    }

    static void waitForText(Activity activity, String text) throws Exception {
        AppRun.waitUntil("\"" + text + "\" on screen", () -> AppRun.visibleTexts(activity).contains(text));
    }

    /** The dialog on top of the activity, once it shows. */
    static DialogFragment waitForDialog(Activity activity) throws Exception {
        DialogFragment[] shown = new DialogFragment[1];
        AppRun.waitUntil("a dialog", () -> {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && f.isResumed()) shown[0] = (DialogFragment) f;
            }
            return shown[0] != null;
        });
        return shown[0];
    }
}
