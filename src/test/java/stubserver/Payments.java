package stubserver;

/**
 * Test code alone: records a payment of an unpaid order in the replacement server's state. Nothing in
 * the app, its billing stand-ins or the server's paths can complete a payment.
 */
public final class Payments {

    private Payments() {
    }

    public static void pay(StubServer server, String orderCode) {
        synchronized (server.state) {
            State.Order order = server.state.order(orderCode);
            if (order == null || order.state != 0) {
                throw new IllegalStateException("no unpaid order " + orderCode);
            }
            order.state = 1;
            order.paidTime = State.now();
        }
    }
}
