/*
 * A replacement of ButterKnife written for this app (the library is not served): one small runtime
 * for the generated 7-style X$$ViewBinder and 8-style X_ViewBinding classes in the tree, with the
 * members they and the screens call.
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds a target through its generated binder: the 8-style X_ViewBinding(target, View) or the
 * 7-style X$$ViewBinder, looked up by the target's class and then its superclasses.
 */
public final class ButterKnife {
  /**
   * The binding of each class looked up: a constructor, a ViewBinder or NO_BINDING.
   */
  private static final Map<Class<?>, Object> BINDINGS = new LinkedHashMap<>();
  private static final Object NO_BINDING = new Object();

  private ButterKnife() {
  }

  public static Unbinder bind(Activity target) {
    return bind(target, target, target.getWindow().getDecorView(), Finder.ACTIVITY);
  }

  public static Unbinder bind(Dialog target) {
    return bind(target, target, target.getWindow().getDecorView(), Finder.DIALOG);
  }

  public static Unbinder bind(Object target, View source) {
    return bind(target, source, source, Finder.VIEW);
  }

  public static Unbinder bind(Object target, Dialog source) {
    return bind(target, source, source.getWindow().getDecorView(), Finder.DIALOG);
  }

  /**
   * Clears what a 7-style binder bound on target. Targets with an 8-style binding are unbound
   * through the Unbinder that bind returned.
   */
  @SuppressWarnings("unchecked")
  public static void unbind(Object target) {
    Object binding = findBinding(target.getClass());
    if (binding instanceof ViewBinder) {
      ((ViewBinder<Object>) binding).unbind(target);
    }
  }

  @SuppressWarnings("unchecked")
  private static Unbinder bind(final Object target, Object source, View sourceView, Finder finder) {
    Object binding = findBinding(target.getClass());
    if (binding instanceof Constructor) {
      try {
        return (Unbinder) ((Constructor<?>) binding).newInstance(target, sourceView);
      } catch (InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
          throw (RuntimeException) cause;
        }
        if (cause instanceof Error) {
          throw (Error) cause;
        }
        throw new RuntimeException("Unable to create binding instance.", cause);
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException("Unable to invoke " + binding, e);
      }
    }
    if (binding instanceof ViewBinder) {
      final ViewBinder<Object> viewBinder = (ViewBinder<Object>) binding;
      viewBinder.bind(finder, target, source);
      return new Unbinder() {
        @Override
        public void unbind() {
          viewBinder.unbind(target);
        }
      };
    }
    return new Unbinder() {
      @Override
      public void unbind() {
      }
    };
  }

  private static synchronized Object findBinding(Class<?> cls) {
    Object binding = BINDINGS.get(cls);
    if (binding != null) {
      return binding;
    }
    String name = cls.getName();
    if (name.startsWith("android.") || name.startsWith("java.")) {
      return NO_BINDING;
    }
    binding = loadBinding(cls);
    if (binding == null) {
      binding = findBinding(cls.getSuperclass());
    }
    BINDINGS.put(cls, binding);
    return binding;
  }

  private static Object loadBinding(Class<?> cls) {
    ClassLoader loader = cls.getClassLoader();
    try {
      Class<?> bindingClass = Class.forName(cls.getName() + "_ViewBinding", true, loader);
      for (Constructor<?> constructor : bindingClass.getConstructors()) {
        Class<?>[] types = constructor.getParameterTypes();
        if (types.length == 2 && types[0].isAssignableFrom(cls) && types[1] == View.class) {
          return constructor;
        }
      }
    } catch (ClassNotFoundException e) {
      // no 8-style binding: look for a 7-style one.
    }
    try {
      return Class.forName(cls.getName() + "$$ViewBinder", true, loader).newInstance();
    } catch (ClassNotFoundException e) {
      return null;
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Unable to create view binder for " + cls.getName(), e);
    }
  }

  /**
   * What a 7-style X$$ViewBinder implements: binds target's views from source, and clears them.
   */
  public interface ViewBinder<T> {
    void bind(Finder finder, T target, Object source);

    void unbind(T target);
  }

  /**
   * Finds the views of a 7-style binding in its source: a View, an Activity or a Dialog.
   */
  public enum Finder {
    VIEW {
      @Override
      protected View findView(Object source, int id) {
        return ((View) source).findViewById(id);
      }
    },
    ACTIVITY {
      @Override
      protected View findView(Object source, int id) {
        return ((Activity) source).findViewById(id);
      }
    },
    DIALOG {
      @Override
      protected View findView(Object source, int id) {
        return ((Dialog) source).findViewById(id);
      }
    };

    protected abstract View findView(Object source, int id);

    public View findRequiredView(Object source, int id, String who) {
      View view = findOptionalView(source, id, who);
      if (view == null) {
        throw new IllegalStateException("Required view with ID " + id + " for " + who
            + " was not found. If this view is optional add '@Nullable' annotation.");
      }
      return view;
    }

    public View findOptionalView(Object source, int id, String who) {
      return findView(source, id);
    }

    /**
     * The cast is checked where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T> T castView(View view, int id, String who) {
      return (T) view;
    }

    @SuppressWarnings("unchecked")
    public <T> T castParam(Object value, String from, int fromPosition, String to, int toPosition) {
      return (T) value;
    }
  }
}
