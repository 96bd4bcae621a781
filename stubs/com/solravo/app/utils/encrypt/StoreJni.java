// Stand-in for the native StoreJni library (its .so is not in the tree): rPuK() gives the RSA public key
// (Base64 X.509) of the stand-in server, from the setting solravo.rsa.public.
package com.solravo.app.utils.encrypt;

public class StoreJni {
    private static final String DEFAULT_PUBLIC_KEY =
            "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDK6tKoDkFSfg3N8pE9MGbajHNf/F1DmyUsbgaPX6An/XVp4p1K6L2tJ8aWImFdn7tOhb2QxZKN83T+JbBlUt+jOy+9AkB5eMDZaJuNJJo2kHio8pAGdDu6ILdvYqD2Wrv1hu1HGAz5Orh3GcFdt6Z336IqW4yMBy2pGqFcwyy1nQIDAQAB";

    public static String rPuK() {
        return System.getProperty("solravo.rsa.public", DEFAULT_PUBLIC_KEY);
    }
}
