/*
 * Persists Cliente objects to and from the SQLite table cliente. createContentValues turns a
 * Cliente into one value per column for insert, insertOrUpdate and update. createObject does the
 * reverse for the row a cursor points at, finding each column through the name-to-position map
 * from getIndices. listar, listarNaoExportado and getCliente run their queries and pass each row
 * through createObject, closing the cursor before they return. Every method works on the one
 * SQLiteDatabase handle taken in the constructor; comecaTransacao and terminaTransacao wrap a
 * batch of writes on it, and fecharDB ends its use.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.Cliente;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repository for Cliente over the cliente table. Besides the IRepositorio operations it adds a
 * full delete, a per-tag lookup of rows not yet sent, a single lookup by code and two queries that
 * read the greatest stored value of a column.
 */
public class RepositorioCliente implements IRepositorio<Cliente> {
	
	/**
	 * Table name used by the ContentValues-based writes, query calls and count. The raw SQL in
	 * listarNaoExportado, getUltimaDataAtualizacao and getUltimoCodCliente spells cliente out
	 * itself, so renaming the table means changing those strings too.
	 */
	private static final String NOME_TABELA = "cliente";
	/**
	 * Set once in the constructor and used by every query, write and transaction call; nothing in
	 * this class reopens it after fecharDB closes it.
	 */
	private SQLiteDatabase db;
	
	
	/**
	 * Takes the database from DatabaseHelper.getInstance(context).getDb() rather than opening one,
	 * so the context serves only to reach that helper.
	 */
	public RepositorioCliente(Context context) {
		db = DatabaseHelper.getInstance(context).getDb();		
	}
	
