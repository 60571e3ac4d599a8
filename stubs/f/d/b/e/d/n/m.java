// Stand-in for the Play services argument check (minified name).
package f.d.b.e.d.n;

public class m {
    public static <T> T i(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
