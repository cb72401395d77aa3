/*
 * Declares an interface of two int-parameter methods, one returning boolean.
 */
package com.yanzhenjie.recyclerview.swipe.touch;

public interface c {

    boolean q(int direction, int position);

    void cf(int state);
}
