/*
 * Collects the app's shared constants: preference file names and keys, server result codes,
 * country, language and dialling identifiers, intent and bundle keys, notification types and IDs,
 * analytics event names, job IDs and activity request codes. Interface fields are implicitly
 * public static final, so any class reads them as Constants.X, or without the prefix if it
 * implements the interface. The String and primitive values are compile-time constants, so javac
 * copies them into each class that reads them, and changing one means recompiling those readers.
 * Some names share one value, for example CUST_MSISDN and KEY_MSISDN, so they address the same
 * entry wherever that value is used as a key.
 */
package lib.milvik.utils;

/**
 * Keys for saving preferences and web service
 */

public interface Constants {
    /**
     * An 11-character log tag, within the 23-character limit that Log.isLoggable enforced on older
     * Android releases.
     */
    String TAG = "MILVIK_BIMA";
    /**
     * Names of four separate SharedPreferences files. A key written to one file is not visible
     * when reading another, so each key must be read from the file it was written to.
     */
    String MILVIK_BIMA_COMMON_PREF = "milvik_bima_common_pref";
    String MILVIK_BIMA_BANGLA_PREF = "milvik_bima_bangla_pref";
    String MILVIK_BIMA_GHANA_PREF = "milvik_bima_ghana_pref";
    String MILVIK_BIMA_INDONESIA_PREF = "milvik_bima_indonesia_pref";
    /**
     * Has the same value as Context.MODE_PRIVATE (0). It also equals SUCCESS_CODE, but the two are
     * used in unrelated places.
     */
    int PRIVATE_MODE = 0;
    /**
     * Zero marks success. Every error code below is nonzero, so a result can be tested with a
     * single equality check against this value.
     */
    int SUCCESS_CODE = 0;
    /**
     * Result codes are compared as ints, so a code received as text must be parsed before it can
     * match one of these.
     */
    int ERROR_CODE_INVALID_MOBILE_VERSION = 300010;
    int ERROR_CODE_INVALID_API_VERSION = 300011;
    int ERROR_CODE_CUST_NOT_ALLOWED = 300012;
    int ERROR_CODE_INVALID_NUMBER = 300013;
    int ERROR_CODE_DUPLICATE_MSISDN = 300014;
    int ERROR_CODE_INVALID_REQUEST = 300100;
    int ERROR_CODE_NETWORK_PROBLEM = 100000;
    int ERROR_CODE_SERVER_ERROR = 100002;
    int ERROR_INVALID_OTP = 10002;
    /**
     * The country IDs are not consecutive (1, 2, 13, 6), so they cannot be used as array positions
     * or range-checked. Each has to be matched individually, for example in a switch. Pakistan has
     * an ID here but no language, dialling or locale constant in this file.
     */
    int COUNTRY_BANGLADESH = 1;
    int COUNTRY_GHANA = 2;
    int COUNTRY_INDONESIA = 13;
    int COUNTRY_PAKISTAN = 6;
    /**
     * Lowercase language codes that combine with the uppercase region codes below: new
     * Locale(LANG_CODE_BD, LOCALE_BD) gives bn_BD. English has no region partner here, and Ghana
     * has no language constant.
     */
    String LANG_CODE_BD = "bn";
    String LANG_CODE_ID = "id";
    String LANG_CODE_ENGLISH = "en";
    /**
     * Each dialling prefix already includes the '+', so concatenating a national number after it
     * gives international form without adding another '+'.
     */
    String COUNTRY_CODE_BD = "+880";
    String COUNTRY_CODE_GH = "+233";
    String COUNTRY_CODE_ID = "+62";
    String LOCALE_BD = "BD";
    String LOCALE_GH = "GH";
    String LOCALE_ID = "ID";
    /**
     * Coordinate pairs in decimal degrees. A negative longitude lies west of Greenwich, which is
     * why ACCRA_LNG is below zero. There is no Indonesia pair.
     */
    double ACCRA_LAT = 5.556020;
    double ACCRA_LNG = -0.196900;
    double DHAKA_LAT = 23.810300;
    double DHAKA_LNG = 90.412500;
    /**
     * Preference keys, not the stored values. Keep them unique within the file they are written
     * to, or one setting overwrites another.
     */
    String LANGUAGES_PREF = "lang_pref";
    String COUNTRY_ID_PREF = "country_id_pref";
    String CHAT_ALLOWED_FOR_COUNTRY = "chat_allowed_country_pref";
    String VIDEOCALL_ALLOWED_FOR_COUNTRY = "video_allowed_country_pref";
    String CALL_ALLOWED_FOR_COUNTRY = "call_allowed_country_pref";
    /**
     * Short lowercase field keys. CUST_MSISDN has the same value as KEY_MSISDN ("msisdn"), and
     * MOBILE_VERSION has the same value as MOBILE_VERSION_PREF ("mobile_version").
     */
    String CUST_DOB = "dob";
    String CUST_FIRST_NAME = "first_name";
    String CUST_LAST_NAME = "last_name";
    String CUST_GENDER = "gender";
    String CUST_MSISDN = "msisdn";
    String COUNTRY_ID = "country_id";
    String MOBILE_VERSION = "mobile_version";
    String LANGUAGE_ID = "language_id";
    /**
     * Language IDs are Strings, not ints, so they must be compared with equals:
     * LANG_ID_ENGLISH.equals("2") is true, while an int 2 never equals this value.
     */
    String LANG_ID_ENGLISH = "2";
    String LANG_ID_BANGLA = "3";
    /**
     * The trailing space is part of the delimiter. In the text "code is 4821", the part after "is
     * " starts at the first digit and reads "4821" with no space to trim.
     */
    String OTP_DELIMITER = "is ";
    String USER_ID = "user_id";
    String AUTH_TOKEN_PREF = "auth_token_pref";
    String CUSTOMER_ID = "customer_id";
    String CUSTOMER_COVER_POLICY_STATUS = "customer_cover_policy_status";
    String BIMA_DOCTOR_ACTIVE_POLICIES = "bima_doc_active_policies";
    String CUSTOMER_COUNTRY_CODE = "customer_country_code";
    /**
     * LOGIN_COMPLETED and LOGGED_IN are two distinct keys ("login_done" and "logged_in"), so each
     * holds its own stored value and setting one does not set the other.
     */
    String LOGIN_COMPLETED = "login_done";
    String LOGGED_IN = "logged_in";
    /**
     * Fragment tags for lookups by tag. The three values differ, so each login step can be found
     * on its own within the same FragmentManager.
     */
    String TAG_LOGIN_LANG_SELECTION = "login_lang_selection_fragment";
    String TAG_LOGIN_ENTER_NUMBER = "login_enter_number_fragment";
    String TAG_LOGIN_VALIDATE_NUMBER = "login_validate_num_fragment";
    /**
     * Key names for passing a latitude and longitude. The TAG_ and PARAM_FN_ pairs have different
     * values and are not interchangeable.
     */
    String TAG_SOURCE_LAT = "tag_source_lat";
    String TAG_SOURCE_LNG = "tag_source_lng";
    String PARAM_FN_LAT = "param_fn_lat";
    String PARAM_FN_LNG = "param_fn_lng";

