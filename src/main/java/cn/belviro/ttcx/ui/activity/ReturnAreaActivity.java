/*
 * Shows a Baidu map with a car marker or the user's own location, and draws the current city's
 * return areas as filled circles or polygons. With car coordinates in the intent bundle it places
 * the marker and turns those coordinates into a city through requestGpsCity; otherwise it uses the
 * saved city id, or waits for the first location fix to look the city up. A city reply leads to
 * requestParkingLots, whose reply feeds drawParkLocations; both arrive in loadNetData, told apart
 * by the request id given to each model. Each location fix also goes to onReceiveLocation, which
 * publishes it app-wide.
 */
package cn.belviro.ttcx.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;
import cn.belviro.ttcx.bean.GetCityCarInfoParBean;
import cn.belviro.ttcx.bean.GpsCityBean;
import cn.belviro.ttcx.model.GetCityCarInfoModel;
import cn.belviro.ttcx.model.GpsModel;
import cn.belviro.ttcx.utils.SignUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;

import commonlibrary.application.BaseApplication;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;

import java.util.ArrayList;
import java.util.List;

public class ReturnAreaActivity extends BaseActivity implements BDLocationListener, NetDataCallback {


  @BindView(R.id.bmapView) MapView mapView;

  private BaiduMap baiduMap;
  private LocationClient locationClient;
  private MyLocationConfiguration locationConfig;
  private Marker carMarker;
  private int energyType;

