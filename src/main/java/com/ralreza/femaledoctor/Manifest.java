/*
 * Holds the app's custom permission name as a compile-time constant for other code to reference.
 */
package com.ralreza.femaledoctor;

public final class Manifest {
    public static final class permission {
        /**
         * 自定义的权限
         */
        public static final String JPUSH_MESSAGE = "com.ralreza.femaledoctor.permission.JPUSH_MESSAGE";
    }
}
