/*
 * Holds the form for registering a power plant and edits a PlantRequestVO in place. newInstance
 * passes in an existing request, which initData copies into the views. Clicks then open dialogs, a
 * country activity, a state/city/region popup, a location activity, a user picker and a photo
 * picker, and onActivityResult sends each result to its branch by request code. A picked photo is
 * uploaded in two steps: a token request through RequestManager, then a put through the
 * UploadManager built in initUploadManager. The host calls hasMissingInput and collectPlantRequest
 * only after initData has created plantRequest and the selected entities.
 */
package com.sysato.energycc.ui.register;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.sysato.energycc.MyApp;
import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseFragment;
import com.sysato.energycc.chart.LocationDataLoader;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.AgencyUserEntity;
import com.sysato.energycc.entity.CityEntity;
import com.sysato.energycc.entity.CountryRegionEntity;
import com.sysato.energycc.entity.PlantRequestVO;
import com.sysato.energycc.entity.RegionEntity;
import com.sysato.energycc.entity.StateEntity;
import com.sysato.energycc.ui.main.SwitchCountryActivity;
import com.sysato.energycc.ui.main.SwitchLocationActivity;
import com.sysato.energycc.ui.main.UserManagerActivity;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.utils.DialogUtils;
import com.sysato.energycc.utils.LogUtils;
import com.sysato.energycc.utils.PhotoPickerDialog;
import com.sysato.energycc.utils.ViewUtils;
import com.sysato.energycc.widget.AreaPickerPopup;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import photo.picker.core.ActivityLifecycleCleaner;

/**
 * 注册电站
 */
public class AddEnergyFragment extends BaseFragment {

    @BindView(R.id.register_energy_tv_username)
    TextView mTvUserName;

    @BindView(R.id.register_energy_et_name)
    EditText mEtName;

    @BindView(R.id.register_energy_et_capacity)
    EditText mEtCapacity;

    @BindView(R.id.register_energy_tv_synchronizationTime)
    TextView mTvSy_time;

    @BindView(R.id.register_energy_tv_country)
    TextView mTvCountry;

    @BindView(R.id.register_energy_tv_city)
    TextView mTvCity;

    @BindView(R.id.register_energy_et_detailAddress)
    EditText mEtDetailAddress;

    @BindView(R.id.register_energy_et_latitude)
    EditText mEtLatitude;

    @BindView(R.id.register_energy_et_longitude)
    EditText mEtLongitude;

    /**
     * Each code array is paired with its value array and passed to ViewUtils lookups, which
     * convert between the code kept in PlantRequestVO and the text the user sees.
     */
    @BindArray(R.array.array_energy_type_code)
    String[] mEnergyTypeCodeArray;

    @BindArray(R.array.array_energy_type_value)
    String[] mEnergyTypeValueArray;

    @BindArray(R.array.array_invest_type_code)
    String[] mInvestCodeArray;

    @BindArray(R.array.array_invest_type_value)
    String[] mInvestValueArray;

    @BindArray(R.array.array_synchronization_type_code)
    String[] mSy_typeCodeArray;

    @BindArray(R.array.array_synchronization_type_value)
    String[] mSy_typeValueArray;

    @BindView(R.id.register_energy_tv_synchronization)
    TextView mTvSy_type;

    @BindView(R.id.register_energy_tv_type)
    TextView mTvType;

    @BindView(R.id.register_energy_tv_invest)
    TextView mTvInvest;

    @BindView(R.id.register_energy_rl_country)
    RelativeLayout mRlCountry;

    @BindView(R.id.register_energy_et_intro)
    EditText mEtIntro;

    @BindView(R.id.register_energy_ll_choosePic)
    RelativeLayout mLlChoosePic;

    @BindView(R.id.register_energy_iv_pic)
    ImageView mIvPic;

    @BindView(R.id.register_energy_et_azimuth)
    EditText mEtAzimuth;

    @BindView(R.id.register_energy_et_angle)
    EditText mEtAngle;

    @BindView(R.id.register_energy_et_investors)
    EditText mEtInvestors;

    @BindView(R.id.register_energy_tv_area)
    TextView mTvArea;

    /**
     * Only the names of state, city and region are read, in collectPlantRequest. Picking a new
     * country replaces all three with empty entities.
     */
    private CountryRegionEntity selectedCountry;
    private StateEntity selectedState;
    private CityEntity selectedCity;
    private RegionEntity selectedRegion;
    /**
     * Kept as a field so that onBackPressed can close the popup while it is showing.
     */
    private AreaPickerPopup areaPicker;

