/*
 * Runs the home map screen. It centres a map on the user's location fix and pins each device of
 * the current group, plus one pin for the user. Each successful fix in onLocationChanged stores
 * the coordinates and calls initData, which sends two requests to the same home endpoint: one
 * refreshes the group list and title, the other rebuilds the device list and redraws the markers
 * on a background thread. Tapping a device marker fills a detail card from mapBeans, using the
 * index kept on the marker, and sets la/lo, id, img and date, which the navigation and track
 * buttons read. The group picker, add menu, invite dialog and QR scan result each send their own
 * requests, and the stored "clusterId" and "chuang" preferences link them.
 */
package com.example.administrator.fangzoushi.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.icu.math.BigDecimal;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.activity.AddchengyuanActivity;
import com.example.administrator.fangzoushi.activity.ChuangjianqunActivity;
import com.example.administrator.fangzoushi.activity.GroupManagementActivity;
import com.example.administrator.fangzoushi.activity.GuijiActivity;
import com.example.administrator.fangzoushi.activity.JinjiActivity;
import com.example.administrator.fangzoushi.adpater.HomerecyAdpater;
import com.example.administrator.fangzoushi.adpater.HomerecyAdpater2;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.bean.HoBean;
import com.example.administrator.fangzoushi.untils.MapHelper;
import com.example.administrator.fangzoushi.untils.MapUtil;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.UtilBox;
import com.example.administrator.fangzoushi.untils.WxShareUtils;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.example.administrator.fangzoushi.view.Solve7PopupWindow;
import com.google.gson.Gson;
import com.longsh.optionframelibrary.OptionMaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*首页*/
public class HomeFragment extends BaseFragment implements AMapLocationListener {
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.me_weizhi)
    TextView me_weizhi;
    @BindView(R.id.jinjizhuzong)
    ImageView jinjizhuzong;
    @BindView(R.id.saoyisao)
    ImageView saoyisao;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.zhaungtai)
    TextView zhaungtai;

    @BindView(R.id.dianchi)
    ImageView dianchi;
    @BindView(R.id.dianliang)
    TextView dianliang;
    @BindView(R.id.weizhi)
    TextView weizhi;
    @BindView(R.id.shijian)
    TextView shijian;
    @BindView(R.id.zuji)
    LinearLayout zuji;
    @BindView(R.id.juli)
    TextView juli;
    @BindView(R.id.shuaxin)
    TextView shuaxin;
    @BindView(R.id.me_msg)
    LinearLayout meMsg;
    @BindView(R.id.me_order)
    LinearLayout meOrder;
    @BindView(R.id.order_img)
    ImageView orderImg;
    @BindView(R.id.daohang)
    TextView daohang;
    @BindView(R.id.jinjizhuzong1)
    ImageView jinjizhuzong1;
    @BindView(R.id.add_lei)
    ImageView addLei;
    /**
     * Both stay null until the first successful location fix; until then the re-centre button
     * does nothing.
     */
    private Double latObj;
    private Double lngObj;

    /**
     * Created and started in initLocate and released in onDestroy, so onDestroy expects init to
     * have run first.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    private Marker marker;


    private Bitmap bitmap;
    /**
     * Navigation destination for the 导航 button. These defaults are used until a device marker is
     * tapped and overwrites both with that device's coordinates.
     */
    public Double la = 38.18;
    public Double lo = 115.20;
    private MarkerOptions markerOption;
    private HoBean mapBean;
    /**
     * Devices from the latest home reply. Each device marker stores its position in this list as
     * the marker object, so the click handler and the tracking button both read from it.
     */
    public List<HoBean.DataBean.DeviceListBean> mapBeans = new ArrayList<>();
    ///定位
    private double latitude;
    private double longitude;
    Unbinder unbinder1;

    /**
     * Filled when a device marker is tapped and passed on by the zuji track button. Before any
     * tap, id is "", ""+img yields the text "null", and date is passed as null.
     */
    private String img;
    public String id = "";
    private String date;
    @BindView(R.id.lin_re)
    RelativeLayout lin_re;
    @BindView(R.id.home_zu)
    TextView homeZu;
    /**
     * Last parsed home reply from initData, initData1 or initData3. The group picker reads the
     * current cluster id from it.
     */
    private HoBean hoBean;
    /**
     * Group list behind the title picker. Every loader clears it before refilling it from a reply.
     */
    public List<HoBean.DataBean.ClusterListBean> mapBeans2 = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void init(View view, Bundle savedInstanceState) {

        // Tapping either card hides both cards and shows the two floating buttons again. This
        // reverses what a marker tap does.
        meOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meMsg.setVisibility(View.GONE);
                meOrder.setVisibility(View.GONE);
                jinjizhuzong.setVisibility(View.VISIBLE);
                jinjizhuzong1.setVisibility(View.VISIBLE);

            }
        });
        meMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                meMsg.setVisibility(View.GONE);
                meOrder.setVisibility(View.GONE);
                jinjizhuzong.setVisibility(View.VISIBLE);
                jinjizhuzong1.setVisibility(View.VISIBLE);
            }
        });
        addLei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenuPopupWindow(v);

            }
        });


        initData3();


        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // Runs after mapView.onCreate because every fix moves this map's camera and adds markers
        // to it.
        initLocate();
        // Starts external navigation to la/lo, which hold the last tapped device's position or the
        // defaults. The current weizhi text is used as the destination label. If the navigation
        // app is missing, a toast is shown instead.
        daohang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (MapUtil.isGdMapInstalled()) {
                    try {
                        MapUtil.openGaoDeNavi(getActivity(), 0, 0, null, la, lo, "" + weizhi.getText().toString());
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "尚未安装高德地图", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Clears the group list and reloads it. initData1 opens the picker under the title only
        // once the reply arrives.
        homeZu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mapBeans2.clear();
                initData1(v);

            }
        });
        jinjizhuzong1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //版本大于23 才使用动态获取权限

                    boolean permission = (getActivity().getPackageManager().checkPermission(Manifest.permission.RECORD_AUDIO, "packageName") == PackageManager.PERMISSION_GRANTED);

                    if (permission) {
                        MyTools.showToast(getActivity(), "请开启定位权限");
                    } else if (latObj != null) {
                        // changeLatLng only moves the centre, so the current zoom level is kept.
                        mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latObj, lngObj)));

                    }
                } else if (latObj != null) {
                    mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latObj, lngObj)));

                }

            }
        });
        // With an empty device list this offers to open the add-device screen. Otherwise it scans
        // the list for tracking.
        jinjizhuzong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mapBeans.size() == 0) {
                    final OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(getActivity());
                    mMaterialDialog.setTitle("添加设备")
                            .setMessage("当前群组未添加设备，是否立即添加？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(), AddchengyuanActivity.class));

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
                } else {
                    // Only devices whose clusterId equals the stored clusterId are checked.
                    // Tracking opens once, for the first of them with binding == 1.
                    for (int i = 0; i < mapBeans.size(); i++) {
                        if (SharedPreferenceUtil.getStringData("clusterId").equals("" + mapBeans.get(i).getClusterId())) {
                            if (mapBeans.get(i).getBinding() == 1) {
                                startActivity(new Intent(getActivity(), JinjiActivity.class).putExtra("id", "" + SharedPreferenceUtil.getStringData("clusterId")));
                                break;

                            } else {
                                // A toast is shown for each matching unbound device met before a
                                // bound one. If no device matches the stored clusterId, the tap
                                // does nothing.
                                MyTools.showToast(getActivity(), "未绑定设备，无法开启追踪");
                            }
                        }

                    }
                }

            }
        });
        saoyisao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanned text comes back through onActivityResult, whose requestCode 1 branch
                // decides whether it is a member, a group or a device.
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                // 请求码 1：扫码
                startActivityForResult(intent, 1);
            }
        });

    }

    /**
     * Reloads everything that hangs off the home endpoint. The first reply refreshes the group
     * list and title, and the second rebuilds mapBeans and every marker. Both requests send the
     * stored user id. They run independently, so either reply may arrive first.
     */
    private void initData() {

        Map<String, String> map = new HashMap<>();
        map.put("id", "" + SharedPreferenceUtil.getStringData("id"));


        OkGo.<String>get(BaseURL.shouye) // 请求方式和请求url
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();


                        hoBean = new Gson().fromJson(body, HoBean.class);
                        // Every fix reloads, so the list is refilled rather than appended to.
                        mapBeans2.clear();
                        mapBeans2.addAll(hoBean.getData().getClusterList());
                        // Sets the title to the name of the group whose id equals the stored
                        // clusterId. If several match, the last one wins. If none match, the title
                        // keeps its previous text.
                        for (int i = 0; i < hoBean.getData().getClusterList().size(); i++) {
                            if (SharedPreferenceUtil.getStringData("clusterId").equals("" + hoBean.getData().getClusterList().get(i).getId())) {
                                homeZu.setText(hoBean.getData().getClusterList().get(i).getName());
                            }
                        }


                    }
                });


        // The map and device list are cleared before the request is sent, so the pins disappear
        // until the reply is drawn.
        mapBeans.clear();
        mapView.getMap().clear();
        mapView.getMap().getMapScreenMarkers().clear();
        Map<String, String> map1 = new HashMap<>();
        map1.put("id", "" + SharedPreferenceUtil.getStringData("id"));


        OkGo.<String>get(BaseURL.shouye) // 请求方式和请求url
                .params(map1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // Each reply keeps its own bean, bitmaps and marker, as reloads overlap,
                        // and mapBeans holds the latest reply's devices alone.
                        final HoBean mapBean = new Gson().fromJson(body, HoBean.class);
                        mapBeans.clear();
                        mapBeans.addAll(mapBean.getData().getDeviceList());
                        // Glide's submit().get() blocks until the picture is ready, so every
                        // picture load and marker build runs on this separate thread.
                        new Thread() {
                            @Override
                            public void run() {
                                Bitmap bitmap;
                                Marker marker;

                                try {

                                    // For device i, both the marker period and the marker object
                                    // are set to i. The click handler turns the object back into
                                    // an index into mapBeans.
                                    for (int i = 0; i < mapBean.getData().getDeviceList().size(); i++) {

                                        try {
                                            // Loads the device picture cropped to a circle at
                                            // 120x120.
                                            bitmap = Glide.with(getActivity()).asBitmap().load(mapBean.getData().getDeviceList().get(i).getPicUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).submit(120, 120).get();
                                        } catch (Exception e) {
                                            // A picture that fails to load leaves the pin blank, and
                                            // the other markers still follow.
                                            bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
                                        }
                                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());

                                        // The frame bitmap comes from a mipmap loaded through a
                                        // throwaway ImageView. toConformBitmap2 draws the round
                                        // picture at offset (28,20) inside it, so the frame sets
                                        // the pin's size.
                                        ImageView imageView = new ImageView(getActivity());
                                        imageView.setImageResource(R.mipmap.home_icon_shebi);
                                        Bitmap output = toConformBitmap2(((BitmapDrawable) imageView.getDrawable()).getBitmap(), bitmap);


                                        MarkerOptions markerOption = new MarkerOptions();
                                        markerOption.period(i);
                                        markerOption.icon(BitmapDescriptorFactory
                                                .fromBitmap(output))
                                                .position(new LatLng(mapBean.getData().getDeviceList().get(i).getLatitude(), mapBean.getData().getDeviceList().get(i).getLongitude()))
                                        ;
                                        marker = mapView.getMap().addMarker(markerOption);
                                        marker.setObject(i);


                                    }

                                    // Builds the user's own pin after all device pins. It uses the
                                    // "img8" picture at 110x110 and toConformBitmap's (35,28)
                                    // offset.
                                    MarkerOptions markerOption = new MarkerOptions();

                                    try {
                                        bitmap = Glide.with(getActivity()).asBitmap().load("" + SharedPreferenceUtil.getStringData("img8")).apply(RequestOptions.bitmapTransform(new CircleCrop())).submit(110, 110).get();
                                    } catch (Exception e) {
                                        bitmap = Bitmap.createBitmap(110, 110, Bitmap.Config.ARGB_8888);
                                    }
                                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());

                                    ImageView imageView = new ImageView(getActivity());
                                    imageView.setImageResource(R.mipmap.home_icon_ren);
                                    Bitmap output = toConformBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap(), bitmap);


                                    // period 10000 标记自己的位置
                                    markerOption.icon(BitmapDescriptorFactory
                                            .fromBitmap(output))
                                            .position(new LatLng(latitude, longitude)).period(10000)
                                    ;
                                    Log.i("eee", "" + latitude + "        " + longitude);
                                    marker = mapView.getMap().addMarker(markerOption);
                                    marker.showInfoWindow();
                                    // The listener is replaced on every reload, so only the latest
                                    // reply's handler is active. Returning false at the end leaves
                                    // the map's default marker-click handling in place.
                                    mapView.getMap().setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

                                        // The android.icu BigDecimal used below needs API 24, the
                                        // same level this annotation names.
                                        @RequiresApi(api = Build.VERSION_CODES.N)
                                        @Override
                                        public boolean onMarkerClick(Marker marker) {

                                            Log.i("lgq", "dianjiddd====" + marker.getPeriod());


                                            // Period 10000 is only given to the self pin, so it
                                            // opens the short self card. Any other period is a
                                            // device pin and opens the device card.
                                            if (marker.getPeriod() == 10000) {
                                                meMsg.setVisibility(View.VISIBLE);
                                                meOrder.setVisibility(View.GONE);

                                                jinjizhuzong.setVisibility(View.GONE);
                                                jinjizhuzong1.setVisibility(View.GONE);

                                            } else {
                                                // The marker object is the Integer index set when
                                                // the pin was added. Turning it into text and
                                                // parsing it back gives that index, for example
                                                // object 2 gives mapBeans.get(2).
                                                String dianji = "" + marker.getObject();

                                                jinjizhuzong.setVisibility(View.GONE);
                                                jinjizhuzong1.setVisibility(View.GONE);


                                                meMsg.setVisibility(View.GONE);
                                                meOrder.setVisibility(View.VISIBLE);


                                                Log.i("lgq", "dianjiddd====" + dianji);

                                                Glide.with(getActivity()).load(mapBeans.get(Integer.parseInt(dianji)).getPicUrl()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(orderImg);
                                                name.setText(mapBeans.get(Integer.parseInt(dianji)).getName());
                                                // MapHelper.distance takes longitude before latitude
                                                // for both points. It measures from the user's last
                                                // fix to the tapped device.
                                                final double distance = MapHelper.distance
                                                        (longitude, latitude, mapBeans.get(Integer.parseInt(dianji)).getLongitude(), mapBeans.get(Integer.parseInt(dianji)).getLatitude());

                                                // Rounds half up to two decimals, so 3.14159 is
                                                // shown as "距离3.14km".
                                                double rounded = new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                                juli.setText("距离" + rounded + "km");
                                                // The status text is cleared first. Only the
                                                // low-battery branch below sets it again.
                                                zhaungtai.setText("");
                                                weizhi.setText(mapBeans.get(Integer.parseInt(dianji)).getPosition());
                                                // The card's device is where 导航 leads.
                                                la = mapBeans.get(Integer.parseInt(dianji)).getLatitude();
                                                lo = mapBeans.get(Integer.parseInt(dianji)).getLongitude();
                                                img = mapBeans.get(Integer.parseInt(dianji)).getPicUrl();
                                                id = "" + mapBeans.get(Integer.parseInt(dianji)).getId();
                                                date = "" + mapBeans.get(Integer.parseInt(dianji)).getRefreshTime();
                                                try {
                                                    // refreshTime is parsed as local "yyyy-MM-dd
                                                    // HH:mm:ss" into epoch milliseconds, then formatted
                                                    // by UtilBox. If parsing fails, the previous text
                                                    // stays.
                                                    shijian.setText("最后一次更新时间 " + UtilBox.format(dateToStamp("" + mapBeans.get(Integer.parseInt(dianji)).getRefreshTime())));
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }


                                                // Battery picks the icon: 85 shows full, 55 shows
                                                // half, and 20 shows low and also sets the offline
                                                // status.
                                                if (mapBeans.get(Integer.parseInt(dianji)).getBattery() > 70) {
                                                    dianchi.setImageResource(R.drawable.icon_electric_all);
                                                } else if (mapBeans.get(Integer.parseInt(dianji)).getBattery() > 40 && mapBeans.get(Integer.parseInt(dianji)).getBattery() < 70) {
                                                    dianchi.setImageResource(R.drawable.icon_electric_half);
                                                } else if (mapBeans.get(Integer.parseInt(dianji)).getBattery() < 40) {
                                                    dianchi.setImageResource(R.drawable.icon_electric_few);
                                                    zhaungtai.setText("已离线");
                                                }
                                                dianliang.setText(mapBeans.get(Integer.parseInt(dianji)).getBattery() + "%");

                                                // The refresh button reruns initData. The card keeps
                                                // showing its current values until another marker is
                                                // tapped.
                                                shuaxin.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        initData();


                                                    }
                                                });


                                            }


                                            return false;
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }.start();


                    }
                });


    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string in the device's default time zone and returns epoch
     * milliseconds. Text in any other form throws ParseException.
     */
    public static long dateToStamp(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(time);
        return date.getTime();
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of background, with foreground drawn on top at
     * offset (35,28). Any part beyond the background edges is clipped, and a null background gives
     * null. Used for the self pin.
     */
    public static Bitmap toConformBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();

        Bitmap newbmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbmp);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, 35, 28, null);
        canvas.save();
        canvas.restore();
        return newbmp;
    }

    /**
     * Same composition as toConformBitmap but with foreground placed at (28,20). Used for device
     * pins.
     */
    public static Bitmap toConformBitmap2(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();

        Bitmap newbmp = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbmp);
        canvas.drawBitmap(background, 0, 0, null);
        canvas.drawBitmap(foreground, 28, 20, null);
        canvas.save();
        canvas.restore();
        return newbmp;
    }


    /**
     * Creates the location client with this fragment as listener, in high-accuracy mode with a
     * 2000 ms interval, and starts it. Every fix it reports goes to onLocationChanged, and each
     * successful one reloads the home data.
     */
    private void initLocate() {

        //初始化client
        mlocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setInterval(2000);
        mLocationOption.setOnceLocationLatest(true);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();


    }

    /**
     * The zuji case opens the track screen with the id, img and date of the last tapped device.
     * home_zu clicks are already handled by the listener set in init, so this case does nothing.
     */
    @OnClick({R.id.home_zu, R.id.zuji})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_zu:

                break;
            case R.id.zuji:
                startActivity(new Intent(getActivity(), GuijiActivity.class).putExtra("id", "" + id).putExtra("img", "" + img).putExtra("date", date));//轨迹界面

                break;
        }
    }


    @Override
    public void fetchData() {

    }

    /**
     * Shows the add menu under the button. Users whose stored "chuang" is "1" (the current group's
     * owner, as set by the group picker) get four entries, and everyone else gets two. The
     * position checks in the item listener must follow the same order as these lists.
     */
    private void showMenuPopupWindow(View view) {

        final List<String> list = new ArrayList<>();
        if (SharedPreferenceUtil.getStringData("chuang").equals("1")) {


            list.add("添加成员");
            list.add("添加设备");
            list.add("群组管理");
            list.add("创建群组");

        } else {
            list.add("群组管理");
            list.add("创建群组");

        }
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_home_view, null);
        final Solve7PopupWindow mPopWindow = new Solve7PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setContentView(inflate);

        RecyclerView recyclerView = inflate.findViewById(R.id.home_recy);
        // Tapping the layout's background container closes the menu.
        LinearLayout view1 = inflate.findViewById(R.id.view);
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        HomerecyAdpater adapter2 = new HomerecyAdpater(list, getActivity());

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setAdapter(adapter2);

        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        // Drops the menu 120 px right of and 200 px below the add button.
        mPopWindow.showAsDropDown(view, 120, 200);
        adapter2.notifyDataSetChanged();
        adapter2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {


                // Reads "chuang" again at click time to map positions. For the owner, position 0
                // opens the invite share dialog and position 1 opens the add-device screen.
                if (SharedPreferenceUtil.getStringData("chuang").equals("1")) {
                    if (position == 0) {//邀请码


                        showDialog();

                    } else if (position == 1) {
                        startActivity(new Intent(getActivity(), AddchengyuanActivity.class));
                    } else if (position == 2) {//群管理
                        startActivity(new Intent(getActivity(), GroupManagementActivity.class));
                    } else if (position == 3) {//创建群
                        startActivity(new Intent(getActivity(), ChuangjianqunActivity.class));
                    }
                } else {
                    if (position == 0) {//群管理
                        startActivity(new Intent(getActivity(), GroupManagementActivity.class));
                    } else if (position == 1) {//创建群
                        startActivity(new Intent(getActivity(), ChuangjianqunActivity.class));
                    }
                }


                // The menu closes after every item tap, whichever entry was chosen.
                mPopWindow.dismiss();
            }
        });
    }


    /**
     * Shows a full-width bottom dialog for sharing the invite link, with two share targets and a
     * cancel button.
     */
    private void showDialog() {
        final Dialog shareDialog;
        shareDialog = new Dialog(getActivity(), R.style.my_dialog);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.diolog_selectionimg_view3, null);
        LinearLayout weixin = linearLayout.findViewById(R.id.weixin);
        LinearLayout qq = linearLayout.findViewById(R.id.qq);
        TextView quxiao = linearLayout.findViewById(R.id.quxiao);
        shareDialog.setContentView(linearLayout);
        Window dialogWindow = shareDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        linearLayout.measure(0, 0);
        lp.alpha = 9f; // 透明度




        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高
        dialogWindow.setAttributes(layoutParams);
        shareDialog.show();
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });
        weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share image comes from a blocking Glide get, so it runs off the main thread.
                // Any failure is printed and shown, and the dialog stays open.
                new Thread() {
                    @Override
                    public void run() {


                        try {
                            Bitmap over = Glide.with(getActivity()).asBitmap().load(SharedPreferenceUtil.getStringData("img")).submit(100, 100).get();
                            over = Bitmap.createBitmap(over, 0, 0, over.getWidth(), over.getHeight());
                            // The invite link is the base URL plus "/modelView/invite/join/" plus
                            // the stored phone and clusterId. For example, phone "p" and cluster
                            // "7" end in "/modelView/invite/join/p/7". The stored "img" picture,
                            // fetched at 100x100, is shared with it.
                            WxShareUtils.shareWeb(getActivity(), "YOUR_WX_APP_ID", BaseURL.BaseUrl + "/modelView/invite/join/" + SharedPreferenceUtil.getStringData("phone") + "/" + SharedPreferenceUtil.getStringData("clusterId"), "智能书包邀请加群", "好友邀请您加入“家庭组”,让我们一起守护您和家人的安全。", over, "1");

                            shareDialog.dismiss();
                            Log.i("eee", "" + BaseURL.BaseUrl + "/modelView/invite/join/" + SharedPreferenceUtil.getStringData("phone") + "/" + SharedPreferenceUtil.getStringData("clusterId"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            MyTools.showToast(getActivity(), "分享失败");
                        }
                    }
                }.start();


            }
        });
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the same link and text, but passes the picture as the stored URL string
                // rather than a bitmap. It runs on the main thread and closes the dialog right
                // away.
                WxShareUtils.shareToQQ(getActivity(), "智能书包邀请加群", "好友邀请您加入“家庭组”,让我们一起守护您和家人的安全。", BaseURL.BaseUrl + "/modelView/invite/join/" + SharedPreferenceUtil.getStringData("phone") + "/" + SharedPreferenceUtil.getStringData("clusterId"), SharedPreferenceUtil.getStringData("img"), null);

                shareDialog.dismiss();

            }
        });
    }

    /**
     * MapView must receive the host's lifecycle calls. This forward, together with onPause,
     * onSaveInstanceState, onCreate in init and onDestroy, keeps it in step.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    /**
     * The location client and the map are released with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mlocationClient.stopLocation();
        mlocationClient.onDestroy();
        mapView.onDestroy();
    }

    /**
     * Ignores a null result. On success it stores the fix in both the primitive and boxed fields,
     * shows the address, centres the map at zoom 18 and reloads the home data. On failure it only
     * logs the error code, and the last good fix stays in use.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见官方定位类型表
                latitude = amapLocation.getLatitude();//获取纬度
                longitude = amapLocation.getLongitude();//获取经度
                latObj = amapLocation.getLatitude();//获取纬度
                lngObj = amapLocation.getLongitude();//获取经度

                me_weizhi.setText(amapLocation.getAddress());//地址
                mapView.getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latitude, longitude)));
                mapView.getMap().moveCamera(CameraUpdateFactory.zoomTo(18));//改变地图的缩放等级
                mapView.getMap().getUiSettings().setZoomControlsEnabled(false);

                // Runs on every successful fix, so the group title and all pins are rebuilt each
                // time the position updates.
                initData();


            } else {
                //定位失败
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Handles the scanner result. Request code 1 decides the action from the scanned text. Text
     * containing "cy" invites the user whose id follows the first three characters into the
     * current group. Text containing "qz" joins the group whose id follows them. Any other text is
     * sent as a device IMEI to bind to the current group. Request code 0 does nothing further, and
     * any other code shows a toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {

            return;
        }
        final String stringExtra = data.getStringExtra("codedContent");
        Log.i("eee", "" + data.getStringExtra("codedContent"));
        if (requestCode == 0) {
            if (stringExtra == null) {
                return;
            }


        } else if (requestCode == 1) {

            if (stringExtra.contains("cy")) {
                Map<String, String> map = new HashMap<>();
                // substring(3) drops the first three characters, so "cy:42" sends userId "42".
                map.put("userId", "" + stringExtra.substring(3, stringExtra.length()));
                map.put("clusterId", "" + SharedPreferenceUtil.getStringData("clusterId"));
                OkGo.<String>get(BaseURL.add) // 请求方式和请求url
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();


                                AllBean allBean = new Gson().fromJson(body, AllBean.class);

                                // "0000" is the success code. Any other code shows the server's
                                // error message.
                                if (allBean.getErrorCode().equals("0000")) {
                                    if (stringExtra.contains("cy")) {
                                        MyTools.showToast(getActivity(), "邀请成员成功");
                                    } else {
                                        MyTools.showToast(getActivity(), "加入群组成功");

                                    }

                                } else {
                                    MyTools.showToast(getActivity(), "" + allBean.getErrorMsg());


                                }
                            }
                        });
            } else if (stringExtra.contains("qz")) {
                Map<String, String> map = new HashMap<>();
                map.put("userId", "" + SharedPreferenceUtil.getStringData("id"));
                map.put("clusterId", "" + stringExtra.substring(3, stringExtra.length()));
                OkGo.<String>get(BaseURL.add) // 请求方式和请求url
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                final AllBean allBean = new Gson().fromJson(body, AllBean.class);

                                if (allBean.getErrorCode().equals("0000")) {
                                    if (stringExtra.contains("cy")) {
                                        MyTools.showToast(getActivity(), "邀请成员成功");
                                    } else {

                                        MyTools.showToast(getActivity(), "加入群组成功");

                                    }

                                } else {
                                    MyTools.showToast(getActivity(), "" + allBean.getErrorMsg());


                                }
                            }
                        });


            } else {

                Map<String, String> map = new HashMap<>();

                map.put("clusterId", "" + SharedPreferenceUtil.getStringData("clusterId"));
                map.put("imei", "" + stringExtra);
                OkGo.<String>get(BaseURL.bangdingshebei) // 请求方式和请求url
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                final AllBean allBean = new Gson().fromJson(body, AllBean.class);

                                // The server message is shown whether binding succeeded or failed.
                                if (allBean.getErrorCode().equals("0000")) {

                                    MyTools.showToast(getActivity(), "" + allBean.getErrorMsg());


                                } else {
                                    MyTools.showToast(getActivity(), "" + allBean.getErrorMsg());


                                }
                            }
                        });


            }



        } else {
            MyTools.showToast(getActivity(), "未扫描出任何数据");

        }
    }


    /**
     * Reloads the group list. It shows a down arrow on the title when there is more than one
     * group, for example three groups show it and one group hides it. It then opens the picker
     * anchored at v once the reply arrives.
     */
    public void initData1(final View v) {

        mapBeans2.clear();
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + SharedPreferenceUtil.getStringData("id"));


        OkGo.<String>get(BaseURL.shouye) // 请求方式和请求url
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();


                        hoBean = new Gson().fromJson(body, HoBean.class);
                        mapBeans2.addAll(hoBean.getData().getClusterList());

                        if (mapBeans2.size() > 1) {
                            Drawable arrowDown = getResources().getDrawable(R.mipmap.home_sanjiao_xia);
                            // setCompoundDrawables does not size the drawable itself, so the
                            // bounds are set from its minimum size first.
                            arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
                            homeZu.setCompoundDrawables(null, null, arrowDown, null);


                        } else {
                            homeZu.setCompoundDrawables(null, null, null, null);
                        }
                        showGroupPopupWindow(v);
                    }
                });


    }


    /**
     * Same reload as initData1 but opens no picker. It only refreshes the title arrow.
     */
    public void initData3() {

        // Runs from init, so the title arrow is set without waiting for a location fix, which
        // initData needs before it runs.
        mapBeans2.clear();
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + SharedPreferenceUtil.getStringData("id"));


        OkGo.<String>get(BaseURL.shouye) // 请求方式和请求url
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();


                        hoBean = new Gson().fromJson(body, HoBean.class);
                        mapBeans2.addAll(hoBean.getData().getClusterList());

                        if (mapBeans2.size() > 1) {
                            Drawable arrowDown = getResources().getDrawable(R.mipmap.home_sanjiao_xia);
                            arrowDown.setBounds(0, 0, arrowDown.getMinimumWidth(), arrowDown.getMinimumHeight());
                            homeZu.setCompoundDrawables(null, null, arrowDown, null);


                        } else {
                            homeZu.setCompoundDrawables(null, null, null, null);
                        }

                    }
                });


    }

    /**
     * Lists mapBeans2 in a full-width dropdown, using the current cluster id from the last parsed
     * reply. Choosing a group sends a switch request with the user and group ids. On a successful
     * response it saves the new clusterId, reloads the home data and stores in "chuang" whether
     * the user owns that group.
     */
    private void showGroupPopupWindow(View view) {

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.activity_home_view2, null);
        final Solve7PopupWindow mPopWindow = new Solve7PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setContentView(inflate);

        RecyclerView recyclerView = inflate.findViewById(R.id.home_recy);


        HomerecyAdpater2 adapter2 = new HomerecyAdpater2(mapBeans2, getActivity(), hoBean.getData().getClusterId());

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity());
        layoutManager1.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager1);
        recyclerView.setAdapter(adapter2);

        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.showAsDropDown(view, 0, 0);
        adapter2.notifyDataSetChanged();
        adapter2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {


                Map<String, String> map = new HashMap<>();
                map.put("userId", "" + SharedPreferenceUtil.getStringData("id"));
                map.put("clusterId", "" + mapBeans2.get(position).getId());
                OkGo.<String>get(BaseURL.shelist) // 请求方式和请求url
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                                // The saved clusterId is what the title match, tracking button,
                                // invite link and device binding all read later.
                                SharedPreferenceUtil.SaveData("clusterId", "" + mapBeans2.get(position).getId());
                                initData();


                                // "chuang" becomes "1" when the group's owner id equals the stored
                                // user id, and "2" otherwise. This decides how many entries the
                                // add menu shows.
                                if (("" + mapBeans2.get(position).getOwnerId()).equals(SharedPreferenceUtil.getStringData("id"))) {
                                    SharedPreferenceUtil.SaveData("chuang", "1");
                                } else {
                                    SharedPreferenceUtil.SaveData("chuang", "2");

                                }


                                mPopWindow.dismiss();
                            }
                        });


            }
        });


    }

    /**
     * Public entry point that reruns initData, rebuilding the group title and all pins from the
     * current fix.
     */
    public void refresh() {

        initData();

    }


}
