/*
 * Drives the home-screen Baidu map for car rental. It places vehicle, parking and rentable-car
 * markers, draws parking areas, plans walking routes and switches the sliding panel and rental
 * dialog between map and car-list modes. Network requests are built and signed here, and their
 * responses come back through loadNetData, which dispatches on the response code given to each
 * model (1, 5, 17, 1000). The three marker maps tie every Marker to its bean so that click
 * handlers can find the data behind a tap. Callers must run create, then initMap, before any
 * map-touching method, because baiduMap stays null until then.
 */
package cn.belviro.ttcx.map2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import cn.belviro.ttcx.MyApplication;
import cn.belviro.ttcx.R;
import cn.belviro.ttcx.bean.GetCanCarListBean;
import cn.belviro.ttcx.bean.GetCityCarInfoParBean;
import cn.belviro.ttcx.bean.GetMapCarListBean;
import cn.belviro.ttcx.bean.OrderBean;
import cn.belviro.ttcx.bean.ParkCoordBean;
import cn.belviro.ttcx.config.AppState;
import cn.belviro.ttcx.config.OnScrollViewListener;
import cn.belviro.ttcx.fragment.BaseHomeRentalFragment;
import cn.belviro.ttcx.fragment.TimeHomeRentalDialogFragment;
import cn.belviro.ttcx.map.RouteOverlay;
import cn.belviro.ttcx.model.GetCanCarListModel;
import cn.belviro.ttcx.model.GetCityCarInfoModel;
import cn.belviro.ttcx.model.GetMapCarListModel;
import cn.belviro.ttcx.model.OrderModel;
import cn.belviro.ttcx.prefs.AreaPrefs;
import cn.belviro.ttcx.ui.activity.LoginActivity;
import cn.belviro.ttcx.ui.activity.MainActivity;
import cn.belviro.ttcx.utils.AppUtil;
import cn.belviro.ttcx.utils.MapProjectionUtil;
import cn.belviro.ttcx.utils.SignUtil;
import cn.belviro.ttcx.utils.ToastUtil;
import cn.belviro.ttcx.utils.WatermarkUtil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.zalleria.library.util.JsonUtil;
import com.zalleria.library.util.LogUtils;

import commonlibrary.application.BaseApplication;
import commonlibrary.callback.NetDataCallback;
import commonlibrary.config2.UserPrefs;
import commonlibrary.event.EventBus;
import commonlibrary.volley.RequestMap;
import commonlibrary.volley.VolleyLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One object serves as the map's marker and click listener, the route-search listener, the scroll
 * listener and the network callback, so every asynchronous result lands in the overrides below and
 * shares the same fields.
 */
