/*
 * Draws an overlay from the CameraManager's framing rectangle. It first passes its own size to the
 * manager, so the rectangle is in this view's pixels; both setCameraManager and onSizeChanged pass
 * it, whichever comes later.
 */
package com.example.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.example.qrcode.camera.CameraManager;

/** Dims the preview around the scan frame of the CameraManager and marks the frame's corners. */
public final class ScannerView extends View {
    private final Paint maskPaint = new Paint();
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x60000000);
        cornerPaint.setColor(0xff21cc9d);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        // A view already laid out had onSizeChanged fire with no manager, so its size is passed
        // here instead.
        if (getWidth() > 0) {
            cameraManager.setViewSize(getWidth(), getHeight());
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (cameraManager != null) {
            cameraManager.setViewSize(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        // Four rectangles cover everything outside the frame: full-width bands above and below,
        // plus two side pieces between them, so no area is dimmed twice.
        canvas.drawRect(0, 0, width, frame.top, maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, maskPaint);
        canvas.drawRect(0, frame.bottom, width, height, maskPaint);
        // Each corner mark is two bars. For a 675-pixel frame, len = 84 and thick = 14; thick is
        // never below 2.
        int len = Math.min(frame.width(), frame.height()) / 8;
        int thick = Math.max(2, len / 6);
        // Each entry is a corner point plus the x and y directions pointing into the frame. min
        // and max order the edges so drawRect gets left ≤ right whichever way a bar runs.
        int[][] corners = {{frame.left, frame.top, 1, 1}, {frame.right, frame.top, -1, 1},
                {frame.left, frame.bottom, 1, -1}, {frame.right, frame.bottom, -1, -1}};
        for (int[] c : corners) {
            canvas.drawRect(Math.min(c[0], c[0] + c[2] * len), Math.min(c[1], c[1] + c[3] * thick),
                    Math.max(c[0], c[0] + c[2] * len), Math.max(c[1], c[1] + c[3] * thick), cornerPaint);
            canvas.drawRect(Math.min(c[0], c[0] + c[2] * thick), Math.min(c[1], c[1] + c[3] * len),
                    Math.max(c[0], c[0] + c[2] * thick), Math.max(c[1], c[1] + c[3] * len), cornerPaint);
        }
    }
}
