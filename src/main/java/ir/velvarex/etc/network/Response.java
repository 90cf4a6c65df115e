/*
 * Immutable holder that pairs a status code with an optional exception and a parsed result; the
 * public fields and the getters return the same values.
 */
package ir.velvarex.etc.network;

public final class Response<T> {
    public final T result;
    public final int code;
    public final Exception e;

    public Response(int code, Exception e, T result) {
        this.code = code;
        this.e = e;
        this.result = result;
    }

    public final int getCode() {
        return this.code;
    }

    public final Exception getE() {
        return this.e;
    }

    public final T getResult() {
        return this.result;
    }
}
