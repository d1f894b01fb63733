package com.obribex.child.ui.activity.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.child.api.UserApi2_Rpc;
import com.obribex.child.ui.entity.EBUser;
import com.obribex.commons.manager.ConfigManager;
import com.obribex.commons.manager.LoginManager;
import com.obribex.mass.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.BackendStandIn;
import thunder.network.RpcServiceCallback;

/**
 * The start command: runs the app as a phone would start it, under Robolectric, against the
 * backend stand-in (stubs/server) holding a seed file. It creates the Application and the
 * manifest's MAIN/LAUNCHER activity, lets the app's own timers run, follows each screen the app
 * opens next (ShadowApplication.getNextStartedActivity), prints each screen's view tree (class,
 * id name, shown text) and writes a PNG of it. The first-run guide waits for a user: the command
 * pages it to its end and presses its button.
 * <pre>
 * mvn -B test-compile exec:java -Dexec.args="--user=13800000001:123456 --tab=3"
 * </pre>
 * (exec-maven-plugin in pom.xml names this class and the test class path.)
 * Arguments (all optional): --seed=FILE (default src/main/seed/start.json), --user=PHONE:PASSWORD
 * (signs in as a user the seed holds before the start), --tab=0..3 (taps that tab of the main
 * screen), --out=DIR (PNGs; default the build directory's start/).
 * The start tests drive the same steps through an instance of their own, which prints nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartCommand {
    public static final String SEED = "src/main/seed/start.json";
    private static final long STEP_MILLIS = 100;

    private PrintStream out;
    private File pngDir;
    private ActivityController<? extends Activity> controller;
    private int screenNumber;
    private Toast lastToast;

    public static void main(String[] args) {
        StringBuilder joined = new StringBuilder();
        for (String arg : args) {
            joined.append(arg).append(' ');
        }
        System.setProperty("start.args", joined.toString().trim());
        Result result = new JUnitCore().run(StartCommand.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Robolectric leaves threads running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Map<String, String> options = options(System.getProperty("start.args", ""));
        out = System.out;
        pngDir = new File(options.containsKey("out") ? options.get("out")
                : System.getProperty("start.out", "target/start"));
        BackendStandIn server = startServer(options.containsKey("seed") ? options.get("seed") : SEED);
        try {
            if (options.containsKey("user")) {
                String[] user = options.get("user").split(":", 2);
                signIn(user[0], user.length > 1 ? user[1] : "");
                out.println("signed in as " + LoginManager.getInstance().getUserName());
            }
            launch();
            follow(10000);
            if (options.containsKey("tab")) {
                openTab(Integer.parseInt(options.get("tab")));
                follow(5000);
            }
        } finally {
            server.stop();
        }
    }

    static Map<String, String> options(String args) {
        Map<String, String> options = new HashMap<>();
        for (String arg : args.split("\\s+")) {
            if (arg.startsWith("--") && arg.contains("=")) {
                options.put(arg.substring(2, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            }
        }
        return options;
    }

    /**
     * Starts the stand-in on a free port of this machine and points the app's server setting at it.
     */
    public static BackendStandIn startServer(String seedFile) throws IOException {
        BackendStandIn server = BackendStandIn.start(0, seedFile);
        String port = String.valueOf(server.getPort());
        ConfigManager.setServer("127.0.0.1", port, port, false);
        return server;
    }

    /**
     * Signs in through the app's login API and keeps the user as the login screen does.
     */
    public void signIn(String mobile, String password) {
        final AtomicReference<EBUser> user = new AtomicReference<>();
        final AtomicReference<String> error = new AtomicReference<>();
        new UserApi2_Rpc(this).login(mobile, password, new RpcServiceCallback<EBUser>() {
            @Override
            public void onSuccess(EBUser signedIn) {
                user.set(signedIn);
            }

            @Override
            public void onFailed(String code, String message) {
                error.set(code + " " + message);
            }
        });
        for (int waited = 0; user.get() == null && error.get() == null && waited < 10000; waited += STEP_MILLIS) {
            step();
        }
        EBUser u = user.get();
        if (u == null) {
            throw new IllegalStateException("sign-in of " + mobile + " failed: " + error.get());
        }
        LoginManager.getInstance().saveUser(u.getId(), u.getAccessToken(), u.getRefreshToken(), u.getRealName(),
                u.getSex(), u.getPhotoUrl(), number(u.getAge()).intValue(), number(u.getAgeMonth()).intValue(),
                number(u.getHeightD()).floatValue(), number(u.getWeightD()).floatValue(),
                number(u.getBirthDateD()).longValue());
    }

    private static Double number(Object value) {
        try {
            return Double.valueOf(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * Starts the activity that the manifest names for MAIN/LAUNCHER.
     */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launcher == null) {
            throw new IllegalStateException("the manifest names no MAIN/LAUNCHER activity");
        }
        if (out != null) {
            out.println("application: " + app.getClass().getName());
        }
        return open(launcher);
    }

    /**
     * Runs the app's timers and follows the screens it opens, until nothing new opens for two
     * seconds or the limit is reached. Returns the screen on top.
     */
    public Activity follow(long limitMillis) {
        long quiet = 0;
        for (long waited = 0; waited < limitMillis && quiet < 2000; waited += STEP_MILLIS) {
            step();
            quiet += STEP_MILLIS;
            if (openNext() != null) {
                quiet = 0;
            } else if (quiet >= 2000 && current() instanceof NavigateActivity) {
                passGuide((NavigateActivity) current());
                quiet = 0;
            }
        }
        return current();
    }

    /**
     * Runs the app's timers until it opens a screen (followed as {@link #openNext}), or null.
     */
    public Activity next(long limitMillis) {
        for (long waited = 0; waited < limitMillis; waited += STEP_MILLIS) {
            step();
            Activity opened = openNext();
            if (opened != null) {
                return opened;
            }
        }
        return null;
    }

    /**
     * Opens the next screen the app started, if any; the one it left is stopped (and destroyed
     * when it finished itself).
     */
    public Activity openNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Class<?> target = null;
        try {
            target = next.getComponent() == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            target = null;
        }
        if (target == null || !Activity.class.isAssignableFrom(target)) {
            if (out != null) {
                out.println("started (not followed): " + next);
            }
            return null;
        }
        return open(next);
    }

    @SuppressWarnings("unchecked")
    public Activity open(Intent intent) {
        if (controller != null) {
            Activity left = controller.get();
            if (left.isFinishing()) {
                controller.pause().stop().destroy();
            } else {
                controller.pause().stop();
            }
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Handler main = new Handler(Looper.getMainLooper());
        Runnable tick = tick(main);
        try {
            controller = Robolectric.buildActivity(type, intent).setup();
        } finally {
            main.removeCallbacks(tick);
        }
        settle(1500);
        show(controller.get());
        return controller.get();
    }

    public Activity current() {
        return controller == null ? null : controller.get();
    }

    /**
     * The guide waits for the user: page it to its last page and press its button.
     */
    public void passGuide(NavigateActivity guide) {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(500);
        show(guide);
        guide.findViewById(R.id.jump_btn).performClick();
    }

    /**
     * Taps a tab of the main screen as a user would.
     */
    public void openTab(int index) {
        Activity main = current();
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        settle(2000);
        show(main);
    }

    /**
     * Lets background work (network, timer threads) run for a step of real time, then runs the
     * main thread's messages due in the same step of the app's clock.
     */
    public static void step() {
        try {
            Thread.sleep(STEP_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Handler main = new Handler(Looper.getMainLooper());
        Runnable tick = tick(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MILLIS));
        main.removeCallbacks(tick);
    }

    /**
     * A phone's clock runs on while its main thread works; Robolectric's stands still while the
     * looper runs what is due, so a runnable that reposts itself until some time has passed (a
     * pull-to-refresh header's scroller) would spin for ever. While other messages are due, each
     * turn of this one moves the clock a millisecond on; the caller removes it when done.
     */
    private static Runnable tick(final Handler main) {
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (shadowOf(Looper.getMainLooper()).isIdle()) {
                    main.postDelayed(this, 1);
                } else {
                    ShadowSystemClock.advanceBy(Duration.ofMillis(1));
                    main.post(this);
                }
            }
        };
        main.post(tick);
        return tick;
    }

    public static void settle(long millis) {
        for (long waited = 0; waited < millis; waited += STEP_MILLIS) {
            step();
        }
    }

    private void show(Activity activity) {
        if (out == null) {
            return;
        }
        screenNumber++;
        String name = String.format("%02d-%s", screenNumber, activity.getClass().getSimpleName());
        out.println();
        out.println("== screen " + name);
        StringBuilder tree = new StringBuilder();
        tree(activity.getWindow().getDecorView(), 0, tree);
        out.print(tree);
        writePng(activity.getWindow().getDecorView(), name);
        int dialogs = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
                dialogs++;
                out.println("== dialog " + dialogs + " on " + name);
                StringBuilder dialogTree = new StringBuilder();
                tree(dialog.getWindow().getDecorView(), 0, dialogTree);
                out.print(dialogTree);
                writePng(dialog.getWindow().getDecorView(), name + "-dialog" + dialogs);
            }
        }
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * One line a shown view: class, id name and text.
     */
    static void tree(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            String id;
            try {
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = String.valueOf(view.getId());
            }
            out.append(" #").append(id);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText().toString().replace("\n", "\\n")).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tree(group.getChildAt(i), depth + 1, out);
            }
        }
    }

    private void writePng(View decor, String name) {
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            DisplayMetrics metrics = decor.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        pngDir.mkdirs();
        File file = new File(pngDir, name + ".png");
        try (OutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        out.println("   png: " + file.getPath());
    }
}
