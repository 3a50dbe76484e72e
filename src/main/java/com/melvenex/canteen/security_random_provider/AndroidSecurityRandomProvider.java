package com.melvenex.canteen.security_random_provider;

import java.security.SecureRandom;

/**
 * The platform's strong random source, for keys and IVs.
 */
public class AndroidSecurityRandomProvider {

    public SecureRandom provide() {
        return new SecureRandom();
    }
}
