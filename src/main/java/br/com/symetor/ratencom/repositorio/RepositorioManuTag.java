/*
 * Stores and reads service-report rows (Rat, CodOS, client, signatures, export flags) in the local
 * SQLite table manutag, mapping each row to a ManuTag through createContentValues on the way in
 * and createObject on the way out. Listing screens use a shared join query held in the sql field,
 * which listarRatsAFinalizar and listarRatsSemAssinatura extend with their own WHERE, GROUP BY and
 * ORDER BY before mapping rows to ObjListaRats. Other methods pick rows for export, delete or flag
 * them with the four-column key CodRegistro, CodEmpresa, CodOS and Rat, and produce the next
 * R-prefixed codes from the highest stored value. Every operation goes through the one db handle
 * taken from DatabaseHelper in the constructor; comecaTransacao and terminaTransacao must be
 * called as a pair around batches.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.ObjListaRats;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The table name, the database handle and the base listing query are fixed when the object is
 * built and are shared by every method below.
 */
public class RepositorioManuTag implements IRepositorio<ManuTag> {

	/**
	 * Used both in the Android query helpers and inside hand-written SQL strings, so renaming the
	 * table means changing this constant and the literal "manutag" text found in several raw
	 * queries.
	 */
	private static final String NOME_TABELA = "manutag";
	/**
	 * Kept so apagarRatsJaAssinados can build the agenda, procedure, parts and equipment
	 * repositories with the same context.
	 */
	private Context contexto;
	/**
	 * Taken from DatabaseHelper.getInstance in the constructor; fecharDB closes it, after which no
	 * other method of this object can run.
	 */
	private SQLiteDatabase db;
	
	/**
	 * Base SELECT with all joins but no WHERE clause; it ends with a space so the listing methods
	 * can append "WHERE ..." directly.
	 */
	private String sql;

	/**
	 * Resolves the database handle first, then builds the shared listing query.
	 */
	public RepositorioManuTag(Context contexto) {
		this.contexto = contexto;
		this.db = DatabaseHelper.getInstance(this.contexto).getDb();
		
		// The joins to contacts, addresses and agenda can produce several rows per manutag row,
		// which is why the listing methods group by m.Rat. The CASE gives assinado_agendatec 0
		// when any agendatec row with the same CodRegistro and Rat has a NULL or empty
		// assinaturatecnico, otherwise 1. Aliases such as NomeCidade, EnderecoCliente and site
		// must match the names read in createObjectObjListaRats.
		sql = "SELECT c.NOME, m.RatTablet, r.GMGS, o.Endereco, o.Bairro, o.Estado, o.Numero, " +
				"i.Nome AS NomeCidade, cd.Endereco AS EnderecoCliente, cd.Bairro AS BairroCliente, " +
				"cd.Estado AS EstadoCliente, cd.Numero AS NumeroCliente, id.Nome AS NomeCidadeCliente, " +
				"o.Fone, m.Telefone, m.CodContrato, ct.Contato_1, o.Nome AS site, m.Rat, m.DataContato, " +
				"m.Finalizado_Tb, m.status_finalizacao, m.ManutPreventiva, m.ManutCorretiva, m.ManutAvulsa, " +
				"cn.NORDEM, m.SolucaoApresentada, m.PossivelSolucao, m.DescricaoPendencia, m.ObsTecnicos, " +
				"ag.DataInicial, ag.DataFinal, ag.HoraInicial, ag.HoraFinal, m.CodEquipamento, m.CodRegistro, " +
				"m.CodEmpresa, m.CodCliente, m.Proposta, m.Laudo, " +
				"CASE WHEN exists (SELECT a.* FROM agendatec a WHERE a.codregistro = m.codregistro " +
				"AND a.Rat = m.Rat AND (a.assinaturatecnico IS NULL OR a.assinaturatecnico = '')) THEN 0 " +
				"ELSE 1 " +
				"END AS assinado_agendatec " +
				"FROM " + NOME_TABELA + " m " +
				"LEFT JOIN cliente c ON m.CodCliente = c.CodCliente " +
				"LEFT JOIN cdcontr r ON r.CodRegistro = m.CodRegistro AND r.CodEmpresa = m.CodEmpresa AND r.CodCliente = m.CodCliente AND r.Contrato = m.CodContrato AND r.Proposta = m.Proposta " +
				"LEFT JOIN cadobcl o ON m.CodObra = o.CodObra AND m.CodCliente = o.CodCliente " +
				"LEFT JOIN cadcida i ON i.CodCidade = o.CodCidade " +
				"LEFT JOIN cliente_contato t ON t.codcliente = c.CodCliente " +
				"LEFT JOIN cadcontato ct ON t.codcontato = ct.codcontato " +
				"LEFT JOIN cliente_endereco ce ON ce.codcliente = c.CodCliente " +
				"LEFT JOIN cadendereco cd ON cd.CodEndereco = ce.CodEndereco " +
				"LEFT JOIN cadcida id ON id.CodCidade = cd.CodCidade " +
				"LEFT JOIN equipcont cn ON m.CodEquipamento = cn.CodEquipamento " + 				
				"LEFT JOIN agendatec ag ON ag.CodRegistro = m.CodRegistro AND ag.RAT = m.Rat " + 
				"LEFT JOIN cadfunc f ON f.CodRegistro = m.Codregistro AND f.CodFuncionario = ag.CodTecnico ";
	}

