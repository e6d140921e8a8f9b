package br.com.symetor.ratencom.classe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Classe responsável por mapear a entidade 'clientecontatos'.
 *
 */

public class ClienteContato implements Serializable{

    /**
     * Código do registro no banco.
     */
    @SerializedName("CodRegistro")
	private String codRegistro;

	/**
	 * Código do contato no banco.
	 */
	@SerializedName("CodClienteContato")
	private int codClienteContato;

	/**
	 * Código do cliente ao qual pertence o contato.
	 */
	@SerializedName("CodCliente")
    private String codCliente;

	/**
	 * Parametro para exportação de cliente-contato.
	 * Identifica se o contato já foi enviado para a nuvem.
	 */
	@SerializedName("EnviadoNuvem")
	private String enviadoNuvem;

	/**
	 * Código do contato na nuvem.
	 */
	@SerializedName("CodContato")
    private int codContato;

	/**
	 * Código do contato no tablet.
	 */
	@SerializedName("cod_exportacao")
	private long codExportacao;

	/**
	 * Código de verificação de integridade do contato.
	 */
	@SerializedName("hash_exportacao")
	private String hashExportacao;

	/**
	 * No separate constant backs this literal; it must stay equal to ClienteContatos.RAT_TABLET.
	 */
	@SerializedName("RatTablet")
	private String ratTablet;

	/**
	 * Lower-case snake_case key, unlike the others. It is kept as text, so no date parsing
	 * happens.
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
	 * Obtem o CodClienteContato.
	 *
	 * @return int - CodClienteContato
	 */
	public int getCodClienteContato() {
		// Primitive int: a missing key reads as 0, which cannot be told apart from a real code 0.
		return codClienteContato;
	}

	/**
	 * Atribui um valor ao CodClienteContato.
	 */
	public void setCodClienteContato(int codClienteContato) {
		this.codClienteContato = codClienteContato;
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
	 * Obtem o CodContato.
	 *
	 * @return int - CodContato
	 */
	public int getCodContato() {
		return codContato;
	}

	/**
	 * Atribui um valor ao CodContato.
	 */
	public void setCodContato(int codContato) {
		this.codContato = codContato;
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
	 * Obtem o RatTablet.
	 *
	 * @return RatTablet
	 */
	public String getRatTablet() {
		return ratTablet;
	}

	/**
	 * Atribui um valor ao RatTablet.
	 */
	public void setRatTablet(String ratTablet) {
		this.ratTablet = ratTablet;
	}

	/**
	 * Obtem o UltimaDataAtualizacao.
	 *
	 * @return String - UltimaDataAtualizacao
	 */
	public String getUltimaDataAtualizacao() {
		return ultimaDataAtualizacao;
	}

	/**
	 * Atribui o UltimaDataAtualizacao.
	 *
	 * @param ultimaDataAtualizacao
	 */
	public void setUltimaDataAtualizacao(String ultimaDataAtualizacao) {
		this.ultimaDataAtualizacao = ultimaDataAtualizacao;
	}

    /**
	 * Classe de utilidades para a manuseio do nome dos campos de 'clientecontatos'.
	 *
	 */
	public static final class ClienteContatos {

		public static final String CODREGISTRO = "CodRegistro";
		public static final String CODCLIENTECONTATO = "CodClienteContato";
		public static final String CODCLIENTE = "CodCliente";
		public static final String CODCONTATO = "CodContato";
		public static final String ENVIADONUVEM = "EnviadoNuvem";
		public static final String COD_EXPORTACAO = "cod_exportacao";
		public static final String HASH_EXPORTACAO = "hash_exportacao";
        public static final String RAT_TABLET = "RatTablet";
		public static final String ULTIMA_DATA_ATUALIZACAO = "ultima_data_atualizacao";

		/**
		 * Order differs from field order: CODCONTATO comes before ENVIADONUVEM here. Code that
		 * indexes by position must follow this array, not the field order.
		 */
		public static final String[] COLUNAS = {
				CODREGISTRO,CODCLIENTECONTATO,CODCLIENTE,CODCONTATO,
				ENVIADONUVEM,COD_EXPORTACAO,HASH_EXPORTACAO,
				RAT_TABLET,ULTIMA_DATA_ATUALIZACAO};
		
		/**
		 * All members are static; an instance holds no state.
		 */
		public ClienteContatos(){}
	}
}
