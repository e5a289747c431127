/*
 * Holds a name and an employToken exposed only through getters; toString prints both quoted, for
 * example Data{name='a', employToken='b'}.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.http;

public class Data {

    private String name;
    private String employToken;

    public String getName() {
        return name;
    }

    public String getEmployToken() {
        return employToken;
    }

    @Override
    public String toString() {
        return "Data{" +
                "name='" + name + '\'' +
                ", employToken='" + employToken + '\'' +
                '}';
    }
}
