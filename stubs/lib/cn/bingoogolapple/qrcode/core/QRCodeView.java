// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core): a scanner view; with no camera here, a decoded text is handed to it through onDecoded.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public abstract class QRCodeView extends View {

    public interface Delegate {

        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }

    private Delegate mDelegate;
    private boolean mShowScanRect;
    private boolean mSpotting;
    private final Paint mRectPaint = new Paint();

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mRectPaint.setColor(Color.GREEN);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /** There is no camera preview to start. */
    public void startCamera() {
    }

    public void stopCamera() {
        mSpotting = false;
    }

    public void showScanRect() {
        mShowScanRect = true;
        invalidate();
    }

    /** From now on the next decoded text is reported to the delegate. */
    public void startSpot() {
        mSpotting = true;
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /** Takes the text read from a code; reports it to the delegate if spotting has started, once per startSpot. */
    public void onDecoded(String result) {
        if (mSpotting && mDelegate != null) {
            mSpotting = false;
            mDelegate.onScanQRCodeSuccess(result);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mShowScanRect) {
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2, top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, mRectPaint);
        }
    }
}
