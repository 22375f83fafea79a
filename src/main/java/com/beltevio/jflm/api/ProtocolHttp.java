/*
 * Holds the constants used for backend calls: a host address, relative endpoint paths grouped by
 * feature, and a page size. As interface fields, each one is implicitly public static final, so it
 * can be read as ProtocolHttp.NAME or inherited by implementing classes. Almost every path starts
 * with "/api/"; the exceptions are the captcha path under "/user/" and one path built from a
 * prefix that has no leading slash.
 */
package com.beltevio.jflm.api;

public interface ProtocolHttp {
    /**
     * Base address of the backend the relative paths below belong to.
     */
    final static String HOST = "https://backend.example";
    /**
     * Prefix without a leading slash, used only to build METHOD_LOGIN_CODE.
     */
    final static String HTTP_COMMON = "common/";


    final static String Api_Token = "";
    /**
     * Resolved at compile time by concatenation: "common/" + "code" gives "common/code".
     */
    final static String METHOD_LOGIN_CODE = HTTP_COMMON + "code";


    /**
     * Although it has no modifiers, it is implicitly public static final, so it is the constant
     * 10.
     */
    int pageSize = 10;

    //首页
    final static String home = "/api/home/homeInfo";

    //客服
    final static String ins = "/api/organ/organInfo";

    //小程序
    final static String dateList = "/api/terminal/queryDayActiveList";
    //终端码刷
    final static String share = "/api/trans/queryBenefitInfo";
    /**
     * Shared dictionary lookup, grouped with the transaction queries.
     */
    final static String dict = "/api/common/queryDictInfo";
    //通道交易

    final static String tranQuery = "/api/trans/queryInfo";
    /**
     * Same "/api/trans/" family as tranQuery, but queries lists by type.
     */
    final static String tranDirQuery = "/api/trans/queryByTypeList";
    //直营商户
    final static String dirMerList = "/api/organ/merList";
    final static String dirMerDetail = "/api/organ/merDetail";
    //直营分润
    final static String dirShare = "/api/trans/queryBenefitByTypeList";
    //直营分润详情
    final static String dirShareDetail = "/api/trans/queryBenefitDayQueryList";
    //直营交易
    final static String dirDtail = "/api/trans/queryDayQueryList";
    /**
     * Message detail and message list both live under "/api/message/".
     */
    final static String mes = "/api/message/noticeNewsDetail";//消息详情
    final static String notices = "/api/message/myNotices";//消息列表

    final static String adList = "/api/home/adList";//广告

    final static String level = "/api/common/levelContent";//专属内容
    /**
     * Bank card endpoints: list, bank lookup, verification, binding and unbinding.
     */
    final static String bankList = "/api/bankCard/bankCardList";//银行卡列表
    final static String bankInfo = "/api/bankCard/queryBank";//银行卡信息
    final static String bindCard = "/api/bankCard/bankCardVerifyApply";//验证信息和卡信息
    final static String checkPayPwd = "/api/account/checkPayPwd";//校验支付密码
    final static String addBank = "/api/bankCard/bindBankCard";//绑定银行卡
    final static String xuzhi = "/api/withdraw/withdrawNotice";
    final static String deleteBank = "/api/bankCard/unBankCard";

    //终端划拨
    final static String huabo = "/api/terminal/terminalTransfer";
    /**
     * Withdrawal endpoints: info, history, detail and the withdrawAmount submission.
     */
    final static String myTixian = "/api/withdraw/info";
    final static String huaboRecord = "/api/terminal/terminalUpLogList";
    final static String tixianRecord = "/api/withdraw/withdrawList";
    final static String tixianDetail = "/api/withdraw/withdrawDetail";
    //推广人员
    final static String terminal = "/api/terminal/queryInfo";
    /**
     * Terminal endpoints under "/api/terminal/", alongside transfer and its upload log.
     */
    final static String terminalGuan = "/api/terminal/queryTerminalManager";
    final static String terminalGuanDetail = "/api/terminal/queryTerminalDetail";
    final static String terminalSub = "/api/terminal/queryList";
    final static String info = "/api/account/baseUserInfo";
    final static String goTixian = "/api/withdraw/withdrawAmount";//提现

