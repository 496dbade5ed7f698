package c.c.a.c;

/** Stand-in for the image loading library's data source: where a loaded resource came from. */
public enum a_2 {
    LOCAL
}
