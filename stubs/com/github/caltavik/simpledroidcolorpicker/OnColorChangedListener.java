package c.f.a.a.a;

/** Stand-in for the colour picker library's listener: told the newly picked colour. */
public interface a_2 {

    void a(int color);
}
