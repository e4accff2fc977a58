/*
 * Holds the app's JPush message permission name as a constant.
 */
package com.velnemex.kagj;

public final class Manifest {

    public static final class permission {

        public static final java.lang.String JPUSH_MESSAGE = "com.velnemex.kagjyk.permission.JPUSH_MESSAGE";
    }

}
