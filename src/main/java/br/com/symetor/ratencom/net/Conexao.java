/*
 * Reports whether the device has an active network that is connected, asking the system
 * ConnectivityManager; with no active network it returns false.
 */
package br.com.symetor.ratencom.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Conexao {

    private Conexao() {

    }

    public static boolean verificaConexao(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connManager.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }
}