	/**
	 * Converts a ManuTag into column values for insert and update; dates pass through
	 * Data.dateToStringSQL so they are stored in the same text form that DataFinal_Tb and
	 * DataContato comparisons elsewhere rely on.
	 */
	@Override
	public ContentValues createContentValues(ManuTag manuTag) {
		ContentValues values = new ContentValues();
		values.put("CodRegistro", manuTag.getCodRegistro());
		values.put("CodEmpresa", manuTag.getCodEmpresa());
		values.put("CodOS", manuTag.getCodOs());
		values.put("CodCliente", manuTag.getCodCliente());
		values.put("CodContrato", manuTag.getCodContrato());
		values.put("CodEquipamento", manuTag.getCodEquipamento());
		values.put("CodOsOrigem", manuTag.getCodOsOrigem());
		values.put("TpOsOrigem", manuTag.getTpOsOrigem());
		values.put("Dt_OriginalAgend", Data.dateToStringSQL(manuTag.getDtOriginalAgend()));
		values.put("DataAgendamento", Data.dateToStringSQL(manuTag.getDataAgendamento()));
		values.put("UsuarioAbertura", manuTag.getUsuarioAbertura());
		values.put("ManutPreventiva", manuTag.getManutPreventiva());
		values.put("ManutAvulsa", manuTag.getManutAvulsa());
		values.put("ManutCorretiva", manuTag.getManutCorretiva());
		values.put("CodObra", manuTag.getCodObra());
		values.put("Endereco", manuTag.getEndereco());
		values.put("End_Numero", manuTag.getEndNumero());
		values.put("Bairro", manuTag.getBairro());
		values.put("Estado", manuTag.getEstado());
		values.put("Cep", manuTag.getCep());
		values.put("E_Mail", manuTag.getEmail());
		values.put("Telefone", manuTag.getTelefone());
		values.put("Solicitante", manuTag.getSolicitante());
		values.put("Atendente", manuTag.getAtendente());
		values.put("TelAtendente", manuTag.getTelAtendente());
		values.put("DataAbertura", manuTag.getDataAbertura());
		values.put("HorarioAbertura", manuTag.getHorarioAbertura());
		values.put("ProtocologoCliente", manuTag.getProtocologoCliente());
		values.put("ProblemaInformado", manuTag.getProblemaInformado());
		values.put("CodDefeitoPrevisto", manuTag.getCodDefeitoPrevisto());
		values.put("Equipe", manuTag.getEquipe());
		values.put("DataPrevistaAgenda", Data.dateToStringSQL(manuTag.getDataPrevistaAgenda()));
		values.put("HoraPrevisoAgenda", manuTag.getHoraPrevisoAgenda());
		values.put("FuncClienteLiberou", manuTag.getFuncClienteLiberou());
		values.put("MatFuncCliLib", manuTag.getMatFuncCliLib());
		values.put("CodDefeitoConstato", manuTag.getCodDefeitoConstato());
		values.put("SolucaoApresentada", manuTag.getSolucaoApresentada());
		values.put("CaminhoDoc", manuTag.getCaminhoDoc());
		values.put("GerouPendencia", manuTag.getGerouPendencia());
		values.put("DescricaoPendencia", manuTag.getDescricaoPendencia());
		values.put("Registro", manuTag.getRegistro());
		values.put("Rat", manuTag.getRat());
		values.put("CodPeriodi", manuTag.getCodPeriodi());
		values.put("CodCidade", manuTag.getCodCidade());
		values.put("Responsavel", manuTag.getResponsavel());
		values.put("Situacao", manuTag.getSituacao());
		values.put("End_Comp", manuTag.getEndComp());
		values.put("RatAvulso", manuTag.getRatAvulso());
		values.put("CodFuncionario", manuTag.getCodFuncionario());
		values.put("Cancelado", manuTag.getCancelado());
		values.put("UsuarioCancel", manuTag.getUsuarioCancel());
		values.put("DataCancel", Data.dateToStringSQL(manuTag.getDataCancel()));
		values.put("HoraCancel", manuTag.getHoraCancel());
		values.put("RatOrigem", manuTag.getRatOrigem());
		values.put("Laudo", manuTag.getLaudo());
		values.put("Finalizado", manuTag.getFinalizado());
		values.put("NumeroPropostaInativa", manuTag.getNumeroPropostaInativa());
		values.put("DataInativacao", Data.dateToStringSQL(manuTag.getDataInativacao()));
		values.put("PropostaOrc", manuTag.getPropostaOrc());
		values.put("Proposta", manuTag.getProposta());
		values.put("Rescindido", manuTag.getRescindido());
		values.put("Site", manuTag.getSite());
		values.put("CodAtendimento", manuTag.getCodAtendimento());
		values.put("DataFinal_Tb", Data.dateToStringSQL(manuTag.getDataFinalTb()));
        values.put("HoraFinal_Tb", Data.timeToStringSQL(manuTag.getHoraFinalTb()));
        values.put("CodTecnico_Tb", manuTag.getCodTecnicoTb());
		values.put("AssinaturaCliente", manuTag.getAssinaturaCliente());
		// A null Finalizado_Tb is stored as an empty string instead of NULL, so rows written here
		// do not match the "Finalizado_tb IS NULL" branches of the listing queries.
		if(manuTag.getFinalizadoTb() != null)
			values.put("Finalizado_Tb", manuTag.getFinalizadoTb());
		else
			values.put("Finalizado_Tb", "");
		values.put("EnviadoNuvem", manuTag.getEnviadoNuvem());
		values.put("cod_exportacao", manuTag.getCodExportacao());
		values.put("hash_exportacao", manuTag.getHashExportacao());
		values.put("DataContato", manuTag.getDataContato());
		values.put("CodFunc_Nuvem", manuTag.getCodFuncNuvem());
		// A null RatTablet is stored as "0"; listarGeradosAvulso only picks rows whose RatTablet
		// is '1'.
		if(manuTag.getRatTablet() != null)
			values.put("RatTablet", manuTag.getRatTablet());
		else
			values.put("RatTablet", "0");
		values.put("bloqeio_finalizacao", manuTag.getBloqeioFinalizacao());
		values.put("codtecnico_bloqueio_finalizacao", manuTag.getCodtecnicoBloqueioFinalizacao());
		values.put("imei_bloqueio_finalizacao", manuTag.getImeiBloqueioFinalizacao());
		values.put("status_finalizacao", manuTag.getStatusFinalizacao());
		values.put("ObsTecnicos", manuTag.getObsTecnicos());
		values.put("RespAssinatura", manuTag.getRespAssinatura());
		values.put("MatrAssinatura", manuTag.getMatrAssinatura());
		values.put("PossivelSolucao", manuTag.getPossivelSolucao());
		// These three keys were already put above; putting them again replaces the earlier entries
		// with the same values, so the final map holds one value per column.
		values.put("ManutAvulsa", manuTag.getManutAvulsa());
		values.put("ManutCorretiva", manuTag.getManutCorretiva());
		values.put("ManutPreventiva", manuTag.getManutPreventiva());
		values.put("foneresponsavel", manuTag.getFoneResponsavel());
		values.put("ultima_data_atualizacao", manuTag.getUltimaDataAtualizacao());
		// When the value is null the key is left out entirely, so an update keeps the stored
		// rat_extrato_gerado and an insert gets the table's default for it.
		if(manuTag.getRatExtratoGerado() != null)
			values.put("rat_extrato_gerado", manuTag.getRatExtratoGerado());
		values.put("qtdeproced", manuTag.getQtdeProced());
		values.put("assconfcli", manuTag.getAssconfcli());
		return values;
	}

	/**
	 * Plain insert; per the Android API it returns the new row id, or -1 when the insert fails,
	 * for example on a key conflict.
	 */
	@Override
	public long insert(ManuTag manuTag) {
		ContentValues values = createContentValues(manuTag);
		return db.insert(NOME_TABELA, "", values);
	}