    String IN_APP_PURCHASE_POLICY = "in_app_purchase_policy";
    String IN_APP_CANCEL_POLICY = "in_app_cancel_policy";
    String PRIVACY_POLICY = "privacy_policy";
    String TERMS_OF_USE = "terms_conditions";
    /**
     * APP_COUNTRY_CODE and CUSTOMER_COUNTRY_CODE are separate keys, so an app-level value and a
     * customer value are stored apart.
     */
    String APP_COUNTRY_CODE = "app_country_code";
    String CUSTOM_PASSWORD_SET = "password_enabled";
    String RC_HEALTH_PROGRAM_PREF_VALUE = "rc_health_program_value";
    String RC_HEALTH_PROGRAMS_ID = "health_program_id";
    String RC_HEALTH_PROGRAMS_BD = "health_program_bd";
    String RC_HEALTH_PROGRAMS_GH = "health_program_gh";
    /**
     * A preference key for the call-centre number, not the number itself.
     */
    String BIMA_CALL_CENTER_NUMBER = "bima_call_center_no_pref";
    String LOGO_SPLASH_PAGE = "logo_splash";
    String LOGO_LOGIN_PAGE = "logo_login";
    String LOGO_HOME_PAGE = "logo_home";
    /**
     * The call start key's value ends in "time" while the end key's ends in "hour". Lookups must
     * use the constant rather than a retyped string, because the two values follow different
     * patterns.
     */
    String BIMA_DOCTOR_CALL_START_HOUR = "bm_call_start_time";
    String BIMA_DOCTOR_CALL_END_HOUR = "bm_call_end_hour";
    String BIMA_DOCTOR_CALL_WORKING_DAYS = "bm_call_days";
    String BIMA_DOCTOR_CHAT_START_HOUR = "bm_chat_start_time";
    String BIMA_DOCTOR_CHAT_END_HOUR = "bm_chat_end_hour";
    String BIMA_DOCTOR_CHAT_WORKING_DAYS = "bm_chat_days";
    /**
     * Preference keys whose values are addresses, not addresses themselves.
     */
    String BG_HOMEPAGE_URL = "bg_homepage_url";
    String BG_TALKTODOCTOR_URL = "bg_talktodoctor_url";
    String BG_HEALTH_QUESTIONS_URL = "bg_health_question_url";
    String BG_CONSULTATION_HIST_URL = "bg_consultation_hist_url";
    String BG_CHATFORM_URL = "bg_chat_form_url";
    /**
     * Both suffixes include the leading dot, so "about" + HTML_POSTFIX gives "about.html" with no
     * separator to add.
     */
    String HTML_POSTFIX = ".html";
    String PNG_POSTFIX = ".png";
    /**
     * FIREBASE_REG_ID ("firebase_reg_id") and FB_REG_TOKEN ("fb_reg_token_pref") are distinct
     * keys, so a token saved under one is not found under the other.
     */
    String FIREBASE_REG_ID = "firebase_reg_id";
    String SHOULD_FB_REG_TOKEN_BE_UPDATED = "should_fb_reg_token_be_updated_pref";
    String EVENT_CHAT_ID = "event_chat_id";
    String TOPIC_GLOBAL = "global";
    String MOBILE_VERSION_PREF = "mobile_version";
    /**
     * Despite the name, this holds a preference key ("base_url_pref"), not an address. The address
     * is whatever is stored under that key.
     */
    String HOST_BASE_URL = "base_url_pref";
    String MSISDN_PREF = "msisdn_pref";
    String CUSTOMER_ID_PREF = "customer_id_pref";
    /**
     * Two keys, presumably for upper and lower length bounds. MSISDN_LENGTH_MIN extends
     * MSISDN_LENGTH's value with "_min", so the two stay distinct entries.
     */
    String MSISDN_LENGTH = "msisdn_length_pref";
    String MSISDN_LENGTH_MIN = "msisdn_length_pref_min";
    /**
     * Lists punctuation followed by the digits 1 to 9 and 0 in one literal. Characters such as ( [
     * { * + ? ^ $ | are metacharacters under java.util.regex, so the string has a different
     * meaning when compiled as a pattern than when searched character by character.
     */
    String REGEX = "!@#$%^&*()_+={}[];:'<>/?|1234567890";
    String COUNTRY_ID_PARAM = "country_id_param";
    String MOBILE_VERSION_PARAM = "mobile_version_param";
    String CUSTOMER_NAME = "customer_name";
    String CUSTOMER_MSISDN = "customer_msisdn";
    String CUSTOMER_LANG = "customer_language";
    String MOBILE_NO_PREF = "mobile_no_pref";
    String USER_WIPE_DATA = "user_wipe_data";
    /**
     * The field name is used as spelled. Its value is "device_token".
     */
    String FIIREBASE_API_DEVICE_TOKEN = "device_token";
    String FB_REG_TOKEN = "fb_reg_token_pref";
    String IS_CONSECUTIVE_LAUNCH = "is_consecutive_launch_pref";
    String APP_HASH = "app_hash";
    /**
     * Policy filter values. BHEALTH_POLICIES contains a hyphen, so it must be matched exactly and
     * cannot be rebuilt from an underscore form.
     */
    String ALL_POLICIES = "all";
    String BHEALTH_POLICIES = "b-health";
    String SELECTED_POLICY = "selected_policy";
    /**
     * Ends with '/', so a file name can be appended directly, e.g. base + "home" + PNG_POSTFIX
     * gives a path ending in "/home.png".
     */
    String S3_BASE_URL = "https://s3.ap-south-1.amazonaws.com/mobile-assets-img/bg-imgs/";
    String ALL_POLICIES_LINK_AVAILABLE = "all_policies_link_available_pref";
    String INDIVIDUAL_POLICIES_LINK_AVAILABLE = "ind_policies_link_available_pref";
    String CUSTOM_AUTH_PIN = "cust_auth_pin";
    String CUSTOMER_BIMA_ACTIVE_POLICY_ID = "cust_active_chat_policy_id";
    String CUSTOMER_BIMA_HAS_ACTIVE_POLICY = "cust_active_has_active_policy";

