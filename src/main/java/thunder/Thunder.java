/*
 * Binds and unbinds a target through its generated binder. Each binder is looked up once per class
 * and cached in a static map under a class-wide lock. inject and release are only other names for
 * bind and unbind.
 */
package thunder;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs a target's generated binder, found by class name with the "_Thunder" suffix. A class
 * without one uses the binder of its nearest superclass that has one.
 */
public class Thunder {
    private static final String binderSuffix = "_Thunder";

    private static final Map<Class<?>, RpcBind<Object>> binders = new HashMap<>();

    private static final RpcBind<Object> noOpBinder = new RpcBind<Object>() {
        @Override
        public void bind(Object target) {
        }

        @Override
        public void unbind(Object target) {
        }
    };

    public static void bind(Object target) {
        findBinder(target.getClass()).bind(target);
    }

    public static void unbind(Object target) {
        findBinder(target.getClass()).unbind(target);
    }

    public static void inject(Object target) {
        bind(target);
    }

    public static void release(Object target) {
        unbind(target);
    }

    @SuppressWarnings("unchecked")
    private static synchronized RpcBind<Object> findBinder(Class<?> clazz) {
        RpcBind<Object> binder = binders.get(clazz);
        if (binder != null) {
            return binder;
        }
        String clsName = clazz.getName();
        // Platform and JDK classes end the climb up the hierarchy with a binder that does nothing,
        // so a class chain that reaches Object stops here. This result is not cached under the
        // platform class itself.
        if (clsName.startsWith("android.") || clsName.startsWith("java.")) {
            return noOpBinder;
        }
        try {
            binder = (RpcBind<Object>) Class.forName(clsName + binderSuffix).newInstance();
        } catch (ClassNotFoundException e) {
            // The class has no binder of its own, so it takes its superclass's binder, and that
            // binder is also cached under this class.
            binder = findBinder(clazz.getSuperclass());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException("Unable to create binder for " + clsName, e);
        }
        binders.put(clazz, binder);
        return binder;
    }
}
