/*
 * Stores company records in the SQLite table "empresa" and reads them back as Empresa objects,
 * fulfilling the IRepositorio contract with insert, upsert, update, delete-all, count and list
 * operations. Writes go through createContentValues, which copies each getter into a ContentValues
 * keyed by column name. Reads go through getCursor, getIndices and createObject, which find each
 * column by name in the cursor and copy it back through a setter. Every method works on the one
 * SQLiteDatabase handle taken from DatabaseHelper in the constructor, so nothing here can be used
 * once fecharDB has closed it. comecaTransacao and terminaTransacao wrap groups of writes on that
 * same handle.
 */
package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.Empresa;
import br.com.symetor.ratencom.dao.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each Empresa maps to one row, and each column name appears in both the write mapping and the
 * read mapping, so adding a column means editing createContentValues, createObject and the column
 * list in Empresa.Empresas.COLUNAS together.
 */
public class RepositorioEmpresa implements IRepositorio<Empresa> {

    /**
     * Every query, insert, update and delete in this class targets this table name.
     */
    private static final String NOME_TABELA = "empresa";
    /**
     * Assigned once in the constructor and never replaced, so after fecharDB closes it every other
     * method here fails until a new repository is built.
     */
    private SQLiteDatabase db;

    public RepositorioEmpresa(Context context) {
        // The handle is opened through DatabaseHelper at construction, so building the repository
        // already needs a working database.
        db = DatabaseHelper.getInstance(context).getDb();
    }

