/*
 * Holds one address record as a plain object that Gson maps to and from JSON, with each field
 * bound to a key constant from the nested CadEnderecos class. JsonCadEndereco wraps an array of
 * these records under the key cadenderecos, so a batch parses in one call and is returned as an
 * array. Only codEndereco and codExportacao are numeric. Every other value, including Cep, Numero
 * and Fone, is kept as text.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CadEndereco implements Serializable {

    /**
     * codRegistro is a String here, while CadConjugue holds the same CodRegistro key as an int. A
     * numeric JSON value still loads into this field as its digits in text.
     */
    @SerializedName(CadEnderecos.CODREGISTRO)
    private String codRegistro;
    @SerializedName(CadEnderecos.CODENDERECO)
    private int codEndereco;
    @SerializedName(CadEnderecos.ENDERECO)
    private String endereco;
    /**
     * numero is a String, so house numbers containing letters or blanks load as given, and Gson
     * applies no check.
     */
    @SerializedName(CadEnderecos.NUMERO)
    private String numero;
    @SerializedName(CadEnderecos.COMPLEMENTO)
    private String complemento;
    @SerializedName(CadEnderecos.BAIRRO)
    private String bairro;
    @SerializedName(CadEnderecos.NOMECIDADE)
    private String nomeCidade;
    /**
     * The city name and the city code are both stored, each from its own key, and nothing in this
     * class keeps them consistent with each other.
     */
    @SerializedName(CadEnderecos.CODCIDADE)
    private String codCidade;
    @SerializedName(CadEnderecos.ESTADO)
    private String estado;
    /**
     * cep and fone are Strings, so leading zeros and punctuation in the JSON are kept, which a
     * numeric type would drop or reject.
     */
    @SerializedName(CadEnderecos.CEP)
    private String cep;
    @SerializedName(CadEnderecos.FONE)
    private String fone;
    /**
     * tipoEndereco is free text from the JSON, and this class enforces no set of allowed values.
     */
    @SerializedName(CadEnderecos.TIPOENDERECO)
    private String tipoEndereco;
    @SerializedName(CadEnderecos.ENVIADONUVEM)
    private String enviadoNuvem;
    /**
     * A missing cod_exportacao leaves 0 in this long rather than null.
     */
    @SerializedName(CadEnderecos.COD_EXPORTACAO)
    private long codExportacao;
    @SerializedName(CadEnderecos.HASH_EXPORTACAO)
    private String hashExportacao;
    @SerializedName(CadEnderecos.RAT_TABLET)
    private String ratTablet;
    @SerializedName(CadEnderecos.ULTIMA_DATA_ATUALIZACAO)
    private String ultimaDataAtualizacao;

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getCodEndereco() {
        return codEndereco;
    }

    public void setCodEndereco(int codEndereco) {
        this.codEndereco = codEndereco;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getNomeCidade() {
        return nomeCidade;
    }

    public void setNomeCidade(String nomeCidade) {
        this.nomeCidade = nomeCidade;
    }

    public String getCodCidade() {
        return codCidade;
    }

    public void setCodCidade(String codCidade) {
        this.codCidade = codCidade;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getFone() {
        return fone;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public String getTipoEndereco() {
        return tipoEndereco;
    }

    public void setTipoEndereco(String tipoEndereco) {
        this.tipoEndereco = tipoEndereco;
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

    /**
     * JsonCadEndereco has only a getter, so Gson fills cadEnderecos by reflection when parsing,
     * and other code cannot set it directly.
     */
    public static class JsonCadEndereco {

        /**
         * This key is a lower-case literal and not among the CadEnderecos constants, so it has to
         * match the payload exactly.
         */
        @SerializedName("cadenderecos")
        private CadEndereco[] cadEnderecos;

        /**
         * Returns null when cadenderecos is absent from the JSON and an empty array when it is
         * present but empty.
         */
        public CadEndereco[] getCadEnderecos() {
            return cadEnderecos;
        }
    }

    public static final class CadEnderecos {

        /**
         * Annotation values must be compile-time constants, so each key is a static final String
         * literal.
         */
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODENDERECO = "CodEndereco";
        public static final String ENDERECO = "Endereco";
        public static final String NUMERO = "Numero";
        public static final String COMPLEMENTO = "Complemento";
        public static final String BAIRRO = "Bairro";
        public static final String NOMECIDADE = "NomeCidade";
        public static final String CODCIDADE = "CodCidade";
        public static final String ESTADO = "Estado";
        public static final String CEP = "Cep";
        public static final String FONE = "Fone";
        public static final String TIPOENDERECO = "TipoEndereco";
        public static final String ENVIADONUVEM = "EnviadoNuvem";
        public static final String COD_EXPORTACAO = "cod_exportacao";
        public static final String HASH_EXPORTACAO = "hash_exportacao";
        public static final String RAT_TABLET = "RatTablet";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * COLUNAS holds the seventeen keys in field declaration order. A new field needs its
         * constant, its annotation and its entry here together.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO, CODENDERECO, ENDERECO, NUMERO, COMPLEMENTO, BAIRRO, NOMECIDADE,
                CODCIDADE, ESTADO, CEP, FONE, TIPOENDERECO, ENVIADONUVEM, COD_EXPORTACAO,
                HASH_EXPORTACAO, RAT_TABLET, ULTIMA_DATA_ATUALIZACAO
        };
    }

}
