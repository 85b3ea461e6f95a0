/*
 * Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel is not served), from the app's
 * calls: a dialog whose positive button opens this app's page in the system settings.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Shows a plain AlertDialog with the rationale, whose positive button opens this app's system
 * settings page by startActivity. Unlike EasyPermissions, which starts it for a result, nothing
 * comes back to the activity's onActivityResult.
 */
public class AppSettingsDialog {

    private final AlertDialog.Builder builder;

    private AppSettingsDialog(AlertDialog.Builder builder) {
        this.builder = builder;
    }

    public void show() {
        builder.show();
    }

    public static class Builder {
        private final Activity activity;
        private String rationale;
        private String positive = "OK";
        private String negative = "Cancel";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            this.positive = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            this.negative = text;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(new AlertDialog.Builder(activity).setMessage(rationale)
                    .setPositiveButton(positive, (d, w) -> activity.startActivity(new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null))))
                    .setNegativeButton(negative, null));
        }
    }
}
