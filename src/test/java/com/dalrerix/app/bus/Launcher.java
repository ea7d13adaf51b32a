/*
 * Robolectric test that resolves the activity answering a MAIN intent in the LAUNCHER category,
 * builds and sets it up with that intent, and draws its decor view into a PNG under target. It
 * asserts nothing, so it fails only if resolving, starting or drawing throws; native graphics mode
 * makes the drawing produce real pixels.
 */
package com.dalrerix.app.bus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the launcher activity from the manifest and draws it into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name;
        // setup takes the activity through resume and makes it visible, so the decor view is laid
        // out.
        View root = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
                .setup().get().getWindow().getDecorView();
        // A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; quality 100 has no effect on lossless PNG.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
        System.out.println("target/screen.png");
    }
}
