/* Stand-in backend (see StandInServer): home wallet (issue 4). */
package standin;

class HomeRoutes {

    static void register(final StandInServer s) {
    }
}
