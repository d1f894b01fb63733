package thunder;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.obribex.child.api.DiseaseselftestApi;
import com.obribex.child.api.DiseaseselftestApi_Rpc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import thunder.network.impl.RpcClientImpl;

/**
 * Screen_Thunder has the shape of the generated binders (VideoCommentReplyDialog_Thunder); no
 * generated X_Thunder's screen compiles yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ThunderTest {
    public static class Screen {
        DiseaseselftestApi api;
    }

    /** Like DoctorMainFragment: calls Thunder.bind(this) but has no binder of its own. */
    public static class PlainScreen {
    }

    public static final class Screen_Thunder<T extends Screen> implements RpcBind<T> {
        @Override
        public void bind(T target) {
            target.api = new DiseaseselftestApi_Rpc(target);
        }

        @Override
        public void unbind(T target) {
            RpcClientImpl.release(target);
            target.api = null;
        }
    }

    @Test
    public void bindRunsTheTargetsBinderAndUnbindUndoesIt() {
        Screen screen = new Screen();
        Thunder.bind(screen);
        assertNotNull(screen.api);

        Thunder.unbind(screen);
        assertNull(screen.api);

        Thunder.bind(new PlainScreen());
    }
}
