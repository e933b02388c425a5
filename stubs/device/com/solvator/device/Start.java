// Starts the program on this machine as the phone would: AndroidLauncher under Robolectric,
// about 60 frames a second, each line "x y" of standard input a tap at that pixel of the
// 1280x720 screen, the game's log on standard output; it ends at the end of its input.
package com.solvator.device;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final String END = "";

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        LinkedBlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isBlank()) lines.add(line.trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        Phone phone = Phone.start();
        while (true) {
            long next = System.nanoTime() + Phone.FRAME.toNanos();
            String line = lines.poll();
            if (line == END) break;
            if (line != null) {
                String[] xy = line.split("\\s+");
                phone.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            } else {
                phone.frame();
            }
            TimeUnit.NANOSECONDS.sleep(Math.max(0, next - System.nanoTime()));
        }
    }
}