    /**
     * The utm_ values match the standard campaign-tracking parameter names, so they can be read
     * straight from a referrer query string.
     */
    String KEY_MSISDN = "msisdn";
    String KEY_UTM_SOURCE = "utm_source";
    String KEY_UTM_MEDIUM = "utm_medium";
    String KEY_UTM_TERM = "utm_term";
    String KEY_UTM_CONTENT = "utm_content";
    String KEY_UTM_CAMPAIGN = "utm_campaign";
    String KEY_REFERRER = "referrer";
    String ACTION_REFERRER = "ACTION_REFERRER";
    /**
     * The install-referrer broadcast action string that the Android Play store sends, as distinct
     * from the app's own ACTION_REFERRER.
     */
    String ACTION_INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";
    String INSTALL_REFERRER = "install_referrer";
    /**
     * Package-qualified action strings, as Android intent actions conventionally are. An intent
     * filter or local receiver must register the exact same string to receive them.
     */
    String REGISTRATION_COMPLETE = "lib.milvik.RegistrationComplete";
    String PUSH_NOTIFICATION = "lib.milvik.pushNotification";
    String RICH_HEALTH_NOTIFICATION = "lib.milvik.richHealthNotification";
    String CONS_COMPLETE = "lib.milvik.consComplete";
    /**
     * Bundle keys in camelCase, unlike most keys in this file, so they must be matched with the
     * exact casing.
     */
    String CONS_EVENT_ID = "consEventId";
    String CONS_REQ_ID = "consReqId";
    String CONS_IS_NEW = "consEventIdNew";
    String CONS_CUSTOMER_NAME = "consCustomerName";
    String CONS_CLOSURE_MESSAGE = "consClosureMessage";
    /**
     * Notification IDs. Posting again with an ID already showing replaces that notification. The
     * five values here (100, 101, 4001, 4002, 4003) are distinct, so each kind replaces only its
     * own kind.
     */
    int NOTIFICATION_ID = 100;
    int NOTIFICATION_ID_BIG_IMAGE = 101;
    int NOTIFICATION_ID_WIPE_DATA = 4001;
    int NOTIFICATION_ID_LOGOUT_USER = 4002;
    int NOTIFICATION_ID_INACTIVE_USER = 4003;
    /**
     * Notification type values are uppercase and compared exactly. NOTIFICATION_HEALTH
     * ("RICH_HEALTH") is a prefix of NOTIFICATION_RICH_HEALTH, so a startsWith test on the first
     * would also match the second.
     */
    String NOTIFICATION_TYPE = "notification_type";
    String NOTIFICATION_CONS_COMPLETE = "CONSULTATION_COMPLETE";
    String NOTIFICATION_CHAT = "CHAT";
    String NOTIFICATION_HEALTH = "RICH_HEALTH";
    String NOTIFICATION_RICH_HEALTH = "RICH_HEALTH_NOTIFICATION";
    String NOTIFICATION_LOGOUT_USER = "LOGOUT";
    String NOTIFICATION_WIPE_DATA = "FLUSH_DATA";
    String NOTIFICATION_GENERAL = "GENERAL";
    String NOTIFICATION_RESET_PIN = "RESET_PIN";
    /**
     * Extra keys for the fields of a health message.
     */
    String HEALTH_TIME_STAMP = "health_time_stamp";
    String HEALTH_IS_ENGLISH = "health_is_english";
    String HEALTH_TITLE = "health_title";
    String HEALTH_DESC = "health_desc";
    String HEALTH_IMAGE = "health_image";
    String HEALTH_LANG = "health_lang";
    String TOPIC_ID = "topic_id";
    String HEALTH_ACTION_DESC = "health_action_desc";
    String HEALTH_LANDING_URL = "health_landing_url";
    String HEALTH_PAGE_TITLE = "health_page_title";
    String HEALTH_PAGE_MESSAGE = "health_page_message";
    String IMAGE_PATH = "image_path";
    /**
     * Extra keys that all begin with "not_", which keeps them apart from the similar HEALTH_ and
     * CONS_ keys.
     */
    String NOTIFICATION_RECD_HEALTH_PROGRAM = "not_recd_health_program";
    String NOTIFICATION_OPEN_HEALTH_PROGRAM = "not_open_health_program";
    String NOTIFICATION_LANDING_URL = "not_landing_url";
    String NOTIFICATION_TITLE = "not_title";
    String NOTIFICATION_MESSAGE = "not_message";
    String NOTIFICATION_CONS_REQ_ID = "not_cons_req_id";
    String NOTIFICATION_EVENT_ID = "not_event_id";
    String NOTIFICATION_CUSTOMER_NAME = "not_customer_name";
    String NOTIFICATION_SENDER_NAME = "not_sender_name";
    /**
     * Chat record field names. CHAT_CUS_ID is camelCase ("customerId") while the others are
     * lowercase or snake_case, so each must match its source exactly.
     */
    String CHAT_CREATED_AT = "created_at_millis";
    String CHAT_REQ_ID = "consultation_request_id";
    String CHAT_URL = "url";
    String CHAT_NAME = "name";
    String CHAT_SENDER = "sender";
    String CHAT_TEXT = "text";
    String CHAT_CUS_ID = "customerId";
    String ABOUT_BIMA = "about";
    String LANG_SELECTED = "lang_selected";
    String NOTIFICATION_HEALTH_ENABLED = "notiffication_health_enabled";
    //ANALYTICS
    String ACTION_CWD_REQUEST_NEW_CHAT = "action_cwd_request_new_chat";
    String ACTION_CWD_ACCESS_ACTIVE_CHATS = "action_cwd_access_active_chats";
    String ACTION_CFS_IS_INFANT = "action_cfs_is_infant_clicked";
    String ACTION_CFS_EMERGENCY_CHATFORM_SUBMITTED = "action_cfs_emerg_cf_submitted";
    String ACTION_CFS_NORMAL_CHATFORM_SUBMITTED = "action_cfs_normal_cf_submitted";
    String ACTION_AC_ERROR_FETCHING_ACTIVE_CHATS = "action_ac_error_fetching_list";
    String ACTION_AC_SUCCESS_FETCHING_ACTIVE_CHATS = "action_ac_success_fetching_list";
    String ACTION_CW_TEXT_MESSAGE = "action_cw_text_message";
    String ACTION_CW_IMAGE_MESSAGE = "action_cw_image_message";
    String ACTION_CW_STORAGE_PERMISSION_GRANTED = "action_cw_storage_perm_granted";
    String ACTION_CW_ERROR_FETCHING_IMAGE = "action_cw_error_fetching_image";
    String ACTION_OTP_VERIFIED_SUCCESFULLY = "action_otp_verified_successful";
    String ACTION_LOGIN_TERMSOFUSE_CLICKED = "action_login_termsofuse_clicked";
    String ACTION_LOGIN_PRIV_POLICY_CLICKED = "action_login_priv_policy_clicked";
    String ACTION_LOGIN_CALLAGENT_PROBLEM = "action_login_callagent_problem";
    String ACTION_LOGIN_SUCCESSFUL = "action_login_successful";
    String ACTION_LOGIN_LANGUAGE_SELECTED = "action_login_language_selected";
    String ACTION_LOGIN_ERROR_IN_LOGGING = "action_login_error_in_logging";
    String ACTION_LOGIN_SMS_TIMEOUT = "action_login_sms_timeout";
    String ACTION_LOGIN_MOBILE_NO_ENTERED = "action_login_mobile_no_entered";
    String ACTION_LOGIN_RESEND_CODE = "action_login_resend_code";
    String ACTION_LOGIN_EDIT_MOBILE_NO = "action_login_edit_mobile_no";
    String ACTION_LOGIN_USER_NOT_REGISTERED = "action_login_user_not_registered";
    String ACTION_LOGIN_USER_NOT_ALLOWED = "action_login_user_not_allowed";
    String ACTION_LOGIN_USER_MULTIPLE_MSISDN = "action_login_user_mult_msisdn";
    String ACTION_CUSTOMLOCK_FORGOT_PIN = "action_customlock_forgot_pin";
    String ACTION_CUSTOMLOCK_AUTH_SUCCESS = "action_customlock_auth_success";
    String ACTION_CUSTOMLOCK_PINSET = "action_customlock_pinset";
    String ACTION_CUSTOMLOCK_SKIP_PIN = "action_customlock_skip_pin";
    String ACTION_DEFAULT_LOCK_AUTH_SUCCESS = "action_default_lock_auth_success";
    String ACTION_FN_CORRECT_LOCATION_USED = "action_fn_correct_loc_used";
    String ACTION_FN_DEFAULT_LOCATION_USED = "action_fn_default_loc_used";
    String ACTION_FN_FACILITIES_FETCHED_SUCCESSFULLY = "action_fn_fac_details_fetched";
    String ACTION_FN_LOCATION_RECIEVED_SUCCESSFULLY = "action_fn_loc_fetched";
    String ACTION_FN_LOCATION_PERMISSION_AVAILABLE = "action_fn_loc_perm_available";
    String ACTION_FN_LOCATION_PERMISSION_GRANTED = "action_fn_location_perm_granted";
    String ACTION_FN_LOCATION_PERMISSION_DENIED = "action_fn_location_perm_denied";
    String ACTION_FINDNEAREST_CALL_FACILITY_CLICKED = "action_fn_call_fac_clicked";
    String ACTION_FINDNEAREST_GET_DIRECTIONS_CLICKED = "action_fn_get_dir_clicked";
    String ACTION_FINDNEAREST_ERROR_OPENING_MAPS = "action_fn_error_maps";
    String ACTION_FINDNEAREST_FAVORITE_SET = "action_fn_favorite_set";
    String ACTION_FINDNEAREST_FAVORITE_REMOVED = "action_fn_favorite_removed";
    String ACTION_HEALTHQUESTIONS_TOPIC_CLICKED = "action_hq_topic_clicked";
    String ACTION_HOME_BOOKAPPOINTMENT_CLICKED = "action_home_book_appt_clicked";
    String ACTION_HOME_TALKTODOCTOR_CLICKED = "action_home_talktodoctor_clicked";
    String ACTION_HOME_FINDNEAREST_CLICKED = "action_home_findnearest_clicked";
    String ACTION_HOME_CONSULTATION_HIST_CLICKED = "action_home_cons_hist_clicked";
    String ACTION_HOME_HEALTHQUESTIONS_CLICKED = "action_home_hq_clicked";
    String ACTION_HOME_ACTIONBAR_CLICKED = "action_home_actionbar_clicked";
    String ACTION_MYPOLICY_PURCHASEPOLICY_CLICKED = "action_mp_purchasepolicy_clicked";
    String ACTION_MYPOLICY_ABOUTPLAN_CLICKED = "action_mp_aboutplan_clicked";
    String ACTION_ND_OPENED = "action_nd_opened";
    String ACTION_ND_HEADER_CLICKED = "action_nd_header_clicked";
    String ACTION_ND_HOME_CLICKED = "action_nd_home_clicked";
    /**
     * This value, and several ACTION_ND values after it, spell "actIon" with a capital I. Since
     * equals is case-sensitive, these do not match an "action_" spelling of the same text.
     */
    String ACTION_ND_TALKTODOCTOR_CLICKED = "actIon_nd_talktodoctor_clicked";
    String ACTION_ND_MYPOLICY_CLICKED = "actIon_nd_mypolicy_clicked";
    String ACTION_ND_MY_HEALTH_PROG_CLICKED = "actIon_nd_my_health_prog_clicked";
    String ACTION_ND_HEALTHQUESTIONS_CLICKED = "actIon_nd_hqs_clicked";
    String ACTION_ND_FINDNEAREST_CLICKED = "action_nd_findnearest_clicked";
    String ACTION_ND_CONS_HIST_CLICKED = "action_nd_cons_hist_clicked";
    String ACTION_ND_SETTINGS_CLICKED = "actIon_nd_settings_clicked";
    String ACTION_ND_ABOUTBIMA_CLICKED = "actIon_nd_aboutbima_clicked";
    String ACTION_SETTINGS_LANGUAGE_CHANGE_CLICKED = "action_settings_language_change_clicked";
    String ACTION_SETTINGS_LANGUAGE_SELECTED = "action_settings_language_selected";
    String ACTION_SETTINGS_NOTIFICATIONS_ENABLED = "action_settings_noti_enabled";
    String ACTION_SETTINGS_NOTIFICATIONS_DISABLED = "action_settings_noti_disabled";
    String ACTION_SETTINGS_SECURE_CH_ENABLED = "action_settings_sec_ch_enabled";
    String ACTION_SETTINGS_SECURE_CH_DISABLED = "action_settings_sec_ch_disabled";

