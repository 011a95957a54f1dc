// Stand-in for the TapTap compliance check's callback.
package com.taptap.sdk.compliance;

import java.util.Map;

public interface TapTapComplianceCallback
{
    void onComplianceResult(int code, Map<String, ?> extra);
}
