package com.google.sgom2;

public final class g1 {
    public final d a;
    public final Response2 b;

    public g1(d a, Response2 b) {
        this.a = a;
        this.b = b;
    }

    // Whether the response may be stored: only some status codes qualify, and neither side may forbid storing.
    public static boolean a(Response2 response, d request) {
        switch (response.f) {
            case 200:
            case 203:
            case 204:
            case 300:
            case 301:
            case 308:
            case 404:
            case 405:
            case 410:
            case 414:
            case 501:
                break;

            case 302:
            case 307:
                // These codes can only be cached with the right response headers.
                String expires = response.i.d("Expires");
                if (expires == null
                        && response.q().c == -1
                        && !response.q().f
                        && !response.q().e) {
                    return false;
                }
                break;

            default:
                // All other codes cannot be cached.
                return false;
        }
        return !response.q().b
                && !request.a().b;
    }

    public static class a_2 {
        // Returns true if the request carries conditional headers.
        public static boolean a(d request) {
            return request.c.d("If-Modified-Since") != null
                    || request.c.d("If-None-Match") != null;
        }
    }
}
