/*
 * Shows the details of one rentable car, picked from a horizontal gallery, and submits a rental
 * order for it from the map host's rent button. The host calls setPresenter before the view is
 * created, then setCarList and setDistance to feed data. A gallery selection runs onItemSelected,
 * which updates vehicleId, asks the map controller for a walking route and calls updateCarInfo.
 * updateCarInfo fills the labels, starts an asynchronous reverse geocode that lands in
 * onGetReverseGeoCodeResult, and rebuilds the insurance and service lists whose ids are collected
 * for the order. submitOrder sends those ids, and loadNetData routes each reply by its request
 * code and server code to a toast or a dialog.
 */
package cn.belviro.ttcx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.adapter.CarCategoryAdapter;
import cn.belviro.ttcx.adapter.ImageGalleryAdapter;
import cn.belviro.ttcx.bean.BaseBean;
import cn.belviro.ttcx.bean.CreateNewOrderTwoBean;
import cn.belviro.ttcx.bean.GetCanCarListBean;
import cn.belviro.ttcx.bean.LogoutBean;
import cn.belviro.ttcx.config.OnScrollViewListener;
import cn.belviro.ttcx.map2.HomeMapController;
import cn.belviro.ttcx.model.CancelOutMemberModel;
import cn.belviro.ttcx.model.CreateNewOrderTwoModel;
import cn.belviro.ttcx.ui.activity.AdditionalAuthActivity;
import cn.belviro.ttcx.ui.activity.AuthStepOneActivity;
import cn.belviro.ttcx.ui.activity.AuthStepTwoActivity;
import cn.belviro.ttcx.ui.activity.EvAccountActivity;
import cn.belviro.ttcx.ui.activity.FeeInfoActivity;
import cn.belviro.ttcx.ui.activity.ImageDetailsActivity;
import cn.belviro.ttcx.ui.activity.LoginActivity;
import cn.belviro.ttcx.ui.activity.MemberPayActivity;
import cn.belviro.ttcx.ui.activity.OrderLineActivity;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.DateImageUtil;
import cn.belviro.ttcx.utils.GlideImageUtil;
import cn.belviro.ttcx.utils.ListViewUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.widget.EVListView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zalleria.library.util.LogUtils;
import com.zalleria.library.fragment.BaseFragment;
import com.zalleria.library.view.gallery.GalleryFlow;

import commonlibrary.bean.MemberUserInfoBean;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.dialog.CommonDialog;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment用于展示车辆信息
 */
