package me.zalderia.rpg.utils;

public class MathUtil {

  /**
   * The nearest int, halves rounded up.
   */
  public static int round(double value) {
    return (int) Math.round(value);
  }

  /**
   * Rounded down, so 3.7 gives 3.
   */
  public static int roundDown(double value) {
    return (int) Math.floor(value);
  }
}
