/*
 * Shows the entries of one item, lets the user reorder them by long-press drag and delete them by
 * swipe, and opens AddshebeiActivity from the tianjia button. The adapter, the move and dismiss
 * listener and the network callbacks all share timeBeans. onResume clears that list and initData
 * refills it from the server, then shows either the list or the empty layout wu. A swiped entry
 * goes away only after the server accepts the delete. Drag moves change only the local order.
 */
package com.example.administrator.fangzoushi.activity;

import android.content.Intent;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShebeiDesActivity extends BaseActivity {

    @BindView(R.id.you)
    SwipeRecyclerView recyView;
    @BindView(R.id.wu)
    LinearLayout wu;
    @BindView(R.id.tianjia)
    Button tianjia;

    /**
     * Entries in display order. Every change here is paired with a matching notify call on
     * timeAdpater so the list and the screen stay in step.
     */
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
        // The adapter also receives the "shebei" and "img" extras from the previous screen.
        timeAdpater = new TimeAdpater(timeBeans, this, getIntent().getStringExtra("shebei"), getIntent().getStringExtra("img"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecycleViewDivider recycleViewDivider = new RecycleViewDivider(getBaseContext(), LinearLayoutManager.HORIZONTAL, 3, R.color.view_line_color);
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // The positions are read from the holders at the moment of the move. For example,
                // dragging row 0 onto row 1 swaps entries 0 and 1 and moves the row to match.
                // Nothing is sent to the server, so the new order lasts only until the next
                // reload.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();

                // 交换位置。
                Collections.swap(timeBeans, fromPosition, toPosition);
                timeAdpater.notifyItemMoved(fromPosition, toPosition);

                // Returning true tells the swipe list the move was accepted.
                return true;
            }

            @Override
            public void onItemDismiss(final RecyclerView.ViewHolder srcHolder) {
                // The entry is captured when the swipe happens. The row leaves the list only
                // after the delete request succeeds, at the entry's position at that time, since
                // earlier deletes may have moved it.
                final int position = srcHolder.getAdapterPosition();
                final TimeBean.DataBean bean = timeBeans.get(position);
                Map<String, String> map = new HashMap<>();
                map.put("id",bean.getId()+"");
                // Asks the server to delete the captured entry by its id.
                OkGo.<String>get(BaseURL.yichangtingliu).params(map).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The entry is found again by indexOf, not by the old position. Example:
                        // entries A, B, C. B is swiped at index 1, but A's delete finishes first,
                        // so B is now at index 0 and is removed there. -1 means the entry has left
                        // the list, for example after an onResume reload, and then nothing is
                        // removed.
                        int index = timeBeans.indexOf(bean);
                        if (index >= 0) {
                            timeBeans.remove(index);
                            timeAdpater.notifyItemRemoved(index);
                            // Removing the last entry switches the screen to the empty layout.
                            if (timeBeans.size() == 0) {
                                wu.setVisibility(View.VISIBLE);
                                recyView.setVisibility(View.GONE);
                            }
                        }
                    }

                    // The entry stays, so its swiped-away row is drawn again.
                    @Override
                    public void onError(Response<String> response) {
                        int index = timeBeans.indexOf(bean);
                        if (index >= 0) {
                            timeAdpater.notifyItemChanged(index);
                        }
                    }
                });

            }
        };
        // onItemDismiss is only called while item swipe is enabled, and onItemMove while
        // long-press drag is.
        recyView.setItemViewSwipeEnabled(true);
        recyView.setLongPressDragEnabled(true);
        recyView.setOnItemMoveListener(onItemMoveListener);
        recyView.setLayoutManager(linearLayoutManager);
        recyView.addItemDecoration(recycleViewDivider);

        recyView.setAdapter(timeAdpater);
        // timeBeans is still empty at this point. Rows arrive from initData, which onResume calls
        // after onCreate.
        timeAdpater.notifyDataSetChanged();


        tianjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same clusterId extra is passed on. Coming back from the add screen runs
                // onResume, which reloads the list so the new entry appears.
                startActivity(new Intent(getBaseContext(), AddshebeiActivity.class)
                        .putExtra("clusterId", getIntent().getStringExtra("clusterId") + ""));

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is cleared before reloading, so returning from the add screen shows the current
        // entries without duplicates. The adapter is told, so no row of the cleared list stays on
        // screen to be scrolled or swiped.
        timeBeans.clear();
        timeAdpater.notifyDataSetChanged();
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // The server parameter is named deviceId, but its value is this screen's clusterId extra.
        map.put("deviceId", getIntent().getStringExtra("clusterId") + "");
        OkGo.<String>get(BaseURL.liebiao).params(map).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                TimeBean timeBean = new Gson().fromJson(body, TimeBean.class);

                timeBeans.addAll(timeBean.getData());
                // Visibility is decided after the append: an empty response shows wu, and anything
                // else shows the list.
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
