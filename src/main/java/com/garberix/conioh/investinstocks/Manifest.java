/*
 * Holds one constant: the fully qualified name of the app's C2D_MESSAGE permission.
 */
package com.garberix.conioh.investinstocks;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE = "com.garberix.conioh.investinstocks.permission.C2D_MESSAGE";
  }
}