	/**
	 * Uses CONFLICT_REPLACE, so a row clashing with an existing one on a unique key is deleted and
	 * written again with these values.
	 */
	@Override
	public long insertOrUpdate(ManuTag manuTag) {
		ContentValues values = createContentValues(manuTag);
		return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	/**
	 * Insere ou atualiza um registro da manuTag na importação.
	 * @param manuTag
	 */
	public void insertOrUpdateImp(ManuTag manuTag) {
		// Values are built before the lookup; the lookup only decides whether they are written.
		ContentValues values = createContentValues(manuTag);
		// Looks for an existing local row with the same Rat and CodOS; createObject turns a NULL
		// Finalizado_Tb into an empty string, so the equalsIgnoreCase call on the next branch is
		// reached with a non-null value.
		ManuTag manuTagLocal = getManuTag(manuTag.getRat(), manuTag.getCodOs());
		
		// No local row: the imported data is written as is.
		if(manuTagLocal == null){
			db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
		}else if(manuTagLocal.getFinalizadoTb().equalsIgnoreCase("S") && manuTagLocal.getHashExportacao() != null && !manuTagLocal.getHashExportacao().equalsIgnoreCase("")){
			//Finalizado no tablet e com hash de exportação: mantém o registro local
		}else{
			// Any local row not both finalized with "S" and carrying a non-empty hash_exportacao
			// is replaced by the imported data.
			db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
		}
	}
	
	/**
	 * Deleta todas as RATs.
	 * @return
	 */
	public int deleteTudo(){
		// Removes every row with no WHERE clause and returns the number of rows deleted.
		return db.delete(NOME_TABELA, null, null);
	}

	/**
	 * Deleta uma ManuTag.
	 * @param manuTag
	 */
	public int delete(ManuTag manuTag) {
		// Matches on all four key columns; a row differing in any one of them is not touched.
		// Returns the number of deleted rows.
		return db.delete(NOME_TABELA, String.format("%s=? AND %s=? AND %s=? AND %s=?", 
				"CodRegistro", "CodEmpresa", "CodOS", "Rat"), 
					new String[] { 
				manuTag.getCodRegistro(), manuTag.getCodEmpresa(), manuTag.getCodOs(), manuTag.getRat() });
	}
	
	/**
	 * Deleta uma ManuTag.
	 * @param numeroRat - String
	 */
	public int delete(String numeroRat) {
		// Deletes every row with this Rat, whatever its CodOS or company, so a report spread over
		// several service orders is removed in one call.
		return db.delete(NOME_TABELA, String.format("%s=?", "Rat"), new String[] { numeroRat });
	}
	
	/**
	 * Deleta todos os dados não exportados para nuvem.
	 */
	public void deletarNaoExportado() {
		// Reuses the export selection, so exactly the rows listarNaoExportado returns at this
		// moment are deleted, one delete per row.
		List<ManuTag> tags = listarNaoExportado();
		for(ManuTag t : tags){
			db.delete(NOME_TABELA, String.format("%s=? AND %s=? AND %s=? AND %s=?", 
					"CodRegistro", "CodEmpresa", "CodOS", "Rat"), 
						new String[] { 
						t.getCodRegistro(), t.getCodEmpresa(), t.getCodOs(), t.getRat() });
		}
	}
	
	/**
	 * Deleta o registro (RAT) informado.
	 * @param m
	 */
	public void deletarNaoExportado(ManuTag m) {
		// Same four-column delete as delete(ManuTag), but without returning the count.
		db.delete(NOME_TABELA, String.format("%s=? AND %s=? AND %s=? AND %s=?", 
				"CodRegistro", "CodEmpresa", "CodOS", "Rat"), 
					new String[] { 
					m.getCodRegistro(), m.getCodEmpresa(), m.getCodOs(), m.getRat() });
	}
	
	/**
	 * Marca o registro (RAT) com Finalizado_Tb e EnviadoNuvem 'P' e o atualiza.
	 * @param m
	 */
	public void deletarNaoExportadoFlag(ManuTag m) {
		// Changes the caller's object too, so after the call m reports Finalizado_Tb and
		// EnviadoNuvem as "P". Rows with "P" drop out of listarNaoExportado and
		// listarRatsAFinalizar and are listed only by tipoPesquisa 5 of listarRatsSemAssinatura.
		m.setFinalizadoTb("P");
		m.setEnviadoNuvem("P");
		ContentValues values = createContentValues(m);
		// Writes back every column from m, not only the two flags, using the four-column key.
		db.update(NOME_TABELA, values, String.format("%s=? AND %s=? AND %s=? AND %s=?", 
				"CodRegistro", "CodEmpresa", "CodOS", "Rat"), 
					new String[] { 
				m.getCodRegistro(), m.getCodEmpresa(), m.getCodOs(), m.getRat() });
	}
	
	/**
	 * Deleta RATs com data final anterior a 60 dias, com seus procedimentos e agendas.
	 */
	public void deletarRatsExportadosAntigos() {
		// The cutoff is today minus Constantes.NUMERO_DIAS_MANTER_RAT_SALVO days; only rows whose
		// DataFinal_Tb text sorts before the cutoff text are removed, and rows with NULL
		// DataFinal_Tb never match the comparison.
		Calendar dataMaxima = Calendar.getInstance();
		dataMaxima.setTime(Data.getDataAtual());
		dataMaxima.add(Calendar.DAY_OF_MONTH, -Constantes.NUMERO_DIAS_MANTER_RAT_SALVO);
		// Child procedure rows go first because their subquery reads manutag; deleting manutag
		// first would leave the subquery empty and the children in place.
		String sql = String.format("DELETE FROM osproced WHERE CodOS IN (SELECT CodOS FROM manutag " +
				"WHERE DataFinal_Tb < '%s')", 
				Data.dateToStringSQL(dataMaxima.getTime()));
		// rawQuery does not run the statement until the cursor is moved, so moveToFirst is what
		// actually performs the DELETE before the cursor is closed.
		Cursor c1 = db.rawQuery(sql, null);
		c1.moveToFirst();
		c1.close();
		
		// Agenda rows are removed by Rat, also before manutag, for the same reason as the
		// procedure rows.
		sql = String.format("DELETE FROM agendatec WHERE Rat IN (SELECT Rat FROM manutag WHERE DataFinal_Tb < '%s')", 
				Data.dateToStringSQL(dataMaxima.getTime()));
		c1 = db.rawQuery(sql, null);
		c1.moveToFirst();
		c1.close();
				
		// Last step: the reports themselves, using the same cutoff text as the two child deletes.
		sql = String.format("DELETE FROM %s WHERE DataFinal_Tb < '%s'", NOME_TABELA, 
				Data.dateToStringSQL(dataMaxima.getTime()));
		Cursor c = db.rawQuery(sql, null);
		c.moveToFirst();
		c.close();
	}

	/**
	 * Atualiza uma ManuTag.
	 * @param manuTag
	 */
	@Override
	public int update(ManuTag manuTag) {
		// All columns are rewritten from the object, so fields left null in manuTag become NULL in
		// the stored row, apart from rat_extrato_gerado, which createContentValues omits when
		// null.
		ContentValues values = createContentValues(manuTag);
		// Matches on the key CodRegistro, CodEmpresa and CodOS, so only this row receives these values.
		return db.update(NOME_TABELA, values, String.format("%s=? AND %s=? AND %s=?", "CodRegistro", "CodEmpresa", "CodOS"), new String[] { manuTag.getCodRegistro(), manuTag.getCodEmpresa(), String.valueOf(manuTag.getCodOs()) });
	}
	
	/**
	 * Atualiza a Assinatura em todos os RATs passados
	 * @param codCliente
	 * @param caminhoArquivoAssinatura
	 * @param caminhoArquivoAssinaturaConf
	 * @param listaRats
	 * @param manuTag
	 */
	public void updateAssinaturaIgual(String codCliente, String caminhoArquivoAssinatura,
			String caminhoArquivoAssinaturaConf, String listaRats, ManuTag manuTag) {
		// Positional arguments must follow the order of the "?" marks: the four SET values, then
		// assconfcli if present, then codCliente, then the Rats added by marcadoresLista.
		List<Object> args = new ArrayList<Object>();
		String sql = String.format("UPDATE %s SET %s = ?, %s = ?, %s = ?, %s = ?",
				NOME_TABELA,
				"AssinaturaCliente",
				"RespAssinatura",
				"MatrAssinatura",
				"FoneResponsavel");
		args.add(caminhoArquivoAssinatura);
		args.add(manuTag.getRespAssinatura());
		args.add(manuTag.getMatrAssinatura());
		args.add(manuTag.getFoneResponsavel());
		// The confirmation signature column is only changed when a path is given; with null its
		// stored value stays as it was.
		if (caminhoArquivoAssinaturaConf != null) {
			sql = String.format("%s, %s = ?", sql, "assconfcli");
			args.add(caminhoArquivoAssinaturaConf);
		}
		// codCliente is added before marcadoresLista runs because that helper appends the Rats to
		// args, and the WHERE clause puts CodCliente before the IN list.
		args.add(codCliente);
		// LIKE with no wildcards in the argument behaves as an equality test unless codCliente
		// itself contains % or _.
		sql = String.format("%s WHERE %s LIKE ? AND %s IN (%s)",
				sql,
				"CodCliente",
				"Rat", marcadoresLista(listaRats, args));
		db.execSQL(sql, args.toArray());
	}

	/**
	 * Adiciona os itens da lista separada por vírgulas aos argumentos e
	 * retorna os marcadores correspondentes.
	 */
	private static String marcadoresLista(String lista, List<? super String> args) {
		// Turns text such as "('R0000001','R0000002',)" into "?, ?" and appends R0000001 and
		// R0000002 to args. Brackets are stripped, each item is trimmed and unquoted, doubled
		// quotes become one, and empty items are skipped, so a trailing comma adds nothing.
		StringBuilder marcadores = new StringBuilder();
		for (String item : lista.replaceAll("[()]", "").split(",")) {
			item = item.trim();
			// Only items both starting and ending with a quote and longer than one character are
			// unquoted; a lone "'" is kept as is.
			if (item.length() > 1 && item.startsWith("'") && item.endsWith("'")) {
				item = item.substring(1, item.length() - 1).replace("''", "'");
			}
			if (item.length() == 0) {
				continue;
			}
			// Separators go only between marks; an input with no usable items returns an empty
			// string.
			if (marcadores.length() > 0) {
				marcadores.append(", ");
			}
			marcadores.append("?");
			args.add(item);
		}
		return marcadores.toString();
	}

	@Override
	public boolean isEmpty() {
		// Built on count(), so it runs a full COUNT(*) query on each call.
		return count() == 0;
	}

	@Override
	public long count() {
		// A compiled statement returning a single long; it is closed right after use.
		SQLiteStatement statement = db.compileStatement(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));
		long count = statement.simpleQueryForLong();
		statement.close();
		return count;
	}

