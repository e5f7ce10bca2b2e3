/*
 * Unboxes values for binding expressions, reading a null Integer as 0 and a null Boolean as false
 * instead of throwing.
 */
package android.databinding;

/**
 * The unboxing helpers the data-binding compiler generates for the bindings.
 */
public class DynamicUtil {

    public static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }
}
