/*
 * Makes the final intro video in two passes on a background thread. First the template's
 * background clip, or the example video when it is absent, is decoded onto the surface of
 * CodecInputSurfaceGlitch, which draws each frame into a surface-fed H.264 encoder whose packets a
 * MediaMuxer writes to a temporary MP4. Then ffmpeg copies that video stream, adds the chosen or
 * built-in music and writes the final file. muxerTrack is the state shared between the decode loop
 * and drainEncoder.
 */
package com.video.logomaker.templates.glitch;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.AsyncTask;
import android.widget.Toast;

import com.video.logomaker.lib.AppUtil;
import com.video.logomaker.lib.Util;
import com.video.logomaker.staticclass.DialogLoading;
import com.video.logomaker.templates.MANAGER_DATA;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import ffmpeg.FFmpegRunner;

/**
 * "Make" of the glitch editors. The template's background video is decoded into
 * CodecInputSurfaceGlitch, which draws each frame with the photos, texts and overlays of its key
 * frame into an H.264 encoder; ffmpeg then adds the music and writes the video under
 * AppUtil.getPath_Out_Video_final. EGL and MediaCodec need a device. onEnd runs when the make
 * ends, done or failed.
 */
public class GlitchVideoMaker extends AsyncTask<Void, Void, String> {
    private static final String MIME_VIDEO = "video/avc";
    /**
     * Each dequeue waits at most 10 000 microseconds (10 ms) before reporting that no buffer is
     * ready.
     */
    private static final int TIMEOUT_US = 10000;
    private final Activity activity;
    private final Runnable onEnd;
    /**
     * Stays -1 until the encoder reports its output format; drainEncoder then sets the muxer's
     * track index.
     */
    private int muxerTrack = -1;

    public GlitchVideoMaker(Activity activity, Runnable onEnd) {
        this.activity = activity;
        this.onEnd = onEnd;
    }

