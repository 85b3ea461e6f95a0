/*
 * Stand-in for EasyPermissions (pub.devrel), which no registry serves: the members the app calls,
 * written from its calls. It asks the system for the permissions (after a rationale dialog when
 * the system says one is due) and splits the system's answer into the granted and the denied
 * lists that it hands to each PermissionCallbacks receiver.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Activity host, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(host, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * When all are held already, the host's onRequestPermissionsResult gets them as granted at
     * once, as if the system had answered.
     */
    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host, perms)) {
            int[] results = new int[perms.length];
            host.onRequestPermissionsResult(requestCode, perms, results);
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        if (showRationale) {
            new AlertDialog.Builder(host).setMessage(rationale).setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> ActivityCompat.requestPermissions(host, perms, requestCode))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> {
                        int[] results = new int[perms.length];
                        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                        host.onRequestPermissionsResult(requestCode, perms, results);
                    }).show();
        } else {
            ActivityCompat.requestPermissions(host, perms, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }

    /**
     * After a denial, the system stops offering a rationale only for "don't ask again" answers.
     */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) {
                return true;
            }
        }
        return false;
    }
}
