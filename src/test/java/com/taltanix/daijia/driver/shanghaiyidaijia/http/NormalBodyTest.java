/*
 * Checks that a server answer parses in two steps: first the envelope into NormalBody, then its
 * data member into Data.
 */
package com.taltanix.daijia.driver.shanghaiyidaijia.http;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class NormalBodyTest {

    @Test
    public void serverAnswerParsesIntoBodyAndData() {
        Gson gson = new Gson();
        NormalBody body = gson.fromJson("{\"code\":0,\"message\":\"ok\",\"data\":{\"name\":\"张师傅\",\"employToken\":\"t-1\"}}", NormalBody.class);
        // The second parse reads only the nested object, so name and employToken come from data.
        Data data = gson.fromJson(body.data, Data.class);

        assertEquals(0, body.code);
        assertEquals("ok", body.message);
        assertEquals("张师傅", data.getName());
        assertEquals("t-1", data.getEmployToken());
    }
}
