package br.com.symetor.ratencom.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Builds the Gson used to read the server's JSON and to write the exported rows.
 */
public class GsonCustomBuilder {

    private static final String FORMATO_DATA = "yyyy-MM-dd HH:mm:ss";

    public static Gson create() {
        return new GsonBuilder().setDateFormat(FORMATO_DATA).create();
    }
}
