// Stand-in for TakePhoto (org.devio.takephoto, not served by any registry):
// decides, per call on TakePhoto, whether it may run now.
package org.devio.takephoto.permission;

import org.devio.takephoto.model.InvokeParam;

public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
