/*
 * Drives the screen that creates a new RAT record offline and also reacts to the side menu's
 * import, export, backup and logoff tasks. When it opens, a dialog that cannot be dismissed makes
 * the user choose between two RAT types, and the choice decides which of two tab pagers is
 * visible. Whenever a tab event fires, preencheDados looks up the form widgets inside the first
 * pager and attaches the procedure picker, which adds to a shared list of procedures. gravar
 * checks the form and then calls gravarRat, which writes parts, procedures, the equipment link and
 * the main order row through the repositories. importacao, exportacao, envioBackup and sair set
 * modoImportacaoExportacao and start a background task. That task reports back through
 * comecouExecucao, mostrarMensagem and terminouExecucao, which all use the same dialogoProcesso.
 */
package br.com.symetor.ratencom.gerar_rat;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.CDContr;
import br.com.symetor.ratencom.classe.CadCtequipa;
import br.com.symetor.ratencom.classe.CadObcl;
import br.com.symetor.ratencom.classe.CadProd;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.OsProced;
import br.com.symetor.ratencom.classe.PecasRat;
import br.com.symetor.ratencom.classe.Periodi;
import br.com.symetor.ratencom.classe.Procedim;
import br.com.symetor.ratencom.classe.Usuario;
import br.com.symetor.ratencom.net.Conexao;
import br.com.symetor.ratencom.procedimentos.GridAdapterListaProcedimentos;
import br.com.symetor.ratencom.repositorio.RepositorioCDContr;
import br.com.symetor.ratencom.repositorio.RepositorioCadCtequipa;
import br.com.symetor.ratencom.repositorio.RepositorioCadObcl;
import br.com.symetor.ratencom.repositorio.RepositorioCadProd;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioOsProced;
import br.com.symetor.ratencom.repositorio.RepositorioPecasRat;
import br.com.symetor.ratencom.repositorio.RepositorioPeriodi;
import br.com.symetor.ratencom.repositorio.RepositorioProcedim;
import br.com.symetor.ratencom.repositorio.RepositorioUsuario;
import br.com.symetor.ratencom.tarefa.Exportacao;
import br.com.symetor.ratencom.tarefa.IImportacaoExportacao;
import br.com.symetor.ratencom.tarefa.Importacao;
import br.com.symetor.ratencom.util.Constantes;
import br.com.symetor.ratencom.util.Criptografia;
import br.com.symetor.ratencom.util.Data;
import br.com.symetor.ratencom.util.MenuLateral;
import br.com.symetor.ratencom.util.SearchableSpinner;
import br.com.symetor.ratencom.util.TelaNotificacao;
import br.com.symetor.ratencom.util.Validador;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tela onde gera um novo RAT.
 */
