/*
 * Declares the app's server endpoints as a Retrofit service interface. Each method maps to one
 * POST path and returns a Flowable of HttpResult wrapping a response bean. Retrofit normally sends
 * the request only when that Flowable is subscribed. Nearly every method passes a single request
 * object with @Body, which is serialized by whatever converter the Retrofit instance was built
 * with. login1 sends form fields instead, and jiyan and vali send no body. Every path begins with
 * "/", so Retrofit resolves it from the base URL's host root and drops any path segment in the
 * base URL.
 */
package com.beltevio.jflm.api;

import com.beltevio.jflm.bean.AddCartBean;
import com.beltevio.jflm.bean.AddressBean;
import com.beltevio.jflm.bean.AddressListBean;
import com.beltevio.jflm.bean.AliCodeBean;
import com.beltevio.jflm.bean.AliTokenBean;
import com.beltevio.jflm.bean.AreaBean;
import com.beltevio.jflm.bean.BankInfoBean;
import com.beltevio.jflm.bean.Basebean;
import com.beltevio.jflm.bean.CardListBean;
import com.beltevio.jflm.bean.CardListReq;
import com.beltevio.jflm.bean.CartDataBean;
import com.beltevio.jflm.bean.CheckInsBean;
import com.beltevio.jflm.bean.DateListBean;
import com.beltevio.jflm.bean.DictBean;
import com.beltevio.jflm.bean.DirDetailBean;
import com.beltevio.jflm.bean.DirMerDetailBean;
import com.beltevio.jflm.bean.DirMerListBean;
import com.beltevio.jflm.bean.EarningBean;
import com.beltevio.jflm.bean.EarningDetailBean;
import com.beltevio.jflm.bean.FourBean;
import com.beltevio.jflm.bean.GoTixianBean;
import com.beltevio.jflm.bean.GoodsListBean;
import com.beltevio.jflm.bean.GoosDetailBean;
import com.beltevio.jflm.bean.HomeBean;
import com.beltevio.jflm.bean.HuoBoRecordBean;
import com.beltevio.jflm.bean.InsBean;
import com.beltevio.jflm.bean.InsInfoBean;
import com.beltevio.jflm.bean.InsTeamBean;
import com.beltevio.jflm.bean.IntegralBillBean;
import com.beltevio.jflm.bean.LoginBean;
import com.beltevio.jflm.bean.LoginReq;
import com.beltevio.jflm.bean.MesBean;
import com.beltevio.jflm.bean.MyAdListBean;
import com.beltevio.jflm.bean.MyIntegralBean;
import com.beltevio.jflm.bean.MyOrderListBean;
import com.beltevio.jflm.bean.NoDataBean;
import com.beltevio.jflm.bean.NoticesBean;
import com.beltevio.jflm.bean.OrderDetailBean;
import com.beltevio.jflm.bean.QueInsBean;
import com.beltevio.jflm.bean.RsaBean;
import com.beltevio.jflm.bean.SendCodeBean;
import com.beltevio.jflm.bean.StrListBean;
import com.beltevio.jflm.bean.SubOrderBean;
import com.beltevio.jflm.bean.TerminalDetailBean;
import com.beltevio.jflm.bean.TerminalManagerBean;
import com.beltevio.jflm.bean.TerminalSubBean;
import com.beltevio.jflm.bean.TerminlBean;
import com.beltevio.jflm.bean.TixianBean;
import com.beltevio.jflm.bean.TixianDetailBean;
import com.beltevio.jflm.bean.TixianRecordBean;
import com.beltevio.jflm.bean.TranDirQueryBean;
import com.beltevio.jflm.bean.TransBean;
import com.beltevio.jflm.bean.UpGradeBean;
import com.beltevio.jflm.bean.ValiBean;
import com.beltevio.jflm.bean.ValiSmsBean;
import com.beltevio.jflm.bean.XuZhiBean;
import com.beltevio.jflm.req.AddAddressReq;
import com.beltevio.jflm.req.AddBankReq;
import com.beltevio.jflm.req.AddressReq;
import com.beltevio.jflm.req.AgentListReq;
import com.beltevio.jflm.req.AliTicketReq;
import com.beltevio.jflm.req.AreaReq;
import com.beltevio.jflm.req.BankInfoReq;
import com.beltevio.jflm.req.BuildInsReq;
import com.beltevio.jflm.req.CheckIdReq;
import com.beltevio.jflm.req.CheckPayPwdReq;
import com.beltevio.jflm.req.DateListReq;
import com.beltevio.jflm.req.DeleteBankReq;
import com.beltevio.jflm.req.DirDetailReq;
import com.beltevio.jflm.req.DirMerListReq;
import com.beltevio.jflm.req.EarningDetailReq;
import com.beltevio.jflm.req.EarningReq;
import com.beltevio.jflm.req.EditInfoReq;
import com.beltevio.jflm.req.EditPsdReq;
import com.beltevio.jflm.req.GoTixianReq;
import com.beltevio.jflm.req.GoodsIdReq;
import com.beltevio.jflm.req.GoodsIds;
import com.beltevio.jflm.req.GoodsListReq;
import com.beltevio.jflm.req.HuaBoReq;
import com.beltevio.jflm.req.HuaboRecordReq;
import com.beltevio.jflm.req.IdReq;
import com.beltevio.jflm.req.InfoReq;
import com.beltevio.jflm.req.IntegralBillReq;
import com.beltevio.jflm.req.MesReq;
import com.beltevio.jflm.req.MobileReq;
import com.beltevio.jflm.req.ModifyCartNumReq;
import com.beltevio.jflm.req.MyOrderListReq;
import com.beltevio.jflm.req.NewBindCardReq;
import com.beltevio.jflm.req.NoticesReq;
import com.beltevio.jflm.req.OrderNoReq;
import com.beltevio.jflm.req.PageSizeReq;
import com.beltevio.jflm.req.QueInsReq;
import com.beltevio.jflm.req.ResetPwdReq;
import com.beltevio.jflm.req.ResetpayPwdReq;
import com.beltevio.jflm.req.SendCodeReq;
import com.beltevio.jflm.req.SubOrderReq;
import com.beltevio.jflm.req.TerminalDetailReq;
import com.beltevio.jflm.req.TerminalReq;
import com.beltevio.jflm.req.TerminalSubReq;
import com.beltevio.jflm.req.TixianRecordReq;
import com.beltevio.jflm.req.TranDirQueryReq;
import com.beltevio.jflm.req.TransReq;
import com.beltevio.jflm.req.UpGradeReq;
import com.beltevio.jflm.req.ValiSmsReq;
import com.beltevio.jflm.req.ZiReq;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation at runtime, so method names can be changed freely. The
 * annotations, parameter types and return types must stay ones that Retrofit and its adapters can
 * handle, or parsing that method throws.
 */