	@Override
	public Cursor getCursor() {
		// Returns null when the query throws SQLException, with the columns listed in
		// ManuTag.ManuTags.COLUNAS.
		try {
			return db.query(NOME_TABELA, ManuTag.ManuTags.COLUNAS, null, null, null, null, null);
		} catch (SQLException e) {
			return null;
		}
	}

	@Override
	public Map<String, Integer> getIndices(Cursor c) {
		// Maps each expected column name to its position in this cursor; per the Android API a
		// column absent from the cursor gets -1.
		Map<String, Integer> indices = new HashMap<String, Integer>();
		for (String coluna : ManuTag.ManuTags.COLUNAS) {
			indices.put(coluna, c.getColumnIndex(coluna));
		}
		return indices;
	}

	@Override
	public ManuTag createObject(Cursor c) {
		// Indexes are looked up again for every row, since createObject is also used with cursors
		// from raw "SELECT m.*" queries.
		Map<String, Integer> indices = getIndices(c);
		ManuTag manuTag = new ManuTag();
		manuTag.setCodRegistro(c.getString(indices.get("CodRegistro")));
		manuTag.setCodEmpresa(c.getString(indices.get("CodEmpresa")));
		manuTag.setCodOs(c.getString(indices.get("CodOS")));
		manuTag.setCodCliente(c.getString(indices.get("CodCliente")));
		manuTag.setCodContrato(c.getString(indices.get("CodContrato")));
		// A failed integer read falls back to 0 instead of aborting the whole row.
		try{
			manuTag.setCodEquipamento(c.getInt(indices.get("CodEquipamento")));
		}catch(NumberFormatException e){
			e.printStackTrace();
			manuTag.setCodEquipamento(0);
		}
		manuTag.setCodOsOrigem(c.getString(indices.get("CodOsOrigem")));
		manuTag.setTpOsOrigem(c.getString(indices.get("TpOsOrigem")));
		manuTag.setDtOriginalAgend(Data.stringSQLToDate(c.getString(indices.get("Dt_OriginalAgend"))));
		manuTag.setDataAgendamento(Data.stringSQLToDate(c.getString(indices.get("DataAgendamento"))));
		manuTag.setUsuarioAbertura(c.getString(indices.get("UsuarioAbertura")));
		manuTag.setManutPreventiva(c.getString(indices.get("ManutPreventiva")));
		manuTag.setManutAvulsa(c.getString(indices.get("ManutAvulsa")));
		manuTag.setManutCorretiva(c.getString(indices.get("ManutCorretiva")));
		manuTag.setCodObra(c.getString(indices.get("CodObra")));
		manuTag.setEndereco(c.getString(indices.get("Endereco")));
		manuTag.setEndNumero(c.getString(indices.get("End_Numero")));
		manuTag.setBairro(c.getString(indices.get("Bairro")));
		manuTag.setEstado(c.getString(indices.get("Estado")));
		manuTag.setCep(c.getString(indices.get("Cep")));
		manuTag.setEmail(c.getString(indices.get("E_Mail")));
		manuTag.setTelefone(c.getString(indices.get("Telefone")));
		manuTag.setSolicitante(c.getString(indices.get("Solicitante")));
		manuTag.setAtendente(c.getString(indices.get("Atendente")));
		manuTag.setTelAtendente(c.getString(indices.get("TelAtendente")));
		manuTag.setDataAbertura(c.getString(indices.get("DataAbertura")));
		manuTag.setHorarioAbertura(c.getString(indices.get("HorarioAbertura")));
		manuTag.setProtocologoCliente(c.getString(indices.get("ProtocologoCliente")));
		manuTag.setProblemaInformado(c.getString(indices.get("ProblemaInformado")));
		manuTag.setCodDefeitoPrevisto(c.getString(indices.get("CodDefeitoPrevisto")));
		manuTag.setEquipe(c.getString(indices.get("Equipe")));
		manuTag.setDataPrevistaAgenda(Data.stringSQLToDate(c.getString(indices.get("DataPrevistaAgenda"))));
		manuTag.setHoraPrevisoAgenda(c.getString(indices.get("HoraPrevisoAgenda")));
		manuTag.setFuncClienteLiberou(c.getString(indices.get("FuncClienteLiberou")));
		manuTag.setMatFuncCliLib(c.getString(indices.get("MatFuncCliLib")));
		manuTag.setCodDefeitoConstato(c.getString(indices.get("CodDefeitoConstato")));
		manuTag.setSolucaoApresentada(c.getString(indices.get("SolucaoApresentada")));
		manuTag.setCaminhoDoc(c.getString(indices.get("CaminhoDoc")));
		manuTag.setGerouPendencia(c.getString(indices.get("GerouPendencia")));
		manuTag.setDescricaoPendencia(c.getString(indices.get("DescricaoPendencia")));
		manuTag.setRegistro(c.getString(indices.get("Registro")));
		manuTag.setRat(c.getString(indices.get("Rat")));
		// Same fallback to 0 as CodEquipamento.
		try{
			manuTag.setCodPeriodi(c.getInt(indices.get("CodPeriodi")));
		}catch(NumberFormatException e){
			e.printStackTrace();
			manuTag.setCodPeriodi(0);
		}
		manuTag.setCodCidade(c.getString(indices.get("CodCidade")));
		manuTag.setResponsavel(c.getString(indices.get("Responsavel")));
		manuTag.setSituacao(c.getString(indices.get("Situacao")));
		manuTag.setEndComp(c.getString(indices.get("End_Comp")));
		manuTag.setRatAvulso(c.getString(indices.get("RatAvulso")));
		manuTag.setCodFuncionario(c.getString(indices.get("CodFuncionario")));
		manuTag.setCancelado(c.getString(indices.get("Cancelado")));
		manuTag.setUsuarioCancel(c.getString(indices.get("UsuarioCancel")));
		manuTag.setDataCancel(Data.stringSQLToDate(c.getString(indices.get("DataCancel"))));
		manuTag.setHoraCancel(c.getString(indices.get("HoraCancel")));
		manuTag.setRatOrigem(c.getString(indices.get("RatOrigem")));
		manuTag.setLaudo(c.getString(indices.get("Laudo")));
		manuTag.setFinalizado(c.getString(indices.get("Finalizado")));
		manuTag.setNumeroPropostaInativa(c.getString(indices.get("NumeroPropostaInativa")));
		manuTag.setDataInativacao(Data.stringSQLToDate(c.getString(indices.get("DataInativacao"))));
		manuTag.setPropostaOrc(c.getString(indices.get("PropostaOrc")));
		manuTag.setProposta(c.getString(indices.get("Proposta")));
		manuTag.setRescindido(c.getString(indices.get("Rescindido")));
		manuTag.setSite(c.getString(indices.get("Site")));
		manuTag.setCodAtendimento(c.getString(indices.get("CodAtendimento")));
        manuTag.setDataFinalTb(Data.stringSQLToDate(c.getString(indices.get("DataFinal_Tb"))));
        manuTag.setHoraFinalTb(Data.stringToTime(c.getString(indices.get("HoraFinal_Tb"))));
        manuTag.setCodTecnicoTb(c.getString(indices.get("CodTecnico_Tb")));
		manuTag.setAssinaturaCliente(c.getString(indices.get("AssinaturaCliente")));
		// NULL becomes an empty string, so callers can call string methods on getFinalizadoTb
		// without a null check.
		if (c.getString(indices.get("Finalizado_Tb")) != null) {
			manuTag.setFinalizadoTb(c.getString(indices.get("Finalizado_Tb")));
		} else {
			manuTag.setFinalizadoTb("");
		}
		manuTag.setEnviadoNuvem(c.getString(indices.get("EnviadoNuvem")));
		manuTag.setCodExportacao(c.getLong(indices.get("cod_exportacao")));
		manuTag.setHashExportacao(c.getString(indices.get("hash_exportacao")));
		manuTag.setDataContato(c.getString(indices.get("DataContato")));
		manuTag.setCodFuncNuvem(c.getString(indices.get("CodFunc_Nuvem")));
		// NULL becomes "0", matching how createContentValues stores a missing value.
		if (c.getString(indices.get("RatTablet")) != null) {
			manuTag.setRatTablet(c.getString(indices.get("RatTablet")));
		} else {
			manuTag.setRatTablet("0");
		}
		manuTag.setBloqeioFinalizacao(c.getInt(indices.get("bloqeio_finalizacao")));
		manuTag.setCodtecnicoBloqueioFinalizacao(c.getString(indices.get("codtecnico_bloqueio_finalizacao")));
		manuTag.setImeiBloqueioFinalizacao(c.getString(indices.get("imei_bloqueio_finalizacao")));
		manuTag.setStatusFinalizacao(c.getInt(indices.get("status_finalizacao")));
		manuTag.setObsTecnicos(c.getString(indices.get("ObsTecnicos")));
		manuTag.setRespAssinatura(c.getString(indices.get("RespAssinatura")));
		manuTag.setMatrAssinatura(c.getString(indices.get("MatrAssinatura")));
		manuTag.setPossivelSolucao(c.getString(indices.get("PossivelSolucao")));
		manuTag.setManutPreventiva(c.getString(indices.get("ManutPreventiva")));
		manuTag.setManutCorretiva(c.getString(indices.get("ManutCorretiva")));
		manuTag.setManutAvulsa(c.getString(indices.get("ManutAvulsa")));
		manuTag.setFoneResponsavel(c.getString(indices.get("foneresponsavel")));
		manuTag.setUltimaDataAtualizacao(c.getString(indices.get("ultima_data_atualizacao")));
		// Only set when not NULL, so a NULL column leaves whatever default ManuTag gives the
		// field.
		if (c.getString(indices.get("rat_extrato_gerado")) != null) {
			manuTag.setRatExtratoGerado(c.getString(indices.get("rat_extrato_gerado")));
		}
		manuTag.setQtdeProced(c.getInt(indices.get("qtdeproced")));
		manuTag.setAssconfcli(c.getString(indices.get("assconfcli")));
		return manuTag;
	}

