package c.c.a.g.a;

/** Stand-in for the image loading library's target type; only named by callers. */
public interface h<R> {
}
