package com.syroto.hobbysocial;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start, as the README runs it (mvn -q test -Dtest=AppStart -DquietTests=false):
 * starts the back-end replacement, launches SplashActivity with AppApplication, lets the splash
 * pass, prints the screen reached and saves a picture of it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Runs before start(): the host setting must point at the back end when the app launches.
        AppRunner.backend();
        Activity screen = AppRunner.start();
        AppRunner.idle(500);
        View root = screen.getWindow().getDecorView();
        // Nothing lays the window out here, so it is measured and placed at 480×800 by hand;
        // draw() then has a size to fill.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // The NATIVE graphics mode on the class makes this drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName()
                + ", picture: " + png.getAbsolutePath());
    }
}
