/*
 * Tracks the vertical pull position of a pull-to-refresh container and answers threshold questions
 * about it. A touch runs onPressDown, then onMove for each event, which turns the move delta into
 * an offset scaled by the resistance. Positions arrive through setCurrentPos, which keeps the
 * previous one so the transition checks can compare before and after. Refresh and load-more
 * thresholds are the header and footer heights times a shared ratio, recomputed whenever either
 * height changes.
 */
package in.srain.cube.views.ptr.indicator;

import android.graphics.PointF;

public class PtrIndicator {

    private int mHeaderHeight, mFooterHeight;

    protected int mOffsetToRefresh = 0;
    protected int mOffsetToLoadMore = 0;

    private PointF mPtLastMove = new PointF();
    private int mCurrentPos = 0;
    private int mLastPos = 0;
    private int mPressedPos = 0;
    private float mOffsetX, mOffsetY;

    private boolean mIsHeader = true;

    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    /**
     * Divides each vertical move, so with 1.7 a finger move of 34 px yields an offset of 20.
     */
    private float mResistance = 1.7f;

    private boolean mIsUnderTouch = false;

    // offset to keep while refreshing
    private int mOffsetToKeepHeaderWhileLoading = -1;

    /**
     * Position saved when the last refresh completed, which goDownCrossFinishPosition compares the
     * current position against.
     */
    private int mRefreshCompleteY = 0;

    public boolean isHeader() {
        return mIsHeader;
    }

    public void setIsHeader(boolean isHeader) {
        this.mIsHeader = isHeader;
    }

    public boolean isUnderTouch() {
        return mIsUnderTouch;
    }

    public float getResistance() {
        return mResistance;
    }

    public void setResistance(float resistance) {
        this.mResistance = resistance;
    }

    public void onRelease() {
        mIsUnderTouch = false;
    }

    public void onUIRefreshComplete() {
        mRefreshCompleteY = mCurrentPos;
    }

    public boolean goDownCrossFinishPosition() {
        return mCurrentPos >= mRefreshCompleteY;
    }


    protected void processOnMove(float currentX, float currentY, float offsetX, float offsetY) {
        // The horizontal delta passes through unchanged and only the vertical one is damped;
        // subclasses can override this to map moves differently.
        setOffset(offsetX, offsetY / mResistance);
    }

