/*
 * Declares the server endpoints as a Retrofit interface: each method is a POST to a path relative
 * to the Retrofit base URL, and its parameters become form fields. Every method returns an RxJava
 * Observable of BaseHttpResult wrapping the typed payload, or BaseEmptyEntity where only the
 * outcome matters. Retrofit's RxJava adapter sends nothing when a method is called; it sends the
 * request on subscription, and again on each new subscription. Most calls carry the login token as
 * a form field; the upload-token, version-check, SMS-code, login and forgot-password calls send
 * none. The order-flow calls and the position upload share a token, id, lng, lat and address
 * shape, with coordinates sent as text.
 */
package com.rallavik.qishou.data.api;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.rallavik.qishou.data.entity.BaseEmptyEntity;
import com.rallavik.qishou.data.entity.login.UserInfo;
import com.rallavik.qishou.data.entity.main.AbnormalTimeBean;
import com.rallavik.qishou.data.entity.main.CheckVersionBean;
import com.rallavik.qishou.data.entity.main.GetDaysBean;
import com.rallavik.qishou.data.entity.main.HelpBean;
import com.rallavik.qishou.data.entity.main.HelpIndexBean;
import com.rallavik.qishou.data.entity.main.MessageBean;
import com.rallavik.qishou.data.entity.main.MyLocationBean;
import com.rallavik.qishou.data.entity.main.MyOrderHisBean;
import com.rallavik.qishou.data.entity.main.NoConnectionBean;
import com.rallavik.qishou.data.entity.main.OrderDetailBean;
import com.rallavik.qishou.data.entity.main.OrderListBean;
import com.rallavik.qishou.data.entity.main.QiniuTokenBean;
import com.rallavik.qishou.data.entity.main.RankListBean;
import com.rallavik.qishou.data.entity.main.StatisticsBean;
import com.rallavik.qishou.data.entity.main.UserInfoBean;
import com.rallavik.qishou.data.entity.main.WaitOrderListBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * API 接口描述
 */
public interface ApiService {

    @POST("public/qiniu/getToken")
    Observable<BaseHttpResult<QiniuTokenBean>> uploadHead();

    /**
     * All three values are sent as strings, so the caller converts a numeric version code before
     * the call. Retrofit leaves any null argument out of the form rather than sending it as empty.
     */
    @POST("public/update/checkVersion")
    @FormUrlEncoded
    Observable<BaseHttpResult<CheckVersionBean>> checkVersion(@Field("type") String type, @Field("client_type") String client_type,
                                                              @Field("version_code") String version_code);

    /**
     * The reply carries BaseEmptyEntity, so callers act only on whether the BaseHttpResult wrapper
     * reports success. The mobile, type and user_type strings are forwarded exactly as given.
     */
    @POST("public/sms/sendCode")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(@Field("mobile") String mobile,
                                                             @Field("type") String type, @Field("user_type") String user_type);

    /**
     * Returns the list of help types as a HelpIndexBean. Only the token is sent.
     */
    @POST("public/help/type_list")
    @FormUrlEncoded
    Observable<BaseHttpResult<HelpIndexBean>> getHelpType(@Field("token") String token);

