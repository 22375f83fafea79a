package com.beltevio.jflm.api;

/**
 * Codes are strings matched with equals. MyRxUtils treats only SUCCESS ("1") as success; every
 * other value reaches subscribers as an ApiException carrying the code and message. NO_PARAMETER
 * holds the same "1", so the two cannot be told apart.
 */
public interface HttpCode {
    //==========通用异常===========//
    String NO_PARAMETER = "1"; //操作成功
    String SERVER_ERR = "3"; //服务端异常
    String SMS_ERR = "-1"; //短信发送过于频繁
    String NO_POST = "-2"; //请求方法错误
    String MSR_ERR = "-3"; //提交的数据格式不正确
    String HEAD_DEVICE_ERR = "-4"; //请求头deviceNo必填
    String HEAD_APPTYPE_ERR = "-5"; //请求头appType必填
    String LACK_PARAMETER = "-6"; //缺少必填的参数
    String SIGN_ERR = "-7"; //签名算法错误
    String TOKEN_OVERDUE = "-9"; //登录信息过期

    //==========业务异常===========//
    String BUSINESS_FAILURE = "30001"; //业务处理失败
    String ACCOUNT_FAILURE = "40001"; //用户名或密码错误
    String PHONE_ERR = "40002"; //手机号格式不正确
    String PSD_SHORT = "40003"; //密码不能少于6位
    String CODE_ERR = "40004"; //短信验证码错误
    String NO_ACCOUNT = "40005"; //当前账号不存在
    String ACCOUNT_BANNED = "40006"; //当前账号已被禁用
    String ACCOUNT_REGISTRATION = "40007"; //当前账号尚未注册
    String PSD_ERR = "40008"; //原密码错误
    String CODE_TIMEOUT = "40009"; //短信验证码过期
    String MEPTY = "40010"; //昵称不能为空
    String ACCOUNT_ERR = "40011";//你的账号异常，请联系客服人员
    String ACCOUNT_EXISTED = "40012"; //手机号已被注册
    String PARAMETER_ERR = "20001"; //参数错误
    String PARAMETER_MIS = "20002"; //余额不足
    String TOKEN_ERR = "20003"; //您的登录已过期，请重新登录
    String PARAMETER_OVERDUE = "20004";//请求已超时
    String VALI  = "20006";//验证失败
    String BANK_ERR  = "20009";//银行卡号错误
    String PWD_ERR  = "20008";//密码错误
    String TIXIAN_ERR  = "20010";//提现金额不能小于100

    String NO_PHONE  = "50001";//手机号未绑定
    String NO_REAL_NAME = "50002"; //您还未实名认证，请先绑定手机号并完成实名认证
    String BIND_ERR   = "30002"; //机构绑定终端之后不能进行其它操作


    String SUCCESS    = "1";   //操作成功
    String LOGIN_TW    = "10003";   // "第三方账号登录"

    String ACCOUNT_F    = "10002";   //账号过期

    String API_ERR    = "99999";  //网关签名错误


}
