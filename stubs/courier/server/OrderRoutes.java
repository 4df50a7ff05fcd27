/* Part of the stand-in server: the endpoints of the order area. */
package courier.server;

public class OrderRoutes {
    private final StubServer s;

    OrderRoutes(StubServer s) {
        this.s = s;
    }
}
