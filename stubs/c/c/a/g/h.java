package c.c.a.g;

import c.c.a.h.a_2;

/** Stand-in for the image loading library's request options; here they only carry a cache key. */
public class h {

    public final a_2 signature;

    private h(a_2 signature) {
        this.signature = signature;
    }

    /** Options keyed by the given cache key. */
    public static h b(a_2 key) {
        return new h(key);
    }
}
