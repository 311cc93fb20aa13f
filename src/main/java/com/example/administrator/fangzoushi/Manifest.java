/*
 * Holds the name of the app's own JPUSH_MESSAGE permission as a string constant.
 */
package com.example.administrator.fangzoushi;

public final class Manifest {

  public final static class permission {
    public static final String JPUSH_MESSAGE = "com.example.administrator.fangzoushi.permission.JPUSH_MESSAGE";
  }
}
