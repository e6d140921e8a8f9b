/*
 * Holds one record of the "cdcontrs" data set, with proposal, client, contract and name codes, an
 * active flag, an issue date and a last-update text. Gson maps each field through @SerializedName
 * to a key constant in the nested CDContrs class. JsonCDContr wraps an array of these records
 * under "cdcontrs" for deserializing a response.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class CDContr implements Serializable
{

    @SerializedName(CDContrs.CODREGISTRO)
    private String codRegistro;
    @SerializedName(CDContrs.CODEMPRESA)
    private String codEmpresa;
    @SerializedName(CDContrs.PROPOSTA)
    private String proposta;
    @SerializedName(CDContrs.CODCLIENTE)
    private String codCliente;
    @SerializedName(CDContrs.CONTRATO)
    private String contrato;
    @SerializedName(CDContrs.NOME)
    private String nome;
    @SerializedName(CDContrs.GMGS)
    private String gmgs;
    @SerializedName(CDContrs.GCLI)
    private String gcli;
    @SerializedName(CDContrs.ATIVO)
    private String ativo;
    /**
     * Gson parses this Date with its configured date format. Text that does not match that format
     * makes deserialization throw.
     */
    @SerializedName(CDContrs.DT_EMISSAO)
    private Date dtEmissao;
    @SerializedName(CDContrs.ULTIMA_DATA_ATUALIZACAO)
    private String ultimaDataAtualizacao;

    /**
     * Classe para espelhar o objeto retornado do Json
     */
    public static class JsonCDContr
    {
        /**
         * Gson fills the array from "cdcontrs". When that key is missing, getcDContrs returns
         * null.
         */
        @SerializedName("cdcontrs")
        private CDContr[] cDContrs;

        public CDContr[] getcDContrs()
        {
            return cDContrs;
        }
    }

    /**
     * Key matching is case-sensitive, and NOME is the lowercase "nome" while most keys start with
     * a capital letter.
     */
    public static final class CDContrs
    {
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODEMPRESA = "CodEmpresa";
        public static final String PROPOSTA = "Proposta";
        public static final String CODCLIENTE = "CodCliente";
        public static final String CONTRATO = "Contrato";
        public static final String NOME = "nome";
        public static final String GMGS = "GMGS";
        public static final String GCLI = "GCli";
        public static final String ATIVO = "Ativo";
        public static final String DT_EMISSAO = "Dt_Emissao";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * Lists all eleven keys in field declaration order. A new key must also be appended here
         * to be included in the list.
         */
        public static final String[] COLUNAS = {CODREGISTRO, CODEMPRESA, PROPOSTA, CODCLIENTE, CONTRATO, NOME, GMGS, GCLI, ATIVO, DT_EMISSAO, ULTIMA_DATA_ATUALIZACAO};
    }

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getProposta() {
        return proposta;
    }

    public void setProposta(String proposta) {
        this.proposta = proposta;
    }

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getContrato() {
        return contrato;
    }

    public void setContrato(String contrato) {
        this.contrato = contrato;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getGmgs() {
        return gmgs;
    }

    public void setGmgs(String gmgs) {
        this.gmgs = gmgs;
    }

    public String getGcli() {
        return gcli;
    }

    public void setGcli(String gcli) {
        this.gcli = gcli;
    }

    public String getAtivo() {
        return ativo;
    }

    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public Date getDtEmissao() {
        return dtEmissao;
    }

    public void setDtEmissao(Date dtEmissao) {
        this.dtEmissao = dtEmissao;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }
}
