package butterknife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Holder8_ViewBinding and Holder7$$ViewBinder have the shape of the generated binders in the tree
 * (e.g. EncyclopediaRecyclerAdapter$DiseaseViewHolder_ViewBinding and
 * CommonRecyclerAdapter$ClinicViewHolder$$ViewBinder), whose targets do not compile yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ButterKnifeTest {
    public static class Holder8 {
        TextView title;
        int clicks;

        void onButtonClick(View v) {
            clicks++;
        }
    }

    public static class Holder8_ViewBinding implements Unbinder {
        private Holder8 target;

        public Holder8_ViewBinding(final Holder8 target, View source) {
            this.target = target;
            target.title = Utils.findRequiredViewAsType(source, android.R.id.text1, "field 'title'", TextView.class);
            View view = Utils.findRequiredView(source, android.R.id.button1, "method 'onButtonClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onButtonClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            target.title = null;
            target = null;
        }
    }

    public static class Holder7 {
        TextView title;
        int clicks;
    }

    public static class Holder7$$ViewBinder<T extends Holder7> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(ButterKnife.Finder finder, final T target, Object source) {
            View view = finder.findRequiredView(source, android.R.id.text1, "field 'title'");
            target.title = finder.castView(view, android.R.id.text1, "field 'title'");
            view = finder.findRequiredView(source, android.R.id.button1, "method 'onButtonClick'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.clicks++;
                }
            });
        }

        @Override
        public void unbind(T target) {
            target.title = null;
        }
    }

    private static LinearLayout layout() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout root = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setId(android.R.id.text1);
        Button button = new Button(context);
        button.setId(android.R.id.button1);
        root.addView(title);
        root.addView(button);
        return root;
    }

    @Test
    public void viewBindingBindsViewsAndClick() {
        LinearLayout root = layout();
        Holder8 holder = new Holder8();

        Unbinder unbinder = ButterKnife.bind(holder, root);
        root.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(root.findViewById(android.R.id.text1), holder.title);
        assertEquals(1, holder.clicks);
        unbinder.unbind();
        assertNull(holder.title);
    }

    @Test
    public void viewBinderBindsViewsAndClick() {
        LinearLayout root = layout();
        Holder7 holder = new Holder7();

        ButterKnife.bind(holder, root);
        root.findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(root.findViewById(android.R.id.text1), holder.title);
        assertEquals(1, holder.clicks);
        ButterKnife.unbind(holder);
        assertNull(holder.title);
    }
}
