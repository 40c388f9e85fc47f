// Stand-in for the vendor's separate BI module (com.zenvitec.bi), which no registry serves: the hook an SDK gives
// the BI client so that it sends nothing while the answer is true.
package com.zenvitec.bi;

public interface NetworkBlocker {
    /**
     * Asked afresh on each call, so a block lasts only while it returns true.
     */
    boolean isBlocked();
}