	/**
	 * Builds one value per column, so insert, insertOrUpdate and update always write every column,
	 * including nulls. Date fields go through Data.dateToStringSQL so that createObject can read them
	 * back with Data.stringSQLToDate.
	 */
	@Override
	public ContentValues createContentValues(Cliente obj) {
		ContentValues values = new ContentValues();
		// Both CodRegistro and CodCliente are written, but update and getCliente find rows by
		// CodCliente.
		values.put("CodRegistro", obj.getCodRegistro());
		values.put("CodCliente", obj.getCodCliente());
		values.put("NOME", obj.getNome());
		values.put("NOMEFANTASIA", obj.getNomeFantasia());
		values.put("E_mail", obj.getEmail());
		values.put("HomePage", obj.getHomePage());
		values.put("Fax", obj.getFax());
		values.put("Celular", obj.getCelular());
		values.put("Classificacao", obj.getClassificacao());
		values.put("CodContato", obj.getCodContato());
		values.put("CGC_CPF", obj.getCgcCpf());
		values.put("Insc_Est", obj.getInscEst());
		values.put("Identidade", obj.getIdentidade());
		values.put("EstadoCivil", obj.getEstadoCivil());
		values.put("Pai", obj.getPai());
		values.put("Mae", obj.getMae());
		values.put("Limite_Credito", obj.getLimiteCredito());
		values.put("SPC", obj.getSpc());
		values.put("Sexo", obj.getSexo());
		values.put("Ativo", obj.getAtivo());
		values.put("Observacao", obj.getObservacao());
		values.put("RamoAtividade", obj.getRamoAtividade());
		values.put("Status", obj.getStatus());
		values.put("ConsumidorFinal", obj.getConsumidorFinal());
		values.put("Dt_Validade", Data.dateToStringSQL(obj.getDtValidade()));
		values.put("Dt_Nascimento", Data.dateToStringSQL(obj.getDtNascimento()));
		values.put("ObsSocio", obj.getObsSocio());
		values.put("DataUltComp", Data.dateToStringSQL(obj.getDataUltComp()));
		values.put("DataPriComp", Data.dateToStringSQL(obj.getDataPriComp()));
		values.put("Dt_Cadastro", Data.dateToStringSQL(obj.getDtCadastro()));
		values.put("Cob_Contato", obj.getCobContato());
		values.put("Banco", obj.getBanco());
		values.put("Agencia", obj.getAgencia());
		values.put("Conta", obj.getConta());
		// DiaPagamento is held as a date and goes through the same text conversion as the Dt_
		// columns, so createObject parses it back with stringSQLToDate.
		values.put("DiaPagamento", Data.dateToStringSQL(obj.getDiaPagamento()));
		values.put("Favorecido", obj.getFavorecido());
		values.put("TaxaADM", obj.getTaxaAdm());
		values.put("CodPag", obj.getCodPag());
		values.put("CodVendedor", obj.getCodVendedor());
		values.put("CodTpCl", obj.getCodTpCl());
		values.put("Dt_Ult_Contato", Data.dateToStringSQL(obj.getDtUltContato()));
		values.put("UltimoContato", obj.getUltimoContato());
		values.put("CodProjeto", obj.getCodProjeto());
		values.put("CodConta", obj.getCodConta());
		values.put("CodInterno", obj.getCodInterno());
		values.put("Etiq", obj.getEtiq());
		values.put("EnviarPdv", obj.getEnviarPdv());
		values.put("Comissao", obj.getComissao());
		values.put("Pais", obj.getPais());
		values.put("E_Mail2", obj.getEmail2());
		values.put("Profissao", obj.getProfissao());
		values.put("CodProfissao", obj.getCodProfissao());
		values.put("CodInstituicao", obj.getCodInstituicao());
		values.put("CodCurso", obj.getCodCurso());
		values.put("Dt_Inc_Alt", Data.dateToStringSQL(obj.getDtIncAlt()));
		values.put("CodRota", obj.getCodRota());
		values.put("Dt_Exporta", Data.dateToStringSQL(obj.getDtExporta()));
		values.put("Exportado", obj.getExportado());
		values.put("FreteCli", obj.getFreteCli());
		values.put("Atendimento", obj.getAtendimento());
		values.put("Fone_2", obj.getFone2());
		values.put("Fone_3", obj.getFone3());
		values.put("BloqFinanceiro", obj.getBloqFinanceiro());
		values.put("SenhaSuporte", obj.getSenhaSuporte());
		values.put("DirBackup", obj.getDirBackup());
		values.put("GrupoCliente", obj.getGrupoCliente());
		values.put("Particularidades", obj.getParticularidades());
		values.put("CodAtendente", obj.getCodAtendente());
		values.put("LinhasTel", obj.getLinhasTel());
		values.put("CodBanco", obj.getCodBanco());
		values.put("CodVendedor1", obj.getCodVendedor1());
		values.put("CodFornece", obj.getCodFornece());
		values.put("CodCarteira", obj.getCodCarteira());
		values.put("CodConjugue", obj.getCodConjugue());
		values.put("CODTRANSP", obj.getCodTransp());
		values.put("CamFigura", obj.getCamFigura());
		values.put("PercDesc", obj.getPercDesc());
		values.put("Pontos", obj.getPontos());
		values.put("LimCredConsig", obj.getLimCredConsig());
		values.put("ConsigAtual", obj.getConsigAtual());
		values.put("CodVendedor2", obj.getCodVendedor2());
		values.put("EPP", obj.getErp());
		values.put("COMVEND", obj.getComVend());
		values.put("COMVEND1", obj.getComVend1());
		values.put("COMVEND2", obj.getComVend2());
		values.put("Tcomp", obj.gettComp());
		values.put("DestPisCof", obj.getDestPisCof());
		values.put("CondVend", obj.getCondVend());
		values.put("CodPreco", obj.getCodPreco());
		values.put("InscMuni", obj.getInscMuni());
		values.put("CodSuFrama", obj.getCodSuFrama());
		values.put("CodINSS", obj.getCodInss());
		values.put("NumIdTrab", obj.getNumIdTrab());
		values.put("SMTP", obj.getSmtp());
		values.put("usuarioSMTP", obj.getUsuarioSmtp());
		values.put("SenhaSMTP", obj.getSenhaSmtp());
		values.put("RETEMINSS", obj.getRetemInss());
		values.put("RETEMISSQN", obj.getRetemIssqn());
		values.put("CODTIPOPG", obj.getCodTipoPg());
		values.put("Protestar", obj.getProtestar());
		values.put("TIPOVENCIMENTO", obj.getTipovencimento());
		values.put("DIAVENCIMENTO", obj.getDiaVencimento());
		values.put("DIAVENCIMENTO2", obj.getDiaVencimento2());
		values.put("DIAVENCIMENTO3", obj.getDiaVencimento3());
		values.put("PRAZO", obj.getPrazo());
		values.put("TIPOVENDACLIE", obj.getTipovendaClie());
		values.put("PERCDESCCONTRATO1", obj.getPercDescContrato());
		values.put("PERCDESCCONTRATO2", obj.getPercDescContrato2());
		values.put("EmailNfe", obj.getEmailNfe());
		values.put("VlrMesCli", obj.getVlrMesCli());
		values.put("ProvClie", obj.getProvClie());
		values.put("ObsInst", obj.getObsInst());
		values.put("PERCDESCONTOCOMISSAO", obj.getPercDescontoComissao());
		values.put("TIPOBAIRRO", obj.getTipoBairro());
		values.put("Estatal", obj.getEstatal());
		values.put("DescontoCliente", obj.getDescontoCliente());
		values.put("DiasTolCliente", obj.getDiasTolCliente());
		values.put("USUARIO", obj.getUsuario());
		values.put("SENHA", obj.getSenha());
		values.put("NfMensal", obj.getNfMensal());
		values.put("INSMUNIC", obj.getInsMunic());
		values.put("Ref1", obj.getRef1());
		values.put("Ref2", obj.getRef2());
		values.put("TelRef1", obj.getTelRef1());
		values.put("TelRef2", obj.getTelRef2());
		values.put("GrauRef1", obj.getGrauRef1());
		values.put("GrauRef2", obj.getGrauRef2());
		values.put("RendaF", obj.getRendaF());
		values.put("EmpRef1", obj.getEmpRef1());
		values.put("EmpRef2", obj.getEmpRef2());
		values.put("EmpTrab", obj.getEmpTrab());
		values.put("TelTrab", obj.getTelTrab());
		values.put("PercDescLiq", obj.getPercDescLiq());
		values.put("RendaProp", obj.getRendaProp());
		values.put("OutRenda", obj.getOutRenda());
		values.put("Serasa", obj.getSerasa());
		values.put("NRetemIRRF", obj.getnRetemIrrf());
		values.put("Imovel", obj.getImovel());
		values.put("RessarcirICMS", obj.getRessarcirIcms());
		values.put("descontocondicionado", obj.getDescontoCondicionado());
		values.put("CODCLIIMP", obj.getCodClimp());
		values.put("Referencia", obj.getReferencia());	
		values.put("Ent_Cnpj", obj.getEntCnpj());
		values.put("Ent_ie", obj.getEntIe());
		values.put("EmpFatura", obj.getEmpFatura());
		values.put("DebCred", obj.getDebCred());
		values.put("Passaporte", obj.getPassaporte());
		values.put("AliqIssRet", obj.getAliqIssRet());
		values.put("ContribuinteICMS", obj.getContribuinteIcms());
		values.put("Cnae", obj.getCnae());
		values.put("Simples", obj.getSimples());
		values.put("TaxadeBoleto", obj.getTaxadeBoleto());		
		values.put("EnviadoNuvem", obj.getEnviadoNuvem());
		values.put("cod_exportacao", obj.getCodExportacao());
		values.put("hash_exportacao", obj.getHashExportacao());
		// A null RatTablet is stored as "0" instead of NULL; createObject applies the same default
		// when it reads a NULL, so RatTablet read back through this class is never null.
		if (obj.getRatTablet() != null) values.put("RatTablet", obj.getRatTablet());
		else values.put("RatTablet", "0");		
		// Stored exactly as the string on the object, without the date conversion;
		// getUltimaDataAtualizacao sorts on this text.
		values.put("ultima_data_atualizacao", obj.getUltimaDataAtualizacao());
		return values;
	}
	
