/*
 * A view-only form of the entry screen. It uses the same layout, adapter and list request, but
 * hides the tianjia button and changes nothing on move or swipe. onResume clears timeBeans and
 * calls initData. The response refills the list, switches between wu and the list, and notifies
 * the adapter.
 */
package com.example.administrator.fangzoushi.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.adpater.TimeAdpater;
import com.example.administrator.fangzoushi.bean.TimeBean;
import com.example.administrator.fangzoushi.untils.RecycleViewDivider;
import com.example.administrator.fangzoushi.untils.StatusBarCompat;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShebeiDesActivity2 extends BaseActivity {

    @BindView(R.id.you)
    SwipeRecyclerView recyView;
    @BindView(R.id.wu)
    LinearLayout wu;
    @BindView(R.id.tianjia)
    Button tianjia;

    public List<TimeBean.DataBean> timeBeans = new ArrayList<>();
    private TimeAdpater timeAdpater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shebeides_view);
        ButterKnife.bind(this);
        setTitle("" + getIntent().getStringExtra("shebei"));
        setLeftIcon(R.mipmap.icon_fanhui);
        StatusBarCompat.translucentStatusBar(this);
        setbackbrond();
        // The add button is hidden, and its click listener below does nothing.
        tianjia.setVisibility(View.GONE);
        timeAdpater = new TimeAdpater(timeBeans, this, getIntent().getStringExtra("shebei"), getIntent().getStringExtra("img"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getBaseContext(), LinearLayoutManager.HORIZONTAL, 3, R.color.view_line_color);
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // The move is reported as handled, but timeBeans keeps its order and no row is
                // moved.
                return true;
            }

            // Swipe stays enabled, but nothing is removed, either locally or on the server: the
            // swiped-away row is drawn again.
            @Override
            public void onItemDismiss(final RecyclerView.ViewHolder srcHolder) {
                timeAdpater.notifyItemChanged(srcHolder.getAdapterPosition());

            }
        };
        // Long-press drag is not turned on here, unlike in ShebeiDesActivity.
        recyView.setItemViewSwipeEnabled(true);
        recyView.setOnItemMoveListener(onItemMoveListener);
        recyView.setLayoutManager(linearLayoutManager);
        recyView.addItemDecoration(recycleViewDivider);

        recyView.setAdapter(timeAdpater);
        timeAdpater.notifyDataSetChanged();


        tianjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cleared list is redrawn when the response's notifyDataSetChanged runs.
        timeBeans.clear();
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // As in ShebeiDesActivity, the clusterId extra is sent as deviceId.
        map.put("deviceId", getIntent().getStringExtra("clusterId") + "");
        OkGo.<String>get(BaseURL.liebiao).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                TimeBean timeBean = new Gson().fromJson(body, TimeBean.class);

                timeBeans.addAll(timeBean.getData());
                // An empty result shows wu and hides the list. Otherwise the list is shown.
                if (timeBeans.size() == 0) {
                    wu.setVisibility(View.VISIBLE);
                    recyView.setVisibility(View.GONE);
                } else {
                    wu.setVisibility(View.GONE);
                    recyView.setVisibility(View.VISIBLE);
                }
                timeAdpater.notifyDataSetChanged();
            }
        });

    }
}
