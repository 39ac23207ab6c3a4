/*
 * Holds one mutable static int, defaultValue, which starts at 1 and is shared across the process.
 */
package commonlibrary.config;

public class ConfigValues {
    public static int defaultValue = 1;
}
