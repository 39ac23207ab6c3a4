/*
 * Narrows getParams by covariant return so implementers need no cast.
 */
package commonlibrary.request;

/**
 * A NetRequest whose params have the type T.
 */
public interface Request2<T> extends NetRequest {
    @Override
    T getParams();
}