    /**
     * Runs the ffmpeg argument lists from index on, in order, off the main thread. Then, on the
     * main thread, closes the "Creating.." dialog and runs onDone, or says that it failed.
     */
    public static void exeFFemge(final Activity activity, final ArrayList<String[]> listCMD, final int index, final Runnable onDone) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // Commands run one after another and the loop stops at the first that fails; index
                // lets a caller skip commands already run.
                for (int i = index; i < listCMD.size(); i++) {
                    if (!FFmpegRunner.run(listCMD.get(i))) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            protected void onPostExecute(Boolean done) {
                DialogLoading.dimissedDialog();
                if (done) {
                    onDone.run();
                } else {
                    Toast.makeText(activity, "Can't create the video", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    @Override
    protected void onPreExecute() {
        DialogLoading.getNewIntast(activity, "Creating..", false).show();
    }

    /**
     * Returns the path of the video with its music, or null when it could not be made.
     */
    @Override
    protected String doInBackground(Void... voids) {
        String path_video = AppUtil.getPath_source_effect_Video_BACKGROUND(MANAGER_DATA.name_effect);
        if (!Util.checkExitFile(path_video)) {
            path_video = AppUtil.getPath_source_video_ex();
        }
        String path_out = AppUtil.getPath_Out_Video_Temp("make_video.mp4");
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        MediaMuxer muxer = null;
        CodecInputSurfaceGlitch inputSurface = null;
        try {
            extractor.setDataSource(path_video);
            MediaFormat inputFormat = null;
            // Takes the first track whose MIME starts with "video/"; other tracks stay unselected,
            // so readSampleData returns only video samples. With no video track inputFormat stays
            // null and the decoder set-up below throws, which ends in null.
            for (int i = 0; i < extractor.getTrackCount() && inputFormat == null; i++) {
                if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME).startsWith("video/")) {
                    extractor.selectTrack(i);
                    inputFormat = extractor.getTrackFormat(i);
                }
            }
            MediaFormat outputFormat = MediaFormat.createVideoFormat(MIME_VIDEO, MANAGER_DATA.video_size_X, MANAGER_DATA.video_size_Y);
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            // Five bits per pixel a second: 320 x 180 gives 288 000 bit/s.
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, MANAGER_DATA.video_size_X * MANAGER_DATA.video_size_Y * 5);
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 30);
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            encoder = MediaCodec.createEncoderByType(MIME_VIDEO);
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // createInputSurface has to come after configure and before start; the encoder then
            // takes its frames from that surface instead of input buffers.
            inputSurface = new CodecInputSurfaceGlitch(activity, encoder.createInputSurface());
            encoder.start();
            // The GL context must be current on this thread before the render objects are created
            // and before any draw.
            inputSurface.makeCurrent();
            inputSurface.createRender();
            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            decoder.configure(inputFormat, inputSurface.getSurface(), null, 0);
            decoder.start();
            // Not started here; drainEncoder starts it once the encoder's format is known.
            muxer = new MediaMuxer(path_out, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);

            // The preview trims the background video to the template's duration; so does this.
            long endUs = MANAGER_DATA.duration_video * 1000L;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    // Feeds one compressed sample per pass when a decoder input buffer is free; a
                    // timeout gives a negative index and the pass goes on to the output side.
                    int inIndex = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(inIndex), 0);
                        if (size < 0) {
                            // A negative size means no samples are left; an empty buffer flagged
                            // end of stream makes the decoder flush.
                            decoder.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                drainEncoder(encoder, muxer, false);
                int outIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    // Frames at or after the template's duration are released undrawn; duration
                    // 2000 ms gives endUs 2 000 000, so a frame stamped 2 000 000 us is dropped,
                    // yet the loop still runs to the decoder's end of stream.
                    boolean render = info.size > 0 && info.presentationTimeUs < endUs;
                    decoder.releaseOutputBuffer(outIndex, render);
                    if (render) {
                        inputSurface.awaitNewImage();
                        inputSurface.drawImage();
                        // Microseconds times 1000 give nanoseconds: 33 333 us becomes 33 333 000,
                        // set before the swap so the encoded frame keeps the source timing.
                        inputSurface.setPresentationTime(info.presentationTimeUs * 1000);
                        inputSurface.swapBuffers();
                    }
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            // With surface input, end of stream is signalled on the encoder itself; the last drain
            // then waits for its final packet before the muxer stops.
            encoder.signalEndOfInputStream();
            drainEncoder(encoder, muxer, true);
            muxer.stop();
            // The chosen music, else the template's sound.aac.
            String path_music = MANAGER_DATA.LINK_MUSIC;
            if (!Util.checkExitFile(path_music)) {
                path_music = AppUtil.getPath_source_audio(MANAGER_DATA.name_effect);
            }
            String path_final = AppUtil.getPath_Out_Video_final(".mp4");
            // -c:v copy keeps the encoded video as is, the music is encoded to AAC and -shortest
            // ends at the shorter input, so a long song is cut to the video's length.
            return FFmpegRunner.run(new String[]{"-i", path_out, "-i", path_music, "-c:v", "copy", "-c:a", "aac", "-shortest", path_final}) ? path_final : null;
        } catch (Exception e) {
            return null;
        } finally {
            extractor.release();
            if (decoder != null) {
                decoder.release();
            }
            if (inputSurface != null) {
                inputSurface.release();
            }
            if (encoder != null) {
                encoder.release();
            }
            if (muxer != null) {
                try {
                    // An exception from release is swallowed so it cannot replace the value being
                    // returned.
                    muxer.release();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Writes the encoded frames to the muxer, which starts once the encoder gives its format.
     * At the end it waits for the encoder's end of stream.
     */
    private void drainEncoder(MediaCodec encoder, MediaMuxer muxer, boolean endOfStream) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            int outIndex = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            // Only mid-stream does an empty poll return; at the end it keeps polling until the
            // end-of-stream buffer.
            if (outIndex == MediaCodec.INFO_TRY_AGAIN_LATER && !endOfStream) {
                return;
            } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // Happens before the first encoded frame, so the writes below always find a
                // started muxer and a valid track.
                muxerTrack = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
            } else if (outIndex >= 0) {
                ByteBuffer data = encoder.getOutputBuffer(outIndex);
                // Codec-config buffers carry stream parameters the muxer already has from the
                // output format, so they are not written as samples.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    muxer.writeSampleData(muxerTrack, data, info);
                }
                encoder.releaseOutputBuffer(outIndex, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Closes "Creating..", ends the make and tells where the video was written.
     */
    @Override
    protected void onPostExecute(String path_final) {
        DialogLoading.dimissedDialog();
        onEnd.run();
        if (path_final == null) {
            Toast.makeText(activity, "Can't create the video", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "Saved to " + path_final, Toast.LENGTH_LONG).show();
        }
    }
}
