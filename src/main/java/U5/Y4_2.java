/*
 * Declares another empty final class that holds no state.
 */
package U5;

public final class Y4_2 {}
