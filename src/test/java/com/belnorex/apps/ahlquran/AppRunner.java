/*
 * Runs as a JUnit test so that Robolectric sets up the app, then reads steps from standard input
 * until it ends. Each step's first word picks an AppDriver method, and the screen is printed after
 * every step. Blank lines and lines starting with # are skipped. A failing step prints its
 * exception, and the run goes on with the next line.
 */
package com.belnorex.apps.ahlquran;

import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

/**
 * The start command (start.sh), not a test: runs the app from its launcher activity against the
 * backend stand-in and takes steps from standard input, one a line:
 * click ID|TEXT, type ID TEXT, back, open FRAGMENT [key=value ...], shot FILE.png, wait.
 * After each step it prints the activity, fragment, texts, dialogs and toasts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class AppRunner {
    @Test
    public void run() throws Exception {
        // Raising the root logger to WARNING keeps info logging out of the printed transcript.
        java.util.logging.Logger.getLogger("").setLevel(java.util.logging.Level.WARNING);
        AppDriver app = new AppDriver();
        System.out.println("backend stand-in at " + app.server.baseUrl());
        app.start();
        app.idle();
        System.out.println(app.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            // The line splits at its first space into the step and the rest. For example, "type
            // field_username ali" gives type, and the rest is split again into the id and the
            // text. A type step without text fails here, and that failure is printed below.
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    case "click": app.click(rest); break;
                    case "type": app.type(rest.split(" ", 2)[0], rest.split(" ", 2)[1]); break;
                    case "back": app.back(); break;
                    case "open":
                        // open splits on single spaces: the first word is the fragment class, and
                        // the others are its key=value arguments.
                        String[] parts = rest.split(" ");
                        app.open(parts[0], Arrays.copyOfRange(parts, 1, parts.length));
                        break;
                    case "shot": app.shot(new File(rest)); System.out.println("  saved " + rest); break;
                    case "wait": app.idle(); break;
                    // An unknown step skips the screen print and moves to the next line.
                    default: System.out.println("  unknown step"); continue;
                }
            } catch (Exception e) {
                System.out.println("  failed: " + e);
            }
            System.out.println(app.screen());
        }
        // The server stops only once standard input has ended.
        app.stop();
    }
}
