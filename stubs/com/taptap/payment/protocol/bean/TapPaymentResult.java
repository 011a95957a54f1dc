// Stand-in for TapTap payment's result: it carries one response code.
package com.taptap.payment.protocol.bean;

public class TapPaymentResult
{
    final TapPaymentResponseCode responseCode;

    public TapPaymentResult(TapPaymentResponseCode responseCode)
    {
        this.responseCode = responseCode;
    }

    public TapPaymentResponseCode getResponseCode()
    {
        return responseCode;
    }
}
