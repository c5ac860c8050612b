// Stand-in for an FFmpeg library for Android (the code builds ffmpeg argument lists but names no
// library, and none is served): hands the same arguments to Debian's ffmpeg and reports whether it
// succeeded.
package ffmpeg;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegRunner {

    public static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final String TAG = "FFmpegRunner";

    // Runs one command and waits for it; true when ffmpeg exits with 0. On failure the end of
    // ffmpeg's output is logged.
    public static boolean run(String[] args) {
        List<String> command = new ArrayList<>();
        command.add(FFMPEG);
        command.addAll(Arrays.asList(args));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // No console: a question such as whether to overwrite a file is answered with "no".
            process.getOutputStream().close();
            StringBuilder output = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                }
            }
            int code = process.waitFor();
            if (code != 0) {
                Log.e(TAG, "ffmpeg " + TextUtils.join(" ", args) + " exited with " + code + ":\n"
                        + output.substring(Math.max(0, output.length() - 2000)));
            }
            return code == 0;
        } catch (IOException e) {
            Log.e(TAG, "ffmpeg could not run", e);
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
