// Stand-in for the app's backend server, not the real server: Circles, comments, likes and articles.
package stubserver;

/** Circles, comments, likes and articles. */
public class CircleModule {
    public void register(StubServer s) {
        // will serve circle/*, comment/* (but comment/commentOrder), like/*, article/*
    }
}
