/*
 * Holds a set of per-country settings parsed from JSON, with @SerializedName mapping each
 * snake_case key to a camelCase field. Every field is a String, even ones whose names suggest
 * flags, numbers, times or day lists. Each caller therefore does its own parsing and must expect
 * null when a key is absent. Getters and setters only read and replace fields, without trimming,
 * validating or converting. Unlike the notification classes, no field carries @Expose, so a Gson
 * built with excludeFieldsWithoutExposeAnnotation would fill none of them.
 */
package lib.milvik.retrofit.splashscreen;

import com.google.gson.annotations.SerializedName;

public class CountryMeta {
    /**
     * Held as text. A caller that compiles it with java.util.regex.Pattern gets
     * PatternSyntaxException on malformed text and NullPointerException on null.
     */
    @SerializedName("regex")
    public String regex;
    @SerializedName("dialer")
    public String dialer;
    /**
     * The key doctor_number maps to doctorNumber. The annotation, not the field name, decides the
     * key, so renaming the field is harmless but editing the annotation breaks the mapping.
     */
    @SerializedName("doctor_number")
    public String doctorNumber;
    @SerializedName("call_centre")
    public String callCentre;
    @SerializedName("sms_format")
    public String smsFormat;
    /**
     * Policy lists arrive as single strings (policy_ids, policy_all, policy_individual), and
     * splitting them into items is left to callers.
     */
    @SerializedName("policy_ids")
    public String policyIds;
    /**
     * A String even though its name reads like a flag. Gson's String adapter accepts a JSON
     * boolean or number here and stores its text, so true becomes "true"; compare text rather than
     * expecting a boolean.
     */
    @SerializedName("msisdn_required")
    public String msisdnRequired;
    @SerializedName("policy_individual")
    public String policyIndividual;
    /**
     * Field names for the bg_image_ keys are shortened (bgTalkToDoctor, bgHealthQuestion,
     * bgConsHistory, bgHomepage), so search by the JSON key when tracing where a value comes from.
     */
    @SerializedName("bg_image_talk_to_doctor")
    public String bgTalkToDoctor;
    @SerializedName("tele_allowed")
    public String teleAllowed;
    @SerializedName("policy_all")
    public String policyAll;
    @SerializedName("video_allowed")
    public String videoAllowed;
    @SerializedName("bg_chat_form")
    public String bgChatForm;
    @SerializedName("bg_image_health_questions")
    public String bgHealthQuestion;
    @SerializedName("language")
    public String language;
    /**
     * Plain text; nothing here checks that it names a known zone.
     */
    @SerializedName("timezone")
    public String timezone;
    /**
     * Working days and start and end times, for chat and for calls, stay unparsed strings. Any
     * format rule lives with the code that reads them.
     */
    @SerializedName("chat_working_days")
    public String chatWorkingDays;
    @SerializedName("chat_end_time")
    public String chatEndTime;
    /**
     * Stored as sent, with no check for a scheme or trailing slash.
     */
    @SerializedName("base_url")
    public String baseUrl;
    @SerializedName("chat_allowed")
    public String chatAllowed;
    @SerializedName("chat_start_time")
    public String chatStartTime;
    @SerializedName("units")
    public String units;
    @SerializedName("call_working_days")
    public String callWorkingDays;
    @SerializedName("inperson")
    public String inperson;
    /**
     * A length carried as text, so a JSON number 10 arrives as "10". A caller needs
     * Integer.parseInt, which throws NumberFormatException on null or non-digit text.
     */
    @SerializedName("msisdn_length")
    public String msisdnLength;
    /**
     * Country code and dialer are separate keys, each stored as sent with no normalising of
     * prefixes or spaces.
     */
    @SerializedName("country_code")
    public String countryCode;
    @SerializedName("call_start_time")
    public String callStartTime;
    @SerializedName("bg_image_consultation_history")
    public String bgConsHistory;
    @SerializedName("bg_image_home_page")
    public String bgHomepage;
    @SerializedName("call_end_time")
    public String callEndTime;

    /**
     * Getters return the stored reference and setters replace it; none trims, converts or rejects
     * null.
     */
    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getDialer() {
        return dialer;
    }

