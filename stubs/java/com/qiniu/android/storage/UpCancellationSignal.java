/* Stand-in for the Qiniu upload SDK (see Configuration). */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
