/*
 * Holds one record of five values that Gson maps to and from JSON: a CodProduto and a CodImposto
 * as ints, plus its own code, a registry code and an update text. The nested CadProdImpostos class
 * repeats the keys as constants, and JsonCadProdImposto reads a whole array of these records from
 * one JSON object.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CadProdImposto implements Serializable {

    @SerializedName("ultima_data_atualizacao")
    private String ultimaDataAtualizacao;

    /**
     * The field names start with an uppercase letter, so each setter's lowercase parameter is a
     * different name and the plain assignment writes the field; giving a parameter the field's
     * exact name would make it assign to itself.
     */
    @SerializedName("CodProduto")
    private int CodProduto;

    @SerializedName("CodImposto")
    private int CodImposto;

    @SerializedName("CodCadprodImposto")
    private int CodCadprodImposto;

    /**
     * This is a String, like CodRegistro in CadImposto.
     */
    @SerializedName("CodRegistro")
    private String codRegistro;

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getCodCadprodImposto() {
        return CodCadprodImposto;
    }

    public void setCodCadprodImposto(int codCadprodImposto) {
        CodCadprodImposto = codCadprodImposto;
    }

    public int getCodProduto() {
        return CodProduto;
    }

    public void setCodProduto(int codProduto) {
        CodProduto = codProduto;
    }

    public int getCodImposto() {
        return CodImposto;
    }

    public void setCodImposto(int codImposto) {
        CodImposto = codImposto;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    public static final class CadProdImpostos {
        public static final String CODCADPRODIMPOSTO = "CodCadprodImposto";
        public static final String CODPRODUTO = "CodProduto";
        public static final String CODIMPOSTO = "CodImposto";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";
        public static final String CODREGISTRO = "CodRegistro";
        public static final String[] COLUNAS = new String[]{CODREGISTRO, CODCADPRODIMPOSTO, CODPRODUTO, CODIMPOSTO, ULTIMA_DATA_ATUALIZACAO};

    }
        /**
         * Filled only by Gson from the cadprodimpostos key, since it has no setter; the array
         * stays null if that key is absent, and the getter returns the array itself.
         */
        public static class JsonCadProdImposto {

            @SerializedName("cadprodimpostos")
            private CadProdImposto[] cadProdImpostos;

            public CadProdImposto[] getCadProdImpostos() {
                return cadProdImpostos;
            }
        }
}