	@Override
	public long insert(Cliente obj) {
		// SQLiteDatabase.insert reports a rejected row, for example one that breaks a key
		// constraint, by returning -1 instead of the new row id, so callers must check the result.
		ContentValues values = createContentValues(obj);
		return db.insert(NOME_TABELA, "", values);	
	}
	
	@Override
	public long insertOrUpdate(Cliente obj) {
		ContentValues values = createContentValues(obj);
		// With CONFLICT_REPLACE, SQLite deletes any existing row that clashes with this one on a
		// unique or primary-key constraint and then inserts it, so one call either creates or
		// overwrites. Which columns cause the clash depends on the table schema.
		return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
	}
	
	/**
	 * Deletes every row, with no filter. It runs in a transaction only if the caller opened one
	 * with comecaTransacao.
	 */
	public int deleteTudo() {
		return db.delete(NOME_TABELA, null, null);
	}
	
	@Override
	public int update(Cliente obj) {
		ContentValues values = createContentValues(obj);
		// Finds rows by CodCliente and rewrites every column, CodCliente included. Returns how
		// many rows changed, 0 when no row has that code. String.valueOf turns a null code into
		// the text "null", so the query then looks for that literal text.
		return db.update(NOME_TABELA, values, String.format("%s=?", "CodCliente"), new String[] {String.valueOf(obj.getCodCliente())});
	}
	
