/*
 * Checks the app's network error handling in three ways. A request with a bad token must reach
 * BaseObserver.onFailure with the server's message and status. A login made with the backend
 * stopped must show the network toast and dismiss its progress dialog.
 * ServerException.handleException must map each kind of throwable to a code and message. setUp
 * sets the first-login flag, launches, grants and waits, so each test starts on the login screen,
 * and tearDown closes the driver.
 */
package com.rallavik.qishou.net;

import android.app.ProgressDialog;

import com.galsatra.baselibs.net.BaseHttpResult;
import com.galsatra.baselibs.net.BaseObserver;
import com.galsatra.baselibs.net.exception.ServerException;
import com.galsatra.baselibs.rx.RxSchedulers;
import com.google.gson.JsonParseException;
import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.data.entity.main.HelpIndexBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.manager.AppPreManager;
import com.rallavik.qishou.ui.activity.LoginActivity;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** BaseObserver's status and network-error paths, and ServerException's branches. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    private AppDriver driver;

    @Before
    public void setUp() {
        // Setting the first-login flag before launch, then granting and waiting two seconds,
        // leaves LoginActivity on top, as the refused-connection test asserts first.
        driver = new AppDriver();
        AppPreManager.setFirstLogin();
        driver.launch();
        driver.grant();
        driver.waitSeconds(2);
    }

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void anotherStatusReachesOnFailureWithItsMessage() {
        // A one-element array lets the anonymous observer write its outcome back; it stays null
        // until a callback runs, which is what the wait polls for.
        String[] failure = new String[1];
        // The unknown token must give a non-success reply from the server, not a transport
        // failure, so isNetError is expected to be false.
        RetrofitUtils.getHttpService().getHelpType("no-such-token").compose(RxSchedulers.applySchedulers(null))
                .subscribe(new BaseObserver<HelpIndexBean>(msg -> { }, false) {
                    @Override
                    public void onSuccess(BaseHttpResult<HelpIndexBean> result) {
                        failure[0] = "success";
                    }

                    @Override
                    public void onFailure(String errMsg, boolean isNetError, int status) {
                        // The three callback values are joined with '|' so one equality checks
                        // them all; message, false and 401 give the expected string.
                        failure[0] = errMsg + "|" + isNetError + "|" + status;
                    }
                });
        driver.waitUntil("the reply", () -> failure[0] != null);
        assertEquals("请重新登录|false|401", failure[0]);
    }

    @Test
    public void aRefusedConnectionIsANetworkErrorAndTheLoadingDialogCloses() {
        assertTrue(driver.top() instanceof LoginActivity);
        // With the backend stopped the login request fails to connect, a ConnectException, which
        // the table below files under 1001 with the same message the toast must show.
        driver.backend.stop();
        driver.type("et_phone", AppDriver.PHONE);
        driver.type("et_pwd", AppDriver.PASSWORD);
        driver.tap("tv_btnlogin");
        driver.waitUntil("the toast", () -> "网络不可用，请稍后再试".equals(driver.lastToast()));
        // The latest dialog must be the login's progress dialog and must no longer be showing, so
        // a failure path that left it open fails here.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(driver.top() instanceof LoginActivity);
    }

    @Test
    public void handleExceptionSortsErrorsByKind() {
        // A 404 with a JSON body; the first row expects the exception's code to be the HTTP status
        // and its message the raw body.
        Response<Object> notFound = Response.error(404, ResponseBody.create(MediaType.parse("application/json"), "{\"msg\":\"接口不存在\"}"));
        // Each row holds a throwable, its expected code and its expected message. The four network
        // failures share 1001, an IllegalStateException keeps its own message under 1006, and a
        // plain IOException matches no other row and falls to 1000.
        Object[][] cases = {
                {new HttpException(notFound), 404, "{\"msg\":\"接口不存在\"}"},
                {new SocketTimeoutException(), 1001, "网络不可用，请稍后再试"},
                {new ConnectException(), 1001, "网络不可用，请稍后再试"},
                {new ConnectTimeoutException(), 1001, "网络不可用，请稍后再试"},
                {new UnknownHostException(), 1001, "网络不可用，请稍后再试"},
                {new NullPointerException(), 1002, "空指针异常"},
                {new SSLHandshakeException("x"), 1003, "证书验证失败"},
                {new ClassCastException(), 1004, "类型转换错误"},
                {new JsonParseException("x"), 1005, "解析错误"},
                {new JSONException("x"), 1005, "解析错误"},
                {new IllegalStateException("closed"), 1006, "closed"},
                {new IOException("x"), 1000, "未知错误"},
        };
        for (Object[] c : cases) {
            ServerException ex = ServerException.handleException((Throwable) c[0]);
            // The throwable's simple class name labels each assertion, so a failing row names
            // itself.
            assertEquals(c[0].getClass().getSimpleName(), c[1], ex.getCode());
            assertEquals(c[0].getClass().getSimpleName(), c[2], ex.getMessage());
        }
    }
}
