/*
 * Holds relative message endpoint paths, resolved through Buy9580Port.getMsgPath before posting.
 */
package com.message.info;

public interface Buy9580MsgPort {
    String MSG_INDEX = "msg/index";

    /**
     * mtId=>int
     */
    String MSG_LIST = "msg/lists";
}
