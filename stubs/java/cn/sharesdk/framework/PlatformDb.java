/*
 * Plain stand-in for ShareSDK (cn.sharesdk is not served; sign-in and share are services that
 * aren't rebuilt): a platform's stored account. No sign-in happens here, so it holds only the
 * platform's name.
 */
package cn.sharesdk.framework;

public class PlatformDb {
    private final String platformName;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    public String getPlatformNname() {
        return platformName;
    }
}