public class HomeMapController implements OnScrollViewListener, BaiduMap.OnMapClickListener,
		BaiduMap.OnMarkerClickListener, OnGetRoutePlanResultListener, NetDataCallback {

	/**
	 * Null until initMap stores it; requestMapCars, switchMapMode, the marker adders and the draw
	 * methods all dereference it.
	 */
	private BaiduMap baiduMap = null;

	private BaseHomeRentalFragment fragment;
	/**
	 * Set by onMarkerClick from parkingMarkers and becomes null when the tapped marker is not a
	 * parking marker; drawParkPolygon and drawParkCircle re-centre on it only while it is
	 * non-null.
	 */
	private GetMapCarListBean.DataBean.ParkingListBean selectedPark;

	private WalkingRouteLine walkingRoute;
	/**
	 * Public alias of carList, assigned in showCarRentalDialog.
	 */
	public List<GetCanCarListBean.DataBean.ListBean> availableCars;

	/**
	 * Replaced by every create call; loadNetData and requestMapCars reach marker and area methods
	 * through it, so they act on the most recently created controller.
	 */
	private static HomeMapController sInstance;

	/**
	 * Supplied from outside through setCarList and never filled here; showCarList,
	 * setMapMode(true) and onMarkerClick read it.
	 */
	private List<GetCanCarListBean.DataBean.ListBean> carList;

	private RoutePlanSearch routeSearch;
	private RouteOverlay routeOverlay;

	TimeHomeRentalDialogFragment rentalDialog;
	/**
	 * Holds the last circle or polygon drawn by drawParkCircle or drawParkPolygon; onMapClick and
	 * onMarkerClick remove it.
	 */
	private Overlay currentOverlay;
	/**
	 * Each clear method removes every Marker in its map from the map and then empties the map, so
	 * the keys always match what is on screen after a clear.
	 */
	private HashMap<Marker, GetMapCarListBean.DataBean.VehicleListBean> vehicleMarkers = new HashMap<Marker, GetMapCarListBean.DataBean.VehicleListBean>();
	private HashMap<Marker, GetMapCarListBean.DataBean.ParkingListBean> parkingMarkers = new HashMap<Marker, GetMapCarListBean.DataBean.ParkingListBean>();
	private HashMap<Marker, GetCanCarListBean.DataBean.ListBean> canCarMarkers = new HashMap<Marker, GetCanCarListBean.DataBean.ListBean>();
	private UiSettings uiSettings;
	/**
	 * Updated only on a settled map change while the network is available; updateAddress reads it,
	 * so it must be set before that call.
	 */
	private LatLng mapCenter;
	private ScrollView scrollView;
	/**
	 * Returned by the scroll view's touch listener; the panel listener sets it false only in
	 * EXPANDED and true in the other named states.
	 */
	public boolean canScroll = true;
	/**
	 * Park-area shapes from showParkAreas, kept apart from currentOverlay so that clearParkAreas
	 * removes only these.
	 */
	private List<Overlay> areaOverlays;
	private Activity activity;

	/**
	 * The route-search listener is registered here, so every walking search started by
	 * planWalkingRoute reports to onGetWalkingRouteResult on this object.
	 */
	private HomeMapController(Activity oriente, BaseHomeRentalFragment fragment) {
		this.activity = oriente;
		if (currentOverlay != null) {
			currentOverlay.remove();
			currentOverlay = null;
		}
		this.fragment = fragment;
		routeSearch = RoutePlanSearch.newInstance();
		routeSearch.setOnGetRoutePlanResultListener(this);
		areaOverlays = new ArrayList<Overlay>();
	}

	/**
	 * 初始化地图
	 */
	public void initMap(BaiduMap map) {
		// Rotation and overlook gestures are turned off, and this object receives marker and map
		// clicks from the moment the map is attached.
		this.baiduMap = map;
		uiSettings = map.getUiSettings();
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);
		baiduMap.setOnMarkerClickListener(this);
		baiduMap.setOnMapClickListener(this);
	}

	public void setCarList(List<GetCanCarListBean.DataBean.ListBean> carList) {
		this.carList = carList;
	}

	public HashMap<Marker, GetMapCarListBean.DataBean.ParkingListBean> getParkingMarkers() {
		return parkingMarkers;
	}


	/**
	 * 监听地图状态
	 */
	public void registerMapStatusListener() {
		// Only a finished map change does work. On each one the new centre is recorded, and while
		// the panel is hidden the address line is refreshed and the city may be requested again.
		baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			float lastZoom;

			@Override
			public void onMapStatusChangeStart(MapStatus status) {

			}

			@Override
			public void onMapStatusChangeFinish(MapStatus status) {
				LogUtils.log("onMapStatusChangeFinish");
				lastZoom = status.zoom;

				// With no network the handler returns early, so mapCenter keeps its old value and
				// neither the address nor the city is refreshed.
				if (!AppUtil.isNetworkAvailable(fragment.getActivity())) {
					// 没有网络
					return;
				} else {
					mapCenter = status.target;
					// 地图拖动的时候记录经纬度
					if (fragment.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
						// When AppState.currentLocation is null the distance stays 0.0, but the
						// null check in the condition below still forces a city request.
						double distance = 0.0;
						if (AppState.currentLocation != null) {
							distance = MapProjectionUtil.calculateDistance(mapCenter.latitude, mapCenter.longitude,
									AppState.currentLocation.latitude, AppState.currentLocation.longitude);
						}
						updateAddress();

						// 获取区域
						if (AppState.currentLocation == null || AppState.settleCount >= 5 || distance >= 5000) {

							AppState.settleCount = 0;
							// 获取城市Id
							fragment.requestGpsCity(String.valueOf(mapCenter.latitude),
									String.valueOf(mapCenter.longitude));

							// The new centre becomes the reference point for later distance
							// checks, so the distance is measured from the last request and not
							// from the device.
							AppState.currentLocation = mapCenter;

						} else {
							AppState.settleCount++;
						}
					}
				}
			}

			@Override
			public void onMapStatusChange(MapStatus mapStatus) {
			}
		});
	}

	/**
	 * Each call builds a fresh controller with its own marker maps and route search and makes it
	 * the shared sInstance.
	 */
	public static HomeMapController create(Activity oriente, BaseHomeRentalFragment fragment) {
		sInstance = new HomeMapController(oriente, fragment);
		return sInstance;
	}

	public boolean isNotEmpty(String str) {
		return !TextUtils.isEmpty(str);
	}

	public void clearRoute() {
		if (routeOverlay != null) {
			routeOverlay.removeFromMap();
		}
	}

	/**
	 * 移除地图上的车子Marker
     */
	public void clearVehicleMarkers() {
		// Each marker is removed from the map before the map is cleared; clearing alone would
		// leave the icons drawn with no way to look them up.
		if (vehicleMarkers == null || vehicleMarkers.isEmpty())
			return;
		for (Marker marker : vehicleMarkers.keySet()) {
			marker.remove();
		}
		vehicleMarkers.clear();
	}

	private void clearCanCarMarkers() {
		if (canCarMarkers == null || canCarMarkers.isEmpty())
			return;
		for (Marker marker : canCarMarkers.keySet()) {
			marker.remove();
		}
		canCarMarkers.clear();
	}

	public void clearParkingMarkers() {
		if (parkingMarkers == null || parkingMarkers.isEmpty())
			return;
		for (Marker marker : parkingMarkers.keySet()) {
			marker.remove();
		}
		parkingMarkers.clear();
	}

	// 路径规划
	public void planWalkingRoute(Serializable data) {
		// Only a ListBean with both coordinates and a known BaseApplication.lastLocation starts a
		// search. Coordinates are narrowed to float, which keeps about seven significant digits,
		// so a longitude such as 116.404123 keeps roughly five decimals. A non-numeric coordinate
		// throws NumberFormatException to the caller. The result arrives later in
		// onGetWalkingRouteResult.
		if (data instanceof GetCanCarListBean.DataBean.ListBean) {
			GetCanCarListBean.DataBean.ListBean selectedCar = (GetCanCarListBean.DataBean.ListBean) data;
			if (!TextUtils.isEmpty(selectedCar.getLatitude()) && !TextUtils.isEmpty(selectedCar.getLongitude())) {
				double carLatitude = Double.valueOf(selectedCar.getLatitude());
				double carLongitude = Double.valueOf(selectedCar.getLongitude());
				float toLatitude = (float) carLatitude;
				float toLongitude = (float) carLongitude;
				if (BaseApplication.lastLocation != null) {
					// 起点为当前位置
					float fromLatitude = (float) BaseApplication.lastLocation.latitude;
					float fromLongitude = (float) BaseApplication.lastLocation.longitude;
					// 初始化起点
					PlanNode from = PlanNode.withLocation(new LatLng(fromLatitude, fromLongitude));
					// 初始化终点
					PlanNode to = PlanNode.withLocation(new LatLng(toLatitude, toLongitude));
					routeSearch.walkingSearch(new WalkingRoutePlanOption().from(from).to(to));
				}
			}
		}
	}

	/**
	 * With a non-empty carList it switches the screen to car mode and opens the rental dialog.
	 * Otherwise it dismisses the loading dialog and shows the no-cars toast.
	 */
	public void showCarList() {
		if (null != carList && carList.size() > 0) {

			// 切换地图状态
			switchMapMode(true);
			// 显示租车列表
			showCarRentalDialog();

		} else {
			fragment.dismissDialog();
			fragment.toast("暂无车辆");
		}
	}

	/**
	 * 显示租车列表
	 */
	public void showCarRentalDialog() {
		// A new dialog fragment is created and shown in fl_content_map on every call, with this
		// controller as its presenter. The loading dialog is dismissed at the end on both
		// branches.
		rentalDialog = new TimeHomeRentalDialogFragment();
		rentalDialog.setPresenter(this);
		rentalDialog.showFragment(fragment.getActivity(), rentalDialog, R.id.fl_content_map);

		availableCars = carList;
		if (null != availableCars && availableCars.size() > 0) {
			// Adds the rentable-car markers from carList before handing the same list to the
			// dialog starting at position 0.
			setMapMode(true);
			rentalDialog.setCarList(availableCars, null, 0);

			rentalDialog.setPositionListener(new TimeHomeRentalDialogFragment.OnPositionChangedListener() {
				@Override
				public void onPositionChanged(int position) {
				}
			});

		} else {
			fragment.toast("暂无车辆");
		}
		fragment.dismissDialog();
	}

	/**
	 * 设置地图模式
	 *
	 * @param enable
	 *            true显示车列表，false显示地址
	 */
	public void setMapMode(boolean enable) {
		// true hides the address bar and draws carList as can-car markers on top of any already
		// present; false shows the address bar and removes all can-car markers.
		if (enable) {
			fragment.rlAdress.setVisibility(View.GONE);// 隐藏地址
			addCanCarMarkers(carList);
		} else {
			fragment.rlAdress.setVisibility(View.VISIBLE);// 显示地址
			clearCanCarMarkers();
		}
	}

	/**
	 * 切换滑动面板的显示状态
	 */
	public void togglePanel(boolean isShow) {
		// Showing the panel depends on the current anchor point. At 1.0 it collapses. At 0.7 it
		// collapses from HIDDEN or COLLAPSED and goes to ANCHORED from any other state. At any
		// other anchor it resets the anchor to 1.0 and collapses.
		if (isShow) {
			if(fragment.slidingLayout.getAnchorPoint()==1.0f){
				fragment.slidingLayout.setPanelState(PanelState.COLLAPSED);
			}else if(fragment.slidingLayout.getAnchorPoint()==0.7f){
				if(fragment.slidingLayout.getPanelState()== PanelState.HIDDEN){
					fragment.slidingLayout.setPanelState(PanelState.COLLAPSED);
				}else if(fragment.slidingLayout.getPanelState()== PanelState.COLLAPSED){
					fragment.slidingLayout.setPanelState(PanelState.COLLAPSED);
				}else{
					fragment.slidingLayout.setPanelState(PanelState.ANCHORED);
				}
			}else{
				fragment.slidingLayout.setAnchorPoint(1.0f);
				fragment.slidingLayout.setPanelState(PanelState.COLLAPSED);
			}
		}else{
			// 切换到中间的锚点
			if(fragment.slidingLayout.getAnchorPoint()==1.0f) {
				fragment.slidingLayout.setAnchorPoint(0.7f);
				fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
				fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
			}else if(fragment.slidingLayout.getAnchorPoint()==0.7f){
				fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
			}else{
				fragment.slidingLayout.setAnchorPoint(0.7f);
				fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
				fragment.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
			}
		}
	}

	/**
	 * The listener keeps three things in step with the panel state: the scroll position, the
	 * dialog's slide icon and canScroll. Any state other than ANCHORED, COLLAPSED, DRAGGING or
	 * EXPANDED also removes the route and can-car markers.
	 */
	public void setupPanelListener() {
		fragment.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
			@Override
			public void onPanelSlide(View view, float v) {
			}

			@Override
			public void onPanelStateChanged(View view, PanelState panelState, PanelState panelState1) {

				// In ANCHORED, COLLAPSED and DRAGGING the list is scrolled back to its top, so
				// reopening the panel never shows it part-way down.
				if (panelState1 == PanelState.ANCHORED) {
					if (scrollView != null) {
						scrollView.fullScroll(ScrollView.FOCUS_UP);
					}
					setDialogExpanded(true);
					VolleyLog.d("onPanelStateChanged", "ANCHORED<<<<<<<<<<<<");
					// 中间位置
					canScroll = true;
				} else if (panelState1 == PanelState.COLLAPSED) {
					Log.e("onPanelStateChanged", "COLLAPSED<<<<<<<<<<<<");
					if (scrollView != null) {
						scrollView.fullScroll(ScrollView.FOCUS_UP);
					}
					setDialogExpanded(true);
					// 下面位置
					canScroll = true;
				} else if (panelState1 == PanelState.DRAGGING) {
					if (scrollView != null) {
						scrollView.fullScroll(ScrollView.FOCUS_UP);
					}
					setDialogExpanded(true);

					VolleyLog.d("onPanelStateChanged", "DRAGGING<<<<<<<<<<<<");
					canScroll = true;
				} else if (panelState1 == PanelState.EXPANDED) {
					// 最上面位置
					canScroll = false;
					setDialogExpanded(false);
					VolleyLog.d("onPanelStateChanged", "EXPANDED<<<<<<<<<<<<");
				} else {
					// 全隐藏
					setDialogExpanded(true);
					clearRoute();
					setMapMode(false);
				}

			}
		});
	}

	/**
	 * 展开或收起车辆列表
	 */
	public void setDialogExpanded(boolean expand) {
		// Both branches skip the call while rentalDialog is null, so this is harmless before any
		// dialog has been shown.
		if (expand) {
			if (null != rentalDialog) {
				rentalDialog.setSlideIconState(true);
			}
		} else {
			if (null != rentalDialog) {
				rentalDialog.setSlideIconState(false);
			}
		}
	}

	/**
	 * 切换地图模式,true地图显示车位置,false地图显示地址
	 */
	public void switchMapMode(boolean enable) {

		// Read before any view changes and used only by the address branch's zoom check.
		float currentZoom = baiduMap.getMapStatus().zoom;

		// Nothing changes unless the fragment is hosted by MainActivity.
		if (fragment.getActivity() instanceof MainActivity) {

			// Car mode hides the order banner; address mode shows it only when the fragment holds
			// a current order.
			setOrderVisible(enable);

			// Car mode shows the close and button views, hides the address, locate button, rental
			// hint and toolbar, then shows the panel. The else branch reverses each of these and
			// hides the panel.
			if (enable) {// 显示地图，隐藏地址等
				fragment.ivCloseMap.setVisibility(View.VISIBLE);// 显示关闭地图按钮
				fragment.rlAdress.setVisibility(View.GONE);// 隐藏地址
				fragment.llBtnCotainer.setVisibility(View.VISIBLE);// 显示按钮容器
				fragment.btnShowLocation.setVisibility(View.GONE);// 隐藏回到当前位置按钮
				fragment.tvRentalCar.setVisibility(View.GONE);// 隐藏租车提示

				fragment.setToolbarVisibility(View.GONE);
				togglePanel(true);
			} else {// 显示地址，隐藏关闭地图按钮等
				if (currentZoom > 6.1f) {
					fragment.rlAdress.setVisibility(View.VISIBLE);
				}

				fragment.setToolbarVisibility(View.VISIBLE);
				fragment.rlAdress.setVisibility(View.VISIBLE);
				fragment.llBtnCotainer.setVisibility(View.GONE);
				fragment.ivCloseMap.setVisibility(View.GONE);
				fragment.btnShowLocation.setVisibility(View.VISIBLE);
				fragment.tvRentalCar.setVisibility(View.VISIBLE);
				togglePanel(false);
			}
		}
	}

	/**
	 * The banner is visible only in address mode with a non-null fragment.currentOrder; every
	 * other case hides it.
	 */
	private void setOrderVisible(boolean setVisible) {
		if (setVisible) {
			fragment.rlHasOrder.setVisibility(View.GONE);
		} else {
			if (null != fragment.currentOrder) {
				fragment.rlHasOrder.setVisibility(View.VISIBLE);
			} else {
				fragment.rlHasOrder.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onScrolled(ScrollView scrollView) {
		this.scrollView = scrollView;
		togglePanel(true);
		this.scrollView.setOnTouchListener(new View.OnTouchListener() {
			public float lastTouchY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The gesture is inspected only while the panel is EXPANDED; in other states the
				// last canScroll value is returned unchanged.
				if (fragment.slidingLayout.getPanelState() == PanelState.EXPANDED) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						lastTouchY = event.getY();
						break;
					case MotionEvent.ACTION_MOVE:
						int scrollY = v.getScrollY();
						int height = v.getHeight();
						int scrollViewMeasuredHeight = HomeMapController.this.scrollView.getChildAt(0).getMeasuredHeight();
						// At the top of the list, an upward finger move gives a negative delta and
						// sets canScroll true, so the event is consumed. For example, down at
						// y=400 and move to y=380 gives -20. A downward move sets it false,
						// letting the ScrollView handle the touch.
						if (scrollY == 0) {// 在顶部
							if (event.getY() - lastTouchY < 0) {
								canScroll = true;
							} else {
								canScroll = false;
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						// Resets the start point so the next gesture is measured from its own
						// ACTION_DOWN.
						lastTouchY = 0f;
						break;
					}
				}
				return canScroll;
			}
		});
	}

	public BaseHomeRentalFragment getFragment() {
		return fragment;
	}

	/**
	 * Reverse-geocodes mapCenter with a new GeoCoder on each call. The callback puts the address
	 * text into tvAdressLocation and ignores null or failed results, so the previous address stays
	 * on screen after an error.
	 */
	public void updateAddress() {

		// Longitude and latitude are narrowed to float before building the query point, so the
		// query has float precision.
		float addressMapCenterX = (float) mapCenter.longitude;
		float addressMapCenterY = (float) mapCenter.latitude;

		GeoCoder mCoder = GeoCoder.newInstance();
		OnGetGeoCoderResultListener geoCoderResultListener = new OnGetGeoCoderResultListener() {
			@Override
			public void onGetGeoCodeResult(GeoCodeResult result) {
			}

			@Override
			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
				if (null == result || result.error != SearchResult.ERRORNO.NO_ERROR) {
					return;
				}
				String address = result.getAddress();
				fragment.tvAdressLocation.setText(address);
				// Stores the reverse-geocoded city name in MyApplication.locatedCity.
				MyApplication.locatedCity = result.getAddressDetail().city;
			}
		};

		mCoder.setOnGetGeoCodeResultListener(geoCoderResultListener);
		mCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location(new LatLng(addressMapCenterY, addressMapCenterX)));
	}

	/**
	 * Adds one marker per entry with two non-empty coordinates, without clearing what is already
	 * there; loadNetData case 17 clears first. A null or empty list removes every vehicle marker
	 * instead. A parse failure skips only that entry.
	 */
	public synchronized void addVehicleMarkers(List<GetMapCarListBean.DataBean.VehicleListBean> vehicleList) {
		if (null != vehicleList && !vehicleList.isEmpty()) {
			for (int i = 0, len = vehicleList.size(); i < len; i++) {
				GetMapCarListBean.DataBean.VehicleListBean vehicle = vehicleList.get(i);
				if (!TextUtils.isEmpty(vehicle.getLatitude()) && !TextUtils.isEmpty(vehicle.getLongitude())) {
					BitmapDescriptor descriptor = null;
					try {
						double vehicleLatitude = Double.valueOf(vehicle.getLatitude());
						double vehicleLongitude = Double.valueOf(vehicle.getLongitude());

						// The icon depends on the entry's flags. getIsOpenEvent 0 with
						// getVehicleEnergy 0 gives icon_car_location, getIsOpenEvent 0 with any
						// other energy gives the oil icon, and any non-zero getIsOpenEvent gives
						// the event icon.
						if(vehicle.getIsOpenEvent() == 0) {
							if (vehicle.getVehicleEnergy() == 0) {
								descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location);
							} else {
								descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location_oil);
							}
						}else{
							descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_onevent_car_location);
						}

						LatLng vehiclePoint = new LatLng(vehicleLatitude, vehicleLongitude);
						MarkerOptions parkMarkerOptions = new MarkerOptions().position(vehiclePoint).icon(descriptor);
						Marker parkMarker = (Marker) baiduMap.addOverlay(parkMarkerOptions);
						vehicleMarkers.put(parkMarker, vehicle);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// The descriptor is recycled in finally, after addOverlay has already used
						// it, and also when parsing failed part-way.
						if (null != descriptor) {
							descriptor.recycle();
						}
					}
				}
			}
		} else {
			clearVehicleMarkers();
		}
	}

	/**
	 * Works like addVehicleMarkers but uses a single icon and records markers in canCarMarkers. A
	 * null or empty list clears the can-car markers.
	 */
	private void addCanCarMarkers(List<GetCanCarListBean.DataBean.ListBean> canCarList) {
		if (null != canCarList && !canCarList.isEmpty()) {
			for (int i = 0, len = canCarList.size(); i < len; i++) {
				GetCanCarListBean.DataBean.ListBean canCar = canCarList.get(i);
				if (!TextUtils.isEmpty(canCar.getLatitude()) && !TextUtils.isEmpty(canCar.getLongitude())) {
					BitmapDescriptor descriptor = null;
					try {
						double vehicleLatitude = Double.valueOf(canCar.getLatitude());
						double vehicleLongitude = Double.valueOf(canCar.getLongitude());
						descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_car_location);
						LatLng vehiclePoint = new LatLng(vehicleLatitude, vehicleLongitude);
						MarkerOptions parkMarkerOptions = new MarkerOptions().position(vehiclePoint).icon(descriptor);
						Marker parkMarker = (Marker) baiduMap.addOverlay(parkMarkerOptions);
						canCarMarkers.put(parkMarker, canCar);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (null != descriptor) {
							descriptor.recycle();
						}
					}
				}
			}
		} else {
			clearCanCarMarkers();
		}
	}

	/**
	 * Each parking marker is the park icon with the rentable count drawn on it by WatermarkUtil. A
	 * null or empty list clears all parking markers, which loadNetData uses to hide them.
	 */
	public synchronized void addParkingMarkers(List<GetMapCarListBean.DataBean.ParkingListBean> parkingList) {
		if (null != parkingList && !parkingList.isEmpty()) {
			for (int i = 0, len = parkingList.size(); i < len; i++) {
				GetMapCarListBean.DataBean.ParkingListBean park = parkingList.get(i);
				BitmapDescriptor descriptor = null;
				if (isNotEmpty(park.getLatitude()) && isNotEmpty(park.getLongitude())) {
					try {
						double line = Double.valueOf(park.getLatitude());
						double col = Double.valueOf(park.getLongitude());
						Bitmap b = ((BitmapDrawable) fragment.getResources()
								.getDrawable(R.drawable.icon_map_park)).getBitmap();
						int count = park.getRentCount();
						// Counts above 10 show as "10+": a count of 12 gives "10+", 10 gives "10"
						// and 7 gives "7".
						Bitmap parkMarkerBitmap = WatermarkUtil.addWatermark(b, count > 10 ? "10+" : count + "");
						descriptor = BitmapDescriptorFactory.fromBitmap(parkMarkerBitmap);
						LatLng jianmenpoint = new LatLng(line, col);
						MarkerOptions parkMarkerOptions = new MarkerOptions().position(jianmenpoint).icon(descriptor);
						Marker parkMarker = (Marker) baiduMap.addOverlay(parkMarkerOptions);
						parkingMarkers.put(parkMarker, park);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						if (null != descriptor) {
							descriptor.recycle();
						}
					}
				}
			}
		} else {
			clearParkingMarkers();
		}

	}

	/**
	 * 请求可租车辆信息
     */
	public void requestCanRentCars(String carId, boolean showLoadingDialog) {
		// The token is generated over cityId and id before it is added itself. The response
		// returns as code 1000 and opens the dialog with the matching cars.
		RequestMap params = new RequestMap();
		if (showLoadingDialog) {
			fragment.showDialog("正在获取车辆信息...");
		}
		params.put("cityId", UserPrefs.getCityId());
		params.put("id", carId);
		String token = SignUtil.generateSign("longhai/vehicle/canRentCarList2New",
				params);
		params.put("token", token);
		new GetCanCarListModel(this, params, 1000);
	}

	/**
	 * 获取停车区域
     */
	public void requestParkLocations(String cityId) {
		// An empty or null city id sends nothing; otherwise the response returns as code 1 and
		// refreshes the stored park areas.
		if(TextUtils.isEmpty(cityId))
			return;
		RequestMap params = new RequestMap();
		params.put("cityId", cityId);
		String token = SignUtil.generateSign("longhai/carRental/findParkinglot2", params);
		params.put("token", token);
		new GetCityCarInfoModel(this, params, 1);
	}

	/**
	 * 获取可租车辆信息列表
	 *
	 * @param cityId 城市ID
     */
	public void requestMapCars(String cityId) {
		// Builds the car query from the current view. Above zoom 14 isOnlyShowPark is "0",
		// otherwise "1"; for example, zoom 15 sends "0" and zoom 14 sends "1". The parks and
		// brands fields come from the parking markers visible on screen. The response returns as
		// code 17.
		RequestMap params = new RequestMap();
		try{
			float zoomLevel = baiduMap.getMapStatus().zoom;
			if (zoomLevel > 14) {
				params.put("isOnlyShowPark", "0");
			} else {
				params.put("isOnlyShowPark", "1");
			}

			// fragment.parkingList is rebuilt on every call to hold exactly the parking beans
			// whose markers are inside the visible bounds.
			fragment.parkingList.clear();
			// 收集当前可视区域内的停车点
			if (null != baiduMap) {
				Projection p = baiduMap.getProjection();
				if (null != p) {
					LatLng southWest = MapProjectionUtil.getBottomLeftLatLng(p, fragment.getActivity());
					LatLng northEast = MapProjectionUtil.getTopRightLatLng(p, fragment.getActivity());

					LatLngBounds targetBounds = new LatLngBounds.Builder().include(southWest)
							.include(northEast).build();

					List<Marker> mMarkers = baiduMap.getMarkersInBounds(targetBounds);
					if (null != mMarkers) {
						// A visible marker contributes its bean only when it is a key in the
						// parking map, so vehicle and can-car markers in view are skipped. When
						// the parking map is empty the inner loop never runs and nothing is added.
						HashMap<Marker, GetMapCarListBean.DataBean.ParkingListBean> parkMarkers = sInstance.getParkingMarkers();
						for (int i = 0; i < mMarkers.size(); i++) {
							Marker m = mMarkers.get(i);
							for (int j = 0; j < parkMarkers.size(); j++) {
								GetMapCarListBean.DataBean.ParkingListBean currentListBean = parkMarkers.get(m);
								if (null != currentListBean) {
									fragment.parkingList.add(currentListBean);
									break;
								}
							}
						}
					}
				}
			}

			if (fragment.parkingList.isEmpty()) {
				params.put("parks", "");
				params.put("brands", "");
			} else {
				// Parks with parktype 0 go to parks and all other types go to brands. Each id is
				// followed by a comma and the last comma is cut, so ids 3 and 7 give "3,7".
				StringBuffer carParkIds = new StringBuffer();
				StringBuffer carBrandIds = new StringBuffer();
				for (GetMapCarListBean.DataBean.ParkingListBean bean : fragment.parkingList) {
					if (bean.getParktype() == 0) {
						carParkIds.append(bean.getId()).append(",");
					} else {
						carBrandIds.append(bean.getId()).append(",");
					}
				}
				if (carParkIds.length() == 0) {
					params.put("parks", "");
				} else {
					params.put("parks", carParkIds.substring(0, carParkIds.length() - 1));
				}
				if (carBrandIds.length() == 0) {
					params.put("brands", "");
				} else {
					params.put("brands", carBrandIds.substring(0, carBrandIds.length() - 1));
				}
			}
		}catch (Exception e){
			// Any failure while reading the map blanks both id lists. The finally block still adds
			// cityId and the token and sends the request, so a call always produces a request.
			params.put("parks","");
			params.put("brands", "");
			e.printStackTrace();
		}finally {// 将城市ID加入参数
			params.put("cityId", cityId);
			// 生成签名
			String token = SignUtil.generateSign("longhai/vehicle/canRentCars2", params);

			params.put("token", token);

			new GetMapCarListModel(this, params, 17);
		}


	}

	/**
	 * 请求订单列表信息
	 *
	 * @param showLoadingDialog 是否显示加载等待框
     */
	public void requestOrderList(boolean showLoadingDialog) {
		// The fragment's order is cleared before the login check, so a logged-out user ("-1") ends
		// with no order shown and no request sent.
		fragment.clearOrder();

		RequestMap params = new RequestMap();
		if (UserPrefs.getUserId().equals("-1")) {
			return;

		}
		if (showLoadingDialog) {
			fragment.showDialog("正在获取信息...");
		}
		params.put("customerId", UserPrefs.getUserId());
		String token = SignUtil.generateSign("longhai/order/getOrderList", params);

		params.put("token", token);
		// orderStatus is put only after generateSign has run. The response returns as code 5.
		params.put("orderStatus", "1");
		new OrderModel(this, params, 5);
	}

	@Override
	public void loadNetData(Object obj, int responseCode) {
		// A response that arrives after the fragment has been removed is dropped before any view
		// is touched.
		if (!fragment.isAdded()) {
			return;
		}
		switch (responseCode) {
		case 1: {// 停车区域
			GetCityCarInfoParBean cityCarInfoBean = (GetCityCarInfoParBean) obj;
			if (TextUtils.equals("10000", cityCarInfoBean.getCode())) {
				List<GetCityCarInfoParBean.ParkLocationsEntity> parkLocations = cityCarInfoBean.getParkLocations();
				if (null != parkLocations && parkLocations.size() > 0) {
					// The JSON is saved before showParkAreas runs because showParkAreas reads the
					// areas back from AreaPrefs. An empty list saves "" and removes the drawn
					// areas. A code other than "10000" leaves both unchanged.
					AreaPrefs.saveReturnArea(JsonUtil.toJson(cityCarInfoBean));
					sInstance.showParkAreas();
				} else {
					AreaPrefs.saveReturnArea("");
					sInstance.clearParkAreas();
				}
			}
		}
			break;
		case 5:// 获取进行中订单信息
			fragment.dismissDialog();

			OrderBean orderBean = (OrderBean) obj;
			if (orderBean.getCode().equals("10000")) {

				List<OrderBean.DataEntity.ListEntity> list = orderBean.getData().getList();

				if (null != list && list.size() > 0) {

					// Every order whose reserveOrder is "0" is stored and shown in turn, so with
					// several matches the last one ends up as fragment.currentOrder.
					for (int index = 0, count = list.size(); index < count; index++) {
						OrderBean.DataEntity.ListEntity order = list.get(index);
						if ("0".equals(order.getReserveOrder())) {
							fragment.currentOrder = order;
							if (null != fragment.rlHasOrder) {
								fragment.rlHasOrder.setVisibility(View.VISIBLE);
							}
							fragment.showOrderInfo();
						}
					}
				}
			}

			break;
		case 17: {// 获取可用车辆信息
			fragment.dismissDialog();
			GetMapCarListBean carListBean = (GetMapCarListBean) obj;
			if (null == carListBean) {
				break;
			}
			if (TextUtils.equals(carListBean.getCode(), "10000")) {

				GetMapCarListBean.DataBean dataBean = carListBean.getData();
				if (null == dataBean) {
					break;
				}

				// 先执行清空地图操作
				sInstance.clearVehicleMarkers();
				sInstance.clearParkingMarkers();

				// 地图缩放级别
				try {
					float zoomLevel = baiduMap.getMapStatus().zoom;
					// Uses the same zoom 14 cut-off as requestMapCars: above it only vehicles are
					// drawn, at or below it only parking points. Passing null to the other adder
					// clears that set.
					if (zoomLevel > 14) {

						List<GetMapCarListBean.DataBean.VehicleListBean> vehicleList = dataBean.getVehicleList();
						sInstance.addVehicleMarkers(vehicleList);
						// 清空停车点Marker
						sInstance.addParkingMarkers(null);
					} else {

						// 清空车辆Marker
						sInstance.addVehicleMarkers(null);
						List<GetMapCarListBean.DataBean.ParkingListBean> parkingList = dataBean.getParkingList();
						sInstance.addParkingMarkers(parkingList);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
			break;
		case 1000:// 选择车列表
			// Only a "10000" code with a non-empty list switches to car mode and opens a new
			// dialog with that list. Other outcomes show a toast, and the loading dialog is
			// dismissed in every case.
			GetCanCarListBean carListBean = (GetCanCarListBean) obj;
			if (TextUtils.equals(carListBean.getCode(), "10000")) {
				List<GetCanCarListBean.DataBean.ListBean> availabList = carListBean.getData().getList();
				if (null != availabList && !availabList.isEmpty()) {
					// 展开车列表
					switchMapMode(true);

					rentalDialog = new TimeHomeRentalDialogFragment();
					rentalDialog.setPresenter(this);
					rentalDialog.showFragment(fragment.getActivity(), rentalDialog, R.id.fl_content_map);

					// 初始化adapter
					rentalDialog.setCarList(availabList, null, 0);
				} else {
					fragment.toast("没有查到该车辆信息");
				}
			} else {
				fragment.toast(carListBean.getMessage());
			}
			fragment.dismissDialog();
			break;
			// 停车点区域
			case 1001:
				// Type 1 draws a circle from the first position and the radius. Types 2 and 3 draw
				// a polygon from positions whose x and y are both set. Here y is read as latitude
				// and x as longitude.
				ParkCoordBean parkCoordBean = (ParkCoordBean) obj;
				if(TextUtils.equals(parkCoordBean.getCode(), "10000")) {
					ParkCoordBean.DataBean data = parkCoordBean.getData();
					if (null == data) return;
					int parkType = data.getType();
					if (parkType == 1) {// 圆形
						String radius = data.getRadius();
						List<ParkCoordBean.DataBean.BaiduPositionsBean> positions = data.getBaiduPositions();
						if (null != positions && positions.size() > 0 && isNotEmpty(radius)) {
							ParkCoordBean.DataBean.BaiduPositionsBean position = positions.get(0);
							double returnRadius = Double.valueOf(radius);
							if (isNotEmpty(radius) && null != position && isNotEmpty(position.getY())
									&& isNotEmpty(position.getX())) {
								double latitude = Double.valueOf(position.getY());
								double longitude = Double.valueOf(position.getX());
								// The radius is truncated by the int cast, so "150.8" becomes 150.
								drawParkCircle(latitude, longitude, (int) returnRadius);
							}
						}
					} else if (parkType == 2 || parkType == 3) {// 多边形
						List<ParkCoordBean.DataBean.BaiduPositionsBean> positions = data.getBaiduPositions();
						if (null != positions && positions.size() > 0) {
							List<LatLng> mVertexs = new ArrayList<LatLng>();
							// Vertices with an empty coordinate are skipped, and the polygon is
							// drawn when at least three remain.
							int vertexSize = positions.size();
							for (int index = 0; index < vertexSize; index++) {
								ParkCoordBean.DataBean.BaiduPositionsBean vertex = positions.get(index);
								if (isNotEmpty(vertex.getX()) && isNotEmpty(vertex.getY())) {
									double latitude = Double.valueOf(vertex.getY());
									double longitude = Double.valueOf(vertex.getX());
									LatLng returnPointLatLng = new LatLng(latitude, longitude);
									mVertexs.add(returnPointLatLng);
								}
							}
							if (mVertexs.size() >= 3) {
								drawParkPolygon(mVertexs);
							}
						}
					}
				}
				break;
		default:
			break;
		}
	}

	/**
	 * Draws the polygon and stores it in currentOverlay for later removal. If a park was tapped,
	 * the map re-centres on that park at zoom 14.
	 */
	private void drawParkPolygon(List<LatLng> vertexs) {
		OverlayOptions ooPolygon = new PolygonOptions().points(vertexs)
				.stroke(new Stroke(2, activity.getResources().getColor(
						R.color.map_park_green_stroke)))
				.fillColor(activity.getResources().getColor(
						R.color.map_park_green_air));
		currentOverlay = baiduMap.addOverlay(ooPolygon);
		if (null != selectedPark) {
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder()
						.target(new LatLng(Double.valueOf(selectedPark.getLatitude()),
								Double.valueOf(selectedPark.getLongitude()))).zoom(14f).build());
		baiduMap.setMapStatus(mMapStatusUpdate);
		}

	}

	/**
	 * 画停车点区域圆
	 */
	private void drawParkCircle(double latitude, double longitude, int radius) {
		// Same fill, stroke and re-centring as drawParkPolygon, but draws a circle of the given
		// radius around the point.
		LatLng pickPointLatLng = new LatLng(latitude, longitude);
		OverlayOptions circleOptions = new CircleOptions().fillColor(activity.getResources().getColor(R.color.map_park_green_air))
                .center(pickPointLatLng)
                .stroke(new Stroke(2, activity.getResources().getColor(R.color.map_park_green_stroke)))
                .radius(radius);

        currentOverlay = baiduMap.addOverlay(circleOptions);


		if (null != selectedPark) {
			MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
					.newMapStatus(new MapStatus.Builder()
							.target(new LatLng(Double.valueOf(selectedPark.getLatitude()),
									Double.valueOf(selectedPark.getLongitude()))).zoom(14f).build());
			baiduMap.setMapStatus(mMapStatusUpdate);
		}

	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
		// The previous route is removed before the result is checked, so a failed search leaves no
		// route and shows the not-found toast.
		clearRoute();
		if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
			ToastUtil.showToast(this.activity, "未找到结果");
			return;
		}
		if (walkingRouteResult.error == SearchResult.ERRORNO.NO_ERROR) {
			List<WalkingRouteLine> lines = walkingRouteResult.getRouteLines();
			if (null != lines && lines.size() > 0) {
				// Only the first route line is used. It is drawn, the map zooms to fit it, and its
				// duration and distance are passed to rentalDialog, which the car-list paths
				// create before a route is planned.
				walkingRoute = lines.get(0);
				routeOverlay = new RouteOverlay(baiduMap);

				// 设置路线数据
				routeOverlay.setData(walkingRoute);

				// 添加路线覆盖物到地图
				routeOverlay.addToMap();

				// 缩放地图
				routeOverlay.zoomToSpan();

				rentalDialog.setDistance(walkingRoute.getDuration(), walkingRoute.getDistance());
			}
		}

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		// Any marker tap removes the current park area shape first.
		if (currentOverlay != null) {
			currentOverlay.remove();
			currentOverlay = null;
		}

		// A user id of "-1" opens LoginActivity and consumes the tap without looking at the
		// marker.
		if (UserPrefs.getUserId().equals("-1")) {
			Intent loginIntent = new Intent(this.activity, LoginActivity.class);
			activity.startActivity(loginIntent);
			return true;
		}

		// For a vehicle marker the loaded carList is searched for the first entry with the same
		// id. With no match the car is requested from the server (code 1000); with a match the
		// dialog opens on that single car.
		if (!vehicleMarkers.isEmpty()) {// 点击的是车子
			GetMapCarListBean.DataBean.VehicleListBean vehicle = vehicleMarkers.get(marker);
			if (null != vehicle) {
				List<GetCanCarListBean.DataBean.ListBean> candidate = new ArrayList<>();
				if(null != carList && carList.size() > 0) {
					for (GetCanCarListBean.DataBean.ListBean canCar : carList) {
						if (TextUtils.equals(vehicle.getId(), canCar.getId())) {
							candidate.add(canCar);
							break;
						}
					}
				}

				if(candidate.isEmpty()){
					// 请求可租车辆信息
					requestCanRentCars(vehicle.getId(), true);
				}else{
					// 展开车列表
					switchMapMode(true);

					rentalDialog = new TimeHomeRentalDialogFragment();
					rentalDialog.setPresenter(this);
					rentalDialog.showFragment(fragment.getActivity(), rentalDialog, R.id.fl_content_map);
					// 初始化adapter
					rentalDialog.setCarList(candidate, null, 0);
				}
				return true;
			}
		}

		// Any other marker is looked up in parkingMarkers. A can-car marker is not found there, so
		// selectedPark becomes null and no event is posted. The tap is consumed in every path.
		if ((null == parkingMarkers)) {
			return true;
		}

		// 获取选中的停车点
		{

			selectedPark = parkingMarkers.get(marker);
			// 通知列表fragment切换Tab
			if (null != selectedPark) {
				// The tapped parking bean is posted on the EventBus, and it stays in selectedPark
				// for the draw methods to centre on.
				EventBus.getDefault().post(selectedPark);
			}
		}

		return true;
	}

	public void destroyRouteSearch() {
		// Releases the RoutePlanSearch made in the constructor; planWalkingRoute needs it
		// afterwards.
		if (null != routeSearch) {
			routeSearch.destroy();
		}
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// Tapping the map removes only the current park shape; markers and park areas stay.
		if (currentOverlay != null) {
			currentOverlay.remove();
			currentOverlay = null;
		}

	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		// Returning false leaves POI taps unhandled by this controller.
		return false;
	}

	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

	}

	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

	}

	/**
	 * 地图上绘制停车点区域
     */
	public void showParkAreas() {
		// Redraws every stored park area: parktype 1 as a circle around the first range point, 2
		// and 3 as polygons. Shapes go into areaOverlays so that clearParkAreas can remove them.
		clearParkAreas();
		if (areaOverlays.isEmpty()) {
			List<GetCityCarInfoParBean.ParkLocationsEntity> parkLocations = AreaPrefs.loadParkLocations();
			for (int i = 0, size = parkLocations.size(); i < size; i++) {
				GetCityCarInfoParBean.ParkLocationsEntity locations = parkLocations.get(i);
				List<GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity> carRangelist
						= locations.getCarRangelist();
				int parkType = locations.getParktype();
				if (parkType == 1) {
					String lradius = locations.getRadius();
					// An empty radius string is read as 0, so the circle gets radius 0.
					double radius = Double.valueOf(isNotEmpty(lradius) ? lradius : "0");
					if (null != carRangelist && carRangelist.size() > 0) {
						GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity position = carRangelist.get(0);
						double logitude = 0;
						double latitude = 0;
						// latitude is assigned only after both values have parsed. A bad value in
						// either field therefore leaves the centre at 0,0 instead of mixing a
						// parsed and an unparsed coordinate.
						try {
							double parsedLatitude = Double.valueOf(position.getLatitude());
							logitude = Double.valueOf(position.getLongitude());
							latitude = parsedLatitude;
						} catch (Exception e) {
							e.printStackTrace();
						}
						LatLng drawPointLatLng = new LatLng(latitude, logitude);
						OverlayOptions circleOptions = new CircleOptions()
								.fillColor(fragment.getResources().getColor(R.color.map_park_green_air))
								.center(drawPointLatLng)
								.stroke(new Stroke(2, fragment.getResources().getColor(R.color.map_park_green_stroke)))
								.radius((int) radius);
						Overlay overlay = baiduMap.addOverlay(circleOptions);
						areaOverlays.add(overlay);
					}
				} else if (parkType == 2 || parkType == 3) {
					if (null != carRangelist && carRangelist.size() > 0) {
						List<LatLng> mVertexs = new ArrayList<LatLng>();
						for (int j = 0; j < carRangelist.size(); j++) {
							GetCityCarInfoParBean.ParkLocationsEntity.CarRangelistEntity vertex = carRangelist.get(j);
							String latitude = vertex.getLatitude();
							String longitude = vertex.getLongitude();
							if (isNotEmpty(latitude) && isNotEmpty(longitude)) {
								double dlatitude = Double.parseDouble(latitude);
								double dlongitude = Double.parseDouble(longitude);
								LatLng ll = new LatLng(dlatitude, dlongitude);
								mVertexs.add(ll);
							}
						}
						// Vertices with an empty coordinate are dropped, and an area left with
						// fewer than three points is skipped. For example, four points with one
						// blank still draw a triangle.
						if (mVertexs.size() < 3) {
							continue;
						}
						OverlayOptions ooPolygon = new PolygonOptions().points(mVertexs)
								.stroke(new Stroke(2, fragment.getResources().getColor(R.color.map_park_green_stroke)))
								.fillColor(fragment.getResources().getColor(R.color.map_park_green_air));
						Overlay overlay = baiduMap.addOverlay(ooPolygon);
						areaOverlays.add(overlay);
					}
				}
			}
		}
	}

	public void clearParkAreas() {
		// Each shape is removed from the map before the list is emptied, so showParkAreas starts
		// from an empty list.
		if (!areaOverlays.isEmpty()) {
			for (Overlay overlay : areaOverlays) {
				overlay.remove();
			}
			areaOverlays.clear();
		}
	}
}
