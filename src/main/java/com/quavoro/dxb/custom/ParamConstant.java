package com.quavoro.dxb.custom;

import android.app.Activity;

import com.quavoro.dxb.bean.BonusExchangeDetailBean;
import com.quavoro.dxb.bean.ChargeParticularsBean;
import com.quavoro.dxb.bean.ListExchangeBean;
import com.quavoro.dxb.bean.LoginBean;
import com.quavoro.dxb.bean.OptimizeDetailsBean;
import com.quavoro.dxb.bean.VideoListBean;
import com.quavoro.dxb.bean.YourExchangeBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 全局参数
 */
public class ParamConstant {

    /** 是 / 否 */
    public static final int DATA_ARE = 1;
    public static final int DATA_NO = 0;

    /** SharedPreferences 键 */
    public static final String AddWx = "AddWx";
    public static final String AddWxPattern = "AddWxPattern";
    public static final String AddressBook = "AddressBook";
    public static final String SmsManager = "SmsManager";
    public static final String SmsContent = "SmsContent";

    /** The manifest's FileProvider, through which other apps read the files the app hands them. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.quavoro.dxb.fileprovider";

    /** 用户信息 */
    public static LoginBean.DataBean userBean;

    /** 当前页面：首页 客户管理 业界交流 我的 */
    public static String FragmentView = "首页";
    /** 论坛刷新：YES NO 举报 */
    public static String ForumRefresh = "NO";
    /** 收藏状态：无状态 修改 删除 */
    public static String DeleteCollect = "无状态";
    /** 收藏后继续拨打：是 否 */
    public static String FragmentCollect = "否";
    /** 拨打状态：external task task_Call */
    public static String CALL_OUT = "external";
    /** 拨打方式：左滑拨打 键盘拨打 */
    public static String CALL_PHONE = "左滑拨打";
    /** 键盘拨打号码 */
    public static String phone = "";
    /** 拨打前缀 */
    public static String phoneIP = "";
    /** 双卡轮换 */
    public static int result;
    /** 通话记录数量 */
    public static int AllNum;

    /** 图片浏览 */
    public static List<String> arrayListAll = new ArrayList<>();
    public static int pictureSubscript;

    /** 论坛 */
    public static ListExchangeBean.DataBean dataBean;
    public static YourExchangeBean.DataBean.ExchangeListBean YourDataBean;
    public static VideoListBean.DataBean dataBeanVideo;
    public static String publishContent = "";

    /** 消费、积分详情 */
    public static ChargeParticularsBean chargeParticulars;
    public static BonusExchangeDetailBean bonusExchangeDetailBean;

    /** 号码优化详情 */
    public static OptimizeDetailsBean optimizeDetails;
    public static ArrayList<String> detectionDetails = new ArrayList<>();

    /** 页面记录 */
    public static Set<Activity> hashSet = new HashSet<>();
    public static Set<Activity> hashSetCollect = new HashSet<>();
    public static Set<Activity> publish = new HashSet<>();
}
