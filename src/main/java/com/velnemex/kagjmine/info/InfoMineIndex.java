/*
 * Personal-center reply, of which only the avatar address is read.
 */
package com.velnemex.kagjmine.info;

public class InfoMineIndex {

    /**
     * 个人中心
     */

    private String headpic; // [String] 头像

    public String getHeadpic() {
        return headpic;
    }

}
