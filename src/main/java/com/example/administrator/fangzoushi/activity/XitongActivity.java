/*
 * Two independent steps start in onCreate: initData fetches the message named by the intent extra
 * "id", and initLocate starts the location client, whose first good fix centres the map and stops
 * the client. The parsed message is kept in xiaoxiBean, which the text fields, the marker thread
 * and the zuji handler all read. The marker image is built on a worker thread, which loads the
 * avatar from the "img" extra and draws it over the device icon with toConformBitmap2. The MapView
 * relies on the lifecycle calls forwarded to it from onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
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
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.XiaoxiBean;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.untils.UtilBox;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Message detail screen. It shows the message's type, time and address, puts a marker with the
 * avatar at the message position, and moves the map to the device location at the first fix.
 */
public class XitongActivity extends BaseActivity implements AMapLocationListener {

    @BindView(R.id.order_img)
    ImageView orderImg;
    @BindView(R.id.me_order)
    LinearLayout meOrder;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.name_adress)
    TextView nameAdress;
    @BindView(R.id.textinput_helper_text)
    TextView textinputHelperText;
    @BindView(R.id.zuji)
    TextView zuji;
    /**
     * Both are written from the worker thread in initData once the avatar has loaded; both stay
     * null if that load fails.
     */
    private Marker marker;
    private Bitmap bitmap;
    /**
     * Created in initLocate during onCreate, so onDestroy can stop and release it without a null
     * check.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    /**
     * Set on the main thread in onSuccess, then read by the marker thread, the text fields and the
     * zuji handler.
     */
    private XiaoxiBean xiaoxiBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xitong_view);
        ButterKnife.bind(this);
        setbackbrond();
        // The savedInstanceState passed here lets the MapView restore what it wrote in
        // onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
        StatusBarCompat.translucentStatusBar(XitongActivity.this);
        setTitle("消息明细");
        setLeftIcon(R.mipmap.icon_fanhui);
        // Neither call waits for the other, so the camera move from the location fix and the
        // marker from the message can happen in either order.
        initData();
        initLocate();
        zuji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The day comes from the message, so until it has loaded, or when the load failed,
                // the tap does nothing.
                if (xiaoxiBean == null) {
                    return;
                }
                // The track screen gets the "ida" extra as its id, the "img" avatar, and the
                // message's raw createTime string as "date".
                startActivity(new Intent(getBaseContext(), GuijiActivity.class).putExtra("id", "" + getIntent().getStringExtra("ida")).putExtra("img", "" + getIntent().getStringExtra("img")).putExtra("date",xiaoxiBean.getData().getCreateTime()));
            }
        });
    }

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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + getIntent().getStringExtra("id"));
        OkGo.<String>get(BaseURL.xiaoximsgxq).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                xiaoxiBean = new Gson().fromJson(body, XiaoxiBean.class);
                // Load the avatar off the main thread and add it to the map as a marker
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // Glide's get() blocks until the image arrives, which is why this runs
                            // on its own thread; the request asks for a 120 by 120 circular crop
                            // of the "img" extra.
                            Bitmap bitmap = Glide.with(getBaseContext())
                                    .asBitmap()
                                    .load(getIntent().getStringExtra("img"))
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .submit(120, 120)
                                    .get();
                            XitongActivity.this.bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());

                            ImageView shebeiImg = new ImageView(getBaseContext());
                            shebeiImg.setImageResource(R.mipmap.home_icon_shebi);
                            // The device icon resource becomes a Bitmap by way of an ImageView's
                            // drawable; the cast requires that drawable to be a BitmapDrawable.
                            Bitmap shebeiBitmap = ((BitmapDrawable) shebeiImg.getDrawable()).getBitmap();
                            // The device icon is the background and fixes the marker's size; the
                            // avatar is drawn over it at offset 33, 25.
                            Bitmap markerBitmap = toConformBitmap2(shebeiBitmap, XitongActivity.this.bitmap);
                            MarkerOptions markerOption = new MarkerOptions();
                            // The marker sits at the message's own latitude and longitude, not at
                            // the device location.
                            markerOption.icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)).position(new LatLng(xiaoxiBean.getData().getLatitude(), xiaoxiBean.getData().getLongitude()));
                            marker = mapView.getMap().addMarker(markerOption);
                            marker.showInfoWindow();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                // The same avatar is loaded a second time, circle-cropped, into the header image
                // view.
                Glide.with(getBaseContext()).load("" + getIntent().getStringExtra("img")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(orderImg);

                // Types 1 to 4 each choose a label and its colour; any other type leaves the
                // helper text as the layout set it.
                if (xiaoxiBean.getData().getType() == 1) {
                    textinputHelperText.setText("请求帮助");
                    textinputHelperText.setTextColor(getBaseContext().getResources().getColor(R.color.red));
                } else if (xiaoxiBean.getData().getType() == 2) {
                    textinputHelperText.setText("异常停留");
                    textinputHelperText.setTextColor(getBaseContext().getResources().getColor(R.color.yellow));
                } else if (xiaoxiBean.getData().getType() == 3) {
                    textinputHelperText.setText("进入围栏");
                    textinputHelperText.setTextColor(getBaseContext().getResources().getColor(R.color.theme_color));
                } else if (xiaoxiBean.getData().getType() == 4) {
                    textinputHelperText.setText("离开围栏");
                    textinputHelperText.setTextColor(getBaseContext().getResources().getColor(R.color.theme_color));
                }

                name.setText("" + getIntent().getStringExtra("name"));
                nameAdress.setText("" + xiaoxiBean.getData().getPosition());
                try {
                    // createTime must match yyyy-MM-dd HH:mm:ss and is read in the device's time
                    // zone as epoch milliseconds before it goes to UtilBox.format. If parsing
                    // fails, the time view keeps its layout text.
                    time.setText(UtilBox.format(dateToStamp(xiaoxiBean.getData().getCreateTime())));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * 描述：根据图片资源以及源文件绘制自定义图标
     */
    public static Bitmap toConformBitmap2(Bitmap background, Bitmap foreground) {
        // A null background returns null without drawing anything.
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        //创建一个和背景图片一样大小的图片
        Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        // The canvas draws straight into newmap, which has the background's size, so foreground
        // pixels past its edges are cut off. For example, a 120 by 120 avatar drawn at x 33
        // reaches x 153, so a background narrower than 153 pixels clips it.
        Canvas cv = new Canvas(newmap);
        //将背景图画进画布
        cv.drawBitmap(background, 0, 0, null);
        //将图片画进画布(把自己的源文件画进画布)
        cv.drawBitmap(foreground, 33, 25, null);
        //保存画布
        cv.save();
        cv.restore();
        return newmap;
    }

    /**
     * Parses s with the pattern yyyy-MM-dd HH:mm:ss in the default time zone and returns
     * milliseconds since the epoch; text that does not match throws ParseException to the caller.
     * A new formatter is made for each call because SimpleDateFormat is not thread-safe.
     */
    public static long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }

    /**
     * The client reports to onLocationChanged in high-accuracy mode with a 2000 ms interval; the
     * first successful fix stops it.
     */
    private void initLocate() {
        //初始化client
        mlocationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        locationOption.setInterval(2000);
        locationOption.setOnceLocationLatest(true);
        //设置定位参数
        mlocationClient.setLocationOption(locationOption);
        //启动定位
        mlocationClient.startLocation();
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored, and an error result is only logged, so the camera stays where
        // it was.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //可在其中解析amapLocation获取相应内容。
                aMapLocation.getLocationType();//获取当前定位结果来源

                double latitude = aMapLocation.getLatitude();
                double longitude = aMapLocation.getLongitude();

                // The camera goes to the device rather than to the message marker. Location then
                // stops, so later fixes do not undo the user's own moves and zoom.
                mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
                mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(50));
                mlocationClient.stopLocation();

                AMap mMap = mapView.getMap();
                MyLocationStyle myLocationStyle = new MyLocationStyle();
                myLocationStyle.interval(2000);
                mMap.setMyLocationStyle(myLocationStyle);
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息。
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
