/*
 * Runs one activity of the app end to end under Robolectric with native graphics. It starts a
 * CmsServer on port 8093 and builds the launch intent from system properties. It brings the
 * activity through setup and lets the main looper run for about two seconds. Then it walks the
 * decor view, printing the visible texts, and renders the view to target/screen.png. The server is
 * stopped in finally, so a failed class lookup or draw still frees the port.
 */
package run;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cms.CmsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts a screen of the app under Robolectric against the content server stand-in, prints the texts it
 * shows and saves a screenshot: mvn test -Dtest=RunScreen [-Drun.activity=CLASS] [-Drun.extras=k=v,k=v]
 * (an extra that is a whole number goes in as an int).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunScreen {

    @Test
    public void run() throws Exception {
        CmsServer server = CmsServer.start(8093);
        try {
            String name = System.getProperty("run.activity", "com.drabetro.cloud.activities.MainActivity");
            Intent intent = new Intent();
            // An empty run.extras splits into one empty string, which has no '=' and is skipped.
            // The split limit of 2 keeps any further '=' in the value: "url=a=b" gives key url and
            // value "a=b".
            for (String pair : System.getProperty("run.extras", "").split(",")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    // Only whole numbers become ints. "id=42" and "id=-7" go in as ints, while
                    // "id=4.2" stays a string. A number outside int range makes parseInt throw
                    // NumberFormatException.
                    if (kv[1].matches("-?\\d+")) {
                        intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                    } else {
                        intent.putExtra(kv[0], kv[1]);
                    }
                }
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            // setup() takes the activity through create, start, post-create, resume and visible
            // before it is returned.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // 100 rounds of 20 ms advance the paused main looper's clock by 2 s. The real sleeps
            // give background threads time, so delayed posts and server replies can land before
            // the screen is read.
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("== " + name + " shows:");
            print(root);
            // createBitmap throws if the decor view's width or height is 0, so the view must have
            // been laid out by now.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            // Creates target/ when it does not exist yet.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // isShown also checks every ancestor, so a view inside a gone parent is skipped. Returning
        // here prunes the whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextViews too, so their texts print as well. Empty texts are
        // left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
