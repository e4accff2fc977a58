/*
 * Relative server paths for the promotion list request and the share QR code request.
 */
package com.zentarel.info;

public interface Buy9580SpreadPort {
    String SPREAD_INDEX = "spread/index";
    String SPREAD_SHARE = "spread/share";
}
