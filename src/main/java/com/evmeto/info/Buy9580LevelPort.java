/*
 * Holds the relative path strings of the level management requests, with casing as written.
 */
package com.evmeto.info;

public interface Buy9580LevelPort {
    String Levelmgt_activation = "levelmgt/activation";

    String Levelmgt_order = "Levelmgt/order";


    String Levelmgt_recharge = "Levelmgt/recharge";

    String LEVEL_MGT_LEVEL = "Levelmgt/level";
}
