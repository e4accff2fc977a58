/* Stand-in backend (see StandInServer): message categories and lists (issue 6). */
package standin;

class MessageRoutes {

    static void register(final StandInServer s) {
    }
}
