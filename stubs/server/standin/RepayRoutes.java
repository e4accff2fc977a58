/* Stand-in backend (see StandInServer): credit cards and repayment plans (issues 8, 9). */
package standin;

class RepayRoutes {

    static void register(final StandInServer s) {
    }
}
