// The Kotlin stdlib's Ref.BooleanRef under its shortened name (a Kotlin file may not declare in
// the kotlin package): a plain stand-in whose field a is the ref's element.
package kotlin.jvm.internal;

public final class t_2 implements java.io.Serializable {
  public boolean a;
}
