/*
 * Holds one record of the "agendatecs" data set, with start and end dates and hours, vehicle code,
 * start and end kilometres and export markers. Gson binds each field to a JSON key through
 * @SerializedName, and the keys live as constants in the nested AgendaTecs class. JsonAgendaTec is
 * the wrapper type used to deserialize a response whose "agendatecs" key holds an array of these
 * records. COLUNAS lists the same nineteen keys in field declaration order.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class AgendaTec implements Serializable
{

    /**
     * Annotation values must be compile-time constants, which is why the keys are static final
     * Strings in AgendaTecs. Changing a constant's text changes the JSON key Gson reads and writes
     * for that field.
     */
    @SerializedName(AgendaTecs.CODREGISTRO)
    private String codRegistro;
    @SerializedName(AgendaTecs.CODEMPRESA)
    private String codEmpresa;
    @SerializedName(AgendaTecs.RAT)
    private String rat;
    @SerializedName(AgendaTecs.CODTECNICO)
    private String codTecnico;
    @SerializedName(AgendaTecs.NOME_FUNCIONARIO)
    private String nomeFuncionario;
    /**
     * Gson parses this from JSON with whatever date format its instance is set up to use. A string
     * that does not match that format makes deserialization throw.
     */
    @SerializedName(AgendaTecs.DATAINICIAL)
    private Date dataInicial;
    /**
     * The hour is kept as separate text next to the Date, and nothing in this class combines the
     * two.
     */
    @SerializedName(AgendaTecs.HORAINICIAL)
    private String horaInicial;
    @SerializedName(AgendaTecs.DATAFINAL)
    private Date dataFinal;
    @SerializedName(AgendaTecs.HORAFINAL)
    private String horaFinal;
    @SerializedName(AgendaTecs.CODVEICULO)
    private String codVeiculo;
    /**
     * A primitive int, so a missing or null JSON value leaves 0 rather than null. The same holds
     * for kmFinal.
     */
    @SerializedName(AgendaTecs.KM_INICIAL)
    private int kmInicial;
    @SerializedName(AgendaTecs.KM_FINAL)
    private int kmFinal;
    @SerializedName(AgendaTecs.CODOS)
    private String codOS;
    @SerializedName(AgendaTecs.ENVIADONUVEM)
    private String enviadoNuvem;
    /**
     * A primitive long, so a missing or null JSON value leaves 0.
     */
    @SerializedName(AgendaTecs.COD_EXPORTACAO)
    private long codExportacao;
    @SerializedName(AgendaTecs.HASH_EXPORTACAO)
    private String hashExportacao;
    @SerializedName(AgendaTecs.ASSINATURATECNICO)
    private String assinaturaTecnico;
    @SerializedName(AgendaTecs.RAT_TABLET)
    private String ratTablet;
    @SerializedName(AgendaTecs.ULTIMA_DATA_ATUALIZACAO)
    private String ultimaDataAtualizacao;

    /**
     * Classe para espelhar o objeto retornado do Json
     */
    public static class JsonAgendaTec
    {
        @SerializedName("agendatecs")
        private AgendaTec[] agendaTecs;

        public AgendaTec[] getAgendaTecs()
        {
            return agendaTecs;
        }
    }

    /**
     * Key matching is case-sensitive, so mixed forms such as "nomeFuncionario", "KM_Inicial" and
     * "cod_exportacao" must stay exactly as written.
     */
    public static final class AgendaTecs
    {
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODEMPRESA = "CodEmpresa";
        public static final String RAT = "RAT";
        public static final String CODTECNICO = "CodTecnico";
        public static final String NOME_FUNCIONARIO = "nomeFuncionario";
        public static final String DATAINICIAL = "DataInicial";
        public static final String HORAINICIAL = "HoraInicial";
        public static final String DATAFINAL = "DataFinal";
        public static final String HORAFINAL = "HoraFinal";
        public static final String CODVEICULO = "CodVeiculo";
        public static final String KM_INICIAL = "KM_Inicial";
        public static final String KM_FINAL = "KM_Final";
        public static final String CODOS = "CodOS";
        public static final String ENVIADONUVEM = "EnviadoNuvem";
        public static final String COD_EXPORTACAO = "cod_exportacao";
        public static final String HASH_EXPORTACAO = "hash_exportacao";
        public static final String ASSINATURATECNICO = "AssinaturaTecnico";
        public static final String RAT_TABLET = "RatTablet";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * The order follows the field declarations, from CODREGISTRO to ULTIMA_DATA_ATUALIZACAO. A
         * key added above appears here only if it is also added to this array.
         */
        public static final String[] COLUNAS = {CODREGISTRO, CODEMPRESA, RAT, CODTECNICO, NOME_FUNCIONARIO, DATAINICIAL, HORAINICIAL, DATAFINAL, HORAFINAL, CODVEICULO, KM_INICIAL, KM_FINAL, CODOS, ENVIADONUVEM, COD_EXPORTACAO, HASH_EXPORTACAO, ASSINATURATECNICO, RAT_TABLET, ULTIMA_DATA_ATUALIZACAO};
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

    public String getRat() {
        return rat;
    }

    public void setRat(String rat) {
        this.rat = rat;
    }

    public String getCodTecnico() {
        return codTecnico;
    }

    public void setCodTecnico(String codTecnico) {
        this.codTecnico = codTecnico;
    }

    public String getNomeFuncionario() {
        return nomeFuncionario;
    }

    public void setNomeFuncionario(String nomeFuncionario) {
        this.nomeFuncionario = nomeFuncionario;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getHoraInicial() {
        return horaInicial;
    }

    public void setHoraInicial(String horaInicial) {
        this.horaInicial = horaInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public String getHoraFinal() {
        return horaFinal;
    }

    public void setHoraFinal(String horaFinal) {
        this.horaFinal = horaFinal;
    }

    public String getCodVeiculo() {
        return codVeiculo;
    }

    public void setCodVeiculo(String codVeiculo) {
        this.codVeiculo = codVeiculo;
    }

    /**
     * Returns 0 when the value was never set or came as null in JSON.
     */
    public int getKmInicial() {
        return kmInicial;
    }

    public void setKmInicial(int kmInicial) {
        this.kmInicial = kmInicial;
    }

    public int getKmFinal() {
        return kmFinal;
    }

    public void setKmFinal(int kmFinal) {
        this.kmFinal = kmFinal;
    }

    public String getCodOS() {
        return codOS;
    }

    public void setCodOS(String codOS) {
        this.codOS = codOS;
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

    public String getAssinaturaTecnico() {
        return assinaturaTecnico;
    }

    public void setAssinaturaTecnico(String assinaturaTecnico) {
        this.assinaturaTecnico = assinaturaTecnico;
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
}
