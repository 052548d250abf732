// Stand-in for the maker's utils library (permissions): what to do once the permissions are known.
package com.welbelia.utils.permissions;

public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
