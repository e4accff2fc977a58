/* Stand-in backend (see StandInServer): certification, banks, branches, regions, credit cards (issue 10). */
package standin;

class CertRoutes {

    static void register(final StandInServer s) {
    }
}
