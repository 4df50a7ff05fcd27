/* Part of the stand-in server: the endpoints of the address area. */
package courier.server;

public class AddressRoutes {
    private final StubServer s;

    AddressRoutes(StubServer s) {
        this.s = s;
    }
}