    //机构
    final static String checkIns = "/api/organ/accountExist";//检查机构账号是否存在
    final static String buildIns = "/api/organ/addOrgan";//申请成为机构
    final static String queIns = "/api/organ/queryOrganSelect";
    final static String insDetail = "/api/organ/agentDetail";//代理商详情
    final static String insTeamList = "/api/organ/agentList";//代理商团队列表
    final static String insDetailEdit = "/api/organ/agentUpdate";//编辑代理商

    final static String payPwd = "/api/account/resetPayPwd";//重置支付密码
    /**
     * The only path rooted at "/user/" instead of "/api/".
     */
    final static String jiyan = "/user/common/getGeeStartCaptcha";//极验
    //登录
    final static String sendCode = "/api/common/sendSmsCodeUnLogin";
    /**
     * Paired with sendCode: the path suffix separates sending an SMS code before login from
     * sending one after login.
     */
    final static String sendCodeLogin = "/api/common/sendSmsCodeLogin";
    final static String aliCode = "/api/common/getAuthStatusCode";
    final static String aliToken = "/api/common/getAuthToken";
    final static String login = "/api/account/login";

    //三级账户
    //省市区
    final static String area = "/api/common/orgsList";
    final static String addAddress = "/api/account/addAddress";
    final static String addressList = "/api/account/addressList";
    final static String addressDetail = "/api/account/addressDetail";
    final static String deleteAddress = "/api/account/deleteAddress";
    final static String defAddress = "/api/account/myDefaultAddress";

    //获取验证码
    final static String vali = "/api/common/getCaptcha";
    /**
     * Validates an SMS code separately from fetching the captcha.
     */
    final static String valiSmsCode = "/api/common/validSmsCode";
    //设置密码
    final static String resetPwd = "/api/account/resetPwd";
    final static String goodsList = "/api/orders/goodsList";
    //商品详情
    final static String goodsDetail = "/api/orders/goodsDetail";
    /**
     * Regular order submission; the points order at subInOrder reuses the same last segment under
     * "/api/point/".
     */
    final static String subOrder = "/api/orders/submitOrder";
    //积分
    final static String myIntegral = "/api/point/myPoint";
    //积分账单
    final static String integral_bill = "/api/point/pointBill";
    //积分商品
    final static String in_goods = "/api/point/goodsList";
    //积分商品详情
    final static String in_goods_detail = "/api/point/goodsDetail";
    /**
     * Same "submitOrder" segment as subOrder but under the points prefix, so the two must not be
     * swapped.
     */
    final static String subInOrder = "/api/point/submitOrder";
    //收益
    final static String income = "/api/trans/incomeInfo";
    final static String incomeDetail = "/api/trans/incomeDetail";
    //积分规则
    final static String integral_rule = "/api/common/pointRule";
    //订单列表
    final static String orderList = "/api/orders/myOrdersList";
    final static String orderDetail = "/api/orders/myOrdersDetail";
    /**
     * Points order detail, the counterpart of orderDetail under "/api/orders/".
     */
    final static String inOrderDetail = "/api/point/myOrdersDetail";
    //购物车
    final static String cartDelete = "/api/orders/deleteShopCart";
    final static String addCart = "/api/orders/addToShoppingCart";
    final static String CartData = "/api/orders/myShoppingCart";
    /**
     * Cart endpoints: delete, add, fetch and edit all live under "/api/orders/".
     */
    final static String modify = "/api/orders/editShopCart";
    //版本更新
    final static String upGrade = "/api/common/appUpgrade";


    //去支付
    final static String order2Pay = "/api/orders/toPayOrder";

    /**
     * 检验身份证号是否存在 checkIdentity
     * 修改登录密码 editPwd
     */
    final static String checkId = "/api/account/checkIdentity";
    final static String editPsd = "/api/account/editPwd";

    final static String orderCancel = "/api/orders/cancleOrder";
    final static String orderShou = "/api/orders/confirmOrder";
    /**
     * Fetches the RSA public key from the common endpoints.
     */
    final static String getRSA = "/api/common/getRsaPublicKey";
    final static String ying = "/api/common/privacyPolicy";
    final static String agreement = "/api/common/userAgreement";
    final static String shareImg = "/api/account/getShareImgList";


}
