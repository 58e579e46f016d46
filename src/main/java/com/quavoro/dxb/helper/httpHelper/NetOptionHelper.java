package com.quavoro.dxb.helper.httpHelper;

import android.net.Uri;
import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;
import com.quavoro.dxb.base.BaseApplication;
import com.quavoro.dxb.bean.AdsBean;
import com.quavoro.dxb.bean.AreaModel;
import com.quavoro.dxb.bean.ChargeLogModel;
import com.quavoro.dxb.bean.CheapMessageBean;
import com.quavoro.dxb.bean.CityBean;
import com.quavoro.dxb.bean.ConfigModel;
import com.quavoro.dxb.bean.DeadTelBean;
import com.quavoro.dxb.bean.EmailModel;
import com.quavoro.dxb.bean.ExchargeModel;
import com.quavoro.dxb.bean.IndustryExchargeTipModel;
import com.quavoro.dxb.bean.MyTelCollectModel;
import com.quavoro.dxb.bean.NetBean;
import com.quavoro.dxb.bean.OpintionModel;
import com.quavoro.dxb.bean.PayConfigBean;
import com.quavoro.dxb.bean.ServiceAdsBean;
import com.quavoro.dxb.bean.UserBean;
import com.quavoro.dxb.bean.WorkCountBean;
import com.quavoro.dxb.dao.AreaDao;
import com.quavoro.dxb.listener.http.HttpCallBack;
import com.quavoro.dxb.okgo.UrlConstant;
import com.quavoro.dxb.utils.AppUtils;
import com.quavoro.dxb.utils.GsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Http的接口帮助类
 */
public class NetOptionHelper {

    private static final String BASE_URL = UrlConstant.server("http://203.0.113.10:8005/");

    private static volatile NetOptionHelper sInstance;
    private static OkHttpHelper mHelper;

    private NetOptionHelper() {
        mHelper = OkHttpHelper.getsInstance();
    }

    public static NetOptionHelper getsInstance() {
        if (null == sInstance) {
            synchronized (NetOptionHelper.class) {
                if (null == sInstance)
                    sInstance = new NetOptionHelper();
            }
        }
        return sInstance;
    }

