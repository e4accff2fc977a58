/* Stand-in backend (see StandInServer): team, inviter, join us, service, legacy spread (issue 13). */
package standin;

class TeamRoutes {

    static void register(final StandInServer s) {
    }
}
