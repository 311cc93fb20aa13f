/*
 * Lists devices with a name and an emergency icon whose selected state mirrors each device's
 * emergency value, where 1 means on. Tapping an icon that is off opens a confirmation dialog.
 * Confirming sets the icon, sends a GET with the device id and the new emergency value, and closes
 * the dialog without waiting for the reply. The reply, parsed with Gson into AllBean, either shows
 * the auto-off toast or restores the icon from the list data; the list beans themselves are not
 * changed here.
 */
package com.example.administrator.fangzoushi.adpater;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.fangzoushi.R;
import com.example.administrator.fangzoushi.bean.AllBean;
import com.example.administrator.fangzoushi.bean.JinjiBean;
import com.example.administrator.fangzoushi.untils.BaseRecycleAdapter;
import com.example.administrator.fangzoushi.untils.MyTools;
import com.example.administrator.fangzoushi.untils.SharedPreferenceUtil;
import com.example.administrator.fangzoushi.view.BaseURL;
import com.google.gson.Gson;
import com.longsh.optionframelibrary.OptionMaterialDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JinjiAdpater extends BaseRecycleAdapter<JinjiBean.DataBean> {

    /**
     * Holds the value sent as the emergency parameter; each confirm overwrites it just before the
     * request parameters are built.
     */
    public int emergency;
    public JinjiAdpater(List<JinjiBean.DataBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) throws ParseException {
       // Both views are final because the click listeners and network callbacks below still use
       // them after bindData returns.
       final TextView textView= holder.getView(R.id.shebei_view);
         final ImageView shebei_img=holder.getView(R.id.shebei_img);
         textView.setText(datas.get(position).getName());
         // emergency is shared by the whole adapter. After binding it holds the last bound row's
         // value, not this row's.
         emergency=datas.get(position).getEmergency();
         // Only the value 1 selects the icon; any other value, such as 0, leaves it unselected,
         // which also clears the state a recycled holder carried.
         if (datas.get(position).getEmergency()==1){
             shebei_img.setSelected(true);
         }else {
             shebei_img.setSelected(false);
         }
         
        // A new listener replaces the old one on every bind, so each icon acts for the row it was
        // last bound to.
        shebei_img .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An icon that is already selected only shows the toast with the minute count
                // stored under "aaadas"; no dialog opens and no request is sent.
                if(shebei_img.isSelected()){
                    MyTools.showToast(context,"设备紧急状态开启后"+ SharedPreferenceUtil.getStringData("aaadas")+"分钟后自动关闭");

                    return;
                }
                // The dialog warns that emergency mode drains the device battery faster. Its
                // buttons confirm or cancel, and a touch outside it also closes it.
                final OptionMaterialDialog mMaterialDialog = new OptionMaterialDialog(context);
                mMaterialDialog.setTitle("温馨提示").setMessage("开启紧急状态会加速设备耗电")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // toggle based on this item's own state, not the last bound row
                                if (shebei_img.isSelected()){
                                    // The icon flips before the request is sent. Only errorCode
                                    // "0000" shows the toast; a refusal or a failed request puts
                                    // the icon back to the row's emergency state.
                                    emergency=0;
                                    shebei_img.setSelected(false);
                                }else {
                                    emergency=1;
                                    shebei_img.setSelected(true);
                                }

                                // The request carries deviceId, the row's id as text, and
                                // emergency, the value just chosen, for example deviceId=12 and
                                // emergency=1.
                                Map<String,String> map=new HashMap<>();
                                map.put("deviceId",datas.get(position).getId()+"");
                                map.put("emergency",emergency+"");
                                OkGo.<String>get(BaseURL.zhuangtiakai)
                                        .params(map)
                                        .execute(new StringCallback() {

                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                // Gson maps the body onto AllBean; only errorCode
                                                // and errorMsg are read from it.
                                                AllBean allBean = new Gson().fromJson(response.body(), AllBean.class);
                                                if (allBean.getErrorCode().equals("0000")){
                                                    MyTools.showToast(context,"设备紧急状态开启后"+ SharedPreferenceUtil.getStringData("aaadas")+"分钟后自动关闭");
                                                }else {
                                                    shebei_img.setSelected(datas.get(position).getEmergency()==1);
                                                    MyTools.showToast(context,""+allBean.getErrorMsg());
                                                }
                                            }

                                            @Override
                                            public void onError(Response<String> response) {
                                                shebei_img.setSelected(datas.get(position).getEmergency()==1);
                                            }
                                        });



                                // The dialog is dismissed right after the request is queued, so it
                                // is gone before any reply arrives.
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
    /**
     * Parses text in the pattern yyyy-MM-dd HH:mm:ss in the device's default time zone and returns
     * milliseconds since the epoch; text that does not match throws ParseException.
     */
    public static long dateToStamp(String s) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        return date.getTime();
    }
    @Override
    public int getLayoutId() {
        return R.layout.adpater_jinji_view;
    }
}
