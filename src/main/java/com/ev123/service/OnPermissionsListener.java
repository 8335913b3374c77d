/*
 * Callback pair for the outcome of a permission request made through PermissionHelper.
 */
package com.ev123.service;

public interface OnPermissionsListener {

    void onPermissionGranted();

    void onPermissionDenied();
}
