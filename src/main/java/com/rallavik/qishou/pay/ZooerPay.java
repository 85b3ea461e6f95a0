/*
 * Starts WeChat and Alipay payments and turns their outcomes into PayEventMessage events on the
 * default EventBus. Callers get the singleton through getInstance, which also stores the given
 * context in a static field that later calls use. They then call goPayWxOrAlipay with a server pay
 * response. For WeChat it registers the app with the SDK and sends a PayReq, and the WeChat result
 * arrives separately in ZooerWechatPaymentActivity. For Alipay it runs the blocking payV2 call on
 * a worker thread and hands the result map back to mHandler, which shows a toast and posts the
 * event. initWechatPay sets the static wxAPI, which isWXPaySupported and reqWXPaymentViaAPP then
 * read.
 */
package com.rallavik.qishou.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.galsatra.baselibs.utils.LogUtils;
import com.galsatra.baselibs.utils.ToastUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.rallavik.qishou.app.App;
import com.rallavik.qishou.manager.TemporaryThreadManager;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ZooerPay {

    public static final String TAG = "ZooerPay";

    /**
     * The lazily created singleton, built under the class lock in getInstance.
     */
    private static ZooerPay instance = null;

    /**
     * Every getInstance call overwrites this, so the latest caller's context wins.
     * isAliPaySupport, goPayWxOrAlipay and the Alipay worker read it, and the worker casts it to
     * Activity.
     */
    private static Context context = null;

    //注册微信支付
    public static IWXAPI wxAPI = null;

    /**
     * 支付宝结果处理
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PayConstants.UI_EVENT_ALIPAY_FINISH:
                    // msg.obj is the map from payV2, or null when the worker caught an exception.
                    // A null map gives only a failure toast, and no event is posted.
                    Map<String, String> aliPayResultMap = (Map<String, String>) msg.obj;
                    if (aliPayResultMap != null) {
                        // resultStatus drives both the toast and the event. Only "9000" posts
                        // UI_PAY_SUCCESS_RESULT; every other status, including "8000"
                        // (processing), posts UI_PAY_FAIL_RESULT.
                        String resCode = aliPayResultMap.get("resultStatus");
                        String infoDetail = "";
                        // 判断resultStatus 为"9000"则代表支付成功，具体状态码代表含义可参考接口文档
                        if (resCode.equals("9000")) {
                            infoDetail = "支付成功";
                        } else {
                            if (resCode.equals("6001")) {
                                infoDetail = "用户取消";
                            } else if (resCode.equals("6002")) {
                                infoDetail = "网络连接出错";
                            } else if (resCode.equals("8000")) {
                                infoDetail = "正在处理中";
                            } else if (resCode.equals("4000")) {
                                infoDetail = "支付失败";
                            } else {
                                infoDetail = "未知错误";
                            }
                        }
                        ToastUtils.showShort(infoDetail);
                        if (resCode.equals("9000")) {
                            onPayResult(PayWay.AL_PAY, PayConstants.UI_PAY_SUCCESS_RESULT);
                        } else {
                            onPayResult(PayWay.AL_PAY, PayConstants.UI_PAY_FAIL_RESULT);
                        }
                    } else {
                        ToastUtils.showShort("支付失败");
                    }
                    break;
            }
        }

    };

    /**
     * Replaces the stored context even when the instance already exists.
     */
    public static synchronized ZooerPay getInstance(Context mContext) {
        context = mContext;
        if (instance == null) {
            instance = new ZooerPay();
        }

        return instance;
    }

    //是否支持支付宝
    public static boolean isAliPaySupport(Activity activity) {
        // Support means some installed activity resolves an ACTION_VIEW intent for this alipays
        // URI. Resolution goes through the static context, so getInstance must have run first.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    //是否支持微信支付
    public static boolean isWXPaySupported() {
        // Returns false until initWechatPay has created wxAPI. Otherwise it compares the installed
        // WeChat's supported API level with a fixed minimum.
        return wxAPI != null ? wxAPI.getWXAppSupportAPI() >= 0x22000001 : false;
    }

    /**
     * 微信支付初始化
     */
    public static String initWechatPay(Context context) {
        // Returns exactly "SUCCESS" on success. goPayWxOrAlipay compares against that string, so
        // any other text counts as an error and is shown to the user.
        String msg = "SUCCESS";

        if (context == null) {
            msg = "Error: context参数不能为null.";
            LogUtils.d("PAY " + msg);
            return msg;
        }

        String wx_appid = "YOUR_WECHAT_APP_ID";
        if (wx_appid.length() == 0) {
            msg = "Error: wx_appid必须为合法的微信AppID.";
            LogUtils.d("PAY " + msg);
            return msg;
        }

        // 将该app注册到微信
        wxAPI = WXAPIFactory.createWXAPI(App.getContext(), wx_appid, false);
        try {
            // 判断是否安装微信
            if (!wxAPI.isWXAppInstalled()) {
                msg = "微信未安装，请安装微信！";
                LogUtils.d("PAY not installed");
            }
            // 判断是否支持微信支付
            else if (isWXPaySupported()) {
                wxAPI.registerApp(wx_appid);
                LogUtils.d("PAY register");
            } else {
                msg = "安装的微信版本不支持支付";
                LogUtils.d("PAY " + msg);
            }
        } catch (Exception e) {
            // Any SDK exception turns into an error message, so goPayWxOrAlipay toasts it instead
            // of paying.
            msg = "无法注册微信 " + wx_appid + ". Exception: " + e.getMessage();
            LogUtils.d("PAY " + msg);
        }

        return msg;
    }

    /**
     * 微信支付
     */
    public void reqWXPaymentViaAPP(WxPayResponse.PayInfoBean payInfoBean) {
        // Copies the server-supplied prepay fields into the request unchanged. If wxAPI is null
        // nothing is sent and no event is posted. Otherwise the outcome comes back through
        // ZooerWechatPaymentActivity.onResp.
        PayReq req = new PayReq();
        req.appId = payInfoBean.getAppid();
        req.partnerId = payInfoBean.getPartnerid();
        req.prepayId = payInfoBean.getPrepayid();
        req.packageValue = payInfoBean.getPackageX();
        req.nonceStr = payInfoBean.getNoncestr();
        req.timeStamp = payInfoBean.getTimestamp();
        req.sign = payInfoBean.getSign();

        if (wxAPI != null) {
            LogUtils.d("PaySelect req wx pay start111111111");
            wxAPI.sendReq(req);
        }

    }

    /**
     * 支付宝支付
     */
    public void reqAliPaymentViaAPP(final String orderStr) {
        // payV2 blocks until the Alipay flow returns, so it runs off the calling thread. The
        // result goes to mHandler, so the toast and event happen on the looper of the thread that
        // created this ZooerPay.
        TemporaryThreadManager.get().start(new Runnable() {

            @Override
            public void run() {
                try {
                    // The stored context must be an Activity, or the cast throws. That exception
                    // is caught below and reported as a null map, which gives a failure toast.
                    PayTask pay = new PayTask((Activity) context);
                    /** 同步返回需要验证的信息 */
                    Map<String, String> aliPayResultMap = pay.payV2(orderStr, true);
                    Message msg = new Message();
                    msg.what = PayConstants.UI_EVENT_ALIPAY_FINISH;
                    msg.obj = aliPayResultMap;
                    mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = PayConstants.UI_EVENT_ALIPAY_FINISH;
                    msg.obj = null;
                    mHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Subscribers tell the method apart by payWay and the outcome by code: 0 means success, -1
     * means failure.
     */
    public void onPayResult(PayWay payWay, int code) {
        EventBus.getDefault().post(new PayEventMessage(payWay, code));
    }

    /**
     * 支付宝 微信支付
     */
    public void goPayWxOrAlipay(PayWay payWay, Object obj) {

        // WeChat initialisation runs on every payment. The request is sent only when the code is
        // "NetPaying", pay_type is 11 and payInfo is present. An obj of any other type does
        // nothing.
        if (payWay == PayWay.WECHAT_PAY) {
            String msg = initWechatPay(context);
            if (msg.equals("SUCCESS")) {
                if (obj instanceof WxPayResponse) {
                    WxPayResponse payResponse = (WxPayResponse) obj;
                    if ("NetPaying".equals(payResponse.getCode()) && payResponse.getPay_type() == 11
                            && payResponse.getPayInfo() != null) {
                        reqWXPaymentViaAPP(payResponse.getPayInfo());
                    } else {
                        ToastUtils.showLong("支付失败");
                    }
                }
            } else {
                ToastUtils.showLong(msg);
            }
        } else if (payWay == PayWay.AL_PAY) {
            // Alipay needs "NetPaying" and pay_type 13. An empty alipay_param shows a failure
            // toast, while a wrong code or type, or an obj of another class, does nothing.
            if (obj instanceof AlipayPayResponse) {
                AlipayPayResponse payResponse = (AlipayPayResponse) obj;
                if ("NetPaying".equals(payResponse.getCode()) && payResponse.getPay_type() == 13) {
                    if (!TextUtils.isEmpty(payResponse.getAlipay_param())) {
                        reqAliPaymentViaAPP(payResponse.getAlipay_param());
                    } else {
                        ToastUtils.showLong("支付失败");
                    }
                }
            }
        }
    }

}
