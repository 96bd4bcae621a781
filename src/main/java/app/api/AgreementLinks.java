package app.api;

/** Addresses of the agreement pages that the in-app web view shows. */
public class AgreementLinks {
    /** The user service agreement (web page type 13). */
    public static final String END_USER_SERVICE_AGREEMENT = "https://m.mallapp.example/app/agreement/service/index.html";
    /** The privacy and fast-payment agreement (web page type 23). */
    public static final String FAST_PAYMENT_AGREEMENT = "https://m.mallapp.example/app/agreement/privacy/index.html";
}
