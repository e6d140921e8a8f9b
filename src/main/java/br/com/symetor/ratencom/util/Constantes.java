package br.com.symetor.ratencom.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

/**
 * Classe estática que contem as constantes utilizadas nas chamadas para webservices, dados de
 * conexcão com servidor e urls.
 */
public class Constantes {

    /* Nome do arquivo de preferências de usuário */
    public static final String NOME_PREFERENCIA = "rat_encom_preferencia";
    public static final String PREFERENCIA_LOGIN = "login";
    public static final String PREFERENCIA_SENHA_OFFILINE = "senha_offiline";
    public static final String PREFERENCIA_LOGIN_AUTOMATICO = "login_automatico";
    public static final String PREFERENCIA_IMPORTACAO_TRAVADA = "importacao_travada";

    public static final int NUMERO_DIAS_MANTER_RAT_SALVO = 60;
    public static final String CHAVE_CRIPTOGRAFIA = "XXXXXX";

    private static final String URL_WEBSERVICES = System.getProperty("ratencom.servidor", "http://servidor.example");

    /** URL para realizar login no servidor */
    public static final String URL_LOGIN = String.format("%s/login", URL_WEBSERVICES);
    /** URL para importar dados do servidor */
    public static final String URL_IMPORTACAO_DADOS = String.format("%s/%s", URL_WEBSERVICES,
                                                                          "importacao_dados/%s");

    /** URL para exportar dados para o servidor */
    public static final String URL_EXPORTACAO_DADOS = String.format("%s/%s", URL_WEBSERVICES,
                                                                          "exportacao_dados/%s");
    /** URL para gerar extrato */
    public static final String URL_GERAR_EXTRATO = String.format("%s/%s", URL_WEBSERVICES,
                                                                        "gerar_extrato/%s");

    /** URL para verificar o bloqueio da RAT */
    public static final String URL_VERIFICAR_BLOQUEIO_RAT =
            String.format("%s/%s", URL_WEBSERVICES, "verificar_bloqueio_rat");

    /** URL para bloquear RAT */
    public static final String URL_BLOQUEAR_RAT = String.format("%s/%s", URL_WEBSERVICES,
                                                                      "bloquear_rat");

    /** URL para desbloquear RAT bloqueado */
    public static final String URL_DESBLOQUEAR_RAT = String.format("%s/%s", URL_WEBSERVICES,
                                                                         "desbloquear_rat");

    /** URL para enviar arquivo de backup */
    public static final String URL_ENVIAR_ARQUIVO_BACKUP =
            String.format("%s/%s", URL_WEBSERVICES, "exportar_arquivo_backup");

    /** URL para consultar se a RAT ja foi exportada */
    public static final String URL_CONSULTA_RAT_JA_EXPORTADO =
            String.format("%s/%s", URL_WEBSERVICES, "consulta_rat_ja_exportado");

    /** URL para consultar integridade da RAT */
    public static final String URL_CONSULTA_INTEGRIDADE_RAT =
            String.format("%s/%s", URL_WEBSERVICES, "consulta_integridade_rat");

    /** URL para realizar logoff no servidor */
    public static final String URL_LOGOFF = String.format("%s/%s", URL_WEBSERVICES, "logoff");

    /**
     * Obter versão atual da aplicação instalada
     * @return versão
     */
    public static String getVersaoAplicativo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                                              .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            return "";
        }
    }

    /**
     * Obter o IMEI do aparelho
     * @param context contexto da atividade
     * @return IMEI caso o usuário já tenha dado permissão para acessar o aparelho e vazio se não tiver
     */
    public static String getImeiAparelho(Context context) {

        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        String deviceId = tm.getDeviceId();

        return deviceId;
    }

}
