package c.c.a.g;

import c.c.a.c.a_2;
import c.c.a.c.b.A;
import c.c.a.g.a.h;

/** Stand-in for the image loading library's request listener: told when a load fails or succeeds. */
public interface g<R> {

    /** Called when the load failed. */
    boolean a(A e, Object model, h<R> target, boolean isFirstResource);

    /** Called with the loaded resource. */
    boolean a(R resource, Object model, h<R> target, a_2 dataSource, boolean isFirstResource);
}
