/*
 * Static helpers for date formatting, locale switching, localized string lookup,
 * health-notification JSON, input filtering, coordinate distance, network checks, the dialer,
 * image loading, snackbars, and request and chat payloads. Apart from the constant REGEX, the
 * class holds no state. getMonthForInt rebinds PrefManager's static fields in order to read the
 * customer's language. REQUEST_ID supplies the codes that getRequestDataWrapper places in outgoing
 * wrappers.
 */
package lib.milvik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.ServerValue;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lib.milvik.R;
import lib.milvik.findnearest.fntopics.FNTopicFragment;
import lib.milvik.retrofit.RequestDataWrapper;
import lib.milvik.retrofit.notification.HealthNotificationEntity;
import lib.milvik.retrofit.splashscreen.Language;

public class Utils {
    /**
     * Not a regular expression: it is a plain set of punctuation and the digits 0–9, checked one
     * character at a time.
     */
    private static final String REGEX = "!#$%&'()*+,-./:;<=>?@[]^_`{|}~0123456789";

    /**
     * Returns true when any character of word appears in REGEX. For example, "abc1" is true
     * because of "1" and "abc" is false. An empty word gives false.
     */
    public static boolean containsSpecialCharector(final String word) {
        String[] wordChars = new String[word.length()];

        int i = 0;
        while (i < word.length()) {
            char c = word.charAt(i);
            wordChars[i] = Character.toString(c);
            i++;
        }

        int foundCount = 0;
        int j = 0;

        while (j < wordChars.length) {
            if (REGEX.contains(wordChars[j])) {
                foundCount++;
            }

            j++;
        }

        return foundCount != 0;
    }

    /**
     * Formats in the device's default time zone with a 12-hour clock, an AM/PM marker and US month
     * abbreviations; a null argument throws on unboxing.
     */
    public static String convertToDate(Long milliSeconds) {
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);

        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM hh:mm a", Locale.US);

