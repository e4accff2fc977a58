/*
 * Holds the team overview: the direct and indirect member counts, the member rows for the chosen
 * type, and the inviter. One nested bean carries a member row and the other the inviter's profile.
 * Buy9580InfoMerchantInveter extends the inviter bean with registration, verification and monthly
 * figures, so the same profile fields serve both replies.
 */
package com.team.info;

import java.util.List;

/**
 * 我的团队: direct and indirect counts, the members of the selected type and the inviter.
 */
public class Buy9580InfoTeam {

    /**
     * Team-wide totals. Each member row also carries its own direct and indirect counts.
     */
    private int direct;
    private int indirect;
    private List<ListBean> list;
    private InveterBean inveter;

    public int getDirect() {
        return direct;
    }

    public int getIndirect() {
        return indirect;
    }

    public List<ListBean> getList() {
        return list;
    }

    public InveterBean getInveter() {
        return inveter;
    }

    /**
     * One member row: level name, the member's own direct and indirect counts, mobile number and
     * avatar address.
     */
    public static class ListBean {

        private String levelName;
        private int indirect;
        private int direct;
        private String mobile;
        private String headpic;

        public String getLevelName() {
            return levelName;
        }

        public int getIndirect() {
            return indirect;
        }

        public int getDirect() {
            return direct;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadpic() {
            return headpic;
        }
    }

    /**
     * Public and static so that Buy9580InfoMerchantInveter can extend it. level is kept as text
     * alongside the levelName label.
     */
    public static class InveterBean {

        private String headpic;
        private String level;
        private String mobile;
        private String levelName;
        private String realname;

        public String getHeadpic() {
            return headpic;
        }

        public String getLevel() {
            return level;
        }

        public String getMobile() {
            return mobile;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getRealname() {
            return realname;
        }
    }
}
