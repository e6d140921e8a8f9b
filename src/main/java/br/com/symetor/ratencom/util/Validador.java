package br.com.symetor.ratencom.util;

import android.util.Patterns;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Field checks. Dates are dd/MM/yyyy and hours HH:mm, as the pickers write them.
 */
public class Validador {

    private static final String FORMATO_DATA = "dd/MM/yyyy";
    private static final String FORMATO_HORA = "HH:mm";

    private static Date converter(String valor, String formato) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(formato, Locale.getDefault());
        sdf.setLenient(false);
        return sdf.parse(valor);
    }

    public static boolean validarData(String data) {
        if (!data.matches("\\d{2}/\\d{2}/\\d{4}")) {
            return false;
        }
        try {
            converter(data, FORMATO_DATA);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean validarHora(String hora) {
        return hora.matches("([01]\\d|2[0-3]):[0-5]\\d");
    }

    /** True when both dates fall on the same day. */
    public static boolean verificaDataIgual(String data1, String data2) {
        try {
            return converter(data1, FORMATO_DATA).equals(converter(data2, FORMATO_DATA));
        } catch (ParseException e) {
            return false;
        }
    }

    /** True when data1 is on or after data2. */
    public static boolean verificaDataMaiorIgual(String data1, String data2) {
        try {
            return !converter(data1, FORMATO_DATA).before(converter(data2, FORMATO_DATA));
        } catch (ParseException e) {
            return false;
        }
    }

    /** True when hora2 is strictly after hora1. */
    public static boolean verificaHoraMaior(String hora1, String hora2) {
        try {
            return converter(hora2, FORMATO_HORA).after(converter(hora1, FORMATO_HORA));
        } catch (ParseException e) {
            return false;
        }
    }

    public static boolean validarEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** 10 or 11 digits once the (##)####-#### mask is removed. */
    public static boolean validarTelefone(String telefone) {
        return MaskTelefone.removerMascara(telefone).matches("\\d{10,11}");
    }
}