    /**
     * Has the same value as PARAM_MOBILE_NO_ENTERED ("mobile_no_entered"), so the two name the
     * same bundle entry.
     */
    String PARAM_NUMBER_ENTERED = "mobile_no_entered";
    String PARAM_OTP_TO_VERIFY = "otp_to_verify";
    String PARAM_UUID = "uuid";
    /**
     * The dialog codes 301 and 302 lie outside the 101–117 and 201–205 request ranges, so a shared
     * result handler can tell them apart.
     */
    int SKIP_DIALOG_CODE = 301;
    int FORGOT_PASSWORD_DIALOG_CODE = 302;

    /**
     * Argument keys for a general dialog, all prefixed "gen_" except DIALOG_DATE_PICKER_VALUE.
     */
    String DIALOG_TITLE_KEY = "gen_dialog_title";
    String DIALOG_DESC_KEY = "gen_dialog_desc";
    String DIALOG_OK_KEY = "gen_dialog_oktext";
    String DIALOG_CANCEL_KEY = "gen_dialog_canceltext";
    String DIALOG_REQUEST_CODE = "gen_request_code";
    String DIALOG_CUSTOMER_CARE_NUMBER = "gen_customer_care_number";
    String DIALOG_DATE_PICKER_VALUE = "date_picker_value";
    /**
     * 401, 402 and 501 do not overlap the other request codes in this file, so each routes to its
     * own branch.
     */
    int SETTINGS_PURCHASE_POLICY_CODE = 401;
    int SETTINGS_PURCHASE_POLICY_CODE_GH = 402;
    int DIALOG_SETTINGS_PERMISSION_CODE = 501;
    String TAG_FACILITY_SELECTED = "tag_facility_selected";
    String TAG_SELECTED_TOPIC_NAME = "hq_topic_name";
    String TAG_SELECTED_TOPIC_ID = "hq_topic_id";
    String WEBVIEW_URL = "webview_url";
    String WEBVIEW_TITLE = "webview_title";
    String SMS_KEY_HASH = "sms_key_hash";
    /**
     * Keys under which facility type IDs are passed, not the IDs themselves.
     */
    String AMBULANCE_TYPE_ID = "ambulance_type_id";
    String PHARMACY_TYPE_ID = "pharmacy_type_id";
    String HOSPITAL_TYPE_ID = "hospital_type_id";
    String LABORATORY_TYPE_ID = "laboratory_type_id";

