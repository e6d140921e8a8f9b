/*
 * Holds one record of the "cadcidas" data set, with city code, UF, name, DDD, municipality code,
 * country code and name, and last-update text. Gson binds each field through @SerializedName to a
 * key constant in the nested CadCidas class. JsonCadCida wraps an array of these records under
 * "cadcidas" for deserializing a response.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CadCida implements Serializable
{

    /**
     * Unlike the other string codes, this is a primitive int. A missing or null JSON value leaves
     * 0, and text that is not a number makes Gson throw.
     */
    @SerializedName(CadCidas.CODREGISTRO)
    private int codRegistro;
    @SerializedName(CadCidas.CODCIDADE)
    private String codCidade;
    @SerializedName(CadCidas.UF)
    private String uf;
    @SerializedName(CadCidas.NOME)
    private String nome;
    @SerializedName(CadCidas.DDD)
    private String ddd;
    @SerializedName(CadCidas.CODMUNICIPIO)
    private String codMunicipio;
    @SerializedName(CadCidas.CODPAIS)
    private String codPais;
    @SerializedName(CadCidas.NOMEPAIS)
    private String nomePais;
    @SerializedName(CadCidas.ULTIMA_DATA_ATUALIZACAO)
    private String ultimaDataAtualizacao;

    /**
     * Classe para espelhar o objeto retornado do Json
     */
    public static class JsonCadCida
    {
        /**
         * Gson fills the array from "cadcidas". When that key is absent, getCadCidas returns null.
         */
        @SerializedName("cadcidas")
        private CadCida[] cadCidas;

        public CadCida[] getCadCidas()
        {
            return cadCidas;
        }
    }

    /**
     * The keys are case-sensitive and must match the JSON exactly, for example "UF" and "DDD" in
     * capitals.
     */
    public static final class CadCidas
    {
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODCIDADE = "CodCidade";
        public static final String UF = "UF";
        public static final String NOME = "Nome";
        public static final String DDD = "DDD";
        public static final String CODMUNICIPIO = "CodMunicipio";
        public static final String CODPAIS = "CodPais";
        public static final String NOMEPAIS = "NomePais";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * Lists all nine keys in the same order as the fields are declared.
         */
        public static final String[] COLUNAS = {CODREGISTRO, CODCIDADE, UF, NOME, DDD, CODMUNICIPIO, CODPAIS, NOMEPAIS, ULTIMA_DATA_ATUALIZACAO};
    }

    public int getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(int codRegistro) {
        this.codRegistro = codRegistro;
    }

    public String getCodCidade() {
        return codCidade;
    }

    public void setCodCidade(String codCidade) {
        this.codCidade = codCidade;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getDdd() {
        return ddd;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getCodMunicipio() {
        return codMunicipio;
    }

    public void setCodMunicipio(String codMunicipio) {
        this.codMunicipio = codMunicipio;
    }

    public String getCodPais() {
        return codPais;
    }

    public void setCodPais(String codPais) {
        this.codPais = codPais;
    }

    public String getNomePais() {
        return nomePais;
    }

    public void setNomePais(String nomePais) {
        this.nomePais = nomePais;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }
}