    @Override
    public ContentValues createContentValues(Empresa reg) {

        // Builds one entry per column from the Empresa getters. Insert, insertOrUpdate and update
        // all send this same full set, so none of them can write only part of a row.
        ContentValues values = new ContentValues();
        // Each key must match a column of the table exactly, case and underscores included; an
        // unknown key makes the whole write fail rather than being skipped.
        values.put("CodRegistro", reg.getCodRegistro());
        values.put("CodEmpresa", reg.getCodEmpresa());
        values.put("Nome", reg.getNome());
        values.put("Endereco", reg.getEndereco());
        values.put("Bairro", reg.getBairro());
        values.put("Estado", reg.getEstado());
        values.put("CodCidade", reg.getCodCidade());
        values.put("Cep", reg.getCep());
        values.put("Fone", reg.getFone());
        values.put("Fax", reg.getFax());
        values.put("HomePage", reg.getHomePage());
        values.put("CGC", reg.getCgc());
        values.put("IE", reg.getIe());
        values.put("Ramo", reg.getRamo());
        values.put("Responsavel", reg.getResponsavel());
        values.put("EmpresaCabec", reg.getEmpresaCabec());
        values.put("EmpCod", reg.getEmpCod());
        values.put("RazaoSocial", reg.getRazaoSocial());
        values.put("RazaoCod", reg.getRazaoCod());
        values.put("CgcCod", reg.getCgcCod());
        values.put("InscMunicipal", reg.getInscMunicipal());
        values.put("IRRF", reg.getIrrf());
        values.put("BASEIRRF", reg.getBaseIrrf());
        values.put("ISS", reg.getIss());
        values.put("ACESSO", reg.getAcesso());
        values.put("INSS", reg.getInss());
        values.put("NumeroEnd", reg.getNumeroEnd());
        values.put("ComplemEnd", reg.getComplemento());
        values.put("CP_CaixaPostal", reg.getCpCaixaPostal());
        values.put("CaixaPostal", reg.getCaixaPostal());
        values.put("CodContador", reg.getCodContador());
        values.put("CodTecnico", reg.getCodTecnico());
        values.put("CpfRespEmpresa", reg.getCpfRespEmpresa());
        values.put("ENDCOB", reg.getEndCob());
        values.put("IDCLIENTE", reg.getIdCliente());
        values.put("REGISTRO", reg.getRegistro());
        values.put("DATAVALIDA", reg.getDataValida());
        values.put("CODEMPRESACONT", reg.getCodEmpresaCont());
        values.put("CONTAFORNEC", reg.getContaFornec());
        values.put("CONTACLIENTE", reg.getContaCliente());
        values.put("CONTACLIENTEPRAZO", reg.getContaClientePrazo());
        values.put("CodPis", reg.getCodPis());
        values.put("CodSuframa", reg.getCodSuframa());
        values.put("Co_Bf_ICMS", reg.getCoBfIcms());
        values.put("Cod_Bf_ISS", reg.getCoBfIss());
        values.put("NomeCont", reg.getNomeCont());
        values.put("CNPJ_CPF", reg.getCnpjCpf());
        values.put("CRC", reg.getCrc());
        values.put("UF", reg.getUf());
        values.put("Ende", reg.getEnde());
        values.put("Compl", reg.getCompl());
        values.put("BairroCont", reg.getBairroCont());
        values.put("FOneCont", reg.getFoneCont());
        values.put("FaxCont", reg.getFaxCont());
        values.put("Email", reg.getEmail());
        values.put("NomeTec", reg.getNomeTec());
        values.put("CNPJEMPT", reg.getCnpjEmpt());
        values.put("CPF", reg.getCpf());
        values.put("FoneEmpTec", reg.getFoneEmpTec());
        values.put("FaxEmpTec", reg.getFaxEmpTec());
        values.put("EmailEmpTec", reg.getEmailEmpTec());
        values.put("CepCont", reg.getCepCont());
        values.put("CodFornece", reg.getCodFornece());
        values.put("SMTP", reg.getSmtp());
        values.put("usuarioSMTP", reg.getUsuarioSmtp());
        // SMTP, NFe and store credentials are copied into the row as the getters return them, with
        // no change on the way in or out.
        values.put("SenhaSMTp", reg.getSenhaSmtp());
        values.put("TipoEmpresa", reg.getTipoEmpresa());
        values.put("CNAE", reg.getCnae());
        values.put("IeST", reg.getIeSt());
        values.put("NumeroCont", reg.getNumeroCont());
        values.put("DadCompCont", reg.getDadCompCont());
        values.put("Numero", reg.getNumero());
        values.put("Complemento", reg.getComplemento());
        values.put("CodCidContabil", reg.getCodCidContabil());
        values.put("CodClasseEnergia", reg.getCodClasseEnergia());
        values.put("CPFCONT", reg.getCpfCont());
        values.put("IndPerfil", reg.getIndPerfil());
        values.put("IndAtividade", reg.getIndAtividade());
        values.put("SuperSimples", reg.getSuperSimples());
        values.put("CREDITOICMS", reg.getCreditoIcms());
        values.put("SMTPNFe", reg.getSmtpNfe());
        values.put("usuarioSMTPNFe", reg.getUsuarioSmtpNfe());
        values.put("SenhaSMTpNFe", reg.getSenhaSmtpNfe());
        values.put("EmailNFe", reg.getEmailNfe());
        values.put("CodAtividade", reg.getCodAtividade());
        values.put("EndColeta", reg.getEndColeta());
        values.put("CNAEMunicipal", reg.getCnaeMunicipal());
        values.put("CodSubItemServico", reg.getCodSubItemServico());
        values.put("RegimeEspTributacao", reg.getRegimeEspTributacao());
        values.put("RodapeRlMod4", reg.getRodapeRlMod4());
        values.put("CRT", reg.getCrt());
        values.put("Comercio", reg.getComercio());
        values.put("EMAILCOMPRAS", reg.getEmailCompras());
        values.put("INDNATPJ", reg.getIndNatPj());
        values.put("MD5LISTA", reg.getMd5Lista());
        values.put("NfeTpServ", reg.getNfeTpServ());
        values.put("Cod_Inc_Trib", reg.getCodIncTrib());
        values.put("Ind_Apro_Cred", reg.getIndAproCred());
        values.put("Cod_Tipo_Cont", reg.getCodTipoCont());
        values.put("Ind_Reg_Cum", reg.getIndRegCum());
        values.put("VALORCESTA", reg.getValorCesta());
        values.put("ENCARGOSSOCIAL", reg.getEncargoSocial());
        values.put("IPINRECUPERAVEL", reg.getIpiNrecuperavel());
        values.put("IMPTRIB", reg.getImptrib());
        values.put("IMPNTRIB", reg.getImpnTrib());
        values.put("EmailSSLSMTPNFe", reg.getEmailSslSmtpNfe());
        values.put("PortaSMTPNFe", reg.getPortaSmtpNfe());
        values.put("EmailTSLSMTPNFe", reg.getEmailTslSmtpNfe());
        values.put("Cel_resp", reg.getCelResp());
        values.put("E_Mail_CC_REC", reg.getEmailCcRec());
        values.put("EmailTesouraria", reg.getEmailTesouraria());
        values.put("URLLjV", reg.getUrlLjv());
        values.put("UserLjV", reg.getUserLjv());
        values.put("SenhaLjV", reg.getSenhaLjv());

        return values;
    }

