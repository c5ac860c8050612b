/*
 * Stand-in for the device's launcher: the host's part of a start under Robolectric. It starts the
 * content server stand-in, points the app at it (system property logomaker.server), launches the
 * Activity named by -Dstart (a launcher entry of the manifest), waits until the screen's loading
 * dialog has closed and its background work has settled, prints the texts the screen shows and
 * the size of its lists, and saves a screenshot as target/<Activity>.png.
 *
 * mvn -q test -Dtest=StartApp -Dstart=com.video.logomaker.templates.ListDesignSlideshowActivity
 */

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.logomaker.staticclass.DialogLoading;

import contentserver.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.setProperty("logomaker.server", ContentServer.start(0, new File("stubs/contentserver/data")));
        Class<? extends Activity> screen = Class.forName(System.getProperty("start")).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        long settled = System.currentTimeMillis() + 3000;
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (DialogLoading.progressStatus != null && DialogLoading.progressStatus.isShowing()) {
                settled = System.currentTimeMillis() + 3000;
            } else if (System.currentTimeMillis() > settled) {
                break;
            }
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + screen.getSimpleName() + ":");
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/" + screen.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof AdapterView) {
            System.out.println("  list: " + ((AdapterView<?>) view).getAdapter().getCount() + " items");
        }
        if (view instanceof RecyclerView) {
            System.out.println("  list: " + ((RecyclerView) view).getAdapter().getItemCount() + " items");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
