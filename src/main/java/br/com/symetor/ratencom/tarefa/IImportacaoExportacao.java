/*
 * Callbacks a screen implements: start, message and end signals used by background tasks, plus
 * import, export, exit and backup actions.
 */
package br.com.symetor.ratencom.tarefa;

public interface IImportacaoExportacao {
    public void exportacao();
    public void importacao();
    public void sair();
    public void envioBackup();
    void comecouExecucao();
    void terminouExecucao(String resultado, boolean result, int headerCode);
    void mostrarMensagem(String valor);
}