    @Override
    public long insert(Empresa reg) {
        ContentValues values = createContentValues(reg);
        // Returns the new row id, or -1 when the insert fails, because SQLiteDatabase.insert
        // catches the SQLException itself. If the table has a unique key, a duplicate gives -1
        // instead of overwriting. The empty null-column hack only matters for an empty
        // ContentValues, which never happens here.
        return db.insert(NOME_TABELA, "", values);
    }

    @Override
    public long insertOrUpdate(Empresa obj) {
        ContentValues values = createContentValues(obj);
        // With CONFLICT_REPLACE, any existing row that clashes on a unique or primary key is
        // deleted and the new row is inserted in its place, so the result is the rowid of the
        // fresh row. Unlike insert, a failure here is thrown as SQLException rather than returned
        // as -1.
        return db.insertWithOnConflict(NOME_TABELA, "", values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int deleteTudo() {
        // A null where-clause removes every row but keeps the table and its schema; the return
        // value is whatever db.delete reports for that call.
        return db.delete(NOME_TABELA, null, null);
    }

    /**
     * Matches the row by CodRegistro and CodEmpresa and rewrites every column with its own value. It
     * returns the number of rows changed, which is 0 when no row has that code.
     */
    @Override
    public int update(Empresa reg) {
        ContentValues values = createContentValues(reg);
        // The two placeholders are bound in order, so CodRegistro "12" and CodEmpresa "01" produce
        // WHERE CodRegistro=? AND CodEmpresa=? with arguments {"12", "01"}. Because both key
        // columns are also in the ContentValues, they are rewritten with the same values they were
        // matched on.
        return db.update(NOME_TABELA, values, String.format("%s=? AND %s=?", "CodRegistro", "CodEmpresa"),
                new String[]{String.valueOf(reg.getCodRegistro()), reg.getCodEmpresa()});
    }

    @Override
    public boolean isEmpty() {
        // Relies on count, so each call runs a full COUNT(*) query rather than fetching a single
        // row.
        return count() == 0L;
    }

    @Override
    public long count() {
        // COUNT(*) always yields exactly one row with one column, which is the single value
        // simpleQueryForLong needs; on an empty table that value is 0.
        SQLiteStatement stmt = db.compileStatement(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));
        long count = stmt.simpleQueryForLong();
        // Releases the compiled statement before returning, since a new one is compiled on every
        // call.
        stmt.close();
        return count;
    }

    @Override
    public Cursor getCursor() {
        try {
            // Null selection, grouping, having and order mean every row is returned, in whatever
            // order SQLite produces. Only the columns in Empresa.Empresas.COLUNAS are fetched.
            return db.query(NOME_TABELA, Empresa.Empresas.COLUNAS, null, null, null, null, null);
        } catch (SQLException e) {
            // A failed query returns null instead of propagating, so a caller that reads the
            // cursor directly must check for null first.
            return null;
        }
    }

    @Override
    public Map<String, Integer> getIndices(Cursor cursor) {

        Map<String, Integer> indices = new HashMap<>();

        for (String coluna : Empresa.Empresas.COLUNAS) {
            // getColumnIndex returns -1 for a name the cursor lacks, so a missing column shows up
            // in the map as -1 rather than as an absent key.
            indices.put(coluna, cursor.getColumnIndex(coluna));
        }

        return indices;
    }

    @Override
    public Empresa createObject(Cursor cursor) {

        // The index map is rebuilt on every call, so listar rebuilds it once per row. Every key
        // looked up below must be present in COLUNAS, or the map returns null and unboxing it
        // throws NullPointerException.
        Map<String, Integer> indices = getIndices(cursor);
        Empresa reg = new Empresa();

        // Each value is read from the cursor's current row, so the caller must have positioned the
        // cursor on a valid row before calling.
        reg.setCodRegistro(cursor.getString(indices.get("CodRegistro")));
        reg.setCodEmpresa(cursor.getString(indices.get("CodEmpresa")));
        reg.setNome(cursor.getString(indices.get("Nome")));
        reg.setEndereco(cursor.getString(indices.get("Endereco")));
        reg.setBairro(cursor.getString(indices.get("Bairro")));
        reg.setEstado(cursor.getString(indices.get("Estado")));
        reg.setCodCidade(cursor.getString(indices.get("CodCidade")));
        reg.setCep(cursor.getString(indices.get("Cep")));
        reg.setFone(cursor.getString(indices.get("Fone")));
        reg.setFax(cursor.getString(indices.get("Fax")));
        reg.setHomePage(cursor.getString(indices.get("HomePage")));
        reg.setCgc(cursor.getString(indices.get("CGC")));
        reg.setIe(cursor.getString(indices.get("IE")));
        reg.setRamo(cursor.getString(indices.get("Ramo")));
        reg.setResponsavel(cursor.getString(indices.get("Responsavel")));
        reg.setEmpresaCabec(cursor.getString(indices.get("EmpresaCabec")));
        reg.setEmpCod(cursor.getString(indices.get("EmpCod")));
        reg.setRazaoSocial(cursor.getString(indices.get("RazaoSocial")));
        reg.setRazaoCod(cursor.getString(indices.get("RazaoCod")));
        reg.setCgcCod(cursor.getString(indices.get("CgcCod")));
        reg.setInscMunicipal(cursor.getString(indices.get("InscMunicipal")));
        // Numeric columns are read with getDouble and the rest with getString, and each choice
        // must match the parameter type of the matching Empresa setter.
        reg.setIrrf(cursor.getDouble(indices.get("IRRF")));
        reg.setBaseIrrf(cursor.getDouble(indices.get("BASEIRRF")));
        reg.setIss(cursor.getDouble(indices.get("ISS")));
        reg.setAcesso(cursor.getString(indices.get("ACESSO")));
        reg.setInss(cursor.getDouble(indices.get("INSS")));
        reg.setNumeroEnd(cursor.getString(indices.get("NumeroEnd")));
        reg.setComplemento(cursor.getString(indices.get("ComplemEnd")));
        reg.setCpCaixaPostal(cursor.getString(indices.get("CP_CaixaPostal")));
        // CaixaPostal is read as a double here, while CP_CaixaPostal just above is read as text,
        // so the two columns are not interchangeable.
        reg.setCaixaPostal(cursor.getDouble(indices.get("CaixaPostal")));
        reg.setCodContador(cursor.getString(indices.get("CodContador")));
        reg.setCodTecnico(cursor.getString(indices.get("CodTecnico")));
        reg.setCpfRespEmpresa(cursor.getString(indices.get("CpfRespEmpresa")));
        reg.setEndCob(cursor.getString(indices.get("ENDCOB")));
        reg.setIdCliente(cursor.getString(indices.get("IDCLIENTE")));
        reg.setRegistro(cursor.getString(indices.get("REGISTRO")));
        reg.setDataValida(cursor.getString(indices.get("DATAVALIDA")));
        reg.setCodEmpresaCont(cursor.getString(indices.get("CODEMPRESACONT")));
        reg.setContaFornec(cursor.getString(indices.get("CONTAFORNEC")));
        reg.setContaCliente(cursor.getString(indices.get("CONTACLIENTE")));
        reg.setContaClientePrazo(cursor.getString(indices.get("CONTACLIENTEPRAZO")));
        reg.setCodPis(cursor.getString(indices.get("CodPis")));
        reg.setCodSuframa(cursor.getString(indices.get("CodSuframa")));
        reg.setCoBfIcms(cursor.getString(indices.get("Co_Bf_ICMS")));
        reg.setCoBfIss(cursor.getString(indices.get("Cod_Bf_ISS")));
        reg.setNomeCont(cursor.getString(indices.get("NomeCont")));
        reg.setCnpjCpf(cursor.getString(indices.get("CNPJ_CPF")));
        reg.setCrc(cursor.getString(indices.get("CRC")));
        reg.setUf(cursor.getString(indices.get("UF")));
        reg.setEnde(cursor.getString(indices.get("Ende")));
        reg.setCompl(cursor.getString(indices.get("Compl")));
        reg.setBairroCont(cursor.getString(indices.get("BairroCont")));
        reg.setFoneCont(cursor.getString(indices.get("FOneCont")));
        reg.setFaxCont(cursor.getString(indices.get("FaxCont")));
        reg.setEmail(cursor.getString(indices.get("Email")));
        reg.setNomeTec(cursor.getString(indices.get("NomeTec")));
        reg.setCnpjEmpt(cursor.getString(indices.get("CNPJEMPT")));
        reg.setCpf(cursor.getString(indices.get("CPF")));
        reg.setFoneEmpTec(cursor.getString(indices.get("FoneEmpTec")));
        reg.setFaxEmpTec(cursor.getString(indices.get("FaxEmpTec")));
        reg.setEmailEmpTec(cursor.getString(indices.get("EmailEmpTec")));
        reg.setCepCont(cursor.getString(indices.get("CepCont")));
        reg.setCodFornece(cursor.getString(indices.get("CodFornece")));
        reg.setSmtp(cursor.getString(indices.get("SMTP")));
        reg.setUsuarioSmtp(cursor.getString(indices.get("usuarioSMTP")));
        reg.setSenhaSmtp(cursor.getString(indices.get("SenhaSMTp")));
        reg.setTipoEmpresa(cursor.getString(indices.get("TipoEmpresa")));
        reg.setCnae(cursor.getString(indices.get("CNAE")));
        reg.setIeSt(cursor.getString(indices.get("IeST")));
        reg.setNumeroCont(cursor.getString(indices.get("NumeroCont")));
        reg.setDadCompCont(cursor.getString(indices.get("DadCompCont")));
        reg.setNumero(cursor.getString(indices.get("Numero")));
        reg.setComplemento(cursor.getString(indices.get("Complemento")));
        reg.setCodCidContabil(cursor.getString(indices.get("CodCidContabil")));
        reg.setCodClasseEnergia(cursor.getString(indices.get("CodClasseEnergia")));
        reg.setCpfCont(cursor.getString(indices.get("CPFCONT")));
        reg.setIndPerfil(cursor.getString(indices.get("IndPerfil")));
        reg.setIndAtividade(cursor.getString(indices.get("IndAtividade")));
        reg.setSuperSimples(cursor.getString(indices.get("SuperSimples")));
        reg.setCreditoIcms(cursor.getDouble(indices.get("CREDITOICMS")));
        reg.setSmtpNfe(cursor.getString(indices.get("SMTPNFe")));
        reg.setUsuarioSmtpNfe(cursor.getString(indices.get("usuarioSMTPNFe")));
        reg.setSenhaSmtpNfe(cursor.getString(indices.get("SenhaSMTpNFe")));
        reg.setEmailNfe(cursor.getString(indices.get("EmailNFe")));
        reg.setCodAtividade(cursor.getString(indices.get("CodAtividade")));
        reg.setEndColeta(cursor.getString(indices.get("EndColeta")));
        reg.setCnaeMunicipal(cursor.getString(indices.get("CNAEMunicipal")));
        reg.setCodSubItemServico(cursor.getString(indices.get("CodSubItemServico")));
        reg.setRegimeEspTributacao(cursor.getString(indices.get("RegimeEspTributacao")));
        reg.setRodapeRlMod4(cursor.getString(indices.get("RodapeRlMod4")));
        reg.setCrt(cursor.getString(indices.get("CRT")));
        reg.setComercio(cursor.getString(indices.get("Comercio")));
        reg.setEmailCompras(cursor.getString(indices.get("EMAILCOMPRAS")));
        reg.setIndNatPj(cursor.getString(indices.get("INDNATPJ")));
        reg.setMd5Lista(cursor.getString(indices.get("MD5LISTA")));
        reg.setNfeTpServ(cursor.getString(indices.get("NfeTpServ")));
        reg.setCodIncTrib(cursor.getString(indices.get("Cod_Inc_Trib")));
        reg.setIndAproCred(cursor.getString(indices.get("Ind_Apro_Cred")));
        reg.setCodTipoCont(cursor.getString(indices.get("Cod_Tipo_Cont")));
        reg.setIndRegCum(cursor.getString(indices.get("Ind_Reg_Cum")));
        reg.setValorCesta(cursor.getDouble(indices.get("VALORCESTA")));
        reg.setEncargoSocial(cursor.getDouble(indices.get("ENCARGOSSOCIAL")));
        reg.setIpiNrecuperavel(cursor.getString(indices.get("IPINRECUPERAVEL")));
        reg.setImptrib(cursor.getDouble(indices.get("IMPTRIB")));
        reg.setImpnTrib(cursor.getDouble(indices.get("IMPNTRIB")));
        reg.setEmailSslSmtpNfe(cursor.getString(indices.get("EmailSSLSMTPNFe")));
        reg.setPortaSmtpNfe(cursor.getString(indices.get("PortaSMTPNFe")));
        reg.setEmailTslSmtpNfe(cursor.getString(indices.get("EmailTSLSMTPNFe")));
        reg.setCelResp(cursor.getString(indices.get("Cel_resp")));
        reg.setEmailCcRec(cursor.getString(indices.get("E_Mail_CC_REC")));
        reg.setEmailTesouraria(cursor.getString(indices.get("EmailTesouraria")));
        reg.setUrlLjv(cursor.getString(indices.get("URLLjV")));
        reg.setUserLjv(cursor.getString(indices.get("UserLjV")));
        reg.setSenhaLjv(cursor.getString(indices.get("SenhaLjV")));
        // The returned object shares nothing with the cursor, since each value was copied out, so
        // it stays valid after the cursor is closed.
        return reg;
    }

    @Override
    public List<Empresa> listar() {
        // Uses the shared cursor from getCursor, so the list holds every row of the table with the
        // columns of Empresa.Empresas.COLUNAS.
        Cursor cursor = getCursor();
        List<Empresa> registros = new ArrayList<Empresa>();
        // moveToFirst is false on an empty table, giving an empty list. The do-while reads the
        // first row before advancing, and the loop ends when moveToNext finds no further row.
        if (cursor.moveToFirst()) {
            do {
                registros.add(createObject(cursor));
            } while (cursor.moveToNext());
        }
        // Closing here is sound because every row has already been copied into Empresa objects by
        // createObject.
        cursor.close();
        return registros;
    }

    @Override
    public void comecaTransacao() {
        // inTransaction reports only on the current thread, and the guard means a second call
        // while one is open starts nothing new. A single terminaTransacao then ends the whole
        // group.
        if (!db.inTransaction()) {
            db.beginTransaction();
        }
    }

    @Override
    public void terminaTransacao(boolean sucesso) {
        // With no open transaction on this thread nothing happens, so a repeated or unmatched call
        // is ignored.
        if (db.inTransaction()) {
            if (sucesso) {
                // Marks the work as committed; without this call endTransaction rolls back every
                // change made since beginTransaction.
                db.setTransactionSuccessful();
            }
            // Ends the transaction either way, committing or rolling back depending on whether
            // setTransactionSuccessful ran just before.
            db.endTransaction();
        }
    }

    @Override
    public void fecharDB() {
        // The null and isOpen checks make repeated calls do nothing. Once closed, the handle stays
        // closed for this repository, so any later call on it fails.
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
