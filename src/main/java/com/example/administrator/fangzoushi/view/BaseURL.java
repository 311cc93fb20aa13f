/*
 * Builds, once when the class is first loaded, every server endpoint address the app calls, by
 * joining one base address with a fixed path per action. The base comes from the "baseurl" system
 * property, with a host and port in code as the fallback, so the property must be set before any
 * code first touches this class. The other strings are concatenated at that same moment and are
 * not rebuilt afterwards. Some fields hold the same path: shelist and jinji, zhuangtiakai and
 * shebei, bangding and bangdingshebei, jieduan and jieduan1, yichu and tuichu.
 */
package com.example.administrator.fangzoushi.view;

/**
 * Holds only public static, non-final strings, so any code may reassign one at run time, but
 * reassigning BaseUrl leaves the already built URLs pointing at the old base. Static fields are
 * set in textual order, so BaseUrl must stay the first field. A field moved above it still
 * compiles, because the reference is qualified, but it would read BaseUrl while it is still null
 * and hold a string such as "null/user/login".
 */
public class BaseURL {
    /**
     * 基础路劲
     **/
    public static  String BaseUrl=System.getProperty("baseurl", "https://203.0.113.10:8082");

    //    登录
    public static  String login= BaseURL.BaseUrl+"/user/login";

    //    第三方登录
    public static  String sandenglu=BaseURL.BaseUrl+"/user/redirect";

    //    验证码
    public static  String code=BaseURL.BaseUrl+"/user/getCheckCode";

    //    监护设备列表
    public static  String shelist=BaseURL.BaseUrl+"/device/deviceList";

    //    最近足迹
    public static  String zujilist=BaseURL.BaseUrl+"/position/getList";

    //    小喜消息列表
    public static  String xiaoximsg=BaseURL.BaseUrl+"/message/page";

    //    系统消息列表
    public static  String xiaoxim=BaseURL.BaseUrl+"/notice/page";

    //    小喜消息详情
    public static  String xiaoximsgxq=BaseURL.BaseUrl+"/message/get";

//    绑定设备
    public static  String bangding=BaseURL.BaseUrl+"/cluster/bindingDevice";

    //    群组列表
    public static  String qunzulist=BaseURL.BaseUrl+"/cluster/getClusterList";

//    新建群组
    public static  String addqunzulist=BaseURL.BaseUrl+"/cluster/createCluster";

    //    群组详情
    public static  String qunzudes=BaseURL.BaseUrl+"/cluster/getClusterInfo";

    //    编辑群组名称
    public static  String mingcheng=BaseURL.BaseUrl+"/cluster/update";
//    电子围栏列表
    public static  String weilan=BaseURL.BaseUrl+"/fence/getFenceList";

    //    设备列表
    public static  String jinji=BaseURL.BaseUrl+"/device/deviceList";

    //    一键爆裂启用
    public static  String zhuangtiakai=BaseURL.BaseUrl+"/device/outburst";
    //    一键爆裂停用
    public static  String shebei=BaseURL.BaseUrl+"/device/outburst";

    //    设备参数
    public static  String shebeicanshu=BaseURL.BaseUrl+"/deviceSetting/getSetting";
    //新建电子围栏
    public static  String addweilan=BaseURL.BaseUrl+"/fence/save";
    //电子围栏详情
    public static  String Weilan=BaseURL.BaseUrl+"/fence/get";

    //删除电子围栏
    public static  String deWeilan=BaseURL.BaseUrl+"/fence/delete";

    //我的信息
    public static  String mine=BaseURL.BaseUrl+"/user/myInfo";

    //    绑定设备
    public static  String bangdingshebei=BaseURL.BaseUrl+"/cluster/bindingDevice";

    //设置自动停留模式

    public static  String addtimeduan=BaseURL.BaseUrl+"/retention/save";
//停留列表
    public static  String liebiao=BaseURL.BaseUrl+"/retention/retentionList";

//    群组成员列表
    public static  String getQunzulist=BaseURL.BaseUrl+"/cluster/getUserList";

//    发送群组通知
    public static  String Tongzhishezhi=BaseURL.BaseUrl+"/clusterUser/remind";

    //   成员编辑
    public static  String edgeren=BaseURL.BaseUrl+"/user/update";


    //    上传照片
    public static  String upimg=BaseURL.BaseUrl+"/file/uploadFile";


    //    问题列表
    public static  String wentilist=BaseURL.BaseUrl+"/question/page";

    //    查询编号
    public static  String checkCode=BaseURL.BaseUrl+"/user/checkCode";

    //    查询设备详情
    public static  String getcodedes=BaseURL.BaseUrl+"/device/get";

    //    删除设备
    public static  String delect=BaseURL.BaseUrl+"/device/delete";

//   删除小西消息
    public static  String delectanxiao=BaseURL.BaseUrl+"/messageUser/delete";

   // 删除小西系统消息
    public static  String delectxitong=BaseURL.BaseUrl+"/noticeUser/delete";

    //删除异常停留时间段

    public static  String yichangtingliu=BaseURL.BaseUrl+"/retention/delete";

    //    停留模式开关
    public static  String jieduan=BaseURL.BaseUrl+"/device/update";
//    自动温度开关
    public static  String jieduan1=BaseURL.BaseUrl+"/device/update";

    //    首页
    public static  String shouye=BaseURL.BaseUrl+"/user/frontPage";

    //邀请
    public static  String add=BaseURL.BaseUrl+"/clusterUser/save";

    //    获取详细信息
    public static  String chengyunmsg=BaseURL.BaseUrl+"/user/getUserDetailById";

//    转群
    public static  String zhunqun=BaseURL.BaseUrl+"/cluster/transfer";

    //    踢人
    public static  String yichu=BaseURL.BaseUrl+"/clusterUser/remove";

    //    意见反馈
    public static  String addyijian=BaseURL.BaseUrl+"/feedback/save";
    //    解散群
    public static  String jiesan=BaseURL.BaseUrl+"/cluster/dissolve";

    //    退出
    public static  String tuichu=BaseURL.BaseUrl+"/clusterUser/remove";
    //    查询全部设备配置
    public static  String peizhi=BaseURL.BaseUrl+"/setting/getSetting";

}