	@Override
	public List<ManuTag> listar() {
		// Reads every row of the table through getCursor and maps each with createObject.
		Cursor c = getCursor();
		List<ManuTag> manutTag = new ArrayList<ManuTag>();
		if (c.moveToFirst()) {
			do {
				manutTag.add(createObject(c));
			} while (c.moveToNext());
		}
		c.close();
		return manutTag;
	}
	
	/**
	 * Lista todos os RATs que não foram exportados para nuvem ainda.
	 * @return List<Manutag>
	 */
	public List<ManuTag> listarNaoExportado() {
		// Selects rows ready for export: a client signature present, Finalizado_tb NULL or 'S',
		// and a CodOS with no agendatec row whose AssinaturaTecnico is NULL. The agenda subquery
		// is not limited by Rat, so an unsigned agenda row anywhere with the same CodOS excludes
		// the report.
		Cursor c = db.rawQuery("SELECT m.* FROM manutag m " +
				"WHERE m.AssinaturaCliente NOT NULL AND (m.Finalizado_tb IS NULL " +
				"OR m.Finalizado_tb ='S') AND m.CodOS NOT IN (SELECT a.CodOS FROM agendatec a " +
				"WHERE a.AssinaturaTecnico IS NULL)", null);
		List<ManuTag> manutTag = new ArrayList<ManuTag>();
		if (c.moveToFirst()) {
			do {
				manutTag.add(createObject(c));
			} while (c.moveToNext());
		}
		c.close();
		return manutTag;
	}
	
	/**
	 * Reports with DataContato inside today's local date.
	 */
	public List<ObjListaRats> listarRatsdoDiaNaoFinalizados(int tipoPesquisa, String txt) {
		return listarRatsAFinalizar(tipoPesquisa, txt, "D");
	}
	
	/**
	 * Reports with DataContato before today's local date.
	 */
	public List<ObjListaRats> listarRatsAtrasadosNaoFinalizados(int tipoPesquisa, String txt) {
		return listarRatsAFinalizar(tipoPesquisa, txt, "A");
	}
	
