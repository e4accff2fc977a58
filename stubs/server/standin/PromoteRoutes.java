/* Stand-in backend (see StandInServer): promotion, QR poster, levels for friends (issue 5). */
package standin;

class PromoteRoutes {

    static void register(final StandInServer s) {
    }
}
