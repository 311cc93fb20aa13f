/*
 * Offers two panels that the saoma and shuru tabs switch between. One panel starts a code-scanner
 * activity for a result and the other takes a typed ID. Each path reads the stored clusterId,
 * sends a GET request and parses the JSON reply with Gson. Only the typed path opens
 * ShebeiDesActivity on success; the scan path shows the returned message and stays on this screen.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.bean.DataMsgBean;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds a device either by scanning a code or by typing its ID. Both paths send clusterId and imei
 * to BaseURL.bangdingshebei.
 */
public class AddchengyuanActivity extends BaseActivity {

    @BindView(R.id.saoma)
    TextView saoma;
    @BindView(R.id.shuru)
    TextView shuru;
    @BindView(R.id.two_line)
    TextView twoLine;
    @BindView(R.id.one_line)
    TextView oneLine;
    @BindView(R.id.saoyisao)
    LinearLayout saoyisao;
    @BindView(R.id.saoma_lin)
    LinearLayout saomaLin;
    @BindView(R.id.shuru_lin)
    LinearLayout shuruLin;
    @BindView(R.id.shebei_shuru)
    EditText shebeiShuru;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts on the scan panel with its tab coloured, the same state that a click on saoma
        // sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addchengyuan_view);
        ButterKnife.bind(this);
        setLeftIcon(R.mipmap.icon_fanhui);
        oneLine.setVisibility(View.VISIBLE);
        twoLine.setVisibility(View.GONE);
        shuruLin.setVisibility(View.GONE);
        saomaLin.setVisibility(View.VISIBLE);
        setTitle("添加设备");

        StatusBarCompat.translucentStatusBar(this);
        saoma.setTextColor(getBaseContext().getResources().getColor(R.color.theme_color));
        shuru.setTextColor(getBaseContext().getResources().getColor(R.color.balck));
        setbackbrond();
    }


    /**
     * saoma and shuru swap the visible panel, the underline and the tab colours. saoyisao opens
     * the scanner, and a tap on the input panel shuru_lin submits the typed ID.
     */
    @OnClick({R.id.saoma, R.id.shuru, R.id.saoyisao, R.id.shuru_lin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.saoma:
                oneLine.setVisibility(View.VISIBLE);
                twoLine.setVisibility(View.GONE);
                shuruLin.setVisibility(View.GONE);
                saomaLin.setVisibility(View.VISIBLE);
                saoma.setTextColor(getBaseContext().getResources().getColor(R.color.theme_color));
                shuru.setTextColor(getBaseContext().getResources().getColor(R.color.balck));
                break;
            case R.id.shuru:
                oneLine.setVisibility(View.GONE);
                twoLine.setVisibility(View.VISIBLE);
                shuruLin.setVisibility(View.VISIBLE);
                saomaLin.setVisibility(View.GONE);
                shuru.setTextColor(getBaseContext().getResources().getColor(R.color.theme_color));
                saoma.setTextColor(getBaseContext().getResources().getColor(R.color.balck));
                break;
            case R.id.saoyisao:
                Intent intent = new Intent(getBaseContext(), CaptureActivity.class);
                // onActivityResult matches request code 0; any other code there shows the no-data
                // toast.
                startActivityForResult(intent, 0);
                break;
            case R.id.shuru_lin:


                // With empty input only a toast appears and nothing is sent.
                if (TextUtils.isEmpty(shebeiShuru.getText().toString())) {
                    MyTools.showToast(getBaseContext(), "请输入设备ID");
                } else {
                    Map<String, String> param1 = new HashMap<>();
                    // Prefixing "" makes a null stored value become the text "null", so the
                    // parameter is never a null reference.
                    param1.put("clusterId", "" + SharedPreferenceUtil.getStringData("clusterId"));
                    param1.put("imei", "" + shebeiShuru.getText().toString());

                    OkGo.<String>get(BaseURL.bangdingshebei)
                            .params(param1)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String data = response.body();
                                    // The reply is read as DataMsgBean because the success branch
                                    // needs its data object for name, id and picUrl.
                                    DataMsgBean dataMsgBean = new Gson().fromJson(data, DataMsgBean.class);
                                    // "0000" marks success. The detail screen then receives the
                                    // name, the device id (under the key "clusterId", which it
                                    // uses as the deviceId) and picture URL as string extras.
                                    if (dataMsgBean.getErrorCode().equals("0000")) {
                                        MyTools.showToast(getBaseContext(), "" + dataMsgBean.getErrorMsg());
                                        startActivity(new Intent(getBaseContext(), ShebeiDesActivity.class).putExtra("shebei", dataMsgBean.getData().getName() + "").putExtra("clusterId", dataMsgBean.getData().getId() + "").putExtra("img", "" + dataMsgBean.getData().getPicUrl()));
                                    } else {
                                        MyTools.showToast(getBaseContext(), "" + dataMsgBean.getErrorMsg());
                                    }


                                }
                            });
                }
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (data == null) {
                return;
            }

            // The scanner activity puts its decoded text under the "codedContent" extra.
            String codedContent = data.getStringExtra("codedContent");
            Log.i("eee", data.getStringExtra("codedContent") + "");

            if (codedContent == null) {
                return;
            }

            Map<String, String> param1 = new HashMap<>();
            param1.put("clusterId", "" + SharedPreferenceUtil.getStringData("clusterId"));
            param1.put("imei", "" + codedContent);

            OkGo.<String>get(BaseURL.bangdingshebei)
                    .params(param1)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String data = response.body();
                            // Read as AllBean. Both branches only show errorMsg, so a successful
                            // scan binding does not open the detail screen.
                            AllBean allBean = new Gson().fromJson(data, AllBean.class);
                            if (allBean.getErrorCode().equals("0000")) {
                                MyTools.showToast(getBaseContext(), "" + allBean.getErrorMsg());
                            } else {
                                MyTools.showToast(getBaseContext(), "" + allBean.getErrorMsg());
                            }


                        }
                    });


        } else {


            // Reached for any request code other than 0.
            MyTools.showToast(getBaseContext(), "未扫描出任何数据");
        }
    }
}
