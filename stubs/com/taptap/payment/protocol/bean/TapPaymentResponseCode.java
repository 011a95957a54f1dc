// Stand-in for TapTap payment's response codes: OK and those that the payment stand-in answers.
package com.taptap.payment.protocol.bean;

public enum TapPaymentResponseCode
{
    OK,
    USER_CANCELED,
    ITEM_NOT_OWNED
}
