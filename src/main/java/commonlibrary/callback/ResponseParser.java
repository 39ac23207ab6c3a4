/*
 * Parser for a reply body, given a Gson to build the bean with.
 */
package commonlibrary.callback;

import com.google.gson.Gson;

/**
 * Turns a reply body into the bean handed to NetDataCallback.loadNetData; null means none.
 */
public interface ResponseParser {
    Object parserData(String result, Gson gson);
}
