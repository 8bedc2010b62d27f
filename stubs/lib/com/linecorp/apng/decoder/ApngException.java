// Stand-in for APNG's decoding error (com.linecorp:apng, com.linecorp.apng.decoder.ApngException),
// which no registry serves: thrown when a stream is not an animated PNG that can be decoded.
package com.linecorp.apng.decoder;

public class ApngException extends Exception {

    public ApngException(String message) {
        super(message);
    }
}
