/*
 * Runs itself through JUnit from main, so that Robolectric's runner sets up the Android
 * environment, and then drives one AppDriver from standard input. The single test method creates
 * the driver and launches. For each non-blank input line it dispatches through command, lets the
 * main screen's tracking catch up, and prints the screen; with no input at all it walks the guide
 * and launches once more. The driver and printedOutside are the state shared across these calls:
 * print uses the count so that it shows only the intents sent to other apps since the last print.
 */
package com.rallavik.qishou;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;


/**
 * The start command (build/start.sh): boots the app under Robolectric as Android would — App,
 * then the manifest's launcher activity — with the backend stand-in on this machine, answers the
 * start-up permission request as a user who allows all, and prints each screen. Then it reads
 * commands, one a line (see HELP), printing the screen after each. With no input it shows a first
 * launch (splash, guide, login) and a later one (splash, login) and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /**
     * HELP is printed for any first word that command does not know, so a new command needs both a
     * case there and an entry here.
     */
    static final String HELP = "commands: type <id> <text> | tap <id or text> | back | wait <seconds> | grant | deny | deny-forever\n"
            + "          swipe <id> left|right|up|down | push <json> | answer ok|cancel | open <Activity> | launch | screen | help | quit";

    public static void main(String[] args) {
        // JUnitCore runs the @Test method under RobolectricTestRunner; each failure's trace is
        // printed, and the exit status is 0 only when the whole run succeeded.
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private AppDriver driver;
    /**
     * Number of entries of driver.outside already printed; print reports only the entries past it.
     */
    private int printedOutside;

    @Test
    public void run() throws Exception {
        driver = new AppDriver();
        // Marks external storage as mounted before the launch, so app code that checks the storage
        // state finds it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        System.out.println("backend stand-in on 127.0.0.1:" + driver.backend.port() + "; sign in with "
                + AppDriver.PHONE + " / " + AppDriver.PASSWORD + " (SMS codes appear as [sms] lines)");
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Only non-blank lines count, so input made only of empty lines still leads to the demo
        // walk after the loop.
        boolean anyInput = false;
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            anyInput = true;
            System.out.println("> " + line);
            // quit leaves the loop before command runs, so nothing is printed for it and
            // driver.close still runs.
            if (line.equals("quit")) {
                break;
            }
            try {
                command(line);
                // the main screen's tracking gets its first fix in real time (see AppDriver.awaitFirstFix)
                driver.awaitFirstFix();
                // A wait command already advances time and draws inside command, so the extra 0.4
                // s pause is skipped for it.
                if (!line.startsWith("wait")) {
                    // a user's pace: animations (a drawer, a pager) come to rest
                    driver.waitSeconds(0.4);
                    driver.draw();
                }
            } catch (Throwable e) {
                // Any Throwable, assertion errors included, is shown as the first line of its
                // message after "! ", and the loop carries on; String.valueOf turns a null message
                // into "null".
                System.out.println("! " + String.valueOf(e.getMessage()).split("\n")[0]);
            }
            print();
        }
        if (!anyInput) {
            walkGuide();
            System.out.println("> launch (a later launch)");
            launch();
        }
        driver.close();
    }

    private void launch() {
        // Finishes activities from the top until none is left, idling after each so that the
        // finish is processed; driver.launch then starts from an empty stack, as a fresh launch
        // would.
        while (driver.top() != null) {
            driver.top().finish();
            driver.idle();
        }
        driver.launch();
        print();
        // Permissions asked for at start-up are granted here without a command, unlike later
        // requests, which wait for grant, deny or deny-forever.
        if (driver.pendingPermissions().length > 0) {
            System.out.println("(the user allows the " + driver.pendingPermissions().length + " permissions asked for)");
            driver.grant();
        }
        // Lets 1.5 s of app time pass, waits for the first location fix, then lets 0.5 s more
        // pass, so the second print shows the screen reached after start-up.
        driver.waitSeconds(1.5);
        driver.awaitFirstFix();
        driver.waitSeconds(0.5);
        print();
    }

    /** What a new user does on the guide: swipes to the last page and taps it. */
    private void walkGuide() {
        // Acts only when the guide is on top; the two left swipes move forward two pages before
        // the tap.
        if (driver.top() != null && driver.top().getClass().getSimpleName().equals("GuideActivity")) {
            for (int i = 0; i < 2; i++) {
                System.out.println("> swipe mViewPager left");
                driver.swipe("mViewPager", "left");
                print();
            }
            System.out.println("> tap (the third page)");
            tapPage();
            print();
        }
    }

    /**
     * A child's index in the ViewPager need not match its page position. Each child's
     * package-private LayoutParams field "position" is therefore read by reflection and compared
     * with the current item, and only the matching page is clicked.
     */
    private void tapPage() {
        ViewPager pager = (ViewPager) driver.view("mViewPager");
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (ReflectionHelpers.<Integer>getField(page.getLayoutParams(), "position") == pager.getCurrentItem()) {
                page.performClick();
            }
        }
        driver.settle();
    }

    private void command(String line) throws Exception {
        // Splits into at most three words, so for type the third word keeps the rest of the line,
        // spaces included: "type mNote hello there" gives the id mNote and the text "hello there".
        // tap and push instead take everything after their first word from the whole line.
        String[] words = line.split("\\s+", 3);
        switch (words[0]) {
            case "type":
                driver.type(words[1], words.length > 2 ? words[2] : "");
                break;
            case "tap":
                driver.tap(line.substring(4).trim());
                break;
            case "back":
                driver.back();
                break;
            case "wait":
                // The device's GPS keeps giving fixes, as a real one does while the app listens.
                for (double left = Double.parseDouble(words[1]); left > 0; left -= 0.5) {
                    driver.giveLocation();
                    driver.waitSeconds(Math.min(0.5, left));
                }
                driver.draw();
                break;
            case "grant":
                driver.grant();
                break;
            case "deny":
                driver.deny(false);
                break;
            case "deny-forever":
                driver.deny(true);
                break;
            case "swipe":
                driver.swipe(words[1], words[2]);
                break;
            case "push":
                driver.push(line.substring(4).trim());
                break;
            case "launch":
                launch();
                break;
            case "answer":
                // A missing second word, or "ok", answers ok; any other word answers cancel.
                driver.answerOutside(words.length < 2 || words[1].equals("ok"));
                break;
            case "open":
                // activityNamed turns the simple name into the full class name from the manifest;
                // settle then lets the activity come up before the print.
                driver.start(new Intent().setClassName(driver.app(), activityNamed(words[1])), -1);
                driver.settle();
                break;
            case "screen":
                break;
            default:
                System.out.println(HELP);
        }
    }

    /** The app's activity of that simple name, from the manifest. */
    private String activityNamed(String simpleName) throws Exception {
        // Matching the suffix "." + name keeps "MainActivity" from matching a class such as
        // SubMainActivity. The first match in manifest order is returned, and an unknown name
        // throws, which run prints as "! no activity …".
        for (ActivityInfo info : driver.app().getPackageManager().getPackageInfo(driver.app().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            if (info.name.endsWith("." + simpleName)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no activity " + simpleName);
    }

    private void print() {
        System.out.print(driver.screen());
        // Math.min keeps subList's start in range if the list is shorter than the count recorded
        // at the last print.
        for (Intent intent : driver.outside.subList(Math.min(printedOutside, driver.outside.size()), driver.outside.size())) {
            System.out.println("(to another app: " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData())
                    + " — answer it with: answer ok|cancel)");
        }
        printedOutside = driver.outside.size();
        // The permission prompt is reported only while some activity is on top.
        if (driver.top() != null && driver.pendingPermissions().length > 0) {
            System.out.println("(asks for permissions: " + String.join(", ", driver.pendingPermissions())
                    + " — answer with grant | deny | deny-forever)");
        }
        System.out.flush();
    }
}