    public void setDialer(String dialer) {
        this.dialer = dialer;
    }

    public String getDoctorNumber() {
        return doctorNumber;
    }

    public void setDoctorNumber(String doctorNumber) {
        this.doctorNumber = doctorNumber;
    }

    public String getCallCentre() {
        return callCentre;
    }

    public void setCallCentre(String callCentre) {
        this.callCentre = callCentre;
    }

    public String getSmsFormat() {
        return smsFormat;
    }

    public void setSmsFormat(String smsFormat) {
        this.smsFormat = smsFormat;
    }

    public String getPolicyIds() {
        return policyIds;
    }

    public void setPolicyIds(String policyIds) {
        this.policyIds = policyIds;
    }

    public String getMsisdnRequired() {
        return msisdnRequired;
    }

    public void setMsisdnRequired(String msisdnRequired) {
        this.msisdnRequired = msisdnRequired;
    }

    public String getPolicyIndividual() {
        return policyIndividual;
    }

    public void setPolicyIndividual(String policyIndividual) {
        this.policyIndividual = policyIndividual;
    }

    public String getBgTalkToDoctor() {
        return bgTalkToDoctor;
    }

    public void setBgTalkToDoctor(String bgTalkToDoctor) {
        this.bgTalkToDoctor = bgTalkToDoctor;
    }

    public String getTeleAllowed() {
        return teleAllowed;
    }

    public void setTeleAllowed(String teleAllowed) {
        this.teleAllowed = teleAllowed;
    }

    public String getPolicyAll() {
        return policyAll;
    }

    public void setPolicyAll(String policyAll) {
        this.policyAll = policyAll;
    }

    public String getVideoAllowed() {
        return videoAllowed;
    }

    public void setVideoAllowed(String videoAllowed) {
        this.videoAllowed = videoAllowed;
    }

    public String getBgChatForm() {
        return bgChatForm;
    }

    public void setBgChatForm(String bgChatForm) {
        this.bgChatForm = bgChatForm;
    }

    public String getBgHealthQuestion() {
        return bgHealthQuestion;
    }

    public void setBgHealthQuestion(String bgHealthQuestion) {
        this.bgHealthQuestion = bgHealthQuestion;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getChatWorkingDays() {
        return chatWorkingDays;
    }

    public void setChatWorkingDays(String chatWorkingDays) {
        this.chatWorkingDays = chatWorkingDays;
    }

    public String getChatEndTime() {
        return chatEndTime;
    }

    public void setChatEndTime(String chatEndTime) {
        this.chatEndTime = chatEndTime;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getChatAllowed() {
        return chatAllowed;
    }

    public void setChatAllowed(String chatAllowed) {
        this.chatAllowed = chatAllowed;
    }

    public String getChatStartTime() {
        return chatStartTime;
    }

    public void setChatStartTime(String chatStartTime) {
        this.chatStartTime = chatStartTime;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getCallWorkingDays() {
        return callWorkingDays;
    }

    public void setCallWorkingDays(String callWorkingDays) {
        this.callWorkingDays = callWorkingDays;
    }

    public String getInperson() {
        return inperson;
    }

    public void setInperson(String inperson) {
        this.inperson = inperson;
    }

    public String getMsisdnLength() {
        return msisdnLength;
    }

    public void setMsisdnLength(String msisdnLength) {
        this.msisdnLength = msisdnLength;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCallStartTime() {
        return callStartTime;
    }

    public void setCallStartTime(String callStartTime) {
        this.callStartTime = callStartTime;
    }

    public String getBgConsHistory() {
        return bgConsHistory;
    }

    public void setBgConsHistory(String bgConsHistory) {
        this.bgConsHistory = bgConsHistory;
    }

    public String getBgHomepage() {
        return bgHomepage;
    }

    public void setBgHomepage(String bgHomepage) {
        this.bgHomepage = bgHomepage;
    }

    public String getCallEndTime() {
        return callEndTime;
    }

    public void setCallEndTime(String callEndTime) {
        this.callEndTime = callEndTime;
    }
}
