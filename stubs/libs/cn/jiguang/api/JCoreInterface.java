// Stand-in for the JPush core's JCoreInterface, not the real JCore SDK (its Android client is not served).
// Only the member cn/jiguang/e/l.java reads, under the name that file uses.
package cn.jiguang.api;

public class JCoreInterface {
    /** The service action l.java looks up other packages' services by. */
    public static String a_3 = "cn.jiguang.standin.SERVICE";
}
