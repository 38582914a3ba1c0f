// Stand-in for a JPush core task, not the real JCore SDK (its Android client is not served).
// Only what cn/jiguang/e/l.java calls: l.a(Context, long) runs it on a new thread.
package cn.jiguang.e;

import android.content.Context;

/** There is no push service here, so the task has nothing to do. */
public class m implements Runnable {

    public m(long delay, Context context) {
    }

    @Override
    public void run() {
    }
}
