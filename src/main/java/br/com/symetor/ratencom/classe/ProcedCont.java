/*
 * Holds one ProcedCont record that Gson reads from or writes to JSON, with each private field
 * bound to a fixed key through @SerializedName and reached through a plain getter and setter.
 * JsonProcedCont is the outer object whose "procedconts" key carries an array of these records.
 * ProcedConts repeats every key as a string constant and gathers them in COLUNAS. Nothing links
 * the annotations to the constants, so a key change must be made in both places.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProcedCont implements Serializable {

    @SerializedName("CodRegistro")
    private String codRegistro;

    /**
     * This key keeps a lowercase e, and Gson matches names case-sensitively by default, so a
     * payload spelled any other way leaves this field null.
     */
    @SerializedName("Codempresa")
    private String codempresa;

    /**
     * Numeric fields are primitive ints, so a key absent from the JSON leaves 0, which cannot be
     * told apart from a real zero code.
     */
    @SerializedName("CodEquipamento")
    private int codEquipamento;

    @SerializedName("CodProcedimento")
    private int codProcedimento;

    @SerializedName("CodContrato")
    private String codContrato;

    @SerializedName("Ordem")
    private int ordem;

    @SerializedName("CodPeriodi")
    private int codPeriodi;

    @SerializedName("NumAditivo")
    private String numAditivo;

    @SerializedName("NumeroProposta")
    private String numeroProposta;

    /**
     * The value stays the raw string received, because this class parses and checks no date
     * format.
     */
    @SerializedName("ultima_data_atualizacao")
    private String ultimaDataAtualizacao;

    public String getCodRegistro() {
        return codRegistro;
    }

    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    public String getCodempresa() {
        return codempresa;
    }

    public void setCodempresa(String codempresa) {
        this.codempresa = codempresa;
    }

    public int getCodEquipamento() {
        return codEquipamento;
    }

    public void setCodEquipamento(int codEquipamento) {
        this.codEquipamento = codEquipamento;
    }

    public int getCodProcedimento() {
        return codProcedimento;
    }

    public void setCodProcedimento(int codProcedimento) {
        this.codProcedimento = codProcedimento;
    }

    public String getCodContrato() {
        return codContrato;
    }

    public void setCodContrato(String codContrato) {
        this.codContrato = codContrato;
    }

    public int getOrdem() {
        return ordem;
    }

    public void setOrdem(int ordem) {
        this.ordem = ordem;
    }

    public int getCodPeriodi() {
        return codPeriodi;
    }

    public void setCodPeriodi(int codPeriodi) {
        this.codPeriodi = codPeriodi;
    }

    public String getNumAditivo() {
        return numAditivo;
    }

    public void setNumAditivo(String numAditivo) {
        this.numAditivo = numAditivo;
    }

    public String getNumeroProposta() {
        return numeroProposta;
    }

    public void setNumeroProposta(String numeroProposta) {
        this.numeroProposta = numeroProposta;
    }

    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    /**
     * If "procedconts" is absent or null, Gson leaves procedConts null and the getter returns null
     * rather than an empty array, so check it before iterating. The getter returns the stored
     * array itself, not a copy.
     */
    public static class JsonProcedCont {
        @SerializedName("procedconts")
        private ProcedCont[] procedConts;

        public ProcedCont[] getProcedConts() {
            return procedConts;
        }
    }

    public static final class ProcedConts {
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODEMPRESA = "Codempresa";
        public static final String CODEQUIPAMENTO = "CodEquipamento";
        public static final String CODPROCEDIMENTO = "CodProcedimento";
        public static final String CODCONTRATO = "CodContrato";
        public static final String ORDEM = "Ordem";
        public static final String CODPERIODI = "CodPeriodi";
        public static final String NUMADITIVO = "NumAditivo";
        public static final String NUMEROPROPOSTA = "NumeroProposta";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";
        /**
         * COLUNAS lists the ten keys in field declaration order, so a new field needs its constant
         * appended here too.
         */
        public static final String[] COLUNAS = new String[]{CODREGISTRO,
                CODEMPRESA,
                CODEQUIPAMENTO,
                CODPROCEDIMENTO,
                CODCONTRATO,
                ORDEM,
                CODPERIODI,
                NUMADITIVO,
                NUMEROPROPOSTA,
                ULTIMA_DATA_ATUALIZACAO
        };
    }
}
