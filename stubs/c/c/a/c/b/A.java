package c.c.a.c.b;

/** Stand-in for the image loading library's load exception. */
public class A extends Exception {

    public A(String message) {
        super(message);
    }

    public A(String message, Throwable cause) {
        super(message, cause);
    }
}
