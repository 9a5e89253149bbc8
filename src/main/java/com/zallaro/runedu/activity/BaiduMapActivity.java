/*
 * Shows a map with either the device location or a searched place, plus a list of results under
 * it. With no "AREA" extra it starts the location client, whose listener feeds the map; with one
 * it asks for keyword suggestions in a fixed city and falls back to a city POI search when
 * suggestions come back empty. Picking a place on the search screen returns it through
 * onActivityResult, which starts a POI search; onGetPoiResult then draws an overlay of hits or, on
 * no result, pins the picked place itself. The fields latitude, longitude, detailAddress and
 * areaAddress carry that picked place between those two callbacks.
 */
package com.zallaro.runedu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionResult.SuggestionInfo;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.zallaro.runedu.R;
import com.zallaro.runedu.utils.Logger;
import com.zallaro.runedu.vo.BaiduSerchResult;

import java.util.ArrayList;

public class BaiduMapActivity extends BaseActivity implements 
	View.OnClickListener, OnGetPoiSearchResultListener, OnGetSuggestionResultListener {

	LocationClient locationClient;
	BitmapDescriptor markerIcon;
	GeoCoder geoCoder;
	/**
	 * Public index that onActivityResult resets to 0 each time a place comes back from the search
	 * screen.
	 */
	public int resultIndex;
	
	private TextView backView;
	private RelativeLayout searchLayout;
	private ListView resultList;
	SearchResultAdapter resultAdapter;
	BaiduMap baiduMap;
	MyLocationConfiguration.LocationMode locationMode;
	String locationTag;
	
	private String latitude;
	private String longitude;
	private String detailAddress;
	private String areaAddress;
	private String city;
	/**
	 * List behind the result adapter; filled from suggestion results, and given the picked place
	 * at index 0 when a POI search finds nothing.
	 */
	ArrayList<BaiduSerchResult> searchResults = new ArrayList<BaiduSerchResult>();
	
	MapView mapView = null;   // 地图View   

	// 定位相关
	public MyLocationListener locationListener = new MyLocationListener(this);
	boolean isFirstLocate = true;
		
	// 搜索相关
	SuggestionSearch suggestionSearch = null;
	private String address = null;
	PoiSearch poiSearch = null;
	
	private String area = null;
	
	boolean isFromSearch = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before setContentView because the layout holds the MapView, which needs the SDK set
		// up first.
		SDKInitializer.initialize(getApplicationContext());
		
		setContentView(R.layout.activity_baidu_map);
		
		initViews();
		
		// The adapter is attached before any location or search request is issued below, so
		// results arriving in the callbacks always have an adapter to fill.
		resultAdapter = new SearchResultAdapter(this, this);
		resultList.setAdapter(resultAdapter);
		
		initMap();
		// Any exception while reading the extras or issuing a request is swallowed, leaving the
		// map without a location and with no message.
		try{
			address = getIntent().getStringExtra("ADRESS");
			area = getIntent().getStringExtra("AREA");
			// No area given means track the device; otherwise the area text becomes the suggestion
			// keyword.
			if(area==null) {
				locationClient.start();
			}else{
				Logger.logWarn("===area===" + area);
				suggestionSearch.requestSuggestion((new SuggestionSearchOption())
					.keyword(area).city("深圳"));
			}
		}catch(Exception e){
		}
		
	}
	
	//百度地图初始化
	private void initMap() {
		// The search objects and their listeners are set up here, before onCreate issues the first
		// request.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
		
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch.setOnGetSuggestionResultListener(this);
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		
		mapView = (MapView) findViewById(R.id.bmapView);
		
		// The same mode is reused for every marker configuration set in the result callbacks.
		locationMode = MyLocationConfiguration.LocationMode.NORMAL;
		// 地图初始化
		baiduMap = mapView.getMap();
		
		//隐藏缩放按钮
		int childCount = mapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < childCount; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		zoom.setVisibility(View.GONE);
		
		// The my-location layer has to be on for the data passed to setMyLocationData in the
		// callbacks to show.
		baiduMap.setMyLocationEnabled(true);

		// 定位初始化
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开gps
		option.setIsNeedAddress(true);//返回的定位结果包含地址信息
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A scan span of 5000 ms makes the client deliver a fix about every five seconds until
		// onDestroy calls stop.
		option.setScanSpan(5000);//设置定位间隔
		option.setIsNeedLocationPoiList(true); 
		option.setIsNeedLocationDescribe(true);		
		option.setIgnoreKillProcess(true);
		locationClient.setLocOption(option);
		
		baiduMap.setOnMapClickListener(mapClickListener);
	}
	
	//地址输入提示
	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// With no suggestions, falls back to a city POI search for the same area text, first page
		// of 20 hits; its result arrives in onGetPoiResult.
		if (res == null || res.getAllSuggestions() == null) {
			Logger.logWarn("==============关键字没有数据在搜索===========");
			poiSearch.searchInCity((new PoiCitySearchOption())
					.city("深圳")
					.keyword(area)
					.pageCapacity(20)
					.pageNum(1));
			return;
		}

		if(searchResults.size()>1) {
			searchResults.clear();
		}
		
		for (SuggestionInfo info : res.getAllSuggestions()) {
			// Entries lacking a name or a point are skipped, since the list and the map need both.
			if (info.key == null || info.pt == null) {
				continue;
			}
			try{
			BaiduSerchResult serchResult = new BaiduSerchResult();
			serchResult.setDetailAdress(info.key);
			// City and district are joined with no separator, and the coordinates are kept as
			// strings and parsed back to doubles below.
			serchResult.setAreaAdress(info.city + info.district);
			serchResult.setLatitude(info.pt.latitude + "");
			serchResult.setLongitude(info.pt.longitude + "");
			searchResults.add(serchResult);
			}catch(Exception e){
				
			}
		}

		try{
			// The first result is pinned with the geo icon and the map animates to it at zoom 17;
			// a parse failure is swallowed and leaves the map where it was.
			if (searchResults.size() > 0) {	
				resultAdapter.setResults(searchResults);
				//设置自定义图标
				MyLocationData locationData = new MyLocationData.Builder().
						direction(360).latitude(Double.parseDouble(searchResults.get(0).latitude)).
						longitude(Double.parseDouble(searchResults.get(0).longitude)).build();
				baiduMap.setMyLocationData(locationData);
				
				markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
				baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, markerIcon));	
				LatLng temp = new LatLng(Double.parseDouble(searchResults.get(0).latitude), 
						Double.parseDouble(searchResults.get(0).longitude));
				MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(temp).zoom(17f).build());
			    baiduMap.animateMapStatus(msu);							
			}
		  }catch(Exception e){
		}
	}
    //POI搜索
    @Override
    public void onGetPoiResult(PoiResult res) {
    	// For a null or not-found POI result, the place chosen on the search screen is put at
    	// index 0 and the map centres on it, unless isFromSearch is set or no place was chosen.
    	if(res==null || res.error == SearchResult.ERRORNO.RESULT_NOT_FOUND){
    		if(!isFromSearch && latitude != null){
    			BaiduSerchResult serchResult = new BaiduSerchResult();
    			serchResult.setDetailAdress(detailAddress);
    			serchResult.setAreaAdress(areaAddress);
    			serchResult.setLatitude(latitude+"");
    			serchResult.setLongitude(longitude+"");
    			searchResults.add(0, serchResult);
				resultAdapter.setResults(searchResults);
				//设置自定义图标
				MyLocationData locationData = new MyLocationData.Builder().
						direction(360).latitude(Double.parseDouble(latitude)).
						longitude(Double.parseDouble(longitude)).build();
				baiduMap.setMyLocationData(locationData);
				
				markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_geo);
				baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, markerIcon));	
				LatLng temp = new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
				MapStatusUpdate msu = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(temp).zoom(17f).build());
			    baiduMap.animateMapStatus(msu);				    
    		}else{
    			Toast.makeText(this, "未找到关联结果", Toast.LENGTH_LONG).show();
    		}
            return;
        }
    	// A successful search wipes the map and draws a POI overlay; the overlay also becomes the
    	// marker click listener, and zoomToSpan frames all hits.
    	if (res.error == SearchResult.ERRORNO.NO_ERROR) {
            baiduMap.clear();
            PoiOverlay overlay = new PoiOverlay(this, baiduMap);
            baiduMap.setOnMarkerClickListener(overlay);
            overlay.setPoiResult(res);
            overlay.addToMap();
            overlay.zoomToSpan();
            return;
        }
        // For an ambiguous keyword the toast lists each suggested city followed by a comma between
        // the fixed prefix and suffix texts; any other error code shows nothing.
        if (res.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD){
            String strInfo = "在";
            for(CityInfo cityInfo:res.getSuggestCityList()){
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
        }
    }
	
    //POI详情
    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Any error code gives a not-found toast; otherwise the toast shows the place's name and
        // address.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT).show();
        }
    }

	private void initViews() {
		backView = (TextView) findViewById(R.id.back_text);
		backView.setOnClickListener(this);
		searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
		searchLayout.setOnClickListener(this);
		resultList = (ListView) findViewById(R.id.result_list_view);
	}
	
	//点击事件
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_text:
			//返回
			finish();
			break;
	     case R.id.search_layout:
	    	//进入关键字搜索
			startActivityForResult(new Intent(this, BaiduMapSerchActivity.class), 1);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picked place is stored first so onGetPoiResult can pin it if the POI search for its
		// name in its city finds nothing; the extra keys read here, including "CIIY", must match
		// those the sender puts.
		if (resultCode == RESULT_OK) {
			try {
				resultIndex = 0;
				detailAddress = data.getStringExtra("DetailAdress");
				city = data.getStringExtra("CIIY");
				areaAddress = data.getStringExtra("AreaAdress");
				latitude = data.getStringExtra("LAT");
				longitude = data.getStringExtra("LON");
				poiSearch.searchInCity((new PoiCitySearchOption())
						.city(city)
						.keyword(detailAddress)
						.pageCapacity(20)
						.pageNum(1));
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 地理编码结果监听器
	 */
	OnGetGeoCoderResultListener geoCoderListener = new ReverseGeoCodeListener(this);

	/**
	 * BaiduMap点击事件监听器
	 */
	BaiduMap.OnMapClickListener mapClickListener = new BaiduMapClickListener(this);
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Location updates are stopped before the MapView and the three search objects are
		// released.
		locationClient.stop();
		// 销毁地图资源
		mapView.onDestroy();
		geoCoder.destroy();
		poiSearch.destroy();
		suggestionSearch.destroy();
		mapView = null;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The MapView is kept in step with the activity lifecycle by forwarding onResume here and
		// onPause below.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
		
}
