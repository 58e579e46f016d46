/*
 * Holds the request addresses the app uses: one base address, many relative paths, a few absolute
 * addresses and one bare identifier. Only BaseUrl goes through server(), which swaps its scheme,
 * host and port for the dxb.server system property when that property is set, so another server
 * can be chosen without editing the constant. Every other field is a literal kept exactly as
 * written. The relative paths start with a slash and carry no scheme or host, so each needs a base
 * such as BaseUrl in front of it to form a full address.
 */
package com.quavoro.dxb.okgo;

/**
 * Final and made only of static members, so it keeps no per-instance state and every value is read
 * straight off the class.
 */
public final class UrlConstant {
    /**
     * Computed once, when the class is initialised, so dxb.server has to be set before BaseUrl is
     * first read; setting it later leaves BaseUrl unchanged. Reading one of the literal path
     * constants does not initialise the class, because Java inlines constant strings. The value
     * ends in the /dxb2 segment with no trailing slash, so a path that begins with a slash joins
     * to it as …/dxb2/login/Login.
     */
    public static final String BaseUrl = server("http://api.example:8086/dxb2");

    /** The server's address: the system property dxb.server (e.g. http://127.0.0.1:8080) in place of the given host. */
    public static String server(String url) {
        // Read on every call. A null result means the property is unset, and the URL passed in is
        // returned as it is.
        String host = System.getProperty("dxb.server");
        return host == null ? url : url.replaceFirst("^https?://[^/]+", host);
    }


    /**
     * 登录相关接口
     */
    // 密码登录
    public static final String Login = "/login/Login";
    //短信登录
    public static final String login_sendMsg = "/login/sendMsg";

    //个人注册
    public static final String personReg = "/login/personReg";

    /**
     * The value has a suffix that the constant name lacks, so look routes up by the string value
     * rather than by the name.
     */
    public static final String resolvePro = "/login/resolvePro1108";


    //OCR AccessKey
    public static final String OCRAccount = "/setCenter/OCRAccount";

    /**
     * 版本更新
     */

    public static final String sysUpdate = "/setCenter/checkUpdate";


    public static final String UnAgreementSign = "/charge/UnAgreementSign";


    /**
     * The path segment is chargeList, not the constant's name, so match server routes on the
     * value.
     */
    public static final String chargeGradientList = "/charge/chargeList";


    public static final String getAgreementSign = "/charge/getAgreementSign";


    /**
     * The value is spelled suitList while the constant is suiteList, so code that refers to the
     * constant keeps the exact spelling the server expects.
     */
    public static final String suiteList = "/charge/suitList";//获取开通服务列表

    public static final String charge = "/charge/prepay";//充值开通服务

    public static final String queryChargeResult = "/charge/chargeResult";//充值结果订单查询


    public static final String AreaRandomNumber = "/task/AreaRandomNumber";


    public static final String checkExchange = "/task/checkExchange";

    // 情报交换区 我要发布 按钮
    public static final String addExchange = "/task/addExchange";


    // 情报交换区获取数据
    public static final String listExchange = "/task/listExchange";


    ///task/adviceExchange--情报交换区点踩
    public static final String adviceExchange = "/task/adviceExchange";


    public static final String commentExchange = "/task/commentExchange";
    //评论列表
    public static final String commentExchangeList = "/task/commentExchangeList";
    //点赞评论
    public static final String commentLike = "/task/commentLike";

    //举报情报
    public static final String reportExchange = "/task/reportExchange";

    public static final String likeExchange = "/task/likeExchange";

    public static final String clickExchange = "/task/clickExchange";//情报交换区点赞
    //用户更新基础信息
    public static final String userUpdate = "/login/updateUserInfo";

    // 我发布的情报
    public static final String myExchange = "/task/myExchange";


    // 置顶交换区
    public static final String listExchangeTop = "/task/listExchangeTop";


    public static final String unBindEmail = "/setCenter/unBindEmail";

