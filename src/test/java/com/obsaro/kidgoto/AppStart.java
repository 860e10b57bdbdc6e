/*
 * Boots the main activity, waits until the recommend list has rows and its first thumbnail has
 * loaded, then prints the visible texts and saves a picture of the whole window.
 */
package com.obsaro.kidgoto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obsaro.kidgoto.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): the app from its manifest under Robolectric, against the web API
 * stand-in. Prints the texts on the home screen and saves the window as target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart extends AppTest {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvRecommendList);
        // Waits for the first data, then for the first row's image; until a row is laid out
        // getChildAt(0) is null, and await counts the thrown exception as not yet.
        await(() -> list.getAdapter().getCount() > 0);
        await(() -> ((ImageView) list.getChildAt(0).findViewById(R.id.ivThumbnail)).getDrawable() != null);
        View window = activity.getWindow().getDecorView();
        printTexts(window);
        // The window is drawn into a bitmap of its own laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the stream throws; quality 100 has
        // no effect on PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/start.png");
    }

    private static void printTexts(View view) {
        // A depth-first walk that prints only text views that have non-empty text and some part on
        // screen.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