public class AtividadeGerarRat extends AppCompatActivity implements
    NavigationView.OnNavigationItemSelectedListener, IImportacaoExportacao {

  /**
   * The selector fields are filled in by preencheDados, not by onCreate. Until the first posted
   * call of preencheDados runs, they are null, and gravar and gravarRat read them.
   */
  private SearchableSpinner  listaClientes;
  private SearchableSpinner  listaSites;
  private SearchableSpinner listaResponsaveis;
  private SearchableSpinner  listaEquipamentos;
  private EditText           campoData;
  private EditText           campoHora;
  private EditText           solicitacaoCliente;
  private SearchableSpinner  listaProcedimentosBusca;
  /**
   * Labels for the procedure search spinner. Index 0 is the placeholder "Selecione...", and each
   * later entry reads "code - description".
   */
  private List<String>       proceds;
  /**
   * Codes of the procedures already added to the grid. The selection listener checks this list so
   * that the same code is never added twice.
   */
  private List<String> procedimentosAdicionados;
  /**
   * The shared backing list for gridAdapterListaProcedimentos. It lives for the whole activity, so
   * items survive each time preencheDados builds a new adapter.
   */
  private List<GridAdapterListaProcedimentos.ObjProcedimento> procedimentos;
  private GridAdapterListaProcedimentos gridAdapterListaProcedimentos;
  /**
   * Maps a barcode (the key) to a quantity kept as a string (the value). gravarRat turns each
   * entry into one PecasRat row and parses the value as a double.
   */
  private HashMap<String, String> valoresAdicionadas;
  /**
   * One progress dialog is shared by all background tasks. The method that starts a task creates
   * it, comecouExecucao shows it and terminouExecucao dismisses it.
   */
  private ProgressDialog     dialogoProcesso;
  /**
   * Records which task ran last so that terminouExecucao can react to it: 0 is import, 1 is
   * export, 7 is backup upload and 8 is logoff.
   */
  private int                modoImportacaoExportacao = 0;
  private Usuario            usuario;
  private TabLayout          tabLayout;
  private TabLayout          tabLayout2;
  private ViewPager          viewPager;
  private ViewPager          viewPager2;
  private SegmentedGroup     seletorTipoRat;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Wires up both pagers and the type selector, opens the type dialog, and loads the procedure
    // labels that preencheDados will later bind.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.atividade_gerar_rat);
    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // The stored user is read once here and kept. Its registry and company codes stamp every row
    // that gravarRat writes.
    RepositorioUsuario repositorioUsuario = new RepositorioUsuario(this);
    this.usuario = repositorioUsuario.getUsuario();
    MenuLateral.criarMenuLateral(this, this, toolbar,
                                                    usuario, 3);
    // The "(Offline)" suffix is only worked out at creation, so it does not update if the
    // connection changes while the screen is open.
    if (!Conexao.verificaConexao(this)) {
      setTitle(String.format("%s (Offline)",
                             getString((R.string.title_activity_atividade_gerar_rat))));
    } else {
      setTitle(R.string.title_activity_atividade_gerar_rat);
    }

    seletorTipoRat = findViewById(R.id.atividade_gerar_rat_switch_tipo_rat);
    seletorTipoRat.setTintColor(Color.parseColor("#932c31"));

    valoresAdicionadas = new HashMap<>();

    // This first pager holds the manual RAT form: basic information on tab 0 and procedures on tab
    // 1. gravar jumps back to tab 0 whenever a basic field fails a check.
    this.tabLayout = findViewById(R.id.tab_layout);
    this.tabLayout.addTab(this.tabLayout.newTab().setText("Informações Básicas"));
    this.tabLayout.addTab(this.tabLayout.newTab().setText("Procedimentos"));
    this.viewPager = findViewById(R.id.pager);
    final GerarRatPageAdapter gerarRatPageAdapter = new GerarRatPageAdapter(
        getSupportFragmentManager(), this.tabLayout.getTabCount());
    this.viewPager.setAdapter(gerarRatPageAdapter);
    this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    // With a limit of 2, both form pages stay attached. That lets viewPager.findViewById in
    // preencheDados reach widgets on the page that is not currently shown.
    this.viewPager.setOffscreenPageLimit(2);
    // Posting delays the first binding until after onCreate returns and the pager has laid out its
    // fragments. By then proceds and procedimentos, built at the end of onCreate, already exist.
    this.viewPager.post(new Runnable() {
      @Override
      public void run() {
        preencheDados();
      }
    });
    // Every tab event rebinds the form. Switching tabs fires both unselected and selected, so
    // preencheDados runs twice on each switch.
    this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        preencheDados();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        preencheDados();
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        preencheDados();
      }
    });
    // This second pager has a single budget-RAT tab and no rebinding. gravar and gravarRat work
    // only with the first pager's widgets.
    this.tabLayout2 = findViewById(R.id.tab_layout2);
    this.tabLayout2.addTab(this.tabLayout2.newTab().setText("Rat Orçamento"));
    this.viewPager2 = findViewById(R.id.pager2);
    final GerarRatPageAdapter2 gerarRatPageAdapter2 = new GerarRatPageAdapter2(
        getSupportFragmentManager(), this.tabLayout2.getTabCount());
    this.viewPager2.setAdapter(gerarRatPageAdapter2);
    this.viewPager2.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout2));
    this.viewPager2.setOffscreenPageLimit(1);
    this.tabLayout2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        viewPager2.setCurrentItem(tab.getPosition());
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    // The budget pager starts hidden. It only becomes visible when the selector's second button is
    // checked.
    tabLayout2.setVisibility(View.GONE);
    viewPager2.setVisibility(View.GONE);

    // Switches between the two pagers by the checked button id, so exactly one pager pair is
    // visible at a time. Any other id leaves the visibility as it is.
    seletorTipoRat.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i){
          case R.id.atividade_gerar_rat_switch_tipo_rat_btn1:

            tabLayout2.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);

            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            break;
          case R.id.atividade_gerar_rat_switch_tipo_rat_btn2:

            tabLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);

            tabLayout2.setVisibility(View.VISIBLE);
            viewPager2.setVisibility(View.VISIBLE);
            break;
        }
      }
    });

    LayoutInflater inflater = LayoutInflater.from(this);
    // The type dialog is built from its own layout and cannot be cancelled. The user has to pick
    // one of its two buttons before using the screen.
    View view = inflater.inflate(R.layout.layout_dialogo_tipo_rat, null);

    Button btn1 = view.findViewById(R.id.botao_manutencao_corretiva);
    Button btn2 = view.findViewById(R.id.botao_rat_orcamento);

    AlertDialog.Builder builder = new AlertDialog.Builder(this);

    builder.setView(view);
    builder.setCancelable(false)
           .setTitle("Rat-Encom");

    final AlertDialog alertDialog = builder.create();

    alertDialog.show();

    // Shows a pressed background, then after 300 ms restores it. It then checks the first selector
    // button, which runs the listener above to show the first pager, and closes the dialog.
    btn1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        if (v != null) {
          v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              v.setBackgroundDrawable(
                  getResources().getDrawable(R.drawable.borda_botao_tipo_rat));
              seletorTipoRat.check(R.id.atividade_gerar_rat_switch_tipo_rat_btn1);
              alertDialog.cancel();
            }
          }, 300);

        }
      }
    });

    // Does the same as the first button, but checks the second selector button, so the budget
    // pager is shown instead.
    btn2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        if (v != null) {
          v.setBackgroundDrawable(getResources()
                                      .getDrawable(R.drawable.borda_botao_clique_branco));
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              v.setBackgroundDrawable(
                  getResources().getDrawable(R.drawable.borda_botao_tipo_rat));
              seletorTipoRat.check(R.id.atividade_gerar_rat_switch_tipo_rat_btn2);
              alertDialog.cancel();
            }
          }, 300);
        }
      }
    });

    // Builds the search labels from every stored procedure, after the placeholder. For example,
    // code 12 with description Limpeza gives "12 - Limpeza".
    RepositorioProcedim repositorioProcedimentos = new RepositorioProcedim(this);
    List<Procedim> procedimentos = repositorioProcedimentos.listar();
    this.proceds = new ArrayList<>();
    this.procedimentos = new ArrayList<>();
    procedimentosAdicionados = new ArrayList<>();
    this.proceds.add("Selecione...");
    for (Procedim procedim : procedimentos) {
      this.proceds
          .add(String.format("%s - %s", procedim.getCodProcedimento(), procedim.getDescricao()));
    }

  }

  /**
   * Looks up each form widget again inside the first pager and binds a new adapter to the
   * procedure spinner and the grid on every call. Because the grid adapter always wraps the same
   * procedimentos list, items picked earlier stay on screen after a rebind.
   */
  private void  preencheDados() {
    this.listaClientes = this.viewPager.findViewById(R.id.atividade_gerar_rat_lista_cliente);
    this.listaResponsaveis = this.viewPager.findViewById(R.id.atividade_gerar_rat_lista_responsavel);
    this.listaSites = this.viewPager.findViewById(R.id.atividade_gerar_rat_lista_site);
    this.listaEquipamentos = this.viewPager.findViewById(R.id.atividade_gerar_rat_lista_equipamento);
    this.campoData = this.viewPager.findViewById(R.id.atividade_gerar_rat_campo_data);
    this.campoHora = this.viewPager.findViewById(R.id.atividade_gerar_rat_campo_hora);
    this.solicitacaoCliente = this.viewPager
        .findViewById(R.id.atividade_gerar_rat_campo_solicitacao_cliente);

    this.listaProcedimentosBusca = this.viewPager
        .findViewById(R.id.atividade_gerar_rat_selecionar_procedimentos);
    final ListView listaProcedimentos = viewPager
        .findViewById(R.id.atividade_gerar_rat_lista_procedimentos);
    // Cria o adaptador para a lista de busca de procedimentos
    ArrayAdapter adapter = new ArrayAdapter(this,
                                            android.R.layout.simple_spinner_item, proceds);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    this.listaProcedimentosBusca.setAdapter(adapter);
    this.listaProcedimentosBusca.setTitle("Selecione o(s) procedimento(s)");
    this.listaProcedimentosBusca.setPositiveButton("OK");
    // setKeepOpen leaves the search dialog open after a pick, so the user can add several
    // procedures in one go until they press OK.
    this.listaProcedimentosBusca.setKeepOpen(true);
    this.listaProcedimentosBusca.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // The placeholder entry is ignored. Any other pick is read back from its label text, not
        // from a stored object.
        if (!listaProcedimentosBusca.getSelectedItem().toString()
            .equalsIgnoreCase("Selecione...")) {
          // Takes the code as the text before the first hyphen, with all spaces removed. For
          // example, "12 - Limpeza" splits into "12 " and becomes "12", which is then looked up in
          // the repository.
          String codProcedimento = AtividadeGerarRat.this.listaProcedimentosBusca
              .getSelectedItem()
              .toString()
              .split("-")[0].replaceAll(" ", "");

          if (!procedimentosAdicionados.contains(codProcedimento)) {
            RepositorioProcedim repositorioProcedim = new RepositorioProcedim(
                AtividadeGerarRat.this);
            Procedim             proc               = repositorioProcedim
                .getProcedim(codProcedimento);
            // A newly added procedure starts selected, editable and with no result, and is flagged
            // for RAT-generation mode in the grid adapter.
            GridAdapterListaProcedimentos.ObjProcedimento procedimento1 = new
                GridAdapterListaProcedimentos.ObjProcedimento();

            procedimento1.setProcedimento(proc.getDescricao());
            procedimento1.setCodProcedimento(proc.getCodProcedimento());
            procedimento1.setUnidade(proc.getUnidade());
            procedimento1.setCodTpProced(proc.getCodTpProced());
            procedimento1.setSelecionado(true);
            procedimento1.setBloqueado(false);
            procedimento1.setResultado(null);
            procedimento1.setSomenteLeitura(false);
            procedimento1.setEditadoCliente(0);
            procedimento1.setModoGerarRat(true);

            // The item is added to the grid list and the code to the duplicate guard together, and
            // then the grid is refreshed. This keeps the two lists in step.
            procedimentos.add(procedimento1);
            procedimentosAdicionados.add(codProcedimento);
            gridAdapterListaProcedimentos.notifyDataSetChanged();
          }
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });

    // A new adapter is made on each call but shares the same procedimentos list, so earlier
    // additions still show.
    gridAdapterListaProcedimentos = new GridAdapterListaProcedimentos(AtividadeGerarRat.this,
                                                                      procedimentos);
    listaProcedimentos.setAdapter(gridAdapterListaProcedimentos);
  }

  /**
   * Linked to the save button. It gives brief visual feedback, checks the form, and calls
   * gravarRat only if every check passes.
   */
  public void gravar(final View component){
    if (component != null) {
      component.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));
      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          component.setBackgroundDrawable(
              getResources().getDrawable(R.drawable.borda_botao_gravar));
        }
      }, 300);

    }

    // These four null checks each show their own notification, so a form with several empty
    // selectors can show more than one message before the code goes back to tab 0.
    if (listaClientes.getSelectedItem() == null) {
      TelaNotificacao.criarTelaNotificacao(this, "Selecione um cliente");
    }

    if (listaResponsaveis.getSelectedItem() == null) {
      TelaNotificacao.criarTelaNotificacao(this, "Selecione um responsável");
    }

    if (listaSites.getSelectedItem() == null) {
      TelaNotificacao.criarTelaNotificacao(this, "Selecione um Site");
    }

    if (listaEquipamentos.getSelectedItem() == null) {
      TelaNotificacao.criarTelaNotificacao(this, "Selecione um equipamento");
    }

    if (listaClientes.getSelectedItem() != null && listaResponsaveis.getSelectedItem() != null
        && listaSites.getSelectedItem() != null && listaEquipamentos.getSelectedItem() != null) {
      // Works out whether any grid procedure is still selected, since the grid may let the user
      // untick items. The result is only used by the last check, after all tab-0 fields have
      // passed.
      boolean temSelecionado = false;
      for(GridAdapterListaProcedimentos.ObjProcedimento procedimento : procedimentos){
        if(procedimento.isSelecionado()){
          temSelecionado = true;
          break;
        }
      }

      // A real selector entry has "->" in its text, while a placeholder does not. gravarRat later
      // splits on "->", so these checks make sure that split finds a code.
      if(!listaClientes.getSelectedItem().toString().contains("->")){
        tabLayout.getTabAt(0).select();
        TelaNotificacao.criarTelaNotificacao(this, "Selecione um cliente");
        return;
      }

      // Checks run in order: client, date, time, responsible, site, equipment, then request text.
      // Only the first one that fails is reported, and it brings the user back to tab 0.
      if (!Validador.validarData(campoData.getText().toString())) {
        tabLayout.getTabAt(0).select();
        TelaNotificacao.criarTelaNotificacao(this, "Forneça uma data válida");
        return;
      }

      if (!Validador.validarHora(campoHora.getText().toString())) {
        tabLayout.getTabAt(0).select();
        TelaNotificacao.criarTelaNotificacao(this, "Forneça uma hora válida");
        return;
      }

      if (!listaResponsaveis.getSelectedItem().toString().contains("->")){
        tabLayout.getTabAt(0).select();
        TelaNotificacao.criarTelaNotificacao(this, "Selecione um responsável");
      return;
      }

      if(!listaSites.getSelectedItem().toString().contains("->")){
        tabLayout.getTabAt(0).select();
        TelaNotificacao.criarTelaNotificacao(this, "Selecione um site");
        return;
      }

      if(!listaEquipamentos.getSelectedItem().toString().contains("->")){
        tabLayout.getTabAt(0).select();
        TelaNotificacao.criarTelaNotificacao(this, "Selecione um equipamento");
        return;
      }

      // Only a completely empty request is rejected, so text made only of spaces passes.
      if (solicitacaoCliente.getText().toString().equalsIgnoreCase("")) {
        tabLayout.getTabAt(0).select();
        TelaNotificacao.criarTelaNotificacao(this, "Preencha o campo de solicitação do cliente");
        return;
      }

      if (!temSelecionado) {
        TelaNotificacao.criarTelaNotificacao(this, "Selecione ao menos um procedimento");
        return;
      }

      gravarRat();

    } else {
      tabLayout.getTabAt(0).select();
    }
  }

  /**
   * Writes one new service order locally: part rows, procedure rows, an update to the equipment
   * link, and finally the ManuTag header. All rows share one codOs and are marked as made on the
   * tablet with ratTablet "1".
   */
  public void gravarRat() {
    Date date = new Date();
    // Builds a number from the current local time as year, then month, day, hour, minute and
    // second, each padded to two digits. A four-digit year gives 14 digits, which fits easily in a
    // long.
    long codExportacao = Long.parseLong(String.format("%d%02d%02d%02d%02d%02d", date.getYear() + 1900,
                                              date.getMonth() + 1,
                                              date.getDate(), date.getHours(),
                                              date.getMinutes(), date.getSeconds()));
    RepositorioPecasRat repositorioPecasRat = new RepositorioPecasRat(this);
    RepositorioOsProced repositorioOsProced = new RepositorioOsProced(this);
    RepositorioCadCtequipa repositorioCadCtequipa = new RepositorioCadCtequipa(this);
    RepositorioManuTag repositorioManuTag = new RepositorioManuTag(this);

    // The order code, RAT number and attendance code all come from the ManuTag repository before
    // any insert. Every row below reuses them.
    String codOs = repositorioManuTag.gerarCodOs();
    String numeroRat = repositorioManuTag.gerarNumeroRat();
    String codAtendimento = repositorioManuTag.gerarNumeroCodAtendimento();
    // The client and site codes are the text before "->" with all spaces removed. For example,
    // "105 -> Name" gives "105".
    String codCliente = listaClientes.getSelectedItem().toString().split("->")[0];
    codCliente = codCliente.replaceAll(" ", "");
    String codSite = listaSites.getSelectedItem().toString().split("->")[0];
    codSite = codSite.replaceAll(" ", "");
    // The equipment code has to be numeric. A label such as "37 -> Pump" gives 37, while
    // non-numeric text would make parseInt throw.
    int codEquipamento = Integer.parseInt(this.listaEquipamentos
                                                                 .getSelectedItem().toString()
                                                                 .split("->")[0].replaceAll(" ", ""));

    RepositorioCadObcl repositorioCadObcl = new RepositorioCadObcl(this);
    CadObcl cadObcl = repositorioCadObcl.getCadObcl(codCliente, codSite);

    // The contract code is trimmed by removing its last character instead of removing spaces. For
    // example, "12 -> Name" splits into "12 " and becomes "12".
    String codContrato = listaResponsaveis.getSelectedItem().toString().split("->")[0];
    codContrato = codContrato.substring(0, codContrato.length() - 1);
    RepositorioCDContr repositorioCDContr = new RepositorioCDContr(this);
    CDContr cdContr = repositorioCDContr
        .getCDContr(usuario.getCodRegistro(), usuario.getCodEmpresa(), codCliente,
                    codContrato);

    // The proposal stays empty when no contract matches. It is written to the procedure rows, to
    // the equipment link lookup and to the ManuTag row.
    String proposta = "";
    if(cdContr != null) {
      proposta = cdContr.getProposta();
    }

    for(Map.Entry entry : this.valoresAdicionadas.entrySet()) {
      PecasRat pecasRat = new PecasRat();
      RepositorioCadProd repositorioCadProd = new RepositorioCadProd(this);
      // Each barcode key is turned into a product through the repository, and that product's code
      // is stored on the part row.
      CadProd cadProd = repositorioCadProd.getPecaPorCodBarra(entry.getKey().toString());

      pecasRat.setCodEmpresa(usuario.getCodEmpresa());
      pecasRat.setCodOs(codOs);
      pecasRat.setCodPeca(cadProd.getCodProduto());
      pecasRat.setCodRegistro(usuario.getCodRegistro());
      pecasRat.setQuantidade(Double.parseDouble(entry.getValue().toString()));
      pecasRat.setRat(numeroRat);
      pecasRat.setEnviadoNuvem("N");
      pecasRat.setCodExportacao(codExportacao);
      // The hash is the SHA-256 of codExportacao as text, so every part row and the equipment link
      // written in one call carry the same hash.
      String hash = Criptografia.gerarHash(String.valueOf(codExportacao), "SHA-256");
      pecasRat.setHashExportacao(hash);
      pecasRat.setRatTablet("1");

      repositorioPecasRat.insert(pecasRat);
    }

    int qtdeProced = 0;

    // Procedure rows are only written when the adapter reports at least one selected option.
    // Inside, each item in procedimentos with its selected flag set becomes one OsProced row and
    // adds 1 to qtdeProced.
    if (this.gridAdapterListaProcedimentos.getOpcoesSelecionadas().size() > 0) {
      for(GridAdapterListaProcedimentos.ObjProcedimento procedimento : procedimentos){
        if(procedimento.isSelecionado()){

          OsProced osProced = new OsProced();
          osProced.setCodRegistro(usuario.getCodRegistro());
          osProced.setCodEmpresa(usuario.getCodEmpresa());
          osProced.setCodOs(codOs);
          osProced.setCodEquipamento(codEquipamento);
          osProced.setCodProcedimento(procedimento.getCodProcedimento());

          osProced.setVerificado(null);
          osProced.setRetorno("");
          if (cdContr != null) {
            osProced.setCodAditivo(cdContr.getProposta());
          }
          osProced.setNumeroProposta(proposta);
          osProced.setEditadoUsuario(0);
          osProced.setEnviadoNuvem("");
          // Unlike the part rows, procedure rows get export code 0, a null hash and an empty cloud
          // flag.
          osProced.setCodExportacao(0L);
          osProced.setHashExportacao(null);
          osProced.setRatTablet("1");
          repositorioOsProced.insert(osProced);
          qtdeProced++;
        }
      }
    }

    // The equipment link is found with the same client, contract, proposal and equipment values
    // worked out above. It is only changed and saved when a match exists.
    CadCtequipa cteEquipa = repositorioCadCtequipa
        .getCteEquipa(usuario.getCodRegistro(), usuario.getCodEmpresa(), codCliente,
                      codContrato, proposta, codEquipamento);

    if(cteEquipa != null) {
      cteEquipa.setCodCliente(codCliente); // cliente vinculado
      cteEquipa.setCodContrato(codContrato); //  responsavel (contrato) vinculado
      cteEquipa.setCodEquipamento(codEquipamento); // equipamento vinculado
      cteEquipa.setNumeroProposta(proposta); //  proposta vinculada
      cteEquipa.setEnviadoNuvem("N");
      cteEquipa.setCodExportacao(codExportacao);
      cteEquipa.setHashExportacao(Criptografia.gerarHash(String.valueOf(codExportacao), "SHA-256"));
      cteEquipa.setRatTablet("1");
      repositorioCadCtequipa.insertOrUpdate(cteEquipa);
    }
    ManuTag manuTag = new ManuTag();
    manuTag.setCodRegistro(usuario.getCodRegistro());
    manuTag.setCodEmpresa(usuario.getCodEmpresa());
    manuTag.setCodOs(codOs);
    manuTag.setCodCliente(codCliente);
    manuTag.setCodContrato(codContrato);
    manuTag.setCodEquipamento(codEquipamento);
    manuTag.setCodOsOrigem("");
    // Both the original and the current scheduling dates are set to the moment of saving.
    manuTag.setDtOriginalAgend(new Date());
    manuTag.setDataAgendamento(new Date());
    // The contact time uses the typed date and time when both are filled in and convert to a
    // non-empty SQL string. Otherwise it falls back to the current time.
    if (!campoData.getText().toString().equalsIgnoreCase("")
        && !campoHora.getText().toString().equalsIgnoreCase("")) {
      String dataContato = Data.stringDateTimeToStringSQL(campoData.getText().toString(),
                                                          campoHora.getText().toString
                                                              ());

      manuTag.setDataContato(dataContato.equalsIgnoreCase("") ? Data
          .timestampToStringSql(new Timestamp(new Date().getTime())) : dataContato);
    } else {
      manuTag.setDataContato(
          Data.timestampToStringSql(new Timestamp(new Date().getTime())));
    }
    manuTag.setUsuarioAbertura(usuario.getFirstName());
    // cadObcl is looked up from the client and site codes, and its address and contact fields are
    // copied onto the order.
    manuTag.setCodObra(cadObcl.getCodObra());
    manuTag.setEndereco(cadObcl.getEndereco());
    manuTag.setEndNumero(cadObcl.getNumero());
    manuTag.setBairro(cadObcl.getBairro());
    manuTag.setEstado(cadObcl.getEstado());
    manuTag.setCep(cadObcl.getCep());
    manuTag.setEmail(cadObcl.getEmail());
    manuTag.setTelefone(cadObcl.getFone());
    manuTag.setDataAbertura(null);
    manuTag.setHorarioAbertura("");
    manuTag.setProblemaInformado("");
    manuTag.setCodDefeitoPrevisto("");
    manuTag.setDataPrevistaAgenda(null);
    manuTag.setHoraPrevisoAgenda(null);
    manuTag.setCodDefeitoConstato("");
    // The customer's request text is stored in the solution field.
    manuTag.setSolucaoApresentada(
        solicitacaoCliente.getText().toString());
    manuTag.setGerouPendencia("");
    manuTag.setDescricaoPendencia("");
    manuTag.setRat(numeroRat);
    // Uses the first stored period. If the list is empty, get(0) throws, and any other exception
    // here also gives code 0.
    try {
      RepositorioPeriodi repositorioPeriodi = new RepositorioPeriodi(this);
      List<Periodi> periodis = repositorioPeriodi.listar();
      manuTag.setCodPeriodi(periodis.get(0).getCodPeriodi());

    } catch (Exception ex) {
      manuTag.setCodPeriodi(0);
    }
    manuTag.setCodCidade("");
    manuTag.setResponsavel("");
    manuTag.setSituacao("");
    manuTag.setEndComp("");
    manuTag.setCodFuncionario("");
    manuTag.setCancelado("");
    manuTag.setUsuarioCancel("");
    manuTag.setDataCancel(null);
    manuTag.setHoraCancel("");
    manuTag.setRatOrigem("");
    manuTag.setFinalizado("");
    manuTag.setProposta(proposta);
    manuTag.setSite(cadObcl.getNome());
    manuTag.setCodAtendimento(codAtendimento);
    manuTag.setFinalizadoTb("");
    manuTag.setEnviadoNuvem("");
    manuTag.setRatTablet("1");
    // Marks the order as a standalone job: preventive "N", corrective "N" and standalone "S", with
    // no report.
    manuTag.setManutPreventiva("N");
    manuTag.setManutCorretiva("N");
    manuTag.setManutAvulsa("S");
    manuTag.setLaudo("N");
    // The procedure count stored on the header equals the number of OsProced rows inserted above.
    manuTag.setQtdeProced(qtdeProced);

    repositorioManuTag.insert(manuTag);

    // The success message shows the generated RAT number. The activity itself is passed as the
    // third argument.
    TelaNotificacao.criarTelaNotificacao(this,
                                         String.format("RAT gerado com sucesso. Número do Rat: %s",
                                                       numeroRat), this);
  }

  @Override
  public void onBackPressed() {
    // The back key first closes an open side drawer. Otherwise it asks before finishing, so an
    // unsaved form is not lost by accident.
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START);
    } else {
      new AlertDialog.Builder(this)
          .setIcon(R.drawable.ic_launcher)
          .setTitle("RAT-Encom")
          .setMessage("Deseja cancelar a Geração do novo RAT?")
          .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              finish();
            }
          })
          .setNegativeButton("Não", null)
          .show();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.atividade_gerar_rat, menu);
    return true;
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Selecting any drawer item here only closes the drawer. The menu actions reach this screen
    // through the task methods below.
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
    return true;
  }

  @Override
  public void importacao() {
    modoImportacaoExportacao = 0;
    dialogoProcesso = new ProgressDialog(this);
    dialogoProcesso.setMessage("Começando a Importação...");
    dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    dialogoProcesso.setCancelable(false);

    if(Conexao.verificaConexao(this)) {
      new Importacao(this)
          .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } else {
      Toast.makeText(this, "Não há conexão com a internet",
                     Toast.LENGTH_LONG)
          .show();
    }
  }

  @Override
  public void exportacao() {
    // The export dialog uses the default spinner style, so the progress values sent in
    // mostrarMensagem do not show as a bar.
    modoImportacaoExportacao = 1;
    dialogoProcesso = new ProgressDialog(this);
    dialogoProcesso.setMessage("Começando a Exportação...");
    dialogoProcesso.setCancelable(false);

    if(Conexao.verificaConexao(this)) {
      new Exportacao(this)
          .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } else {
      Toast.makeText(this, "Não há conexão com a internet",
                     Toast.LENGTH_LONG)
          .show();
    }
  }

  @Override
  public void envioBackup() {
    // Mode 7 runs the same export task built with two extra flags. terminouExecucao uses this mode
    // to show the backup success message.
    modoImportacaoExportacao = 7;
    dialogoProcesso = new ProgressDialog(this);
    dialogoProcesso.setMessage("Começando a Exportação...");
    dialogoProcesso.setCancelable(false);

    if(Conexao.verificaConexao(this)) {
      new Exportacao(this, false, true)
          .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    } else {
      Toast.makeText(this, "Não há conexão com a internet",
                     Toast.LENGTH_LONG)
          .show();
    }
  }

  @Override
  public void sair() {
    // On confirmation, the saved login, password and preference flag are cleared before the logoff
    // task starts, so the session is wiped even if the server call fails.
    new AlertDialog.Builder(this)
        .setIcon(R.drawable.ic_launcher)
        .setTitle("RAT-Encom")
        .setMessage("Deseja sair do RAT-Encom?")
        .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            MenuLateral.addPreferencia("login", "");
            MenuLateral.addPreferencia("senha", "");
            MenuLateral.addPreferencia("rat_encom_preferencia", "0");
            modoImportacaoExportacao = 8;
            dialogoProcesso = new ProgressDialog(AtividadeGerarRat.this);
            dialogoProcesso.setMessage("Fazendo logoff...");
            dialogoProcesso.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialogoProcesso.setCancelable(false);

            // When online, the logoff request is sent with the device IMEI. Mode 8 makes
            // terminouExecucao close every activity once the task ends. When offline, everything
            // is closed right away.
            if(Conexao.verificaConexao(AtividadeGerarRat.this)) {
              new Importacao(AtividadeGerarRat.this, "logoff")
                  .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                                     Constantes.getImeiAparelho(AtividadeGerarRat.this));
            } else {
              Toast.makeText(AtividadeGerarRat.this, "Não há conexão com a internet",
                             Toast.LENGTH_LONG)
                  .show();
              MenuLateral.finalizarTodasActivitys(AtividadeGerarRat.this);
            }
          }
        })
        .setNegativeButton("Não", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {

          }
        })
        .show();
  }

  @Override
  public void comecouExecucao() {
    // Shows the shared dialog only if it is not already visible, so repeated start callbacks do
    // not stack dialogs.
    if (!dialogoProcesso.isShowing()) {
      dialogoProcesso.show();
    }
  }

  @Override
  public void mostrarMensagem(String mensagem) {
    // Messages follow a small protocol: "{TAMANHO}=n" sets the bar's maximum and resets progress,
    // "{PROGRESSO}=n" moves the bar, "{FIM}" fills it, and any other text becomes the dialog
    // message.
    if(mensagem.startsWith("{TAMANHO}=")){
      int tamanho = Integer.parseInt(mensagem.replace("{TAMANHO}=", ""));
      dialogoProcesso.setMax(tamanho);
      dialogoProcesso.setProgress(0);
    } else if(mensagem.equals("{FIM}")){
      dialogoProcesso.setProgress(dialogoProcesso.getMax());
    } else if(mensagem.startsWith("{PROGRESSO}=")){
      try {
        // Progress values above the maximum are ignored. For example, after "{TAMANHO}=40",
        // "{PROGRESSO}=10" shows 10 of 40 and "{PROGRESSO}=50" changes nothing.
        int valor = Integer.parseInt(mensagem.replace("{PROGRESSO}=", ""));
        if(valor <= dialogoProcesso.getMax()) {
          dialogoProcesso.setProgress(valor);
        }
      } catch(NumberFormatException ex) {
        Log.d("mostrarMensagem erro", ex.getMessage());
      }
    } else {
      dialogoProcesso.setMessage(mensagem);
    }

  }

  @Override
  public void terminouExecucao(String mensagem, boolean sucesso, int codigo) {
    // In logoff mode every activity closes whatever the result. Otherwise the result code chooses
    // the message.
    dialogoProcesso.dismiss();
    if (modoImportacaoExportacao == 8) {
      MenuLateral.finalizarTodasActivitys(this);
    } else {

      // Code 200 means success, and the message depends on the mode: import for 0, backup for 7,
      // and signed RAT export for every other mode.
      if (codigo == 200) {
        if (modoImportacaoExportacao == 0) {
          Toast.makeText(this, "Importação realizada com sucesso", Toast.LENGTH_LONG).show();
        } else if (modoImportacaoExportacao == 7) {
          Toast.makeText(this, "Backup enviado com sucesso", Toast.LENGTH_LONG).show();
        } else {
          Toast.makeText(this, "Rats assinados exportados com sucesso.", Toast.LENGTH_LONG).show();
        }
      } else if (codigo == 510) {
        // Codes 510 and 403 get a notification screen instead of a toast, because the user has to
        // act: log in again or update the app.
        TelaNotificacao.criarTelaNotificacao(this,
                                             "Outro usuário está utilizando o seu login e senha. Para continuar finalize seu aplicativo e faça login novamente.");
      } else if (codigo == 403) {
        TelaNotificacao.criarTelaNotificacao(this, "Sua versão do Rat-Encom está desatualizada. Acesse o GooglePlay para obter a versão mais recente do aplicativo.");
      }else if (codigo == 500 || codigo == 501) {
        Toast.makeText(this, "Erro interno do servidor", Toast.LENGTH_LONG).show();
      }
      else if (codigo == 401) {
        Toast.makeText(this, "Faça login para poder realizar esta operação.", Toast.LENGTH_LONG).show();
      }
      else if (codigo == -1) {
        // The negative codes come from the task itself rather than the server: -1 means nothing to
        // export and -2 means the server could not be reached. Any code not listed shows the
        // task's own message.
        Toast.makeText(this, "Não há dados para serem exportados", Toast.LENGTH_LONG).show();
      }

      else if (codigo == -2) {
        Toast.makeText(this, "O servidor está fora do ar", Toast.LENGTH_LONG).show();
      } else {
        Toast.makeText(this, mensagem, Toast.LENGTH_LONG).show();
      }
    }
  }
}