    //用户注销
    public static final String cancelAccount = "/login/cancelAccount";

    public static final String chargeAd = "/login/chargeAd";
    public static final String freshList = "/task/freshList";

    public static final String topicList = "/task/topicList";
    //情报交换区我的关注
    public static final String myAdviceFollow = "/task/myAdviceFollow";
    public static final String getCallList = "/task/getCallList";

    public static final String yourExchange = "/task/yourExchange";

    public static final String topicCommentList = "/task/topicCommentList";

    public static final String topicDetail = "/task/topicDetail";


    public static final String IPCall = "/setCenter/IPCall";

    public static final String updatePhone = "/login/updatePhone";

    /**
     * The path ends in forgetPasswd, which is shorter than the constant name.
     */
    public static final String forgetPassword = "/login/forgetPasswd";

    public static final String bonusDetail = "/charge/bonusDetail";

    public static final String bonusExchange = "/charge/bonusExchange";

    public static final String bonusExchangeList = "/charge/bonusExchangeList";

    public static final String addBonus = "/charge/addBonus";

    public static final String addResource = "/collect/addResource";

    public static final String wxNode = "/setCenter/wxNode";

    public static final String deleteResource = "/collect/deleteResource";

    public static final String deleteResourceImage = "/collect/deleteResourceImage";

    public static final String cardSelect = "/setCenter/cardSelect";

    public static final String updateHeadImg = "/setCenter/updateHeadImg";

    public static final String customerInfo = "/setCenter/customerInfo";

    /**
     * collectCustomer, collectList and callLog map to collectAdd, List and detail under /collect,
     * so none of these constant names appears in its request path.
     */
    public static final String collectCustomer = "/collect/collectAdd";

    /**
     * URI paths are case-sensitive, so keep the capital L. This value and taskList share the List
     * segment and differ only in the /collect and /task prefix.
     */
    public static final String collectList = "/collect/List";

    public static final String callLog = "/collect/detail";

    public static final String updateName = "/setCenter/updateName";

    public static final String updateEmail = "/setCenter/updateEmail";

    public static final String setWechat = "/setCenter/setWechat";

    public static final String resetWechat = "/setCenter/resetWechat";

    public static final String query = "/collect/query";

    public static final String deleteCollect = "/collect/delete";

    public static final String updateCollect = "/collect/update";

    public static final String screen = "/collect/screen";

    public static final String industrySet = "/setCenter/industrySet";

    public static final String areaSet = "/setCenter/areaSet";

    public static final String commonProblem = "/setCenter/commonProblem";

    public static final String feedback = "/setCenter/feedback";

    public static final String inviteInfo = "/setCenter/inviteInfo";

    /**
     * Named agreementList, but the value points at policyList.
     */
    public static final String agreementList = "/setCenter/policyList";

    /**
     * An absolute address rather than a path, so it must not be joined to BaseUrl. It does not go
     * through server(), so dxb.server leaves it unchanged.
     */
    public static final String policyQY = "https://web.example/dxb_company_policy.html";

    public static final String showDisturb = "/setCenter/showDisturb";

    public static final String assistFlag = "/setCenter/assistFlag";

    public static final String updatePwd = "/setCenter/updatePwd";

    public static final String seriesCall = "/setCenter/seriesCall";

    public static final String deleteBatch = "/collect/deleteBatch";

    public static final String collectAddBatch = "/collect/collectAddBatch";

    public static final String saveTime = "/setCenter/saveTime";


    public static final String taskList = "/task/List";

    public static final String userCourse = "/setCenter/userCourse";

    public static final String logOut = "/setCenter/logOut";

    public static final String checkMessage = "/task/checkMessage";

    public static final String messageList = "/task/messageList";

    public static final String MailList = "/task/MailList";

    public static final String MailAttach = "/task/MailAttach";

    /**
     * An absolute endpoint outside the app's own server. Like OCRVolcano, policyQY and
     * userAgreementQY, it is never rewritten by dxb.server.
     */
    public static final String OCR = "https://ocr.tencentcloudapi.com/";

