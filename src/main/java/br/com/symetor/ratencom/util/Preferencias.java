package br.com.symetor.ratencom.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences kept in the file Constantes.NOME_PREFERENCIA.
 */
public class Preferencias {

    private static final String VALOR_AUSENTE = "ERRO";

    private SharedPreferences preferencias;

    public Preferencias(Context context) {
        preferencias = context.getSharedPreferences(Constantes.NOME_PREFERENCIA, Context.MODE_PRIVATE);
    }

    /** Returns "ERRO" when the key was never written. */
    public String getPreferencia(String chave) {
        return preferencias.getString(chave, VALOR_AUSENTE);
    }

    public void setPreferencia(String chave, String valor) {
        preferencias.edit().putString(chave, valor).apply();
    }
}
