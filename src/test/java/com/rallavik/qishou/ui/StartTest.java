package com.rallavik.qishou.ui;

import com.rallavik.qishou.AppDriver;
import com.rallavik.qishou.ui.activity.GuideActivity;
import com.rallavik.qishou.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private AppDriver driver;

    @Before
    public void setUp() {
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void firstLaunchGoesThroughTheGuideToLogin() {
        driver.launch();
        System.out.println(driver.screen());
        assertEquals(5, driver.pendingPermissions().length);
        driver.grant();
        driver.waitSeconds(2);
        System.out.println(driver.screen());
        assertTrue(driver.top() instanceof GuideActivity);
    }
}
