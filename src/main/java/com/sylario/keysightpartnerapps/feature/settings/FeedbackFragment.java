/*
 * Collects a feedback message with the sender's name, an optional contact email and an optional
 * image attachment, and posts them as one multipart request to the general API. The add-attachment
 * button, or a tap on the preview, checks storage permission and then offers a camera or gallery
 * chooser. onActivityResult stores the chosen file's path in attachmentPath and swaps the
 * attachment layout for an image preview. If permission was missing, an EventBus event for the
 * granted permission reopens the chooser, which is why the fragment registers with EventManager
 * while its view exists. Sending validates the fields, shows a progress dialog, and on success
 * tracks analytics, shows a toast and goes back.
 */
package com.sylario.keysightpartnerapps.feature.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylario.keysightpartnerapps.R;
import com.sylario.keysightpartnerapps.feature.MainActivity;
import com.sylario.keysightpartnerapps.global.BaseKPAStyleFragment;
import com.sylario.keysightpartnerapps.model.BaseEvent;
import com.sylario.keysightpartnerapps.model.other.response.FeedbackResponse;
import com.sylario.keysightpartnerapps.service.KPAAnalyticsService;
import com.sylario.keysightpartnerapps.service.KPAUserService;
import com.sylario.keysightpartnerapps.service.rest.RestService;
import com.sylario.keysightpartnerapps.util.EventManager;
import com.sylario.keysightpartnerapps.util.GenericHelper;
import com.sylario.keysightpartnerapps.util.MaterialDialogHelper;
import com.sylario.keysightpartnerapps.util.Translate;
import com.sylario.keysightpartnerapps.widget.KPAButton;
import com.sylario.keysightpartnerapps.widget.KPAEditText;
import com.rey.material.widget.CheckBox;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackFragment extends BaseKPAStyleFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request codes let onActivityResult tell camera results from gallery results; the camera
     * always writes to the same fixed file name, so each new capture overwrites the previous one.
     */
    private static final int INTENT_REQUEST_CODE_CAMERA = 0x10;
    private static final String CAMERA_TEMP_OUTPUT_FILENAME = "kpa_feedback_image.jpg";
    private static final int INTENT_REQUEST_CODE_GALLERY = 0x11;

    /**
     * Path of attached screenshot file
     */
    String attachmentPath = "";

    // References to UI elements
    KPAEditText editName;
    KPAEditText editMessage;
    KPAEditText editEmail;
    /**
     * When checked, the email field is shown and becomes required by isInputValid.
     */
    CheckBox cbContact;
    LinearLayout layoutAttachment;
    KPAButton btnAddAttachment;
    ImageView ivAttachmentScreenshot;
    KPAButton btnSend;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Called before any lookup on rootView below.
        super.onCreateView(layoutInflater, viewGroup, savedInstanceState);

        // Lets the user's rotation setting apply here, unlike InfoFragment, which locks portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

        parentActivity.setTitle(Translate.getInstance().translate(getString(R.string.feedback)));
        ((MainActivity) parentActivity).hideSearchBar();

        // reset the VM policy so a file:// URI can be handed to the camera app
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder().build();
        // An empty builder enables no VM checks, and the policy is process-wide, so it stays in
        // effect after this fragment closes.
        StrictMode.setVmPolicy(vmPolicy);

        // Registration lets onEventMainThread receive the permission-granted event; onDestroyView
        // removes it.
        EventManager.getInstance().register(this);

        // Find reference to UI elements
        editName = (KPAEditText) rootView.findViewById(R.id.edit_name);
        editMessage = (KPAEditText) rootView.findViewById(R.id.edit_message);
        editEmail = (KPAEditText) rootView.findViewById(R.id.edit_email);
        cbContact = (CheckBox) rootView.findViewById(R.id.cb_contact);
        layoutAttachment = (LinearLayout) rootView.findViewById(R.id.layout_attachment);
        btnAddAttachment = (KPAButton) rootView.findViewById(R.id.btn_add_attachment);
        ivAttachmentScreenshot = (ImageView) rootView.findViewById(R.id.iv_attachment_screenshot);
        btnSend = (KPAButton) rootView.findViewById(R.id.btn_send);

        // Initialize the UI state
        cbContact.setOnCheckedChangeListener(this);
        // The listener is attached first, but the email field is still hidden explicitly, because
        // setting an already unchecked box may not fire the listener.
        cbContact.setChecked(false);
        editEmail.setVisibility(View.GONE);
        // The preview stays hidden until an image has been chosen in onActivityResult.
        ivAttachmentScreenshot.setVisibility(View.GONE);

        // Set Click Listener
        btnAddAttachment.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        // Tapping the preview reopens the chooser, so the user can replace the image.
        ivAttachmentScreenshot.setOnClickListener(this);

        // Make Translate of hint and text
        Translate.getInstance().translateHint(editName);
        Translate.getInstance().translateHint(editMessage);
        Translate.getInstance().translateButtonText(btnAddAttachment);
        Translate.getInstance().translateButtonText(btnSend);
        Translate.getInstance().translateCheckBoxText(cbContact);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventManager.getInstance().unregister(this);
    }

    @Override
    public String getHeaderText() {
        String title = parentActivity.getString(R.string.feedback_header);
        title = Translate.getInstance().translate(title);
        return title;
    }

    @Override
    public void onClick(View v) {
        // Both attachment controls share one handler; clicks from any other view ID are ignored.
        switch (v.getId()) {
            case R.id.btn_add_attachment:                   // Clicked add attachment button
            case R.id.iv_attachment_screenshot:             // Clicked attached screenshot
                onClickedAddAttachmentButton();
                break;
            case R.id.btn_send:                             // Clicked send button
                onClickedSendButton();
                break;
        }
    }

    /**
     * Select attach file type
     */
    private void onClickedAddAttachmentButton() {

        // The item order must match the indices handled in onSelection: 0 starts the camera, 1
        // opens the gallery.
        String[] items = {
                "Take a picture",
                "Pick up from gallery"};

        // Returns without a dialog while storage permission is not granted; onEventMainThread
        // calls this method again when the granted event arrives.
        if (!GenericHelper.getInstance().isStoragePermissionGranted(parentActivity))
            return;

        MaterialDialogHelper.getInstance().showListDialog(parentActivity, R.string.add_attachment, items, R.string.ok,
                new MaterialDialog.ListCallbackSingleChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {

                        switch (i) {
                            case 0: // Take a picture
                                takePicture();
                                break;
                            case 1: // Pick up from gallery
                                chooseImage();
                                break;
                        }

                        return false;
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The OK button only closes the dialog; the choice itself is handled in
                        // onSelection.
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Take a picture from camera
     */
    private void takePicture() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The file goes in the root of external storage under the fixed name, and onActivityResult
        // looks it up there by the same name. With EXTRA_OUTPUT, the camera app writes the full
        // image to that file.
        File photo = new File(Environment.getExternalStorageDirectory(), CAMERA_TEMP_OUTPUT_FILENAME);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        startActivityForResult(intent, INTENT_REQUEST_CODE_CAMERA);
    }

    /**
     * Choose from gallery
     */
    private void chooseImage() {
        // The picker returns a content URI in the result intent's data, which the gallery branch
        // of onActivityResult reads.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, INTENT_REQUEST_CODE_GALLERY);
    }

    /**
     * When Send button clicked
     */
    private void onClickedSendButton() {
        // The values are read before validation and kept final, because the response callback
        // passes them to analytics.
        final String message = editMessage.getText().toString();
        final String name = editName.getText().toString();
        final String email = editEmail.getText().toString();

        if (!isInputValid(name, message, email))
            return;

        // prepare request body
        RequestBody requestFile = null;
        // The numeric user ID is sent as a decimal text part, alongside the three text fields,
        // each as its own form part.
        long userId = KPAUserService.getInstance().getFeedbackUserID();
        RequestBody ridUser = RequestBody.create(MediaType.parse("multipart/form-data"), String.valueOf(userId));
        RequestBody ridName = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody ridMessage = RequestBody.create(MediaType.parse("multipart/form-data"), message);
        RequestBody ridEmail = RequestBody.create(MediaType.parse("multipart/form-data"), email);
        // Stays null when no file exists at attachmentPath, and is passed to sendFeedback as it
        // is.
        MultipartBody.Part body = null;
        final File attachment = new File(attachmentPath);
        // A missing or never-chosen file means the request carries only the text parts.
        if (attachment.exists()) {
            requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), attachment);
            body = MultipartBody.Part.createFormData("attachment", attachment.getName(), requestFile);
        }

        // prepare Call object
        parentActivity.showProgressDialog(R.string.sending_feedback);
        Call<FeedbackResponse> call = RestService.getGeneralAPIService().sendFeedback(
                ridUser, ridName, ridMessage, ridEmail, body);
        call.enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                // Non-2xx responses go through onFailure. For example, a 500 logs "Sending
                // feedback failed. HTTP 500" and shows the same error dialog as a network failure.
                if (!response.isSuccessful()) {
                    onFailure(call, new Exception("HTTP " + response.code()));
                    return;
                }

                // Track event
                KPAAnalyticsService.getInstance().trackFeedbackSent(parentActivity.getApplicationContext(),
                        name, message, email, attachment.exists(), attachment.getName());

                // dismiss dialog and go back
                parentActivity.dismissProgressDialog();
                Translate.getInstance().makeToast(parentActivity, R.string.feedback_success,
                        Toast.LENGTH_LONG).show();
                // After success the form is left, so it can't be sent twice from the same screen.
                parentActivity.onBackClicked();
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                parentActivity.dismissProgressDialog();
                Log.e("Feedback", "Sending feedback failed. " + t.getMessage());
                MaterialDialogHelper.getInstance().showErrorDialog(parentActivity, R.string.feedback,
                        parentActivity.getString(R.string.feedback_failed), null);
            }
        });
    }

    /**
     * Checks the name, then the message, then the email, but the email only while the contact box
     * is checked. The first empty field gets a toast and focus, and false is returned. If both
     * name and message are empty, only the name error is shown. Text made only of spaces is not
     * empty and passes.
     */
    private boolean isInputValid(String name, String message, String email) {
        if (TextUtils.isEmpty(name)) {
            Translate.getInstance().makeToast(parentActivity, getString(R.string.error_name_required),
                    getString(R.string.is_required), Toast.LENGTH_LONG).show();
            editName.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(message)) {
            Translate.getInstance().makeToast(parentActivity, getString(R.string.error_message_required),
                    getString(R.string.is_required), Toast.LENGTH_LONG).show();
            editMessage.requestFocus();
            return false;
        }
        if (cbContact.isChecked() && TextUtils.isEmpty(email)) {
            Translate.getInstance().makeToast(parentActivity, getString(R.string.error_email_required),
                    getString(R.string.is_required), Toast.LENGTH_LONG).show();
            editEmail.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Any other result, including a cancelled capture or pick, is ignored and the current
        // attachment stays. The camera branch finds the file by its known name, not from the
        // result intent.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == INTENT_REQUEST_CODE_CAMERA)) {

            File dir = new File(Environment.getExternalStorageDirectory().toString());
            File setImageFile = new File(dir, CAMERA_TEMP_OUTPUT_FILENAME);
            File[] files = dir.listFiles();
            // A null directory listing is replaced by an empty array, so the loop is skipped and
            // the path built above is kept.
            for (File file : files != null ? files : new File[0]) {
                if (file.getName().equals(CAMERA_TEMP_OUTPUT_FILENAME)) {
                    setImageFile = file;
                    break;
                }
            }
            // If the capture left no file, the method returns, leaving the earlier preview and
            // path as they were.
            if (!setImageFile.isFile())
                return;

            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                Bitmap bitmap;
                // The image is decoded at full size with default options.
                bitmap = BitmapFactory.decodeFile(setImageFile.getAbsolutePath(), options);
                ivAttachmentScreenshot.setImageBitmap(bitmap);

                ivAttachmentScreenshot.setVisibility(View.VISIBLE);
                layoutAttachment.setVisibility(View.GONE);

                // The path is set last, so an exception earlier in the block leaves the previous
                // attachment path in place.
                attachmentPath = setImageFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ((resultCode == Activity.RESULT_OK) && (requestCode == INTENT_REQUEST_CODE_GALLERY)) {

            // For the upload, the helper turns the content URI into a file path, while the preview
            // loads the URI directly.
            Uri imageUri = (Uri) imageReturnedIntent.getData();
            if (imageUri != null) {
                // If the resolved path points to no existing file, onClickedSendButton sends
                // without an attachment.
                attachmentPath = GenericHelper.getInstance().getImagePath(parentActivity, imageUri);

                // Set the image to ImageView
                ivAttachmentScreenshot.setImageURI(imageUri);
                ivAttachmentScreenshot.setVisibility(View.VISIBLE);
                layoutAttachment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unchecking only hides the field; text already typed stays in it and is still read and sent
     * by onClickedSendButton.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Set Email Visibility
        if (isChecked)
            editEmail.setVisibility(View.VISIBLE);
        else
            editEmail.setVisibility(View.GONE);
    }

    /**
     * EventBus: Receive and handle events if needed.
     *
     * @param event event
     */
    @Subscribe
    public void onEventMainThread(BaseEvent event) {

        // Resumes the attachment flow that onClickedAddAttachmentButton stopped when permission
        // was missing.
        if (EventManager.isEvent(event, "EVENT_WRITE_EXTERNAL_STORAGE_PERMISSION_GRANTED")) {
            onClickedAddAttachmentButton();
        }
    }

    @Override
    public int getInnerContentLayoutID() {
        return R.layout.layout_feedback;
    }
}