public interface HttpApi {

    /**
     * No parameter means the POST carries no body. The path sits under /user rather than /api, and
     * the response reuses XuZhiBean, the same type as the text endpoints rule, agreement, ying,
     * level and xuZhi.
     */
    @POST("/user/common/getGeeStartCaptcha")
    Flowable<HttpResult<XuZhiBean>> jiyan();

    /**
     * NoDataBean responses, used here and by the password, bank-unbind, cart-delete and
     * confirm/cancel calls, carry no payload, so callers learn success or failure only from the
     * HttpResult code and message.
     */
    @POST("/api/account/checkIdentity")
    Flowable<HttpResult<NoDataBean>> checkIdReq(@Body CheckIdReq req);

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("/api/account/login")
    Flowable<HttpResult<LoginBean>> login1(@Field("mobile") String mobile, @Field("password") String password);//登录请求

    /**
     * Same path as login1, but the credentials travel inside LoginReq through the body converter,
     * so the server receives the converter's format rather than form fields.
     */
    @POST("/api/account/login")
    Flowable<HttpResult<LoginBean>> login(@Body LoginReq req);//登录请求


    /**
     * Sends no body and returns ValiBean. valiSmsCode below posts a ValiSmsReq to the separate
     * validation path.
     */
    @POST("/api/common/getCaptcha")
    Flowable<HttpResult<ValiBean>> vali();

