/*
 * Builds the smallest user and RAT objects the tests can insert. Both carry the same registry code
 * and the codes that other test rows point to (company "01", client "1", contract "CT1", equipment
 * 1, periodicity 1).
 */
package br.com.symetor.ratencom;

import java.sql.Timestamp;

import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.Usuario;

/** Registros mínimos (colunas NOT NULL preenchidas) para os testes montarem o banco. */
public final class Dados {

    /**
     * Every test row uses this registry code, so the repositories find them together.
     */
    public static final String COD_REGISTRO = "00000000000001";

    private Dados() {
    }

    public static Usuario usuario() {
        Usuario u = new Usuario();
        u.setCodRegistro(COD_REGISTRO);
        u.setId(1);
        // ExportacaoTest replaces this password before inserting the user.
        u.setPassword("SEGREDO1");
        u.setUsername("joao");
        u.setFirstName("João");
        u.setLastName("Silva");
        u.setEmail("joao@exemplo.com");
        u.setIsActive(1);
        u.setDateJoined(Timestamp.valueOf("2020-01-01 00:00:00"));
        u.setCodEmpresa("01");
        u.setCodTecnico("0001");
        return u;
    }

    /** Um RAT preventivo do cliente 1, equipamento 1, ainda não finalizado. */
    public static ManuTag rat(String numero, String dataContato) {
        ManuTag m = new ManuTag();
        m.setCodRegistro(COD_REGISTRO);
        m.setCodEmpresa("01");
        // The OS code is derived from the number: "R0000001" gives "OSR0000001", which
        // AtividadeRatTest uses for its procedure links.
        m.setCodOs("OS" + numero);
        m.setRat(numero);
        m.setCodCliente("1");
        m.setCodContrato("CT1");
        m.setCodEquipamento(1);
        m.setCodPeriodi(1);
        m.setProposta("P1");
        m.setManutPreventiva("S");
        m.setManutCorretiva("N");
        m.setManutAvulsa("N");
        m.setLaudo("N");
        m.setCancelado("N");
        m.setRatTablet("0");
        // dataContato is stored as given, so the tests control whether a RAT counts as today's or
        // a past day's.
        m.setDataContato(dataContato);
        return m;
    }
}
