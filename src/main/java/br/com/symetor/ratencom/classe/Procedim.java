/*
 * Holds one Procedim record exchanged as JSON through Gson, with each private field tied to a
 * fixed key by @SerializedName and exposed by a plain getter and setter. JsonProcedim is the outer
 * object whose "procedims" key carries the array of records. Procedims restates all eleven keys as
 * constants and gathers them in COLUNAS in field order. Each key string is written twice, once in
 * an annotation and once as a constant, so a rename must change both.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Procedim implements Serializable {

    @SerializedName("CodRegistro")
    private String codRegistro;

    /**
     * This key is the same "CodProcedimento" used by ProcedCont, so both records carry this int
     * code under one name. Because it is a primitive, it reads 0 when the key is absent.
     */
    @SerializedName("CodProcedimento")
    private int codProcedimento;

    /**
     * This upper-case key differs from the "Descricao" that TpProced uses. Gson compares names
     * case-sensitively by default, so each class accepts only its own spelling.
     */
    @SerializedName("DESCRICAO")
    private String descricao;

    @SerializedName("UNIDADE")
    private String unidade;

    @SerializedName("CodTpProced")
    private int codTpProced;

    @SerializedName("Laudo")
    private String laudo;

    /**
     * The three Multiplica values arrive and stay as strings, because this class converts none of
     * them to a number.
     */
    @SerializedName("MultiplicaR")
    private String multiplicaR;

    @SerializedName("MultiplicaS")
    private String multiplicaS;

    @SerializedName("MultiplicaT")
    private String multiplicaT;

    /**
     * This field is a plain string with no default, so it is null whenever the JSON omits the key.
     */
    @SerializedName("digobs")
    private String digobs;

    @SerializedName("ultima_data_atualizacao")
    private String ultimaDataAtualizacao;

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public int getCodProcedimento() {
        return codProcedimento;
    }

    public void setCodProcedimento(int codProcedimento) {
        this.codProcedimento = codProcedimento;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getUnidade() {
        return unidade;
    }

    public void setUnidade(String unidade) {
        this.unidade = unidade;
    }

    public int getCodTpProced() {
        return codTpProced;
    }

    public void setCodTpProced(int codTpProced) {
        this.codTpProced = codTpProced;
    }

    public String getLaudo() {
        return laudo;
    }

    public void setLaudo(String laudo) {
        this.laudo = laudo;
    }

    public String getMultiplicaR() {
        return multiplicaR;
    }

    public void setMultiplicaR(String multiplicaR) {
        this.multiplicaR = multiplicaR;
    }

    public String getMultiplicaS() {
        return multiplicaS;
    }

    public void setMultiplicaS(String multiplicaS) {
        this.multiplicaS = multiplicaS;
    }

    public String getMultiplicaT() {
        return multiplicaT;
    }

    public void setMultiplicaT(String multiplicaT) {
        this.multiplicaT = multiplicaT;
    }

    public String getDigobs() {
        return digobs;
    }

    public void setDigobs(String digobs) {
        this.digobs = digobs;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    /**
     * If "procedims" is absent or null, the array stays null and the getter returns it as is, so
     * check it before iterating.
     */
    public static class JsonProcedim {
        @SerializedName("procedims")
        private Procedim[] procedims;

        public Procedim[] getProcedims() {
            return procedims;
        }
    }

    public static final class Procedims {
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODPROCEDIMENTO = "CodProcedimento";
        public static final String DESCRICAO = "DESCRICAO";
        public static final String UNIDADE = "UNIDADE";
        public static final String CODTPPROCED = "CodTpProced";
        public static final String LAUDO = "Laudo";
        public static final String MULTIPLICAR = "MultiplicaR";
        public static final String MULTIPLICAS = "MultiplicaS";
        public static final String MULTIPLICAT = "MultiplicaT";
        public static final String DIGOBS = "digobs";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";
        public static final String[] COLUNAS = new String[]{CODREGISTRO,
                CODPROCEDIMENTO,
                DESCRICAO,
                UNIDADE,
                CODTPPROCED,
                LAUDO,
                MULTIPLICAR,
                MULTIPLICAS,
                MULTIPLICAT,
                DIGOBS,
                ULTIMA_DATA_ATUALIZACAO
        };
    }
}
