/*
 * Drives a sign-up form: it validates the typed details, lets the user pick a state and district
 * from server lists, attaches two optional cropped images, and posts everything as one multipart
 * request. State and district lists are loaded through RxJava calls into shared lists that the
 * search popups show and filter. A tap on an image slot records the slot in pan, checks
 * permissions, opens the crop screen, and onActivityResult routes the cropped Uri back to that
 * slot. The push token arrives on its own callback, and a success status from the server opens OTP
 * verification for the entered mobile number.
 */
package com.zalravio.leopaint.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.squareup.picasso.Picasso;
import com.zalravio.leopaint.R;
import com.zalravio.leopaint.adapter.DistrictAdapter;
import com.zalravio.leopaint.adapter.StateAdapter;
import com.zalravio.leopaint.appUtils.AppLog;
import com.zalravio.leopaint.appUtils.AppUtils;
import com.zalravio.leopaint.appUtils.CustomProgressDialog;
import com.zalravio.leopaint.appUtils.FileUtil;
import com.zalravio.leopaint.appUtils.SessionManager;
import com.zalravio.leopaint.bean.BaseResponse;
import com.zalravio.leopaint.bean.DistrictsBean;
import com.zalravio.leopaint.bean.StateBean;
import com.zalravio.leopaint.rest.ApiClient;
import com.zalravio.leopaint.rest.ApiService;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * One screen whose state lives in fields shared by the click handler, the popups, the network
 * callbacks and the image result, so the order in which the user acts decides what gets sent.
 */
public class RegistrationActivity  extends AppCompatActivity {

