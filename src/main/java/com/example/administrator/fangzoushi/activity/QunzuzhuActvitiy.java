/*
 * Shows a profile page. A fixed remote image is loaded into imgZhuye and cropped to a circle, and
 * tapping addLei closes the screen. No data is passed in through the intent or fetched from the
 * server.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;

public class QunzuzhuActvitiy extends BaseActivity {

    @BindView(R.id.add_lei)
    ImageView addLei;
    @BindView(R.id.home_zu)
    TextView homeZu;
    @BindView(R.id.img_zhuye)
    ImageView imgZhuye;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gerenzhuye_view);
        // Binding must come before Glide and the click listener, since both use bound fields.
        ButterKnife.bind(this);
        setbackbrondgone();
        StatusBarCompat.translucentStatusBar(this);
        // Glide is given the activity, so this request ends with the activity's lifecycle.
        Glide.with(this)
                .load("https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1570087977&di=7020a69520535620b41f58bfd2a5a370&imgtype=jpg&er=1&src=http%3A%2F%2Fb-ssl.duitang.com%2Fuploads%2Fitem%2F201504%2F12%2F20150412H5638_mGRLd.thumb.700_0.jpeg")
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imgZhuye);

        addLei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this screen and returns to the one that opened it.
                finish();
            }
        });

    }

}