    /**
     * 通话标记
     *
     * @param tag
     * @param params
     * @param callBack
     */
    public <T> void addColdNumByTag(String tag, Map<String, T> params, HttpCallBack<NetBean<UserBean, UserBean>> callBack) {
        String url = BASE_URL + "Service/ChargeLog/FlagAddColdNumBack";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 获取验证码
     *
     * @param tag
     * @param params
     * @param httpCallBack
     * @param <T>
     */
    public <T> void getVerifyCode(String tag, Map<String, T> params, HttpCallBack<NetBean<Integer, Integer>> httpCallBack) {
        String url = BASE_URL + "Service/User/SendSms";
        mHelper.post(url, getParams(params), tag, httpCallBack);
    }

    /**
     * 验证码
     *
     * @param tag
     * @param params
     * @param httpCallBack
     * @param <T>
     */
    public <T> void makeSureSms(String tag, Map<String, T> params, HttpCallBack<NetBean<Integer, Integer>> httpCallBack) {
        String url = BASE_URL + "Service/User/MakeSureSms";
        mHelper.post(url, getParams(params), tag, httpCallBack);
    }

    /**
     * 修改手机号
     *
     * @param tag
     * @param params
     * @param httpCallBack
     * @param <T>
     */
    public <T> void changeMobile(String tag, Map<String, T> params, HttpCallBack<NetBean<Integer, Integer>> httpCallBack) {
        String url = BASE_URL + "Service/User/ChangeBindMobile";
        mHelper.post(url, getParams(params), tag, httpCallBack);
    }


    /**
     * 忘记密码
     *
     * @param tag
     * @param params
     * @param callBack
     */
    public <T> void ChangePassWord(String tag, Map<String, T> params, HttpCallBack<NetBean<UserBean, UserBean>> callBack) {
        String url = BASE_URL + "Service/User/FindPassword";
        mHelper.post(url, getParams(params), tag, callBack);
    }


    /** 登录 */
    public <T> void logIn(String tag, Map<String, T> params, HttpCallBack<NetBean<UserBean, UserBean>> callBack) {
        String url = BASE_URL + "Service/User/Login";
        mHelper.post(url, getParams(params, false), tag, callBack);
    }

    /**
     * 更新用户信息
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void updateUserIfo(String tag, Map<String, T> params, HttpCallBack<NetBean<UserBean, UserBean>> callBack) {
        String url = BASE_URL + "Service/User/UpdateInfo";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 更新地区信息
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void updateArea(String tag, Map<String, T> params, HttpCallBack<NetBean<UserBean, UserBean>> callBack) {
        String url = BASE_URL + "Service/User/UpdateArea";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 获取邮箱导入列表
     *
     * @param tag
     * @param callBack
     * @param <T>
     */
    public <T> void getEmailList(String tag, HttpCallBack<NetBean<EmailModel, EmailModel>> callBack) {
        String url = BASE_URL + "Service/EmailImport/List";
        mHelper.post(url, getParams(null), tag, callBack);
    }

    /**
     * 下载邮箱导入内容
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getEmailContent(String tag, Map<String, T> params, HttpCallBack<NetBean<String, String>> callBack) {
        String url = BASE_URL + "Service/EmailImport/Download";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 下载本地数据
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getEmailContentByNative(String tag, Map<String, T> params, HttpCallBack<NetBean<String, String>> callBack) {
        String url = BASE_URL + "Service/EmailImport/DownloadNative";
        mHelper.post(url, getParams(params), tag, callBack);
    }
    /**
     * 获取地区信息
     * @param tag
     * @param callBack
     * @param <T>
     */
    public <T> void getAreaData(String tag, HttpCallBack<NetBean<AreaModel, AreaModel>> callBack) {
        AreaDao dao = new AreaDao(BaseApplication.getInstance());
        String dataVersion = dao.getDataVersion();
        Map<String, String> params = new HashMap<>();
        params.put("Version", dataVersion);
        String url = BASE_URL + "Service/Area/List";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 获取低价推送消息
     * @param tag
     * @param callBack
     * @param <T>
     */
    public <T> void getCheapData(String tag, HttpCallBack<NetBean<CheapMessageBean, CheapMessageBean>> callBack) {

        String url = BASE_URL + "Service/ChargeLog/GetCheapMessage";
        mHelper.post(url, null, tag, callBack);
    }


    /**
     * 获取用户信息
     *
     * @param tag
     * @param callBack
     */
    public void getUserInfo(String tag, HttpCallBack<NetBean<UserBean, UserBean>> callBack) {
        String url = BASE_URL + "Service/User/GetCurrentUser";
        mHelper.post(url, getParams(null), tag, callBack);
    }

    /**
     * 获取行业信息
     *
     * @param tag
     * @param callBack
     */
    public void getUserIndustry(String tag, HttpCallBack<NetBean<ConfigModel, ConfigModel>> callBack) {
        String url = BASE_URL + "Service/Config/List";
        mHelper.post(url, getParams(null), tag, callBack);
    }

    /**
     * 注册账号
     *
     * @param tag
     * @param params
     * @param callBack
     */
    public <T> void register(String tag, Map<String, T> params, HttpCallBack<NetBean<Object, Object>> callBack) {
        String url = BASE_URL + "Service/User/Register";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 注册获取环信Id
     *
     * @param tag
     * @param params
     * @param callBack
     */
    public <T> void registerHx(String tag, Map<String, T> params, HttpCallBack<NetBean<Object, Object>> callBack) {
        String url = BASE_URL + "Service/User/HuanXinRegister";
        mHelper.post(url, getParams(params), tag, callBack);
    }



    /**
     * 绑定其他账户
     *
     * @param tag
     * @param params
     * @param callBack
     */
    public <T> void bindingAccount(String tag, Map<String, T> params, HttpCallBack<NetBean<Integer, Integer>> callBack) {
        String url = BASE_URL + "Service/User/BindUser";
        mHelper.post(url, getParams(params), tag, callBack);
    }


    /**
     * 修改密码
     *
     * @param tag
     * @param params
     * @param callBack
     */
    public <T> void updateUserPas(String tag, Map<String, T> params, HttpCallBack<NetBean<UserBean, UserBean>> callBack) {
        String url = BASE_URL + "Service/User/UpdatePassword";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 发送反馈意见
     *
     * @param tag
     * @param params
     * @param callBack
     */
    public <T> void sendOption(String tag, Map<String, T> params, HttpCallBack<NetBean<OpintionModel, OpintionModel>> callBack) {
        String url = BASE_URL + "Service/Opintion/Index";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 下单
     *
     * @param tag
     * @param url
     * @param params
     * @param callBack
     */
    public <T> void sendOrder(String tag, String url, Map<String, T> params, HttpCallBack<NetBean<ChargeLogModel, ChargeLogModel>> callBack) {
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 获取金额明细信息
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getMoneyDetail(String tag, Map<String, T> params, HttpCallBack<NetBean<ChargeLogModel, ChargeLogModel>> callBack) {
        String url = BASE_URL + "Service/ChargeLog/List";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 获取归属地信息
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getCityDetail(String tag, Map<String, T> params, HttpCallBack<NetBean<CityBean, CityBean>> callBack) {
        String url = BASE_URL + "Service/Tel/GetCurrentId";
        mHelper.post(url, getParams(params), tag, callBack);
    }


    /**
     * 获取客户列表信息
     * @param useCache
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getCustomerList(boolean useCache, String tag, Map<String, T> params, HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>> callBack) {
        if (useCache){
            String url = BASE_URL + "Service/Tel/GetCustomerList";
            mHelper.postCache(url, url, getParams(params), tag, callBack);
        }else{
            String url = BASE_URL + "Service/Tel/GetCustomerList";
            mHelper.post(url, getParams(params), tag, callBack);
        }
    }

    /**
     * 获取客户列表跟进信息
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getCustomerListWithFollow(String tag, Map<String, T> params, HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>> callBack) {
        String url = BASE_URL + "Service/Tel/GetCustomerListWithFollow";
        mHelper.post(url, getParams(params), tag, callBack);

    }

    /**
     * 搜索客户信息
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getCustomer(String tag, Map<String, T> params, HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>> callBack) {
        String url = BASE_URL + "Service/Tel/GetCustomerByTel";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 添加客户
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void addCustomer(String tag, Map<String, T> params, HttpCallBack<NetBean<String, String>> callBack) {
        String url = BASE_URL + "Service/Tel/AddCustomer";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 批量添加客户
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void addCustomers(String tag, Map<String, T> params, HttpCallBack<NetBean<String, String>> callBack) {
        String url = BASE_URL + "Service/Tel/AddCustomers";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 删除客户
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void delCustomer(String tag, Map<String, T> params, HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>> callBack) {
        String url = BASE_URL + "Service/Tel/DeleteCustomer";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 编辑跟进
     *
     * @param tag
     * @param url
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void editCustomerFollow(String tag, String url, Map<String, T> params, HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>> callBack) {
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 删除跟进
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void delCustomerFollow(String tag, Map<String, T> params, HttpCallBack<NetBean<MyTelCollectModel, MyTelCollectModel>> callBack) {
        String url = BASE_URL + "Service/Tel/DeleteFollow";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 获取合作广告
     *
     * @param tag
     * @param callBack
     */
    public <T> void getServiceAds(String tag, HttpCallBack<NetBean<ServiceAdsBean, ServiceAdsBean>> callBack) {
        String url = BASE_URL + "Service/CooperateAd/CooperateAdList";
        mHelper.postCache(url, url, getParams(null), tag, callBack);
    }

    /**
     * 获取首页广告
     *
     * @param tag
     * @param callBack
     * @param <T>
     */
    public <T> void getIndexAds(String tag, HttpCallBack<NetBean<AdsBean, AdsBean>> callBack) {
        String url = BASE_URL + "Service/StartAd/Index";
        mHelper.postCache(url, url, getParams(null, false), tag, callBack);
    }

    /**
     * 获取充值配置
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getConfig(String tag, Map<String, T> params, HttpCallBack<NetBean<PayConfigBean, PayConfigBean>> callBack) {
        String url = BASE_URL + "Service/ChargeConfig/GetConfig";
        mHelper.post(url, getParams(params, false), tag, callBack);
    }

    /**
     * 获取空号检测配置
     *
     * @param tag
     * @param callBack
     * @param <T>
     */
    public <T> void getCanKongTel(String tag, HttpCallBack<NetBean<Object, Object>> callBack) {
        String url = BASE_URL + "Service/Config/KongHaoUse1";
        mHelper.post(url, getParams(null), tag, callBack);
    }

    /**
     * 验证空号方法
     *
     * @param tag
     * @param params
     * @param callBack
     */
    public <T> void getKongTel(String tag, Map<String, T> params, HttpCallBack<DeadTelBean> callBack) {
        String url = UrlConstant.server("https://api.253.com/open/unn/batch-ucheck");
        mHelper.post(url, getParams(params, false), tag, callBack);
    }


    /**
     * 同步验证空号
     *
     * @param tag
     * @param params
     * @return 解析后的空号结果
     */
    public <T> DeadTelBean getKongTel(String tag, Map<String, T> params) {
        String url = UrlConstant.server("https://api.253.com/open/unn/batch-ucheck");
        return GsonUtils.gsonToBean(mHelper.postSync(url, getParams(params, false), tag).body(), DeadTelBean.class);
    }

    /**
     * 过滤手机号/空号,服务器返回数量和金额
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void filterTel(String tag, Map<String, T> params, HttpCallBack<NetBean<ChargeLogModel, ChargeLogModel>> callBack) {
        String url = BASE_URL + "Service/ChargeLog/IntelligentMoney";
        mHelper.post(url, getParams(params), tag, callBack);

    }

    /**
     * 获取行业交流消息
     *
     * @param useCache
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getExchangeList(boolean useCache, String tag, Map<String, T> params, HttpCallBack<NetBean<ExchargeModel, ExchargeModel>> callBack) {
        if (useCache) {
            String url = BASE_URL + "Service/IndustryExcharge/List";
            mHelper.postCache(url, url, getParams(params), tag, callBack);
        } else {
            String url = BASE_URL + "Service/IndustryExcharge/List";
            mHelper.post(url, getParams(params), tag, callBack);
        }

    }

    /**
     * 获取行业交流置顶时间值
     *
     * @param tag
     * @param callBack
     * @param <T>
     */
    public <T> void getPublishTopTime(String tag, HttpCallBack<NetBean<String, String>> callBack) {
        String url = BASE_URL + "Service/IndustryExcharge/TopTime";
        mHelper.post(url, getParams(null), tag, callBack);
    }

    /**
     * 发布行业交流消息
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void addExcharge(String tag, Map<String, T> params, HttpCallBack<NetBean<String, String>> callBack) {
        String url = BASE_URL + "Service/IndustryExcharge/Add";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 评论
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void addComment(String tag, Map<String, T> params, HttpCallBack<NetBean<ExchargeModel, ExchargeModel>> callBack) {
        String url = BASE_URL + "Service/IndustryExcharge/AddComment";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 点赞/取消点赞
     *
     * @param isPraise 点赞否  否-取消点赞   是--点赞
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void praiseOption(String tag, boolean isPraise, Map<String, T> params, HttpCallBack<NetBean<ExchargeModel, ExchargeModel>> callBack) {
        String url;

        if (isPraise) {
            url = BASE_URL + "Service/IndustryExcharge/AddZan";
        } else {
            url = BASE_URL + "Service/IndustryExcharge/RemoveZan";
        }
        mHelper.post(url, getParams(params), tag, callBack);

    }

    /**
     * 获取自身的交流信息实体
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getExchargeSelfItem(String tag, Map<String, T> params, HttpCallBack<NetBean<ExchargeModel, ExchargeModel>> callBack) {
        String url = BASE_URL + "Service/IndustryExcharge/GetObject";
        mHelper.post(url, getParams(params), tag, callBack);
    }

    /**
     * 获取行业信息回复列表
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getExchangeMsgList(String tag, Map<String, T> params, HttpCallBack<NetBean<IndustryExchargeTipModel, IndustryExchargeTipModel>> callBack) {
        String url = BASE_URL + "Service/IndustryExcharge/UnReadMsgList";
        mHelper.post(url, getParams(params), tag, callBack);
    }


    /**
     * 获取反馈意见列表
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getOpinionMsgList(String tag, Map<String, T> params, HttpCallBack<NetBean<OpintionModel, OpintionModel>> callBack) {
        String url = BASE_URL + "Service/Opintion/List";
        mHelper.post(url, getParams(params), tag, callBack);
    }


    /**
     * 注销账号
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void unRegister(String tag, Map<String, T> params, HttpCallBack<NetBean<Integer, Integer>> callBack) {
        String url = BASE_URL + "Service/User/UnRegister";
        mHelper.post(url, getParams(params), tag, callBack);
    }


    /**
     * 获取接听外呼统计
     *
     * @param tag
     * @param params
     * @param callBack
     * @param <T>
     */
    public <T> void getCallHisRecord(String tag, Map<String, T> params, HttpCallBack<NetBean<WorkCountBean, WorkCountBean>> callBack) {
        String url = BASE_URL + "Service/Tel/GetTelStatisticsList";
        mHelper.post(url, getParams(params), tag, callBack);
    }


    /**
     * 获取网络参数
     *
     * @param params
     * @param <T>
     * @return
     */
    private <T> HttpParams getParams(Map<String, T> params) {
        return getParams(params, true);
    }

    private <T> HttpParams getParams(Map<String, T> params, boolean hasToken) {
        HttpParams httpParams = new HttpParams();
        String token = BaseApplication.getInstance().getUserBean().getToken();

        String[] loginParams = BaseApplication.getInstance().getLoginParams();

        if (hasToken) httpParams.put("token", token);
        httpParams.put("companyFlag", loginParams[0]);//公司标记
        httpParams.put("version", loginParams[1]);//版本号

        if (null == params || params.isEmpty()) return httpParams;
        for (String key : params.keySet()) {
            T o = params.get(key);
            if (null == o) {
                httpParams.put(key, "");
            } else if (o instanceof String) {
                httpParams.put(key, (String) o);
            } else if (o instanceof File) {
                httpParams.put(key, (File) o);
            } else if (o instanceof Integer) {
                httpParams.put(key, ((Integer) o).intValue());
            } else {
                httpParams.put(key, o + "");
            }
        }
        return httpParams;
    }


    /**
     * 下载文件
     *
     * @param tag
     * @param url
     * @param destFileName
     * @param callBack
     */
    public void downLoad(String tag, String url, String destFileName, HttpCallBack<File> callBack) {
        mHelper.downLoad(tag, url, destFileName, callBack);
    }

    /**
     * 拼接带token和版本号的url
     *
     * @param url
     * @param map
     * @return
     */
    public String getUrl(String url, Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        sb.append(url);
        if (url.endsWith("?")) {
            sb.append("isAndroid=1");
        } else {
            sb.append("?isAndroid=1");
        }

        String token = BaseApplication.getInstance().getUserBean().getToken();
        if (!TextUtils.isEmpty(token)) {
            sb.append("&token=").append(token);
        }
        sb.append("&version=").append(AppUtils.getAppVersionCode());

        if (null != map) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                sb.append("&").append(entry.getKey()).append("=").append(Uri.encode(entry.getValue()));
            }
        }

        return sb.toString();
    }
}
