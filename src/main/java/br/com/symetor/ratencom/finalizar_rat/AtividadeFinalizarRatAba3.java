/*
 * Third tab of the RAT finishing screen. It loads the RAT's maintenance record and parts, fills
 * the start and end date and time fields, and lists the parts in a striped table. The first
 * maintenance record decides the layout: a preventive one ("S") hides the parts section and
 * relabels the date captions. Tapping the right-hand icon of the end date, start time or end time
 * field opens a picker. The end date is limited to today, and the end time is checked against the
 * start time when both fall on the same day. Two buttons return to the second tab or open the
 * procedures activity with the RAT number.
 */
package br.com.symetor.ratencom.finalizar_rat;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import br.com.symetor.ratencom.R;
import br.com.symetor.ratencom.classe.CadProd;
import br.com.symetor.ratencom.classe.ManuTag;
import br.com.symetor.ratencom.classe.PecasRat;
import br.com.symetor.ratencom.repositorio.RepositorioCadProd;
import br.com.symetor.ratencom.repositorio.RepositorioManuTag;
import br.com.symetor.ratencom.repositorio.RepositorioPecasRat;
import br.com.symetor.ratencom.util.Data;
import br.com.symetor.ratencom.util.TelaNotificacao;
import br.com.symetor.ratencom.util.Validador;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AtividadeFinalizarRatAba3 extends Fragment {

    /**
     * These are kept as fields so the touch listeners and picker callbacks can read and update
     * each other's values after onCreateView returns.
     */
    private EditText campoDataInicial, campoHoraInicial, campoDataFinal, campoHoraFinal;
    private String numeroRat = "";

    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflar o layout para esse elemento
        final View rootView = inflater.inflate(R.layout.atividade_finalizar_rat_aba3, container, false);

        Bundle bundle = getActivity().getIntent().getExtras();

        if(bundle != null) {
            numeroRat = bundle.getString("NUMERO_RAT");
        }

        // get(0) is used below without a size check, so the repository must return at least one
        // record for this RAT or view creation throws.
        List<ManuTag> manuTag = new RepositorioManuTag(getContext()).getManuTag(numeroRat);

        campoDataInicial    = rootView.findViewById(R.id.atividade_finalizar_rat_campo_data_inicial);
        campoHoraInicial    = rootView.findViewById(R.id.atividade_finalizar_rat_campo_hora_inicial);
        campoDataFinal      = rootView.findViewById(R.id.atividade_finalizar_rat_campo_data_final);
        campoHoraFinal      = rootView.findViewById(R.id.atividade_finalizar_rat_campo_hora_final);
        TextView textoDataInicial   = rootView.findViewById(R.id.atividade_finalizar_rat_texto_data_inicial);
        TextView textoDataFinal     = rootView.findViewById(R.id.atividade_finalizar_rat_texto_data_final);
        TextView textoPecas         = rootView.findViewById(R.id.atividade_finalizar_rat_texto_pecas);

        PercentRelativeLayout containerCabecalhoTabela  = rootView.findViewById(R.id.atividade_finalizar_rat_container_cabecalho_tabela);
        RelativeLayout containerConteudoTabela          = rootView.findViewById(R.id.atividade_finalizar_rat_conteudo_tabela);

        // Preventive maintenance has no parts list, so the caption, table header and table body
        // are hidden. The comparison ignores case, so "s" also matches.
        if(manuTag.get(0).getManutPreventiva().equalsIgnoreCase("S")) {

            textoPecas.setVisibility(View.GONE);
            containerCabecalhoTabela.setVisibility(View.GONE);
            containerConteudoTabela.setVisibility(View.GONE);

            textoDataInicial.setText(R.string.data_prevista);
            textoDataFinal.setText(R.string.data_realizada);
        }

        // Only the start date is disabled. The other three fields stay enabled but cannot take
        // focus, so no keyboard opens and touches still reach the listeners below.
        campoDataInicial.setEnabled(false);
        campoDataFinal.setFocusable(false);
        campoHoraInicial.setFocusable(false);
        campoHoraFinal.setFocusable(false);

        // With a scheduled date, the start date takes it with '/' separators and the start time
        // defaults to 08:00. Any conversion error is only printed.
        if(manuTag.get(0).getDataAgendamento() != null) {
            try {
                campoDataInicial.setText(Data.dateToString(manuTag.get(0).getDataAgendamento(), "/"));
                campoHoraInicial.setText("08:00");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // End date and end time default to the current moment.
        campoDataFinal.setText(Data.dateToString(new Date(), "/"));
        // This runs after the block above, so the start time ends up as the time of the contact
        // timestamp and replaces the 08:00 default.
        campoHoraInicial.setText(Data.dateToStringTime(Data.stringSQLToTimestamp(manuTag.get(0).getDataContato())));
        campoHoraFinal.setText(Data.dateToStringTime(new Date()));

        TableLayout tabelaPecas     = rootView.findViewById(R.id.atividade_finalizar_rat_tabela_lista);
        Button botaoVoltar          = rootView.findViewById(R.id.atividade_editar_rat_botao_voltar);
        Button botaoProcedimentos   = rootView.findViewById(R.id.atividade_editar_rat_botao_procedimentos);

        // Toggles between 0 and 1 for each row to stripe the table: rows 1, 3 and 5 are white, and
        // rows 2 and 4 use the hint colour.
        int flag = 0;
        List<PecasRat> listaPecas = new RepositorioPecasRat(getActivity()).getPecasRat(numeroRat);

        for(PecasRat pecaRat : listaPecas) {
            TableRow linha = (TableRow) LayoutInflater.from(rootView.getContext()).inflate(R.layout.item_lista_pecas_sem_botao, null);

            if(flag == 0) {
                linha.setBackgroundColor(rootView.getResources().getColor(R.color.md_white_1000));
                flag = 1;
            } else {
                linha.setBackgroundColor(rootView.getResources().getColor(R.color.material_drawer_dark_hint_text));
                flag = 0;
            }

            // Looks up one catalogue entry for each part, creating a new repository for each row.
            CadProd cadastroPeca = new RepositorioCadProd(rootView.getContext()).getPeca(pecaRat.getCodPeca());

            ((TextView) linha.findViewById(R.id.item_lista_pecas_texto_codigo)).setText(pecaRat.getCodPeca());

            // A part missing from the catalogue shows a dash as its name. The quantity below uses
            // the default locale, so 2.5 shows as 2.50 or 2,50 depending on the device.
            if(cadastroPeca != null) {
                ((TextView) linha.findViewById(R.id.item_lista_pecas_texto_nome)).setText(cadastroPeca.getNome());
            } else {
                ((TextView) linha.findViewById(R.id.item_lista_pecas_texto_nome)).setText(" - ");
            }

            ((TextView) linha.findViewById(R.id.item_lista_pecas_texto_quantidade)).setText(String.format("%.02f", pecaRat.getQuantidade()));

            tabelaPecas.addView(linha);
        }

        // Requests a new layout pass once all rows have been added.
        tabelaPecas.requestLayout();

        campoHoraInicial.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("deprecated")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                final EditText campo = (EditText) v;

                if(campo != null){
                    // The icon swap runs on every touch event (down, move and up), and each one
                    // schedules its own restore after 300 ms.
                    campo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_relogio_clique), null);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @SuppressWarnings("deprecated")
                        @Override
                        public void run() {
                            campo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_relogio), null);
                        }
                    }, 300);
                }

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Index 2 is the right compound drawable, set just above, so it is non-null
                    // here. Any x from the width minus the icon width up to the edge counts as the
                    // icon: width 300 with a 48-wide icon gives x >= 252.
                    if(event.getX() >= (campoHoraInicial.getWidth() - campoHoraInicial.getCompoundDrawables()[2].getBounds().width()) ) {

                        Calendar calendario = Calendar.getInstance();
                        int hora    = calendario.get(Calendar.HOUR_OF_DAY);
                        int minuto  = calendario.get(Calendar.MINUTE);

                        TimePickerDialog timePickerDialog = new TimePickerDialog(rootView.getContext(), new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                                // The 24-hour picker starts at the current time and the result is
                                // zero-padded, so 9 and 5 become 09:05.
                                campoHoraInicial.setText(String.format("%02d:%02d", hourOfDay, minute));
                            }
                        }, hora, minuto, true);

                        timePickerDialog.show();

                        return true;
                    }
                }
                // Events that miss the icon, or are not a finger lift, are left to the field's
                // normal handling.
                return false;
            }
        });

        campoDataFinal.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("deprecated")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                final EditText campo = (EditText) v;

                if(campo != null) {
                    campo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_calendario_clique), null);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @SuppressWarnings("deprecated")
                        @Override
                        public void run() {
                            campo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_calendario), null);
                        }
                    }, 300);
                }

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Uses the same icon hit test as the start time field, with the calendar
                    // icons.
                    if(event.getX() >= (campoDataFinal.getWidth() - campoDataFinal.getCompoundDrawables()[2].getBounds().width()) ) {

                        Calendar calendario = Calendar.getInstance();
                        int ano     = calendario.get(Calendar.YEAR);
                        int mes     = calendario.get(Calendar.MONTH);
                        int dia     = calendario.get(Calendar.DAY_OF_MONTH);

                        DatePickerDialog datePickerDialog = new DatePickerDialog(rootView.getContext(), new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                                String dataAtual = Data.dateToString(new Date(), "/");

                                // DatePicker months start at zero, hence monthOfYear + 1: choosing
                                // the 7th of March gives 2 and is written 07/03/yyyy. When
                                // Validador rejects it against today's date, the user is notified
                                // and the field is emptied instead of keeping its old value.
                                if(Validador.verificaDataMaiorIgual(dataAtual, String.format("%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year))){

                                    campoDataFinal.setText(String.format("%02d/%02d/%04d", dayOfMonth, monthOfYear + 1, year));
                                }else{
                                    TelaNotificacao.criarTelaNotificacao(getActivity(), "A data final deve ser inferior ou igual a data atual");
                                    campoDataFinal.setText("");
                                }
                            }
                        }, ano, mes, dia);

                        datePickerDialog.show();

                        // Set after show, this limits the calendar to one second before now so no
                        // future day can be picked. The callback check above still covers any date
                        // that gets through.
                        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 1000);

                        return true;
                    }
                }
                return false;
            }
        });

        campoHoraFinal.setOnTouchListener(new View.OnTouchListener() {
            @SuppressWarnings("deprecated")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                final EditText campo = (EditText) v;

                if(campo != null){
                    campo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_relogio_clique), null);

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @SuppressWarnings("deprecated")
                        @Override
                        public void run() {
                            campo.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_relogio), null);
                        }
                    }, 300);
                }

                if(event.getAction() == MotionEvent.ACTION_UP) {
                    // Uses the same right-icon hit test and 24-hour picker as the start time.
                    if(event.getX() >= (campoHoraFinal.getWidth() - campoHoraFinal.getCompoundDrawables()[2].getBounds().width()) ) {

                        Calendar calendario = Calendar.getInstance();
                        int hora    = calendario.get(Calendar.HOUR_OF_DAY);
                        int minuto  = calendario.get(Calendar.MINUTE);

                        TimePickerDialog timePickerDialog = new TimePickerDialog(rootView.getContext(), new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay, int minute){

                                // The chosen time is accepted unless three things hold: the start
                                // date, end date and start time are all filled, the two dates
                                // count as equal, and verificaHoraMaior rejects start versus
                                // chosen. On different days any time is accepted.
                                boolean confirma = true;

                                if(!campoDataInicial.getText().toString().equalsIgnoreCase("") && !campoDataFinal.getText().toString().equalsIgnoreCase("") && !campoHoraInicial.getText().toString().equalsIgnoreCase("")) {
                                    if(Validador.verificaDataIgual(campoDataInicial.getText().toString(), campoDataFinal.getText().toString())) {
                                        if(!Validador.verificaHoraMaior(campoHoraInicial.getText().toString(), String.format("%02d:%02d", hourOfDay, minute))) {
                                            confirma = false;
                                        }
                                    }
                                }

                                if(confirma) {
                                    campoHoraFinal.setText(String.format("%02d:%02d", hourOfDay, minute));
                                }else{
                                    // On rejection the previous end time stays in the field.
                                    TelaNotificacao.criarTelaNotificacao(getContext(), "A hora final deve sear maior que a hora inicial");
                                }
                            }
                        }, hora, minuto, true);

                        timePickerDialog.show();

                        return true;
                    }
                }
                return false;
            }
        });

        botaoVoltar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if(v != null) {
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_voltar));
                        }
                    }, 300);
                }

                TabLayout tabLayout = getActivity().findViewById(R.id.tab_layout);
                // Back goes to the second tab (index 1).
                TabLayout.Tab tabAba2 = tabLayout.getTabAt(1);
                if(tabAba2 != null) {
                    tabAba2.select();
                }
            }
        });

        botaoProcedimentos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if(v != null) {
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_clique_branco));

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.borda_botao_procedimentos));
                        }
                    }, 300);
                }

                // This starts the procedures activity the same way as the second tab, with the RAT
                // number and EDITAVEL set to false.
                Intent intent = new Intent("atividade_procedimentos");
                intent.putExtra("NUMERO_RAT", numeroRat);
                intent.putExtra("EDITAVEL", false);
                startActivity(intent);
            }
        });

        return rootView;
    }
}
