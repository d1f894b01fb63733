/*
 * A replacement of ButterKnife written for this app (the library is not served): one small runtime
 * for the generated 7-style X$$ViewBinder and 8-style X_ViewBinding classes in the tree, with the
 * members they and the screens call.
 */
package butterknife.internal;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The view lookups that the 8-style X_ViewBinding classes call.
 */
public final class Utils {
  private Utils() {
  }

  /**
   * The views in the order given, nulls left out.
   */
  @SafeVarargs
  public static <T> List<T> listOf(T... views) {
    List<T> list = new ArrayList<>(views.length);
    for (T view : views) {
      if (view != null) {
        list.add(view);
      }
    }
    return Collections.unmodifiableList(list);
  }

  public static View findRequiredView(View source, int id, String who) {
    View view = source.findViewById(id);
    if (view == null) {
      throw new IllegalStateException("Required view with ID " + id + " for " + who
          + " was not found. If this view is optional add '@Nullable' annotation.");
    }
    return view;
  }

  public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
    return castView(findRequiredView(source, id, who), id, who, cls);
  }

  public static <T> T castView(View view, int id, String who, Class<T> cls) {
    try {
      return cls.cast(view);
    } catch (ClassCastException e) {
      throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type. "
          + "See cause for more info.", e);
    }
  }

  /**
   * The cast is checked where the result is passed on.
   */
  @SuppressWarnings("unchecked")
  public static <T> T castParam(Object value, String from, int fromPosition, String to, int toPosition) {
    return (T) value;
  }
}
