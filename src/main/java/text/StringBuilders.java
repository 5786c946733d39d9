/*
 * Returns a new StringBuilder already holding s; a null s appends the text "null".
 */
package text;

/**
 * StringBuilder工具类
 */
public final class StringBuilders {

  /**
   * 根据给定字符串构造StringBuilder
   */
  public static StringBuilder of(String s) {
    return new StringBuilder().append(s);
  }
}
