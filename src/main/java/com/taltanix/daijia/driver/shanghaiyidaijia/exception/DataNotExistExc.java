/*
 * Unchecked exception whose getMessage returns its own field, the text given to the constructor.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.exception;

public class DataNotExistExc extends RuntimeException {

    private String message;

    public DataNotExistExc(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
