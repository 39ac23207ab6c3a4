/*
 * Relative names under the app's storage folder, joined on by getAppDir.
 */
package com.zalleria.library;

/**
 * Folders and files under the app's storage folder (see FileUtils.getAppDir).
 */
public interface Constants {

    String STYLE_DIR = "mapstyle/";

    String STYLE_FILE_NAME = "map_style.json";

    String IMAGE_DIR = "image/";
}
