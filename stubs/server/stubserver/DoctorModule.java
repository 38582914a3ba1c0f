// Stand-in for the app's backend server, not the real server: Doctors, consultations, follows, consultation and VIP orders, payment.
package stubserver;

/** Doctors, consultations, follows, consultation and VIP orders, payment. */
public class DoctorModule {
    public void register(StubServer s) {
        // will serve consula/* (but consula/getCount), follow/* (but follow/getFollowCount), order/createConsulaOrder, order/createVipOrder, pay/*
    }
}
