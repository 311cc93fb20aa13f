/*
 * Draws one device's track for a chosen day on a map and lets the user step between days and
 * between the points of that track. onCreate forwards the map lifecycle and starts a location fix
 * in initLocate. It also takes the day string, label and offset from the extras sent by
 * GuijiActivity. initData fetches the day's points, draws the first group as a polyline with
 * start, end and way markers, and wires the small arrows to walk a position text through that
 * group. The large arrows change the offset, getTime rebuilds day2 and fetches again, and
 * onLocationChanged only sets the zoom.
 */
package com.example.administrator.fangzoushi.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.GuijiBean;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按设备和日期在地图上显示轨迹
 */
public class GujiActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.zuo)
    ImageView zuo;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.you)
    ImageView you;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.lin_view)
    LinearLayout linView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.you_1)
    ImageView you1;
    @BindView(R.id.zuo_1)
    ImageView zuo1;
    @BindView(R.id.me_msg)
    LinearLayout meMsg;
    @BindView(R.id.me_weizhi)
    TextView meWeizhi;
    private GuijiBean guijiBean;
    public List<List<GuijiBean.DataBean.PositionListBean>> positionListBeans = new ArrayList<>();
    /**
     * Holds the line last drawn; the map clear at the start of initData removes it from the map.
     */
    private Polyline polyline;
    public String day2 = "";//当前选择的日期
    public int date = 0;
    /**
     * Holds the marker added last, which is the end point's marker when the group has two or more
     * points.
     */
    private Marker marker;
    /**
     * Marks the point in the first group whose position text is shown; the small arrows move it
     * with wrap-around.
     */
    private int index;
    /**
     * Counts the day requests. Only the answer to the latest one is drawn, so quick arrow taps
     * do not mix days.
     */
    private int asked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guijia_view);
        ButterKnife.bind(this);
        setTitle("轨迹");
        setbackbrond();
        StatusBarCompat.translucentStatusBar(GujiActivity.this);
        setLeftIcon(R.mipmap.icon_fanhui);

        //获取当前天
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        cal.setTime(new Date());
        cal.add(Calendar.DATE, 0);
        Date day1 = cal.getTime();

        // The MapView needs its lifecycle forwarded. This call must precede initLocate, whose
        // initData uses getMap.
        mapView.onCreate(savedInstanceState);
        // This today string is replaced by the "day2" extra in initLocate before any request uses
        // it.
        day2 = formatter.format(day1.getTime());
        initLocate();
        // The offset is needed only by the arrows, so it can be read after the first fetch has
        // started; the extra must be decimal integer text or Integer.valueOf throws
        // NumberFormatException.
        date = Integer.valueOf(getIntent().getStringExtra("date"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view is given the activity's resume, pause, save and destroy calls, each
        // forwarded right after the call to super.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The location client is stopped and released with the screen; a successful fix may
        // already have stopped it.
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }

    /**
     * Removes all previous polylines and markers before fetching the new day. The panel is hidden
     * until the answer, as its arrows read the emptied list.
     */
    private void initData() {
        mapView.getMap().clear();
        positionListBeans.clear();
        meMsg.setVisibility(View.GONE);
        final int request = ++asked;
        Map<String, String> map = new HashMap<>();
        map.put("date", "" + day2);
        map.put("deviceId", "" + getIntent().getStringExtra("id"));
        // Queries the same list endpoint as GuijiActivity, with the day string and the device id
        // from the "id" extra.
        OkGo.<String>get(BaseURL.zujilist)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The answer for a day the user has already left is dropped.
                        if (request != asked) {
                            return;
                        }
                        String body = response.body();
                        // Kept in a field; the counts and the position list below are read from
                        // it.
                        guijiBean = new Gson().fromJson(body, GuijiBean.class);
                        positionListBeans.addAll(guijiBean.getData().getPositionList());
                        Glide.with(GujiActivity.this.getBaseContext())
                                .load(getIntent().getStringExtra("img"))
                                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                .into(img);
                        text2.setText(guijiBean.getData().getCityCount() + "");
                        text4.setText(guijiBean.getData().getPositionCount() + "");
                        List<LatLng> list = new ArrayList<>();

                        // With no groups nothing is drawn, and the panel with its point arrows
                        // stays hidden.
                        if (positionListBeans.size() == 0) {
                            meMsg.setVisibility(View.GONE);
                            return;
                        } else {
                            meMsg.setVisibility(View.VISIBLE);
                        }
                        // Only the first group, get(0), is drawn; any further groups in the answer
                        // stay in the list but are not shown.
                        for (int j = 0; j < positionListBeans.get(0).size(); j++) {
                            LatLng latLng = new LatLng(positionListBeans.get(0).get(j).getLatitude()
                                    , positionListBeans.get(0).get(j).getLongitude());
                            list.add(latLng);
                        }
                        // A single polyline joins the points in answer order, with width 10 and an
                        // opaque light blue colour.
                        polyline = mapView.getMap().addPolyline(new PolylineOptions()
                                .addAll(list)
                                .width(10)
                                .color(Color.argb(255, 116, 187, 252)));

                        // 起点、终点和途经点分别使用不同的标记图标
                        for (int i = 0; i < positionListBeans.get(0).size(); i++) {
                            MarkerOptions markerOption = new MarkerOptions();
                            // A group with one point takes only this start branch, so it gets no
                            // end marker and the camera does not move.
                            if (i == 0) {
                                ImageView imageView = new ImageView(getBaseContext());
                                imageView.setImageResource(R.mipmap.guiji_icon_qi);
                                // Each icon is loaded through a throwaway ImageView to get the
                                // resource as a bitmap for the marker factory.
                                markerOption.icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap()))
                                        .position(new LatLng(positionListBeans.get(0).get(i).getLatitude(), positionListBeans.get(0).get(i).getLongitude()));
                            } else if (i == positionListBeans.get(0).size() - 1) {

                                ImageView imageView = new ImageView(getBaseContext());
                                imageView.setImageResource(R.mipmap.guiji_icon_zhog);
                                markerOption.icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap()))
                                        .position(new LatLng(positionListBeans.get(0).get(i).getLatitude(), positionListBeans.get(0).get(i).getLongitude()));

                                // Centres the camera on the last point and keeps the current zoom.
                                mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(positionListBeans.get(0).get(i).getLatitude(), positionListBeans.get(0).get(i).getLongitude())));
                            } else {
                                ImageView imageView = new ImageView(getBaseContext());
                                imageView.setImageResource(R.mipmap.guiji_icon_bai);
                                markerOption.icon(BitmapDescriptorFactory.fromBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap()))
                                        .position(new LatLng(positionListBeans.get(0).get(i).getLatitude(), positionListBeans.get(0).get(i).getLongitude()));
                            }
                            // marker is overwritten on each pass, so after the loop it holds the
                            // last point's marker, whose info window is then shown.
                            marker = mapView.getMap().addMarker(markerOption);
                        }
                        marker.showInfoWindow();

                        // The panel starts on the last point; for example, with 5 points index is
                        // 4.
                        index = positionListBeans.get(0).size() - 1;
                        // These listeners are set anew on each drawn answer and read the list only
                        // when clicked. The right arrow moves forward and wraps: with 5 points,
                        // index 4 goes to 0.
                        you1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                index++;
                                if (index > positionListBeans.get(0).size() - 1) {
                                    index = 0;
                                }
                                meWeizhi.setText(positionListBeans.get(0).get(index).getPosition());
                            }
                        });
                        zuo1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The left arrow moves back, and from 0 it wraps to the last
                                // point.
                                index--;
                                if (index < 0) {
                                    index = positionListBeans.get(0).size() - 1;
                                }
                                meWeizhi.setText(positionListBeans.get(0).get(index).getPosition());
                            }
                        });
                        // Shows the position text of the starting point, which is the last one in
                        // the group.
                        meWeizhi.setText(positionListBeans.get(0).get(index).getPosition());

                    }
                });
    }


    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();

    /**
     * 初始化定位
     */
    private void initLocate() {
        //初始化client
        mlocationClient = new AMapLocationClient(GujiActivity.this.getBaseContext());
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位监听
        mlocationClient.setLocationListener(this);

        // 设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔,单位毫秒
        option.setInterval(2000);
        // 设置获取最新的定位结果
        option.setOnceLocationLatest(true);
        // 设置定位参数
        mlocationClient.setLocationOption(option);
        // 启动定位，每隔固定时间发起一次定位请求
        mlocationClient.startLocation();
        // The label and day string come from GuijiActivity's extras and override the today value
        // set in onCreate; only after that is the first fetch made for that day.
        day.setText(getIntent().getStringExtra("da"));
        day2 = getIntent().getStringExtra("day2");
        initData();
    }


    @OnClick({R.id.zuo, R.id.you})
    public void onViewClicked(View view) {
        // Same stepping as in GuijiActivity: the right arrow adds one day and the left removes
        // one, and getTime labels offsets beyond the three word labels.
        switch (view.getId()) {
            case R.id.you:
                date++;
                if (date == 0) {
                    day.setText("今天");
                }
                if (date == -1) {
                    day.setText("昨天");
                }
                if (date == -2) {
                    day.setText("前天");
                }
                getTime();
                break;
            case R.id.zuo:
                date--;
                if (date == 0) {
                    day.setText("今天");
                }
                if (date == -1) {
                    day.setText("昨天");
                }
                if (date == -2) {
                    day.setText("前天");
                }
                getTime();
                break;
        }
    }

    private void getTime() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        cal.setTime(new Date());
        // For example, date -3 gives the day three days back, formatted as yyyy-MM-dd, and the
        // label becomes its MM-dd part.
        cal.add(Calendar.DATE, date);
        Date day1 = cal.getTime();
        day2 = formatter.format(day1.getTime());
        initData();
        if (date != 0 && date != -1 && date != -2) {
            day.setText(day2.substring(5, day2.length()));
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null result is ignored and an error result is only logged, so location requests keep
        // running at the 2000 ms interval until a fix succeeds.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                amapLocation.getLocationType();//获取当前定位结果来源
                Double latitude = amapLocation.getLatitude();//获取纬度
                Double longitude = amapLocation.getLongitude();//获取经度
                Log.i("eee", latitude + "        " + longitude);
                // The fix changes only the zoom level. The fix coordinates are logged but never
                // move the camera. Location then stops, so later fixes do not undo the user's zoom.
                mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(50));
                mlocationClient.stopLocation();

            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

}
