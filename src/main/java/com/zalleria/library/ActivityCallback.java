package com.zalleria.library;

/**
 * Marks a screen of the app (see BaseActivity).
 */
public interface ActivityCallback {
}
