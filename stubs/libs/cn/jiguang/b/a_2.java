// Stand-in for a JPush core settings class, not the real JCore SDK (its Android client is not served).
// Only the member cn/jiguang/e/l.java reads, under the name that file uses.
package cn.jiguang.b;

public class a_2 {
    /** This app's package name, which l.java leaves out of the services it finds. */
    public static String c_3 = "com.ralreza.femaledoctor";
}