    /**
     * The image address written into the request. It starts as the passed request's image and is
     * set as soon as a photo is picked. If the token request or the upload fails, it goes back to
     * plantRequest.getImg().
     */
    private String imageUrl = "";
    /**
     * Never null once initData has run, because initData creates an empty request when none was
     * passed.
     */
    private PlantRequestVO plantRequest;

    private UploadManager uploadManager;
    /**
     * Set by onImagePicked and read later by handleUploadToken, so both always describe the most
     * recent pick.
     */
    private String imageFileName;
    private File imageFile;

    /**
     * The request is stored under "arg_energy_info", the key onCreate reads back.
     */
    public static AddEnergyFragment newInstance(PlantRequestVO plantRequest) {
        AddEnergyFragment fragment = new AddEnergyFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_energy_info", plantRequest);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If no request was stored, this is null and initData builds a new one.
            plantRequest = (PlantRequestVO) getArguments().getSerializable("arg_energy_info");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_energy;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Fresh entities are created so that collectPlantRequest can call getName on them even if
        // the user never picks an area.
        selectedCountry = new CountryRegionEntity();
        selectedState = new StateEntity();
        selectedCity=new CityEntity();
        selectedRegion=new RegionEntity();

        if (plantRequest != null) {
            ViewUtils.setTextOrEmpty(mTvUserName, plantRequest.getUser_name());
            ViewUtils.setTextOrEmpty(mEtName, plantRequest.getName());
            ViewUtils.setTextOrEmpty(mEtCapacity, plantRequest.getSize());
            ViewUtils.setTextOrEmpty(mEtInvestors, plantRequest.getP_invester());
            ViewUtils.setTextOrEmpty(mEtAzimuth, plantRequest.getOrientation());
            ViewUtils.setTextOrEmpty(mEtAngle, plantRequest.getRoofpitch());
            ViewUtils.setTextOrEmpty(mTvSy_time, plantRequest.getGrid_date());
            ViewUtils.setTextOrEmpty(mTvCountry, plantRequest.getCountry());
            ViewUtils.setTextOrEmpty(mEtLatitude, plantRequest.getLatitude());
            ViewUtils.setTextOrEmpty(mEtLongitude, plantRequest.getLongitude());
            ViewUtils.setTextOrEmpty(mEtDetailAddress, plantRequest.getS_addr());
            ViewUtils.setTextOrEmpty(mEtIntro, plantRequest.getP_profile());

            // The three types are stored as codes, so each is turned back into its display text
            // before it is shown. The selection dialogs also write display text, and
            // collectPlantRequest maps it back to a code.
            ViewUtils.setTextOrEmpty(mTvSy_type, ViewUtils.reverseLookupOrEmpty(mSy_typeValueArray, mSy_typeCodeArray, plantRequest.getGrid_type()));
            ViewUtils.setTextOrEmpty(mTvType, ViewUtils.reverseLookupOrEmpty(mEnergyTypeValueArray, mEnergyTypeCodeArray, plantRequest.getP_type()));
            ViewUtils.setTextOrEmpty(mTvInvest, ViewUtils.reverseLookupOrEmpty(mInvestValueArray, mInvestCodeArray, plantRequest.getInvest_type()));

            // Parts are joined with no separator; for example, province "A", city "B" and area "C"
            // show as "ABC". An empty part is skipped and leaves that entity's name unset.
            StringBuilder stringBuilder=new StringBuilder("");
            if(!TextUtils.isEmpty(plantRequest.getProvince())){
                selectedState.setName(plantRequest.getProvince());
                stringBuilder.append(plantRequest.getProvince());
            }
            if(!TextUtils.isEmpty(plantRequest.getCity())){
                selectedCity.setName(plantRequest.getCity());
                stringBuilder.append(plantRequest.getCity());
            }
            if(!TextUtils.isEmpty(plantRequest.getArea())){
                selectedRegion.setName(plantRequest.getArea());
                stringBuilder.append(plantRequest.getArea());
            }
            mTvArea.setText(stringBuilder.toString());

            imageUrl = plantRequest.getImg();
            // A local file path wins over the remote address, so a photo picked but not yet
            // uploaded is still shown.
            if (!TextUtils.isEmpty(plantRequest.getImgFile())) {
                File imageFile = new File(plantRequest.getImgFile());
                Glide.with(this).load(imageFile).into(mIvPic);
            } else if (!TextUtils.isEmpty(plantRequest.getImg())) {
                Glide.with(this).load(plantRequest.getImg()).into(mIvPic);
            }
            // Loading the states for the stored country prepares the data the area popup uses. The
            // same call is made when a new country is picked.
            if(!TextUtils.isEmpty(plantRequest.getCountry())){
                LocationDataLoader.getStatesByCountry(plantRequest.getCountry());
            }
        } else {
            plantRequest = new PlantRequestVO();
        }
        // Sets up the photo picker that PhotoPickerDialog opens and whose results onActivityResult
        // passes to handleActivityResult. clearConfiguration in onDestroy undoes this.
        ActivityLifecycleCleaner.configuration(getActivity()).setChooserTitle("Select Photo").useDefaultFolder().setCopyPhotos(true);

        initUploadManager();
    }

