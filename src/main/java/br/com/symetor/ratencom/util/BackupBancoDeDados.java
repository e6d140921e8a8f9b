/*
 * Copies the app's SQLite database file "ratencom" into a backup folder as ratencom.sqlite. The
 * constructor chooses that folder and creates it, using external storage when it is mounted and
 * the data directory otherwise. gerarBackup then builds the source path from the stored context's
 * package name and copies the bytes from channel to channel. A failure prints a stack trace and
 * returns false, and the finally block closes both channels whatever the outcome.
 */
package br.com.symetor.ratencom.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class BackupBancoDeDados {

    private Context context;
    private File diretorio;

    /**
     * This value is appended straight onto a base path, so it begins with a slash.
     */
    private static final String DIRETORIO_ARMAZENAMENTO = "/ratencom_data";
    private static final String SD_CARD_OK = Environment.MEDIA_MOUNTED;

    public BackupBancoDeDados(Context context) {
        String caminhoDiretorio;

        try {

            // Any other storage state falls back to the data directory.
            if (Environment.getExternalStorageState().equalsIgnoreCase(SD_CARD_OK)) {
                caminhoDiretorio = Environment.getExternalStorageDirectory().getPath() +
                        DIRETORIO_ARMAZENAMENTO;
            } else {
                caminhoDiretorio = Environment.getDataDirectory().getPath() +
                        DIRETORIO_ARMAZENAMENTO;
            }

        } catch (Exception e) {

            e.printStackTrace();

            caminhoDiretorio = Environment.getDataDirectory().getPath() +
                    DIRETORIO_ARMAZENAMENTO;

        }

        diretorio = new File(caminhoDiretorio);

        // mkdir creates only the last path level. If the folder is still absent, opening the
        // backup file later fails and gerarBackup returns false.
        if (!diretorio.exists())
            diretorio.mkdir();

        this.context = context;
    }

    public boolean gerarBackup() {

        File bancoOriginal, bancoBackup;
        FileChannel origem = null, destino = null;

        try {

            File dados = Environment.getDataDirectory();

            String caminhoBancoOriginal = "/data/" + context.getApplicationInfo().packageName +
                    "/databases/ratencom";

            bancoOriginal = new File(dados, caminhoBancoOriginal);

            // The name is fixed, so each backup overwrites the previous one.
            bancoBackup = new File(diretorio, "ratencom.sqlite");

            try {

                // A missing source database returns false here, before the backup file is opened
                // or truncated.
                origem = new FileInputStream(bancoOriginal).getChannel();

            } catch (IOException e) {
                e.printStackTrace();

                return false;
            }

            try {

                destino = new FileOutputStream(bancoBackup).getChannel();
                destino.transferFrom(origem, 0, origem.size());

                return true;

            } catch (IOException e) {
                e.printStackTrace();

                return false;
            }

        } finally {
            // Either channel may still be null if opening it failed, so each is closed only when
            // set.
            if (origem != null) {
                try {
                    origem.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (destino != null) {
                try {
                    destino.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
