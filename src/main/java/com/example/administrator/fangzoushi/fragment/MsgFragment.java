/*
 * Shows two message lists fetched from the server, lets the user switch between them with two tab
 * views, and supports pull-to-refresh and swipe-to-delete. init ties each adapter to one of the
 * two public lists, attaches the drag and swipe listeners, starts both loads and configures the
 * refresh layout. Each network callback changes a list first and then notifies the adapters, so a
 * list and its view stay in step. The tab field is written only by onViewClicked and read by the
 * refresh listener and by setclean, which makes both act on the list that is currently visible.
 */
package com.example.administrator.fangzoushi.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.activity.XitongActivity;
import com.example.administrator.fangzoushi.adpater.AnquanAdpater;
import com.example.administrator.fangzoushi.adpater.XitongAdpater;
import com.example.administrator.fangzoushi.bean.MsgBean;
import com.example.administrator.fangzoushi.bean.XitongBean;
import com.example.administrator.fangzoushi.untils.RecycleViewDivider;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message screen with two swipe lists. recyView shows recordsBeans2 through anquanAdpater, and
 * recyView2 shows recordsBeans through xitongAdpater. Field tab records the last tab tapped and
 * decides which list refresh and setclean act on.
 */
public class MsgFragment extends BaseFragment {

    @BindView(R.id.anquan)
    TextView anquan;
    @BindView(R.id.xitong)
    TextView xitong;
    @BindView(R.id.anquan_lin)
    LinearLayout anquanLin;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MsgBean msgBean;
    private XitongAdpater xitongAdpater;
    /**
     * Filled only by initData, and changed again by swipe, drag and setclean. It is handed to
     * xitongAdpater in init and shown in recyView2, so each change to it is followed by a notify
     * call on xitongAdpater.
     */
    public List<MsgBean.DataBean.RecordsBean> recordsBeans = new ArrayList<>();
    /**
     * Filled only by initData2, handed to anquanAdpater and shown in recyView. Every change to it
     * is followed by a notify call on anquanAdpater.
     */
    public List<XitongBean.DataBean.RecordsBean> recordsBeans2 = new ArrayList<>();
    @BindView(R.id.recy_view)
    SwipeRecyclerView recyView;
    @BindView(R.id.recy_view2)
    SwipeRecyclerView recyView2;
    Unbinder unbinder;
    /**
     * 1 while the anquan tab shows (it is shown first), 2 after xitong. Any value other than 1
     * sends refresh to initData2.
     */
    private int tab = 1;
    private AnquanAdpater anquanAdpater;

