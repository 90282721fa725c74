/*
 * Holds the name of a custom broadcast permission as a string constant.
 */
package com.zenvovo.tinygamebox;

public final class Manifest {
  public static final class permission {
    public static final String KW_SDK_BROADCAST="com.qm.bszdk.permission.KW_SDK_BROADCAST";
  }
}
