/*
 * Reads a QR code from the back camera's live preview and returns its text to the caller. The
 * camera is opened in onResume and released in onPause, while the preview surface arrives
 * separately through the SurfaceHolder callbacks. The preview needs both a camera and a holder, so
 * it starts from whichever of the two arrives second. Frames are requested one at a time with a
 * one-shot callback, and each frame that fails to decode re-arms it, so decoding never overlaps.
 */
package cn.belviro.ttcx.ui.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import cn.belviro.ttcx.R;
import cn.belviro.ttcx.base.BaseActivity;

/**
 * 扫码用车：the back camera's preview, each frame read for a QR code. The first code read returns
 * "result_type" 1 with its text in "result_string"; back returns no result.
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Non-null only between onResume and onPause.
     */
    private Camera camera;
    /**
     * Set while the preview surface exists; null before surfaceCreated and after surfaceDestroyed.
     */
    private SurfaceHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        setTitleText(getString(R.string.scan_title));
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        // The screen is kept upright (manifest), the back camera's sensor lies on its side.
        camera.setDisplayOrientation(90);
        // One-shot: only the next frame is delivered, and onPreviewFrame re-arms it after a failed
        // read.
        camera.setOneShotPreviewCallback(this);
        // On the first resume the surface may not exist yet; in that case surfaceCreated starts
        // the preview instead.
        if (holder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the frame callback before the camera is stopped and released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        // camera is null while paused, and onResume starts the preview itself once the camera is
        // reopened.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
    }

    /** A preview frame (NV21: its first width x height bytes are the luminance). */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The crop rectangle is the whole frame, and the last argument false leaves the image
        // unmirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        String text;
        try {
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // No code in this frame: read the next one.
            camera.setOneShotPreviewCallback(this);
            return;
        }
        Intent result = new Intent();
        result.putExtra("result_type", 1);
        result.putExtra("result_string", text);
        // Only a decoded frame reaches here, so the caller gets RESULT_OK with result_type 1 and
        // the text; decoding stops because the callback is not re-armed.
        setResult(RESULT_OK, result);
        finish();
    }
}