    public static final String OCRVolcano = "https://visual.volcengineapi.com/";

    public static final String userAgreementQY = "https://web.example/dxb_company_agreement.html";

    public static final String startAd = "/login/startAd";

    /**
     * Not an address at all: a bare identifier string kept alongside the paths and used as
     * written.
     */
    public static final String APP_ID = "YOUR_APP_ID";

    public static final String emptyPhoneCheck = "/task/emptyPhoneCheck";

    public static final String clear = "/collect/clear";

    /**
     * deleteTask and deleteCollect both end in /delete and differ only in the /task or /collect
     * prefix, so swapping one for the other still gives a well-formed path.
     */
    public static final String deleteTask = "/task/delete";

    public static final String sensitiveBlackCheck = "/task/sensitiveBlackCheck";

    public static final String listBlack = "/task/listBlack";

    public static final String deleteBlack = "/task/deleteBlack";

    public static final String addBlack = "/task/addBlack";

    /**
     * A capitalised segment, like taskList and taskArchive; the case must stay exactly as written.
     */
    public static final String taskImport = "/task/Import";


    public static final String serviceManageList = "/task/serviceManageList";

    public static final String viewServiceManage = "/task/viewServiceManage";





    // 通话录音上传

    public static final String uploadCallLog = "/task/uploadCallLog";
    public static final String statistics = "/task/statistics";

    public static final String reward = "/task/reward";

    //归档
    public static final String taskArchive = "/task/Archive";


    public static final String myAdvice = "/task/myAdvice";

    //我的视频列表
    public static final String myVideoList = "/task/myVideoList";

    //情报交换区 我要发布 开通服务
    public static final String prepayEC = "/charge/prepayEC";

    //情报交换区 我要发布 获取号码池
    public static final String numberList = "/task/areaList";

    //情报交换区 我要发布 黑名单校验
    public static final String prepayBlackChec = "/charge/prepayBlackCheck";

    public static final String deleteExchange = "/task/deleteExchange";
    public static final String prepayTop = "/charge/prepayTop";

    //情报交换区 视频列表
    public static final String videoList = "/task/videoList";

    /**
     * The value is getCalledNum, not the constant name.
     */
    public static final String task_callNum = "/task/getCalledNum";

    public static final String tradeList = "/charge/tradeList";
    //导入公司
    public static final String customerImport = "/task/customerImport";

    /**
     * This path sits under /charge, while the customerImport task paths around it sit under /task,
     * so the prefix must follow the value and not the name group.
     */
    public static final String prepayCompanyImport = "/charge/prepayCompanyImport";
    public static final String customerImportTaskList = "/task/customerImportTaskList";
    public static final String customerImportTaskDetail = "/task/customerImportTaskDetail";
    public static final String customerImportTaskDelete = "/task/customerImportTaskDelete";
    /**
     * Lives under /task, next to the customerImportTask* paths, not under /charge.
     */
    public static final String areaImport = "/task/areaImport";

    public static final String prepayFresh = "/charge/prepayFresh";

    /**
     * The last segment joins both checks into one path; it differs from prepayBlackChec, which
     * points at prepayBlackCheck.
     */
    public static final String prepayBlackAndEcCheck = "/charge/prepayBlackAndEcCheck";
    public static final String yourVideoList = "/task/yourVideoList";

    // 删除自己的交换区评论
    public static final String deleteExchangeComment = "/task/deleteExchangeComment";

    // 回复交换区评论的评论
    public static final String replyExchangeComment = "/task/replyExchangeComment";


    // 题库评论
    public static final String commentTopic = "/task/commentTopic";

    // 删除自己的题库评论
    public static final String deleteTopicComment = "/task/deleteTopicComment";

    // 回复题库评论的评论
    public static final String replyTopicComment = "/task/replyTopicComment";

    //情报交换区详情

    public static final String exchangeDetail = "/task/exchangeDetail";


}
