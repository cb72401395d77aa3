// Stand-in for SwipeRecyclerView 1.0 (com.yanzhenjie.recyclerview.swipe): the row handed to a b listener (shortened name of Closeable).
package com.yanzhenjie.recyclerview.swipe;

public interface a_2 {
}
