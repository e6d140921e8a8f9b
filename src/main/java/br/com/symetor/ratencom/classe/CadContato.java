/*
 * Holds one contact record as a plain data object that Gson maps to and from JSON, with each
 * field's key taken from a constant in the nested CadContatos class. Besides the contact details,
 * it ends with the same five export and update keys that CadCtequipa and CadEndereco also carry,
 * with matching names and types.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CadContato implements Serializable {

    /**
     * codRegistro is a String here, while CadConjugue keeps the same CodRegistro key as an int.
     * Gson reads a JSON number into a String field as its text, so either JSON form loads.
     */
    @SerializedName(CadContatos.CODREGISTRO)
    private String codRegistro;
    @SerializedName(CadContatos.CODCONTATO)
    private int codContato;
    /**
     * The keys carry a 1 suffix, as in Contato_1 and Fone_Contato1, while the fields do not. Each
     * field still binds only to that one suffixed key.
     */
    @SerializedName(CadContatos.CONTATO_1)
    private String contato;
    @SerializedName(CadContatos.FONE_CONTATO1)
    private String foneContato;
    @SerializedName(CadContatos.RAMAL_CONTATO1)
    private String ramalContato;
    @SerializedName(CadContatos.E_MAIL_CONTATO1)
    private String emailContato;
    @SerializedName(CadContatos.ENVIADONUVEM)
    private String enviadoNuvem;
    /**
     * codExportacao is a long, so a missing cod_exportacao key leaves 0 rather than null, and 0
     * cannot be told apart from an export code of zero.
     */
    @SerializedName(CadContatos.COD_EXPORTACAO)
    private long codExportacao;
    @SerializedName(CadContatos.HASH_EXPORTACAO)
    private String hashExportacao;
    @SerializedName(CadContatos.RAT_TABLET)
    private String ratTablet;
    /**
     * ultimaDataAtualizacao is kept as raw text rather than a Date, so Gson copies whatever string
     * the JSON holds without parsing or checking its format.
     */
    @SerializedName(CadContatos.ULTIMA_DATA_ATUALIZACAO)
    private String ultimaDataAtualizacao;

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getCodContato() {
        return codContato;
    }

    public void setCodContato(int codContato) {
        this.codContato = codContato;
    }

    public String getContato() {
        return contato;
    }

    public void setContato(String contato) {
        this.contato = contato;
    }

    public String getFoneContato() {
        return foneContato;
    }

    public void setFoneContato(String foneContato) {
        this.foneContato = foneContato;
    }

    public String getRamalContato() {
        return ramalContato;
    }

    public void setRamalContato(String ramalContato) {
        this.ramalContato = ramalContato;
    }

    public String getEmailContato() {
        return emailContato;
    }

    public void setEmailContato(String emailContato) {
        this.emailContato = emailContato;
    }

    public String getEnviadoNuvem() {
        return enviadoNuvem;
    }

    public void setEnviadoNuvem(String enviadoNuvem) {
        this.enviadoNuvem = enviadoNuvem;
    }

    public long getCodExportacao() {
        return codExportacao;
    }

    public void setCodExportacao(long codExportacao) {
        this.codExportacao = codExportacao;
    }

    public String getHashExportacao() {
        return hashExportacao;
    }

    public void setHashExportacao(String hashExportacao) {
        this.hashExportacao = hashExportacao;
    }

    public String getRatTablet() {
        return ratTablet;
    }

    public void setRatTablet(String ratTablet) {
        this.ratTablet = ratTablet;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    public static final class CadContatos {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODCONTATO = "CodContato";
        public static final String CONTATO_1 = "Contato_1";
        public static final String FONE_CONTATO1 = "Fone_Contato1";
        public static final String RAMAL_CONTATO1 = "Ramal_Contato1";
        public static final String E_MAIL_CONTATO1 = "E_Mail_Contato1";
        public static final String ENVIADONUVEM = "EnviadoNuvem";
        public static final String COD_EXPORTACAO = "cod_exportacao";
        public static final String HASH_EXPORTACAO = "hash_exportacao";
        public static final String RAT_TABLET = "RatTablet";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * COLUNAS repeats the keys in field declaration order. A new field needs its constant, its
         * annotation and its entry here together to keep the three in step.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO, CODCONTATO, CONTATO_1, FONE_CONTATO1, RAMAL_CONTATO1, E_MAIL_CONTATO1, ENVIADONUVEM, COD_EXPORTACAO,
                HASH_EXPORTACAO, RAT_TABLET, ULTIMA_DATA_ATUALIZACAO};
    }

}