	@Override
	public boolean isEmpty() {
		// Costs one COUNT(*) query through count().
		return count()==0;
	}
	
	@Override
	public long count() {	
		// Compiles a new statement on every call and closes it right after, so nothing is cached
		// between calls. simpleQueryForLong reads the one value of the one result row.
		SQLiteStatement stm = db.compileStatement(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));
		long result = stm.simpleQueryForLong();	
		stm.close();
		return result;
	}

	@Override
	public Cursor getCursor() {
		// Returns an open cursor over the COLUNAS columns of every row, with no filter or order,
		// and the caller must close it. A SQLException gives null instead, so callers have to test
		// for null before use.
		try{
			return db.query(NOME_TABELA, Cliente.Clientes.COLUNAS, null, null, null, null, null);
		}catch (SQLException e){
			return null;
		}
	}

	@Override
	public Map<String, Integer> getIndices(Cursor cursor) {
		// getColumnIndex returns -1 for a name the cursor doesn't contain. On a cursor that
		// selects one column, as in getUltimaDataAtualizacao and getUltimoCodCliente, only that
		// column's entry is usable.
		Map<String, Integer> indices = new HashMap<String, Integer>();
		for (String p : Cliente.Clientes.COLUNAS)
			indices.put(p, cursor.getColumnIndex(p));		
		return indices;
	}

	@Override
	public Cliente createObject(Cursor cursor) {
		// Reads the row the cursor is on and never moves it, so the caller positions it first with
		// moveToFirst or moveToNext. The index map is rebuilt on every call: listing 50 rows
		// builds it 50 times.
		Map<String, Integer> indices = getIndices(cursor);
		Cliente obj = new Cliente();
		obj.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
		obj.setCodCliente(cursor.getString(indices.get("CodCliente")));
		obj.setNome(cursor.getString(indices.get("NOME")));
		obj.setNomeFantasia(cursor.getString(indices.get("NOMEFANTASIA")));
		obj.setEmail(cursor.getString(indices.get("E_mail")));
		obj.setHomePage(cursor.getString(indices.get("HomePage")));
		obj.setFax(cursor.getString(indices.get("Fax")));
		obj.setCelular(cursor.getString(indices.get("Celular")));
		obj.setClassificacao(cursor.getString(indices.get("Classificacao")));
		// Numeric columns go through getInt, getDouble or getLong to match the Cliente setter
		// types. Text columns are read with getString, and date columns are read as text and then
		// parsed.
		obj.setCodContato(cursor.getInt(indices.get("CodContato")));
		obj.setCgcCpf(cursor.getString(indices.get("CGC_CPF")));
		obj.setInscEst(cursor.getString(indices.get("Insc_Est")));
		obj.setIdentidade(cursor.getString(indices.get("Identidade")));
		obj.setEstadoCivil(cursor.getString(indices.get("EstadoCivil")));
		obj.setPai(cursor.getString(indices.get("Pai")));
		obj.setMae(cursor.getString(indices.get("Mae")));
		obj.setLimiteCredito(cursor.getDouble(indices.get("Limite_Credito")));
		obj.setSpc(cursor.getString(indices.get("SPC")));
		obj.setSexo(cursor.getString(indices.get("Sexo")));
		obj.setAtivo(cursor.getString(indices.get("Ativo")));
		obj.setObservacao(cursor.getString(indices.get("Observacao")));
		obj.setRamoAtividade(cursor.getString(indices.get("RamoAtividade")));
		obj.setStatus(cursor.getString(indices.get("Status")));
		obj.setConsumidorFinal(cursor.getString(indices.get("ConsumidorFinal")));
		obj.setDtValidade(Data.stringSQLToDate(cursor.getString(indices.get("Dt_Validade"))));
		obj.setDtNascimento(Data.stringSQLToDate(cursor.getString(indices.get("Dt_Nascimento"))));
		obj.setObsSocio(cursor.getString(indices.get("ObsSocio")));
		obj.setDataUltComp(Data.stringSQLToDate(cursor.getString(indices.get("DataUltComp"))));
		obj.setDataPriComp(Data.stringSQLToDate(cursor.getString(indices.get("DataPriComp"))));
		obj.setDtCadastro(Data.stringSQLToDate(cursor.getString(indices.get("Dt_Cadastro"))));
		obj.setCobContato(cursor.getString(indices.get("Cob_Contato")));
		obj.setBanco(cursor.getString(indices.get("Banco")));
		obj.setAgencia(cursor.getString(indices.get("Agencia")));
		obj.setConta(cursor.getString(indices.get("Conta")));
		obj.setDiaPagamento(Data.stringSQLToDate(cursor.getString(indices.get("DiaPagamento"))));
		obj.setFavorecido(cursor.getString(indices.get("Favorecido")));
		obj.setTaxaAdm(cursor.getDouble(indices.get("TaxaADM")));
		obj.setCodPag(cursor.getString(indices.get("CodPag")));
		obj.setCodVendedor(cursor.getString(indices.get("CodVendedor")));
		obj.setCodTpCl(cursor.getString(indices.get("CodTpCl")));
		obj.setDtUltContato(Data.stringSQLToDate(cursor.getString(indices.get("Dt_Ult_Contato"))));
		obj.setUltimoContato(cursor.getString(indices.get("UltimoContato")));
		obj.setCodProjeto(cursor.getString(indices.get("CodProjeto")));
		obj.setCodConta(cursor.getString(indices.get("CodConta")));
		obj.setCodInterno(cursor.getString(indices.get("CodInterno")));
		obj.setEtiq(cursor.getString(indices.get("Etiq")));
		obj.setEnviarPdv(cursor.getString(indices.get("EnviarPdv")));
		obj.setComissao(cursor.getDouble(indices.get("Comissao")));
		obj.setPais(cursor.getString(indices.get("Pais")));
		obj.setEmail2(cursor.getString(indices.get("E_Mail2")));
		obj.setProfissao(cursor.getString(indices.get("Profissao")));
		obj.setCodProfissao(cursor.getString(indices.get("CodProfissao")));
		obj.setCodInstituicao(cursor.getString(indices.get("CodInstituicao")));
		obj.setCodCurso(cursor.getString(indices.get("CodCurso")));
		obj.setDtIncAlt(Data.stringSQLToDate(cursor.getString(indices.get("Dt_Inc_Alt"))));
		obj.setCodRota(cursor.getString(indices.get("CodRota")));
		obj.setDtExporta(Data.stringSQLToDate(cursor.getString(indices.get("Dt_Exporta"))));
		obj.setExportado(cursor.getString(indices.get("Exportado")));
		obj.setFreteCli(cursor.getDouble(indices.get("FreteCli")));
		obj.setAtendimento(cursor.getString(indices.get("Atendimento")));
		obj.setFone2(cursor.getString(indices.get("Fone_2")));
		obj.setFone3(cursor.getString(indices.get("Fone_3")));
		obj.setBloqFinanceiro(cursor.getString(indices.get("BloqFinanceiro")));
		obj.setSenhaSuporte(cursor.getString(indices.get("SenhaSuporte")));
		obj.setDirBackup(cursor.getString(indices.get("DirBackup")));
		obj.setGrupoCliente(cursor.getString(indices.get("GrupoCliente")));
		obj.setParticularidades(cursor.getString(indices.get("Particularidades")));
		obj.setCodAtendente(cursor.getString(indices.get("CodAtendente")));
		obj.setLinhasTel(cursor.getString(indices.get("LinhasTel")));
		obj.setCodBanco(cursor.getString(indices.get("CodBanco")));
		obj.setCodVendedor1(cursor.getString(indices.get("CodVendedor1")));
		obj.setCodFornece(cursor.getString(indices.get("CodFornece")));
		obj.setCodCarteira(cursor.getString(indices.get("CodCarteira")));
		obj.setCodConjugue(cursor.getInt(indices.get("CodConjugue")));
		obj.setCodTransp(cursor.getString(indices.get("CODTRANSP")));
		obj.setCamFigura(cursor.getString(indices.get("CamFigura")));
		obj.setPercDesc(cursor.getDouble(indices.get("PercDesc")));
		obj.setPontos(cursor.getDouble(indices.get("Pontos")));
		obj.setLimCredConsig(cursor.getDouble(indices.get("LimCredConsig")));
		obj.setConsigAtual(cursor.getDouble(indices.get("ConsigAtual")));
		obj.setCodVendedor2(cursor.getString(indices.get("CodVendedor2")));
		obj.setErp(cursor.getString(indices.get("EPP")));
		obj.setComVend(cursor.getDouble(indices.get("COMVEND")));
		obj.setComVend1(cursor.getDouble(indices.get("COMVEND1")));
		obj.setComVend2(cursor.getDouble(indices.get("COMVEND2")));
		obj.settComp(cursor.getString(indices.get("Tcomp")));
		obj.setDestPisCof(cursor.getString(indices.get("DestPisCof")));
		obj.setCondVend(cursor.getString(indices.get("CondVend")));
		obj.setCodPreco(cursor.getString(indices.get("CodPreco")));
		obj.setInscMuni(cursor.getString(indices.get("InscMuni")));
		obj.setCodSuFrama(cursor.getString(indices.get("CodSuFrama")));
		obj.setCodInss(cursor.getString(indices.get("CodINSS")));
		obj.setNumIdTrab(cursor.getString(indices.get("NumIdTrab")));
		obj.setSmtp(cursor.getString(indices.get("SMTP")));
		obj.setUsuarioSmtp(cursor.getString(indices.get("usuarioSMTP")));
		obj.setSenhaSmtp(cursor.getString(indices.get("SenhaSMTP")));
		obj.setRetemInss(cursor.getString(indices.get("RETEMINSS")));
		obj.setRetemIssqn(cursor.getString(indices.get("RETEMISSQN")));
		obj.setCodTipoPg(cursor.getString(indices.get("CODTIPOPG")));
		obj.setProtestar(cursor.getString(indices.get("Protestar")));
		obj.setTipovencimento(cursor.getString(indices.get("TIPOVENCIMENTO")));
		obj.setDiaVencimento(cursor.getDouble(indices.get("DIAVENCIMENTO")));
		obj.setDiaVencimento2(cursor.getDouble(indices.get("DIAVENCIMENTO2")));
		obj.setDiaVencimento3(cursor.getDouble(indices.get("DIAVENCIMENTO3")));
		obj.setPrazo(cursor.getString(indices.get("PRAZO")));
		obj.setTipovendaClie(cursor.getString(indices.get("TIPOVENDACLIE")));
		obj.setPercDescContrato(cursor.getDouble(indices.get("PERCDESCCONTRATO1")));
		obj.setPercDescContrato2(cursor.getDouble(indices.get("PERCDESCCONTRATO2")));
		obj.setEmailNfe(cursor.getString(indices.get("EmailNfe")));
		obj.setVlrMesCli(cursor.getDouble(indices.get("VlrMesCli")));
		obj.setProvClie(cursor.getString(indices.get("ProvClie")));
		obj.setObsInst(cursor.getString(indices.get("ObsInst")));
		obj.setPercDescontoComissao(cursor.getDouble(indices.get("PERCDESCONTOCOMISSAO")));
		obj.setTipoBairro(cursor.getString(indices.get("TIPOBAIRRO")));
		obj.setEstatal(cursor.getString(indices.get("Estatal")));
		obj.setDescontoCliente(cursor.getDouble(indices.get("DescontoCliente")));
		obj.setDiasTolCliente(cursor.getDouble(indices.get("DiasTolCliente")));
		obj.setUsuario(cursor.getString(indices.get("USUARIO")));
		obj.setSenha(cursor.getString(indices.get("SENHA")));
		obj.setNfMensal(cursor.getString(indices.get("NfMensal")));
		obj.setInsMunic(cursor.getString(indices.get("INSMUNIC")));
		obj.setRef1(cursor.getString(indices.get("Ref1")));
		obj.setRef2(cursor.getString(indices.get("Ref2")));
		obj.setTelRef1(cursor.getString(indices.get("TelRef1")));
		obj.setTelRef2(cursor.getString(indices.get("TelRef2")));
		obj.setGrauRef1(cursor.getString(indices.get("GrauRef1")));
		obj.setGrauRef2(cursor.getString(indices.get("GrauRef2")));
		obj.setRendaF(cursor.getDouble(indices.get("RendaF")));
		obj.setEmpRef1(cursor.getString(indices.get("EmpRef1")));
		obj.setEmpRef2(cursor.getString(indices.get("EmpRef2")));
		obj.setEmpTrab(cursor.getString(indices.get("EmpTrab")));
		obj.setTelTrab(cursor.getString(indices.get("TelTrab")));
		obj.setPercDescLiq(cursor.getDouble(indices.get("PercDescLiq")));
		obj.setRendaProp(cursor.getDouble(indices.get("RendaProp")));
		obj.setOutRenda(cursor.getDouble(indices.get("OutRenda")));
		obj.setSerasa(cursor.getString(indices.get("Serasa")));
		obj.setnRetemIrrf(cursor.getString(indices.get("NRetemIRRF")));
		obj.setImovel(cursor.getString(indices.get("Imovel")));						
		obj.setRessarcirIcms(cursor.getString(indices.get("RessarcirICMS")));
		obj.setDescontoCondicionado(cursor.getString(indices.get("descontocondicionado")));
		obj.setCodClimp(cursor.getString(indices.get("CODCLIIMP")));
		obj.setReferencia(cursor.getString(indices.get("Referencia")));
		obj.setEntCnpj(cursor.getString(indices.get("Ent_Cnpj")));
		obj.setEntIe(cursor.getString(indices.get("Ent_ie")));
		obj.setEmpFatura(cursor.getString(indices.get("EmpFatura")));
		obj.setDebCred(cursor.getString(indices.get("DebCred")));
		obj.setPassaporte(cursor.getString(indices.get("Passaporte")));
		obj.setAliqIssRet(cursor.getDouble(indices.get("AliqIssRet")));
		obj.setContribuinteIcms(cursor.getString(indices.get("ContribuinteICMS")));
		obj.setCnae(cursor.getString(indices.get("Cnae")));
		obj.setSimples(cursor.getString(indices.get("Simples")));
		obj.setTaxadeBoleto(cursor.getString(indices.get("TaxadeBoleto")));
		obj.setEnviadoNuvem(cursor.getString(indices.get("EnviadoNuvem")));
		// Read as a long, matching the numeric value getCodExportacao puts into ContentValues.
		obj.setCodExportacao(cursor.getLong(indices.get("cod_exportacao")));
		obj.setHashExportacao(cursor.getString(indices.get("hash_exportacao")));
		// getString is called twice on the same column. A NULL becomes "0", the same default
		// createContentValues writes.
		if (cursor.getString(indices.get("RatTablet")) != null) obj.setRatTablet(cursor.getString(indices.get("RatTablet")));
    	else obj.setRatTablet("0");
		obj.setUltimaDataAtualizacao(cursor.getString(indices.get("ultima_data_atualizacao")));
		return obj;
	}
		
	@Override
	public List<Cliente> listar() {
		
		// Sorts by NOME ascending and loads every row into memory. The cursor is closed before
		// returning, and an empty table gives an empty list, not null.
		Cursor cursor = db.query(NOME_TABELA, Cliente.Clientes.COLUNAS, "", null, null, null, "NOME ASC");
		List<Cliente> lista = new ArrayList<Cliente>();
		if (cursor.moveToFirst()) {
			do {
				lista.add(createObject(cursor));
			} while (cursor.moveToNext());				
		}
		cursor.close();
		return lista;
	}	
	
	public List<Cliente> listarNaoExportado(List<ManuTag> lista_tag) {
		
		// A null lista_tag throws NullPointerException at the loop; an empty one returns an empty
		// list without touching the database.
		List<Cliente> lista = new ArrayList<Cliente>();
		Cursor cursor;
		String sql;
		// Runs one query per tag, so the result follows the order of lista_tag, not NOME. A code
		// that appears in several tags is added once for each of them, so the list can hold the
		// same client more than once.
		for (ManuTag i : lista_tag) {
			// Only rows whose EnviadoNuvem matches N are kept. In SQLite, LIKE with a pattern that
			// has no wildcard compares while ignoring ASCII case, but a % or _ inside a code would
			// act as a wildcard.
			sql = "SELECT c.* FROM cliente c WHERE c.EnviadoNuvem LIKE 'N' AND c.Codcliente LIKE ?";
			
			cursor = db.rawQuery(sql, new String[] { String.valueOf(i.getCodCliente()) });
			if (cursor.moveToFirst())
				do
					lista.add(createObject(cursor));
				while (cursor.moveToNext());
				
			// Closed at the end of each pass, before the loop opens the next cursor.
			cursor.close();
		}
		return lista;
	}
	
	public Cliente getCliente(String codcliente) {
		Cliente cliente = null; 
		// Returns the first row whose CodCliente equals codcliente, or null when none does;
		// further matching rows are ignored.
		Cursor cursor = db.query(NOME_TABELA, Cliente.Clientes.COLUNAS, String.format("%s=?", "CodCliente"), new String[] { codcliente }, null, null, null);
		if (cursor.moveToFirst()) {		
			cliente = createObject(cursor);
		}
		cursor.close();
		return cliente;
	}
	
	public String getUltimaDataAtualizacao() {
		// Stays empty when the table has no rows.
		String dataUltimaAtualizacao = "";
		
		// DESC puts the greatest stored text first. SQLite sorts NULL below every other value, so
		// NULL comes back only when every row's value is NULL. This is text order, so it matches
		// time order only if the stored format sorts that way.
		String sql = "SELECT ultima_data_atualizacao FROM cliente ORDER BY ultima_data_atualizacao DESC LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);
		Map<String, Integer> indices = getIndices(cursor);
		if (cursor.moveToFirst()) {
			dataUltimaAtualizacao = cursor.getString(indices.get("ultima_data_atualizacao"));
		}
		cursor.close();
		
		return dataUltimaAtualizacao;
	}	
	
	public String getUltimoCodCliente() {
		// Computes the code that follows the greatest stored CodCliente, not that code itself.
		String ultimoCodCliente = "";
		
		// Takes the greatest CodCliente under the column's own sort order, reading one row.
		String sql = "SELECT CodCliente FROM cliente ORDER BY CodCliente DESC LIMIT 1";
		Cursor cursor = db.rawQuery(sql, null);
		Map<String, Integer> indices = getIndices(cursor);
		if (cursor.moveToFirst()) {
			ultimoCodCliente = cursor.getString(indices.get("CodCliente"));				
			// codes look like "C0000001": strip the prefix and increment the number
			int numero = Integer.parseInt(ultimoCodCliente.replace("C",""));
			// %07d zero-pads to seven digits. "C0000041" strips to 41, adds 1 and becomes
			// "C0000042". From 9999999 the result grows to eight digits, "C10000000".
			ultimoCodCliente = String.format("C%07d", (numero+1));
		}else {
			// An empty table gives "1", without the C prefix and padding of the codes derived
			// above.
			ultimoCodCliente = "1";
		}
		cursor.close();		
		
		return ultimoCodCliente;
	}
	
	@Override
	public void comecaTransacao() {
		// Begins only when no transaction is open, so a call inside an open one joins it instead
		// of nesting. The next terminaTransacao then ends that open transaction, even one this
		// method did not begin.
		if (!db.inTransaction()) {
			db.beginTransaction();
		}
	}
	
	@Override
	public void terminaTransacao(boolean setSucesso) {
		if (db.inTransaction()) {
			// Without setTransactionSuccessful, endTransaction rolls back every change since
			// beginTransaction, so passing false discards the batch. With no open transaction the
			// whole call does nothing.
			if (setSucesso) db.setTransactionSuccessful();
			db.endTransaction();
		}
	}
	
	@Override
	public void fecharDB() {
		// Skips a null or already closed handle, so calling it twice does no harm. Any later use
		// of this repository would then hit the closed database.
		if (db != null && db.isOpen())
			db.close();
	}

}
