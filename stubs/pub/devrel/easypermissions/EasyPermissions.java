package d.a.a;

import java.util.List;

/** Stand-in for the easy-permissions library's callbacks: told which permissions were granted or denied. */
public interface c_2 {

    /** Called with the granted permissions. */
    void a(int requestCode, List<String> perms);

    /** Called with the denied permissions. */
    void b(int requestCode, List<String> perms);
}
