/* Stand-in backend (see StandInServer): bills, member levels, upgrade, activation (issue 12). */
package standin;

class LevelRoutes {

    static void register(final StandInServer s) {
    }
}
