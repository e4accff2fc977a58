/* Stand-in backend (see StandInServer): mine tab, profile, upload, settings, passwords (issue 7). */
package standin;

class MineRoutes {

    static void register(final StandInServer s) {
    }
}