    @POST("/api/common/validSmsCode")
    Flowable<HttpResult<ValiSmsBean>> valiSmsCode(@Body ValiSmsReq bean);

    /**
     * InfoReq is the shared request type for many calls, among them home, getInfo, defAddress,
     * ins, getRsa, the text endpoints, myTixian, adList, myIntegral and terminalGuan.
     */
    @POST("/api/account/addressList")
    Flowable<HttpResult<AddressListBean>> addressList(@Body InfoReq req);

    @POST("/api/orders/myShoppingCart")
    Flowable<HttpResult<CartDataBean>> cartData(@Body PageSizeReq req);

    @POST("/api/orders/deleteShopCart")
    Flowable<HttpResult<NoDataBean>> cartDelete(@Body GoodsIds req);

    /**
     * Returns CartDataBean.ListBean, the nested single-entry type, so a caller gets back the
     * edited cart line rather than the whole cart that cartData returns.
     */
    @POST("/api/orders/editShopCart")
    Flowable<HttpResult<CartDataBean.ListBean>> modify(@Body ModifyCartNumReq req);

    @POST("/api/account/addressDetail")
    Flowable<HttpResult<AddressBean>> addressDetail(@Body AddressReq req);


    /**
     * checkPayPwd, resetPayPsd and editPsd each take their own request type and return NoDataBean.
     */
    @POST("/api/account/checkPayPwd")
    Flowable<HttpResult<NoDataBean>> checkPayPwd(@Body CheckPayPwdReq req);

    @POST("/api/account/resetPayPwd")
    Flowable<HttpResult<NoDataBean>> resetPayPsd(@Body ResetpayPwdReq req);

    @POST("/api/account/editPwd")
    Flowable<HttpResult<NoDataBean>> editPsd(@Body EditPsdReq req);


    /**
     * cardList takes CardListReq, the only request class here imported from the bean package
     * rather than req.
     */
    @POST("/api/bankCard/bankCardList")
    Flowable<HttpResult<CardListBean>> cardList(@Body CardListReq req);

    @POST("/api/bankCard/queryBank")
    Flowable<HttpResult<BankInfoBean>> bankInfo(@Body BankInfoReq req);

    /**
     * bindCard returns SendCodeBean, the same type the two sendPhoneCode calls return. addBank
     * then submits an AddBankReq to a different path.
     */
    @POST("/api/bankCard/bankCardVerifyApply")
    Flowable<HttpResult<SendCodeBean>> bindCard(@Body NewBindCardReq bean);//绑定银行卡第一步

    @POST("/api/bankCard/bindBankCard")
    Flowable<HttpResult<NoDataBean>> addBank(@Body AddBankReq bean);//绑定银行卡第二步

    @POST("/api/bankCard/unBankCard")
    Flowable<HttpResult<NoDataBean>> deleteBank(@Body DeleteBankReq req);//解绑

    @POST("/api/home/homeInfo")
    Flowable<HttpResult<HomeBean>> home(@Body InfoReq req);

    @POST("/api/point/pointBill")
    Flowable<HttpResult<IntegralBillBean>> integralBill(@Body IntegralBillReq req);

    /**
     * defAddress and addAddress both return AddressListBean.ListBean, the nested type also used
     * for entries of the addressList response, not a full AddressListBean.
     */
    @POST("/api/account/myDefaultAddress")
    Flowable<HttpResult<AddressListBean.ListBean>> defAddress(@Body InfoReq req);

    @POST("/api/account/baseUserInfo")
    Flowable<HttpResult<FourBean>> getInfo(@Body InfoReq req);

