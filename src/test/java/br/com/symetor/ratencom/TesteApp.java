package br.com.symetor.ratencom;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import br.com.symetor.ratencom.dao.DatabaseHelper;

/**
 * Base dos testes: cada teste começa com o banco vazio. O DatabaseHelper guarda a conexão num campo
 * estático, que o Robolectric não recria entre testes; fechada, ela é reaberta no arquivo do teste novo.
 * Nenhum substituto do servidor fica no ar de um teste para outro (Apoio.servidor() sobe um).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TesteApp {

    static {
        Apoio.reservarPortaServidor();
    }

    @Before
    public void bancoNovo() {
        Apoio.pararServidor();
        DatabaseHelper.getInstance(Apoio.app()).getDb().close();
    }
}
