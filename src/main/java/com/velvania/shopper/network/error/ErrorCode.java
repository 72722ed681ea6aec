package com.velvania.shopper.network.error;

/**
 * Error codes the store API puts at the start of a message text (for example "CRE007 ...");
 * a code the app does not know maps to UnknownError.
 */
public enum ErrorCode {
    /**
     * Constant names must match the code text exactly, including case.
     */
    CRE007,
    UnknownError
}
