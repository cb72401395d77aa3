package in.srain.cube.views.ptr.a;

import android.graphics.PointF;

public class a_2 {

    private int aqC, aqD;

    protected int arO = 0;
    protected int arP = 0;

    private PointF arQ = new PointF();
    private int arT = 0;
    private int arU = 0;
    private int arV = 0;
    private float arR, arS;

    private boolean arW = true;

    private float arX = 1.2f;
    private float arY = 1.7f;

    private boolean arZ = false;

    // offset to keep while refreshing
    private int asa = -1;

    private int asb = 0;

    public boolean pY() {
        return arW;
    }

    public void X(boolean enabled) {
        this.arW = enabled;
    }

    public boolean pZ() {
        return arZ;
    }

    public float getResistance() {
        return arY;
    }

    public void setResistance(float resistance) {
        this.arY = resistance;
    }

    public void onRelease() {
        arZ = false;
    }

    public void qa() {
        asb = arT;
    }

    public boolean qb() {
        return arT >= asb;
    }


    protected void i(float offsetX, float offsetY, float moveX, float moveY) {
        // Only vertical movement is damped. With the default resistance of 1.7, a 17px drag counts
        // as 10px.
        K(moveX, moveY / arY);
    }

    /**
     * HeaderHeight*1.2，拉动的距离，在刷新控件内是可以刷新
     */
    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        arX = ratio;
        // With the default ratio 1.2 and aqC of 100, arO becomes 120. The int cast truncates.
        arO = (int) (aqC * ratio);
        arP = (int) (aqD * ratio);
    }

    public float getRatioOfHeaderToHeightRefresh() {
        return arX;
    }

    public int getOffsetToRefresh() {
        return arO;
    }

    public void setOffsetToRefresh(int offset) {
        arX = (offset * 1.0f) / aqC;
        arO = offset;
        arP = offset;
    }

    /**
     * arV records the position at press, so ql can tell whether the position changed since then.
     */
    public void I(float x, float y) {
        arZ = true;
        arV = arT;
        arQ.set(x, y);
    }

    /**
     * Reports the movement since the previous point, then stores this point, so each call yields
     * an incremental delta.
     */
    public final void J(float x, float y) {
        float offsetX = x - arQ.x;
        float offsetY = y - arQ.y;
        i(x, y, offsetX, offsetY);
        arQ.set(x, y);
    }

    protected void K(float x, float y) {
        arR = x;
        arS = y;
    }

    public float qc() {
        return arR;
    }

    public float qd() {
        return arS;
    }

    public int qe() {
        return arU;
    }

    public int qf() {
        return arT;
    }

    /**
     * The old value is kept in arU before overwriting, so the transition checks compare the
     * previous and current positions.
     */
    public final void ci(int current) {
        arU = arT;
        arT = current;
        s(current, arU);
    }

    protected void s(int currentPosition, int lastPosition) {

    }

    public void cj(int val) {
        aqC = val;
        qg();
    }

    public void ck(int val) {
        aqD = val;
        qg();
    }

    protected void qg() {
        // update when content height or header height set
        arO = (int) (arX * aqC);
        arP = (int) (arX * aqD);
    }

    /**
     * Copies only the two positions and aqC. aqD, arO and arP keep their own values.
     */
    public void a(a_2 ptrSlider) {
        arT = ptrSlider.arT;
        arU = ptrSlider.arU;
        aqC = ptrSlider.aqC;
    }

    public boolean qh() {
        return arT > 0;
    }

    public boolean qi() {
        // True only on the step that leaves position 0.
        return arU == 0 && qh();
    }

    public boolean qj() {
        return arU != 0 && qm();
    }

    public boolean qk() {
        return arT >= getOffsetToRefresh();
    }

    public boolean ql() {
        return arT != arV;
    }

    public boolean qm() {
        return arT == 0;
    }

    public boolean qn() {
        // True only on the single step that crosses the refresh offset upward.
        return arU < getOffsetToRefresh() && arT >= getOffsetToRefresh();
    }

    public boolean qo() {
        return arU < aqC && arT >= aqC;
    }

    public boolean qp() {
        return arT > getOffsetToKeepHeaderWhileLoading();
    }

    public void setOffsetToKeepHeaderWhileLoading(int val) {
        asa = val;
    }

    public int getOffsetToKeepHeaderWhileLoading() {
        // The default of -1, or any negative value, falls back to aqC.
        return asa >= 0 ? asa : aqC;
    }

    public boolean cl(int x) {
        return arT == x;
    }

    public float qq() {
        // Zero aqC yields 0 instead of dividing by zero. For example, arT 60 with aqC 120 gives
        // 0.5.
        return aqC == 0 ? 0 : arT * 1f / aqC;
    }

    public boolean cm(int x) {
        return (x < 0);
    }
}