	/**
	 * Lista todos os RATs não finalizados em tablet que estejam de acordo com o filtro
	 * de pesquisa informado.
	 * @param tipoPesquisa
	 * @param txt
	 * @param qualPesquisa D=do dia / A=atraso
	 * @return List<ObjListaRats>
	 */
	private List<ObjListaRats> listarRatsAFinalizar(int tipoPesquisa, String txt, String qualPesquisa) {
		// Works on a local copy so the shared base query in this.sql is never changed between
		// calls.
		String sql = this.sql;
		List<String> args = new ArrayList<String>();
		// NULL passes, and 'S', 'B' and 'P' are excluded; because createContentValues stores an
		// empty string instead of NULL, an empty value also passes through the inequality checks.
		sql = sql +
				"WHERE (m.Finalizado_tb IS NULL OR (m.Finalizado_tb <> 'S' AND m.Finalizado_tb <> 'B' " +
				"AND m.Finalizado_tb <> 'P')) AND ";
		// date('now', 'localtime') is the device's local date. The comparison is textual, so any DataContato
		// that starts with today's date sorts after "YYYY-MM-DD" and is not counted as late.
		if(qualPesquisa.equalsIgnoreCase("A")){
			sql = sql + "m.DataContato < date('now', 'localtime') ";
		}else{
			sql = sql + "m.DataContato BETWEEN date('now', 'localtime') || ' 00:00:00' AND date('now', 'localtime') || ' 23:59:59' ";
		}
		// 1 searches client name or code, 2 Rat, 3 site name, and any other value searches
		// DataContato; an empty txt adds no filter at all.
		if (tipoPesquisa == 1) {
			// Pesquisa por Cliente
			if (txt.length() > 0) {
				sql = sql + "AND (c.Nome LIKE ? OR c.CodCliente LIKE ?) ";
				args.add("%" + txt + "%");
				args.add("%" + txt + "%");
			}
		} else if (tipoPesquisa == 2) {
			// Pesquisa por RAT
			if (txt.length() > 0) {
				sql = sql + "AND m.Rat LIKE ? ";
				args.add("%" + txt + "%");
			}
		} else if (tipoPesquisa == 3) {
			// Pesquisa por Site
			if (txt.length() > 0) {
				sql = sql + "AND o.Nome LIKE ? ";
				args.add("%" + txt + "%");
			}
		} else {
			// data
			if (txt.length() > 0) {
				// Reverses day-first input to year-first order, so "dd/mm/yyyy" becomes
				// "yyyy-mm-dd" and "dd/mm" becomes "mm-dd", matching the stored text with LIKE.
				// Input with no separator is searched unchanged.
				txt = txt.replaceAll("/", "-");
				String[] partes = txt.split("-");
				if (partes.length > 1) {
					String dataAlterada = "";
					for(int i = (partes.length - 1); i >= 0; i--){
						dataAlterada = String.format("%s%s-", dataAlterada, partes[i]);
					}
					txt = dataAlterada.substring(0, dataAlterada.length() - 1);
				}
				sql = sql + "AND m.DataContato LIKE ? ";
				args.add("%" + txt + "%");
			}
		}
		// Grouping by Rat leaves one row per report; SQLite takes the other columns from one row
		// of each group. Higher status_finalizacao values come first, then the latest contact
		// date.
		sql = sql + "GROUP BY m.Rat ORDER BY m.status_finalizacao DESC, m.DataContato DESC, c.Nome ASC";

		Cursor c = db.rawQuery(sql, args.toArray(new String[0]));
		List<ObjListaRats> manutTag = new ArrayList<ObjListaRats>();
		if (c.moveToFirst()) {
			do {
				manutTag.add(createObjectObjListaRats(c));
			} while (c.moveToNext());
		}
		c.close();
		return manutTag;
	}

	public List<ObjListaRats> listarRatsSemAssinatura(int tipoPesquisa, String txt) {
		return listarRatsSemAssinatura(tipoPesquisa, txt, false);
	}
	
	/**
	 * Lista os RATs com Finalizado_tb nulo ou 'S' (ou 'P' quando tipoPesquisa 5)
	 * que estejam de acordo com o filtro de pesquisa informado.
	 * @param tipoPesquisa
	 * @param txt
	 * @param todos - quando true, não agrupa por RAT
	 * @return List<ObjListaRats>
	 */
	private List<ObjListaRats> listarRatsSemAssinatura(int tipoPesquisa, String txt, boolean todos) {
		// Same local copy of the base query as listarRatsAFinalizar.
		String sql = this.sql;
		List<String> args = new ArrayList<String>();
		// Only tipoPesquisa 5 lists the 'P' rows set by deletarNaoExportadoFlag; every other value
		// lists NULL or 'S'.
		if(tipoPesquisa == 5){
			sql = sql + "WHERE (m.Finalizado_tb = 'P') ";
		}else{
			sql = sql + "WHERE (m.Finalizado_tb IS NULL OR m.Finalizado_tb = 'S') ";
		} 
		// 0 searches client, 2 Rat, 3 technician name through the cadfunc join, 4 site, 5 Rat
		// within the 'P' rows, and any other value, including 1, searches DataAgendamento.
		if (tipoPesquisa == 0) {
			// Pesquisa por Cliente
			if (txt.length() > 0) {
				sql = sql + "AND (c.Nome LIKE ? OR c.CodCliente LIKE ?) ";
				args.add("%" + txt + "%");
				args.add("%" + txt + "%");
			}
		} else if (tipoPesquisa == 2) {
			// Pesquisa por RAT
			if (txt.length() > 0) {
				sql = sql + "AND m.Rat LIKE ? ";
				args.add("%" + txt + "%");
			}
		} else if (tipoPesquisa == 3) {
			// Pesquisa por Técnico
			if (txt.length() > 0) {
				sql = sql + "AND f.Nome LIKE ? ";
				args.add("%" + txt + "%");
			}
		} else if (tipoPesquisa == 4) {
			// Pesquisa por Site
			if (txt.length() > 0) {
				sql = sql + "AND o.Nome LIKE ? ";
				args.add("%" + txt + "%");
			}
		} else if(tipoPesquisa == 5){
			// RATs com Finalizado_tb 'P', pesquisa por RAT
			if (txt.length() > 0) {
				sql = sql + "AND m.Rat LIKE ? ";
				args.add("%" + txt + "%");
			}
		}else{
			// data
			if (txt.length() > 0) {
				// Same day-first to year-first reversal as in listarRatsAFinalizar, applied here
				// to DataAgendamento.
				txt = txt.replaceAll("/", "-");
				String[] partes = txt.split("-");
				if (partes.length > 1) {
					String dataAlterada = "";
					for(int i = (partes.length - 1); i >= 0; i--){
						dataAlterada = String.format("%s%s-", dataAlterada, partes[i]);
					}
					txt = dataAlterada.substring(0, dataAlterada.length() - 1);
				}
				sql = sql + "AND m.DataAgendamento LIKE ? ";
				args.add("%" + txt + "%");
			}
		}
		if(!todos){
			sql = sql + "GROUP BY m.Rat ";
		}
		// assinado_agendatec ASC puts reports with a missing technician signature, value 0, ahead
		// of fully signed ones.
		sql = sql + "ORDER BY assinado_agendatec ASC, m.DataAgendamento DESC, c.Nome ASC";
		
		Cursor c = db.rawQuery(sql, args.toArray(new String[0]));
		List<ObjListaRats> manutTag = new ArrayList<ObjListaRats>();
		if (c.moveToFirst()) {
			do {
				manutTag.add(createObjectObjListaRats(c));
			} while (c.moveToNext());
		}
		c.close();
		return manutTag;
	}
	
	
	/**
	 * Same idea as getIndices, but over the column names of ObjListaRats, which are the aliases of
	 * the shared listing query.
	 */
	private Map<String, Integer> getIndicesObjListaRats(Cursor c) {
		Map<String, Integer> indices = new HashMap<String, Integer>();
		for (String coluna : ObjListaRats.ObjListaRatss.COLUNAS) {
			indices.put(coluna, c.getColumnIndex(coluna));
		}
		return indices;
	}
	
