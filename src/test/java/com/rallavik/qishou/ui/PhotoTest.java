/*
 * Exercises the photo screens under Robolectric through AppDriver. The app's outgoing intents are
 * read from driver.outside and answered with receiveResult in place of the gallery, camera and
 * crop apps. Each test taps through a picker menu, answers the intent, settles the looper and lets
 * answerCrop write a 480x480 JPEG to the crop output. It then waits until the backend lists keys
 * under image/ and fetches them over HTTP from FILES to compare bytes. setUp and tearDown reset
 * AppConfig's QiNiu fields, FileProvider's static cache and TConstant's two files, so no state
 * from an earlier test carries over.
 */
package com.rallavik.qishou.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.galsatra.baselibs.photo.uitl.TConstant;
import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.R;
import com.rallavik.qishou.app.AppConfig;
import com.rallavik.qishou.data.entity.main.QiniuTokenBean;
import com.rallavik.qishou.data.repository.RetrofitUtils;
import com.rallavik.qishou.ui.activity.TestPhotoPicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo upload (TestPhotoPicActivity on BasePhotoActivity) and the avatar change of the side menu:
 * the gallery, camera and crop are other apps, answered here as they would answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {

    /**
     * Base URL the test backend serves uploaded files from; keys from uploads() are appended to
     * it, and the first test expects AppConfig.QiNiuUrl to equal it without the trailing slash.
     */
    private static final String FILES = "http://rider.example/files/";
    private AppDriver driver;

    @Before
    public void setUp() {
        // Empty token and URL make each test start as if none had been fetched, so the first test
        // can check that the upload itself fills in the URL.
        AppConfig.QiNiuToken = "";
        AppConfig.QiNiuUrl = "";
        // a device with its storage mounted; each run has another storage folder, so FileProvider
        // may keep no roots of an earlier run
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // The camera test writes its photo straight to TConstant.fileUri, so both TConstant files
        // must point into this run's storage folder before the driver starts the app.
        TConstant.fileUri = new File(Environment.getExternalStorageDirectory(), "photo.jpg");
        TConstant.fileCropUri = new File(Environment.getExternalStorageDirectory(), "crop_photo.jpg");
        // Created after the resets above so the app it drives starts from them.
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.close();
        // Cleared again after the driver closes so the next test also starts with no cached roots.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    @Test
    public void oneFromTheGalleryIsCroppedTo480AndUploadedWhereItsUrlServesIt() throws Exception {
        Activity screen = openTestScreen();
        driver.tap("testOne");
        driver.tap("从相册选择");
        // The picker is the last intent sent outside the app; ACTION_PICK marks the single-image
        // gallery route.
        Intent pick = lastOutside();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers as a gallery would, with an 800x600 media item named picked; settle lets the
        // result run on to the crop request.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(driver.galleryItem("picked", 800, 600)));
        driver.settle();

        // answerCrop checks the crop intent and writes its output, so the asserts below check what
        // the app asked for: the picked item's content URI, a 480x480 output and a 1:1 aspect,
        // since aspectX 1 times aspectY 1 gives 1 while 2:2 would give 4.
        Intent crop = answerCrop(screen);
        assertTrue(crop.getData().toString().startsWith("content://com.tianmeiyi.waimai.qishou.provider/external/Pictures/picked"));
        assertEquals(480, crop.getIntExtra("outputX", 0));
        assertEquals(480, crop.getIntExtra("outputY", 0));
        assertEquals(1, crop.getIntExtra("aspectX", 0) * crop.getIntExtra("aspectY", 0));
        // waitUntil polls until the success toast shows, since the upload finishes after the crop
        // result has been handled.
        driver.waitUntil("the upload", () -> "上传成功".equals(driver.lastToast()));

        // setUp left the URL empty, so this value can only have been filled in during the upload.
        assertEquals("http://rider.example/files", AppConfig.QiNiuUrl);
        List<String> keys = uploads();
        assertEquals(1, keys.size());
        // The bytes served under the single key must match crop_photo.jpg in the screen's cache
        // directory, so the cropped image was uploaded, not the 800x600 original.
        assertArrayEquals(Files.readAllBytes(new File(screen.getCacheDir(), "crop_photo.jpg").toPath()), get(FILES + keys.get(0)));
    }

    @Test
    public void theCameraAsksItsPermissionThenItsPhotoIsCroppedAndUploaded() throws Exception {
        Activity screen = openTestScreen();
        driver.tap("testOne");
        driver.tap("拍照");
        // The camera item asks for CAMERA alone before any intent leaves the app.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, driver.pendingPermissions());
        // A plain denial gives the toast and sends nothing outside, which the empty outside list
        // confirms.
        driver.deny(false);
        assertEquals("该权限被拒绝，无法继续使用！", driver.lastToast());
        assertTrue(driver.outside.isEmpty());

        driver.tap("testOne");
        driver.tap("拍照");
        driver.grant();
        Intent camera = lastOutside();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The crop intent later must use exactly this output URI as its data.
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Plays the camera's part: a 1000x700 JPEG is written to TConstant.fileUri and the result
        // carries no data intent.
        Files.write(TConstant.fileUri.toPath(), AppDriver.jpeg(1000, 700));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        driver.settle();
        assertEquals(photo, answerCrop(screen).getData());
        // Exactly one image/ key appears, the cropped camera photo.
        driver.waitUntil("the upload", () -> uploads().size() == 1);
    }

    @Test
    public void moreUploadsEachPickedImageUpToFiveOnceTheImagesMayBeRead() throws Exception {
        // the token an earlier upload kept
        QiniuTokenBean token = RetrofitUtils.getHttpService().uploadHead().blockingFirst().getData();
        // With token and URL already in AppConfig, this test does not rely on a single-image
        // upload to fill them.
        AppConfig.QiNiuToken = token.getToken();
        AppConfig.QiNiuUrl = token.getUrl();
        Activity screen = openTestScreen();
        driver.tap("testMore");
        driver.tap("从相册选择");
        // Denying the read permission on the first try ends with the failure toast and no picker.
        driver.deny(false);
        assertEquals("选择失败", driver.lastToast());

        driver.tap("testMore");
        driver.tap("从相册选择");
        // The second try asks READ_MEDIA_IMAGES alone; once it is granted, the app sends a chooser
        // that wraps a GET_CONTENT intent allowing several items.
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, driver.pendingPermissions());
        driver.grant();
        Intent chooser = lastOutside();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        List<byte[]> picked = new ArrayList<>();
        ClipData clip = null;
        // Six files are picked, one more than the five expected uploads; widths 300 to 305 make
        // the images distinct, e.g. p0 is 300x200 and p5 is 305x200.
        for (int i = 0; i < 6; i++) {
            // the picker hands on files (a media item's stream needs JVM opens the build lacks)
            File file = new File(Environment.getExternalStorageDirectory(), "p" + i + ".jpg");
            picked.add(AppDriver.jpeg(300 + i, 200));
            Files.write(file.toPath(), picked.get(i));
            ClipData.Item item = new ClipData.Item(Uri.fromFile(file));
            // ClipData's constructor needs a first item, so the first file builds it and the rest
            // are added.
            if (clip == null) {
                clip = new ClipData("images", new String[]{"image/jpeg"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, data);
        // Once five keys exist, one more second passes, and then every key listed at that point is
        // fetched.
        driver.waitUntil("five uploads", () -> uploads().size() == 5);
        driver.waitSeconds(1);
        List<String> served = new ArrayList<>();
        for (String key : uploads()) {
            // ISO-8859-1 maps each byte to one char, so the strings compare byte for byte and
            // contains() matches images in any order.
            served.add(new String(get(FILES + key), "ISO-8859-1"));
        }
        // Only p0 to p4 must be among the served images; p5 is not checked.
        for (int i = 0; i < 5; i++) {
            assertTrue("image " + i, served.contains(new String(picked.get(i), "ISO-8859-1")));
        }
    }

    @Test
    public void tappingTheSideMenuHeadChangesTheAvatarToTheUploadedImage() throws Exception {
        Activity main = driver.signIn();
        // The 以后再说 prompt may not appear after sign-in, so it is dismissed only when found.
        if (driver.find("以后再说") != null) {
            driver.tap("以后再说");
        }
        driver.tap("title_img_left");
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // 40 frames of 16 ms, about 640 ms in all, let the drawer finish opening before imv_head
        // is tapped.
        for (int i = 0; i < 40; i++) {
            // the drawer slides as it is drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        driver.tap("imv_head");
        driver.tap("从相册选择");
        // Picks a 640x640 gallery item the same way as the first test, then answers the crop.
        shadowOf(main).receiveResult(lastOutside(), Activity.RESULT_OK, new Intent().setData(driver.galleryItem("me", 640, 640)));
        driver.settle();
        answerCrop(main);
        // Exactly two outside intents, the pick and the crop, show that the avatar path started
        // one crop for the one pick.
        assertEquals("one crop for one pick", 2, driver.outside.size());
        driver.waitUntil("the upload", () -> uploads().size() == 1);
        ImageView head = (ImageView) driver.view("imv_head");
        String url = FILES + uploads().get(0);
        // A Glide target on the head view reads the request Glide holds for it, and its private
        // model field is read by reflection; the avatar counts as changed once that model is the
        // uploaded image's URL.
        driver.waitUntil("the new avatar", () -> new DrawableImageViewTarget(head).getRequest() != null
                && url.equals(ReflectionHelpers.getField(new DrawableImageViewTarget(head).getRequest(), "model")));
        assertArrayEquals(Files.readAllBytes(new File(main.getCacheDir(), "crop_photo.jpg").toPath()), get(url));
        // Still one upload after the avatar loads, so showing it did not upload again.
        assertEquals(1, uploads().size());
    }

    // ------------------------------------------------------------------ helpers

    private Activity openTestScreen() {
        return driver.start(new Intent(driver.app(), TestPhotoPicActivity.class), -1);
    }

    private Intent lastOutside() {
        // Most recent intent sent outside the app; with none sent, get(-1) throws
        // IndexOutOfBoundsException.
        return driver.outside.get(driver.outside.size() - 1);
    }

    /** The crop app: writes a 480x480 crop where the intent says and answers OK. */
    private Intent answerCrop(Activity screen) throws Exception {
        Intent crop = lastOutside();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the file at the URI's path, as the crop app would write to EXTRA_OUTPUT.
        Files.write(new File(out.getPath()).toPath(), AppDriver.jpeg(480, 480));
        // Answers OK with no data intent; settle lets the app act on the crop result.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
        driver.settle();
        return crop;
    }

    /**
     * Keeps only backend file keys that start with image/, the ones the tests count as uploads;
     * from [image/a, other/b] it returns [image/a].
     */
    private List<String> uploads() {
        List<String> keys = new ArrayList<>();
        for (String key : driver.backend.fileKeys()) {
            if (key.startsWith("image/")) {
                keys.add(key);
            }
        }
        return keys;
    }

    private static byte[] get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Fails the test unless the server answers 200, before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the body in 8192-byte chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