    // Screen Names for webview placement
    String SCREEN_VIEW_WEBVIEW = "screen_view_webview";
    /**
     * Screen names follow a "screen_view_" prefix, except SCREEN_SPLASH_PAGE and the two uppercase
     * CC_FORM values.
     */
    String SCREEN_VIEW_HOME = "screen_view_home";
    String SCREEN_VIEW_MY_PLAN = "screen_view_my_plan";
    String SCREEN_VIEW_TALKTODOCTOR = "screen_view_talktodoctor";
    String SCREEN_VIEW_HEALTH_QUESTIONS_TOPICS = "screen_view_hq_topics";
    String SCREEN_VIEW_HEALTH_QUESTIONS_DETAILS = "screen_view_hq_details";
    String SCREEN_VIEW_SETTINGS = "screen_view_settings";
    String SCREEN_VIEW_PROFILE = "screen_view_profile";
    String SCREEN_VIEW_CONSULTATION_HIST = "screen_view_consultation_hist";
    String SCREEN_VIEW_FIND_NEAREST = "screen_view_find_nearest";
    String SCREEN_VIEW_FIND_NEAREST_DETAIL = "screen_view_find_nearest_detail";
    String SCREEN_VIEW_CHAT_FORM = "screen_view_chat_form";
    String SCREEN_VIEW_CHAT_WINDOW = "screen_view_chat_window";
    String SCREEN_VIEW_CHAT_WITH_DOCTOR = "screen_view_chat_with_doctor";
    String SCREEN_VIEW_ACTIVE_CHATS = "screen_view_active_chats";
    String SCREEN_VIEW_DEFAULTLOCK = "screen_view_defaultlock";
    String SCREEN_VIEW_CUSTOMLOCK = "screen_view_customlock";
    String SCREEN_VIEW_SEL_LANG = "screen_view_sel_lang";
    String SCREEN_VIEW_ENTER_MOB_NUM = "screen_view_enter_mob_num";
    String SCREEN_VIEW_VERIFY_OTP = "screen_view_verify_otp";
    String SCREEN_SPLASH_PAGE = "screen_splash_page";
    String CC_FORM_PAGE_TYPE = "CONSULTATION_FORM";
    String CC_FORM_PAGE_TYPE_DIALOG = "CONSULTATION_FORM_DIALOG";