    @OnClick(R.id.register_energy_tv_username)
    public void clickUserName() {
        // Users whose type is "0" cannot change the bound user, so the click does nothing for
        // them. If there is no user info, the check passes and the manager opens.
        if (UserInfoStore.getUserInfo() != null && "0".equals(UserInfoStore.getUserInfo().getUser_type())) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("flag", "bind");
        if (plantRequest != null) {
            // The result comes back to onActivityResult under request code 130.
            bundle.putString("plantId", String.valueOf(plantRequest.getPlant_id()));
        }
        openActivityForResult(UserManagerActivity.class, 130, bundle);
    }

    @OnClick(R.id.register_energy_ll_choosePic)
    public void clickChoosePic() {
        // Both camera and storage permission must be granted before the picker opens. AndPermission
        // calls back the @PermissionYes or @PermissionNo method below for request code 100.
        AndPermission.with(this)
                .requestCode(100)
                .callback(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    @PermissionYes(100)
    private void onPhotoPermissionGranted(List<String> grantedPermissions) {
        // Reached only through the AndPermission callback for code 100.
        PhotoPickerDialog.showPhotoPicker(this);
    }

    @PermissionNo(100)
    private void onPhotoPermissionDenied(List<String> deniedPermissions) {
        CommonUtil.showToast(getString(R.string.kToastAllowPermission));
    }

    @OnClick(R.id.register_energy_tv_synchronizationTime)
    public void clickSynchronizationTime() {
        showTimePicker();
    }

    @OnClick(R.id.register_energy_tv_synchronization)
    public void clickSynchronization() {
        // Lists the display values and shows the chosen text. collectPlantRequest later turns that
        // text back into a grid type code.
        new MaterialDialog.Builder(getActivity())
                .title(R.string.kSelectSynchronization)
                .items(mSy_typeValueArray)
                .itemsCallback((MaterialDialog dialog, View itemView, int which, CharSequence text) -> {
                    mTvSy_type.setText(text);
                }).show();
    }

    @OnClick(R.id.register_energy_tv_type)
    public void clickType() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.kSelectEnergyType)
                .items(mEnergyTypeValueArray)
                .itemsCallback((MaterialDialog dialog, View itemView, int which, CharSequence text) -> {
                    mTvType.setText(text);
                }).show();
    }

