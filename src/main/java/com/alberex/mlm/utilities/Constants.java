/*
 * WithdrawBase and WDAmountActivity read the amount, type and password extras under these keys, so
 * the screen that sends them must use the same constants.
 */
package com.alberex.mlm.utilities;

/**
 * Intent extra keys and withdrawal types.
 */
public class Constants {
    public static final String FLD_FOR_WHICH = "fld_for_which";
    public static final String WITHDRAW_AMOUNT = "withdraw_amount";
    public static final String WITHDRAW_USER_PASSWORD = "withdraw_user_password";
    public static final String WITHDRAW_TYPE = "withdraw_type";
    public static final String WITHDRAW_TYPE_PAYTM = "paytm";
    public static final String WITHDRAW_TYPE_BANK = "bank";
    public static final String WITHDRAW_PAYMENT_DETAIL = "withdraw_payment_detail";
}
