package com.syvotro.android.boot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvotro.android.block.gui.GuiPiece;
import com.syvotro.android.block.gui.singleton.Boxes;
import com.melvenex.http.all.singleton.HttpTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host part (README "Start"; surefire leaves it out of `mvn test`): starts the
 * stand-in server when stubs/server is built in, points the app's HTTP proxy at it, launches
 * MyActivity, prints the texts of the top piece (the splash), lets the main looper run past the
 * splash, prints the top piece's texts again and writes a PNG of the window into the build
 * folder. How long the app runs: -Dlauncher.seconds (5).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        Object server = startServer();
        ActivityController<MyActivity> controller = Robolectric.buildActivity(MyActivity.class).setup();
        printTop();
        // Replies come back on network threads and reach the screen through the main looper.
        long seconds = Long.getLong("launcher.seconds", 5);
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        printTop();

        View window = controller.get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("java.io.tmpdir"), "start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());

        controller.pause().stop().destroy();
        if (server != null) {
            server.getClass().getMethod("stop").invoke(server);
        }
    }

    private static void printTop() {
        List<GuiPiece> pieces = Boxes.getInstance().getBox(0).getPieces();
        GuiPiece top = pieces.get(pieces.size() - 1);
        System.out.println("== " + top.getClass().getSimpleName());
        printTexts(top.getView());
    }

    /**
     * Starts com.syvotro.stub.server.StubServer when it is on the class path and sets the proxy.
     */
    private static Object startServer() throws Exception {
        Class<?> serverClass;
        try {
            serverClass = Class.forName("com.syvotro.stub.server.StubServer");
        } catch (ClassNotFoundException e) {
            System.out.println("== no stand-in server: requests go out as they are");
            return null;
        }
        Object server = serverClass.getMethod("start").invoke(null);
        String host = (String) serverClass.getMethod("host").invoke(server);
        int port = (Integer) serverClass.getMethod("port").invoke(server);
        HttpTools.getInstance().getHttpTool().setProxy(host, port, null, null);
        System.out.println("== stand-in server at " + host + ":" + port);
        return server;
    }

    private static void printTexts(View view) {
        if (view == null || !view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
