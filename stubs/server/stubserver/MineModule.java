// Stand-in for the app's backend server, not the real server: The Mine tab: order lists, refunds, order reviews, wallet and counters.
package stubserver;

/** The Mine tab: order lists, refunds, order reviews, wallet and counters. */
public class MineModule {
    public void register(StubServer s) {
        // will serve order/getlist, order/delete, order/applyRefund, comment/commentOrder, wallet/*, follow/getFollowCount, consula/getCount
    }
}
