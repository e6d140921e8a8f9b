/*
 * Holds one record keyed by company, CodOS, equipment code and procedure code, as a data object
 * Gson fills through its @SerializedName keys. JsonOsProced reads a JSON object whose "osproceds"
 * member is an array, and each element of that array becomes one OsProced. OsProceds repeats each
 * key as a constant, and COLUNAS lists all sixteen in field order. The EnviadoNuvem,
 * cod_exportacao, hash_exportacao and RatTablet values are only stored and returned here; no
 * method reads or changes them.
 */
package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings({"DefaultFileTemplate", "ALL"})
public class OsProced implements Serializable {

    @SerializedName("CodRegistro")
    private String codRegistro;
    @SerializedName("CodEmpresa")
    private String codEmpresa;
    @SerializedName("CodOS")
    private String codOs;
    // codEquipamento and codProcedimento are int, so a missing key leaves each at 0, and 0 cannot
    // be told apart from a real code of zero.
    @SerializedName("CodEquipamento")
    private int codEquipamento;
    @SerializedName("CodProcedimento")
    private int codProcedimento;
    @SerializedName("Verificado")
    private String verificado;
    @SerializedName("Retorno")
    private String retorno;
    // The key is lower-case observacao here, whereas PecasRat reads Observacao. Gson matches keys
    // by exact case, so copying an annotation between these classes without checking the case
    // leaves the field null.
    @SerializedName("observacao")
    private String observacao;
    @SerializedName("CodAditivo")
    private String codAditivo;
    @SerializedName("NumeroProposta")
    private String numeroProposta;
    // The field name starts with a capital letter, unlike its neighbours. Gson still finds it
    // through the annotation, and a missing key leaves it at 0.
    @SerializedName("EditadoUsuario")
    private int EditadoUsuario;
    @SerializedName("EnviadoNuvem")
    private String enviadoNuvem;
    // A long, unlike the int codes, so it can hold values above 2147483647. A missing key leaves
    // it at 0.
    @SerializedName("cod_exportacao")
    private long codExportacao;
    @SerializedName("hash_exportacao")
    private String hashExportacao;
    @SerializedName("RatTablet")
    private String ratTablet;
    @SerializedName("ultima_data_atualizacao")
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

    public String getCodOs() {
        return codOs;
    }

    public void setCodOs(String codOs) {
        this.codOs = codOs;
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

    public String getVerificado() {
        return verificado;
    }

    public void setVerificado(String verificado) {
        this.verificado = verificado;
    }

    public String getRetorno() {
        return retorno;
    }

    public void setRetorno(String retorno) {
        this.retorno = retorno;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public String getCodAditivo() {
        return codAditivo;
    }

    public void setCodAditivo(String codAditivo) {
        this.codAditivo = codAditivo;
    }

    public String getNumeroProposta() {
        return numeroProposta;
    }

    public void setNumeroProposta(String numeroProposta) {
        this.numeroProposta = numeroProposta;
    }

    public int getEditadoUsuario() {
        return EditadoUsuario;
    }

    // The parameter differs from the field only in the case of its first letter, so the plain
    // assignment targets the field without needing this. and shadows nothing.
    public void setEditadoUsuario(int editadoUsuario) {
        EditadoUsuario = editadoUsuario;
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

    // Matches a JSON object whose "osproceds" member is an array. getOsProceds hands back that
    // same array, which is null when the member is absent.
    public static class JsonOsProced{

        @SerializedName("osproceds")
        private OsProced[] osProceds;

        public OsProced[] getOsProceds() {
            return osProceds;
        }
    }

    // Each constant equals the @SerializedName of its field, including the lower-case observacao
    // and the snake-case export keys. COLUNAS keeps all sixteen in declaration order, so
    // reordering the fields or the array breaks that match.
    public static final class OsProceds {

        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODEMPRESA = "CodEmpresa";
        public static final String CODOS = "CodOS";
        public static final String CODEQUIPAMENTO = "CodEquipamento";
        public static final String CODPROCEDIMENTO = "CodProcedimento";
        public static final String VERIFICADO = "Verificado";
        public static final String RETORNO = "Retorno";
        public static final String OBSERVACAO = "observacao";
        public static final String CODADITIVO = "CodAditivo";
        public static final String NUMEROPROPOSTA = "NumeroProposta";
        public static final String EDITADOUSUARIO = "EditadoUsuario";
        public static final String ENVIADONUVEM = "EnviadoNuvem";
        public static final String COD_EXPORTACAO = "cod_exportacao";
        public static final String HASH_EXPORTACAO = "hash_exportacao";
        public static final String RAT_TABLET = "RatTablet";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        public static final String[] COLUNAS = new String[]
                {
                    CODREGISTRO, CODEMPRESA, CODOS, CODEQUIPAMENTO, CODPROCEDIMENTO, VERIFICADO, RETORNO, OBSERVACAO,
                    CODADITIVO, NUMEROPROPOSTA, EDITADOUSUARIO, ENVIADONUVEM, COD_EXPORTACAO, HASH_EXPORTACAO,
                    RAT_TABLET, ULTIMA_DATA_ATUALIZACAO
                };
    }
}