public class TimeHomeRentalDialogFragment extends BaseFragment implements AdapterView.OnItemSelectedListener,
        OnGetGeoCoderResultListener, NetDataCallback {
    /**
     * Root of the inflated layout; ButterKnife binds every annotated view and click handler
     * against it in onCreateView.
     */
    private View rootView;
    /**
     * Host callback set through setPresenter; it is read only in onCreateView, so it must be set
     * before the view is created or it is never used.
     */
    private OnScrollViewListener presenter;
    /**
     * Non-null only when the presenter is a HomeMapController; it gives access to the rent button,
     * walking-route planning and the map mode switch, and every use is null-guarded except
     * bindRentalClick.
     */
    private HomeMapController rentalPresenter;
    @BindView(R.id.gallery_time)
    GalleryFlow galleryTime;
    /**
     * Built lazily by getGalleryAdapter once carList is non-null, then reused; setCarList pushes
     * new lists into it with setItems.
     */
    private CarCategoryAdapter galleryAdapter;
    @BindView(R.id.list_scrollView)
    ScrollView listScrollView;
    /**
     * Cars shown in the gallery; gallery positions index straight into this list in
     * onItemSelected.
     */
    private List<GetCanCarListBean.DataBean.ListBean> carList;
    /**
     * Gallery index picked through setCarList; -1 means nothing has been picked yet, and
     * setupGallery restores this index when the view is built later.
     */
    private int selectedIndex = -1;
    @BindView(R.id.tv_act)
    TextView tvAct;
    @BindView(R.id.tv_car_location)
    TextView tvCarLocation;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_gongli_price)
    TextView tvGongliPrice;
    @BindView(R.id.view_act)
    View viewAct;
    @BindView(R.id.tv_car_color_rental)
    TextView tvCarColorRental;
    @BindView(R.id.tv_distance_walk)
    TextView tvDistanceWalk;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_battery_life)
    TextView tvBatteryLife;
    @BindView(R.id.tv_distance_how)
    TextView tvDistanceHow;
    @BindView(R.id.tv_enterprise_account)
    TextView tvEnterpriseAccount;
    @BindView(R.id.tv_car_park)
    TextView parkNameView;
    /**
     * Promotion flag of the shown car; "1" colours the prices and may show the promotion line.
     */
    private String isOpenEvent;
    /**
     * Id of the car last selected in the gallery; submitOrder sends it as vehicleId and signs it.
     */
    private String vehicleId;
    @BindView(R.id.lv_insurance)
    EVListView insuranceView;
    /**
     * Every insurance id of the shown car, each followed by a comma, such as "a,b,"; cleared on
     * each selection and trimmed of the last comma in submitOrder.
     */
    private StringBuffer insuranceIds = new StringBuffer();
    @BindView(R.id.line_insurance)
    View insureLine;
    @BindView(R.id.switch_enterprise_account)
    SwitchCompat switchEnterpriseAccount;
    /**
     * Enterprise flag read from UserPrefs on each selection; only "1" shows the enterprise row.
     */
    private String enterpriseFlag;
    /**
     * Walking distance in metres, set by setDistance and formatted by updateDistanceText.
     */
    private int walkDistance;
    private int drivingDistance;
    @BindView(R.id.rl_qy)
    RelativeLayout rlQy;
    @BindView(R.id.qy_line)
    View qyLine;
    @BindView(R.id.rl_act_view)
    RelativeLayout rlActView;
    @BindView(R.id.rl_send_car_line)
    View rlSendCarLine;
    @BindView(R.id.lv_service)
    EVListView serviceView;
    @BindView(R.id.line_service)
    View serviceLine;
    /**
     * Adapter for optional services; each row's switch adds or removes its id in driverServiceIds.
     */
    private com.zalleria.library.adapter.CommonAdapter<GetCanCarListBean.ServiceEnty> serviceAdapter;
    private com.zalleria.library.adapter.CommonAdapter<GetCanCarListBean.ServiceEnty> insuranceAdapter;
    /**
     * Ids of the optional services whose switch is on, without duplicates; cleared whenever
     * another car is shown.
     */
    private List<String> driverServiceIds = new ArrayList<>();
    /**
     * Reverse geocoder for the car's coordinates; created in onCreateView, released in
     * onDestroyView, with results delivered to this fragment as listener.
     */
    private GeoCoder geoCoder;
    @BindView(R.id.tv_residue_title)
    TextView residueTitleView;
    @BindView(R.id.iv_slide_close)
    ImageView ivSlideClose;
    @BindView(R.id.iv_slide_image)
    ImageView ivSlideImage;
    @BindView(R.id.iv_car_position)
    ImageView carView;
    @BindView(R.id.tv_long_price)
    TextView longRentalPrice;
    /**
     * Full URL of the car's position photo, or empty when the car has none; openImage uses it to
     * choose what to show.
     */
    private String vehicleImageUrl;
    @BindView(R.id.tv_activity_content)
    TextView activityContentView;
    private GetCanCarListBean.DataBean.ListBean selectedCar;
    /**
     * Optional observer told the gallery position after every selection.
     */
    private OnPositionChangedListener positionListener;

    /**
     * Takes over the click listener of the rent button on the host fragment, so only this fragment
     * submits orders from it. It dereferences rentalPresenter directly and is called only after
     * the cast in onCreateView.
     */
    public void bindRentalClick() {
        rentalPresenter.getFragment().btnRentalCar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Taps judged as repeats by AppUtil.isDuplicateClick, keyed on the button id, are
                // dropped so one tap sends one order request.
                if (AppUtil.isDuplicateClick(rentalPresenter.getFragment().btnRentalCar.getId())) {
                    return;
                }
                submitOrder();
            }
        });
    }

    /**
     * 初始化得到选择的汽车
     */
    private void setupGallery() {
        // Skipped when the fragment is not attached, since the gallery views are only bound inside
        // a live view.
        if (isAdded()) {
            galleryTime.setSpacing(20);
            // With callbacks during fling turned off, onItemSelected runs once the fling settles
            // rather than for each car passed, so updateCarInfo and route planning are not run for
            // every car passed during a fast swipe.
            galleryTime.setCallbackDuringFling(false);
            galleryTime.setOnItemSelectedListener(this);
            galleryTime.setAdapter(getGalleryAdapter());
            // Applies the index stored by setCarList if data arrived before the view existed.
            galleryTime.setSelection(selectedIndex);
        }
    }

    /**
     * Returns null while carList is still null, so the gallery gets no adapter until setCarList
     * supplies data.
     */
    private ImageGalleryAdapter getGalleryAdapter() {
        if (galleryAdapter == null && carList != null) {
            galleryAdapter = new CarCategoryAdapter(getActivity(), carList);
        }
        return galleryAdapter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not applied from this
        // call; ButterKnife must bind before any field view is touched below.
        rootView = inflater.inflate(R.layout.layout_car_info, null);
        ButterKnife.bind(this, rootView);
        // The presenter gets the scroll view through onScrolled; when it is a HomeMapController it
        // also becomes rentalPresenter and the rent button is bound.
        if (presenter != null) {
            if (presenter instanceof HomeMapController) {
                rentalPresenter = (HomeMapController) presenter;
                bindRentalClick();
            }
            presenter.onScrolled(listScrollView);
        }
        // Runs after binding because setupGallery touches galleryTime.
        setupGallery();
        // updateCarInfo calls this geocoder without a null check, so car details can only be shown
        // after the view has been created.
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        return rootView;
    }


    /**
     * 设置保险信息
     */
    private void setupInsuranceList(List<GetCanCarListBean.ServiceEnty> inList) {
        // A new adapter is built on each call, replacing the previous car's rows; each row shows
        // the insurance name, its price and the per-order 24-hour suffix. Rows have no switch, so
        // every listed insurance is sent with the order.
        insuranceAdapter = new com.zalleria.library.adapter.CommonAdapter<GetCanCarListBean.ServiceEnty>(getActivity(), inList, R.layout
                .item_insurance) {
            @Override
            public void convert(com.zalleria.library.holder.CommonViewHolder helper, GetCanCarListBean.ServiceEnty item) {
                TextView tvInsuranName = (TextView) helper.getView(R.id.tv_car_insurance);
                // Null entries keep whatever text the recycled row view already had.
                if (item == null) {
                    return;
                }
                tvInsuranName.setText(item.getInsuranceName() + " \uffe5" + item.getInsuranceMoney() +
                        "/单（24小时）");
            }
        };
        insuranceView.setAdapter(insuranceAdapter);
        // The list height is recomputed after the adapter is set, so this step must follow
        // setAdapter.
        ListViewUtil listViewUtil = new ListViewUtil();
        listViewUtil.setListViewHeightBasedOnChildren(insuranceView);
    }

    /**
     * 设置服务信息
     */
    private void setupServiceList(List<GetCanCarListBean.ServiceEnty> inList) {
        // Same row text as the insurance list, but each row carries a switch whose state decides
        // whether its id goes into the order.
        serviceAdapter = new com.zalleria.library.adapter.CommonAdapter<GetCanCarListBean.ServiceEnty>(getActivity(), inList, R.layout
                .item_service) {
            @Override
            public void convert(com.zalleria.library.holder.CommonViewHolder helper, final GetCanCarListBean.ServiceEnty item) {
                TextView tvInsuranName = (TextView) helper.getView(R.id.tv_driverInsurance);
                SwitchCompat switchCompat = (SwitchCompat) helper.getView(R.id.switch_driverInsurance);
                if (item == null) {
                    return;
                }
                tvInsuranName.setText(item.getInsuranceName() + " \uffe5" + item.getInsuranceMoney() +
                        "/单（24小时）");
                // Checking adds the id only if absent and unchecking removes it, so
                // driverServiceIds holds each chosen id once; the list is cleared in updateCarInfo
                // so choices do not carry over to another car.
                switchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                        String insuranceId = item.getId();
                        if (isCheck) {
                            if (!driverServiceIds.contains(insuranceId)) {
                                driverServiceIds.add(insuranceId);
                            }
                        } else {
                            if (driverServiceIds.contains(insuranceId)) {
                                driverServiceIds.remove(insuranceId);
                            }
                        }
                    }
                });
            }
        };
        serviceView.setAdapter(serviceAdapter);
    }

    /**
     * Only defers to the base class; the geocoder is released in onDestroyView instead.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void updateCarInfo(GetCanCarListBean.DataBean.ListBean inItem) {
        // A null car is ignored; otherwise the collected ids are reset first so the order never
        // mixes ids from two cars.
        if (inItem == null) return;
        driverServiceIds.clear();
        insuranceIds.delete(0, insuranceIds.length());
        String categoryName = inItem.getCategoryName();//汽车车型(名称)
        String carNum = inItem.getCarNum();//车牌号
        String carLic = inItem.getCarLife();//航程
        String carPower = inItem.getDianliang();
        String carColor = inItem.getCarColor();//车身颜色
        String minutePrice = inItem.getMinutePrice();
        String kmsPrice = inItem.getKmsPrice();
        if (isNotEmpty(minutePrice)) {
            if (tvPrice != null) {
                tvPrice.setText("¥" + minutePrice);
            }
        }
        if (isNotEmpty(kmsPrice)) {
            tvGongliPrice.setText("¥" + kmsPrice);
        }

        isOpenEvent = inItem.getIsOpenEvent();//是否是活动(1是)
        // Flag "1" paints both prices in the main colour and, when start, end and event name are
        // all non-empty, shows "start到end name" with both times formatted by DateImageUtil; any
        // other flag resets the prices to black and hides the line.
        if (isNotEmpty(isOpenEvent)) {
            if (isOpenEvent.equals("1")) {
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                tvGongliPrice.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                String formatSecond = inItem.getEffectStartTime();//活动的开始时间
                String startTime = inItem.getEffectStartTime();
                String endTime = inItem.getEffectEndTime();
                String eventName = inItem.getEventName();
                if (isNotEmpty(startTime) && isNotEmpty(endTime) && isNotEmpty(eventName)) {
                    StringBuffer showContent = new StringBuffer();
                    showContent.append(DateImageUtil.formatSecond(formatSecond))
                            .append("到").append(DateImageUtil.formatSecond(endTime)).append(eventName);
                    activityContentView.setText(showContent);
                    activityContentView.setVisibility(View.VISIBLE);
                } else {
                    activityContentView.setVisibility(View.GONE);
                }
            } else {
                tvPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                tvGongliPrice.setTextColor(getActivity().getResources().getColor(R.color.black));
                activityContentView.setVisibility(View.GONE);
            }
        } else {
            activityContentView.setVisibility(View.GONE);
        }
        // Discounts are percentages with 100 meaning no discount; the "折后价" tag shows if either
        // differs, so 90 and 100 show it while 100 and 100 hide it.
        int minuteDiscount = inItem.getMinuteDiscount();//分钟折扣是100为没有打折
        int mileageDiscount = inItem.getMileageDiscount();//公里折扣是100为没有打折
        if (minuteDiscount == 100 && mileageDiscount == 100) {

            tvAct.setVisibility(View.GONE);
        } else {
            tvAct.setText("折后价");
            tvAct.setVisibility(View.VISIBLE);
        }
        // The branch name wins; the parking lot name is the fallback even when it is empty.
        String branchName = inItem.getBranchName();
        if (isNotEmpty(branchName)) {
            parkNameView.setText(branchName);
        } else {
            String parkinglotName = inItem.getParkinglotName();//停车场名称
            parkNameView.setText(parkinglotName);
        }
        enterpriseFlag = UserPrefs.getIsEnterprise();
        String enterpriseName = UserPrefs.getEnterpriseName();
        String latitude = inItem.getLatitude();
        String longitude = inItem.getLongitude();
        // Coordinates are parsed as floats; unparsable text is caught and clears the location. The
        // address itself arrives later in onGetReverseGeoCodeResult.
        if (isNotEmpty(latitude) && isNotEmpty(longitude)) {
            try {
                float lat = Float.valueOf(latitude);
                float lon = Float.valueOf(longitude);
                LatLng latLng = new LatLng(lat, lon);
                ReverseGeoCodeOption option = new ReverseGeoCodeOption();
                ReverseGeoCodeOption location = option.location(latLng);
                geoCoder.reverseGeoCode(location);
            } catch (Exception e) {
                tvCarLocation.setText("");
                e.printStackTrace();
            }
        } else {
            tvCarLocation.setText("");
        }
        // Model text is "category/plate", the category alone without a plate, or "无" without a
        // category.
        if (isNotEmpty(categoryName)) {
            if (isNotEmpty(carNum)) {
                tvCarModel.setText(categoryName + "/" + carNum);
            } else {
                tvCarModel.setText(categoryName);
            }
        } else {
            tvCarModel.setText("无");
        }
        // Range label: a non-empty range other than "0" shows "当前可续航" with kilometres; otherwise
        // the raw power value shows under a fuel or charge title picked by vehicleEnergy; with
        // neither the value is "无".
        String vehicleEnergy = inItem.getVehicleEnergy();
        //航程
        if (isNotEmpty(carLic) && (!TextUtils.equals("0", carLic))) {
            residueTitleView.setText("当前可续航");
            tvBatteryLife.setText(carLic + "公里");
        } else if (isNotEmpty(carPower)) {
            if (TextUtils.equals(vehicleEnergy, "1")) {
                residueTitleView.setText("当前油量");
            } else {
                residueTitleView.setText("当前电量");
            }
            tvBatteryLife.setText(carPower);
        } else {
            if (TextUtils.equals(vehicleEnergy, "0")) {
                residueTitleView.setText("当前油量");
            } else {
                residueTitleView.setText("当前电量");
            }
            tvBatteryLife.setText("无");
        }
        //昼夜
        String dayRentPrice = inItem.getDayRentPrice();
        // Empty day or night prices become "0", so the long-rental format string always receives
        // two values.
        if (TextUtils.isEmpty(dayRentPrice)) {
            dayRentPrice = "0";
        }
        String nightRentPrice = inItem.getNightRentPrice();
        if (TextUtils.isEmpty(nightRentPrice)) {
            nightRentPrice = "0";
        }
        longRentalPrice.setText(String.format(getString(R.string.long_rental_price), dayRentPrice, nightRentPrice));
        if (isNotEmpty(carColor)) {
            try {
                tvCarColorRental.setText(carColor);
            } catch (Exception e) {
            }
        } else {
            tvCarColorRental.setText("无");
        }
        //是否有企业用户
        if (isNotEmpty(enterpriseFlag)) {
            // The enterprise row and its divider show only for flag "1", with the stored
            // enterprise name appended when present.
            if (enterpriseFlag.equals("1")) {
                tvEnterpriseAccount.setText("企业用户 " + (isNotEmpty(enterpriseName) ? enterpriseName : ""));
                setEnterpriseVisible(true);
            } else {
                setEnterpriseVisible(false);
            }
        } else {
            setEnterpriseVisible(false);
        }
        // Every insurance id is appended with a trailing comma; the adapter is rebuilt even for an
        // empty or null list so the previous car's rows disappear.
        List<GetCanCarListBean.ServiceEnty> insuranceList = inItem.getInsuranceList();
        if (insuranceList != null && insuranceList.size() > 0) {
            insureLine.setVisibility(View.VISIBLE);
            setupInsuranceList(insuranceList);
            for (GetCanCarListBean.ServiceEnty item : insuranceList) {
                insuranceIds.append(item.getId()).append(",");
            }
        } else {
            insureLine.setVisibility(View.GONE);
            setupInsuranceList(insuranceList);
        }

        // The divider hides for an empty or null list, but the service adapter is rebuilt either
        // way.
        List<GetCanCarListBean.ServiceEnty> serviceList = inItem.getServiceList();
        if (serviceList != null && serviceList.size() > 0) {
            serviceLine.setVisibility(View.VISIBLE);
        } else {
            serviceLine.setVisibility(View.GONE);
        }
        setupServiceList(serviceList);
        // A non-empty relative path gets a fixed host prefix; with none the URL stays empty and
        // openImage falls back to a local icon.
        if (TextUtils.isEmpty(inItem.getVehiclePositionImgUrl())) {
            vehicleImageUrl = "";
        } else {
            vehicleImageUrl = "http://img.example/" + inItem.getVehiclePositionImgUrl();
        }
        GlideImageUtil.loadImage(getActivity(), vehicleImageUrl, carView);
    }

    private void updateDistanceText() {
        // Null until the view is bound, so setDistance may be called earlier without failing; the
        // text is simply not set then.
        if (tvDistanceWalk != null) {
            try {
                // Below 1000 metres the raw number is shown, so 850 becomes "850米".
                if (walkDistance < 1000) {
                    tvDistanceWalk.setText(walkDistance + "米");
                } else {
                    double va = Double.valueOf(walkDistance);
                    double diatenceKm = va / 1000;
                    // Half up at one decimal, so 1234 m gives "1.2公里" and 1250 m gives "1.3公里".
                    BigDecimal big = BigDecimal.valueOf(diatenceKm).setScale(1, BigDecimal.ROUND_HALF_UP);
                    tvDistanceWalk.setText(big + "公里");
                }
            } catch (Exception e) {
                tvDistanceWalk.setText("无");
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the geocoder with the view; the next onCreateView creates a fresh one.
        super.onDestroyView();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    /**
     * Row and divider are always toggled together.
     */
    protected void setEnterpriseVisible(boolean isVisible) {
        if (isVisible) {
            rlQy.setVisibility(View.VISIBLE);
            qyLine.setVisibility(View.VISIBLE);
        } else {
            rlQy.setVisibility(View.GONE);
            qyLine.setVisibility(View.GONE);
        }
    }

    private void submitOrder() {
        // Each selected service id is followed by a comma, in the order the switches were turned
        // on.
        StringBuffer str = new StringBuffer();
        for (String item : driverServiceIds) {
            str.append(item).append(",");
        }
        String insuranceIdString = "";
        String str1Str = "";
        try {
            // The insurance ids lose their final comma, so "a,b," becomes "a,b"; an empty buffer
            // leaves an empty string.
            if (insuranceIds.length() > 0) {
                insuranceIdString = insuranceIds.substring(0, insuranceIds.length() - 1);
            }
            if (str.length() > 0) {
                str1Str = str.substring(0, str.length());
            }
        } catch (Exception e) {
            insuranceIdString = "";
        }
        // Request code 3 given to the model below routes its reply to case 3 of loadNetData.
        RequestMap params = new RequestMap();
        params.setShowNetDialog(getActivity(), false);
        params.put("customerId", UserPrefs.getUserId());
        params.put("vehicleId", vehicleId);
        // The sign is computed while the map holds only customerId and vehicleId; the token and
        // the remaining fields are put afterwards, so this order of puts is kept.
        String signCreateNewOrder = SignUtil.generateSign("longhai/order/submitNewOrder", params);
        params.put("token", signCreateNewOrder);
        // The enterprise switch state is sent as "1" or "0".
        if (switchEnterpriseAccount.isChecked()) {
            params.put("isEnterprise", "1");
        } else {
            params.put("isEnterprise", "0");
        }
        params.put("compulsoryInsuranceIds", insuranceIdString);
        params.put("serviceInsuranceIds", str1Str);
        params.put("LoginUUID", UserPrefs.getLoginUUID());
        new CreateNewOrderTwoModel(this, params, 3);
        LogUtils.log("---确认租车-->用户：" + UserPrefs.getUserId() + "车辆ID：" + vehicleId);
    }

    @Override
    public void loadNetData(Object o, int method) {
        // The int passed to each model constructor comes back as method: 1 for the
        // withdraw-cancellation request, 2 for the login-validity check, 3 for order creation.
        switch (method) {
            case 1://取消退会
                // The server message is toasted whatever the outcome; the order is not retried
                // from here.
                BaseBean cancelVO = (BaseBean) o;
                toast(cancelVO.getMessage());
                break;
            case 2://获取Token过期时间
                LogoutBean logoutBean = (LogoutBean) o;
                // Codes 10000 or 10001 with data 0 mean the login has lapsed: stored user data is
                // cleared and a one-button dialog leads to login. Any other answer submits the
                // order again.
                if (TextUtils.equals(logoutBean.getCode(), "10000") || TextUtils.equals(logoutBean.getCode(),
                        "10001")) {
                    if (logoutBean.getData() == 0) {
                        UserPrefs.clear2();
                        CommonDialog commonDialog = new CommonDialog(getActivity());
                        commonDialog.showTitleAndImage(false, true, R.drawable.icon_user_token_tips);
                        commonDialog.setContentWithColor(getResources().getColor(R.color.main_color));
                        commonDialog.setRightButtonText("确定");
                        commonDialog.setLeftButtonVisibility(View.GONE);
                        String loginPastMessage = getString(R.string.login_info_past);
                        commonDialog.setContent(loginPastMessage);
                        commonDialog.setRightCallback(new CommonDialog.RightCallback() {
                            @Override
                            public void onClick() {
                                startActivity(new Intent(getActivity(), LoginActivity.class));
                            }
                        });
                        commonDialog.show();
                    } else {
                        submitOrder();
                    }
                } else {
                    submitOrder();
                }
                break;
            case 3: {
                CreateNewOrderTwoBean createNewOrder = (CreateNewOrderTwoBean) o;
                // Success switches the map mode off through the controller and, when data is
                // present, shows the order dialog.
                if ("10000".equals(createNewOrder.getCode())) {
                    final CreateNewOrderTwoBean.DataEntity dataEntity = createNewOrder.getData();
                    if (rentalPresenter != null) {
                        rentalPresenter.switchMapMode(false);
                    }
                    if (dataEntity != null) {
                        showOrderSuccessDialog(dataEntity);
                    }
                } else if (TextUtils.equals("10005", createNewOrder.getCode())) {
                    String message = createNewOrder.getMessage();
                    showRechargeDialog(message);
                } else if (TextUtils.equals("10007", createNewOrder.getCode())) {
                    String message = createNewOrder.getMessage();
                    showAuthDialog(message);
                } else if (TextUtils.equals("10016", createNewOrder.getCode())) {
                    showDriverUnauthDialog();
                } else if (TextUtils.equals("10008", createNewOrder.getCode())) {
                    String tokenPass = getString(R.string.token_pass_message);
                    showBuyMemberDialog(tokenPass);
                } else if (TextUtils.equals("10017", createNewOrder.getCode())) {
                    String additionalTips = "您还未通过增强认证";
                    showAdditionalAuthDialog(additionalTips);
                } else if (TextUtils.equals("10018", createNewOrder.getCode())) {
                    String additionTips = getString(R.string.additional_tips_message);
                    showContinueWaitDialog(additionTips);
                } else if (TextUtils.equals("10014", createNewOrder.getCode())) {
                    String message = createNewOrder.getMessage();
                    showCancelMemberDialog(message);
                } else {
                    String message = createNewOrder.getMessage();
                    toast(message);
                }
            }
            break;
        }
    }

    /**
     * One-button dialog with the server's text; its button opens the order screen only when an
     * order id is present, and then posts the event that hides the slide panel.
     */
    private void showOrderSuccessDialog(final CreateNewOrderTwoBean.DataEntity entity) {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.showTitleAndImage(false, true, R.drawable.icon_user_token_tips);
        commonDialog.setContentWithColor(getResources().getColor(R.color.main_color));
        commonDialog.setRightButtonText("知道了");
        commonDialog.setLeftButtonVisibility(View.GONE);
        commonDialog.setRightCallback(new CommonDialog.RightCallback() {
            @Override
            public void onClick() {
                String orderId = entity.getOrderId();
                if (isNotEmpty(orderId)) {
                    OrderLineActivity.start(getActivity(), orderId);
                    EventBus.getDefault().post("cn.belviro.ttcx_hide_slidepanel");
                }
            }
        });
        String content = entity.getContent();
        commonDialog.setContent(content);
        commonDialog.show();
    }

    /**
     * The left button asks the server to withdraw the membership cancellation; the right button
     * only closes.
     */
    private void showCancelMemberDialog(String message) {
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.showTitleAndImage(false, true, R.drawable.icon_user_token_tips);
        commonDialog.setContentWithColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonTextColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonText("撤回退会申请");
        commonDialog.setRightButtonText("我再想想");
        commonDialog.setLeftCallback(new CommonDialog.LeftCallback() {
            @Override
            public void onClick() {
                requestCancelMember();
            }
        });
        commonDialog.setContent(message);
        commonDialog.show();
    }

    /**
     * The reply comes back through loadNetData case 1, which only toasts the message, so the user
     * must tap rent again.
     */
    private void requestCancelMember() {
        RequestMap params = new RequestMap();
        params.setShowNetDialog(getActivity());
        String userId = UserPrefs.getUserIdValue();
        params.put("customeid", userId);
        new CancelOutMemberModel(this, params, 1);
        LogUtils.log("---取消退会(租车时)-->用户：" + userId);
    }

    //足额充值弹框
    private void showRechargeDialog(String message) {
        // The left button builds a user info object from stored preferences and opens the account
        // screen with it.
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.showTitleAndImage(false, true, R.drawable.ic_return_area_tip);
        commonDialog.setContentWithColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonTextColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonText("去充值");
        commonDialog.setRightButtonText("知道了");
        commonDialog.setLeftCallback(new CommonDialog.LeftCallback() {
            @Override
            public void onClick() {
                MemberUserInfoBean.DataEntity userInfo = new MemberUserInfoBean.DataEntity();
                userInfo.setId(UserPrefs.getUserId());
                userInfo.setMemberType(UserPrefs.getMemberType());
                userInfo.setIdentityApprove(UserPrefs.getIdentityApprove());
                // An empty stored enterprise flag counts as a non-enterprise user. Any other value
                // must hold digits here, or Integer.valueOf throws.
                String isEnterprise = UserPrefs.getIsEnterprise();
                userInfo.setIsCompany(TextUtils.isEmpty(isEnterprise) ? 0 : Integer.valueOf(isEnterprise));
                EvAccountActivity.start2(getActivity(), userInfo);
            }
        });
        commonDialog.setContent(message);
        commonDialog.show();
    }

    //继续等待弹框
    private void showContinueWaitDialog(String message) {
        // The left callback does nothing; only the right button acts, opening membership payment.
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.showTitleAndImage(false, true, R.drawable.ic_return_area_tip);
        commonDialog.setContentWithColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonTextColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonText("继续等待");
        commonDialog.setRightButtonText("跳过认证");
        commonDialog.setLeftCallback(new CommonDialog.LeftCallback() {
            @Override
            public void onClick() {
            }
        });
        commonDialog.setRightCallback(new CommonDialog.RightCallback() {
            @Override
            public void onClick() {
                gotoActivity(MemberPayActivity.class);
            }
        });
        commonDialog.setContent(message);
        commonDialog.show();
    }

    //去认证弹框
    private void showAuthDialog(String message) {
        // Identity verification dialog; its left button opens the first authentication step.
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.showTitleAndImage(false, true, R.drawable.ic_return_area_tip);
        commonDialog.setContentWithColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonTextColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonText("去认证");
        commonDialog.setRightButtonText("知道了");
        commonDialog.setLeftCallback(new CommonDialog.LeftCallback() {
            @Override
            public void onClick() {
                gotoActivity(AuthStepOneActivity.class);
            }
        });
        commonDialog.setContent(message);
        commonDialog.show();
    }

    private void showDriverUnauthDialog() {
        // Driving-licence dialog with fixed text; its left button opens the second authentication
        // step.
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.showTitleAndImage(false, true, R.drawable.ic_return_area_tip);
        commonDialog.setContentWithColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonTextColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonText("去认证");
        commonDialog.setRightButtonText("知道了");
        commonDialog.setLeftCallback(new CommonDialog.LeftCallback() {
            @Override
            public void onClick() {
                gotoActivity(AuthStepTwoActivity.class);
            }
        });
        commonDialog.setContent("驾驶证未认证");
        commonDialog.show();
    }

    //去购买会员弹框
    private void showBuyMemberDialog(String message) {
        // Shown for server code 10008 with a local string rather than the server message; the left
        // button opens membership payment.
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.showTitleAndImage(false, true, R.drawable.icon_user_token_tips);
        commonDialog.setContentWithColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonTextColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonText("购买会员");
        commonDialog.setRightButtonText("我再想想");
        commonDialog.setLeftCallback(new CommonDialog.LeftCallback() {
            @Override
            public void onClick() {
                gotoActivity(MemberPayActivity.class);
            }
        });
        commonDialog.setContent(message);
        commonDialog.show();
    }

    //增强认证弹框
    private void showAdditionalAuthDialog(String message) {
        // Enhanced-authentication dialog; the left button opens the additional authentication
        // screen.
        CommonDialog commonDialog = new CommonDialog(getActivity());
        commonDialog.showTitleAndImage(false, true, R.drawable.icon_user_token_tips);
        commonDialog.setContentWithColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonTextColor(getResources().getColor(R.color.main_color));
        commonDialog.setLeftButtonText("去认证");
        commonDialog.setRightButtonText("我再想想");
        commonDialog.setLeftCallback(new CommonDialog.LeftCallback() {
            @Override
            public void onClick() {
                gotoActivity(AdditionalAuthActivity.class);
            }
        });
        commonDialog.setContent(message);
        commonDialog.show();
    }

    /**
     * 设置车辆数据
     */
    public void setCarList(List<GetCanCarListBean.DataBean.ListBean> carsList, String name, int index) {
        // The list is replaced before the same-index check, so it is always current.
        carList = carsList;
        // Picking the index that is already selected returns early. carList has already been
        // replaced at this point and the gallery adapter gets the new list, but the car details
        // are not reloaded.
        if (selectedIndex != -1 && selectedIndex == index) {
            if (galleryAdapter != null) {
                galleryAdapter.setItems(carsList);
            }
            return;
        }
        // The index must be valid for a non-null list, since get throws otherwise; a null list
        // leaves selectedCar unchanged.
        if (carsList != null) {
            selectedCar = carsList.get(index);
        }
        selectedIndex = index;
        // Before the view exists only the data and index are stored; setupGallery applies them
        // later.
        if (galleryTime == null) {
            return;
        }
        // The first call after the view exists attaches a newly built adapter; later calls reuse
        // it with the new items. Either way setSelection moves the gallery, and the resulting
        // selection callback loads the car details.
        if (galleryAdapter == null) {
            galleryTime.setAdapter(getGalleryAdapter());
            galleryTime.setSelection(index);
        } else {
            galleryAdapter.setItems(carsList);
            galleryTime.setSelection(index);
        }
    }

    /**
     * Both distances are stored, but only the walking distance is shown.
     */
    public void setDistance(int driving, int walk) {
        drivingDistance = driving;
        walkDistance = walk;
        updateDistanceText();
    }

    /**
     * Final, and read only in onCreateView, so the host must call it before the view is created.
     */
    public final void setPresenter(OnScrollViewListener listViewListener) {
        presenter = listViewListener;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Re-applies the selection so the gallery settles on the chosen car.
        if (galleryTime != null) {
            galleryTime.setSelection(i);
        }
        // An empty list skips the car update but still notifies positionListener with the index.
        if (carList != null && carList.size() > 0) {
            GetCanCarListBean.DataBean.ListBean listBean = carList.get(i);
            vehicleId = listBean.getId();
            if (listBean != null) {
                selectedCar = listBean;
                if (rentalPresenter != null) {
                    // The walking route is requested before the details are drawn, so route
                    // planning and the detail refresh both follow every selection.
                    rentalPresenter.planWalkingRoute(listBean);
                }
                updateCarInfo(listBean);
            }
        }
        if (positionListener != null) {
            positionListener.onPositionChanged(i);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Up shows the slide image and hides the close icon; down makes the image INVISIBLE, keeping
     * its space, and shows the close icon.
     */
    public void setSlideIconState(boolean isUp) {
        // Returns only when both icons are null.
        if (ivSlideImage == null && ivSlideClose == null) {
            return;
        }
        if (isUp) {
            ivSlideImage.setVisibility(View.VISIBLE);
            ivSlideClose.setVisibility(View.GONE);
        } else {
            ivSlideImage.setVisibility(View.INVISIBLE);
            ivSlideClose.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_slide_close)
    public void onClick() {
        // Closing the panel switches the map mode off through the controller, as a successful
        // order does.
        if (rentalPresenter != null) {
            rentalPresenter.switchMapMode(false);
        }
    }

    @OnClick(R.id.tv_distance_how)
    public void onClickFee() {
        // Opens the fee information screen.
        FeeInfoActivity.start(getActivity());
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // A null result or any error clears the location; the null checks cover a result arriving
        // after the view was unbound.
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
            if (tvCarLocation != null) {
                tvCarLocation.setText("");
            }
            return;
        }
        if (tvCarLocation != null) {
            tvCarLocation.setText(reverseGeoCodeResult.getAddress());
        }
    }

    @OnClick(R.id.iv_car_position)
    void openImage() {
        // Without a position photo the launcher icon is shown instead, so the screen always opens.
        if (TextUtils.isEmpty(vehicleImageUrl)) {
            ImageDetailsActivity.startWithDrawable(getActivity(), R.mipmap.ic_launcher);
        } else {
            ImageDetailsActivity.startWithUrl(getActivity(), vehicleImageUrl);
        }
    }

    public void setPositionListener(OnPositionChangedListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * Implemented by the host to follow which car the gallery shows; it receives the raw gallery
     * index.
     */
    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }
}