    /**
     * IdReq is shared by deleteAddress, goodsDetail, insInfo, dirMerDetail, tixianDetail and
     * ingoodsdetail, so adding a field to it changes every one of those request bodies.
     */
    @POST("/api/account/deleteAddress")
    Flowable<HttpResult<NoDataBean>> deleteAddress(@Body IdReq req);

    /**
     * goodsList and in_goods share GoodsListReq and GoodsListBean and differ only in the /orders
     * versus /point path prefix.
     */
    @POST("/api/orders/goodsList")
    Flowable<HttpResult<GoodsListBean>> goodsList(@Body GoodsListReq req);

    @POST("/api/point/goodsList")
    Flowable<HttpResult<GoodsListBean>> in_goods(@Body GoodsListReq req);

    @POST("/api/orders/addToShoppingCart")
    Flowable<HttpResult<AddCartBean>> addCart(@Body GoodsIdReq req);

    @POST("/api/account/addAddress")
    Flowable<HttpResult<AddressListBean.ListBean>> addAddress(@Body AddAddressReq bean);

    /**
     * subOrder and subInOrder share SubOrderReq and SubOrderBean under the /orders and /point
     * prefixes. order2Pay also answers with SubOrderBean but takes only an OrderNoReq.
     */
    @POST("/api/orders/submitOrder")
    Flowable<HttpResult<SubOrderBean>> subOrder(@Body SubOrderReq req);

    /**
     * orderDetail and inOrderDetail are the same /orders and /point pairing, both keyed by
     * OrderNoReq and returning OrderDetailBean.
     */
    @POST("/api/orders/myOrdersDetail")
    Flowable<HttpResult<OrderDetailBean>> orderDetail(@Body OrderNoReq req);

    @POST("/api/point/myOrdersDetail")
    Flowable<HttpResult<OrderDetailBean>> inOrderDetail(@Body OrderNoReq req);

    @POST("/api/orders/toPayOrder")
    Flowable<HttpResult<SubOrderBean>> order2Pay(@Body OrderNoReq req);

    /**
     * orderShou and orderCancel post the same OrderNoReq shape and differ only in path.
     */
    @POST("/api/orders/confirmOrder")
    Flowable<HttpResult<NoDataBean>> orderShou(@Body OrderNoReq req);

    @POST("/api/orders/cancleOrder")
    Flowable<HttpResult<NoDataBean>> orderCancel(@Body OrderNoReq req);

    @POST("/api/orders/goodsDetail")
    Flowable<HttpResult<GoosDetailBean>> goodsDetail(@Body IdReq req);

    @POST("/api/orders/myOrdersList")
    Flowable<HttpResult<MyOrderListBean>> orderList(@Body MyOrderListReq req);


    /**
     * The /api/organ calls below each use a distinct request/response pair, except insInfo and
     * dirMerDetail, which are keyed by IdReq, and ins, which takes InfoReq.
     */
    @POST("/api/organ/organInfo")
    Flowable<HttpResult<InsBean>> ins(@Body InfoReq req);

    @POST("/api/organ/agentDetail")
    Flowable<HttpResult<InsInfoBean>> insInfo(@Body IdReq req);

    @POST("/api/organ/agentList")
    Flowable<HttpResult<InsTeamBean>> insTeamList(@Body AgentListReq req);

    @POST("/api/organ/agentUpdate")
    Flowable<HttpResult<NoDataBean>> editIns(@Body EditInfoReq req);

    /**
     * terminalSub, huaboRecord, terminal, terminalDetail and dateList read terminal data. huabo
     * posts a HuaBoReq and returns only NoDataBean.
     */
    @POST("/api/terminal/queryList")
    Flowable<HttpResult<TerminalSubBean>> terminalSub(@Body TerminalSubReq req);

    @POST("/api/terminal/terminalUpLogList")
    Flowable<HttpResult<HuoBoRecordBean>> huaboRecord(@Body HuaboRecordReq req);

