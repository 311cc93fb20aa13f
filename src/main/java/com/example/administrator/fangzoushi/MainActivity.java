/*
 * Hosts three tab fragments in one FrameLayout and switches between them by hiding the one on
 * screen and showing the chosen one, adding it the first time it is chosen. The field index holds
 * the requested tab and currentTabIndex the tab on screen; initView brings them into line and
 * restyles the bottom buttons, the title and the right text. onCreate asks for a batch of runtime
 * permissions, builds the fragments and queues a push alias registration. That registration runs
 * through mHandler, retries after a minute on code 6002 and saves a "zhuang" flag on success. The
 * right text, which only tab 1 sets to a non-empty value, opens a confirm dialog that clears the
 * message fragment.
 */
package com.example.administrator.fangzoushi;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.administrator.fangzoushi.activity.BaseActivity;
import com.example.administrator.fangzoushi.fragment.HomeFragment;
import com.example.administrator.fangzoushi.fragment.MineFragment;
import com.example.administrator.fangzoushi.fragment.MsgFragment;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.longsh.optionframelibrary.OptionMaterialDialog;

import java.util.Set;

/**
 * Implements OnRightTextClick so the base activity can call rightTextClick; onCreate registers
 * this instance with setOnRightTextClick.
 */
public class MainActivity extends BaseActivity implements BaseActivity.OnRightTextClick {

    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.home)
    TextView home;
    @BindView(R.id.shequ)
    TextView shequ;
    @BindView(R.id.mine)
    TextView mine;
    /**
     * Created in initFragments only when still null, so a later call there reuses the same
     * instances and keeps their state.
     */
    private HomeFragment mHomeFragment;
    private MsgFragment mMsgFragment;
    private MineFragment mMineFragment;
    /**
     * initView indexes this array by tab index, so positions 0, 1 and 2 must match the home, shequ
     * and mine buttons.
     */
    private Fragment fragments[];
    /**
     * Starts at 1 while index starts at 0, so the first initView call always takes the transaction
     * branch and adds tab 0.
     */
    private int currentTabIndex = 1;
    /**
     * The what code that mHandler answers; the message's obj carries the alias string.
     */
    private static final int MSG_SET_ALIAS = 1001;
    /**
     * The tab the user asked for: 0 home, 1 shequ (the message fragment), 2 mine. initView
     * compares it with currentTabIndex.
     */
    private int index = 0;
    /**
     * Request code for the single batch request in requestNeededPermissions; onRequestPermissionsResult matches on
     * it.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Has to follow setContentView, since binding looks up the fragment container and the
        // three buttons in the inflated layout, and initView uses those buttons straight away.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this);
        // 检查所需权限
        requestNeededPermissions();
        // The tabs are built here, whether the permissions are granted, asked for or denied.
        initFragments();
        // Runs after the tabs are built. It only queues a message, so the push call happens on a
        // later pass of the main looper.
        setAlias();


        setOnRightTextClick(this);


    }

    /**
     * 申请所需权限
     */
    public void requestNeededPermissions() {

        // If any single check fails, every name is requested together under one request code, and
        // the answer comes back in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this,
                "android.permission.CALL_PHONE") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_WIFI_STATE") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                "android.permission.REQUEST_INSTALL_PACKAGES") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                "android.permission.CHANGE_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                "android.permission.REQUEST_INSTALL_PACKAGES") != PackageManager.PERMISSION_GRANTED
                ) {
            ActivityCompat.requestPermissions(this, new String[]{
                            "android.permission.CALL_PHONE",
                            "android.permission.CAMERA",
                            "android.permission.RECORD_AUDIO",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                            "android.permission.ACCESS_NETWORK_STATE",
                            "android.permission.ACCESS_WIFI_STATE",
                            "android.permission.REQUEST_INSTALL_PACKAGES",
                            "android.permission.CHANGE_NETWORK_STATE",
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.REQUEST_INSTALL_PACKAGES"
                    },
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only the first three results are read, which are CALL_PHONE, CAMERA and RECORD_AUDIO
            // in the order of the request array.
            case MY_PERMISSIONS_REQUEST_CALL_PHONE: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                    // The fragments are already built in onCreate, so a denial leaves the tabs as
                    // they are.
                } else {

                }
            }
            break;
            default:
                // Any other request code is passed on to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * Each button sets index and then initView switches to it. Home and mine also call refresh on
     * their fragment; shequ does not.
     */
    @OnClick({R.id.home, R.id.shequ, R.id.mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home:

                index = 0;

                // Switches tabs before refresh is called, so the refreshed fragment is the one now
                // shown.
                initView();
                // mHomeFragment is assigned in initFragments, which onCreate has already run.
                mHomeFragment.refresh();
                break;
            case R.id.shequ:

                index = 1;

                initView();
                break;
            case R.id.mine:

                index = 2;

                initView();
                mMineFragment.refresh();

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A pending alias retry would keep this finished screen alive; the next start sets the
        // alias again while "zhuang" is not saved.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 设置极光推送别名
     */
    private void setAlias() {
        // Returns early once mAliasCallback has stored "zhuang" as true, so later starts do not
        // send the alias again.
        if (SharedPreferenceUtil.getBooleanData("zhuang"))
            return;
        String id = SharedPreferenceUtil.getStringData("id");
        // The alias is "jpush" plus the stored id; for example, id 42 gives "jpush42". The first
        // attempt and every retry share the same handler path.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, "jpush" + id));
    }
    /**
     * Code 0 stores the "zhuang" flag. Code 6002 posts the same alias again after 1000 * 60 =
     * 60000 ms. Any other code is dropped with no retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    SharedPreferenceUtil.SaveData("zhuang", true);
                    break;
                case 6002:
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;
                default:
            }
        }

    };

    /**
     * A Handler built without a Looper is tied to the thread that creates the activity, so
     * setAliasAndTags runs on the main thread. It is called with the application context, the
     * alias from msg.obj and null tags.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);
                    break;
                default:
            }
        }
    };

    /**
     * 初始化页面
     */
    private void initFragments() {

        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        if (mMineFragment == null) {
            mMineFragment = new MineFragment();
        }
        if (mMsgFragment == null) {
            mMsgFragment = new MsgFragment();
        }
        // The fragments are built first so that initView can index this array.
        fragments = new Fragment[]{mHomeFragment, mMsgFragment, mMineFragment};
        initView();
    }

    /**
     * Makes fragments[index] the visible child of the fragment container, then sets the button,
     * title and background state for that tab.
     */
    private void initView() {

        // When the tab is already on screen, no transaction is made. Tapping home while on home
        // only restyles the buttons, and onViewClicked still calls refresh.
        if (currentTabIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[currentTabIndex]);
            // A fragment is added the first time its tab is chosen. Later switches only hide and
            // show it, so it keeps its views and data.
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment, fragments[index]);
            }
            trx.show(fragments[index]).commit();
            // Set only after the commit is queued, so the next switch hides the fragment that was
            // just shown.
            currentTabIndex = index;

        }

        // Tab 0 clears the right text and hides the title background. Tab 1 sets the "清空" right
        // text and shows the background. Tab 2 clears the right text and hides the background.
        if (index == 0) {

            home.setSelected(true);
            shequ.setSelected(false);
            mine.setSelected(false);
            setRightText("");
            home.setTextColor(getResources().getColor(R.color.theme_color));
            shequ.setTextColor(getResources().getColor(R.color.unselect));
            mine.setTextColor(getResources().getColor(R.color.unselect));

            setTitle("家庭组");
            setbackbrondgone();
        } else if (index == 1) {
            home.setSelected(false);
            shequ.setSelected(true);
            mine.setSelected(false);

            home.setTextColor(getResources().getColor(R.color.unselect));
            shequ.setTextColor(getResources().getColor(R.color.theme_color));
            mine.setTextColor(getResources().getColor(R.color.unselect));
            setTitle("消息中心");
            // The only branch that gives the right text a non-empty value, which leads to the
            // clear dialog in rightTextClick.
            setRightText("清空");
            setbackbrond();
        } else if (index == 2) {
            home.setSelected(false);
            shequ.setSelected(false);
            mine.setSelected(true);
            setRightText("");
            home.setTextColor(getResources().getColor(R.color.unselect));
            shequ.setTextColor(getResources().getColor(R.color.unselect));
            mine.setTextColor(getResources().getColor(R.color.theme_color));
            setbackbrondgone();
        }

    }

    @Override
    public void rightTextClick(View view) {

        // Builds a confirm dialog before clearing. Only the positive button calls
        // mMsgFragment.setclean. Both buttons dismiss the dialog, and a touch outside cancels it.
        final OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(this);

        mMaterialDialog.setTitle("删除消息")
                .setMessage("确认清空消息列表")
                .setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMsgFragment.setclean();
                                        mMaterialDialog.dismiss();
                                    }
                                }
                )
                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mMaterialDialog.dismiss();
                                    }
                                }
                )

                .setCanceledOnTouchOutside(true).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                                          @Override
                                                                          public void onDismiss(DialogInterface dialog) {
                                                                          }
                                                                      }
                ).show();
    }
}
