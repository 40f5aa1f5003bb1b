// Stand-in for the XXPermissions runtime-permission library, not the real one: see README.md, "Stand-ins".
package com.hjq.permissions;

import java.util.List;

/** Stand-in for the XXPermissions runtime-permission library (stubs/): the answer to a request. */
public interface OnPermission {
    void hasPermission(List<String> granted, boolean isAll);

    void noPermission(List<String> denied, boolean never);
}