    String CUSTOMER_ID_FOR = "for_customer_id";

    // Server Api Fail Cases
    String API_SPLASH_PAGE_NETWORK_ERROR = "api_splash_page_network_error";
    /**
     * API outcome event names come in sets: network error, failure and success.
     * API_WEB_VIEW_SUCCESS uses camelCase "webView" inside its value.
     */
    String API_SPLASH_PAGE_FAILURE = "api_splash_page_failure";
    String API_SPLASH_PAGE_SUCCESS = "api_splash_page_success";

    String API_HOME_PAGE_NETWORK_ERROR = "api_home_page_network_error";
    String API_HOME_PAGE_FAILURE = "api_home_page_failure";
    String API_HOME_PAGE_SUCCESS = "api_home_page_success";

    String API_FN_TOPIC_NETWORK_ERROR = "api_fn_topic_network_error";
    String API_FN_TOPIC_FAILURE = "api_fn_topic_failure";
    String API_FN_TOPIC_SUCCESS = "api_fn_topic_success";

    String API_FN_LIST_NETWORK_ERROR = "api_fn_list_network_error";
    String API_FN_LIST_FAILURE = "api_fn_list_failure";
    String API_FN_LIST_SUCCESS = "api_fn_list_success";

    String API_WEB_VIEW_SUCCESS = "api_webView_success";
    String API_WEB_VIEW_ERROR = "api_webView_error";

