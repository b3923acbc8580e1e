/*
 * Holds the app's custom permission name as a string constant.
 */
package com.caldanix.hd.live;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.caldanix.hd.live.tv.permission.C2D_MESSAGE";
  }
}