    @BindView(R.id.edt_fullname)
    EditText edt_fullname;
    @BindView(R.id.edt_email)
    EditText edt_email;
    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.edt_Address)
    EditText edt_Address;
    @BindView(R.id.edt_state)
    EditText edt_state;
    @BindView(R.id.edt_district)
    EditText edt_district;
    @BindView(R.id.edt_adharnumber)
    EditText edt_adharnumber;
    @BindView(R.id.rootview)
    RelativeLayout rootview;
    @BindView(R.id.iv_pancard)
    ImageView iv_pancard;
    @BindView(R.id.iv_adharcard)
    ImageView iv_adharcard;

    DistrictAdapter districtAdapter;
    StateAdapter stateAdapter;
    /**
     * Backing lists for the district and state popups, filled in place by the fetch callbacks so
     * the adapters built over them see the current data.
     */
    ArrayList<DistrictsBean.Districts> districtBeanArrayList;
    ArrayList<StateBean.State> stateBeanArrayList;
    ListView listview_district;
    ListView listview_State;
    /**
     * Image slot waiting for a crop result: 0 before any tap, 1 for the pancard slot, 2 for the
     * adharcard slot; setimage reads it when the crop finishes.
     */
    int pan=0;
    /**
     * Cropped image Uris for the two slots, null until a crop succeeds; callRegisterApi attaches a
     * file part only for a non-null Uri.
     */
    Uri pancardUri=null;
    Uri adharcardUri=null;
    /**
     * Id of the picked district, set by the district popup and cleared when another state is
     * picked; sent as the district form field.
     */
    String districtid="";
    CustomProgressDialog mCustomProgressDialog;
    /**
     * Push token from the Firebase callback; it keeps its initial value until that callback has
     * run.
     */
    String fcmToken="";
    private SessionManager sessionManager;
    /**
     * Id of the picked state; the district field refuses to open while it is still empty, and the
     * district fetch sends it.
     */
    String stateid = "";
    /**
     * Used with String.matches, which must match the whole input, so exactly ten digits pass:
     * "9876543210" passes, "98765 43210" (eleven characters) and "+919876543210" fail.
     */
    String MobilePattern = "[0-9]{10}";
    String[] options;
    /**
     * Holds every network subscription so onDestroy can dispose them all at once.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private ApiService apiService;
    String TAG = "RegistrationActivity";

    /**
     * Last cropped Uri; setimage is passed this value and copies it into the slot chosen by pan.
     */
    Uri resultUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen flag is set on the window before the content view is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        // Binding must follow setContentView, since ButterKnife finds the @BindView fields in the
        // inflated layout; before this they are null.
        ButterKnife.bind(this);
        // Asynchronous; the result lands in fcmToken later, not before this line returns.
        genrateToken();
        apiService = ApiClient.getClient(this).create(ApiService.class);
        sessionManager = new SessionManager(this);
        mCustomProgressDialog=new CustomProgressDialog(this);
        districtBeanArrayList = new ArrayList<>();
        stateBeanArrayList = new ArrayList<>();
        // States are fetched up front so the first tap on the state field can show them; offline
        // only a snackbar appears and the tap retries later.
        if (AppUtils.isInternetAvailable(RegistrationActivity.this)) {
            callGetstatenameApi();
        } else {
            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, getResources().getString(R.string.pleaseCheckIntenetconection));
        }
    }

    /**
     * Requests the Firebase instance id and stores its token; the listener is bound to this
     * activity, so it is not called after the activity stops.
     */
    private void genrateToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                    @Override
                    public void onSuccess(InstanceIdResult instanceIdResult) {
                        fcmToken = instanceIdResult.getToken();
                    }
                });
    }

    /**
     * One handler for five views, dispatched by view id.
     */
    @OnClick({R.id.edt_state ,R.id.edt_district,R.id.tv_signup,R.id.iv_pancard,R.id.iv_adharcard})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.edt_district:
                // An empty stateid means no state has been picked, so the district list would have
                // no state to belong to.
                if (stateid.equalsIgnoreCase("")) {
                    AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, "Please Select State First");
                } else {
                    showPopupdistrict();
                }
                break;
        case R.id.edt_state:
           showPopupState();
          break;
            case R.id.tv_signup:
                authentication();
                break;
            case R.id.iv_pancard:
                // pan is set before the permission check so that both the direct picker path and
                // the later permission callback know which slot the crop is for.
                pan=1;
                // Both storage read and camera must be granted to open the picker; otherwise both
                // are requested under code 10, which onRequestPermissionsResult checks.
                if (ContextCompat.checkSelfPermission(RegistrationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(RegistrationActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                 openImagePicker();
                } else {
                    ActivityCompat.requestPermissions(RegistrationActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10);
                }
                break;
            case R.id.iv_adharcard:
                pan=2;
                if (ContextCompat.checkSelfPermission(RegistrationActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(RegistrationActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    ActivityCompat.requestPermissions(RegistrationActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10);
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and shows only the first failure; the request is sent
     * only when every check passes and the device is online.
     */
    private void authentication() {
        String fullname = edt_fullname.getText().toString().trim();
        String emailid = edt_email.getText().toString().trim();
        String mobilenumber = edt_mobile.getText().toString().trim();
        String address = edt_Address.getText().toString().trim();
        // The visible state and district names are used only for the emptiness checks below; the
        // ids picked in the popups are in the fields stateid and districtid.
        String districtname = edt_district.getText().toString().trim();
        String statename = edt_state.getText().toString().trim();
        String adharnumber = edt_adharnumber.getText().toString().trim();

        if (fullname.equalsIgnoreCase("")) {
            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, "Please Enter Name");
        } else if (!fullname.matches("[a-zA-Z ]+")) {
            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, "Enter Only Alphabetical Character");
        } else if (!emailid.equalsIgnoreCase("") && !isValidEmail(emailid)) {
            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, "Enter Valid Email Addresss");
        } else if (mobilenumber.equalsIgnoreCase("")) {
            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, "Mobile FIELD Can't be Empty");
        } else if (!mobilenumber.matches(MobilePattern)) {
            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, "Enter Vaild Mobile Number");
        } else if (address.equalsIgnoreCase("")) {
            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, " Address Field Can't be Empty");
        } else if (statename.equalsIgnoreCase("")) {
            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, "Please Select State");
        }else if (districtname.equalsIgnoreCase("")) {
            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, "Please Select Distric");
        }else if (!adharnumber.equalsIgnoreCase("") && adharnumber.length() >= 12) {
            if (AppUtils.isInternetAvailable(RegistrationActivity.this)) {
                // Gender is passed as an empty string; state and district are later sent as the
                // ids stateid and districtid, not as the names given here.
                callRegisterApi(fullname, emailid, mobilenumber,"", address, statename, districtname, adharnumber);
            } else {
                AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, getResources().getString(R.string.pleaseCheckIntenetconection));
            }
        } else {
            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, "Please Enter Vaild Adhar Number");
        }

    }

    /**
     * Builds the multipart request: each text value becomes a text/plain part in a map, each
     * picked image becomes a named file part, and the call runs on an IO thread with results
     * handled on the main thread.
     */
    @SuppressLint("CheckResult")
    private void callRegisterApi(String fullname, String useremail, String mobilenumber, String usergender, String useraddress,
                                 String statename, String districtname, String adharnumber) {

        MultipartBody.Part pancard = null, aadharcard = null;
        // Each image is sent only if its slot was filled; FileUtil turns the content Uri into a
        // file path, and the file name is taken from that path.
        if (pancardUri != null) {
            File file = new File(FileUtil.getPath(pancardUri, RegistrationActivity.this));
            RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), file);
            pancard = MultipartBody.Part.createFormData("pancard_attachment", file.getName(), fileReqBody);
        }
        if (adharcardUri != null) {
            File file = new File(FileUtil.getPath(adharcardUri, RegistrationActivity.this));
            RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), file);
            aadharcard = MultipartBody.Part.createFormData("aadhar_attachment", file.getName(), fileReqBody);
        }
        RequestBody name = RequestBody.create(MediaType.parse("text/plain"), fullname);
        RequestBody email = RequestBody.create(MediaType.parse("text/plain"), useremail);
        RequestBody mobile = RequestBody.create(MediaType.parse("text/plain"), mobilenumber);
        RequestBody gender = RequestBody.create(MediaType.parse("text/plain"), usergender);
        RequestBody address = RequestBody.create(MediaType.parse("text/plain"), useraddress);
        // State and district come from the fields filled by the popups, not from this method's
        // parameters.
        RequestBody state = RequestBody.create(MediaType.parse("text/plain"), stateid);
        RequestBody district = RequestBody.create(MediaType.parse("text/plain"), districtid);
        RequestBody aadhar= RequestBody.create(MediaType.parse("text/plain"), adharnumber);
        // The device id is read from AppUtils and sent with the token and a fixed device type.
        RequestBody tokenfcm = RequestBody.create(MediaType.parse("text/plain"),fcmToken);
        RequestBody devicetype = RequestBody.create(MediaType.parse("text/plain"),"android");
        RequestBody deviceid = RequestBody.create(MediaType.parse("text/plain"),AppUtils.getDeviceID(this));

        // Map keys are the server's form field names; each entry is sent as its own part next to
        // the two file parts.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("full_name", name);
        map.put("email", email);
        map.put("phone_number", mobile);
        map.put("gender", gender);
        map.put("address", address);
        map.put("state", state);
        map.put("district", district);
        map.put("aadhar_number", aadhar);
        map.put("fcm_token", tokenfcm);
        map.put("device_type",devicetype);
        map.put("device_id",deviceid);

        // The dialog is hidden in both onSuccess and onError, so it stays up exactly as long as
        // the request runs.
        mCustomProgressDialog.showProgressDialog("Loading");
        disposable.add(apiService.register(map, pancard, aadharcard)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mCustomProgressDialog.hideProgressDialog();
                        AppLog.v("login_responce", baseResponse.toString());
                        // statusCode is the code inside the response body; any value but 200 shows
                        // the server's message and keeps the user on the form.
                        if (baseResponse.getStatusCode() == 200) {
                            try {
                                AppUtils.showSnackBar(rootview, true, RegistrationActivity.this, baseResponse.getMessage());
                                // The activity is not finished here, so going back from the OTP
                                // screen returns to the filled form.
                                CallNextScreen(mobilenumber);
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, getResources().getString(R.string.exception));
                            }
                        } else {
                            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCustomProgressDialog.hideProgressDialog();
                        AppLog.e(TAG, "onError: " + e.getMessage());
                        AppUtils.showError(e, rootview);
                    }
                }));
    }

    /**
     * Starts OTP verification with the number just registered and "signup" under the "from" key.
     */
    private void CallNextScreen(String mobilenumber) {
        Intent intent = new Intent(this, OtpVerificationActivity.class);
        intent.putExtra("mobilenumber", mobilenumber);
        intent.putExtra("from", "signup");
        startActivity(intent);
    }

    /**
     * Null returns false; otherwise the whole input must match the platform email pattern.
     */
    public final static boolean isValidEmail(CharSequence target) {
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * Opens a searchable list of states if they are loaded; with an empty list it starts a fetch
     * instead and the user must tap again once it finishes.
     */
    private void showPopupState() {
        if (stateBeanArrayList!=null && stateBeanArrayList.size() > 0) {
            final Dialog dialog = new Dialog(RegistrationActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_city_state);
            EditText dialogtxt = dialog.findViewById(R.id.edt_dialog);
            listview_State = dialog.findViewById(R.id.dialogbox_listview);
            dialog.show();
            // A new adapter is made on each opening over the shared list, so every popup starts
            // unfiltered.
            stateAdapter = new StateAdapter(RegistrationActivity.this, stateBeanArrayList);
            listview_State.setAdapter(stateAdapter);

            dialogtxt.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke refilters the adapter, which fills filteredData with the
                    // matching entries.
                    stateAdapter.getFilter().filter(s.toString());
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });


            listview_State.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes the filtered list on screen, so the item is read from
                    // filteredData; reading the full list would pick the wrong state whenever a
                    // filter is active.
                    edt_state.setText(stateAdapter.filteredData.get(i).getState_name());
                    // Another state drops the district picked and the districts listed for the
                    // old one, so no district of another state is sent or offered.
                    if (!stateAdapter.filteredData.get(i).getId().equals(stateid)) {
                        edt_district.setText("");
                        districtid = "";
                        districtBeanArrayList.clear();
                    }
                    // Assigned after the comparison above, which needs the old id, and before the
                    // district fetch, which reads this field.
                    stateid = stateAdapter.filteredData.get(i).getId();
                    if (AppUtils.isInternetAvailable(RegistrationActivity.this)) {
                        // Picking a state reloads the district list for the new stateid. This runs
                        // only when online; otherwise tapping the district field fetches it later.
                        callGetdistrictnameApi();
                    }
                    dialog.dismiss();
                }
            });
        } else {
            // Reached on the first tap when the startup fetch failed or ran offline.
            if (AppUtils.isInternetAvailable(RegistrationActivity.this)) {
                callGetstatenameApi();
            } else {
                AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, getResources().getString(R.string.pleaseCheckIntenetconection));
            }
        }
    }

    /**
     * Shows a progress dialog, fetches the state list, and replaces the contents of
     * stateBeanArrayList with the result.
     */
    private void callGetstatenameApi() {
        mCustomProgressDialog.showProgressDialog("Loading");
        disposable.add(apiService.getStates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<StateBean>() {
                    @Override
                    public void onSuccess(StateBean stateBeans) {
                        mCustomProgressDialog.hideProgressDialog();
                        // On a non-200 body status the list keeps its old contents and the server
                        // message is shown.
                        if (stateBeans.getStatusCode() == 200) {
                            try {
                             // Cleared before adding so a refetch replaces the list instead of
                             // appending duplicates; a null data list makes addAll throw, which
                             // the catch turns into the generic error snackbar.
                             stateBeanArrayList.clear();
                                stateBeanArrayList.addAll(stateBeans.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, getResources().getString(R.string.exception));
                            }
                        } else {
                            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, stateBeans.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mCustomProgressDialog.hideProgressDialog();
                        AppLog.e(TAG, "onError: " + e.getMessage());
                        AppUtils.showError(e, rootview);
                    }
                }));
    }

    /**
     * Works like the state popup over districtBeanArrayList; it is only reachable once a state is
     * picked, since the click handler checks stateid first.
     */
    private void showPopupdistrict() {
        // An empty list means the fetch for the current state has not finished or found nothing; a
        // new fetch starts and the popup opens on a later tap.
        if (districtBeanArrayList!=null&& districtBeanArrayList.size() > 0) {
            final Dialog dialog = new Dialog(RegistrationActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_city_state);
            EditText dialogtxt = dialog.findViewById(R.id.edt_dialog);
            listview_district = dialog.findViewById(R.id.dialogbox_listview);
            dialog.show();
            districtAdapter = new DistrictAdapter(RegistrationActivity.this, districtBeanArrayList);
            listview_district.setAdapter(districtAdapter);

            dialogtxt.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    districtAdapter.getFilter().filter(s.toString());
                }
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            listview_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Read from filteredData for the same reason as in the state popup: i is a
                    // position in the filtered list.
                    edt_district.setText(districtAdapter.filteredData.get(i).getDistrict_name());
                    districtid=districtAdapter.filteredData.get(i).getId();
                      dialog.dismiss();
                }
            });
        } else {
            if (AppUtils.isInternetAvailable(RegistrationActivity.this)) {
                callGetdistrictnameApi();
            } else {
                AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, getResources().getString(R.string.pleaseCheckIntenetconection));
            }
        }
    }

    /**
     * Fetches districts for the current stateid and replaces the shared list; unlike the state
     * fetch it shows no progress dialog.
     */
    private void callGetdistrictnameApi() {
        disposable.add(apiService.getDistricts(stateid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<DistrictsBean>() {
                    @Override
                    public void onSuccess(DistrictsBean districtsBeans) {
                        AppLog.v("login_responce", districtsBeans.toString());
                        if (districtsBeans.getStatusCode() == 200) {
                            try {
                             // Clear then add replaces the districts of the previous state; on a
                             // non-200 status the list keeps its old contents.
                             districtBeanArrayList.clear();
                                districtBeanArrayList.addAll(districtsBeans.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, getResources().getString(R.string.exception));
                            }
                        } else {
                            AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, districtsBeans.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(TAG, "onError: " + e.getMessage());
                        AppUtils.showError(e, rootview);
                    }
                }));
    }

    /**
     * Handles the result of the code-10 request from an image slot tap: if everything is granted
     * it opens the picker, and if a permission was denied for good it offers to open the app's
     * settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty permissions array means the request was interrupted with no answer, so nothing
        // is done.
        if (permissions.length == 0) {
            return;
        }
        // Starts true and turns false at the first denied result.
        boolean allPermissionsGranted = true;
        if (grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
        if (!allPermissionsGranted) {
            boolean somePermissionsForeverDenied = false;
            // For each permission: if a rationale may be shown, the user denied it this time but
            // can be asked again; if no rationale and not granted, the system will no longer show
            // the prompt, which is the case that needs the settings dialog.
            for (String permission : permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                    //denied
                    Log.e("denied", permission);
                } else {
                    if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        //allowed
                        Log.e("allowed", permission);
                    } else {
                        //set to never ask again
                        Log.e("set to never ask again", permission);
                        somePermissionsForeverDenied = true;
                    }
                }
            }
            // The dialog cannot be dismissed by tapping outside; Cancel just closes it, and
            // nothing reopens the picker.
            if (somePermissionsForeverDenied) {
                new AlertDialog.Builder(this)
                        .setTitle("Permissions Required")
                        .setMessage("You have forcefully denied some of the required permissions " +
                                "for this action. Please open settings, go to permissions and allow them.")
                        .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's details page in system settings, where the user
                                // can grant the permissions by hand.
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", getPackageName(), null));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setCancelable(false)
                        .create()
                        .show();
            }
        } else if (requestCode == 10) {
            // Both were granted after a tap on an image slot, which opens the picker for it.
            openImagePicker();
        }
    }

    /**
     * Starts the crop library's activity with guidelines shown; its result comes back through
     * onActivityResult under the library's request code.
     */
    private void openImagePicker() {
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(RegistrationActivity.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only crop results under the cropper's request code are handled. Any other result is
        // ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // Only a successful crop gives a Uri; cancelling the crop changes nothing, so the
                // slot keeps any earlier image.
                resultUri = result.getUri();
                setimage(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                AppUtils.showSnackBar(rootview, false, RegistrationActivity.this, getResources().getString(R.string.exception));
            }
        }
    }

    /**
     * Stores the Uri in the slot chosen by pan and shows it in that slot's ImageView, scaled to
     * fit; with pan still 0 nothing is stored.
     */
    private void setimage(Uri resultUri) {
        if(pan==1) {
            pancardUri=resultUri;
            Picasso.with(RegistrationActivity.this).load(resultUri).fit().into(iv_pancard);
        }
        else if(pan==2) {
            adharcardUri=resultUri;
            Picasso.with(RegistrationActivity.this).load(resultUri).fit().into(iv_adharcard);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending requests so their callbacks do not touch views or dialogs of a
        // destroyed activity.
        disposable.dispose();
    }
}
