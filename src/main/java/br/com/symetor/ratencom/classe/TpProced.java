/*
 * Holds one TpProced record that Gson maps to JSON through @SerializedName, with a getter and
 * setter for each field. JsonTpProced reads the "tpproceds" array into records. TpProceds repeats
 * the five keys as constants and lists them in COLUNAS in field order.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TpProced implements Serializable {
    @SerializedName("CodRegistro")
    private String codRegistro;

    /**
     * This key is the same one the codTpProced field in Procedim uses. As an int, it reads 0 when
     * the key is absent.
     */
    @SerializedName("CodTpProced")
    private int codTpProced;

    @SerializedName("Descricao")
    private String descricao;

    /**
     * Gson reads this int as 0 when the key is absent, so records without it tie at 0 under any
     * ordering by this value.
     */
    @SerializedName("OrdemImpressao")
    private int ordemImpressao;

    @SerializedName("ultima_data_atualizacao")
    private String ultimaDataAtualizacao;

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getCodTpProced() {
        return codTpProced;
    }

    public void setCodTpProced(int codTpProced) {
        this.codTpProced = codTpProced;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public int getOrdemImpressao() {
        return ordemImpressao;
    }

    public void setOrdemImpressao(int ordemImpressao) {
        this.ordemImpressao = ordemImpressao;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    /**
     * The getter returns null when "tpproceds" is absent, and it returns the stored array itself,
     * not a copy.
     */
    public static class JsonTpProced {
        @SerializedName("tpproceds")
        private TpProced[] tpProceds;

        public TpProced[] getTpProceds() {
            return tpProceds;
        }
    }

    public static final class TpProceds {
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODTPPROCED = "CodTpProced";
        public static final String DESCRICAO = "Descricao";
        public static final String ORDEMIMPRESSAO = "OrdemImpressao";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";
        public static final String[] COLUNAS = new String[]{CODREGISTRO,
                CODTPPROCED,
                DESCRICAO,
                ORDEMIMPRESSAO,
                ULTIMA_DATA_ATUALIZACAO
        };
    }
}
