package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Classe responsável por mapear a entidade 'clienteEndereco'.
 *
 */
public class ClienteEndereco implements Serializable {

    /**
     * Código do registro no banco.
     */
    @SerializedName("CodRegistro")
    private String codRegistro;

    /**
     * Código da relação de cliente-endereço.
     */
    @SerializedName("CodClienteEndereco")
    private int codClienteEndereco;

    /**
     * Código do cliente na nuvem.
     */
    @SerializedName("CodCliente")
    private String codCliente;

    /**
     * Código da endereço na nuvem.
     */
    @SerializedName("CodEndereco")
    private int codEndereco;

    /**
     * Código de exportação dos endereço-clientes na nuvem.
     */
    @SerializedName("cod_exportacao")
    private long codExportacao;

    /**
     * Parametro para usado na exportação de cliente-endereço.
     * Identifica se o endereço-cliente já foi enviado para a nuvem.
     */
    @SerializedName("EnviadoNuvem")
    private String enviadoNuvem;

    /**
     * Código de verificação de integridade do clienteEndereco.
     */
    @SerializedName("hash_exportacao")
    private String hashExportacao;

    /**
     * No separate constant backs this literal; it must stay equal to ClienteEnderecos.RAT_TABLET.
     */
    @SerializedName("RatTablet")
    private String ratTablet;

    /**
     * Lower-case snake_case key, kept as text with no date parsing.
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
     */
    public void setCodRegistro(String codRegistro) {
        this.codRegistro = codRegistro;
    }

    /**
     * Obtem o CodClienteEndereco.
     *
     * @return int - CodClienteEndereco
     */
    public int getCodClienteEndereco() {
        // Primitive int: a missing key reads as 0, the same as a real code 0.
        return codClienteEndereco;
    }

    /**
     * Atribui um valor ao CodClienteEndereco.
     */
    public void setCodClienteEndereco(int codClienteEndereco) {
        this.codClienteEndereco = codClienteEndereco;
    }

    /**
     * Obtem o CodCliente.
     *
     * @return String - CodCliente
     */
    public String getCodCliente() {
        return codCliente;
    }

    /**
     * Atribui um valor ao CodCliente.
     */
    public void setCodCliente(String codCliente) {
        this.codCliente = codCliente;
    }

    /**
     * Obtem o CodEndereco.
     *
     * @return int - CodEndereco
     */
    public int getCodEndereco() {
        return codEndereco;
    }

    /**
     * Atribui um valor ao CodEndereco.
     */
    public void setCodEndereco(int codEndereco) {
        this.codEndereco = codEndereco;
    }

    /**
     * Obtem o EnviadoNuvem.
     *
     * @return String - EnviadoNuvem
     */
    public String getEnviadoNuvem() {
        return enviadoNuvem;
    }

    /**
     * Atribui um valor ao EnviadoNuvem.
     */
    public void setEnviadoNuvem(String enviadoNuvem) {
        // Stored as text; no check limits it to particular values.
        this.enviadoNuvem = enviadoNuvem;
    }

    /**
     * Obtem o CodExportacao.
     *
     * @return long - CodExportacao
     */
    public long getCodExportacao() {
        // Primitive long, so it is 0 when the key is absent.
        return codExportacao;
    }

    /**
     * Atribui um valor ao CodExportacao.
     */
    public void setCodExportacao(long codExportacao) {
        this.codExportacao = codExportacao;
    }

    /**
     * Obtem o HashExportacao.
     *
     * @return String - HashExportacao
     */
    public String getHashExportacao() {
        return hashExportacao;
    }

    /**
     * Atribui um valor ao HashExportacao.
     */
    public void setHashExportacao(String hashExportacao) {
        this.hashExportacao = hashExportacao;
    }

    /**
     * Obtem o RatTablet
     * @return String - RatTablet
     */
    public String getRatTablet() {
        return ratTablet;
    }

    /**
     * Atribui um valor ao RatTablet
     * @param ratTablet
     */
    public void setRatTablet(String ratTablet) {
        this.ratTablet = ratTablet;
    }

    /**
     * Obtem o UltimaDataAtualizacao
     * @return String - UltimaDataAtualizacao
     */
    public String getUltimaDataAtualizacao() {
        return ultimaDataAtualizacao;
    }

    /**
     * Atribui um valor ao UltimaDataAtualizacao
     * @param ultimaDataAtualizacao
     */
    public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
        this.ultimaDataAtualizacao = ultimaDataAtualizacao;
    }

    /**
     * Classe de utilidades para a conversão de cliente_enderecos em JSON.
     *
     */
    public static class JsonClienteEndereco {
        /**
         * Gson fills this from the "cliente_enderecos" key. It stays null if the key is missing
         * and has length 0 for an empty JSON array.
         */
        @SerializedName("cliente_enderecos")
        private ClienteEndereco[] clienteEnderecos;

        /**
         * Returns the held array itself, not a copy, and may return null.
         */
        public ClienteEndereco[] getClienteEnderecos() {
            return clienteEnderecos;
        }
    }

    /**
     * Classe de utilidades para a manuseio do nome dos campos de 'clienteEndereco'.
     *
     */
    public static final class ClienteEnderecos {
        public static final String CODREGISTRO = "CodRegistro";
        public static final String CODCLIENTEENDERECO = "CodClienteEndereco";
        public static final String CODCLIENTE = "CodCliente";
        public static final String CODENDERECO = "CodEndereco";
        public static final String ENVIADONUVEM = "EnviadoNuvem";
        public static final String COD_EXPORTACAO = "cod_exportacao";
        public static final String HASH_EXPORTACAO = "hash_exportacao";
        public static final String RAT_TABLET = "RatTablet";
        public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

        /**
         * Order differs from field order: ENVIADONUVEM comes before COD_EXPORTACAO here, the
         * reverse of the fields. Positional code must follow this array.
         */
        public static final String[] COLUNAS = {
                CODREGISTRO,
                CODCLIENTEENDERECO,
                CODCLIENTE,
                CODENDERECO,
                ENVIADONUVEM,
                COD_EXPORTACAO,
                HASH_EXPORTACAO,
                RAT_TABLET,
                ULTIMA_DATA_ATUALIZACAO
        };

        /**
         * All members are static; an instance holds no state.
         */
        public ClienteEnderecos() {
        }
    }
}