    @POST("/api/terminal/queryInfo")
    Flowable<HttpResult<TerminlBean>> terminal(@Body TerminalReq req);

    @POST("/api/organ/accountExist")
    Flowable<HttpResult<CheckInsBean>> checkIns(@Body MobileReq req);

    @POST("/api/organ/merList")
    Flowable<HttpResult<DirMerListBean>> dirMerList(@Body DirMerListReq req);

    @POST("/api/organ/queryOrganSelect")
    Flowable<HttpResult<QueInsBean>> queIns(@Body QueInsReq req);


    @POST("/api/organ/merDetail")
    Flowable<HttpResult<DirMerDetailBean>> dirMerDetail(@Body IdReq req);

    @POST("/api/organ/addOrgan")
    Flowable<HttpResult<NoDataBean>> buildIns(@Body BuildInsReq req);


    @POST("/api/terminal/terminalTransfer")
    Flowable<HttpResult<NoDataBean>> huabo(@Body HuaBoReq req);

    /**
     * dirDetail and shareDetail share DirDetailReq and DirDetailBean, so one request builder and
     * one parser serve both paths.
     */
    @POST("/api/trans/queryDayQueryList")
    Flowable<HttpResult<DirDetailBean>> dirDetail(@Body DirDetailReq req);

    @POST("/api/trans/queryBenefitDayQueryList")
    Flowable<HttpResult<DirDetailBean>> shareDetail(@Body DirDetailReq req);

    @POST("/api/terminal/queryTerminalDetail")
    Flowable<HttpResult<TerminalDetailBean>> terminalDetail(@Body TerminalDetailReq req);

    /**
     * getAliToken sends an InfoReq and returns AliTokenBean. aliCode then posts an AliTicketReq to
     * a separate path and returns AliCodeBean.
     */
    @POST("/api/common/getAuthToken")
    Flowable<HttpResult<AliTokenBean>> getAliToken(@Body InfoReq req);

    @POST("/api/common/getAuthStatusCode")
    Flowable<HttpResult<AliCodeBean>> aliCode(@Body AliTicketReq bean);

    @POST("/api/common/orgsList")
    Flowable<HttpResult<AreaBean>> area(@Body AreaReq req);

    /**
     * The response is RsaBean, delivered through the same HttpResult envelope as every other call.
     */
    @POST("/api/common/getRsaPublicKey")
    Flowable<HttpResult<RsaBean>> getRsa(@Body InfoReq req);

    /**
     * rule, agreement, ying, level and xuZhi all take InfoReq and return XuZhiBean, differing only
     * in path, so one screen can serve any of them by swapping the method.
     */
    @POST("/api/common/pointRule")
    Flowable<HttpResult<XuZhiBean>> rule(@Body InfoReq req);

    @POST("/api/common/userAgreement")
    Flowable<HttpResult<XuZhiBean>> agreement(@Body InfoReq req);


    @POST("/api/common/privacyPolicy")
    Flowable<HttpResult<XuZhiBean>> ying(@Body InfoReq req);


    @POST("/api/common/levelContent")
    Flowable<HttpResult<XuZhiBean>> level(@Body InfoReq req);

    @POST("/api/withdraw/withdrawNotice")
    Flowable<HttpResult<XuZhiBean>> xuZhi(@Body InfoReq req);

    /**
     * notices takes NoticesReq for the list and mes takes MesReq for one entry.
     */
    @POST("/api/message/myNotices")
    Flowable<HttpResult<NoticesBean>> notices(@Body NoticesReq bean);

    @POST("/api/message/noticeNewsDetail")
    Flowable<HttpResult<MesBean>> mes(@Body MesReq bean);

    /**
     * tranQuery and share share TransReq and TransBean. The pair at 325 and 329, tranDirQuery and
     * dirShare, likewise share TranDirQueryReq and TranDirQueryBean.
     */
    @POST("/api/trans/queryInfo")
    Flowable<HttpResult<TransBean>> tranQuery(@Body TransReq req);//总收益 总交易量等

