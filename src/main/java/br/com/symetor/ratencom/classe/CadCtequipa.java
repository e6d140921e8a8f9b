/*
 * Holds one equipment-on-contract record that Gson maps to and from JSON through keys defined as
 * constants in the nested CadCtequipas class. The nested JsonCadCtequipa class is the shape Gson
 * reads when the payload is an object holding an array of these records under the key
 * cadctequipas. That lets a whole batch arrive in one parse and be handed out as an array. The
 * record mixes String, int, long and Date fields. Keys absent from the JSON leave primitives at 0
 * and references at null.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class CadCtequipa implements Serializable {

    /**
     * The company, client, contract and location codes are Strings, while codEquipamento is an
     * int, so only the equipment code has to be numeric in the JSON.
     */
    @SerializedName(CadCtequipas.CODREGISTRO)
    private String codRegistro;
    @SerializedName(CadCtequipas.CODEMPRESA)
    private String codEmpresa;
    @SerializedName(CadCtequipas.CODCLIENTE)
    private String codCliente;
    @SerializedName(CadCtequipas.CODCONTRATO)
    private String codContrato;
    @SerializedName(CadCtequipas.CODEQUIPAMENTO)
    private int codEquipamento;
    @SerializedName(CadCtequipas.CODLOCAL)
    private String codLocal;
    /**
     * temPecas is a String, not a boolean, so Gson takes whatever text the JSON sends and applies
     * no yes/no rule.
     */
    @SerializedName(CadCtequipas.TEMPECAS)
    private String temPecas;
    @SerializedName(CadCtequipas.OBSPECAS)
    private String obsPecas;
    /**
     * The four laudo fields are ints. A missing key leaves 0, which cannot be told apart from a 0
     * that was actually sent.
     */
    @SerializedName(CadCtequipas.PROCEDLAUDOENERGETICO)
    private int procedLaudoEnergetico;
    @SerializedName(CadCtequipas.PERIODLAUDOENERGETICO)
    private int periodLaudoEnergetico;
    @SerializedName(CadCtequipas.PROCEDLAUDOTERMOGRAF)
    private int procedLaudoTermoGraf;
    @SerializedName(CadCtequipas.PERIODLAUDOTERMOGRAF)
    private int periodLaudoTermoGraf;
    @SerializedName(CadCtequipas.NUMEROPROPOSTA)
    private String numeroProposta;
    @SerializedName(CadCtequipas.NUMEROPROPOSTAINATIVA)
    private String numeroPropostaInativa;
    /**
     * dataInativacao is the only Date in the class and loads only if the parsing Gson instance
     * accepts the JSON's date format. By contrast, ultimaDataAtualizacao below stays as raw text.
     */
    @SerializedName(CadCtequipas.DATAINATIVACAO)
    private Date dataInativacao;
    @SerializedName(CadCtequipas.ENVIADONUVEM)
    private String enviadoNuvem;
    /**
     * codExportacao is a long, wider than the int codes, so values past the int range still fit. A
     * missing key leaves 0.
     */
    @SerializedName(CadCtequipas.COD_EXPORTACAO)
    private long codExportacao;
    @SerializedName(CadCtequipas.HASH_EXPORTACAO)
    private String hashExportacao;
    @SerializedName(CadCtequipas.RAT_TABLET)
    private String ratTablet;
    @SerializedName(CadCtequipas.ULTIMA_DATA_ATUALIZACAO)
    private String ultimaDataAtualizacao;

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

    public String getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    public String getCodContrato() {
        return codContrato;
    }

    public void setCodContrato(String codContrato) {
        this.codContrato = codContrato;
    }

    public int getCodEquipamento() {
        return codEquipamento;
    }

    public void setCodEquipamento(int codEquipamento) {
        this.codEquipamento = codEquipamento;
    }

    public String getCodLocal() {
        return codLocal;
    }

    public void setCodLocal(String codLocal) {
        this.codLocal = codLocal;
    }

    public String getTemPecas() {
        return temPecas;
    }

    public void setTemPecas(String temPecas) {
        this.temPecas = temPecas;
    }

    public String getObsPecas() {
        return obsPecas;
    }

    public void setObsPecas(String obsPecas) {
        this.obsPecas = obsPecas;
    }

    public int getProcedLaudoEnergetico() {
        return procedLaudoEnergetico;
    }

    public void setProcedLaudoEnergetico(int procedLaudoEnergetico) {
        this.procedLaudoEnergetico = procedLaudoEnergetico;
    }

    public int getPeriodLaudoEnergetico() {
        return periodLaudoEnergetico;
    }

    public void setPeriodLaudoEnergetico(int periodLaudoEnergetico) {
        this.periodLaudoEnergetico = periodLaudoEnergetico;
    }

    public int getProcedLaudoTermoGraf() {
        return procedLaudoTermoGraf;
    }

    public void setProcedLaudoTermoGraf(int procedLaudoTermoGraf) {
        this.procedLaudoTermoGraf = procedLaudoTermoGraf;
    }

    public int getPeriodLaudoTermoGraf() {
        return periodLaudoTermoGraf;
    }

    public void setPeriodLaudoTermoGraf(int periodLaudoTermoGraf) {
        this.periodLaudoTermoGraf = periodLaudoTermoGraf;
    }

    public String getNumeroProposta() {
        return numeroProposta;
    }

    public void setNumeroProposta(String numeroProposta) {
        this.numeroProposta = numeroProposta;
    }

    public String getNumeroPropostaInativa() {
        return numeroPropostaInativa;
    }

    public void setNumeroPropostaInativa(String numeroPropostaInativa) {
        this.numeroPropostaInativa = numeroPropostaInativa;
    }

    public Date getDataInativacao() {
        return dataInativacao;
    }

    public void setDataInativacao(Date dataInativacao) {
        this.dataInativacao = dataInativacao;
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
     * cadCtequipas has no setter or constructor, so only Gson fills it, by reflection. This lets a
     * JSON object whose cadctequipas key holds an array of records parse in one call.
     */
    public static class JsonCadCtequipa {

        /**
         * This key is a literal rather than one of the CadCtequipas constants, and it is all lower
         * case, so it must match the payload exactly.
         */
        @SerializedName("cadctequipas")
        private CadCtequipa[] cadCtequipas;

        /**
         * Returns null when the cadctequipas key is absent and an empty array when it is present
         * but empty, so callers need a null check before iterating.
         */
        public CadCtequipa[] getCadCtequipas() {
            return cadCtequipas;
        }
    }

    /**
     * Annotation values must be compile-time constants, which is why every key here is a static
     * final String literal.
     */
    public static final class CadCtequipas {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODEMPRESA = "CodEmpresa";
        public static final String CODCLIENTE = "CodCliente";
        public static final String CODCONTRATO = "CodContrato";
        public static final String CODEQUIPAMENTO = "CodEquipamento";
        public static final String CODLOCAL = "CodLocal";
        public static final String TEMPECAS = "TemPecas";
        public static final String OBSPECAS = "ObsPecas";
        public static final String PROCEDLAUDOENERGETICO = "ProcedLaudoEnergetico";
        public static final String PERIODLAUDOENERGETICO = "PeriodLaudoEnergetico";
        public static final String PROCEDLAUDOTERMOGRAF = "ProcedLaudoTermoGraf";
        public static final String PERIODLAUDOTERMOGRAF = "PeriodLaudoTermoGraf";
        public static final String NUMEROPROPOSTA = "NumeroProposta";
        public static final String NUMEROPROPOSTAINATIVA = "NumeroPropostaInativa";
        public static final String DATAINATIVACAO = "DataInativacao";
        public static final String ENVIADONUVEM = "EnviadoNuvem";
        /**
         * The five keys from EnviadoNuvem onward match those in CadContato and CadEndereco. The
         * lower-case ones use underscores while the others are mixed case, and Gson compares both
         * kinds case-sensitively.
         */
        public static final String COD_EXPORTACAO = "cod_exportacao";
        public static final String HASH_EXPORTACAO = "hash_exportacao";
        public static final String RAT_TABLET = "RatTablet";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * COLUNAS holds all twenty keys in field declaration order, so it must be extended
         * whenever a field is added.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO, CODEMPRESA, CODCLIENTE, CODCONTRATO, CODEQUIPAMENTO, CODLOCAL,
                TEMPECAS, OBSPECAS, PROCEDLAUDOENERGETICO, PERIODLAUDOENERGETICO,
                PROCEDLAUDOTERMOGRAF, PERIODLAUDOTERMOGRAF, NUMEROPROPOSTA, NUMEROPROPOSTAINATIVA,
                DATAINATIVACAO, ENVIADONUVEM, COD_EXPORTACAO, HASH_EXPORTACAO, RAT_TABLET,
                ULTIMA_DATA_ATUALIZACAO};
    }

}
