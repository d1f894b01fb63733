/*
 * A replacement of ButterKnife written for this app (the library is not served): one small runtime
 * for the generated 7-style X$$ViewBinder and 8-style X_ViewBinding classes in the tree, with the
 * members they and the screens call.
 */
package butterknife;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import static java.lang.annotation.ElementType.METHOD;
import static java.lang.annotation.RetentionPolicy.CLASS;

/**
 * Marks a method that the generated binder calls when those views gain or lose focus.
 */
@Retention(CLASS) @Target(METHOD)
public @interface OnFocusChange {
  int[] value() default {-1};
}