    /**
     * HeaderHeight*1.2，拉动的距离，在刷新控件内是可以刷新
     */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
        // With the default ratio 1.2 and mHeaderHeight of 100, mOffsetToRefresh becomes 120. The int
        // cast truncates.
        mOffsetToRefresh = (int) (mHeaderHeight * ratio);
        mOffsetToLoadMore = (int) (mFooterHeight * ratio);
    }

    public float getRatioOfHeaderToHeightRefresh() {
        return mRatioOfHeaderHeightToRefresh;
    }

    public int getOffsetToRefresh() {
        return mOffsetToRefresh;
    }

    public void setOffsetToRefresh(int offset) {
        // Float division, so offset 150 with header height 100 gives ratio 1.5, and later height
        // changes rescale from that ratio.
        mRatioOfHeaderHeightToRefresh = (offset * 1.0f) / mHeaderHeight;
        mOffsetToRefresh = offset;
        // The load-more threshold takes the same absolute offset here, not one scaled by the
        // footer height.
        mOffsetToLoadMore = offset;
    }

    /**
     * mPressedPos records the position at press, so hasMovedAfterPressedDown can tell whether the
     * position changed since then.
     */
    public void onPressDown(float x, float y) {
        mIsUnderTouch = true;
        mPressedPos = mCurrentPos;
        mPtLastMove.set(x, y);
    }

    public final void onMove(float x, float y) {
        // Deltas are relative to the previous event (or the press), because mPtLastMove is reset
        // after each move; without that reset each offset would grow from the press point.
        float offsetX = x - mPtLastMove.x;
        float offsetY = y - mPtLastMove.y;
        processOnMove(x, y, offsetX, offsetY);
        mPtLastMove.set(x, y);
    }

    protected void setOffset(float x, float y) {
        mOffsetX = x;
        mOffsetY = y;
    }

    public float getOffsetX() {
        return mOffsetX;
    }

    public float getOffsetY() {
        return mOffsetY;
    }

    public int getLastPosY() {
        return mLastPos;
    }

    public int getCurrentPosY() {
        return mCurrentPos;
    }

    /**
     * The old value is kept in mLastPos before overwriting, so the transition checks compare the
     * previous and current positions.
     */
    public final void setCurrentPos(int current) {
        mLastPos = mCurrentPos;
        mCurrentPos = current;
        // The hook receives the already updated pair, so an override sees the same values as the
        // getters.
        onUpdatePos(current, mLastPos);
    }

    protected void onUpdatePos(int currentPosition, int lastPosition) {

    }

    public void setHeaderHeight(int val) {
        mHeaderHeight = val;
        updateHeight();
    }

    public void setFooterHeight(int val) {
        mFooterHeight = val;
        updateHeight();
    }

    protected void updateHeight() {
        // update when content height or header height set
        mOffsetToRefresh = (int) (mRatioOfHeaderHeightToRefresh * mHeaderHeight);
        // The footer threshold reuses the header ratio; no separate footer ratio exists.
        mOffsetToLoadMore = (int) (mRatioOfHeaderHeightToRefresh * mFooterHeight);
    }

    /**
     * Copies only the two positions and mHeaderHeight. mFooterHeight, mOffsetToRefresh and
     * mOffsetToLoadMore keep their own values.
     */
    public void convertFrom(PtrIndicator ptrSlider) {
        mCurrentPos = ptrSlider.mCurrentPos;
        mLastPos = ptrSlider.mLastPos;
        mHeaderHeight = ptrSlider.mHeaderHeight;
    }

    public boolean hasLeftStartPosition() {
        return mCurrentPos > 0;
    }

    public boolean hasJustLeftStartPosition() {
        // True only on the single step that leaves zero: last 0 and current 5 is true, while the
        // next step from 5 to 9 is false.
        return mLastPos == 0 && hasLeftStartPosition();
    }

    public boolean hasJustBackToStartPosition() {
        // The mirror case: true only on the step that lands back on 0 from a nonzero position.
        return mLastPos != 0 && isInStartPosition();
    }

    public boolean isOverOffsetToRefresh() {
        return mCurrentPos >= getOffsetToRefresh();
    }

    public boolean hasMovedAfterPressedDown() {
        return mCurrentPos != mPressedPos;
    }

    public boolean isInStartPosition() {
        return mCurrentPos == 0;
    }

    public boolean crossRefreshLineFromTopToBottom() {
        // A one-step crossing: with threshold 120, a move from 110 to 125 is true, but a following
        // move from 125 to 130 is false.
        return mLastPos < getOffsetToRefresh() && mCurrentPos >= getOffsetToRefresh();
    }

    public boolean hasJustReachedHeaderHeightFromTopToBottom() {
        return mLastPos < mHeaderHeight && mCurrentPos >= mHeaderHeight;
    }

    public boolean isOverOffsetToKeepHeaderWhileLoading() {
        // Strictly greater, so a position equal to the keep offset does not count as over it.
        return mCurrentPos > getOffsetToKeepHeaderWhileLoading();
    }

    public void setOffsetToKeepHeaderWhileLoading(int val) {
        mOffsetToKeepHeaderWhileLoading = val;
    }

    public int getOffsetToKeepHeaderWhileLoading() {
        // The default of -1, or any negative value, falls back to mHeaderHeight.
        return mOffsetToKeepHeaderWhileLoading >= 0 ? mOffsetToKeepHeaderWhileLoading : mHeaderHeight;
    }

    public boolean isAlreadyHere(int x) {
        return mCurrentPos == x;
    }

    public float getCurrentPercent() {
        // Zero mHeaderHeight yields 0 instead of dividing by zero. For example, mCurrentPos 60 with
        // mHeaderHeight 120 gives 0.5.
        return mHeaderHeight == 0 ? 0 : mCurrentPos * 1f / mHeaderHeight;
    }

    public boolean willOverTop(int x) {
        // Only the sign is checked, since any negative position lies above the start position.
        return (x < 0);
    }
}
