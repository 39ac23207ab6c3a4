/*
 * Holds the separator used when joining storage paths into one string.
 */
package com.zalleria.library;

import java.io.File;

public class LibraryConfig {

    public static final String DIR_SEPARATOR = File.separator;
}
