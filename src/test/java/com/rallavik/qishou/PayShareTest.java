/*
 * Each test launches the app through a fresh AppDriver and registers itself on the default
 * EventBus, so that every PayEventMessage is recorded in seen as "payWay code". After the test it
 * puts back the static WXAPIFactory.answer and PayTask.answer hooks that the test may have
 * replaced. The WeChat and Alipay tests pay the same order twice: first with the hook as found,
 * expecting code -1 and the cancel toast, then with a hook that reports payment, expecting 0. The
 * sign-in test records the AuthLogin and ShareInitUtils callbacks in the same list.
 */
package com.rallavik.qishou;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.rallavik.qishou.pay.AlipayPayResponse;
import com.rallavik.qishou.pay.PayEventMessage;
import com.rallavik.qishou.pay.PayWay;
import com.rallavik.qishou.pay.WxPayResponse;
import com.rallavik.qishou.pay.ZooerPay;
import com.rallavik.qishou.pay.ZooerWechatPaymentActivity;
import com.rallavik.qishou.share.AuthLogin;
import com.rallavik.qishou.share.ShareInitUtils;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Pay (ZooerPay, the WeChat callback screen) and share / third-party sign-in, on their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class PayShareTest {

    private final AppDriver driver = new AppDriver();
    private final List<String> seen = new ArrayList<>();
    /**
     * Both hooks are saved when the instance is built, before any test changes them, so tearDown
     * can restore them for the next test.
     */
    private final WXAPIFactory.Answer wechat = WXAPIFactory.answer;
    private final PayTask.Answer alipay = PayTask.answer;
    private Activity activity;

    @Before
    public void setUp() {
        activity = driver.launch();
        // Registering gives onPay the pay results; the unregister in tearDown stops this instance
        // from receiving events posted during later tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        WXAPIFactory.answer = wechat;
        PayTask.answer = alipay;
        driver.close();
    }

    @Subscribe
    public void onPay(PayEventMessage message) {
        // Entries read like "WECHAT_PAY -1", and the tests compare the whole list through its
        // toString.
        seen.add(message.payWay + " " + message.code);
    }

    @Test
    public void wechatPayCallsTheAppBackThroughItsCallbackScreenAndAnswersUnpaid() {
        WxPayResponse response = new Gson().fromJson("{\"code\":\"NetPaying\",\"pay_type\":11,\"payInfo\":{\"appid\":\"wx1\","
                + "\"partnerid\":\"p\",\"prepayid\":\"pre-1\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}", WxPayResponse.class);
        ZooerPay.getInstance(activity).goPayWxOrAlipay(PayWay.WECHAT_PAY, response);
        // A WeChat payment starts ZooerWechatPaymentActivity as its callback; a non-null
        // resolveActivity shows that the manifest declares it.
        Intent callback = shadowOf(driver.app()).getNextStartedActivity();
        assertEquals(ZooerWechatPaymentActivity.class.getName(), callback.getComponent().getClassName());
        assertNotNull("declared", driver.app().getPackageManager().resolveActivity(callback, 0));
        driver.settle();
        assertEquals("用户取消", driver.lastToast());
        assertEquals("the callback screen closes", 1, driver.activities().size());

        // A hook returning 0 for every request makes the second payment end with code 0 and the
        // success toast.
        WXAPIFactory.answer = req -> 0;
        ZooerPay.getInstance(activity).goPayWxOrAlipay(PayWay.WECHAT_PAY, response);
        driver.settle();
        assertEquals("[WECHAT_PAY -1, WECHAT_PAY 0]", seen.toString());
        assertEquals("用户支付已成功", driver.lastToast());
    }

    @Test
    public void alipayAnswersUnpaidUnlessAlipaySaysPaid() {
        AlipayPayResponse response = new Gson().fromJson("{\"code\":\"NetPaying\",\"pay_type\":13,\"alipay_param\":\"app_id=1&sign=s\"}", AlipayPayResponse.class);
        ZooerPay.getInstance(activity).goPayWxOrAlipay(PayWay.AL_PAY, response);
        // The Alipay result is awaited with waitUntil, which polls until the event has been
        // recorded, instead of a single settle.
        driver.waitUntil("the unpaid answer", () -> seen.size() == 1);
        assertEquals("用户取消", driver.lastToast());

        // A result map whose resultStatus is "9000" counts as paid and gives code 0 with "支付成功";
        // the hook as found leads to -1.
        PayTask.answer = order -> {
            Map<String, String> paid = new HashMap<>();
            paid.put("resultStatus", "9000");
            return paid;
        };
        ZooerPay.getInstance(activity).goPayWxOrAlipay(PayWay.AL_PAY, response);
        driver.waitUntil("the paid answer", () -> seen.size() == 2);
        assertEquals("[AL_PAY -1, AL_PAY 0]", seen.toString());
        assertEquals("支付成功", driver.lastToast());
    }

    @Test
    public void signInAndShareEndInTheListenersError() {
        AuthLogin login = AuthLogin.getInstance();
        login.setAuthLoginCallBack(new AuthLogin.AuthLoginCallBack() {
            public void authLoginSuccess(PlatformDb db) {
                seen.add("signed in");
            }

            public void authLoginFail(Throwable throwable) {
                seen.add("sign-in failed");
            }

            public void authLoginCancel() {
                seen.add("sign-in cancelled");
            }
        });
        // With the setup as it stands, the WeChat authorization reaches authLoginFail and shows
        // the "微信授权失败" toast.
        login.authorize(activity, Wechat.NAME);
        driver.settle();
        assertEquals("微信授权失败", driver.lastToast());

        PlatformActionListener listener = new PlatformActionListener() {
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                seen.add("shared");
            }

            public void onError(Platform platform, int action, Throwable t) {
                seen.add("share failed");
            }

            public void onCancel(Platform platform, int action) {
                seen.add("share cancelled");
            }
        };
        // Both share calls end in the listener's onError, so seen holds two "share failed" entries
        // after "sign-in failed".
        ShareInitUtils.onShareContent(ShareInitUtils.SHARE_PLATFORM_CODE_FOUR, "content", "title", "http://rider.example", "", listener);
        // a code with no platform (the unspecified one) fails the same way
        ShareInitUtils.onShareContent(ShareInitUtils.SHARE_PLATFORM_CODE_TWO, "content", "title", "http://rider.example", "", listener);
        driver.settle();
        assertEquals("[sign-in failed, share failed, share failed]", seen.toString());
    }
}
