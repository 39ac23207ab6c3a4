// Stand-in for anthonycr grant's PermissionsResultAction: told once whether all asked permissions were granted, or which one was denied.
package com.anthonycr.grant;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
