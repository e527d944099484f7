package br.gov.rs.tce.pad.visao;

import br.gov.rs.tce.pad.modelo.decisao.NavegacaoTelasControle;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.adf.model.BindingContext;

/**
 * Area de mensagens do wizard, abaixo da tela atual: mostra a mensagem da tela (por padrao
 * Tela.MENSAGEM_PADRAO) ou a que uma tela definir.
 */
public class PadWizardMensagem extends JPanel {

    private JLabel labelMensagem = new JLabel();

    public PadWizardMensagem() {
        // Left-aligned, with a 15 px horizontal gap and a 5 px vertical gap around the label.
        super(new FlowLayout(FlowLayout.LEFT, 15, 5));
        labelMensagem.setFont(PadWizardCabecalho.TEXT_FONT);
        this.add(labelMensagem);
    }

    /**
     * Mostra a mensagem da tela atual da navegacao.
     */
    public void setBindingContext(BindingContext bindCtx) {
        NavegacaoTelasControle navegacao =
            (NavegacaoTelasControle)bindCtx.findDataControl("NavegacaoDataControl");
        setLabelMensagem(navegacao.getConfigTelaAtual().getMensagem());
    }

    /**
     * Define a mensagem; o texto e exibido como HTML, entao entidades como &amp;quot; sao aceitas.
     */
    public void setLabelMensagem(String mensagem) {
        // The text is not escaped: '<' and '&' are read as markup, and a null message shows as
        // "null".
        labelMensagem.setText("<html>" + mensagem + "</html>");
    }
}
