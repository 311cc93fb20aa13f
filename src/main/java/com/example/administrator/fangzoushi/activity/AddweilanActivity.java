/*
 * Lets the user place a circular fence on a map, name it and send it to the server. The first
 * location fix centres the map and fills the address label, and every finished camera move then
 * takes the map centre as the fence centre, redraws the marker and circle, and starts a reverse
 * geocode that refreshes the address. The wheel picker changes radiusIndex and redraws the circle
 * when a centre exists. The finish button runs initData, which checks the name and sends name,
 * address, coordinates and radius in one GET request. The fields latitude, longitude, latLng and
 * radiusIndex are shared by all these callbacks, and whichever callback ran last decides what is
 * drawn and sent.
 */
package com.example.administrator.fangzoushi.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen for creating one fence. It is both the location listener, receiving fixes in
 * onLocationChanged, and the geocode listener, receiving addresses in onRegeocodeSearched.
 */
public class AddweilanActivity extends BaseActivity implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.name_adress)
    TextView nameAdress;
    @BindView(R.id.tex_mi)
    TextView texMi;
    @BindView(R.id.minname)
    EditText minname;
    @BindView(R.id.quxiao)
    TextView quxiao;
    @BindView(R.id.queding)
    TextView queding;
    @BindView(R.id.lin_view)
    LinearLayout linView;
    @BindView(R.id.da)
    TextView da;
    @BindView(R.id.wancheng)
    TextView wancheng;
    @BindView(R.id.minghcne)
    TextView minghcne;
    @BindView(R.id.wheelview)
    WheelView wheelview;

    public List<String> list = new ArrayList<>();
    /**
     * Boxed so that null can mean no centre yet. It is filled by the first location fix or a
     * camera move, and the wheel listener tests it for null before drawing.
     */
    private Double latitude;
    /**
     * Holds the circle added most recently. Each redraw clears the map first, so only one circle
     * is shown at a time.
     */
    private Circle circle;
    private Double longitude;
    /**
     * Circle centre, set only in onCameraChangeFinish. It stays null until the first camera move
     * finishes.
     */
    private LatLng latLng;
    /**
     * Index into the wheel items, from 0 to 12. The start value 2 stands for 500 metres.
     */
    private int radiusIndex = 2;

    /**
     * Created in initLocate and released in onDestroy. onLocationChanged stops it after the first
     * good fix.
     */
    private AMapLocationClient mlocationClient;

    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /**
     * Reverse geocoder for the map centre. Its results come back through onRegeocodeSearched.
     */
    private GeocodeSearch geocoderSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addweilan_view);
        ButterKnife.bind(this);
        // The MapView must receive the activity's saved state through its own onCreate before the
        // map can be used.
        mapView.onCreate(savedInstanceState);
        setTitle("添加围栏");
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
        // The geocoder and its listener are set up before initLocate, so that the first camera
        // move can already query an address.
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        initLocate();
        // Looks up the same view that the wheelview field is bound to; the rest of onCreate uses
        // this local.
        WheelView wheelView= (WheelView) findViewById(R.id.wheelview);
        // Starting state: the finish button and the radius label are shown, and the picker panel
        // is hidden.
        wancheng.setVisibility(View.VISIBLE);
        wheelView.setCyclic(false);
        linView.setVisibility(View.GONE);
        texMi.setVisibility(View.VISIBLE);
        // Tapping the radius label opens the picker but leaves the finish button and label
        // visible. A marker tap instead hides both.
        texMi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linView.setVisibility(View.VISIBLE);
            }
        });
        // Blocks spaces and punctuation in the fence name while it is typed. The length is checked
        // only when the fence is submitted.
        setEditTextInhibitInputSpaChat(minname);

        // The order of this list is what gives each wheel index its radius. Index n means (n + 3)
        // × 100 metres, both in the if-chains that draw the circle and in the radius sent by
        // initData. Adding, removing or reordering entries means changing all three places.
        final List<String> mOptionsItems = new ArrayList<>();
        mOptionsItems.add("半径300米");
        mOptionsItems.add("半径400米");
        mOptionsItems.add("半径500米");
        mOptionsItems.add("半径600米");
        mOptionsItems.add("半径700米");
        mOptionsItems.add("半径800米");
        mOptionsItems.add("半径900米");
        mOptionsItems.add("半径1000米");
        mOptionsItems.add("半径1100米");
        mOptionsItems.add("半径1200米");
        mOptionsItems.add("半径1300米");
        mOptionsItems.add("半径1400米");
        mOptionsItems.add("半径1500米");



        // One wheel row for each radius text, in list order.
        wheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems));
        // The wheel opens on the radius that radiusIndex holds.
        wheelView.setCurrentItem(radiusIndex);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Before the first location fix or camera move there is no centre to draw at, so
                // only the choice is kept. The next camera move draws its circle.
                if (latitude == null) {
                    radiusIndex = index;
                    texMi.setText(mOptionsItems.get(index));
                    return;
                }
                // clear() removes every overlay, including the marker, so the marker is added
                // again before the new circle.
                mapView.getMap().clear();

                MarkerOptions markerOption = new MarkerOptions();
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.tianjia_icon_dizhi2));
                // The marker is placed from latitude and longitude, but the circle below is
                // centred on latLng. latLng is set only when a camera move finishes.
                markerOption.position(new LatLng(latitude, longitude));
                markerOption.period(100);
                mapView.getMap().addMarker(markerOption);

                // Example: scrolling to index 4 sets radiusIndex to 4, shows "半径700米" on the label
                // and draws a 700 m circle.
                radiusIndex = index;
                texMi.setText(mOptionsItems.get(index));
                // Exactly one branch matches for each index from 0 to 12. Each draws the same
                // fill, stroke colours and 1-pixel stroke, and only the radius changes, always
                // (index + 3) × 100.
                if (radiusIndex == 0) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(300).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 1) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(400).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 2) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(500).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 3) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(600).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 4) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(700).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 5) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(800).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 6) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(900).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 7) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(1000).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 8) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(1100).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 9) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(1200).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 10) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(1300).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 11) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(1400).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 12) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(1500).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }



            }
        });
        // The wheel listener has already applied the choice to radiusIndex and the label, and to the
        // map once there is a centre, so confirm only hides the picker.
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wancheng.setVisibility(View.VISIBLE);
                linView.setVisibility(View.GONE);
                texMi.setVisibility(View.VISIBLE);
            }
        });
        // Cancel hides the picker in the same way as confirm. It does not restore the earlier
        // radius, because radiusIndex and the circle were updated while scrolling.
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linView.setVisibility(View.GONE);
                wancheng.setVisibility(View.VISIBLE);
                texMi.setVisibility(View.VISIBLE);
            }
        });
        // Finish is the only path that submits the fence.
        wancheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });

    }

    /**
     * Forwards the activity lifecycle to the MapView, which the AMap view needs in order to pause
     * and resume rendering.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Lets the MapView store its own state in the same bundle that onCreate later hands back to
     * mapView.onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Along with the map, the location client is stopped and released. It was created in onCreate
     * through initLocate, so it is not null here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }

    /**
     * Checks the name, builds the request parameters from the shared fields and sends them. On a
     * "0000" reply the activity closes, and on any other code the server's message is shown.
     */
    private void initData() {
        // An empty name stops here with a toast, and nothing is sent.
        if (TextUtils.isEmpty(minname.getText().toString())){
            MyTools.showToast(getBaseContext(),"请输入围栏名称");
            return;
        }
        // Counts Java chars, so a name of ten Chinese characters passes and an eleventh fails.
        if (minname.getText().length()>10){
            MyTools.showToast(getBaseContext(),"围栏名称不能超过十个字");
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Comes from the intent that opened this screen. If the extra is absent, string
        // concatenation sends the text "null".
        map.put("clusterId", "" + getIntent().getStringExtra("clusterId"));
        map.put("name", minname.getText().toString() + "");
        // Whatever the address label shows at this moment, which is either the location fix's
        // address or the latest reverse geocode result.
        map.put("position", nameAdress.getText().toString() + "");
        // Taken from the map centre once a camera move has finished, otherwise from the location
        // fix. If neither has happened yet, the text "null" is sent.
        map.put("longitude", longitude + "");
        map.put("latitude", latitude + "");
        // wheel index 0..12 maps to 300..1500 metres
        int radius = radiusIndex + 3;
        // Worked example: radiusIndex 2 gives radius 5, which is sent as "500". Index 12 gives 15,
        // which is sent as "1500".
        map.put("radius", "" + radius + "00");
        // The values in the map are sent as GET query parameters.
        OkGo.<String>get(BaseURL.addweilan)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String data = response.body();
                        // The body is parsed with Gson into AllBean, and its error code decides
                        // whether the screen closes.
                        AllBean allBean = new Gson().fromJson(data, AllBean.class);
                        if (allBean.getErrorCode().equals("0000")) {
                            finish();
                        } else {
                            MyTools.showToast(getBaseContext(), allBean.getErrorMsg());
                        }

                    }
                });
    }

    /**
     * 声明定位回调监听器,启动定位
     */
    private void initLocate() {
        // Starts high-accuracy location with a 2000 ms interval. Fixes are delivered to
        // onLocationChanged, which stops location after the first good one.
        mlocationClient = new AMapLocationClient(this.getBaseContext());
        // The settings on this local option take effect only once setLocationOption passes it to
        // the client below.
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

        // Each finished camera move, whether from a drag or from a programmatic move, becomes the
        // new fence centre.
        mapView.getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

            //地图拖动状态监听器
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Reads the centre from the view's on-screen geometry, not from cameraPosition.
                LatLng latLng1 = getMapCenterPoint();
                final double geo_lng = latLng1.longitude;
                final double geo_lat = latLng1.latitude;


                // The only place latLng is assigned, so circles drawn before this first runs have
                // no centre.
                latLng = new LatLng(geo_lat, geo_lng);
                LatLonPoint point = new LatLonPoint(geo_lat, geo_lng);
                // Reverse geocode query with a 100 m search radius, using AMap coordinates.
                RegeocodeQuery query = new RegeocodeQuery(point, 100, GeocodeSearch.AMAP);

                mapView.getMap().clear(true);

                // The new centre overwrites the location fix values, so initData sends the point
                // the user moved the map to.
                latitude = query.getPoint().getLatitude();
                longitude = query.getPoint().getLongitude();

                // 在地图上添加marker
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.tianjia_icon_dizhi2));
                markerOption.position(new LatLng(query.getPoint().getLatitude(), query.getPoint().getLongitude()));
                markerOption.period(100);
                mapView.getMap().addMarker(markerOption);

                // Redraws the circle with the stored radiusIndex, so the chosen radius carries
                // over after a camera move.
                if (radiusIndex == 0) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(300).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 1) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(400).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 2) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(500).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 3) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(600).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 4) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(700).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 5) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(800).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 6) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(900).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 7) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(1000).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 8) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(1100).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 9) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(1200).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 10) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(1300).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 11) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(1400).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                if (radiusIndex == 12) {
                    circle = mapView.getMap().addCircle(new CircleOptions()
                            .center(latLng)
                            .radius(1500).fillColor(getBaseContext().getResources().getColor(R.color.th)).strokeColor(getBaseContext().getResources().getColor(R.color.th2)).strokeWidth(1));
                }
                // Set again on each camera move and replaces the listener from onLocationChanged.
                // Tapping the marker opens the picker and hides the finish button and label, and
                // returning false lets the map's own marker click handling go on.
                mapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        wancheng.setVisibility(View.GONE);
                        texMi.setVisibility(View.GONE);
                        linView.setVisibility(View.VISIBLE);
                        return false;
                    }
                });
                // Runs asynchronously, and onRegeocodeSearched later replaces the address label
                // with the result.
                geocoderSearch.getFromLocationAsyn(query);
            }
        });


    }

    /**
     * Projects the middle pixel of the MapView back to map coordinates. Example: for a view at x
     * 0, y 0 that is 1080 wide and 1600 tall, the point (540, 800) is projected. Integer division
     * drops half a pixel on odd sizes.
     */
    public LatLng getMapCenterPoint() {
        int left = mapView.getLeft();
        int right = mapView.getRight();
        int top = mapView.getTop();
        int bottom = mapView.getBottom();
        // 获得地图的中心点位置
        int screenX = (int) (mapView.getX() +  (right - left) / 2);
        int screenY = (int) (mapView.getY() + (bottom - top) / 2);
        return mapView.getMap().getProjection().fromScreenLocation(new Point(screenX, screenY)
        );
    }

    /**
     * Adds two input filters. For each, returning "" rejects the inserted text and returning null
     * keeps it unchanged. setFilters replaces any filters the EditText already had.
     */
    public static void setEditTextInhibitInputSpaChat(EditText editText){
        InputFilter filter=new InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {
                // Only rejects input that is exactly one space. Longer pasted text containing a
                // space is left to the second filter.
                if(source.equals(" "))
                    return  "";
                return null;
            }
        };

        InputFilter filter1=new InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {
                // The character class includes ASCII and full-width punctuation, the underscore
                // and a space. If any character in the inserted chunk matches, the whole chunk is
                // dropped. Example: pasting "ab!" inserts nothing, while "ab" passes.
                String speChat= "[`~!@#_$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）— +|{}【】‘；：”“’。，、？]";
                Pattern pattern=Pattern.compile(speChat);
                Matcher matcher=pattern.matcher(source.toString());

                if(matcher.find()) return "";
                else return null;

            }
        };
        editText.setFilters(new InputFilter[]{filter,filter1});
    }

    /**
     * A null fix is ignored. A failed fix is only logged, so the map stays where it was and
     * latitude may stay null.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源
                latitude = amapLocation.getLatitude();//获取纬度
                longitude = amapLocation.getLongitude();//获取经度
                Log.i("eee", latitude + "        " + longitude);
                // Shows the fix's address at once. A reverse geocode after a camera move later
                // replaces it.
                nameAdress.setText(amapLocation.getAddress());
                mapView.getMap().moveCamera(CameraUpdateFactory.
                        changeLatLng(new LatLng(latitude, longitude)));
                // The camera is moved first and then zoomed, so the map ends up centred on the fix
                // at zoom level 14. Location then stops, so later fixes do not pull the map and
                // the fence centre back from where the user has moved them.
                mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14));
                mlocationClient.stopLocation();

                // Sets a 2000 ms interval on the map's my-location style. This is separate from
                // the client's location interval.
                AMap map = mapView.getMap();
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                myLocationStyle.interval(2000);//连续定位，两秒定位一次
                map.setMyLocationStyle(myLocationStyle);


                //定义 Marker 点击事件监听
                mapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        // Does nothing beyond returning false, until a camera move installs the
                        // listener that opens the picker.
                        return false;
                    }
                });
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // A failed search, for example without network, keeps the address shown.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null || regeocodeResult.getRegeocodeAddress() == null) {
            return;
        }
        Log.i("eee", regeocodeResult.getRegeocodeAddress() + "");
        // The formatted address shown here is what initData later sends as the fence position.
        nameAdress.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
    }

    /**
     * Left empty, since this class only makes reverse geocode queries.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

}
