/*
 * Launches one activity from the Act package in Robolectric, picked by the activity system
 * property, and lets its main looper run. It then prints the id, text and hint of each visible
 * TextView and saves the drawn window as a PNG under target.
 */
package com.valreria.register;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hamirt.wp.api.UrlBuilder;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Keeps the existing SITE when no site property is given.
        UrlBuilder.SITE = System.getProperty("site", UrlBuilder.SITE);
        String name = System.getProperty("activity", "Login");
        // For example, "Login" resolves to com.valreria.register.Act.Login, and asSubclass throws
        // if that class is not an Activity.
        Class<? extends Activity> type = Class.forName("com.valreria.register.Act." + name).asSubclass(Activity.class);
        View root = Robolectric.buildActivity(type).setup().get().getWindow().getDecorView();
        // Thirty rounds of 100 ms real sleep plus 100 ms idled looper time give posted work about
        // three seconds.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        print(root);
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        screen.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/" + name + ".png"));
    }

    static void print(View view) {
        // A view that is not visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView)
            System.out.println((view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()))
                    + " text=" + ((TextView) view).getText() + " hint=" + ((TextView) view).getHint());
        // The instanceof test in the condition makes leaf views run zero iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