	/**
	 * Reads the columns and aliases produced by the sql field, so it only works on cursors from
	 * the two listing methods.
	 */
	public ObjListaRats createObjectObjListaRats(Cursor c) {
		Map<String, Integer> indices = getIndicesObjListaRats(c);
		ObjListaRats rat = new ObjListaRats();
		rat.setNome(c.getString(indices.get("NOME")));
		rat.setRatTablet(c.getString(indices.get("RatTablet")));
		rat.setGmgs(c.getString(indices.get("GMGS")));
		rat.setEndereco(c.getString(indices.get("Endereco")));
		rat.setBairro(c.getString(indices.get("Bairro")));
		rat.setEstado(c.getString(indices.get("Estado")));
		rat.setNumero(c.getString(indices.get("Numero")));
		rat.setNomeCidade(c.getString(indices.get("NomeCidade")));
		rat.setEnderecoCliente(c.getString(indices.get("EnderecoCliente")));
		rat.setBairroCliente(c.getString(indices.get("BairroCliente")));
		rat.setEstadoCliente(c.getString(indices.get("EstadoCliente")));
		rat.setNumeroCliente(c.getString(indices.get("NumeroCliente")));
		rat.setNomeCidadeCliente(c.getString(indices.get("NomeCidadeCliente")));
		rat.setFone(c.getString(indices.get("Fone")));
		rat.setTelefone(c.getString(indices.get("Telefone")));
		rat.setCodContrato(c.getString(indices.get("CodContrato")));
		rat.setContato(c.getString(indices.get("Contato_1")));
		rat.setSite(c.getString(indices.get("site")));
		rat.setRat(c.getString(indices.get("Rat")));
		rat.setDataContato(c.getString(indices.get("DataContato")));
		rat.setFinalizadoTb(c.getString(indices.get("Finalizado_Tb")));
		rat.setStatusFinalizacao(c.getInt(indices.get("status_finalizacao")));
		rat.setManutPreventiva(c.getString(indices.get("ManutPreventiva")));
		rat.setManutCorretiva(c.getString(indices.get("ManutCorretiva")));
		rat.setManutAvulsa(c.getString(indices.get("ManutAvulsa")));
		rat.setnOrdem(c.getString(indices.get("NORDEM")));
		rat.setPossivelSolucao(c.getString(indices.get("PossivelSolucao")));
		rat.setDescricaoPendencia(c.getString(indices.get("DescricaoPendencia")));
		rat.setSolucaoApresentada(c.getString(indices.get("SolucaoApresentada")));
		rat.setObsTecnicos(c.getString(indices.get("ObsTecnicos")));
		rat.setDataInicial(Data.stringSQLToDate(c.getString(indices.get("DataInicial"))));
		rat.setDataFinal(Data.stringSQLToDate(c.getString(indices.get("DataFinal"))));
		rat.setHoraInicial(c.getString(indices.get("HoraInicial")));
		rat.setHoraFinal(c.getString(indices.get("HoraFinal")));
		rat.setCodEquipamento(c.getInt(indices.get("CodEquipamento")));
		rat.setCodRegistro(c.getString(indices.get("CodRegistro")));
		rat.setCodEmpresa(c.getString(indices.get("CodEmpresa")));
		rat.setCodCliente(c.getString(indices.get("CodCliente")));
		rat.setProposta(c.getString(indices.get("Proposta")));
		rat.setLaudo(c.getString(indices.get("Laudo")));
		return rat;
	}
	
	/**
	 * Lista todos os RATs gerados no tablet (RatTablet = '1').
	 * @return List<Manutag>
	 */
	public List<ManuTag> listarGeradosAvulso() {
		// Only rows whose RatTablet is exactly '1'; createContentValues writes "0" when the value
		// is null.
		Cursor c = db.rawQuery("SELECT m.* FROM manutag m " +
				"WHERE m.RatTablet = '1'", null);
		List<ManuTag> manutTag = new ArrayList<ManuTag>();
		if (c.moveToFirst()) {
			do {
				manutTag.add(createObject(c));
			} while (c.moveToNext());
		}
		c.close();
		return manutTag;
	}
	
	/**
	 * Returns the first row matching both Rat and CodOS, or null when none matches; used by
	 * insertOrUpdateImp to decide whether to overwrite.
	 */
	private ManuTag getManuTag(String numeroRat, String CodOS) {
		Cursor c = db.query(NOME_TABELA, ManuTag.ManuTags.COLUNAS, String.format("%s=? AND %s=?", "Rat", "CodOS"),
				new String[] { numeroRat, CodOS }, null, null, null);
		ManuTag manuTag = null;
		if (c.moveToFirst()) {
			manuTag = createObject(c);
		}
		c.close();
		return manuTag;
	}	
	
	/**
	 * All rows for one Rat, one per CodOS; an empty list when none match.
	 */
	public List<ManuTag> getManuTag(String numeroRat) {
		Cursor c = db.query(NOME_TABELA, ManuTag.ManuTags.COLUNAS, String.format("%s=?", "Rat"),
				new String[] { numeroRat }, null, null, null);
		List<ManuTag> tags = new ArrayList<ManuTag>();
		if (c.moveToFirst()) {
			do {
				tags.add(createObject(c));
			} while (c.moveToNext());
		}
		c.close();
		return tags;
	}
	
	/**
	 * Builds a "-"-separated list of distinct Rats ready for export: rows with Rats A, B and A
	 * give "A-B-", and the trailing dash is trimmed to "A-B". A Rat already present in the text is
	 * not appended again. No rows gives an empty string.
	 */
	public String listarRatsAExportar() {
		String lrats = "";
		List<ManuTag> tags = listarNaoExportado();
		for(ManuTag t : tags){
			if(!lrats.contains(t.getRat())){
				lrats = String.format("%s%s-", lrats, t.getRat());
			}
		}
		if(lrats.equalsIgnoreCase(""))
			return "";
		else
			return lrats.substring(0, lrats.length() - 1);
	}
	
	/**
	 * Apaga todos os RATs passados, já assinados
	 * @param listaRats
	 */
	public void apagarRatsJaAssinados(String listaRats) {
		// Expects the "-"-separated format produced by listarRatsAExportar; an empty string does
		// nothing.
		if (!listaRats.equalsIgnoreCase("")) {
			List<ManuTag> tags = new ArrayList<ManuTag>();
			for (String s : listaRats.split("-")) {
				// Rows are read before delete(s) removes them, so the child repositories below
				// still get the full keys of the deleted reports.
				tags.addAll(getManuTag(s));
				delete(s);
			}
			// Removes the agenda, procedure, parts and equipment rows tied to the collected
			// reports, after the reports themselves are gone.
			RepositorioAgendaTec repAgendaTec = new RepositorioAgendaTec(contexto);
			repAgendaTec.deletarNaoExportado(tags);
			RepositorioOsProced repProced = new RepositorioOsProced(contexto);
			repProced.deletarNaoExportado(tags);
			RepositorioPecasRat repPecas = new RepositorioPecasRat(contexto);
			repPecas.deletarNaoExportado(tags);
			RepositorioCadCtequipa repEquipa= new RepositorioCadCtequipa(contexto);
			repEquipa.deletarNaoExportado(tags);
		}
	}
	
	/**
	 * Verifica se o RAT está todo assinado.
	 * Verifica a assinatura do RAT e dos técnicos.
	 * @param rat
	 * @return boolean
	 */
	public boolean verificarRatAssinadoTotal(String rat) {
		// Same conditions as listarNaoExportado, narrowed to one Rat; true when at least one row
		// qualifies.
		String sql = "SELECT m.Rat FROM manutag m " +
				"WHERE m.AssinaturaCliente NOT NULL AND (m.Finalizado_tb IS NULL " +
				"OR m.Finalizado_tb ='S') AND m.Rat LIKE ? AND m.CodOS NOT IN (SELECT a.CodOS " +
				"FROM agendatec a WHERE a.AssinaturaTecnico IS NULL)";
		Cursor c = db.rawQuery(sql, new String[] { rat });
		boolean retorno = c.moveToFirst();
		c.close();
		return retorno;
	}
	
