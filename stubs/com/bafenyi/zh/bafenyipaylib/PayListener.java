// Stand-in for the Bafenyi pay SDK's PayListener (the maker's own SDK, not served).
package com.bafenyi.zh.bafenyipaylib;

public class PayListener {
    public interface GetPayResult {
        void onSuccess();
    }
}
