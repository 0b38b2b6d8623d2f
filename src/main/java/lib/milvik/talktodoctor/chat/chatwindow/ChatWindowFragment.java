/*
 * Runs the customer's side of one consultation chat. It signs in to Firebase anonymously when no
 * user exists, listens on the consultation's chat node and appends each new message to the list
 * adapter. It pushes the customer's text messages, plus a one-time welcome message for new chats,
 * to that same node. Images follow their own path: permission check, system picker, WEBP
 * compression, upload to S3 through the transfer utility, then ChatWindowDataAuditService, whose
 * result reaches ImageResultReceiver, which pushes the image message. Every text and image message
 * is also passed to that service as intent extras. Sending needs initFirebase to have set the
 * shared database reference first.
 */
package lib.milvik.talktodoctor.chat.chatwindow;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import lib.milvik.R;
import lib.milvik.base.BaseFragment;
import lib.milvik.dagger.BaseApplication;
import lib.milvik.utils.FBInstanceProvider;
import lib.milvik.utils.FileUtil;
import lib.milvik.utils.GeneralDialogFragment;
import lib.milvik.utils.PrefManager;
import lib.milvik.utils.Utils;

/*
Fragment to handle messaging and updating flow between customer and doctor
 */
public class ChatWindowFragment extends BaseFragment implements View.OnClickListener,
        GeneralDialogFragment.GeneralDialogFragmentListener {

    public static final String TAG = "ChatWindowFragment";

    //AWS
    // The bucket's web address is a setting (config.xml), so that it can point at this machine.
    public static final int AWS_BUCKET_URL = R.string.aws_bucket_url;
    /**
     * Key prefix for S3 objects; setUPAmazon appends the current time in milliseconds to it,
     * giving keys such as "upload-imgs/<millis>".
     */
    public static final String AWS_BUCKET_PREFIX = "upload-imgs/";
    /**
     * Built lazily by getTransferUtility on the first upload and reused by later uploads from this
     * fragment instance.
     */
    public TransferUtility sTransferUtility;

    // Firebase instance variables
    public DatabaseReference mMessageDatabaseReference;
    /**
     * Points at "chat_photos" in Firebase Storage; compressImage stores each picked image there
     * under its URI's last path segment.
     */
    public StorageReference mChatPhotoStorageReference;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Holds the displayed messages; the chat listener appends to it and the layout manager scrolls
     * to its last item.
     */
    public ChatWindowAdapter chatMessageAdapter;
    /**
     * The host activity, cast in onAttach; initFirebase takes the database, storage and remote
     * config instances from it.
     */
    public FBInstanceProvider.FBComponentsInstanceProvider fbComponentsInstanceProvider;

    // UI
    public Button mSendButton;
    public EditText mMessageEditText;
    /**
     * Kept as a field so the chat listener can scroll to the newest message after each append.
     */
    public RecyclerView.LayoutManager mLayoutManager;

    //Progress Dialog
    public ProgressDialog progressDialog;

    // Dialog data
    public String consReqId;
    /**
     * Sent as "event_chat_id" with every message passed to the audit service.
     */
    public String eventId;
    /**
     * Read from preferences in onCreateView; used as sender id for customer messages and passed to
     * the adapter.
     */
    public long customerId;
    public String primaryCustomername;
    public String customerName;
    /**
     * Set in compressImage from the compressed file, then reported in the analytics bundle when
     * the image message is pushed.
     */
    public long sizeInKb;

    //flag
    public boolean isNewChat;

    //Mobile Analytics
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Filled by the inject call in onCreateView; it is null before that call, so no preference can
     * be read earlier.
     */
    @Inject
    public PrefManager prefManager3;

    //Generic id
    public static final int RC_PHOTO_PICKER = 2;

    /**
     * Keys of chat children already added to the adapter, each mapped to its value as a string;
     * the value listener uses it to skip messages it has seen.
     */
    public HashMap<String, String> fcmChatKey;

    public static final String FRIENDLY_MSG_LENGTH_KEY = "friendly_msg_length";
    public static final String ARG_TEXT = "arg_text";
    /**
     * Initial input limit, and the remote config default for FRIENDLY_MSG_LENGTH_KEY when nothing
     * was fetched.
     */
    public static final int DEFAULT_MSG_LENGTH_LIMIT = 1000;


    /**
     * Subscription of the image compression pipeline, disposed in onDestroyView so no result
     * arrives after the view is gone.
     */
    public Disposable imageDisposable;

    public Context mContext;
    /**
     * Passed in the intents for customer messages so the audit service can report back; created
     * with a Handler on the thread that runs onCreateView.
     */
    public ImageResultReceiver imageResultReceiver;
    public FirebaseAuth mAuth;

    /**
     * The query and listener are kept together so onDestroyView can detach exactly the listener
     * initFirebase attached.
     */
    private Query chatQuery;
    private ValueEventListener chatListener;

    /*
    Create and return instance of the fragment
     */
    public static ChatWindowFragment getInstance(String position) {
        // Stores the given string under ARG_TEXT. The chat fields are read from other argument
        // keys ("consReqId", "consEventId", and so on), and initFirebase builds its database path
        // from consReqId.
        ChatWindowFragment fragment = new ChatWindowFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TEXT, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /*
    Assign context for the use in this fragment
     */
    @Override
    public void onAttach(Context context) {
        // Stores the context for later dialogs, toasts and service starts.
        super.onAttach(context);
        mContext = context;
        // The host activity must implement both provider interfaces; if it does not, these casts
        // throw ClassCastException and the fragment cannot attach.
        fbComponentsInstanceProvider = ((FBInstanceProvider.FBComponentsInstanceProvider) context);
        firebaseAnalytics = ((FBInstanceProvider.FBAnalyticsInstanceProvider) context).getFBAnalyticsInstance();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the AWS mobile client here because getTransferUtility later reads its
        // configuration and credentials provider.
        AWSMobileClient.getInstance().initialize(mContext).execute();
    }
    /*
    Handle Window Management
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_chat_window, container, false);
        ((BaseApplication) Objects.requireNonNull(getActivity()).getApplication()).getAppComponent().inject(this);
        // Arguments carry the consultation, event and display name; without them those fields stay
        // null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            consReqId = bundle.getString("consReqId");
            eventId = bundle.getString("consEventId");
            customerName = bundle.getString("consCustomerName");
            // True only for a chat opened for the first time; initFirebase then pushes the welcome
            // message and clears this flag.
            isNewChat = bundle.getBoolean("consEventIdNew", false);
            fcmChatKey = new HashMap<>();
            // A Handler built on the main thread makes ImageResultReceiver's callbacks run there,
            // where they can touch dialogs and toasts.
            imageResultReceiver = new ImageResultReceiver(new Handler());
        }
        // Injected preferences give the signed-in customer's name and id, which are used as the
        // sender of every customer message.
        primaryCustomername = prefManager3.getStringPref("customer_name");
        customerId = prefManager3.getLongPref("customer_id_pref");
        // The progress dialog must exist before signInAnonymously, which shows it right away.
        initProgressBar();
        mAuth = FirebaseAuth.getInstance();

        FirebaseUser currentUser = mAuth.getCurrentUser();
        // A cached Firebase user lets initFirebase run at once; otherwise it runs from the sign-in
        // callback, and until then the database reference is null.
        if (currentUser == null) {
            signInAnonymously();
        } else {
            initFirebase();
        }

        // Consumes touch on window to stop it propagating
        v.setOnTouchListener((v1, event) -> true);

        //Play close dialog
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        // Only SERVICE_VERSION_UPDATE_REQUIRED gets a dialog; any other failure code lets the chat
        // continue without a prompt.
        int result = googleAPI.isGooglePlayServicesAvailable(getActivity());
        if (result != ConnectionResult.SUCCESS) {
            if (result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {

                // Hides the sign-in spinner so the Play services error dialog is not stacked under
                // it.
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();

                // The cancel listener is empty, so cancelling only closes the dialog and leaves
                // the chat open.
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(result, getActivity(), 0);
                dialog.setOnCancelListener(dialog1 -> {

                });
                dialog.show();
            }
        }

        // initFirebase may already have run, but Firebase and remote config callbacks are
        // delivered later on the main thread, after the adapter and edit text set up here exist.
        initView(v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    /*
    Touch handler of the window's root: consumes every touch so it does not reach the screens below
     */
    public static boolean consumeTouch(View v, MotionEvent event) {
        return true;
    }


    /*
    Initialize progress bar
     */
    private void initProgressBar() {
        // One non-cancelable spinner is shared by sign-in and image upload; setUPAmazon changes
        // its title before showing it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please wait...");
        progressDialog.setTitle("Loading ");
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    /*
    Initialize Attached View
     */
    private void initView(View v) {
        // Initialize references to views
        ProgressBar mProgressBar = v.findViewById(R.id.progressBar);
        RecyclerView mMessageListView = v.findViewById(R.id.msgListView);
        ImageButton mPhotoPickerButton = v.findViewById(R.id.photoPickerButton);
        mMessageEditText = v.findViewById(R.id.messageEditText);
        mSendButton = v.findViewById(R.id.sendButton);
        RelativeLayout chatInfo = v.findViewById(R.id.rlChatInfoLayout);

        // Initialize message ListView and its adapter
        List<Message> friendlyMessages = new ArrayList<>();
        // The adapter gets the customer's name and id.
        chatMessageAdapter = new ChatWindowAdapter(mContext, friendlyMessages, primaryCustomername, customerId);
        mLayoutManager = new LinearLayoutManager(mContext);

        mMessageListView.setLayoutManager(mLayoutManager);
        mMessageListView.setItemAnimator(new DefaultItemAnimator());

        mMessageListView.setAdapter(chatMessageAdapter);

        // Initialize progress bar
        mProgressBar.setVisibility(ProgressBar.INVISIBLE);

        // ImagePickerButton shows an image picker to upload a image for a message
        mPhotoPickerButton.setOnClickListener(view -> requestExternalStoragePermission());

        // Enable Send button when there's text to send
        mSendButton.setEnabled(false);
        // Keeps Send disabled while the box holds only whitespace.
        mMessageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Trimming means "  " leaves Send disabled, while " hi " enables it.
                if (charSequence.toString().trim().length() > 0) {
                    mSendButton.setEnabled(true);
                } else {
                    mSendButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // This 1000-character filter applies until remote config finishes;
        // applyRetrievedLengthLimit then replaces the whole filter array.
        mMessageEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_MSG_LENGTH_LIMIT)});

        // Send button sends a message and clears the EditText
        mSendButton.setOnClickListener(view -> {
            // The reference stays null until initFirebase has run, for example while anonymous
            // sign-in is pending or after it failed.
            if (mMessageDatabaseReference == null) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.auth_failed), Toast.LENGTH_SHORT).show();
                return;
            }
            // With no network, nothing is pushed and the typed text is kept so the user can retry.
            if (Utils.isNetworkAvailable(mContext)) {
                firebaseAnalytics.logEvent("action_cw_text_message", null);
                // push() creates a new unique child key under the consultation's chat node, and
                // the value listener then shows the message.
                mMessageDatabaseReference.push().setValue(Utils.getChatDataWrapper(
                        primaryCustomername, consReqId, customerId,
                        "TEXT", mMessageEditText.getText().toString(),
                        null, "CUSTOMER"));

                // The audit service gets the same text with this receiver attached; "message_type"
                // "1" is what this code sends for text and "2" for images.
                Intent intent = new Intent(getActivity(), ChatWindowDataAuditService.class);
                intent.putExtra("receiver", imageResultReceiver);
                intent.putExtra("event_chat_id", eventId);
                intent.putExtra("sender_id", customerId);
                intent.putExtra("sender_name", primaryCustomername);
                intent.putExtra("sender_type", "1");
                intent.putExtra("message_type", "1");
                // The text is read again here before the box is cleared on the next step, so the
                // clear must stay after both reads.
                intent.putExtra("message_text", mMessageEditText.getText().toString());
                intent.putExtra("message_url", "");
                mContext.startService(intent);
                mMessageEditText.setText("");
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.no_net_content), Toast.LENGTH_SHORT).show();
            }
        });
        // The info layout is hidden at all times in this screen.
        chatInfo.setVisibility(View.GONE);
    }


    // Fetch the config to determine the allowed length of messages.
    public void fetchConfig() {
        // Remote config values fetched less than this many seconds ago are served from cache.
        long cacheExpiration = 3600; // 1 hour in seconds

        // If your app is using developer mode, cacheExpiration is set to 0, so each fetch will
        // retrieve values from the service.
        if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            // Developer mode forces a fetch from the service on every call.
            cacheExpiration = 0;
        }

        // cacheExpirationSeconds is set to cacheExpiration here, indicating the next fetch request
        // will use fetch data from the Remote Config service, rather than cached parameter values,
        // if cached parameter values are more than cacheExpiration seconds old.
        mFirebaseRemoteConfig.fetch(cacheExpiration)
                .addOnSuccessListener((Void aVoid) -> {
                    // Make the fetched config available via FirebaseRemoteConfig get<type> calls.
                    mFirebaseRemoteConfig.activateFetched();
                    // Both success and failure apply the limit, so the input filter is refreshed
                    // from whatever value remote config holds, the default of 1000 included.
                    applyRetrievedLengthLimit();
                }).addOnFailureListener(dialog -> applyRetrievedLengthLimit());
    }


    /*
    Retrieve limit length of message
     */
    private void applyRetrievedLengthLimit() {
        // With no fetched value, getLong returns the default set in initFirebase, so the limit
        // falls back to DEFAULT_MSG_LENGTH_LIMIT.
        Long friendly_msg_length = mFirebaseRemoteConfig.getLong(FRIENDLY_MSG_LENGTH_KEY);
        mMessageEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(friendly_msg_length.intValue())});
    }

    /*
    On activity results
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the picker started by chooseImage is handled, and only when the user actually chose
        // something.
        if (requestCode == RC_PHOTO_PICKER && resultCode == Activity.RESULT_OK) {
            // The URI must exist and resolve to an image MIME type; otherwise the failure is
            // logged to analytics and the user sees a toast.
            if (data.getData() != null && isImageFile(data.getData())) {
                Uri selectedImageUri = data.getData();
                try {
                    if (getActivity() != null) {
                        if (Utils.isNetworkAvailable(mContext)) {
                            // FileUtil.from gives a File for the picked URI so the compressor can
                            // read it.
                            compressImage(selectedImageUri, FileUtil.from(getActivity(), data.getData()));
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_net_content), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (IOException ex) {
                    // An IOException from FileUtil.from is the only error that shows the
                    // unable-to-upload toast; the other exceptions are only printed.
                    ex.printStackTrace();
                    Toast.makeText(mContext, getResources().getString(R.string.cw_unable_to_upload), Toast.LENGTH_SHORT).show();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Reached both when no URI came back and when its type is not an image.
                firebaseAnalytics.logEvent("action_cw_error_fetching_image", null);
                Toast.makeText(mContext, getResources().getString(R.string.cw_unable_to_upload), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /*
    Compress image before upload
     */
    private void compressImage(Uri imageUri, File actualImageFile) {
        if (getActivity() != null) {
            // Resizes to at most 640x480 and writes WEBP on an IO thread, then delivers the
            // compressed file on the main thread for the UI steps below.
            imageDisposable = new Compressor(getActivity())
                    .setMaxWidth(640)
                    .setMaxHeight(480)
                    .setCompressFormat(Bitmap.CompressFormat.WEBP)
                    .compressToFileAsFlowable(actualImageFile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(compressedImageFile -> {
                        // Stores the picked file, not the compressed one, in Firebase Storage and
                        // logs an analytics event on success; the S3 upload below does not wait
                        // for this.
                        mChatPhotoStorageReference.child(Objects.requireNonNull(imageUri.getLastPathSegment())).putFile(imageUri)
                                .addOnSuccessListener(getActivity(), taskSnapshot -> firebaseAnalytics.logEvent("action_cw_image_message", null));

                        // Integer division rounds down: a file of 2600 bytes counts as 2 KB.
                        sizeInKb = compressedImageFile.length() / 1024;
                        System.out.println("File Path : " + compressedImageFile.getPath() + ", File size KB : " + sizeInKb + " KB");
                        System.out.println("File Path : " + compressedImageFile.getPath() + ", File size MB : " + sizeInKb / 1024 + " MB");
                        // The size is checked in whole megabytes after integer division: 5119 KB
                        // gives 4 and is uploaded, while 5120 KB gives 5 and is rejected with a
                        // toast.
                        if ((sizeInKb / 1024) < 5) {
                            setUPAmazon(compressedImageFile.getAbsolutePath());
                        } else {
                            Toast.makeText(mContext, getResources().getString(R.string.cw_large_image_size), Toast.LENGTH_SHORT).show();
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
        }
    }

    /*
    Make anonymous login to firebase
     */
    private void signInAnonymously() {
        // The spinner blocks input until sign-in finishes, whether it succeeds or fails.
        progressDialog.show();
        // Passing the activity ties the listener to its lifecycle, so the callback is dropped when
        // the activity stops.
        mAuth.signInAnonymously().addOnCompleteListener(getActivity(), task -> {
            if (task.isSuccessful()) {
                FirebaseUser currentUser = mAuth.getCurrentUser();
                firebaseAnalytics.logEvent("fb_init_success", null);
                // On success the chat is wired up; on failure the database reference stays null,
                // so Send only shows the auth-failed toast.
                initFirebase();
            } else {
                firebaseAnalytics.logEvent("fb_init_failure", null);
                Exception e = task.getException();
                Toast.makeText(mContext, getResources().getString(R.string.auth_failed), Toast.LENGTH_SHORT).show();
            }
            // Dismissed in both branches, so a failed sign-in does not leave the screen blocked.
            progressDialog.dismiss();
        });
    }

    /*
    Initialize firebase
     */
    @SuppressWarnings("ConstantConditions")
    private synchronized void initFirebase() {
        // Initialize Firebase components
        FirebaseDatabase fbConsultationDatabase = fbComponentsInstanceProvider.getFBDatabaseInstance();
        // The host provides these instances, so this fragment and the host share the same
        // configured database, storage and remote config.
        FirebaseStorage fbConsultationStorage = fbComponentsInstanceProvider.getFirebaseStorageInstance();
        mFirebaseRemoteConfig = fbComponentsInstanceProvider.getFirebaseRemoteConfigInstance();


        // Messages live at consultation/chat/<consReqId>, so consReqId must be set from the
        // arguments before this call.
        mMessageDatabaseReference = fbConsultationDatabase.getReference().child("consultation").child("chat").child(consReqId);
        mChatPhotoStorageReference = fbConsultationStorage.getReference().child("chat_photos");

        // chat messages of this consultation ordered by creation time
        Query UniqueIdQuery = fbConsultationDatabase.getReference().child("consultation").child("chat")
                .child(consReqId).orderByChild("created_at_millis");

        // ValueEventListener() to fetch this data
        ValueEventListener UniqueIdListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A value listener receives the whole ordered list on every change, so each call
                // walks all messages again.
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    firebaseAnalytics.logEvent("fb_query_success", null);
                    // Only keys not seen before are added, so a message is appended once even
                    // though it reappears in every later snapshot.
                    if (!fcmChatKey.containsKey(data.getKey())) {
                        fcmChatKey.put(data.getKey(), data.getValue().toString());
                        Message message = data.getValue(Message.class);
                        chatMessageAdapter.addMessage(message);
                        // Scrolls after each append so the newest message stays in view.
                        mLayoutManager.scrollToPosition(chatMessageAdapter.getMessageList().size() - 1);
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // The exception is built but not thrown; the user only sees a try-again toast and
                // analytics records the failure.
                databaseError.toException();
                firebaseAnalytics.logEvent("fb_query_failure", null);
                Toast.makeText(mContext, mContext.getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        };


        // The listener stays attached until onDestroyView removes it through the fields set below.
        UniqueIdQuery.addValueEventListener(UniqueIdListener);
        chatQuery = UniqueIdQuery;
        chatListener = UniqueIdListener;

        // Define Firebase Remote Config Settings.
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings =
                new FirebaseRemoteConfigSettings.Builder()
                        .setDeveloperModeEnabled(false)
                        .build();

        // Define default config values for Remote Config parameters.
        mFirebaseRemoteConfig.setConfigSettings(firebaseRemoteConfigSettings);
        // The default matches the initial input filter, so the limit is unchanged if the fetch
        // gives nothing new.
        Map<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put(FRIENDLY_MSG_LENGTH_KEY, DEFAULT_MSG_LENGTH_LIMIT);
        mFirebaseRemoteConfig.setDefaults(defaultConfigMap);
        // Fetch remote config.
        fetchConfig();
        // The flag is cleared in both the field and the arguments, so a view recreated from the
        // same arguments does not push the welcome message again.
        if (isNewChat) {
            pushWelcomeMessage();
            isNewChat = false;
            if (getArguments() != null) {
                getArguments().putBoolean("consEventIdNew", false);
            }
        }
    }

    /*
    Push welcome message of customer and doctor to chat window
     */
    private void pushWelcomeMessage() {
        // Builds "<hello> <name>, <initial message>" and pushes it as a DOCTOR text message with
        // sender id 1 into this chat.
        StringBuilder sb = new StringBuilder();
        String headerLine = getResources().getString(R.string.chat_welcome_message_hello);
        String subHeaderLine = getResources().getString(R.string.cc_initial_message);
        // For customer language "bn", both lines come from the "BD" locale resources instead of
        // the current locale.
        if (prefManager3.getStringPref("customer_language").equals("bn")) {
            headerLine = Utils.getLocaleString(mContext, getResources(), prefManager3.getStringPref("customer_language"), "BD", R.string.chat_welcome_message_hello);
            subHeaderLine = Utils.getLocaleString(mContext, getResources(), prefManager3.getStringPref("customer_language"), "BD", R.string.cc_initial_message);
        }
        // The name from the arguments comes first; the name stored in preferences is used only
        // when the arguments had none.
        if (customerName != null) {
            headerLine = headerLine + " " + customerName + ", ";
        } else {
            headerLine = headerLine + " " + primaryCustomername + ", ";
        }
        sb.append(headerLine).append(subHeaderLine);
        // Goes into the same chat node, so the value listener shows it like any other message.
        mMessageDatabaseReference.push().setValue(
                Utils.getChatDataWrapper("Welcome message",
                        consReqId, 1L, "TEXT",
                        sb.toString(), null, "DOCTOR"));


        // The audit intent carries no receiver and records only the initial-message line, read in
        // the current locale, not the greeting with the name.
        Intent intent = new Intent(getActivity(), ChatWindowDataAuditService.class);
        intent.putExtra("event_chat_id", eventId);
        intent.putExtra("sender_id", 1L);
        intent.putExtra("sender_name", "DOCTOR");
        intent.putExtra("sender_type", "2");
        intent.putExtra("message_type", "1");
        intent.putExtra("message_text", getString(R.string.cc_initial_message));
        intent.putExtra("message_url", "");
        mContext.startService(intent);
    }

    /*
    Request for read external storage permission
     */
    private void requestExternalStoragePermission() {
        // Without the permission, the image picker is not opened at once.
        int permissionCheck = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // When a rationale should be shown, a dialog with request code 109 explains it first;
            // onDialogAgree then asks for the permission.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                FragmentManager fragmentManager = getFragmentManager();
                GeneralDialogFragment dialogFragment = new GeneralDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("gen_dialog_title", getResources().getString(R.string.cw_grant_permission_dialog_title));
                bundle.putString("gen_dialog_desc", getResources().getString(R.string.cw_grant_permission_dialog_desc));
                bundle.putString("gen_dialog_oktext", getResources().getString(R.string.fnd_default_perm_dialog_oktext));
                bundle.putString("gen_dialog_canceltext", getResources().getString(R.string.loginscreen_dialog_cancel_dialog));
                // This code is handed back to onDialogAgree, which maps 109 to the permission
                // request.
                bundle.putInt("gen_request_code", 109);
                dialogFragment.setArguments(bundle);
                dialogFragment.setCancelable(false);
                dialogFragment.show(fragmentManager, "inactive_customer_dialog");
            } else {
                // callback onRequestPermissionsResult
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 205);
            }
        } else {
            // With the permission already granted, the picker opens directly.
            chooseImage();
        }
    }

    /*
    Check image uri files
     */
    private boolean isImageFile(Uri selectedImageUri) {
        String mimeType = "";
        // Content URIs ask the content resolver for their type, which may be null.
        if (Objects.equals(selectedImageUri.getScheme(), "content")) {
            mimeType = mContext.getContentResolver().getType(selectedImageUri);
        } else {
            // Other URIs use their extension: ".../photo.JPG" gives "JPG", which is lower-cased to
            // "jpg" and maps to "image/jpeg".
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(selectedImageUri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());

        }
        // A null or non-image type gives false, which shows the unable-to-upload toast in
        // onActivityResult.
        return mimeType != null && mimeType.startsWith("image");
    }

    /*
    Validate external storage permissions
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 205 is the code used by both permission requests in this class.
        if (requestCode == 205) {
            // An empty result array, as happens when the request is interrupted, is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // user granted permission
                firebaseAnalytics.logEvent("action_cw_storage_perm_granted", null);
                chooseImage();
            } else {
                //buld dialog to show msg that this permission is must for this feature
                // then with choice launch system settings
                FragmentManager fragmentManager = getFragmentManager();
                // After a denial, a dialog with code 110 offers the app's system settings, where
                // onDialogAgree sends the user.
                GeneralDialogFragment dialogFragment = new GeneralDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("gen_dialog_title", getResources().getString(R.string.cw_grant_permission_dialog_settings_title));
                bundle.putString("gen_dialog_desc", getResources().getString(R.string.cw_grant_permission_dialog_settings_desc));
                bundle.putString("gen_dialog_oktext", getResources().getString(R.string.fnd_default_perm_dialog_oktext));
                bundle.putString("gen_dialog_canceltext", getResources().getString(R.string.loginscreen_dialog_cancel_dialog));
                bundle.putInt("gen_request_code", 110);
                dialogFragment.setArguments(bundle);
                dialogFragment.setCancelable(false);
                dialogFragment.show(fragmentManager, "inactive_customer_dialog");
            }
        }
    }

    /*
    Build File Picker menu
     */
    private void chooseImage() {
        // Any app that can supply a local image may answer; the pick returns to onActivityResult
        // under RC_PHOTO_PICKER.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        startActivityForResult(Intent.createChooser(intent, "Complete action using"), RC_PHOTO_PICKER);
    }

    /*
    Upload image to AWS S3
     */
    private void setUPAmazon(String path) {
        // The spinner stays up through the upload and is dismissed on error, on FAILED, or by
        // ImageResultReceiver after the audit service replies.
        progressDialog.setTitle("Uploading Image");
        progressDialog.show();
        File fileToUpload = new File(path);
        // Millisecond timestamps give a fresh key for each upload, as long as two uploads do not
        // start in the same millisecond.
        String randomBucketKey = AWS_BUCKET_PREFIX + System.currentTimeMillis();
        TransferObserver observer = getTransferUtility(mContext).upload(
                randomBucketKey,
                fileToUpload
        );
        TransferObserver finalObserver = observer;
        observer.setTransferListener(new TransferListener() {
            // Transfer errors dismiss the spinner and show a try-again toast; no message is
            // pushed.
            public void onError(int id, Exception e) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }

            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                String percentDone = "ID:" + id + " bytesCurrent: " + bytesCurrent
                        + " bytesTotal: " + bytesTotal + " "
                        + (int) (((float) bytesCurrent / (float) bytesTotal) * 100) + "%";
            }

            public void onStateChanged(int id, TransferState state) {
                // Only COMPLETED continues the flow; the chat message itself is pushed later, when
                // the receiver gets result code 11.
                if (state == TransferState.COMPLETED) {
                    //upload url to domain
                    String imageUrl = new StringBuilder(mContext.getString(AWS_BUCKET_URL)).append(finalObserver.getKey()).toString();

                    //AWS S3 Intent service
                    Intent intent = new Intent(getActivity(), ChatWindowDataAuditService.class);
                    // The receiver lets the service report back, so the image message is written
                    // only after the service responds.
                    intent.putExtra("receiver", imageResultReceiver);
                    intent.putExtra("event_chat_id", eventId);
                    intent.putExtra("sender_id", customerId);
                    intent.putExtra("sender_name", primaryCustomername);
                    intent.putExtra("sender_type", "1");
                    // The URL is the configured bucket address followed by the object key, sent
                    // with an empty text.
                    intent.putExtra("message_type", "2");
                    intent.putExtra("message_text", "");
                    intent.putExtra("message_url", imageUrl);
                    mContext.startService(intent);
                } else if (state == TransferState.FAILED) {
                    progressDialog.dismiss();
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.no_net_content), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Built on first use from the AWS mobile client initialized in onCreate, then cached in
     * sTransferUtility.
     */
    private TransferUtility getTransferUtility(Context context) {
        if (sTransferUtility == null) {
            sTransferUtility = TransferUtility.builder()
                    .context(context)
                    .awsConfiguration(AWSMobileClient.getInstance().getConfiguration())
                    .s3Client(new AmazonS3Client(AWSMobileClient.getInstance().getCredentialsProvider()))
                    .build();
        }
        return sTransferUtility;
    }


    /*
    On attached view click
     */
    @Override
    public void onClick(View v) {
    }

    /*
    On resume
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reports this fragment's class name as the current analytics screen on each resume.
        firebaseAnalytics.setCurrentScreen(Objects.requireNonNull(getActivity()), ChatWindowFragment.class.getSimpleName(), ChatWindowFragment.class.getSimpleName());
    }

    /*
    On action agree in pop up dialogs
     */
    @Override
    public void onDialogAgree(int requestCode) {
        // Code 109 comes from the rationale dialog; agreeing asks for the permission again, which
        // only exists as a runtime request from API 23 (M).
        if (requestCode == 109) {
            // user granted permission
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 205);
            }
        } else if (requestCode == 110) {
            // Code 110 opens this app's details page in system settings, where the user can grant
            // storage access by hand.
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /*
    Other Disagreement
     */
    @Override
    public void onDialogDisagree(int requestCode) {
    }

    /*
    On destroy view
     */
    @Override
    public void onDestroyView() {
        // Stops pending compression and detaches the chat listener, so neither can touch views or
        // the adapter after the view is gone.
        if (imageDisposable != null) {
            imageDisposable.dispose();
        }
        if (chatQuery != null && chatListener != null) {
            chatQuery.removeEventListener(chatListener);
        }
        super.onDestroyView();
    }

    /*
    On paused
     */
    @Override
    public void onPause() {
        // Hides the soft keyboard when the screen loses focus; getActivity and getView must still
        // be non-null here.
        super.onPause();
        InputMethodManager inputMethodManager = (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
        Objects.requireNonNull(inputMethodManager).hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
    }

    /*
    Actually change page title to analytical name
     */
    @NonNull
    @Override
    public String getPageTitle2() {
        // Fixed analytics name for this page.
        return "chat_window_fragment";
    }

    /*
    Return preset information from server
     */
    private class ImageResultReceiver extends ResultReceiver {

        /**
         * The Handler chooses the thread on which onReceiveResult runs.
         */
        public ImageResultReceiver(Handler handler) {
            super(handler);
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle resultData) {
            // Result codes other than 10 and 11 are ignored.
            switch (resultCode) {
                // Code 10 ends the upload flow with the spinner dismissed and a try-again toast;
                // no message is pushed.
                case 10:
                    if(progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getActivity(), getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                    break;
                // Code 11 dismisses the spinner and, when the bundle holds an "image_path", pushes
                // it as an IMAGE message.
                case 11:
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (resultData != null) {
                        if (resultData.getString("image_path") != null) {
                            String path = resultData.getString("image_path");
                            // Written to the same chat node as text, so the chat listener shows it
                            // once it arrives.
                            mMessageDatabaseReference.push().setValue(Utils.getChatDataWrapper(
                                    primaryCustomername, consReqId, customerId,
                                    "IMAGE", null, path,
                                    "CUSTOMER"));
                            Bundle b = new Bundle();
                            // Reports the compressed size, for example "250 Kb", from the value
                            // compressImage stored.
                            b.putString("image_size", new StringBuilder().append(sizeInKb).append(" Kb").toString());
                            firebaseAnalytics.logEvent("api_cw_image_success", b);
                        }
                    }
                    break;
            }
            super.onReceiveResult(resultCode, resultData);
        }
    }
}