	/**
	 * Verifica se o RAT está parcialmente assinado.
	 * Verifica se os técnicos assinaram o RAT ou não.
	 * @param rat
	 * @return boolean
	 */
	public boolean verificarRatParcialmenteAssinado(String rat) {
		// True when the Rat itself has a client signature with Finalizado_tb NULL or 'S', or when
		// any manutag row's CodOS appears in an agendatec row of this Rat that has a technician
		// signature. The second branch does not check m.Rat.
		String sql = "SELECT m.Rat FROM manutag m " +
				"WHERE (m.AssinaturaCliente NOT NULL AND (m.Finalizado_tb IS NULL " +
				"OR m.Finalizado_tb ='S') AND m.Rat LIKE ?) OR (m.CodOS IN " +
				"(SELECT a.CodOS FROM agendatec a WHERE a.RAT LIKE ? AND a.AssinaturaTecnico NOT NULL))";
		Cursor c = db.rawQuery(sql, new String[] { rat, rat });
		boolean retorno = c.moveToFirst();
		c.close();
		return retorno;
	}
	
	/**
	 * Verifica se o RAT possui procedimento com retorno preenchido
	 * @param rat
	 * @return boolean
	 */
	public boolean verificarRatProcedimentoPendente(String rat) {
		// The WHERE test on o.Retorno drops rows with no matching procedure, so the LEFT JOIN acts
		// as an inner join: true only when some procedure of the Rat's service orders has a
		// non-empty Retorno.
		String sql = "SELECT m.Rat FROM manutag m " +
				"LEFT JOIN osproced o ON o.CodOS = m.CodOS " +
				"WHERE m.Rat LIKE ? AND (o.Retorno <> '' AND o.Retorno IS NOT NULL)";
		Cursor c = db.rawQuery(sql, new String[] { rat });
		boolean retorno = c.moveToFirst();
		c.close();
		return retorno;
	}
	
	/**
	 * Retorna o próximo numero de Ordem de Serviço
	 * @return
	 */
	public String gerarCodOs() {
		String novoId;
		// The ORDER BY is textual, so the top row is the highest code only while every stored
		// CodOS has the same zero-padded width.
		Cursor c = db.rawQuery("SELECT CodOS FROM manutag ORDER BY CodOS DESC LIMIT 1", null);
		Map<String, Integer> indices = getIndices(c);
		
		if (c.moveToFirst()) {
			String id = c.getString(indices.get("CodOS"));
			// Strips an optional leading R and adds one: "R00000000000041" gives
			// "R00000000000042". An empty table gives "R00000000000001".
			id = id.charAt(0) == 'R' ? id.substring(1) : id;
			novoId = String.format("R%014d", (Long.parseLong(id) + 1));
		} else {
			novoId = String.format("R%014d", 1);
		}

		c.close();
		return novoId;
	}

	/**
	 * Gerar um próximo numero de Rat
	 * 
	 * @return
	 */
	public String gerarNumeroRat() {
		String numeroRat;
		// Like gerarCodOs but over Rat with seven digits: a top value of "R0000041" or plain "41"
		// gives "R0000042", and an empty table gives "R0000001".
		Cursor c = db.rawQuery("SELECT Rat FROM manutag ORDER BY Rat DESC LIMIT 1", null);
		Map<String, Integer> indices = getIndices(c);
		if (c.moveToFirst()) {
			String rat = c.getString(indices.get("Rat"));
			rat = rat.charAt(0) == 'R' ? rat.substring(1) : rat;
			numeroRat = String.format("R%07d", (Long.parseLong(rat) + 1));
		} else {
			numeroRat = String.format("R%07d", 1);
		}

		c.close();
		return numeroRat;
	}

	/**
	 * Gerar um próximo numero de Atendimento
	 * 
	 * @return
	 */
	public String gerarNumeroCodAtendimento() {
		String numeroCodAtendimento;
		// Over CodAtendimento with eleven digits; unlike the other generators, an empty stored
		// value is handled and restarts at "R00000000001".
		Cursor c = db.rawQuery("SELECT CodAtendimento FROM manutag ORDER BY CodAtendimento DESC LIMIT 1", null);
		Map<String, Integer> indices = getIndices(c);
		if (c.moveToFirst()) {
			String numero = c.getString(indices.get("CodAtendimento"));
			if (numero.equalsIgnoreCase("")) {
				numeroCodAtendimento = String.format("R%011d", 1);
			} else {
				numero = numero.charAt(0) == 'R' ? numero.substring(1) : numero;
				numeroCodAtendimento = String.format("R%011d", (Long.parseLong(numero) + 1));
			}
		} else {
			numeroCodAtendimento = String.format("R%011d", 1);
		}
		c.close();
		return numeroCodAtendimento;
	}
	
	
	/**
	 * Define o Finalizado_tb dos RATs como B para não aparecerem mais os finalizados.
	 * @param listaRats
	 */
	public void removerRatsFinalizados(String listaRats) {
		// Drops ",)" and "(" so text like "('A','B',)" becomes "'A','B'" before marcadoresLista
		// turns it into bound placeholders.
		listaRats = listaRats.replaceAll(",\\)", "");
		listaRats = listaRats.replaceAll("\\(", "");
		List<String> args = new ArrayList<String>();
		// 'B' excludes these reports from both listarRatsAFinalizar and listarRatsSemAssinatura,
		// while keeping the rows.
		String sql = String.format("UPDATE manutag SET Finalizado_tb = 'B' WHERE Rat IN (%s)",
				marcadoresLista(listaRats, args));
		// Runs through rawQuery, so moveToFirst is needed for the UPDATE to execute before close.
		Cursor c1 = db.rawQuery(sql, args.toArray(new String[0]));
		c1.moveToFirst();
		c1.close();
	}
	
	/**
	 * Retorna a maior ultima_data_atualizacao registrada na manutag
	 * @return String
	 */
	public String getUltimaDataAtualizacao() {
		String s = "";
		// SQLite sorts NULL lowest, so the top row is NULL only when every row has a NULL
		// ultima_data_atualizacao; the result is then null, and an empty table gives an empty
		// string.
		Cursor c = db.rawQuery(String.format("SELECT %s FROM %s ORDER BY %s DESC LIMIT 1", 
				"ultima_data_atualizacao", NOME_TABELA,
				"ultima_data_atualizacao"), null);
		Map<String, Integer> indices = getIndices(c);
		if (c.moveToFirst()) {
			s = c.getString(indices.get("ultima_data_atualizacao"));
		}
		c.close();
		return s;
	}
	
	@Override
	public void comecaTransacao() {
		// Does not nest: a call made while a transaction is already open joins it instead of
		// starting a new one.
		if (!db.inTransaction()) {
			db.beginTransaction();
		}
	}

	@Override
	public void terminaTransacao(boolean sucesso) {
		// Without sucesso the transaction ends without setTransactionSuccessful, so its changes
		// are rolled back; a call with no open transaction does nothing.
		if (db.inTransaction()) {
			if (sucesso) {
				db.setTransactionSuccessful();
			}
			db.endTransaction();
		}
	}

	@Override
	public void fecharDB() {
		// Skips the close when the handle is already closed.
		if (db != null && db.isOpen())
			db.close();
	}
	
}
