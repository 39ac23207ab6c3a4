/*
 * Holds the application ID in a mutable static string shared across the app.
 */
package cn.belviro.ttcx.config;

public class AppConfig {

    public static String appId = "WX_APP_ID_PLACEHOLDER";
}
