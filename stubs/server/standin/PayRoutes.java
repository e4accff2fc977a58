/* Stand-in backend (see StandInServer): collect a payment, settlement card, withdraw (issue 11). */
package standin;

class PayRoutes {

    static void register(final StandInServer s) {
    }
}
