/*
 * Callback for a finished request; PageListFragment implements it to end its refresh and pass the
 * data on.
 */
package commonlibrary.callback;

/**
 * Receives the parsed reply of a model's request, with the flag the caller gave the model.
 */
public interface NetDataCallback {
    void loadNetData(Object data, int requestCode);
}
