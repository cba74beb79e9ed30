// Stand-in for Huawei HMS ads (ads-lite, not served here): a native ad's media.
package com.huawei.hms.ads.nativead;

public interface MediaContent {
}