    String API_REGISTER_NW_ERROR = "api_register_network_error";
    String API_REGISTER_FAILURE = "api_register_failure";
    String API_REGISTER_SUCCESS = "api_register_success";

    String API_RESEND_OTP_NETWORK_ERROR = "api_resend_otp_network_error";
    /**
     * The names contain VERIFIED, but the values do not ("api_resend_otp_failure" and
     * "api_resend_otp_success").
     */
    String API_RESEND_OTP_VERIFIED_FAILURE = "api_resend_otp_failure";
    String API_RESEND_OTP_VERIFIED_SUCCESS = "api_resend_otp_success";

    String API_HQ_TOPIC_NETWORK_ERROR = "api_hq_topic_network_error";
    String API_HQ_TOPIC_FAILURE = "api_hq_topic_failure";
    String API_HQ_TOPIC_SUCCESS = "api_hq_topic_success";

    String API_HQ_DETAIL_NETWORK_ERROR = "api_hq_detail_network_error";
    String API_HQ_DETAIL_FAILURE = "api_hq_detail_failure";
    String API_HQ_DETAIL_SUCCESS = "api_hq_detail_success";

    String API_CONSULTATION_HIST_NETWORK_ERROR = "api_ch_network_error";
    String API_CONSULTATION_HIST_FAILURE = "api_ch_failure";
    String API_CONSULTATION_HIST_SUCCESS = "api_ch_success";

    String API_CW_IMAGE_FAILURE = "api_cw_image_failure";
    String API_CW_IMAGE_SUCCESS = "api_cw_image_success";

    String API_CW_TEXT_FAILURE = "api_cw_text_failure";
    String API_CW_TEXT_SUCCESS = "api_cw_text_success";

    String API_AC_NETWORK_ERROR = "api_ac_network_error";
    String API_AC_FAILURE = "api_ac_failure";
    String API_AC_SUCCESS = "api_ac_success";

    String API_CF_SUBMIT_NETWORK_ERROR = "api_cf_submit_network_error";
    String API_CF_SUBMIT_FAILURE = "api_cf_submit_failure";
    String API_CF_SUBMIT_SUCCESS = "api_cf_submit_success";

    String API_CF_INIT_NETWORK_ERROR = "api_cf_init_network_error";
    String API_CF_INIT_FAILURE = "api_cf_init_failure";
    String API_CF_INIT_SUCCESS = "api_cf_init_success";

    /**
     * Two network-error event names outside the api_ prefix pattern.
     */
    String CHAT_WITH_DOCTOR_NETWORK_ERROR = "chat_with_doctor_network_error";
    String ACTIVE_CHATS_NETWORK_ERROR = "active_chats_network_error";

    //FIREBASE INIT RESULTS
    String FB_INIT_SUCCESS = "fb_init_success";
    /**
     * Firebase initialisation and query outcome event names.
     */
    String FB_INIT_FAILURE = "fb_init_failure";

    //FIREBASE QUERY RESULTS
    String FB_QUERY_SUCCESS = "fb_query_success";
    String FB_QUERY_FAILURE = "fb_query_failure";

    /**
     * These values differ from the ACTION_TTD_ values below, e.g. "action_talk_to_doctor" versus
     * "action_ttd_cd_active_cust", so the two groups log as separate events.
     */
    String FB_ACTION_TTD_CHAT_DOCTOR = "action_chat_with_doctor";
    String FB_ACTION_TTD_CALL_DOCTOR = "action_talk_to_doctor";

    // Actions on talk to doctor screen
    String ACTION_TTD_CHAT_DOCTOR = "action_ttd_chat_active_cust";
    String ACTION_TTD_CHAT_NEW_UX = "chat_new_ux";
    String ACTION_TTD_CHAT_OLD_UX = "chat_old_ux";
    String ACTION_TTD_CALL_DOCTOR = "action_ttd_cd_active_cust";
    String ACTION_TTD_CHAT_DOCTOR_INVALID_WH = "action_ttd_chat_invalid_wh";
    String ACTION_TTD_CHAT_DOCTOR_INACTIVE = "action_ttd_chat_inactive_cust";
    String ACTION_TTD_CALL_DOCTOR_INVALID_WH = "action_ttd_cd_invalid_wh";
    String ACTION_TTD_CALL_DOCTOR_INACTIVE = "action_ttd_cd_inactive_cust";
    String ACTION_TTD_CALL_DOCTOR_DIALOG_OK_CLICKED = "action_ttd_cd_dialog_ok";
    String ACTION_TTD_CALL_DOCTOR_DIALOG_CANCEL_CLICKED = "action_ttd_cd_dialog_cancel";
    String ACTION_HP_ITEM_CLICKED = "inbox_msg_open_health_program";

    // API JobSchedulers

    int FIREBASE_JOBSCEHDULER_JOBID = 101000;
    int BIMA_API_JOBSCEHDULER_JOBID = 102000;
    int FIREBASE_SAVE_TOKEN_JOBID = 103000;

    /**
     * Event parameter key under which the size of a sent image is recorded.
     */
    String PARAM_CW_IMAGE_SUCCESS_SIZE = "image_size";

