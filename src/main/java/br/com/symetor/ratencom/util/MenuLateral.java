/*
 * Builds the navigation drawer each screen shows and routes its choices. criarMenuLateral wires
 * the toggle to the toolbar, inflates the menu and checks the current screen's item. It then
 * installs a listener that first calls the screen's own listener and, unless the current item was
 * picked again, opens the choice through abrirItem. Choices that act on the screen itself cast it
 * to IImportacaoExportacao, so a screen offering them must implement that interface. The static
 * preferencias set there backs addPreferencia, and apagarTabelas empties the database through the
 * shared DatabaseHelper.
 */
package br.com.symetor.ratencom.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.app.AtividadeInicial;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.dao.DatabaseHelper;
import br.com.symetor.ratencom.tarefa.IImportacaoExportacao;

/**
 * Side drawer shared by the app's screens, plus the session helpers used when leaving the app.
 * The activity layout holds a DrawerLayout drawer_layout, a Toolbar toolbar and a NavigationView
 * nav_view.
 */
public class MenuLateral {

    /** Menu ids by the item number the screens pass as itemAtual. */
    private static final int[] ITENS = {R.id.nav_inicio, R.id.nav_rats_dia, R.id.nav_rats_pendentes,
            R.id.nav_gerar_rat, R.id.nav_assinar_rats, R.id.nav_importar, R.id.nav_exportar,
            R.id.nav_backup, R.id.nav_sair, R.id.nav_configuracoes, R.id.nav_sobre};

    /** Set by criarMenuLateral, which every screen calling addPreferencia runs in onCreate. */
    private static Preferencias preferencias;

    /** For screens without a drawer entry of their own (the home screen is Início). */
    public static void criarMenuLateral(AppCompatActivity a, NavigationView.OnNavigationItemSelectedListener l,
                                        Toolbar t, Usuario u) {
        // The home screen maps to item 0, and any other screen to -1, which checks no item.
        criarMenuLateral(a, l, t, u, a instanceof AtividadeInicial ? 0 : -1);
    }

