/*
 * A ChangeEvent that carries a status code, fixed by the constructor, and an optional message plus
 * progress counters (current file and total files), set afterwards through setters. Fields that
 * are never set stay null or zero.
 */
package br.gov.rs.tce.pad.util;

import javax.swing.event.ChangeEvent;

public class CopiaArquivoEvent extends ChangeEvent {

    private int _situacao;
    /**
     * Negative status values that listeners can compare with getSituacao; the constructor accepts
     * any int without checking it.
     */
    public static final int SEQUENCIA_DISQUETE = -3;
    public static final int EMITE_ETIQUETA = -4;
    public static final int ARQUIVO_REMESSA_INVALIDO = -5;
    public static final int CAMINHO_INVALIDO = -7;
    private String _mensagem;
    private int _arquivoAtual;
    private int _totalArquivos;

    public CopiaArquivoEvent(int situacao, Object source) {
        super(source);
        _situacao = situacao;
    }

    public int getSituacao() {
        return _situacao;
    }

    public void setMensagem(String msg) {
        _mensagem = msg;
    }

    public String getMensagem() {
        return _mensagem;
    }

    public void setArquivoAtual(int arq) {
        _arquivoAtual = arq;
    }

    public void setTotalArquivos(int arq) {
        _totalArquivos = arq;
    }

    public int getTotalArquivos() {
        return _totalArquivos;
    }

    public int getArquivoAtual() {
        return _arquivoAtual;
    }
}
