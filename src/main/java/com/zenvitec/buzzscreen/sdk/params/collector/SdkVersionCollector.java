/*
 * Reports the value under key "sdk_version" as a fixed string that does not depend on device or
 * user state.
 */
package com.zenvitec.buzzscreen.sdk.params.collector;

import com.zenvitec.buzzcore.utils.params.Collector;
import com.zenvitec.buzzcore.utils.params.annotation.Key;

import javax.inject.Inject;

@Key("sdk_version")
public class SdkVersionCollector implements Collector {

    @Inject
    public SdkVersionCollector() {

    }

    @Override
    public String collect() {
        // Integer.toString(51323) yields "51323" on every call.
        return Integer.toString(51323);
    }
}