    /**
     * Fetches help entries for one type_id, so listing several types takes one request per type.
     */
    @POST("public/help/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<HelpBean>> getHelpList(@Field("token") String token, @Field("type_id") String type_id);

    @POST("public/message/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<MessageBean>> getMessageList(@Field("token") String token, @Field("last_id") String last_id,
                                                           @Field("type") String type);

    /**
     * 密码登录
     */
    @POST("public/login/user_login")
    @FormUrlEncoded
    Observable<BaseHttpResult<UserInfo>> userLogin(@Field("mobile") String mobile, @Field("pwd") String pwd,
                                                   @Field("client_type") String client_type, @Field("user_type") String user_type);

    /**
     * 快捷登录
     */
    @POST("public/login/login_by_code")
    @FormUrlEncoded
    Observable<BaseHttpResult<UserInfo>> userFastLogin(@Field("mobile") String mobile, @Field("code") String code,
                                                       @Field("client_type") String client_type, @Field("user_type") String user_type);


    /**
     * 在线添加反馈
     */
    @POST("public/feedback/addFeedback")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> addFeedback(@Field("token") String token, @Field("type") String type,
                                                            @Field("user_phone") String user_phone, @Field("desc") String desc);

    /**
     * 轮询-待领取订单
     */
    @POST("rider/order/wait_order")
    @FormUrlEncoded
    Observable<BaseHttpResult<WaitOrderListBean>> waitOrder(@Field("token") String token, @Field("page") String page,
                                                            @Field("pagesize") String pagesize);

    /**
     * 待领取订单领取
     */
    @POST("rider/order/wait_order_accept")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderAccept(@Field("token") String token, @Field("wait_id") String wait_id,
                                                                @Field("lng") String lng, @Field("lat") String lat, @Field("address") String address);

    /**
     * 待领取订单不要了
     */
    @POST("rider/order/wait_order_refuse")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> waitOrderRefuse(@Field("token") String token, @Field("wait_id") String wait_id);

    /**
     * 我的任务
     */
    @POST("rider/order/my_task")
    @FormUrlEncoded
    Observable<BaseHttpResult<OrderListBean>> myTask(@Field("token") String token, @Field("page") String page,
                                                     @Field("pagesize") String pagesize, @Field("type") String type);

    /**
     * 骑手工作状态切换
     */
    @POST("rider/setting/work_status")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> workStatus(@Field("token") String token, @Field("type") String type);

    /**
     * 获取当前路线的配送状态
     */
    @POST("rider/order/get_days")
    @FormUrlEncoded
    Observable<BaseHttpResult<GetDaysBean>> getDays(@Field("token") String token);

    /**
     * 接单
     */
    @POST("rider/order/take_order")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> takeOrder(@Field("token") String token, @Field("order_id") String order_id,
                                                          @Field("lng") String lng, @Field("lat") String lat, @Field("address") String address);

    /**
     * 到达订单位置
     */
    @POST("rider/order/reach_order")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> reachOrder(@Field("token") String token, @Field("order_id") String order_id,
                                                           @Field("lng") String lng, @Field("lat") String lat, @Field("address") String address);

    /**
     * 点击达成
     */
    @POST("rider/order/grab_order")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> grabOrder(@Field("token") String token, @Field("order_id") String order_id,
                                                          @Field("lng") String lng, @Field("lat") String lat, @Field("address") String address);

    /**
     * 点击完成接口
     */
    @POST("rider/order/over_order")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> overOrder(@Field("token") String token, @Field("order_id") String order_id,
                                                          @Field("lng") String lng, @Field("lat") String lat, @Field("address") String address);

    /**
     * 联系不上顾客
     */
    @POST("rider/order/no_connection")
    @FormUrlEncoded
    Observable<BaseHttpResult<NoConnectionBean>> noConnection(@Field("token") String token, @Field("order_id") String order_id);

    /**
     * 异常订单
     */
    @POST("rider/order/abnormal_order")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> abnormalOrder(@Field("token") String token, @Field("order_id") String order_id, @Field("desc") String desc);

    /**
     * 我的页面
     */
    @POST("rider/user/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<UserInfoBean>> userIndex(@Field("token") String token);

    /**
     * 我的统计
     */
    @POST("rider/user/statistics")
    @FormUrlEncoded
    Observable<BaseHttpResult<StatisticsBean>> statistics(@Field("token") String token, @Field("time_type") String time_type);

    /**
     * 历史订单
     */
    @POST("rider/order/my_orders")
    @FormUrlEncoded
    Observable<BaseHttpResult<MyOrderHisBean>> myOrdersHis(@Field("token") String token, @Field("page") String page,
                                                           @Field("pagesize") String pagesize, @Field("type") String type, @Field("date") String date);

    /**
     * 我的轨迹
     */
    @POST("rider/user/my_location")
    @FormUrlEncoded
    Observable<BaseHttpResult<MyLocationBean>> myLocation(@Field("token") String token, @Field("page") String page,
                                                          @Field("pagesize") String pagesize, @Field("lng") String lng, @Field("lat") String lat, @Field("address") String address);

    /**
     * 当前位置上传
     */
    @POST("rider/order/addRiderLng")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> addRiderLng(@Field("token") String token, @Field("order_id") String order_id,
                                                            @Field("lng") String lng, @Field("lat") String lat, @Field("address") String address);

    /**
     * 配送排行
     */
    @POST("rider/user/rank")
    @FormUrlEncoded
    Observable<BaseHttpResult<RankListBean>> rankList(@Field("token") String token, @Field("page") String page,
                                                      @Field("pagesize") String pagesize, @Field("sort") String sort);

    /**
     * 订单详情
     */
    @POST("rider/order/order_detail")
    @FormUrlEncoded
    Observable<BaseHttpResult<OrderDetailBean>> orderDetail(@Field("token") String token, @Field("order_id") String order_id);

    /**
     * 骑手设置接口
     */
    @POST("rider/setting/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> riderSetting(@Field("token") String token, @Field("type") String type, @Field("status") String status);

    /**
     * 获取用户异常时间
     */
    @POST("rider/user/abnormal_time")
    @FormUrlEncoded
    Observable<BaseHttpResult<AbnormalTimeBean>> abnormalTime(@Field("token") String token);

    /**
     * 忘记密码接口
     */
    @POST("public/login/forget_psw")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> forgetPsw(@Field("mobile") String mobile, @Field("pwd") String pwd,
                                                          @Field("code") String code, @Field("type") String type, @Field("user_type") String user_type);

    /**
     * 修改密码接口
     */
    @POST("public/user/update_password")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> updateLoginPwd(@Field("token") String token, @Field("type") String type,
                                                               @Field("pwd") String pwd, @Field("code") String code);

    /**
     * 退出登录
     */
    @POST("public/user/logout")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> loginOut(@Field("token") String token, @Field("client_type") String client_type);

}
