package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Classe responsável por mapear a entidade 'configs'.
 *
 */
public class Configs implements Serializable{

    /**
     * Código do registro no banco.
     */
    @SerializedName("codregistro")
    private String codRegistro;

    /**
     * Código da empresa.
     */
    @SerializedName("codempresa")
    private String codEmpresa;

    /**
     * Tempo de sincronização
     */
    @SerializedName("tempo_sincronizacao")
    private long tempoSincronizacao;

    /**
     * Data da última alteração na infomação no servidor.
     */
    @SerializedName("ultima_data_atualizacao")
    private String ultimaDataAtualizacao;

    /**
     * Obtem o CodRegistro.
     *
     * @return String - CodRegistro
     */
    public String getCodRegistro() {
        return codRegistro;
    }

    /**
     * Atribui um valor ao CodRegistro.
     *
     * @param codRegistro
     */
    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    /**
     * Obtem o CodEmpresa.
     *
     * @return String - CodEmpresa
     */
    public String getCodEmpresa() {
        return codEmpresa;
    }

    /**
     * Atribui um valor ao CodEmpresa.
     *
     * @param codEmpresa
     */
    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    /**
     * Obtem o TempoSincronizacao.
     *
     * @return long - TempoSincronizacao
     */
    public long getTempoSincronizacao() {
        // Primitive long, so it is 0 when the key is absent. No range is applied, so zero or
        // negative values pass through unchanged.
        return tempoSincronizacao;
    }

    /**
     * Atribui um valor ao TempoSincronizacao.
     *
     * @param tempoSincronizacao
     */
    public void setTempoSincronizacao(long tempoSincronizacao) {
        this.tempoSincronizacao = tempoSincronizacao;
    }

    /**
     * Obtem o UltimaDataAtualizacao.
     *
     * @return String - UltimaDataAtualizacao
     */
    public String getUltimaDataAtualizacao() {
        // Text, not a date type; no parsing happens here.
        return ultimaDataAtualizacao;
    }

    /**
     * Atribui um valor ao UltimaDataAtualizacao.
     *
     * @param ultimaDataAtualizacao
     */
    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    /**
     * Classe de utilidades para o manuseio do nome dos campos de 'configs'.
     *
     */
    public static final class Configss {

        /**
         * Keys here are all lower case, unlike the "CodRegistro" used by the other entities.
         * Constants from those classes cannot be reused here.
         */
        public static final String CODREGISTRO = "codregistro";
        public static final String CODEMPRESA = "codempresa";
        public static final String TEMPO_SINCRONIZACAO = "tempo_sincronizacao";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * Lists the four keys once each, in field declaration order.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO,
                CODEMPRESA,
                TEMPO_SINCRONIZACAO,
                ULTIMA_DATA_ATUALIZACAO
        };

        /**
         * All members are static; an instance holds no state.
         */
        public Configss(){}
    }
}
