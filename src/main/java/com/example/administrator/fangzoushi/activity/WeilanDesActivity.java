/*
 * Shows one geofence on a map. The fence id comes from the "clusterId" intent extra and the label
 * from "name". onCreate binds the views, hands the saved bundle to the MapView and calls
 * initLocate, which starts a location client and then initData. The fence response places a
 * marker, centres and zooms the camera, fills in the address and name and draws a circle of the
 * fence radius. The delete label opens a confirm dialog that sends a delete request and closes the
 * screen once the server reports success. The lifecycle overrides pass each stage on to the
 * MapView, and onDestroy also releases the location client.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.bean.QunzuweilanBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.longsh.optionframelibrary.OptionMaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**围栏详情
 */
public class WeilanDesActivity extends BaseActivity implements AMapLocationListener {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.me_weizhi)
    TextView meWeizhi;
    @BindView(R.id.me_msg)
    LinearLayout meMsg;
    @BindView(R.id.sahnchu)
    TextView sahnchu;
    private Double longitude;
    private Double latitude;
    private int i;
    public List<String> list=new ArrayList<>();


    private GeocodeSearch geocoderSearch;
    /**
     * Holds the fence response; it is written in initData's callback and read there to place the
     * marker and circle.
     */
    private QunzuweilanBean qunzuweilanBean;
    /**
     * Set when the fence circle is added to the map.
     */
    private Circle circle;

    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addweilan_view2);
        ButterKnife.bind(this);
        // The MapView has to get onCreate with the saved bundle before the map is used; the other
        // lifecycle overrides pass on the remaining stages.
        mapView.onCreate(savedInstanceState);
        // Concatenating with "" makes a missing "name" extra show as the title "null".
        setTitle(""+getIntent().getStringExtra("name"));
        setbackbrond();
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);

        // This runs after ButterKnife.bind because the fence load it starts writes into the bound
        // text views and the map.
        initLocate();

        sahnchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is final so the button listeners below can dismiss it.
                final OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(WeilanDesActivity.this);
                mMaterialDialog.setTitle("删除围栏")
                        .setMessage("确认删除当前围栏")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Map<String,String> stringMap=new HashMap<>();
                                // The "clusterId" extra is the fence id that the load asks for, so
                                // the delete does not wait for the load callback.
                                stringMap.put("id",""+getIntent().getStringExtra("clusterId"));
                                OkGo.<String>get(BaseURL.deWeilan).params(stringMap).execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String body = response.body();
                                        // Only error code "0000" counts as deleted and closes the
                                        // screen. Otherwise the server's message is shown.
                                        AllBean bean = new Gson().fromJson(body, AllBean.class);
                                        if (bean.getErrorCode().equals("0000")) {
                                            MyTools.showToast(getBaseContext(),"删除成功");
                                            finish();
                                        } else {
                                            MyTools.showToast(getBaseContext(), bean.getErrorMsg());
                                        }
                                    }
                                });
                                // The dialog closes as soon as the request is sent, without
                                // waiting for the reply; the reply alone decides whether the
                                // screen finishes.
                                mMaterialDialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMaterialDialog.dismiss();
                            }
                        })
                        .setCanceledOnTouchOutside(true)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {

                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes map rendering together with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the map together with the activity.
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map store its own state in the bundle that onCreate later passes back to
        // mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Updates are stopped before the client is released. mlocationClient is created in
        // initLocate during onCreate.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }


    private void initData(){
        Map<String,String> stringMap=new HashMap<>();
        // The same "clusterId" extra identifies the fence for both loading and deleting.
        stringMap.put("id",""+getIntent().getStringExtra("clusterId"));
        OkGo.<String>get(BaseURL.Weilan).params(stringMap).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                // The parsed response is kept in the field, and every coordinate below is read
                // from its data object.
                qunzuweilanBean = new Gson().fromJson(body, QunzuweilanBean.class);
                MarkerOptions markerOptions = new MarkerOptions();
                //将图片资源转为BitmapDescriptor 可添加到地图上
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.tianjia_icon_dizhi2));
                //设置定位标记的经纬度
                markerOptions.position(new LatLng(qunzuweilanBean.getData().getLatitude(),qunzuweilanBean.getData().getLongitude()));
                markerOptions.period(100);
                //根据添加好的标记位置,让地图中心点移动标记位置上
                mapView.getMap().addMarker(markerOptions);
                // The camera is centred first and zoomed second; the zoom is a separate update and
                // keeps the centre just set.
                mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(qunzuweilanBean.getData().getLatitude(), qunzuweilanBean.getData().getLongitude())));
                //设置地图缩放级别
                mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(14.0f));
                // The address text comes from the server's position field, while the name comes
                // from the intent.
                meWeizhi.setText(qunzuweilanBean.getData().getPosition());
                name.setText(getIntent().getStringExtra("name"));
                // The circle uses the marker's coordinates as its centre, so both mark the same
                // point.
                LatLng latLng= new LatLng(qunzuweilanBean.getData().getLatitude(), qunzuweilanBean.getData().getLongitude());
                // The radius is passed through unchanged from the response. AMap takes a circle
                // radius in metres. Fill and stroke colours come from the app's colour resources.
                circle = mapView.getMap().addCircle(new CircleOptions().
                        center(latLng).radius(qunzuweilanBean.getData().getRadius())
                        .fillColor(getBaseContext().getResources().getColor(R.color.th))
                        .strokeColor(getBaseContext().getResources().getColor(R.color.th2))
                        .strokeWidth(1)
                );
            }
        });
    }



    /**
     * Builds a high-accuracy client with a 2000 ms interval, registers this activity as its
     * listener and starts it, then begins the fence download.
     */
    private void initLocate() {
        //初始化client
        mlocationClient = new AMapLocationClient(getBaseContext());
        //设置定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);
        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        locationOption.setOnceLocationLatest(true);
        // 设置定位参数
        mlocationClient.setLocationOption(locationOption);
        // 启动定位
        mlocationClient.startLocation();
        // The fence load does not depend on any location fix; it is only started after the client,
        // within the same call.
        initData();
    }

    /**
     * Fixes from the client arrive here and are not used. The map shows the fence position from
     * the server.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }
    /**
     * 获取地图中心点经纬度
     * */
    public LatLng getMapCenterPoint(){
        int left = mapView.getLeft();
        int top = mapView.getTop();
        int right = mapView.getRight();
        int bottom = mapView.getBottom();
        // The centre is the view's own offset plus half its size. Example: a view at x=0, y=100
        // with width 1080 and height 1600 gives the point (540, 900).
        int x = (int) (mapView.getX() + (right - left)/2);
        int y = (int) (mapView.getY() + (bottom - top)/2);
        Point centerPoint = new Point(x, y);
        // The map projection turns that screen pixel into a latitude and longitude.
        return mapView.getMap().getProjection().fromScreenLocation(centerPoint);
    }
}
