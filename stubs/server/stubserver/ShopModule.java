// Stand-in for the app's backend server, not the real server: Shop, cart, addresses, product orders, prizes and coupons.
package stubserver;

/** Shop, cart, addresses, product orders, prizes and coupons. */
public class ShopModule {
    public void register(StubServer s) {
        // will serve products/*, shoppingCar/*, user/addressAdd, user/addressUpdate, user/addressDel, user/getAddList, order/create, order/updateStatus, prize/*, device/deviceOperaLog
    }
}
