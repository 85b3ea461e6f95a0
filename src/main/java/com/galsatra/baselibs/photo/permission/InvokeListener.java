/*
 * Decides whether a held call may run now, must wait, or is denied.
 */
package com.galsatra.baselibs.photo.permission;

import com.galsatra.baselibs.photo.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