    @Override
    protected int setLayoutId() {
        return R.layout.msg_fragment;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void init(View view, Bundle savedInstanceState) {
        anquanLin.setFocusableInTouchMode(true);
        anquanLin.setFocusable(true);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        anquanAdpater = new AnquanAdpater(recordsBeans2, getActivity());
        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 3, R.color.view_line_color);
        OnItemMoveListener onItemMoveListener = new OnItemMoveListener() {
            /**
             * 当Item移动的时候回调该方法。
             *交换两个Item的位置
             * @param srcHolder ViewHolder。
             * @param targetHolder 你要滚到到的位置的ViewHolder。
             */
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Both positions come from the adapter. The swap and the notify keep the list
                // order and the row order equal. The new order is never sent to the server, so the
                // next initData2 reply replaces it.
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();

                Collections.swap(recordsBeans2, fromPosition, toPosition);
                    anquanAdpater.notifyItemMoved(fromPosition, toPosition);

                // Returning true reports the move as accepted, so the list keeps showing the row
                // at its new place.
                return true;
            }

            /**
             * 当Item被侧滑删除的时候回调。
             * 请求服务器删除该条消息，成功后移除Item。
             * @param holder   被删除的Item的Holder。
             */
            @Override
            public void onItemDismiss(final RecyclerView.ViewHolder holder) {
                // The swiped row is kept and looked up again in the reply callback, as other swipes
                // or a reload may have moved it. The row leaves recordsBeans2 only in onSuccess, so
                // if the request fails the list keeps the item.
                final int position = holder.getAdapterPosition();
                // indexOf in the callback compares this row with equals, not by position.
                final XitongBean.DataBean.RecordsBean row = recordsBeans2.get(position);
                Map<String, String> map = new HashMap<>();
                // Appending "" turns the id into text, so an id of 42 is sent as "42".
                map.put("id", recordsBeans2.get(position).getId() + "");
                map.put("userId", "");
                OkGo.<String>get(BaseURL.delectxitong)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                int at = recordsBeans2.indexOf(row);
                                if (at != -1) {
                                    recordsBeans2.remove(at);
                                    // The index found by indexOf is used, not the swipe position,
                                    // so the removal animation hits the row that actually left the
                                    // list.
                                    anquanAdpater.notifyItemRemoved(at);
                                }

                            }
                        });

            }
        };

        recyView.setItemViewSwipeEnabled(true);//是否可以滑动删除
        // The listener must work on the same list as the adapter of the view it is attached to.
        // Here that is recordsBeans2 for recyView.
        recyView.setOnItemMoveListener(onItemMoveListener);
        recyView.setLayoutManager(manager);

        // Only recyView gets this divider. recyView2 is set up without one.
        recyView.addItemDecoration(divider);
        recyView.setAdapter(anquanAdpater);
        // Both lists are still empty here. Their data arrives later from initData and initData2.
        anquanAdpater.notifyDataSetChanged();
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        xitongAdpater = new XitongAdpater(recordsBeans, getActivity());
        OnItemMoveListener onItemMoveListener2 = new OnItemMoveListener() {
            /**
             * 当Item移动的时候回调该方法。
             *交换两个Item的位置
             * @param srcHolder ViewHolder。
             * @param targetHolder 你要滚到到的位置的ViewHolder。
             */
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                int fromPosition = srcHolder.getAdapterPosition();
                int toPosition = targetHolder.getAdapterPosition();
                Collections.swap(recordsBeans, fromPosition, toPosition);
                    xitongAdpater.notifyItemMoved(fromPosition, toPosition);

                return true;
            }

            /**
             * 当Item被侧滑删除的时候回调。
             * 请求服务器删除该条消息，成功后移除Item。
             * @param holder   被删除的Item的Holder。
             */
            @Override
            public void onItemDismiss(final RecyclerView.ViewHolder holder) {
                // Swipes here delete through delectanxiao and take the row out of recordsBeans
                // only after a successful reply, looked up again as in the other list.
                final int position = holder.getAdapterPosition();
                // Same capture-and-lookup pattern as the other list, but on recordsBeans and
                // xitongAdpater.
                final MsgBean.DataBean.RecordsBean row = recordsBeans.get(position);
                Map<String, String> map = new HashMap<>();
                map.put("id", recordsBeans.get(position).getId() + "");
                map.put("userId", "");
                OkGo.<String>get(BaseURL.delectanxiao)
                        .params(map)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                int at = recordsBeans.indexOf(row);
                                if (at != -1) {
                                    recordsBeans.remove(at);
                                    xitongAdpater.notifyItemRemoved(at);
                                }

                            }
                        });

            }
        };


        recyView2.setItemViewSwipeEnabled(true);//是否可以滑动删除
        recyView2.setOnItemMoveListener(onItemMoveListener2);
        recyView2.setLayoutManager(manager1);
        // xitongAdpater is attached to recyView2, so the anquan tab, which shows recyView2,
        // displays recordsBeans.
        recyView2.setAdapter(xitongAdpater);
        xitongAdpater.notifyDataSetChanged();
        // The starting state matches the anquan tab: recyView2 visible, recyView hidden, anquan
        // highlighted. tab is already 1 here, so a pull-to-refresh before any tap reloads through
        // initData.
        recyView2.setVisibility(View.VISIBLE);
        recyView.setVisibility(View.GONE);

        anquan.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.anquanlan_crl));
        xitong.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.xitongbaii_crl));

        // Here colours are read through Resources.getColor. onViewClicked uses Context.getColor,
        // which needs API 23.
        anquan.setTextColor(getActivity().getResources().getColor(R.color.white));
        xitong.setTextColor(getActivity().getResources().getColor(R.color.balck));


        anquanLin.setVisibility(View.VISIBLE);

        xitongAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes recordsBeans, the list behind xitongAdpater. Numeric fields are
                // passed as text, so a messageId of 7 becomes the extra "7". The name is passed as
                // it is.
                startActivity(new Intent(getActivity(), XitongActivity.class)
                        .putExtra("id", recordsBeans.get(position).getMessageId() + "")
                        .putExtra("img", recordsBeans.get(position).getDevicePic() + "")
                        .putExtra("name", recordsBeans.get(position).getName())
                        .putExtra("ida", recordsBeans.get(position).getDeviceId() + ""));
            }
        });

        // Both loads start together and run independently, so their replies may arrive in either
        // order. Each callback replaces only its own list.
        initData();
        initData2();
        // With load-more switched off, the footer listener below only closes the footer after 500
        // ms.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));

        //刷新加载
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 500 ms whether or not the reload has answered. The list
                // changes later, when the reply arrives.
                refreshlayout.finishRefresh(500);
                // tab 1 reloads recordsBeans, which is shown in recyView2. Any other value reloads
                // recordsBeans2, which is shown in recyView.
                if (tab == 1) {
                    initData();
                } else {
                    initData2();
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(500);
            }
        });


    }

    /**
     * Replaces recordsBeans when the reply arrives, so the rows stay until then and overlapping
     * reloads don't add up. Both adapters are notified after the data is added.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        // Page 1 with a size of 1000 fetches up to the first 1000 records in one request. No later
        // pages are ever requested.
        map.put("pageNow", "1");
        map.put("pageSize", "1000");
        // Concatenating with "" gives the text "null" if the stored value is null.
        map.put("userId", SharedPreferenceUtil.getStringData("id") + "");
        OkGo.<String>get(BaseURL.xiaoximsg)
                .params(map)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        // If the body can't be parsed, or data is null, an exception is thrown
                        // here before clear, so the old rows stay.
                        MsgBean bean = new Gson().fromJson(s, MsgBean.class);
                        recordsBeans.clear();
                        recordsBeans.addAll(bean.getData().getRecords());
                        // anquanAdpater is notified as well, although its list did not change. It
                        // only rebinds its rows.
                        anquanAdpater.notifyDataSetChanged();
                        xitongAdpater.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Clears the current tab's list. When tab is 2 it calls delectxitong and empties recordsBeans2.
     * For any other value, as before a tap, it calls delectanxiao and empties
     * recordsBeans. The local list is cleared only after a successful reply.
     */
    public void setclean() {
        // Both branches send an empty id together with the stored user id. They differ only in the
        // endpoint and in which list and adapter they empty.
        if (tab == 2) {
            Map<String, String> map = new HashMap<>();
            map.put("id", "");
            map.put("userId", SharedPreferenceUtil.getStringData("id") + "");
            OkGo.<String>get(BaseURL.delectxitong)
                    .params(map)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            recordsBeans2.clear();
                            anquanAdpater.notifyDataSetChanged();


                        }
                    });
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("id", "");
            map.put("userId", SharedPreferenceUtil.getStringData("id") + "");
            OkGo.<String>get(BaseURL.delectanxiao)
                    .params(map)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            recordsBeans.clear();
                            xitongAdpater.notifyDataSetChanged();


                        }
                    });
        }
    }

    /**
     * Same flow as initData, but for recordsBeans2: it requests xiaoxim and parses the reply as
     * XitongBean.
     */
    private void initData2() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNow", "1");
        map.put("pageSize", "1000");
        map.put("userId", SharedPreferenceUtil.getStringData("id") + "");
        OkGo.<String>get(BaseURL.xiaoxim)
                .params(map)
                .execute(new StringCallback() {
                    // Each initData2 request gets its own callback, so this field holds only that
                    // request's parsed reply.
                    private XitongBean msgBean2;

                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        msgBean2 = new Gson().fromJson(s, XitongBean.class);
                        recordsBeans2.clear();
                        // clear and addAll run only after a successful parse. A malformed reply
                        // therefore leaves recordsBeans2 unchanged.
                        recordsBeans2.addAll(msgBean2.getData().getRecords());
                        anquanAdpater.notifyDataSetChanged();
                        xitongAdpater.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Loading starts from init, so nothing is done here.
     */
    @Override
    public void fetchData() {

    }


    /**
     * TargetApi covers the Context.getColor calls below, which exist from API 23.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.anquan, R.id.xitong})
    public void onViewClicked(View view) {
        // anquan sets tab to 1 and shows recyView2 and anquanLin. xitong sets tab to 2, shows
        // recyView and hides anquanLin. The highlight drawables and text colours swap to match.
        switch (view.getId()) {
            case R.id.anquan:
                tab = 1;
                // These are the same drawables and colours that init sets, so tapping anquan
                // restores the starting look.
                anquan.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.anquanlan_crl));
                xitong.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.xitongbaii_crl));

                anquan.setTextColor(getActivity().getColor(R.color.white));
                xitong.setTextColor(getActivity().getColor(R.color.balck));


                recyView2.setVisibility(View.VISIBLE);
                recyView.setVisibility(View.GONE);
                anquanLin.setVisibility(View.VISIBLE);


                break;
            case R.id.xitong:
                tab = 2;
                // The selected xitong tab uses xiaoxi_crl, and the unselected anquan tab uses
                // anquanbai_crl. These differ from the pair that init and the anquan case set.
                xitong.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.xiaoxi_crl));
                anquan.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.anquanbai_crl));

                xitong.setTextColor(getActivity().getColor(R.color.white));
                anquan.setTextColor(getActivity().getColor(R.color.balck));

                recyView.setVisibility(View.VISIBLE);
                recyView2.setVisibility(View.GONE);
                // anquanLin is visible only on the anquan tab.
                anquanLin.setVisibility(View.GONE);

                break;
        }
    }
}
