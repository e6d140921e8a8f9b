/*
 * Holds one record of a CodPeca and its Quantidade against a company, RAT and CodOS, as a data
 * object Gson fills by @SerializedName key. JsonPecasRat reads the array under "pecasrats", and
 * PecasRats repeats every key as a constant and lists all thirteen in COLUNAS in declaration
 * order. It carries the same EnviadoNuvem, cod_exportacao, hash_exportacao and RatTablet keys as
 * OsProced, stored as plain values.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so adding, removing or retyping a field
 * changes the computed id and stops earlier serialized instances from being read.
 */
@SuppressWarnings({"ALL", "DefaultFileTemplate"})
public class PecasRat implements Serializable {

    @SerializedName("CodRegistro")
    private String codRegistro;
    // An int, so a missing Chave key leaves it at 0.
    @SerializedName("Chave")
    private int chave;
    @SerializedName("CodEmpresa")
    private String codEmpresa;
    @SerializedName("RAT")
    private String rat;
    @SerializedName("CodPeca")
    private String codPeca;
    // A boxed Double, so an absent key or a JSON null leaves it null rather than 0.0. A JSON
    // number such as 2.5 keeps its fraction here, unlike the int fields.
    @SerializedName("Quantidade")
    private Double quantidade;
    // The key is Observacao with a capital letter, whereas OsProced reads lower-case observacao.
    // Keys match by exact case, so the two annotations are not interchangeable.
    @SerializedName("Observacao")
    private String observacao;
    @SerializedName("CodOS")
    private String codOs;
    @SerializedName("EnviadoNuvem")
    private String enviadoNuvem;
    // A long, so a missing key leaves it at 0 rather than null.
    @SerializedName("cod_exportacao")
    private long codExportacao;
    @SerializedName("hash_exportacao")
    private String hashExportacao;
    @SerializedName("RatTablet")
    private String ratTablet;
    @SerializedName("ultima_data_atualizacao")
    private String ultimaDataAtualizacao;

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getChave() {
        return chave;
    }

    public void setChave(int chave) {
        this.chave = chave;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getRat() {
        return rat;
    }

    public void setRat(String rat) {
        this.rat = rat;
    }

    public String getCodPeca() {
        return codPeca;
    }

    public void setCodPeca(String codPeca) {
        this.codPeca = codPeca;
    }

    // Can return null, as noted on the field. Assigning the result to a double unboxes it and
    // throws NullPointerException when it is null.
    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getCodOs() {
        return codOs;
    }

    public void setCodOs(String codOs) {
        this.codOs = codOs;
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

    // Matches a JSON object whose "pecasrats" member is an array. The getter returns that same
    // array, which is null when the member is absent and empty when the array is empty.
    public static class JsonPecasRat{

        @SerializedName("pecasrats")
        private PecasRat[] pecasRats;

        public PecasRat[] getPecasRats() {
            return pecasRats;
        }
    }

    // Each constant equals the @SerializedName of the field with the same name. COLUNAS lists all
    // thirteen in declaration order, so a field added to the class also needs a constant and an
    // entry here to stay in step.
    public static final class PecasRats {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String CHAVE = "Chave";
        public static final String CODEMPRESA = "CodEmpresa";
        public static final String RAT = "RAT";
        public static final String CODPECA = "CodPeca";
        public static final String QUANTIDADE = "Quantidade";
        public static final String OBSERVACAO = "Observacao";
        public static final String CODOS = "CodOS";
        public static final String ENVIADONUVEM = "EnviadoNuvem";
        public static final String COD_EXPORTACAO = "cod_exportacao";
        public static final String HASH_EXPORTACAO = "hash_exportacao";
        public static final String RAT_TABLET = "RatTablet";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        public static final String[] COLUNAS = new String[]
                {
                    CODREGISTRO, CHAVE, CODEMPRESA, RAT, CODPECA, QUANTIDADE, OBSERVACAO, CODOS, ENVIADONUVEM, COD_EXPORTACAO,
                    HASH_EXPORTACAO, RAT_TABLET, ULTIMA_DATA_ATUALIZACAO
                };
    }
}