    @OnClick(R.id.register_energy_tv_invest)
    public void clickInvest() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.kSelectInvestType)
                .items(mInvestValueArray)
                .itemsCallback((MaterialDialog dialog, View itemView, int which, CharSequence text) -> {
                    mTvInvest.setText(text);
                }).show();
    }

    @OnClick(R.id.register_energy_rl_country)
    public void clickSelectCountry() {
        openActivityForResult(SwitchCountryActivity.class, 2209, null);
    }

    @OnClick(R.id.register_energy_rl_city)
    public void clickSelectState() {
        // The popup loads areas for the country name shown, so an empty country gets a toast
        // instead.
        if(TextUtils.isEmpty(mTvCountry.getText().toString())){
            CommonUtil.showToast(getString(R.string.sToastCountryEmpty));
        } else {
            areaPicker = new AreaPickerPopup(getActivity(), mTvCountry.getText().toString(), new AreaPickerPopup.OnAreaSelectedListener() {
                @Override
                public void onAreaSelected(StateEntity stateEntity, CityEntity cityEntity, RegionEntity regionEntity) {
                    selectedState=stateEntity;
                    selectedCity=cityEntity;
                    selectedRegion=regionEntity;
                    // Joined with no separator, the same way as in initData, so both paths show
                    // the area alike.
                    mTvArea.setText(stateEntity.getName()+cityEntity.getName()+regionEntity.getName());
                }
            });
            areaPicker.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @OnClick(R.id.register_energy_ll_location)
    public void clickLocation() {
        // Its result arrives in onActivityResult with "latitude" and "longitude" double extras.
        startActivityForResult(new Intent(getActivity(), SwitchLocationActivity.class), 100);
    }

    // 校验输入内容
    public boolean hasMissingInput() {
        // Returns true when any of these required views is empty. Investors, azimuth, angle, date,
        // address, intro and area may be left blank.
        return ViewUtils.hasEmptyField(
                mEtName,
                mEtCapacity,
                mTvSy_type,
                mTvType,
                mTvInvest,
                mTvCountry,
                mEtLatitude,
                mEtLongitude
        );
    }

    /**
     * Copies the views into the same plantRequest object and returns it. Types become codes;
     * province, city and area come from the selected entities, not from mTvArea. The image is
     * imageUrl, which may name a file whose upload has not finished.
     */
    public PlantRequestVO collectPlantRequest() {
        plantRequest.setUser_name(mTvUserName.getText().toString());
        plantRequest.setName(mEtName.getText().toString());
        plantRequest.setP_type(ViewUtils.lookupOrEmpty(mEnergyTypeValueArray, mEnergyTypeCodeArray, mTvType.getText().toString()));
        plantRequest.setP_invester(mEtInvestors.getText().toString());
        plantRequest.setGrid_type(ViewUtils.lookupOrEmpty(mSy_typeValueArray, mSy_typeCodeArray, mTvSy_type.getText().toString()));
        plantRequest.setInvest_type(ViewUtils.lookupOrEmpty(mInvestValueArray, mInvestCodeArray, mTvInvest.getText().toString()));
        plantRequest.setGrid_date(mTvSy_time.getText().toString());
        plantRequest.setCountry(mTvCountry.getText().toString());
        plantRequest.setProvince(selectedState.getName());
        plantRequest.setCity(selectedCity.getName());
        plantRequest.setArea(selectedRegion.getName());
        plantRequest.setS_addr(mEtDetailAddress.getText().toString());
        plantRequest.setP_profile(mEtIntro.getText().toString());
        plantRequest.setImg(imageUrl);
        plantRequest.setSize(mEtCapacity.getText().toString());
        plantRequest.setOrientation(mEtAzimuth.getText().toString());
        plantRequest.setRoofpitch(mEtAngle.getText().toString());
        plantRequest.setLongitude(mEtLongitude.getText().toString());
        plantRequest.setLatitude(mEtLatitude.getText().toString());
        return plantRequest;
    }

    private void showTimePicker() {
        DialogUtils.showDatePicker(
                getActivity(),
                new DialogUtils.DateSelectListener() {
                    @Override
                    public void onDateSelected(String year, String month, String day, String dateTime) {
                        // The dateTime string from DialogUtils is shown as it is, and
                        // collectPlantRequest sends it as the grid date.
                        mTvSy_time.setText(dateTime);
                    }
                }
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // States belong to a country, so a new country clears the area text and all three area
        // entities, even if the country name is empty.
        if (requestCode == 2209) {
            if (Activity.RESULT_OK == resultCode) {
                selectedCountry= (CountryRegionEntity) data.getSerializableExtra("country");
                if (!TextUtils.isEmpty(selectedCountry.getName())) {
                    mTvCountry.setText(selectedCountry.getName());
                    // Loads states for the new country so that the area popup can use them.
                    LocationDataLoader.getStatesByCountry(selectedCountry.getName());
                } else {
                    mTvCountry.setText("");
                }
                mTvArea.setText("");
                selectedState=new StateEntity();
                selectedCity=new CityEntity();
                selectedRegion=new RegionEntity();
            }
        } else if (requestCode == 100) {
            if (Activity.RESULT_OK == resultCode) {
                // The pattern always gives six decimals and at least one integer digit. US symbols
                // make the decimal separator '.' in any locale. For example, 31.2 becomes
                // "31.200000", and a missing extra gives 0, which becomes "0.000000".
                DecimalFormat df = new DecimalFormat("######0.000000", DecimalFormatSymbols.getInstance(Locale.US));
                ViewUtils.setTextOrEmpty(mEtLatitude,
                        df.format(
                                data.getDoubleExtra("latitude", 0))
                );
                ViewUtils.setTextOrEmpty(mEtLongitude,
                        df.format(data.getDoubleExtra("longitude", 0))
                );
            }
        } else if (requestCode == 130) {
            if (Activity.RESULT_OK == resultCode) {
                // The user id goes straight into the request, while the name goes into the view,
                // where collectPlantRequest reads it back.
                AgencyUserEntity userInfo = (AgencyUserEntity) data.getSerializableExtra("userInfo");
                mTvUserName.setText(userInfo.getUser_name());
                plantRequest.setUser_id(userInfo.getUser_id());
            }
        } else {
            // Any other request code is passed to the photo picker's result handling.
            ActivityLifecycleCleaner.ImageListener imageListener = new ActivityLifecycleCleaner.ImageListener() {
                @Override
                public void onCanceled(ActivityLifecycleCleaner.ImageSource imageSource, int requestCode) {
                    // A cancelled camera capture can leave its file behind, so the last taken
                    // photo is deleted if it exists.
                    if (imageSource == ActivityLifecycleCleaner.ImageSource.CAMERA) {
                        File imageFile = ActivityLifecycleCleaner.lastTakenPhoto(getActivity());
                        if (imageFile != null) {
                            imageFile.delete();
                        }
                    }
                }

                @Override
                public void onImagePicked(File imageFile, ActivityLifecycleCleaner.ImageSource imageSource, int requestCode) {
                    // Saved for handleUploadToken, which runs after the token request returns.
                    AddEnergyFragment.this.imageFile=imageFile;
                    plantRequest.setImgFile(imageFile.getAbsolutePath());
                    Glide.with(getActivity()).load(imageFile).into(mIvPic);
                    // 上传图片到七牛空间
                    imageFileName = "android_" + System.currentTimeMillis() + ".jpg";
                    imageUrl = "http://files.example/" + imageFileName;
                    uploadImage(imageFileName);
                }

                @Override
                public void onImagePickerError(Exception e, ActivityLifecycleCleaner.ImageSource imageSource, int requestCode) {
                }
            };
            ActivityLifecycleCleaner.handleActivityResult(requestCode, resultCode, data, getActivity(),
                    imageListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the picker setup from initData and drops the loaded states.
        ActivityLifecycleCleaner.clearConfiguration(getActivity());

        LocationDataLoader.clearStates();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void initUploadManager() {
        // With no "energycc.upload" property, the default configuration is used. When the property
        // is set, its host becomes a fixed zone over plain HTTP. The settings below apply in both
        // cases.
        String upHost = System.getProperty("energycc.upload");
        // Chunks are 256 KiB (262144 bytes), and files larger than 512 KiB (524288 bytes) are sent
        // in chunks.
        Configuration config = (upHost == null ? new Configuration.Builder() : new Configuration.Builder()
                .zone(new FixedZone(new String[]{upHost})).useHttps(false)).chunkSize(256 * 1024)  // 分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) //链接超时
                .responseTimeout(60) //服务器响应超时
                .recorder(null) //recorder分片上传时，已上传片记录器
                .recorder(null, null) //keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
                .build();
        uploadManager = new UploadManager(config);
    }

    // 向网站获取七牛上传client token
    private void uploadImage(String imageFileName) {
        // Asks for a token for this file name as "image/jpeg". On success, handleUploadToken does
        // the upload.
        RequestManager.getInstance().getUploadToken(
                imageFileName,
                "image/jpeg",
                "2",
                new RequestCallback() {
                    @Override
                    public void onSuccess(String result) {
                        handleUploadToken(result);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        // Nothing was uploaded, so the plant keeps the image it had.
                        imageUrl = plantRequest.getImg();
                        hideProgress();
                    }
                });
    }

    // Upload to 7niu
    private void handleUploadToken(String json) {
        // A reply without a valid "uploadToken" returns without uploading. imageUrl then keeps the
        // address set in onImagePicked.
        String token = null;
        try {
            token = new JSONObject(json).getString("uploadToken");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // An empty token also skips the upload.
        if (!TextUtils.isEmpty(token)) {
            LogUtils.debug("AddEnergyFragment", "上传的图片文件名" + imageFile.getName());
            LogUtils.debug("AddEnergyFragment", "上传的图片文件路径" + imageFile.getAbsolutePath());
            // Uploads under the key imageFileName. The callback gets the key back and builds the
            // final address from it. The null options argument means default upload options.
            uploadManager.put(imageFile, imageFileName, token,
                    (key, info, res) -> {
                        if (!info.isOK()) {
                            // The file is not stored, so the plant keeps the image it had.
                            imageUrl = plantRequest.getImg();
                            CommonUtil.showToast(MyApp.getInstance().getString(R.string.sHttpServerError));
                            return;
                        }
                        imageUrl = "http://files.example/" + key;
                        LogUtils.debug("AddEnergyFragment", "当前电站图片地址" + imageUrl);
                    }, null);
        }
    }

    /**
     * Returns true only when it closed an open area popup, meaning the back press was used.
     * Otherwise it returns false so the host can handle the press.
     */
    public boolean onBackPressed() {
        boolean isBack=false;
        if(areaPicker!=null&&areaPicker.isShowing()){
            areaPicker.dismiss();
            isBack=true;
        }
        return isBack;
    }


}