  /**
   * Cleared by the first fix, so the zoom, location mode and city lookup in onReceiveLocation run
   * once.
   */
  private boolean firstLocate = true;
  /**
   * True only when there are no car coordinates and no saved city id; the first fix then triggers
   * the city lookup.
   */
  private boolean needLocateCity = false;
  private String carLat;
  private String carLon;
  /**
   * True when no car coordinates were passed; it picks FOLLOWING rather than NORMAL location mode
   * on the first fix.
   */
  private boolean isDefaultLocation;
  private boolean isEvent = false;
  /**
   * Holds every circle and polygon added by drawCircle and drawPolygon.
   */
  private List<Overlay> overlays = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_return_area);
    ButterKnife.bind(this);
    initMap();
    setToolBarVisible(View.GONE);
    // Values are read from a nested bundle under the key "bundle"; when it is absent, carLat and
    // carLon stay null and the location path below is taken.
    Bundle bundle = getIntent().getBundleExtra("bundle");
    if (bundle != null) {
      carLat = bundle.getString("carLat_bundle");
      carLon = bundle.getString("carLon_bundle");
      isEvent = bundle.getBoolean("isEvent");
      energyType = bundle.getInt("vehicleEnergy");
    }

    // 有传入的车辆坐标时显示车辆位置，否则开始定位
    if (isNotEmpty(carLat) && isNotEmpty(carLon)) {
      isDefaultLocation = false;
      double lat = Double.parseDouble(carLat);
      double lon = Double.parseDouble(carLon);

      drawCarMarker(new LatLng(lat, lon));
      // The car's coordinates, not the device's, decide which city's return areas load, and
      // location updates are not started on this path.
      requestGpsCity(carLat, carLon);
    } else {
      isDefaultLocation = true;
      String cityId = UserPrefs.getCityId();
      if (isNotEmpty(cityId)) {
        // With a saved city the areas load at once, and location only moves the map.
        requestParkingLots(cityId);
        needLocateCity = false;
      } else {
        // 开始定位成功后，请求城市
        needLocateCity = true;
      }
      startLocation();
    }
  }

  private void initMap() {
    mapView.showZoomControls(false);
    baiduMap = mapView.getMap();
    UiSettings uiSettings = baiduMap.getUiSettings();
    uiSettings.setRotateGesturesEnabled(false);
    uiSettings.setOverlookingGesturesEnabled(false);

    initLocationClient();
  }

  private void initLocationClient() {
    locationClient = new LocationClient(getApplicationContext());
    locationClient.registerLocationListener(this);
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    option.setCoorType("bd09ll");
    // Asks for a GPS fix every 5000 ms in bd09ll coordinates; only the first fix changes the map
    // status, later ones just move the location dot.
    option.setScanSpan(5000);
    option.setOpenGps(true);
    option.setIsNeedAddress(true);
    option.setLocationNotify(false);
    locationClient.setLocOption(option);
  }

  @Override protected void onResume() {
    super.onResume();
    // MapView needs the activity's resume, pause and destroy forwarded to it.
    if (mapView != null) mapView.onResume();
  }

  @Override protected void onPause() {
    super.onPause();
    if (mapView != null) mapView.onPause();
  }

  /**
   * 通过gps坐标获取城市信息 longhai/city/gpsCityByBaidu
   */
  private void requestGpsCity(String lat, String lng) {
    RequestMap requestMap = new RequestMap();
    requestMap.put("lat", lat);
    requestMap.put("lng", lng);
    requestMap.put("token", SignUtil.generateSign("longhai/city/gpsCityByBaidu", requestMap));
    // Request id 1 routes the reply in loadNetData to the GpsCityBean branch.
    new GpsModel(this, requestMap, 1);
  }

  private void startLocation() {
    baiduMap.setMyLocationEnabled(true);
    locationClient.registerLocationListener(this);
    locationClient.start();
  }

  private void stopLocation() {
    locationClient.stop();
    baiduMap.setMyLocationEnabled(false);
    locationClient.unRegisterLocationListener(this);
  }

  /**
   * 根据城市id请求停车场数据
   */
  private void requestParkingLots(String cityId) {
    // An empty city id from the lookup sends nothing, leaving the map without areas.
    if (TextUtils.isEmpty(cityId)) {
      return;
    }
    RequestMap requestMap = new RequestMap();
    requestMap.setShowNetDialog(this);
    requestMap.put("cityId", cityId);
    requestMap.put("token", SignUtil.generateSign("longhai/carRental/findParkinglot2", requestMap));
    // The layout id serves as the request id; loadNetData matches it to cast the reply to
    // GetCityCarInfoParBean.
    GetCityCarInfoModel getCityCarInfoModel =
        new GetCityCarInfoModel(this, requestMap, R.layout.activity_return_area);
  }

  /**
   * 绘制车的位置
   */
  private void drawCarMarker(LatLng carLatLng) {
    // Removing the old marker keeps a single car marker on the map.
    if (carMarker != null) {
      carMarker.remove();
    }
    BitmapDescriptor bitmapDescriptor;
    // energyType 0, also the default when the extra is missing, picks icon_car_location; any other
    // value picks the oil icon.
    if (energyType == 0) {
      bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location);
    } else {
      bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location_oil);
    }
    MarkerOptions carOption = new MarkerOptions().position(carLatLng).icon(bitmapDescriptor);
    // Adds the marker; the descriptor is recycled right after, so a later call builds a fresh one.
    carMarker = (Marker) baiduMap.addOverlay(carOption);
    // 内存回收
    bitmapDescriptor.recycle();
    // Centers the camera on the car at zoom 16.
    MapStatus mapStatus = new MapStatus.Builder().target(carLatLng).zoom(16).build();
    MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
    baiduMap.setMapStatus(mapStatusUpdate);
  }

  /**
   * 绘制'还车网点'
   */
  private void drawParkLocations(List<GetCityCarInfoParBean.ParkLocationsEntity> parkLocations) {
    if (parkLocations == null) {
      return;
    }
    if (parkLocations.size() == 0) {
      return;
    }
    for (int i = 0; i < parkLocations.size(); i++) {
      GetCityCarInfoParBean.ParkLocationsEntity parkLocationsEntity = parkLocations.get(i);
      List<GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity> carRangelist =
          parkLocationsEntity.getCarRangelist();
      // A blank radius counts as 0; the value is truncated to int for drawCircle, so "150.7"
      // becomes 150.
      String radius = "0";
      if (isNotEmpty(parkLocationsEntity.getRadius())) {
        radius = parkLocationsEntity.getRadius();
      }
      double routeRadius = Double.valueOf(radius);
      int[] colors = parkingColors(parkLocationsEntity.getParkingmode());
      // 画圆还是画多边形 1：圆形，2、3：多边形
      int parktype = parkLocationsEntity.getParktype();
      // Any parktype other than 1, 2 or 3 draws nothing for that lot.
      if (parktype == 1) {
        // 画圆 【停车场经纬度】+【半径】画
        if (carRangelist == null || carRangelist.size() <= 0) {
          continue;
        }
        // Only the first range point is used as the circle center.
        GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity carRangeBean = carRangelist.get(0);
        double lat = 0;
        double lon = 0;
        try {
          lat = Double.valueOf(carRangeBean.getLatitude());
          lon = Double.valueOf(carRangeBean.getLongitude());
        } catch (Exception e) {
          e.printStackTrace();
          lat = 0;
        }
        drawCircle(lat, lon, (int) routeRadius, colors[0], colors[1]);
      } else if (parktype == 2 || parktype == 3) {
        // 画多边形 从【停车场经纬度集合】画
        if (carRangelist == null || carRangelist.size() <= 0) {
          continue;
        }
        List<LatLng> carRangePoints = new ArrayList<>();
        for (int j = 0; j < carRangelist.size(); j++) {
          GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity carRangeBean =
              carRangelist.get(j);
          String latitude = carRangeBean.getLatitude();
          String longitude = carRangeBean.getLongitude();
          // Points with a blank latitude or longitude are skipped rather than ending the polygon.
          if (!isNotEmpty(latitude) || !isNotEmpty(longitude)) {
            continue;
          }
          double lat = Double.parseDouble(latitude);
          double lng = Double.parseDouble(longitude);
          LatLng parkPoint = new LatLng(lat, lng);
          carRangePoints.add(parkPoint);
        }
        // Fewer than three usable points cannot form a polygon, so the lot is skipped; for
        // example, 4 points with one blank leaves 3 and is drawn.
        if (carRangePoints.size() < 3) {
          continue;
        }
        drawPolygon(carRangePoints, colors[0], colors[1]);
      }
    }
    Drawable markerDrawable = getResources().getDrawable(R.drawable.map_transparent);
    markerDrawable.setBounds(0, 0, markerDrawable.getIntrinsicWidth(),
        markerDrawable.getIntrinsicHeight());
  }

  /**
   * 由停车模式 - > 返回fill和stroke颜色
   */
  private int[] parkingColors(int parkingmode) {
    // Index 0 is the fill colour and index 1 the stroke colour; modes 1 and 2 both map to orange,
    // 3 to red, and 0 or any other value to green.
    int[] colors = new int[2];
    switch (parkingmode) {
      case 0:
        colors[0] = getResources().getColor(R.color.map_park_green_air);
        colors[1] = getResources().getColor(R.color.map_park_green_stroke);
        break;
      case 1:
        colors[0] = getResources().getColor(R.color.map_park_orange_air);
        colors[1] = getResources().getColor(R.color.map_park_orange_stroke);
        break;
      case 2:
        colors[0] = getResources().getColor(R.color.map_park_orange_air);
        colors[1] = getResources().getColor(R.color.map_park_orange_stroke);
        break;
      case 3:
        colors[0] = getResources().getColor(R.color.map_park_red_air);
        colors[1] = getResources().getColor(R.color.map_park_red_stroke);
        break;
      default:
        colors[0] = getResources().getColor(R.color.map_park_green_air);
        colors[1] = getResources().getColor(R.color.map_park_green_stroke);
        break;
    }
    return colors;
  }

  /**
   * 画圆
   */
  private void drawCircle(double latitude, double longitude, int radius, int areaColor,
      int strokeColor) {
    LatLng circleCenter = new LatLng(latitude, longitude);
    // Stroke width is 2 for both circles and polygons.
    CircleOptions circleOptions =
        new CircleOptions().fillColor(areaColor).center(circleCenter).stroke(new Stroke(2, strokeColor)).radius(radius);
    Overlay circle = baiduMap.addOverlay(circleOptions);
    overlays.add(circle);
  }

  private void drawPolygon(List<LatLng> carRangePoints, int areaColor, int strokeColor) {
    PolygonOptions circleOptions =
        new PolygonOptions().points(carRangePoints).stroke(new Stroke(2, strokeColor)).fillColor(areaColor);
    Overlay circle = baiduMap.addOverlay(circleOptions);
    overlays.add(circle);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops location updates and removes this listener before the MapView is destroyed, so no fix
    // reaches a destroyed map.
    stopLocation();
    if (mapView != null) mapView.onDestroy();
  }

  @OnClick(R.id.iv_close_map) public void onClick() {
    finish();
  }

  @Override public void loadNetData(Object flag, int requestType) {
    // Dismissed for every reply, including the city lookup, which showed no dialog.
    dismissDialog();
    switch (requestType) {
      case 1:
        GpsCityBean gpsCityBean = (GpsCityBean) flag;
        // A failed city lookup ends the chain silently; only a success moves on to the parking-lot
        // request.
        if (gpsCityBean.getCode().equals("10000")) {
          requestParkingLots(gpsCityBean.getData().getId());
        }
        break;
      case R.layout.activity_return_area:
        GetCityCarInfoParBean getCityCarInfoParBean = (GetCityCarInfoParBean) flag;
        if (getCityCarInfoParBean.getCode().equals("10000")) {
          List<GetCityCarInfoParBean.ParkLocationsEntity> parkLocations =
              getCityCarInfoParBean.getParkLocations();
          // Areas are drawn only on code "10000" with a non-empty list; other codes show the
          // server message.
          if (parkLocations != null && parkLocations.size() > 0) {
            drawParkLocations(parkLocations);
          }
        } else {
          toast(getCityCarInfoParBean.getMessage());
        }
        break;
    }
  }

  /**
   * 定位监听回调
   */
  @Override public void onReceiveLocation(BDLocation location) {
    // A null fix is ignored.
    if (location == null) {
      return;
    }
    // Every fix is stored in the shared BaseApplication.lastLocation and posted on EventBus before
    // the map is updated.
    BaseApplication.lastLocation = new LatLng(location.getLatitude(), location.getLongitude());
    EventBus.getDefault().post(BaseApplication.lastLocation);
    // 显示定位数据
    MyLocationData locData = new MyLocationData.Builder()
        .accuracy(location.getRadius())
        .direction(location.getDirection())
        .latitude(location.getLatitude())
        .longitude(location.getLongitude())
        .build();
    baiduMap.setMyLocationData(locData);
    if (firstLocate) {
      // 如果是第一次定位，则更新地图状态
      firstLocate = false;
      MapStatus mapStatus = new MapStatus.Builder().zoom(16).build();
      MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
      baiduMap.setMapStatus(mapStatusUpdate);
      // FOLLOWING keeps the map tracking the user; NORMAL leaves the camera where it is, so it
      // stays on the car marker.
      if (isDefaultLocation) {
        locationConfig =
            new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, null);
      } else {
        locationConfig =
            new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
      }

      baiduMap.setMyLocationConfigeration(locationConfig);

      // The city is looked up from this first fix only; later fixes never repeat it.
      if (needLocateCity) {
        requestGpsCity(String.valueOf(location.getLatitude()),
            String.valueOf(location.getLongitude()));
      }
    }
  }
}