    String POLICY_ID = "policy_id";

    String ACTION_SPLASH_PAGE_APPUPDATE = "action_splash_page_appupdate";

    // request codes:  To be used while calling activity result
    int CALL_BOOK_AN_APPOINTMENT = 101;
    int CALL_BIMA_DOCTOR = 102;
    int CLOSE_APPLICATION = 103;
    int INVALID_EVENT_TALKTODOCTOR = 104;
    int DUPLICATE_CUST_DIALOG = 105;
    int INVALID_CUST_DIALOG = 106;
    int INVALID_CALL_REQUEST_DIALOG = 107;
    int INVALID_CHAT_REQUEST_DIALOG = 108;
    int ENABLE_EXTERNAL_STORAGE_PERMISSION_DIALOG = 109;
    int ENABLE_EXTERNAL_STORAGE_PERMISSION_FROM_SETTINGS = 110;
    int INVALID_FORM_SUBMISION_REQUEST = 111;
    int CUST_NOT_ALLOWED_DIALOG = 112;
    int CUST_ERROR_LOGIN_DIALOG = 113;
    int DISMISS_DIALOG = 114;
    int CHAT_INVALID_SCENARIO_WARNING_DIALOG = 115;
    int MYPOLICY_CANCEL_WARNING_DIALOG = 116;
    int CALL_BIMA_DOCTOR_HOME = 117;
    /**
     * Codes 201–205 form a separate band from 101–117, keeping permission and settings results
     * apart from dialog results.
     */
    int ALL_PERMISSIONS_RESULT = 201;
    int GRANT_DEFAULT_PERMISSION_DIALOG = 202;
    int GRANT_PERMISSION_FROM_SETTINGS = 203;
    int ENABLE_LOCATION_FROM_SETTINGS = 204;
    int GRANT_READ_EXTERNAL_STORAGE_PERMISSION = 205;
    int DIALOG_TARGET = 22222;

    //Chat Types
    String CHAT_TYPE = "chat_type";

    //Sender Types
    String SENDER_TYPE = "sender_type";
    /**
     * Keys identifying a message's sender.
     */
    String SENDER_ID = "sender_id";
    String SENDER_NAME = "sender_name";

    //Message Types
    String MESSAGE_TYPE = "message_type";
    /**
     * Keys for a message's text or URL body, chosen by MESSAGE_TYPE.
     */
    String MESSAGE_TEXT = "message_text";
    String MESSAGE_URL = "message_url";

    /**
     * Consultation form field keys. IS_EMERGENCY and IS_INFANT name flags.
     */
    String NOTE_CONSULTATION = "note_consultation";
    String IS_EMERGENCY = "is_emergency";
    String IS_INFANT = "is_infant";

    /**
     * Outcome events for the device token API call, in the same three-way pattern as the other API
     * events.
     */
    String API_DEV_TOK_NETWORK_ERROR = "api_dev_token_network_error";
    String API_DEV_TOK_FAILURE = "api_dev_token_failure";
    String API_DEV_TOK_SUCCESS = "api_dev_token_success";

    String PARAM_MOBILE_NO_ENTERED = "mobile_no_entered";
    String PARAM_MOBILE_NO_VERIFIED = "mobile_no_verified";
    String PARAM_OTP = "otp";
    /**
     * A capitalised value, so equals against "unknown" fails while equalsIgnoreCase matches both
     * spellings.
     */
    String UNKNOWN = "Unknown";

    /**
     * Outcome events for the mobile-number entry API call.
     */
    String API_ENTER_MOB_NUM_NETWORK_ERROR = "api_enter_mob_num_network_error";
    String API_ENTER_MOB_NUM_FAILURE = "api_enter_mob_num_failure";
    String API_ENTER_MOB_NUM_SUCCESS = "api_enter_mob_num_success";

    /**
     * Job-based send outcomes. API_CW_NETWORK_ERROR below has a different value
     * ("api_cw_send_data_nw_err"), so job and direct sends log separately.
     */
    String API_CW_JOB_SUCCESS = "api_cw_job_send_data_success";
    String API_CW_JOB_FAILURE = "api_cw_job_send_data_failure";
    String API_CW_JOB_NETWORK_ERROR = "api_cw_job_send_data_nw_err";

    String API_CW_NETWORK_ERROR = "api_cw_send_data_nw_err";

    String ACTION_MAKE_CLAIM = "action_make_claim";

    String BACK_CLICKABLE = "back_clickable";

    // Doctors details
    String DOCTOR_GENDER = "doctor_gender_preferences";
    String DOCTOR_PHONE_NO = "doctor_phone_no";

    /**
     * Separate keys for two next-fetch times, so each schedule is stored and compared on its own.
     */
    String NEXT_FNDETAILS_DETAILS_FETCH_TIME = "next_fndetails_details_fetch_time";
    String NEXT_PROFILE_DETAILS_FETCH_TIME = "next_profile_details_fetch_time";

    /**
     * Two distinct keys. Each holds its own stored value, and reading one tells nothing about what
     * is stored under the other.
     */
    String CUSTOMER_HAS_ACTIVE_BD_POLICY = "customer_has_active_bd_policy";
    String CUSTOMER_HAS_NO_ACTIVE_BD_POLICY = "customer_has_no_active_bd_policy";
}
