package br.com.symetor.ratencom.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import br.com.symetor.ratencom.R;

/**
 * Modal message dialogs. The context is always an Activity at run time.
 */
public class TelaNotificacao {

    private static AlertDialog.Builder criarDialogo(Context ctx, String mensagem) {
        return new AlertDialog.Builder(ctx)
                .setIcon(R.drawable.ic_launcher)
                .setTitle(ctx.getString(R.string.app_name))
                .setMessage(mensagem);
    }

    /** Notice closed by OK. */
    public static void criarTelaNotificacao(Context ctx, String mensagem) {
        criarDialogo(ctx, mensagem).setPositiveButton("OK", null).show();
    }

    /** Notice that runs acao once OK closes it. */
    public static void criarTelaNotificacao(Context ctx, String mensagem, final Runnable acao) {
        criarDialogo(ctx, mensagem)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        acao.run();
                    }
                }).show();
    }

    /** Notice that opens the screen of intent once OK closes it. */
    public static void criarTelaNotificacao(final Context ctx, String mensagem, final Intent intent) {
        criarTelaNotificacao(ctx, mensagem, new Runnable() {
            @Override
            public void run() {
                ctx.startActivity(intent);
            }
        });
    }

    /** Notice that finishes atividade once OK closes it. */
    public static void criarTelaNotificacao(Context ctx, String mensagem, final Activity atividade) {
        criarTelaNotificacao(ctx, mensagem, new Runnable() {
            @Override
            public void run() {
                atividade.finish();
            }
        });
    }

    /** Yes/no question; aoConfirmar runs only on "Sim". */
    public static void criarTelaNotificacaoCallback(Context ctx, String pergunta, final Runnable aoConfirmar) {
        criarDialogo(ctx, pergunta)
                .setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        aoConfirmar.run();
                    }
                })
                .setNegativeButton("Não", null)
                .show();
    }
}
