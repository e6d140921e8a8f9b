/*
 * Holds one cadobcl record as Gson reads it from JSON, with each field's @SerializedName taking
 * its key from the nested CadObcls class. A response is parsed through the nested JsonCadObcl
 * wrapper, whose "cadobcls" array Gson fills by setting fields through reflection, without the
 * setters. CadObcls.COLUNAS repeats the key strings in field order. No equals or hashCode is
 * declared, so two instances with identical values are still different objects for List.contains
 * or a HashSet.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe responsável por mapear a entidade 'cadobcl'.
 */
public class CadObcl implements Serializable {

    /**
     * Key matching is exact and case-sensitive; an absent key or a JSON null leaves the field
     * null. When writing with toJson, Gson leaves null fields out unless its instance was built
     * with serializeNulls.
     */
    @SerializedName(CadObcls.CODREGISTRO)
    private String codRegistro;
    @SerializedName(CadObcls.CODCLIENTE)
    private String codCliente;
    @SerializedName(CadObcls.CODOBRA)
    private String codObra;
    @SerializedName(CadObcls.NOME)
    private String nome;
    @SerializedName(CadObcls.ENDERECO)
    private String endereco;
    @SerializedName(CadObcls.BAIRRO)
    private String bairro;
    @SerializedName(CadObcls.CODCIDADE)
    private String codCidade;
    @SerializedName(CadObcls.ESTADO)
    private String estado;
    @SerializedName(CadObcls.CEP)
    private String cep;
    @SerializedName(CadObcls.FONE)
    private String fone;
    @SerializedName(CadObcls.FAX)
    private String fax;
    @SerializedName(CadObcls.OUTROSDADOS)
    private String outrosDados;
    /**
     * Parsed by the Date adapter of the Gson instance in use, so the payload's date text must suit
     * that adapter's format; a value it cannot parse throws JsonSyntaxException and no part of the
     * array is returned.
     */
    @SerializedName(CadObcls.DT_VALIDADE)
    private Date dtValidade;
    /**
     * Boxed Double: a missing key gives null rather than 0.0, so arithmetic such as
     * getDistanciaKm() * 2 throws NullPointerException for that record when it unboxes.
     */
    @SerializedName(CadObcls.DISTANCIAKM)
    private Double distanciaKm;
    @SerializedName(CadObcls.NUMERO)
    private String numero;
    @SerializedName(CadObcls.COMPLEMENTO)
    private String complemento;
    /**
     * Read from key "EMail" with a capital M; a payload spelling it "Email" or "email" leaves this
     * field null.
     */
    @SerializedName(CadObcls.EMAIL)
    private String email;
    @SerializedName(CadObcls.ARTIGOOBRA)
    private String artigoObra;
    @SerializedName(CadObcls.CODIGOOBRA)
    private String codigoObra;
    @SerializedName(CadObcls.CNPJ)
    private String cnpj;
    @SerializedName(CadObcls.IE)
    private String ie;
    @SerializedName(CadObcls.ENVIAREMAIL)
    private String enviarEmail;
    @SerializedName(CadObcls.ULTIMA_DATA_ATUALIZACAO)
    private String ultimaDataAtualizacao;

    /**
     * Classe para espelhar o objeto retornado do Json
     */
    public static class JsonCadObcl {
        /**
         * Expects a top-level object like {"cadobcls":[...]}; when the member is absent
         * getCadObcls returns null, and an empty JSON array gives length 0.
         */
        @SerializedName("cadobcls")
        private CadObcl[] cadObcls;

        /**
         * Hands out the wrapper's own array, so changes to its elements are seen through every
         * reference to the same wrapper.
         */
        public CadObcl[] getCadObcls() {
            return cadObcls;
        }
    }

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getCodObra() {
        return codObra;
    }

    public void setCodObra(String codObra) {
        this.codObra = codObra;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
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

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getOutrosDados() {
        return outrosDados;
    }

    public void setOutrosDados(String outrosDados) {
        this.outrosDados = outrosDados;
    }

    public Date getDtValidade() {
        return dtValidade;
    }

    public void setDtValidade(Date dtValidade) {
        this.dtValidade = dtValidade;
    }

    public Double getDistanciaKm() {
        return distanciaKm;
    }

    public void setDistanciaKm(Double distanciaKm) {
        this.distanciaKm = distanciaKm;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getArtigoObra() {
        return artigoObra;
    }

    public void setArtigoObra(String artigoObra) {
        this.artigoObra = artigoObra;
    }

    public String getCodigoObra() {
        return codigoObra;
    }

    public void setCodigoObra(String codigoObra) {
        this.codigoObra = codigoObra;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getIe() {
        return ie;
    }

    public void setIe(String ie) {
        this.ie = ie;
    }

    public String getEnviarEmail() {
        return enviarEmail;
    }

    public void setEnviarEmail(String enviarEmail) {
        this.enviarEmail = enviarEmail;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    /**
     * Static members, so Gson skips them when reading or writing; changing a string here changes
     * the key used by its annotation and the matching COLUNAS entry together.
     */
    public static final class CadObcls {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODCLIENTE = "CodCliente";
        public static final String CODOBRA = "CodObra";
        public static final String NOME = "Nome";
        public static final String ENDERECO = "Endereco";
        public static final String BAIRRO = "Bairro";
        public static final String CODCIDADE = "CodCidade";
        public static final String ESTADO = "Estado";
        /**
         * The key is "Cep" here while the cadfunc mapping uses "CEP"; Gson treats these as
         * different members, so each class must receive its own spelling.
         */
        public static final String CEP = "Cep";
        public static final String FONE = "Fone";
        public static final String FAX = "Fax";
        public static final String OUTROSDADOS = "OutrosDados";
        public static final String DT_VALIDADE = "Dt_Validade";
        public static final String DISTANCIAKM = "DistanciaKm";
        public static final String NUMERO = "Numero";
        public static final String COMPLEMENTO = "Complemento";
        public static final String EMAIL = "EMail";
        public static final String ARTIGOOBRA = "ArtigoObra";
        public static final String CODIGOOBRA = "CodigoObra";
        public static final String CNPJ = "Cnpj";
        public static final String IE = "IE";
        public static final String ENVIAREMAIL = "EnviarEmail";
        /**
         * The same "ultima_data_atualizacao" string appears in all three mapping classes; the
         * field it feeds is a String, so no Date adapter touches it and the text is kept as sent.
         */
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * Holds the key strings in field declaration order; adding a field means a constant, an
         * annotation and an entry here.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO, CODCLIENTE, CODOBRA, NOME, ENDERECO, BAIRRO, CODCIDADE, ESTADO, CEP,
                FONE, FAX, OUTROSDADOS, DT_VALIDADE, DISTANCIAKM, NUMERO, COMPLEMENTO, EMAIL,
                ARTIGOOBRA, CODIGOOBRA, CNPJ, IE, ENVIAREMAIL, ULTIMA_DATA_ATUALIZACAO};
    }
}
