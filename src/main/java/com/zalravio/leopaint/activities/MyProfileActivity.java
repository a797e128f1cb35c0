/*
 * Shows and edits the user's profile. On create it loads the profile from the ApiService, fills
 * the form, and loads the state list plus the district list for the saved state. State and
 * district are picked from searchable dialogs that store the chosen ids in stateid and districtid;
 * picking a state reloads the districts and preselects the first one. Tapping a card image opens a
 * crop picker, and the pan field records which image the result belongs to. Submit validates the
 * form and sends a multipart edit request with any newly picked images, closing the screen on
 * success. All network calls share one CompositeDisposable that is disposed in onDestroy.
 */
package com.zalravio.leopaint.activities;

import android.Manifest;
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
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.zalravio.leopaint.bean.ProfileBean;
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

public class MyProfileActivity extends AppCompatActivity {
    private ApiService apiService;
    private SessionManager sessionManager;
    @BindView(R.id.rootview)
    RelativeLayout rootview;

    @BindView(R.id.edt_mobile)
    EditText edt_mobile;
    @BindView(R.id.tv_fullname)
    TextView tv_fullname;
    @BindView(R.id.edt_email)
    EditText edt_email;

    @BindView(R.id.edt_aadhaar)
    EditText edt_aadhaar;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edt_state)
    EditText edt_state;

    @BindView(R.id.edt_district)
    EditText edt_district;
    StateAdapter stateAdapter;
    DistrictAdapter districtAdapter;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.iv_pancard)
    ImageView iv_pancard;

    @BindView(R.id.iv_adharcard)
    ImageView iv_adharcard;
    CustomProgressDialog mCustomProgressDialog;
    Uri resultUri;
    /**
     * Which card image the next crop result is for: 0 before any tap, 1 for iv_pancard, 2 for
     * iv_adharcard. setimage ignores any other value.
     */
    int pan = 0;
    /**
     * Ids of the chosen district and, below, state, held as strings. An empty string means nothing
     * is chosen, and authentication refuses to submit while either is empty. Both are first filled
     * from the profile response and later replaced by picks in the dialogs.
     */
    String districtid = "";
    String fcmToken = "";
    String stateid = "";
    ListView listview_State;
    ListView listview_district;
    /**
     * Holds every request subscription so onDestroy can cancel them all at once, keeping callbacks
     * from touching views after the screen is gone.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    String TAG = MyProfileActivity.class.getSimpleName();
    /**
     * Backing lists for the state and district adapters. They are created once in onCreate and
     * refilled in place by the API callbacks (clear, then addAll), so the same instances stay in
     * use.
     */
    ArrayList<StateBean.State> stateBeanArrayList;
    ArrayList<DistrictsBean.Districts> districtBeanArrayList;
    /**
     * Local crop results for the two cards. Null means no new image was picked, and CallEditApi
     * then sends no file part for that card.
     */
    Uri pancardUri = null;
    Uri adharcardUri = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // Binding must follow setContentView so the @BindView fields can be resolved; every later
        // use of those views depends on it.
        ButterKnife.bind(this);
        apiService = ApiClient.getClient(this).create(ApiService.class);
        sessionManager = new SessionManager(this);
        mCustomProgressDialog = new CustomProgressDialog(this);
        districtBeanArrayList = new ArrayList<>();
        stateBeanArrayList = new ArrayList<>();
        // Asks for storage and camera up front under request code 11. The request is made only
        // when neither permission is held, and a grant under code 11 opens nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 11);
        }
        tv_title.setText("My Profile");
        // Without a connection the profile is not requested and the form stays empty; nothing in
        // this activity retries the load later.
        if (AppUtils.isInternetAvailable(MyProfileActivity.this))
            callProfileApi();
        else
            AppUtils.showSnackBar(rootview, false, this, getResources().getString(R.string.pleaseCheckIntenetconection));
    }

    /**
     * Fetches the profile on the io scheduler and handles the result on the main thread. The
     * progress dialog stays up until either callback hides it.
     */
    private void callProfileApi() {
        mCustomProgressDialog.showProgressDialog("Loading");
        disposable.add(
                apiService.getProfile()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<ProfileBean>() {
                            @Override
                            public void onSuccess(ProfileBean profileBean) {
                                mCustomProgressDialog.hideProgressDialog();
                                AppLog.v("profile responce", profileBean.toString());
                                if (profileBean.getStatusCode() == 200) {
                                    try {
                                        // The saved state id is stored first because the district
                                        // request needs it. Passing false keeps the saved district
                                        // instead of preselecting the first one, and setData then
                                        // sets districtid from the profile. Neither list request
                                        // is awaited before the form is filled.
                                        stateid = profileBean.getData().getState();
                                        callGetstatenameApi();
                                        callGetdistrictnameApi(stateid, false);
                                        setData(profileBean.getData());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        AppUtils.showSnackBar(rootview, false, MyProfileActivity.this, getResources().getString(R.string.exception));
                                    }
                                } else {
                                    AppUtils.showSnackBar(rootview, false, MyProfileActivity.this, profileBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                mCustomProgressDialog.hideProgressDialog();
                                AppLog.e("Profile Screen", "onError: " + e.getMessage());
                                AppUtils.showError(e, rootview);

                            }
                        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    /**
     * A single handler serves all six bound clicks and dispatches on the view id.
     */
    @OnClick({R.id.ll_back, R.id.tv_submit, R.id.edt_state, R.id.edt_district, R.id.iv_pancard, R.id.iv_adharcard})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.edt_state:
                showPopupState();
                break;
            case R.id.edt_district:
                showPopupdistrict();
                break;
            case R.id.tv_submit:
                authentication();
                break;
            case R.id.iv_pancard:
                // pan must be set before the picker opens, because onActivityResult routes the
                // cropped image by this value once the picker returns.
                pan = 1;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    // Request code 10 is used when the user taps a card image without both
                    // permissions. onRequestPermissionsResult opens the picker once both are
                    // granted.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10);
                }
                break;
            case R.id.iv_adharcard:
                pan = 2;
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 10);
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and reports only the first failure: address, then state,
     * then district, then the Aadhaar number. An Aadhaar of 11 characters such as 12345678901
     * fails the length test, while 12 or more characters pass; the characters themselves are not
     * checked to be digits.
     */
    private void authentication() {
        String address = edt_address.getText().toString().trim();
        String aadhaarNo = edt_aadhaar.getText().toString().trim();
        if (address.equalsIgnoreCase(""))
            AppUtils.showSnackBar(rootview, false, MyProfileActivity.this, " Address Field Can't be Empty");
        else if (stateid.equalsIgnoreCase(""))
            AppUtils.showSnackBar(rootview, false, MyProfileActivity.this, "Please Select State");
        else if (districtid.equalsIgnoreCase(""))
            AppUtils.showSnackBar(rootview, false, MyProfileActivity.this, "Please Select Distric");
        else if (aadhaarNo.equalsIgnoreCase("") || aadhaarNo.length() < 12)
            AppUtils.showSnackBar(rootview, false, MyProfileActivity.this, "Please Enter Vaild Adhar Number");
        else {
            if (AppUtils.isInternetAvailable(MyProfileActivity.this))
                CallEditApi(address, stateid, districtid, aadhaarNo);
            else
                AppUtils.showSnackBar(rootview, false, this, getResources().getString(R.string.pleaseCheckIntenetconection));
        }

    }

    /**
     * Builds a multipart request. Each text field becomes a text/plain part keyed by the form name
     * the server reads. Each card image becomes a file part only if a new one was picked;
     * FileUtil.getPath turns the crop Uri into a file path, and that file's name is sent as the
     * part's filename.
     */
    private void CallEditApi(String address, String stateid, String districtid, String aadhaarNo) {
        // These stay null when no new image was picked, and editProfile receives them as null.
        MultipartBody.Part pancard = null;
        MultipartBody.Part aadharcard = null;
        if (pancardUri != null) {
            File file1 = new File(FileUtil.getPath(pancardUri, this));
            RequestBody fileReqBody1 = RequestBody.create(MediaType.parse("image/*"), file1);
            pancard = MultipartBody.Part.createFormData("pancard_attachment", file1.getName(), fileReqBody1);
        }
        if (adharcardUri != null) {
            File file2 = new File(FileUtil.getPath(adharcardUri, this));
            RequestBody fileReqBody2 = RequestBody.create(MediaType.parse("image/*"), file2);
            aadharcard = MultipartBody.Part.createFormData("aadhar_attachment", file2.getName(), fileReqBody2);
        }
        RequestBody address1 = RequestBody.create(MediaType.parse("text/plain"), address);
        RequestBody state = RequestBody.create(MediaType.parse("text/plain"), stateid);
        RequestBody district = RequestBody.create(MediaType.parse("text/plain"), districtid);
        RequestBody aadhar_number = RequestBody.create(MediaType.parse("text/plain"), aadhaarNo);
        // The keys here are the form field names the edit request sends, so changing one changes
        // what the server receives.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("address", address1);
        map.put("state", state);
        map.put("district", district);
        map.put("aadhar_number", aadhar_number);
        mCustomProgressDialog.showProgressDialog("Loading");
        disposable.add(
                apiService.editProfile(map, pancard, aadharcard)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSingleObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse baseResponse) {
                                mCustomProgressDialog.hideProgressDialog();
                                AppLog.v("edit_responce", baseResponse.toString());
                                if (baseResponse.getStatusCode() == 200) {
                                    try {
                                        AppUtils.showToast(MyProfileActivity.this, baseResponse.getMessage(), true);
                                        // The screen closes only on status 200. Any other status
                                        // keeps the form filled so the user can correct it and
                                        // submit again.
                                        finish();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        AppUtils.showSnackBar(rootview, false, MyProfileActivity.this, getResources().getString(R.string.exception));
                                    }
                                } else {
                                    AppUtils.showSnackBar(rootview, false, MyProfileActivity.this, baseResponse.getMessage());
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
     * Starts the cropper with guidelines shown. Its result comes back through onActivityResult
     * under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void openImagePicker() {
        CropImage.activity()
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // Only RESULT_OK stores and previews the image. A cancel leaves the previous image and
            // Uri unchanged, and a crop error shows the generic message.
            if (resultCode == RESULT_OK) {
                resultUri = result.getUri();
                setimage(resultUri);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                AppUtils.showSnackBar(rootview, false, this, getResources().getString(R.string.exception));
            }
        }
    }

    /**
     * Stores the Uri in the field for the card that pan selects and previews it with Picasso. With
     * pan at 0 the result is dropped.
     */
    private void setimage(Uri resultUri) {
        if (pan == 1) {
            pancardUri = resultUri;
            Picasso.with(this).load(resultUri).fit().into(iv_pancard);
        } else if (pan == 2) {
            adharcardUri = resultUri;
            Picasso.with(this).load(resultUri).fit().into(iv_adharcard);

        }
    }

    /**
     * With states loaded it opens a searchable dialog. With an empty list it only starts a fetch,
     * so the user must tap again once the list has arrived.
     */
    private void showPopupState() {
        if (stateBeanArrayList != null && stateBeanArrayList.size() > 0) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_city_state);
            EditText serchhview_edt = dialog.findViewById(R.id.edt_dialog);
            listview_State = dialog.findViewById(R.id.dialogbox_listview);
            dialog.show();

            // A new adapter is built for each dialog over the shared state list.
            stateAdapter = new StateAdapter(MyProfileActivity.this, stateBeanArrayList);
            listview_State.setAdapter(stateAdapter);
            serchhview_edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each keystroke refilters the adapter; the click handler below reads its rows
                    // from the adapter's filteredData.
                    stateAdapter.getFilter().filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            listview_State.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position counts the rows currently shown, so the pick is read from
                    // filteredData, not stateBeanArrayList. For example, after filtering down to
                    // two rows, position 1 is the second match, whatever its index in the full
                    // list.
                    edt_state.setText(stateAdapter.filteredData.get(position).getState_name());
                    stateid = stateAdapter.filteredData.get(position).getId();
                    // true makes the district callback preselect the first district of the new
                    // state, so districtid no longer refers to the old state. Offline, the state
                    // still changes but the district list and districtid stay as they were.
                    if (AppUtils.isInternetAvailable(MyProfileActivity.this))
                        callGetdistrictnameApi(stateid, true);
                    dialog.dismiss();
                }
            });
        } else {
            if (AppUtils.isInternetAvailable(this))
                callGetstatenameApi();
            else
                AppUtils.showSnackBar(rootview, false, this, getResources().getString(R.string.pleaseCheckIntenetconection));
        }
    }

    /**
     * Refills stateBeanArrayList in place. Unlike the profile request, it shows no progress
     * dialog.
     */
    private void callGetstatenameApi() {
        disposable.add(apiService.getStates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<StateBean>() {
                    @Override
                    public void onSuccess(StateBean stateBean) {
                        if (stateBean.getStatusCode() == 200) {
                            try {
                                // Clearing before addAll keeps the list from doubling when states
                                // are fetched twice, once from the profile load and again from the
                                // popup.
                                stateBeanArrayList.clear();
                                stateBeanArrayList.addAll(stateBean.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showSnackBar(rootview, false, MyProfileActivity.this, getResources().getString(R.string.exception));
                            }
                        } else {
                            AppUtils.showSnackBar(rootview, false, MyProfileActivity.this, stateBean.getMessage());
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
     * Same dialog flow as the state popup. If no districts are loaded it fetches those of the
     * current stateid without preselection, and the request is sent even when stateid is empty.
     */
    private void showPopupdistrict() {
        if (districtBeanArrayList != null && districtBeanArrayList.size() > 0) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.popup_city_state);
            EditText serchhview_edt = dialog.findViewById(R.id.edt_dialog);
            listview_district = dialog.findViewById(R.id.dialogbox_listview);
            dialog.show();

            districtAdapter = new DistrictAdapter(this, districtBeanArrayList);
            listview_district.setAdapter(districtAdapter);
            serchhview_edt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    districtAdapter.getFilter().filter(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            listview_district.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    edt_district.setText(districtAdapter.filteredData.get(position).getDistrict_name());
                    // As with states, the position indexes the filtered rows, so the id is taken
                    // from filteredData.
                    districtid = districtAdapter.filteredData.get(position).getId();
                    dialog.dismiss();
                }
            });
        } else {
            if (AppUtils.isInternetAvailable(this))
                callGetdistrictnameApi(stateid, false);
            else
                AppUtils.showSnackBar(rootview, false, this, getResources().getString(R.string.pleaseCheckIntenetconection));
        }
    }

    /**
     * Replaces the district list with the districts of the given state. With isFromPopup true it
     * also selects the first district, filling edt_district and districtid. If that response list
     * is empty, get(0) throws and the catch shows the generic message while the list stays empty.
     */
    private void callGetdistrictnameApi(String stateid, final boolean isFromPopup) {
        disposable.add(apiService.getDistricts(stateid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<DistrictsBean>() {
                    @Override
                    public void onSuccess(DistrictsBean districtsBean) {
                        AppLog.v("login_responce", districtsBean.toString());
                        if (districtsBean.getStatusCode() == 200) {
                            try {
                                districtBeanArrayList.clear();
                                districtBeanArrayList.addAll(districtsBean.getData());
                                if (isFromPopup) {
                                    edt_district.setText(districtBeanArrayList.get(0).getDistrict_name());
                                    districtid = districtBeanArrayList.get(0).getId();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showSnackBar(rootview, false, MyProfileActivity.this, getResources().getString(R.string.exception));
                            }
                        } else {
                            AppUtils.showSnackBar(rootview, false, MyProfileActivity.this, districtsBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppLog.e(TAG, "onError: " + e.getMessage());
                        AppUtils.showError(e, rootview);
                    }
                }));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {

        // An empty permissions array means the request was interrupted, so nothing is done.
        if (permissions.length == 0) {
            return;
        }
        // Starts true and turns false at the first result that is not granted.
        boolean allPermissionClear = true;
        if (grantResults.length > 0) {
            for (int grantsResult : grantResults) {
                if (grantsResult != PackageManager.PERMISSION_GRANTED) {
                    allPermissionClear = false;
                    break;
                }
            }
        }

        // For a denied request, a permission counts as permanently denied when no rationale should
        // be shown and it is still not granted. The system then shows no further prompt, so the
        // dialog points the user to the app settings page instead.
        if (!allPermissionClear) {
            boolean somePermissionForeverDenied = false;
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
                        somePermissionForeverDenied = true;
                    }
                }
            }
            if (somePermissionForeverDenied) {

                new AlertDialog.Builder(this)
                        .setTitle("Permissions Required")
                        .setMessage("You have forcefully denied some of the required permissions " +
                                "for this action. Please open settings, go to permissions and allow them.")
                        .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's details page in system settings, where the
                                // permissions can be switched on by hand.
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
            // Both were granted after a tap on a card image, which opens the picker for it.
            openImagePicker();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Copies the profile into the form and sets districtid; stateid was already set by the caller.
     * Saved card images are loaded by appending the stored attachment path to a fixed base
     * address, and are skipped when the path is null or empty. These downloads do not set
     * pancardUri or adharcardUri, so resubmitting without a new pick sends no file part.
     */
    public void setData(ProfileBean.User dataBean) {
        edt_mobile.setText(dataBean.getPhone_number());
        edt_email.setText(dataBean.getEmail());
        edt_aadhaar.setText(dataBean.getAadhar_number());
        edt_address.setText(dataBean.getAddress());
        // Puts the cursor at the end of the loaded address so editing continues after the existing
        // text.
        edt_address.setSelection(edt_address.getText().length());
        edt_state.setText(dataBean.getState_name());
        districtid = dataBean.getDistrict();
        edt_district.setText(dataBean.getDistrict_name());
        tv_fullname.setText(dataBean.getFull_name());
        if (dataBean.getPancard_attachment() != null && !dataBean.getPancard_attachment().equalsIgnoreCase(""))
            Picasso.with(this).load("https://app-server.example/" + dataBean.getPancard_attachment()).fit().into(iv_pancard);

        if (dataBean.getAadhar_attachment() != null && !dataBean.getAadhar_attachment().equalsIgnoreCase(""))
            Picasso.with(this).load("https://app-server.example/" + dataBean.getAadhar_attachment()).fit().into(iv_adharcard);

    }
}
