package com.google.android.gms.ads;

/**
 * Plain stand-in for Google Mobile Ads' ad request; it carries nothing.
 */
public class AdRequest {

    public static class Builder {

        /**
         * Agent dropped, unlike Google's builder.
         */
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
