// Stand-in for the Bafenyi SDK's Enum (the maker's own SDK, not served): the pages BFYMethod.openUrl opens.
package com.bafenyi.zh.bafenyilib.util;

public class Enum {
    public enum UrlType {
        UrlTypePrivacyPolicy, UrlTypeFeedBack, UrlTypeMoreApp
    }
}
