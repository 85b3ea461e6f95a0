package com.rallavik.qishou;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import backend.RiderBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as a user and the system would: it starts the launcher
 * activity, follows every activity the app starts or finishes (results included), answers
 * permission requests, taps and types into views by their id names or texts, and describes what
 * the current screen shows. The backend stand-in runs on this machine and the JVM proxy settings
 * send the app's addresses to it. Tests and the start command (Launcher) both use it.
 */
public class AppDriver {

    /** A fix near the seeded shops, given to the device's location service. */
    public static final double LAT = 30.2741, LNG = 120.1551;

    public final RiderBackend backend;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private int toastsSeen;

    public AppDriver() {
        // a fresh process: no click remembered, no location client left from an earlier app
        ReflectionHelpers.setStaticField(com.rallavik.qishou.utils.Utils.class, "lastClickTime", -500L);
        com.rallavik.qishou.lbs.LocationTask.clear();
        forgetLastFix();
        ReflectionHelpers.setStaticField(com.rallavik.qishou.data.local.MessageDaoManager.class, "mInstance", null);
        ReflectionHelpers.setStaticField(com.rallavik.qishou.data.local.MessageLocalManager.class, "mInstance", null);
        carryClock();
        // a device used with a finger is in touch mode: only views focusable in touch mode (text fields) take the focus
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        backend = new RiderBackend().start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        backend.stop();
        com.rallavik.qishou.lbs.LocationTask.getInstance(app()).onDestroy(); // the process ends: its AMap client too
        com.rallavik.qishou.lbs.LocationTask.clear();
        carryClock();
    }

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names as the launcher, as the home screen does. */
    public Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(intent, -1);
        return top();
    }

    /** Opens a screen by an explicit intent, above the current one. */
    public Activity start(Intent intent, int requestCode) {
        if (!stack.isEmpty()) {
            top().getWindow();
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
            stack.add(controller);
            requestCodes.add(requestCode);
            controller.setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The screens still open, bottom first. */
    public List<Activity> activities() {
        List<Activity> list = new ArrayList<>();
        for (ActivityController<? extends Activity> controller : stack) {
            list.add(controller.get());
        }
        return list;
    }

    // ------------------------------------------------------------------ time and threads

    /** Runs what is due on the main thread, and follows activity starts and finishes. */
    public void idle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            settleDrawers();
            if (!follow()) {
                return;
            }
        }
    }

    /** Lets background work (network calls) come back, then idles; about a third of a second. */
    public void settle() {
        for (int i = 0; i < 8; i++) {
            idle();
            sleep(40);
        }
        idle();
    }

    /**
     * Moves the main thread's clock on by the given seconds, frame by frame, running what falls
     * due; each frame also advances what scrolls as it is drawn (drawers, pagers), since nothing
     * is drawn here.
     */
    public void waitSeconds(double seconds) {
        long frames = Math.max(1, (long) (seconds * 1000) / 16);
        for (long i = 0; i < frames; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            downloadFrame();
            for (View window : windows()) {
                computeScroll(window);
            }
            follow();
            if (i % 30 == 0) {
                sleep(5);
            }
        }
        settle();
    }

    private static void computeScroll(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Waits (real time, up to 10 s) for a condition that background work makes true. */
    public void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "\n" + screen());
            }
            idle();
            sleep(20);
        }
        idle();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts what the app asked to start and closes what it finished; true when anything changed. */
    private boolean follow() {
        boolean changed = false;
        if (stack.isEmpty()) {
            return false;
        }
        ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
        while (next != null) {
            Intent intent = next.intent;
            if (intent.getComponent() != null && isOurs(intent.getComponent().getClassName())) {
                start(intent, next.requestCode);
                changed = true;
            } else if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
                outside.add(intent);
            }
            next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i);
            Activity activity = controller.get();
            if (activity.isFinishing() && !activity.isDestroyed()) {
                boolean wasTop = i == stack.size() - 1;
                int requestCode = requestCodes.get(i);
                if (wasTop) {
                    controller.pause();
                }
                controller.stop().destroy();
                stack.remove(i);
                requestCodes.remove(i);
                changed = true;
                if (wasTop && !stack.isEmpty()) {
                    Activity below = top();
                    if (requestCode >= 0) {
                        ShadowActivity shadow = shadowOf(activity);
                        shadowOf(below).receiveResult(new Intent(activity, activity.getClass()), shadow.getResultCode(), shadow.getResultIntent());
                    }
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
        }
        return changed;
    }

    private static boolean isOurs(String className) {
        return className.startsWith("com.rallavik.qishou.");
    }

    /** Intents for other apps (dialer, maps, camera, settings, installer...), in order. */
    public final List<Intent> outside = new ArrayList<>();

    // ------------------------------------------------------------------ permissions and device

    /** Answers the pending permission request as the system does when the user allows all. */
    public void grant() {
        answerPermissions(pendingPermissions());
    }

    /** Answers the pending permission request with a denial ("don't ask again" when forever). */
    public void deny(boolean forever) {
        if (!forever) {
            for (String permission : pendingPermissions()) {
                shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
            }
        }
        answerPermissions();
    }

    private ShadowActivity.PermissionsRequest answered;

    private ShadowActivity.PermissionsRequest pending() {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        return request == answered ? null : request;
    }

    public String[] pendingPermissions() {
        ShadowActivity.PermissionsRequest request = pending();
        return request == null ? new String[0] : request.requestedPermissions;
    }

    /** Answers the pending request: the given permissions allowed, the others denied. */
    public void answerPermissions(String... allowed) {
        ShadowActivity.PermissionsRequest request = pending();
        if (request == null) {
            throw new IllegalStateException("no permission request is pending");
        }
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            boolean granted = contains(allowed, request.requestedPermissions[i]);
            results[i] = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (granted) {
                shadowOf(app()).grantPermissions(request.requestedPermissions[i]);
            }
        }
        if (contains(allowed, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            giveLocation();
        }
        answered = request;
        top().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }

    private static boolean contains(String[] all, String one) {
        for (String s : all) {
            if (s.equals(one)) {
                return true;
            }
        }
        return false;
    }

    /** The device's position (GPS on, a fix near the seeded shops). */
    public void giveLocation() {
        LocationManager manager = (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location location = new Location(provider);
            location.setLatitude(LAT);
            location.setLongitude(LNG);
            location.setAccuracy(5);
            location.setTime(System.currentTimeMillis());
            location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(manager).simulateLocation(location);
        }
    }

    // ------------------------------------------------------------------ finding and acting

    /** The windows on screen, top-most last: the activity's, then dialogs and pop-ups above it. */
    public List<View> windows() {
        List<View> roots = new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        List<View> shown = new ArrayList<>();
        for (View root : roots) {
            if ((root.isShown() || root.getVisibility() == View.VISIBLE) && !belowTop(root)) {
                shown.add(root);
            }
        }
        return shown;
    }

    /** A window of a screen that another screen now covers. */
    private boolean belowTop(View root) {
        for (int i = 0; i < stack.size() - 1; i++) {
            if (stack.get(i).get().getWindow().peekDecorView() == root) {
                return true;
            }
        }
        return false;
    }

    private View topWindow() {
        List<View> windows = windows();
        return windows.isEmpty() ? top().getWindow().getDecorView() : windows.get(windows.size() - 1);
    }

    /** A view on screen by its id name or, failing that, by its text; top-most window first. */
    public View find(String idOrText) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = find(windows.get(i), idOrText);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    private View find(View root, String idOrText) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View view : views) {
            if (idOrText.equals(idName(view))) {
                return view;
            }
        }
        for (View view : views) {
            if (view instanceof TextView && idOrText.equals(((TextView) view).getText().toString().trim())) {
                return view;
            }
        }
        for (View view : views) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(idOrText)) {
                return view;
            }
        }
        return null;
    }

    public View view(String idOrText) {
        View view = find(idOrText);
        if (view == null) {
            throw new AssertionError("no view '" + idOrText + "' on screen\n" + screen());
        }
        return view;
    }

    public String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps the view (or the nearest clickable view holding it). */
    public void tap(String idOrText) {
        View view = view(idOrText);
        View target = view;
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        if (target == null || !target.isClickable()) {
            target = view;
        }
        target.performClick();
        settle();
    }

    public void type(String id, String text) {
        View view = view(id);
        view.requestFocus();
        ((TextView) view).setText(text);
        settle();
    }

    /** The back key, to the top-most window. */
    public void back() {
        View window = topWindow();
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && window == dialog.getWindow().getDecorView()) {
            dialog.dispatchKeyEvent(down);
            dialog.dispatchKeyEvent(up);
        } else if (window == top().getWindow().getDecorView()) {
            top().dispatchKeyEvent(down);
            top().dispatchKeyEvent(up);
        } else {
            window.dispatchKeyEvent(down);
            window.dispatchKeyEvent(up);
        }
        settle();
    }

    /** A finger drag across the view: left/right pages a pager, down pulls to refresh, up loads more. */
    public void swipe(String id, String direction) {
        View view = view(id);
        int w = Math.max(view.getWidth(), 300), h = Math.max(view.getHeight(), 600);
        float x0 = w / 2f, y0 = h / 2f, dx = 0, dy = 0;
        switch (direction) {
            case "left": dx = -w * 0.8f; x0 = w * 0.9f; break;
            case "right": dx = w * 0.8f; x0 = w * 0.1f; break;
            case "down": dy = h * 0.8f; y0 = h * 0.1f; break;
            default: dy = -h * 0.8f; y0 = h * 0.9f; break;
        }
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, x0 + dx * i / 10, y0 + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x0 + dx, y0 + dy, 0));
        waitSeconds(1);
    }

    // ------------------------------------------------------------------ what shows

    /** The newest toast since the last call, or null. */
    public String newToast() {
        int count = ShadowToast.shownToastCount();
        if (count == toastsSeen) {
            return null;
        }
        toastsSeen = count;
        return ShadowToast.getTextOfLatestToast();
    }

    public String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The current screen: its activity, the windows above it and every visible text with its id name. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity top = top();
        sb.append("== ").append(top == null ? "(no screen)" : top.getClass().getSimpleName()).append(" ==\n");
        for (View window : windows()) {
            if (top != null && window != top.getWindow().getDecorView()) {
                sb.append("-- ").append(window.getClass().getSimpleName().contains("Popup") ? "pop-up" : "dialog").append(" --\n");
            }
            List<View> views = new ArrayList<>();
            collect(window, views);
            for (View view : views) {
                describe(view, sb);
            }
        }
        String toast = newToast();
        if (toast != null) {
            sb.append("toast: ").append(toast).append('\n');
        }
        return sb.toString();
    }

    private void describe(View view, StringBuilder sb) {
        String id = idName(view);
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            sb.append("  [").append(id).append("] input: ").append(edit.getText())
                    .append(edit.getText().length() == 0 && edit.getHint() != null ? "(" + edit.getHint() + ")" : "").append('\n');
        } else if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty() || id != null) {
                sb.append("  ").append(id == null ? "" : "[" + id + "] ").append(text.replace('\n', ' '))
                        .append(view.isClickable() ? "  (tap)" : "")
                        .append(view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "  (on)" : "  (off)") : "").append('\n');
            }
        } else if (view instanceof WebView) {
            sb.append("  [").append(id).append("] page: ").append(((WebView) view).getUrl()).append('\n');
        } else if (id != null && (view instanceof ImageView || view.isClickable())) {
            sb.append("  [").append(id).append("]").append(view.isClickable() ? "  (tap)" : "").append('\n');
        }
    }

    /** The views that show: visible, not in a closed drawer, and on a pager's current page only. */
    private void collect(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.add(view);
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (group instanceof DrawerLayout && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0
                    && !((DrawerLayout) group).isDrawerOpen(child)) {
                continue;
            }
            if (group instanceof ViewPager && ReflectionHelpers.<Integer>getField(child.getLayoutParams(), "position")
                    != ((ViewPager) group).getCurrentItem()) {
                continue;
            }
            collect(child, out);
        }
    }

    public static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() == 0) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** The seeded rider that runs and tests sign in with. */
    public static final String PHONE = "13800000001", PASSWORD = "123456";

    /**
     * Launches the app past the guide and signs the seeded rider in through the login screen;
     * returns on the main screen (its update dialog, if any, still showing).
     */
    public Activity signIn() {
        return signIn(PHONE);
    }

    /**
     * AMap works on its own threads in real time, and the main clock here runs ahead of it: until
     * the delivering tab's tracking has its first fix (its reports start 2 s after its list
     * loads), the clock runs at about its real pace and the device's GPS keeps reporting. Does
     * nothing off the main screen or once the fix is there.
     */
    public void awaitFirstFix() {
        Object tracking = null;
        if (top() instanceof android.support.v4.app.FragmentActivity) {
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) top()).getSupportFragmentManager().getFragments()) {
                tracking = f instanceof com.rallavik.qishou.ui.fragment.order.OverOrderFrgment ? ReflectionHelpers.getField(f, "mPresenter") : tracking;
            }
        }
        Object presenter = tracking;
        if (presenter != null) {
            waitUntil("the first fix", () -> {
                giveLocation();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return ReflectionHelpers.getField(presenter, "positionEntitys") != null;
            });
        }
    }

    public Activity signIn(String phone) {
        com.rallavik.qishou.manager.AppPreManager.setFirstLogin();
        launch();
        grant();
        waitSeconds(2);
        type("et_phone", phone);
        type("et_pwd", PASSWORD);
        tap("tv_btnlogin");
        waitUntil("the main screen", () -> top().getClass().getSimpleName().equals("MainActivity"));
        awaitFirstFix();
        settle();
        return top();
    }

    // ------------------------------------------------------------------ other apps

    /**
     * Answers the newest intent to another app that the screen started for a result, as that app
     * would: the camera and the crop app write an image where EXTRA_OUTPUT says, a gallery hands
     * on a picture of the device's media store (a file for a multiple pick).
     */
    public void answerOutside(boolean ok) throws Exception {
        Intent intent = outside.get(outside.size() - 1);
        Intent data = null;
        if (ok) {
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            String action = inner != null ? inner.getAction() : intent.getAction();
            Uri output = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                int size = intent.getIntExtra("outputX", 1000);
                try (java.io.OutputStream out = app().getContentResolver().openOutputStream(output)) {
                    out.write(jpeg(size, intent.getIntExtra("outputY", 700)));
                }
            } else if (Intent.ACTION_GET_CONTENT.equals(action)) {
                File file = new File(app().getExternalCacheDir(), "picked_" + System.nanoTime() + ".jpg");
                Files.write(file.toPath(), jpeg(640, 480));
                data = new Intent().setData(Uri.fromFile(file));
            } else if (android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(action)) {
                shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
            } else {
                data = new Intent().setData(galleryItem("picked", 800, 600));
            }
        }
        shadowOf(top()).receiveResult(intent, ok ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
        settle();
    }

    /** A picture in the device's media store, as a gallery app hands it on. */
    public Uri galleryItem(String name, int w, int h) throws Exception {
        ContentValues values = new ContentValues();
        values.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, name + ".jpg");
        Uri item = app().getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = app().getContentResolver().query(item, new String[]{android.provider.MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            File file = new File(cursor.getString(0));
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), jpeg(w, h));
        }
        return item;
    }

    public static byte[] jpeg(int w, int h) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        image.setRGB(w / 2, h / 2, 0xff7a45);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ the download provider

    /** Bytes the device's network brings in per frame (about 500 KB/s). */
    private static final int FRAME_BYTES = 8192;

    /** The provider's running transfers by download id: the response body, then the destination file. */
    private final Map<Long, java.io.Closeable[]> transfers = new HashMap<>();

    /**
     * The download provider's work for one frame, as Android's does for the DownloadManager: takes
     * up each new request (its address fetched over HTTP into its destination), moves each running
     * one on by a frame's bytes, keeps the row's bytes so far, total and status, notifies the
     * observers of content://downloads/my_downloads and at the end (successful, or failed on an
     * HTTP or I/O error) sends ACTION_DOWNLOAD_COMPLETE with the id.
     */
    private void downloadFrame() {
        DownloadManager manager = (DownloadManager) app().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager provider = shadowOf(manager);
        if (provider.getRequestCount() == 0 && transfers.isEmpty()) {
            return;
        }
        List<Long> ids = new ArrayList<>();
        try (Cursor rows = manager.query(new DownloadManager.Query())) {
            while (rows.moveToNext()) {
                ids.add(rows.getLong(rows.getColumnIndex(DownloadManager.COLUMN_ID)));
            }
        }
        for (long id : new ArrayList<>(transfers.keySet())) {
            if (!ids.contains(id)) {
                stop(id); // the app removed it
            }
        }
        for (long id : ids) {
            ShadowDownloadManager.ShadowRequest row = shadowOf(provider.getRequest(id));
            java.io.Closeable[] transfer = transfers.get(id);
            if (transfer == null && row.getStatus() != 0) {
                continue; // ended
            }
            try {
                if (transfer == null) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(row.getUri().toString()).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    File destination = new File(row.getDestination().getPath());
                    destination.getParentFile().mkdirs();
                    transfers.put(id, new java.io.Closeable[]{connection.getInputStream(), new FileOutputStream(destination)});
                    row.setTotalSize(connection.getContentLengthLong());
                    row.setStatus(DownloadManager.STATUS_RUNNING);
                } else {
                    byte[] bytes = ((InputStream) transfer[0]).readNBytes(FRAME_BYTES);
                    ((OutputStream) transfer[1]).write(bytes);
                    row.setBytesSoFar(row.getBytesSoFar() + bytes.length);
                    if (bytes.length < FRAME_BYTES) {
                        row.setStatus(DownloadManager.STATUS_SUCCESSFUL);
                        stop(id);
                    }
                }
            } catch (IOException e) {
                row.setStatus(DownloadManager.STATUS_FAILED);
                stop(id);
            }
            app().getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
            if (!transfers.containsKey(id)) {
                app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                        .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id).setPackage(app().getPackageName()));
            }
        }
    }

    /** Ends a transfer: closes its body and file. */
    private void stop(long id) {
        java.io.Closeable[] transfer = transfers.remove(id);
        for (java.io.Closeable c : transfer == null ? new java.io.Closeable[0] : transfer) {
            try {
                c.close();
            } catch (IOException ignored) {
                // the transfer ends either way
            }
        }
    }

    /** Drags a slide-to-confirm bar with a finger from its start to its end. */
    public void slide(String id) {
        View bar = view(id);
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f, w = bar.getWidth();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int i = 1; i <= 10; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, w * i / 10, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, w, y, 0));
        settle();
    }

    /** Delivers a JPush custom message as JPush does: a broadcast to the app with the text. */
    public void push(String message) {
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
        push.putExtra(JPushInterface.EXTRA_MESSAGE, message);
        push.setPackage(app().getPackageName());
        app().sendBroadcast(push);
        settle();
    }

    /** Changes a field of an order the backend stores, or of its customer ("customer.mobile"). */
    public void edit(String orderId, String field, String value) {
        Object order = ReflectionHelpers.<Map<?, ?>>getField(ReflectionHelpers.getField(backend, "st"), "orders").get(orderId);
        if (field.startsWith("customer.")) {
            order = ReflectionHelpers.getField(order, "customer");
            field = field.substring("customer.".length());
        }
        ReflectionHelpers.setField(order, field, value);
    }

    private int port;

    /** Takes the backend off the network (false), so that requests fail, or brings it back with its state (true). */
    public void online(boolean on) {
        if (on) {
            backend.start(port);
        } else {
            port = backend.port();
            backend.stop();
        }
    }

    /** Posts a form to the backend stand-in's REST API as another client would; returns the reply. */
    public String api(String path, String form) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    "http://127.0.0.1:" + backend.port() + "/api/" + path).openConnection(java.net.Proxy.NO_PROXY);
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Posts a form to the backend as the seeded rider of that phone would from a session of their own; returns the reply. */
    public String as(String phone, String path, String form) {
        String token = new com.google.gson.JsonParser().parse(api("public/login/user_login", "mobile=" + phone + "&pwd=" + com.galsatra.baselibs.utils.SecureUtils.md5Encode(PASSWORD)))
                .getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        return api(path, "token=" + token + "&" + form);
    }

    /** The other seeded rider (13800000002) grabs the order from the pool, as their app would. */
    public void grabElsewhere(String orderId) {
        as("13800000002", "rider/order/grab_order", "order_id=" + orderId + "&lng=" + LNG + "&lat=" + LAT + "&address=");
    }

    private static long clock;

    /**
     * Robolectric starts each test's clock afresh while AMap keeps the time of its last fix in
     * statics across the tests of a run, so it takes later fixes for stale ones: call this at the
     * start and the end of a test to carry the clock on from where the last test left it.
     */
    public static void carryClock() {
        long now = SystemClock.elapsedRealtime();
        if (now < clock) {
            org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(clock - now));
        }
        clock = SystemClock.elapsedRealtime();
    }

    /** Runs the frames of a drawer opening or closing: nothing draws here, so computeScroll is called as drawing would. */
    private void settleDrawers() {
        for (View window : windows()) {
            List<View> views = new ArrayList<>();
            collect(window, views);
            for (View view : views) {
                for (int frame = 0; view instanceof DrawerLayout && frame < 60 && moving((DrawerLayout) view); frame++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                    view.computeScroll();
                }
            }
        }
    }

    /** A drawer is opening or closing (DrawerLayout.LayoutParams.openState FLAG_IS_OPENING | FLAG_IS_CLOSING). */
    private static boolean moving(DrawerLayout drawer) {
        for (int i = 0; i < drawer.getChildCount(); i++) {
            if ((ReflectionHelpers.<Integer>getField(drawer.getChildAt(i).getLayoutParams(), "openState") & 6) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Waits (real time, up to 10 s) until the latest toast reads text; meanwhile the device keeps
     * reporting its position, as a GPS does, so that location requests get their fix.
     */
    public void waitToast(String text) {
        waitUntil("the toast " + text, () -> {
            giveLocation();
            return text.equals(lastToast());
        });
    }

    /**
     * Draws every window once, as the next frame would: what moves only while drawn (a drawer's
     * slide, scrollers) reaches where the clock has it. E.g. tap, waitSeconds(1), draw().
     */
    public void draw() {
        for (View window : windows()) {
            if (window.getWidth() > 0 && window.getHeight() > 0) {
                window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            }
        }
        settle();
    }

    /**
     * The AMap location SDK (4.7.0) keeps its last GPS fix and its times in statics of com.loc.g for
     * the life of the process, where a later test's clock makes them wrong: this forgets them, so a
     * test starts with no fix, as a fresh process does. Call it before the app starts.
     */
    public static void forgetLastFix() {
        Class<?> gps = ReflectionHelpers.loadClass(AppDriver.class.getClassLoader(), "com.loc.g");
        ReflectionHelpers.setStaticField(gps, "j", null);
        ReflectionHelpers.setStaticField(gps, "k", 0L);
        ReflectionHelpers.setStaticField(gps, "q", 0L);
    }
}