        return formatter.format(calendar.getTime());
    }

    public static List<HealthNotificationEntity> deserializeFromJson(String json) {
        Gson gson = new Gson();
        // Gson builds an ArrayList for a Collection type, which is why the result can be returned
        // as a List.
        Type type = new TypeToken<Collection<HealthNotificationEntity>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    /**
     * Input is dropped only when all of it is a substring of blockCharacterSet. Typing "5" is
     * removed, and pasting "12" is removed because it appears in "1234567890", but "a5" or "13"
     * pass unchanged. Returning null keeps the source as typed.
     */
    public static InputFilter filterRegex() {
        return new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                    int dend) {
                String blockCharacterSet = "!@#$%^&*()_+={}[];:'<>/?|1234567890";
                if (source != null && blockCharacterSet.contains("" + source)) {
                    return "";
                }
                return null;
            }
        };
    }

    /**
     * created_at_millis holds Firebase's ServerValue.TIMESTAMP placeholder, which the Realtime
     * Database replaces with its own server time when the map is written.
     */
    public static Map<String, Object> getChatDataWrapper(String name, String consultationId, Long customerId,
            String chatType, String text, String url, String sender) {
        Map<String, Object> chatObject = new HashMap<>();
        chatObject.put("name", name);
        chatObject.put("consultation_request_id", consultationId);
        chatObject.put("customerId", customerId);
        chatObject.put("chat_type", chatType);
        chatObject.put("text", text);
        chatObject.put("url", url);
        chatObject.put("sender", sender);
        chatObject.put("created_at_millis", ServerValue.TIMESTAMP);
        return chatObject;
    }

    public static int getCurrentHourOfTheDay() {
        final Calendar c = Calendar.getInstance();
        return c.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Returns the text between the first and second '=' of the first entry that contains lookFor,
     * or "" when no entry does. For {"a=1","key=42"} and "key" it returns "42". The match is by
     * substring, so "monkey=3" would also match "key". A matching entry with nothing after '='
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String getData(String lookFor, String[] test) {
        int i = 0;
        //while loop functionality
        while (i < test.length) {
            //controlled if statement
            if (test[i].contains(lookFor)) {
                //sets value
                String result = test[i].split("=")[1];
                return result;
            }
            //iterator ++
            i++;
        }
        return "";
    }

    public static String getDateFromLongInSimpleFormat(long mMillis) {
        Date d = new Date(mMillis);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                .format(d);
    }

    /**
     * Joins day, localized month name and year with no zero padding. Calendar.MONTH is 0-based,
     * which matches the 0–11 range that getMonthForInt expects.
     */
    public static String getDateFromLongWithMonthInWords(Context context, long timeInMilliSeconds) {
        final Date date = new Date(timeInMilliSeconds);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        return day + " " + getMonthForInt(context, month) + " " + year;
    }

    /**
     * Changes the locale on the Resources' own Configuration object in place and pushes it with
     * updateConfiguration, so later lookups through these Resources use the new language. The
     * returned object is that same shared Configuration.
     */
    public static Configuration getLangConfig(Resources resource, String languageCode, String countryCode) {
        Locale locale = new Locale(languageCode, countryCode);
        DisplayMetrics dm = resource.getDisplayMetrics();
        Configuration conf = resource.getConfiguration();
        conf.locale = locale;
        resource.updateConfiguration(conf, dm);
        return conf;
    }

    /**
     * The first case-insensitive match wins. With no match, an empty list or a null langCode, the
     * result is 0.
     */
    public static int getLanguageId(List<Language> languages, String langCode) {
        int toReturn = 0;
        for (Language language : languages) {
            if (language.getLangCode().equalsIgnoreCase(langCode)) {
                toReturn = language.getId();
                break;
            }
        }
        String log = "getLanguageId: " + toReturn;

        return toReturn;
    }

    /**
     * Mutates the shared Configuration the way setLanguage does, then reads the string from a
     * context built on it. The given Resources stay switched to the requested locale after the
     * call returns.
     */
    public static String getLocaleString(Context context, Resources resources, String languageCode, String countryCode,
            int resId) {
        Locale locale = new Locale(languageCode, countryCode);
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration conf = resources.getConfiguration();
        conf.locale = locale;
        resources.updateConfiguration(conf, dm);
        Context resLangContext = context.createConfigurationContext(conf);

        String localeString = resLangContext.getText(resId).toString();
        return localeString;
    }

    /**
     * Unlike getLocaleString, this works on a copy of the configuration, so the context's own
     * resources keep their locale and only this lookup uses requestedLocale.
     */
    public static String getLocaleStringResource(Locale requestedLocale, int resourceId, Context context) {
        String result;
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(requestedLocale);
        result = context.createConfigurationContext(config).getText(resourceId).toString();
        return result;
    }

    /**
     * Takes a 1-based month: 1 gives the first name from the default locale, and 0 or a negative
     * value throws ArrayIndexOutOfBoundsException.
     */
    public static String getMonth(int month) {
        return new DateFormatSymbols().getMonths()[month - 1];
    }

    public static String getMonthForInt(Context context, int month) {
        // Replaces PrefManager's shared pref and editor with a fresh pair for the same file, and
        // every PrefManager instance commits through this editor from then on.
        PrefManager.pref = context.getSharedPreferences("milvik_bima_common_pref", 0);
        PrefManager.editor = PrefManager.pref.edit();
        String langCode = PrefManager.pref.getString("customer_language", null);
        Locale locale;
        // Only "bn", in any case, selects Bengali with region BD; every other code, including
        // null, gives English month names.
        if (langCode != null && langCode.equalsIgnoreCase("bn")) {
            locale = new Locale(langCode, "BD");
        } else {
            locale = new Locale("en");
        }

        DateFormatSymbols dateFormatSymbols = new DateFormatSymbols(locale);

        String[] months = dateFormatSymbols.getMonths();
        String month1 = "";
        // Values outside 0–11 return "" instead of throwing.
        if (month >= 0 && month <= 11) {
            month1 = months[month];
        }
        return month1;
    }

    /**
     * Maps one of FNTopicFragment's tag strings, compared case-insensitively, to its label in the
     * current resource language; an unmatched title returns null.
     */
    public static String getNameInPreferedLang(Context context, String title) {
        String toReturn = null;
        if (title.equalsIgnoreCase(FNTopicFragment.Companion.getTAG_ALL())) {
            toReturn = context.getResources().getString(R.string.fn_label_all);
        } else if (title.equalsIgnoreCase(FNTopicFragment.Companion.getTAG_HOSPITALS())) {
            toReturn = context.getResources().getString(R.string.fn_label_hospitals);
        } else if (title.equalsIgnoreCase(FNTopicFragment.Companion.getTAG_PHARMACY())) {
            toReturn = context.getResources().getString(R.string.fn_label_pharmacy);
        } else if (title.equalsIgnoreCase(FNTopicFragment.Companion.getTAG_LABORATORY())) {
            toReturn = context.getResources().getString(R.string.fn_label_laboratory);
        } else if (title.equalsIgnoreCase(FNTopicFragment.Companion.getTAG_AMBULANCE())) {
            toReturn = context.getResources().getString(R.string.fn_label_ambulance);
        } else if (title.equalsIgnoreCase(FNTopicFragment.Companion.getTAG_FAVORITES())) {
            toReturn = context.getResources().getString(R.string.fn_label_favourites);
        }
        return toReturn;
    }

    /**
     * A null accessToken or username skips that setter, which leaves the wrapper's default in
     * place. requestId contributes its string code.
     */
    public static RequestDataWrapper getRequestDataWrapper(REQUEST_ID requestId, String username, String accessToken,
            Map<String, Object> reqMap) {
        RequestDataWrapper wrapper = new RequestDataWrapper();
        wrapper.setRequestId(requestId.getId());
        if (accessToken != null) {
            wrapper.setAccessToken(accessToken);
        }
        if (username != null) {
            wrapper.setUsername(username);
        }
        wrapper.setAdditionData(reqMap);
        return wrapper;
    }

    /**
     * Divides the pixel width by the density factor to get the width in dp; for example, 1080 px
     * at density 3.0 gives 360.
     */
    public static float getScreenWidth(Activity activity) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float scaleFactor = activity.getResources().getDisplayMetrics().density;
        float dpWidth = displaymetrics.widthPixels / scaleFactor;
        return dpWidth;
    }

    /**
     * Uses the spherical law of cosines. The cosine of the central angle is clamped to at most
     * 1.0, because rounding can push it just above 1 and Math.acos would then return NaN. The
     * angle is then converted to degrees and scaled by 60 * 1.1515. For (0,0) and (1,0) the angle
     * is 1 degree, which gives 69.09, or 111.19 with "K". "K" and "N" are matched
     * case-sensitively, and any other unit returns the unscaled value.
     */
    public static double getdistance(double lat1, double lon1, double lat2, double lon2, String unit) {
        double theta = lon1 - lon2;
        double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math
                .cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
        dist = Math.acos(Math.min(1.0, dist));
        dist = rad2deg(dist);
        dist = dist * 60 * 1.1515;
        if (unit.equals("K")) {
            dist = dist * 1.609344;
        } else if (unit.equals("N")) {
            dist = dist * 0.8684;
        }
        return (dist);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * ACTION_DIAL only fills in the dialer and places no call. Uri.encode percent-escapes
     * characters such as '#' that the URI would otherwise treat as a fragment.
     * FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start the dialer.
     */
    public static void launchDialer(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(new StringBuilder().append("tel:").append(Uri.encode(phoneNumber)).toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Memory and disk caching are both off, so every call downloads the image again. The listener
     * returns false, so Glide still delivers the result or the failure to imageView. On success it
     * hides progressBar and shows imageView before notifying. On failure only listener.onError()
     * runs, and progressBar is left as it was.
     */
    public static void loadIntroImage(Context context, String imgUrl, final ProgressBar progressBar,
            final ImageView imageView, final ImageLoadingListener listener) {
        Glide.with(context)
                .load(imgUrl)
                .skipMemoryCache(true)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                            boolean isFirstResource) {
                        listener.onError();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                            Target<GlideDrawable> target,
                            boolean isFromMemoryCache, boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        imageView.setVisibility(View.VISIBLE);
                        listener.onSuccess();
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(imageView);
    }

    public static String serializeToJson(List<HealthNotificationEntity> healthNotificationEntities) {
        Gson gson = new Gson();
        return gson.toJson(healthNotificationEntities);
    }

    /**
     * Makes the same in-place Configuration change as getLangConfig, without returning it.
     */
    public static void setLanguage(Resources resource, String languageCode, String countryCode) {
        Locale locale = new Locale(languageCode, countryCode);
        DisplayMetrics dm = resource.getDisplayMetrics();
        Configuration conf = resource.getConfiguration();
        conf.locale = locale;
        resource.updateConfiguration(conf, dm);
    }

    public static void showSnackMessage(CoordinatorLayout root, String message) {
        Snackbar snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG);
        snackbar.show();
    }

    public static String timeFromLongMilliseconds(long mMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mMillis);
        Date d = calendar.getTime();
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).format(d);
    }

    /**
     * Lower-cases the whole input, then title-cases the first character and each character that
     * follows a space character, keeping the spaces. For example, "hELLO  wORLD" becomes "Hello
     * World", and "" stays "".
     */
    public static String toCamelCase(final String init) {
        final StringBuilder ret = new StringBuilder(init.length());
        boolean capitalize = true;
        char[] lowerCaseString = init.toLowerCase().toCharArray();
        for (final char current : lowerCaseString) {
            if (Character.isSpaceChar(current)) {
                capitalize = true;
            } else if (capitalize) {
                ret.append(Character.toTitleCase(current));
                capitalize = false;
                continue;
            }

            ret.append(current);
        }

        return ret.toString();
    }

    public static void showSnackMessage(CoordinatorLayout root, String message, int margin) {
        Snackbar snackbar = Snackbar.make(root, message, Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        // The cast requires the snackbar's view to sit in a CoordinatorLayout, and it throws
        // ClassCastException otherwise. setMargins also resets the left, top and right margins to
        // 0.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) sbView.getLayoutParams();
        params.setMargins(0, 0, 0, margin);
        sbView.setLayoutParams(params);
        snackbar.show();
    }

    /**
     * Degree and radian conversions used by getdistance.
     */
    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    public static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }

    /**
     * Each constant carries the string code that getRequestDataWrapper sends, unchanged, as the
     * request id.
     */
    public enum REQUEST_ID {
        AUTH_ME("7002"), CUSTOMER_CONSULTATION_HISTORY("3002"), CUSTOMER_ACTIVE_CONSULTATION(
                "3003"), CUSTOMER_POLICY("3004"), HEALTH_QUESTION_TOPIC("4001"), HEALTH_QUESTION_DETAILS(
                "4002"), HEALTH_FACILITY_TOPICS("5001"), HEALTH_FACILITY_TYPE("5002"), HEALTH_FACILITY_ALL(
                "5003"), CHECK_VERSION("6001"), USER_SAVE_DEVICE_TOKEN("1001"), USER_SAVE_CHAT("2001"), CUSTOMER_CREATE_CONSULTATION(
                "3005"), CUSTOMER_DEPENDENT("3006"), USER_ACTIVE_CHAT("2002"), AUDIT_REFERRER(
                "9001"), AUTH_MOBILE_CHECK("7001"), SEND_OTP("7777"), VERIFY_OTP("7778"), DOCTOR_LIST(
                "9002"), SIGN_UP("7779");

        public String id;

        REQUEST_ID(String s) {
            id = s;
        }

        public String getId() {
            return id;
        }
    }
}
