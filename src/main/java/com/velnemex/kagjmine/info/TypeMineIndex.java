/*
 * Menu entry kinds that MineFragment's row click switches on to pick a screen.
 */
package com.velnemex.kagjmine.info;

public enum TypeMineIndex {
    APPROVE, UPGRADE, ACCOUNT, CREDIT, TEAM, BEGINNER,SERVICE,
}