    @POST("/api/trans/queryBenefitInfo")
    Flowable<HttpResult<TransBean>> share(@Body TransReq req);

    @POST("/api/trans/queryByTypeList")
    Flowable<HttpResult<TranDirQueryBean>> tranDirQuery(@Body TranDirQueryReq req);//商户交易分布   分润分布


    @POST("/api/trans/queryBenefitByTypeList")
    Flowable<HttpResult<TranDirQueryBean>> dirShare(@Body TranDirQueryReq req);

    /**
     * Uses ZiReq, the only endpoint with that request type, and returns DictBean.
     */
    @POST("/api/common/queryDictInfo")
    Flowable<HttpResult<DictBean>> dict(@Body ZiReq req);

    /**
     * income and incomeDetail take separate request types, EarningReq and EarningDetailReq.
     */
    @POST("/api/trans/incomeInfo")
    Flowable<HttpResult<EarningBean>> income(@Body EarningReq req);

    @POST("/api/trans/incomeDetail")
    Flowable<HttpResult<EarningDetailBean>> incomeDetail(@Body EarningDetailReq req);

    /**
     * myTixian, goTixian, tixianRecord and tixianDetail cover the /api/withdraw paths, each
     * returning its own bean type.
     */
    @POST("/api/withdraw/info")
    Flowable<HttpResult<TixianBean>> myTixian(@Body InfoReq req);

    @POST("/api/withdraw/withdrawAmount")
    Flowable<HttpResult<GoTixianBean>> goTixian(@Body GoTixianReq req);

    @POST("/api/withdraw/withdrawList")
    Flowable<HttpResult<TixianRecordBean>> tixianRecord(@Body TixianRecordReq req);

    @POST("/api/withdraw/withdrawDetail")
    Flowable<HttpResult<TixianDetailBean>> tixianDetail(@Body IdReq req);

    @POST("/api/account/getShareImgList")
    Flowable<HttpResult<StrListBean>> shareImgs(@Body InfoReq req);

    /**
     * UpGradeReq is used only here.
     */
    @POST("/api/common/appUpgrade")
    Flowable<HttpResult<UpGradeBean>> upGrade(@Body UpGradeReq req);

    @POST("/api/home/adList")
    Flowable<HttpResult<MyAdListBean>> adList(@Body InfoReq req);

    @POST("/api/point/submitOrder")
    Flowable<HttpResult<SubOrderBean>> subInOrder(@Body SubOrderReq req);

    @POST("/api/point/myPoint")
    Flowable<HttpResult<MyIntegralBean>> myIntegral(@Body InfoReq req);

    @POST("/api/point/goodsDetail")
    Flowable<HttpResult<GoosDetailBean>> ingoodsdetail(@Body IdReq req);

    @POST("/api/terminal/queryDayActiveList")
    Flowable<HttpResult<DateListBean>> dateList(@Body DateListReq req);

    /**
     * sendPhoneCode and sendPhoneCodeLogin take the same SendCodeReq and return SendCodeBean. Only
     * the path decides which flow the server applies.
     */
    @POST("/api/common/sendSmsCodeUnLogin")
    Flowable<HttpResult<SendCodeBean>> sendPhoneCode(@Body SendCodeReq req);//忘记密码的发送验证码
    @POST("/api/common/sendSmsCodeLogin")
    Flowable<HttpResult<SendCodeBean>> sendPhoneCodeLogin(@Body SendCodeReq req);//登录的发送验证码

    /**
     * Returns HttpResult of Basebean itself, which satisfies the T extends Basebean bound of
     * MyRxUtils.handResult.
     */
    @POST("/api/account/resetPwd")
    Flowable<HttpResult<Basebean>> resetPwd(@Body ResetPwdReq req);

    /**
     * Takes only an InfoReq, like the other no-argument data queries.
     */
    @POST("/api/terminal/queryTerminalManager")
    Flowable<HttpResult<TerminalManagerBean>> terminalGuan(@Body InfoReq req);



}
