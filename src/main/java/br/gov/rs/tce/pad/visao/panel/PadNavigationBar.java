package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.visao.PadModelo;

import java.awt.Component;

import javax.swing.JOptionPane;

import oracle.jbo.uicli.controls.JUNavigationBar;

/**
 * Barra de navegação das telas do PAD: guarda a tela em que está e pergunta ao usuário antes das
 * ações que as subclasses confirmam.
 */
public class PadNavigationBar extends JUNavigationBar {
    private static final long serialVersionUID = 1L;

    protected PadModelo _tela;

    public PadNavigationBar(PadModelo tela) {
        super();
        this._tela = tela;
    }

    /**
     * Exibe uma pergunta com as opções Sim e Não.
     * @return <code>true</code> se a resposta for Sim
     */
    protected boolean exibeMensagemSimNao(String mensagem, Component pai) {
        Object[] opcoes = { "Sim", "Não" };
        // No is the default option, so Enter answers No. Closing the dialog returns CLOSED_OPTION,
        // which also counts as No.
        return JOptionPane.showOptionDialog(pai, mensagem, "Atenção", JOptionPane.YES_NO_OPTION,
                                            JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[1]) == JOptionPane.YES_OPTION;
    }
}