    public static void criarMenuLateral(final AppCompatActivity a, final NavigationView.OnNavigationItemSelectedListener l,
                                        Toolbar t, Usuario u, int itemAtual) {
        // Rebuilt on each call, replacing the instance from the previous screen. It is built from
        // the application context, so the stored instance does not reference the activity.
        preferencias = new Preferencias(a.getApplicationContext());

        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(a, drawer, t,
                R.string.abrir_menu_lateral, R.string.fechar_menu_lateral);
        drawer.addDrawerListener(toggle);
        // syncState makes the toolbar icon match whether the drawer is open.
        toggle.syncState();

        NavigationView navegacao = a.findViewById(R.id.nav_view);
        navegacao.inflateMenu(R.menu.menu_lateral);
        // Out-of-range values such as -1 give 0, which matches no menu item, so every pick on that
        // screen opens through abrirItem. For example, itemAtual 2 checks nav_rats_pendentes, and
        // a later pick of that same item opens nothing.
        final int idAtual = itemAtual >= 0 && itemAtual < ITENS.length ? ITENS[itemAtual] : 0;
        if (idAtual != 0) {
            navegacao.setCheckedItem(idAtual);
        }
        navegacao.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The screen's own listener closes the drawer.
                l.onNavigationItemSelected(item);
                // Picking the screen already shown does not start a second copy of it.
                if (item.getItemId() != idAtual) {
                    abrirItem(a, item.getItemId());
                }
                // Returning false leaves the highlight on the previous item. The checked item
                // changes only through setCheckedItem when the next screen builds its drawer.
                return false;
            }
        });
    }

    private static void abrirItem(AppCompatActivity a, int id) {
        // Screens start through implicit intents named by action strings, resolved by whichever
        // activity declares that action.
        if (id == R.id.nav_inicio) {
            a.startActivity(new Intent("atividade_inicial"));
        } else if (id == R.id.nav_rats_dia) {
            // Both list entries open the same action. TIPO_AGENDA is 0 for nav_rats_dia and 1 for
            // nav_rats_pendentes, and that extra is the only difference between them.
            a.startActivity(new Intent("atividade_rat").putExtra("TIPO_AGENDA", 0));
        } else if (id == R.id.nav_rats_pendentes) {
            a.startActivity(new Intent("atividade_rat").putExtra("TIPO_AGENDA", 1));
        } else if (id == R.id.nav_gerar_rat) {
            a.startActivity(new Intent("atividade_gerar_rat"));
        } else if (id == R.id.nav_assinar_rats) {
            a.startActivity(new Intent("atividade_assinar_rats"));
        } else if (id == R.id.nav_importar) {
            ((IImportacaoExportacao) a).importacao();
        } else if (id == R.id.nav_exportar) {
            ((IImportacaoExportacao) a).exportacao();
        } else if (id == R.id.nav_backup) {
            ((IImportacaoExportacao) a).envioBackup();
        } else if (id == R.id.nav_configuracoes) {
            // Settings are guarded by the home screen's daily code, asked here on the other screens.
            if (a instanceof AtividadeInicial) {
                ((AtividadeInicial) a).abrirTelaConfiguracoes(new View(a));
            } else {
                pedirSenhaConfiguracoes(a);
            }
        } else if (id == R.id.nav_sobre) {
            a.startActivity(new Intent("atividade_sobre"));
        } else if (id == R.id.nav_sair) {
            ((IImportacaoExportacao) a).sair();
        }
    }

    /** The home screen's prompt: the code is day + month + two-digit year. */
    private static void pedirSenhaConfiguracoes(final AppCompatActivity a) {
        View view = LayoutInflater.from(a).inflate(R.layout.layout_dialogo_alerta_prompt_senha, null);
        final EditText campoSenha = view.findViewById(R.id.prompt_campo_senha);
        final AlertDialog dialogo = new AlertDialog.Builder(a).setView(view).setCancelable(true)
                .setTitle("RAT-Encom").show();
        view.findViewById(R.id.prompt_botao_voltar).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialogo.cancel();
            }
        });
        view.findViewById(R.id.prompt_botao_ok).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Date hoje = new Date();
                // Worked example: if getDia gives 10, getMes gives 3 and getAno gives a year
                // ending in 07, the expected text is 10 + 3 + 1 + 7 = 21. The sum is compared as
                // text, so typing "021" fails.
                int senha = Data.getDia(hoje) + Data.getMes(hoje) + 1 + Data.getAno(hoje) % 100;
                if (campoSenha.getText().toString().equals(String.valueOf(senha))) {
                    dialogo.cancel();
                    a.startActivity(new Intent("atividade_configuracoes"));
                } else {
                    // A wrong code keeps the dialog open and shows an error on the field.
                    campoSenha.setError("Senha inválida");
                }
            }
        });
    }

    public static void addPreferencia(String chave, String valor) {
        // Throws NullPointerException if no criarMenuLateral call has run in this process, since
        // preferencias starts null.
        preferencias.setPreferencia(chave, valor);
    }

    public static void finalizarTodasActivitys(Activity a) {
        // Finishes this activity and the activities immediately below it in the current task that
        // share its affinity.
        ActivityCompat.finishAffinity(a);
    }

    /** Deletes every row of every app table, in one transaction. The shared handle stays open. */
    public static void apagarTabelas(Context c) {
        SQLiteDatabase db = DatabaseHelper.getInstance(c).getDb();
        List<String> tabelas = new ArrayList<>();
        // Skips android_metadata and SQLite's internal sqlite_ tables, so only the app's own
        // tables are emptied.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name <> ? AND name NOT LIKE ?",
                new String[]{"table", "android_metadata", "sqlite_%"});
        try {
            while (cursor.moveToNext()) {
                // The names are collected and the cursor is closed before any delete, so no query
                // is open while the tables change.
                tabelas.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        db.beginTransaction();
        try {
            for (String tabela : tabelas) {
                // delete with a null where clause removes every row but keeps the table and its
                // schema.
                db.delete(tabela, null, null);
            }
            db.setTransactionSuccessful();
        } finally {
            // If any delete throws, the transaction ends without being marked successful, so no
            // table is emptied.
            db.endTransaction();
        }
    }
}
