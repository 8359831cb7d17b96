package com.bk.advance.chemik.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.widget.SearchBar;
import com.bk.advance.chemik.widget.periodic.ElementPeriodicView;
import com.bk.advance.chemik.widget.periodic.NewHelperView;
import com.bk.advance.chemik.widget.periodic.SingleLineView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Drives the main screen as a user does (element taps, helper taps, a formula menu item) into the
 * element, compound and equation tab screens. Tests using it run with
 * {@code @Config(shadows = {TabScreens.RealTabHost.class, TabScreens.RealTabSpec.class, TabScreens.BitmapSurfaceView.class})}.
 */
public final class TabScreens {

    private TabScreens() {
    }

    /** Robolectric's TabHost stand-in puts the tab titles outside the tab strip: these let the real one run. */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Robolectric's surfaces give no canvas: this one draws into a bitmap, see {@link #surface}. */
    @Implements(SurfaceView.class)
    public static class BitmapSurfaceView extends ShadowSurfaceView {
        private final Surface surface = new Surface();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return surface;
        }

        @Override
        public Surface getFakeSurfaceHolder() {
            return surface;
        }
    }

    public static class Surface extends ShadowSurfaceView.FakeSurfaceHolder {
        private Bitmap bitmap;

        @Override
        public Canvas lockCanvas() {
            return new Canvas(bitmap);
        }
    }

    /** Creates the view's surface as Android does once it is shown, and returns what was drawn on it. */
    public static Bitmap surface(SurfaceView view) {
        Surface surface = (Surface) view.getHolder();
        surface.bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceCreated(surface);
        }
        return surface.bitmap;
    }

    public static MainActivity main() {
        return MainScreen.start().activity;
    }

    /** Main screen, H, O, S tapped and sulfuric acid picked from the helpers. */
    public static MainActivity sulfuricAcid() {
        MainActivity main = main();
        tap(main, "H", "O", "S");
        pick(main, "H2SO4");
        return main;
    }

    public static void tap(MainActivity main, String... symbols) {
        for (String symbol : symbols) {
            View cell = TestApp.find(main.findViewById(R.id.mendelieev_table),
                    v -> v instanceof ElementPeriodicView && texts(v).contains(symbol));
            assertNotNull(symbol, cell);
            cell.performClick();
        }
        TestApp.waitFor(() -> true);
    }

    /** Waits for the helper (by formula) or operation button showing {@code text} and taps it. */
    public static void pick(MainActivity main, String text) {
        Predicate<View> match = v -> v.isShown() && (v instanceof NewHelperView
                ? ((NewHelperView) v).getComponent().printSimplified().equals(text)
                : v instanceof SingleLineView && texts(v).contains(text));
        TestApp.waitFor(() -> TestApp.find(main.findViewById(R.id.helpers_view), match) != null);
        TestApp.find(main.findViewById(R.id.helpers_view), match).performClick();
        TestApp.waitFor(() -> true);
    }

    public static SearchBar bar(MainActivity main) {
        return (SearchBar) main.findViewById(R.id.search_bar);
    }

    /** Chooses the item of the formula menu and opens the screen it starts. */
    public static <T extends Activity> T menu(MainActivity main, int item, Class<T> screen) {
        main.onMenuItemClick(new RoboMenuItem(item));
        T tabs = TestApp.next(main, screen);
        TestApp.waitFor(() -> true);
        return tabs;
    }

    /** The page the tab screen shows. */
    public static Fragment page(Activity tabs) {
        ViewPager pager = (ViewPager) tabs.findViewById(R.id.compound_tabs_viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    public static void show(Activity tabs, int page) {
        ((ViewPager) tabs.findViewById(R.id.compound_tabs_viewpager)).setCurrentItem(page, false);
        TestApp.waitFor(() -> true);
    }


    /** The texts of the shown text views under the root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        TestApp.find(root, v -> {
            if (v instanceof TextView && v.isShown()) {
                texts.add(((TextView) v).getText().toString());
            }
            return false;
        });
        return texts;
    }

    /**
     * A calculation page: picks the unknown, fills the fields whose value is not null, presses the
     * button; gives the formula's last line, or the toast when no formula shows.
     */
    public static String calculate(View page, int mode, int[] fields, String[] values, int button, int formula) {
        page.findViewById(mode).performClick();
        for (int i = 0; i < fields.length; i++) {
            if (values[i] != null) {
                ((TextView) page.findViewById(fields[i])).setText(values[i]);
            }
        }
        page.findViewById(button).performClick();
        List<String> lines = texts(page.findViewById(formula));
        return lines.isEmpty() ? ShadowToast.getTextOfLatestToast() : lines.get(lines.size() - 1);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void save(Bitmap bitmap, String name) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Saves the screen as target/NAME.png, laid out as it is shown. */
    public static void save(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        save(bitmap, name);
    }
}
