/* Part of the stand-in server: the endpoints of the home area. */
package courier.server;

public class HomeRoutes {
    private final StubServer s;

    HomeRoutes(StubServer s) {
        this.s = s;
    }
}
