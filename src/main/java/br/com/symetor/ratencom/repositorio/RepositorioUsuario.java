package br.com.symetor.ratencom.repositorio;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import br.com.symetor.ratencom.classe.Empresa;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.util.Data;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repositório que trabalha diretamente com a tabela Usuario no banco de dados.
 */
public class RepositorioUsuario implements IRepositorio<Usuario> {

	/**
	 * Table name used by every query in this repository.
	 */
	private static final String NOME_TABELA = "Usuario";
	private SQLiteDatabase db;
	private Context context;

	/**
	 * Cria o repositório
	 * 
	 * @param context
	 *            Contexto da aplicação
	 */
	public RepositorioUsuario(Context context) {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);

		// The handle is taken once here; after fecharDB closes it, any further call on this
		// repository fails on the closed database.
		db = dbHelper.getDb();
		this.context = context;
	}

	/**
	 * Define o mapeamento do objeto para a tabela do banco de dados
	 * 
	 * @param usuario
	 *            Objeto que será mapeado
	 * @return Valores mapeados para a tabela
	 */
	@Override
	public ContentValues createContentValues(Usuario usuario) {
		ContentValues values = new ContentValues();

		values.put("CodRegistro", usuario.getCodRegistro());
		values.put("id", usuario.getId());
		values.put("password", usuario.getPassword());
		// Timestamps are stored as text; createObject parses them back with
		// Data.stringSQLToTimestamp, so both formats must stay in step.
		values.put("last_login", Data.timestampToStringSql(usuario.getLastLogin()));
		values.put("is_superuser", usuario.getIsSuperuser());
		values.put("username", usuario.getUsername());
		values.put("first_name", usuario.getFirstName());
		values.put("last_name", usuario.getLastName());
		values.put("email", usuario.getEmail());
		values.put("is_staff", usuario.getIsStaff());
		values.put("is_active", usuario.getIsActive());
		values.put("date_joined",
				Data.timestampToStringSql(usuario.getDateJoined()));
		values.put("CodEmpresa", usuario.getCodEmpresa());
		values.put("CodTecnico", usuario.getCodTecnico());
		values.put("ultima_data_atualizacao", usuario.getUltimaDataAtualizacao());

		return values;
	}

	/**
	 * Insere o objeto e retorna o valor do ID gerado.
	 * 
	 * @return Id gerado
	 */
	@Override
	public long insert(Usuario usuario) {

		ContentValues values = createContentValues(usuario);

		// Returns -1 if the insert fails. The values are never empty, so the empty nullColumnHack
		// argument has no effect.
		return db.insert(NOME_TABELA, "", values);
	}

	/**
	 * Insere ou atualiza o objeto e retorna o valor do ID gerado.
	 * 
	 * @return Id gerado
	 */
	@Override
	public long insertOrUpdate(Usuario usuario) {

		ContentValues values = createContentValues(usuario);

		// A row that clashes on a unique or primary key is deleted and this one is inserted in its
		// place, with every column taken from the object.
		return db.insertWithOnConflict(NOME_TABELA, "", values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Apaga todos os usuários do banco de dados.
	 * 
	 * @return Total registro deletados
	 */
	public int deleteTudo() {
		return db.delete(NOME_TABELA, null, null);
	}

	/**
	 * Atualiza o objeto de acordo com o objeto passado. Atualiza a linha de
	 * acordo com o ID.
	 * 
	 * @return Total de linhas afetadas
	 */
	@Override
	public int update(Usuario usuario) {
		ContentValues values = createContentValues(usuario);
		// Matches on id, but all mapped columns are written, including id and CodRegistro. If no
		// row has this id, nothing is inserted and 0 is returned.
		String where = String.format("%s=?", "id");

		return db.update(NOME_TABELA, values, where,
				new String[] { String.valueOf(usuario.getId()) });
	}

	/**
	 * Informa se a tabela está vazia ou nao.
	 * 
	 * @return true se a tabela estiver vazia e false caso contrário.
	 */
	@Override
	public boolean isEmpty() {
		// Runs a full COUNT(*) query on each call.
		return count() == 0;
	}

	/**
	 * Retorna o total de registros da tabela.
	 * 
	 * @return Total de registro da tabela.
	 */
	@Override
	public long count() {
		StringBuilder sb = new StringBuilder();
		sb.append(String.format("SELECT COUNT(*) FROM %s", NOME_TABELA));

		SQLiteStatement statement = db.compileStatement(sb.toString());

		long count = statement.simpleQueryForLong();
		statement.close();

		return count;
	}

	/**
	 * Retorna o cursor associado à tabela do usuário.
	 * 
	 * @return Cursor associado à tabela do usuário.
	 */
	@Override
	public Cursor getCursor() {
		try {
			// Returns null if the query throws SQLException.
			return db.query(NOME_TABELA, Usuario.Usuarios.COLUNAS, null, null, null, null, null);
		} catch (SQLException e) {
			return null;
		}
	}

	/**
	 * Retorna os índices de cada coluna da tabela no cursor passado.
	 * 
	 * @return Mapa do nome da coluna para o seu índice no cursor.
	 */
	@Override
	public Map<String, Integer> getIndices(Cursor cursor) {
		Map<String, Integer> hashIndices = new HashMap<String, Integer>();

		for (String coluna : Usuario.Usuarios.COLUNAS) {
			// A column missing from the cursor maps to -1.
			hashIndices.put(coluna, cursor.getColumnIndex(coluna));
		}

		return hashIndices;
	}

	/**
	 * Cria um objeto Usuario de acordo com o estado atual no cursor passado.
	 * 
	 * @param cursor
	 *            Cursor que está sendo apontado para uma usuário.
	 * @return Objeto de acordo com o cursor passado.
	 */
	@Override
	public Usuario createObject(Cursor cursor) {
		Usuario usuario = new Usuario();
		// Column indices are looked up again for every row, so listar repeats this lookup once per
		// user.
		Map<String, Integer> hashIndices = getIndices(cursor);

		usuario.setCodRegistro(cursor.getString(hashIndices
				.get("CodRegistro")));
		usuario.setId(cursor.getInt(hashIndices.get("id")));
		usuario.setPassword(cursor.getString(hashIndices.get("password")));

		// A null last_login becomes the current time, so a loaded user never has a null last
		// login.
		if (cursor.getString(hashIndices.get("last_login")) != null) {
			usuario.setLastLogin(Data.stringSQLToTimestamp(cursor
					.getString(hashIndices.get("last_login"))));
		} else {
			usuario.setLastLogin(new Timestamp(Data.getDataAtual().getTime()));
		}
		usuario.setIsSuperuser(cursor.getInt(hashIndices.get("is_superuser")));
		usuario.setUsername(cursor.getString(hashIndices.get("username")));
		usuario.setFirstName(cursor.getString(hashIndices.get("first_name")));
		usuario.setLastName(cursor.getString(hashIndices.get("last_name")));
		usuario.setEmail(cursor.getString(hashIndices.get("email")));
		usuario.setIsStaff(cursor.getInt(hashIndices.get("is_staff")));
		usuario.setIsActive(cursor.getInt(hashIndices.get("is_active")));
		usuario.setDateJoined(Data.stringSQLToTimestamp(cursor
				.getString(hashIndices.get("date_joined"))));
		usuario.setCodEmpresa(cursor.getString(hashIndices
				.get("CodEmpresa")));
		usuario.setCodTecnico(cursor.getString(hashIndices.get("CodTecnico")));
		usuario.setUltimaDataAtualizacao(cursor.getString(hashIndices.get("ultima_data_atualizacao")));
		
		return usuario;
	}

	/**
	 * Retorna uma lista com todos os usuários da tabela.
	 * 
	 * @return Lista com todos os usuários da tabela.
	 */
	@Override
	public List<Usuario> listar() {
		Cursor cursor = getCursor();
		List<Usuario> lista = new ArrayList<Usuario>();

		if (cursor.moveToFirst()) {
			do {
				lista.add(createObject(cursor));
			} while (cursor.moveToNext());
		}

		cursor.close();

		return lista;
	}

	/**
	 * Retorna o usuário cadastrado na tabela.
	 * 
	 * @return Objeto usuário cadastrado na tabela.
	 */
	public Usuario getUsuario() {
		Cursor cursor = getCursor();
		Usuario usuario = null;

		// Only the first row is read, even when the table holds several users.
		if (cursor.moveToFirst()) {
			usuario = createObject(cursor);
		}

		// An empty CodEmpresa is filled from the first Empresa in its table. The change stays in
		// the returned object and is not saved.
		if (usuario!=null && usuario.getCodEmpresa().equalsIgnoreCase("")) {
			RepositorioEmpresa repositorioEmpresa = new RepositorioEmpresa(context);
			List<Empresa> listaEmpresa = repositorioEmpresa.listar();
			
			if (listaEmpresa.size()>0) {
				usuario.setCodEmpresa(listaEmpresa.get(0).getCodEmpresa());
			}
		}
		
		cursor.close();
		
		return usuario;
	}

	/**
	 * Começa uma transação no banco de dados. Chama o método terminaTransacao
	 * para finalizar a transação.
	 */
	@Override
	public void comecaTransacao() {
		// A call made during an open transaction joins that transaction. One terminaTransacao call
		// then ends it for all callers.
		if (!db.inTransaction()) {
			db.beginTransaction();
		}
	}

	/**
	 * Termina uma transação no banco de dados. Caso o parâmetro comSucesso for
	 * true a transação é efetivada. Caso contrário, é desfeita.
	 * 
	 * @param comSucesso
	 *            informa se a transação será efetivada.
	 */
	@Override
	public void terminaTransacao(boolean comSucesso) {
		// Does nothing when no transaction is open. Without setTransactionSuccessful,
		// endTransaction rolls the work back.
		if (db.inTransaction()) {

			if (comSucesso) {
				db.setTransactionSuccessful();
			}
			db.endTransaction();
		}
	}

	/**
	 * Fecha conexão com o banco de dados.
	 */
	@Override
	public void fecharDB() {
		if (db != null && db.isOpen())
			db.close();
	}

}
