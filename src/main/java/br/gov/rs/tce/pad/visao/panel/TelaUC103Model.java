/*
 * Runs the processing step for a wizard screen and feeds progress back to it. Built together with
 * the screen, it caches the wizard's navigation controller. execute delegates to executaGravacao,
 * which loads the Remessa from the binding, shows a wait cursor while it installs its progress-bar
 * model on the screen, and restores the cursor afterwards. As an ImportacaoListener it receives
 * import events. The nested range model and table renderer turn file-copy events and status codes
 * into progress values and icons.
 */
package br.gov.rs.tce.pad.visao.panel;

import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoListener;
import br.gov.rs.tce.pad.modelo.mensagem.MensagemFactory;
import br.gov.rs.tce.pad.resource.PadImage;
import br.gov.rs.tce.pad.util.CopiaArquivoEvent;
import br.gov.rs.tce.pad.visao.PadWizardControle;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.action.ActionAvancarUC103;

import java.awt.Component;
import java.awt.Cursor;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableCellRenderer;

import oracle.adf.model.BindingContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TelaUC103Model implements ImportacaoListener {

    private TelaUC103 _tela;
    private boolean _contaTempo = true;
    private DateFormat _formatoTempo = new SimpleDateFormat("mm:ss");
    private String _tempoDecorrido = new String();
    private Remessa _remessa = null;
    private Thread _thTimer = null;
    /**
     * The same instance is handed to the screen and resized by trataEvento, so incoming events and
     * the visible bar share one range.
     */
    private ProgressBarBoundedRangeModel _modelProgressArquivo = new ProgressBarBoundedRangeModel();
    private PadWizardControle _controle = null;

    /**
     * Built once when the class loads, from the message key MSG_UC055_01.
     */
    static MensagemInstancia mensagem = MensagemFactory.getInstancia().constroiMensagem("MSG_UC055_01");

    private static Log log = LogFactory.getLog(TelaUC103Model.class);

    public TelaUC103Model(TelaUC103 tela) {
        _tela = tela;
        // The wizard form and its page must already exist when this model is created.
        _controle = PadWizardHelper.getInstance().getForm().getPagina().getPadWizardControle();
    }

    public boolean execute(BindingContext binding) {

        boolean verificacaoOk = true;
        boolean avancaTela = false;
        Connection conexao = null;

        try {
            verificacaoOk = executaGravacao(binding, conexao);
            return avancaTela;
        } catch (Exception e) {
            // Any failure is logged and then rethrown wrapped in PADActionException naming the
            // screen and the action class, so callers see one exception type.
            log.error("Erro ao executar ActionAcvancarUC103", e);
            avancaTela = false;
            throw new PADActionException("TelaUC103", ActionAvancarUC103.class.toString(), e);
        }

    }

    public boolean executaGravacao(BindingContext binding, Connection conexao) throws Exception {

        // Define objetos que serao usados
        boolean verificacaoOk = true;
        PadWizardForm form = PadWizardHelper.getInstance().getForm();

        _remessa = PadAbstractAction.getRemessaDataControl(binding);

        // Define o cursor
        form.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        // The finally block restores the default cursor and stops time counting whether or not
        // installing the progress model throws; an exception is logged and rethrown unchanged.
        try {
            // Prepara o modelo do progress bar
            _tela.setProgressoArquivoModel(_modelProgressArquivo);
            this._contaTempo = false;
        } catch (Exception e) {
            log.error(e);
            throw e;
        } finally {
            form.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            // Para de contar o tempo
            this._contaTempo = false;
        }

        return verificacaoOk;
    }

    public void trataEvento(ImportacaoEvento evento) {
        switch (evento.getTipoEvento()) {
            case 0:
                // Event type 0 sizes the bar from the current file: its size is divided by 1000
                // and cast to int, so 2500000 gives a maximum of 2500. Other event types are
                // ignored.
                _modelProgressArquivo.setMaximum((int) (evento.getMetadadosArquivoAtual().getTamanhoArquivo() / 1000));
                break;
        }
    }

    private String formataTempo(long tempo) {
        // Treats the milliseconds as a Date and formats minutes and seconds in the default time
        // zone, also keeping the text in _tempoDecorrido; in a zone with a whole-hour offset,
        // 75000 gives 01:15.
        Date date = new Date(tempo);
        _tempoDecorrido = _formatoTempo.format(date);
        return _tempoDecorrido;
    }

    class ProgressBarBoundedRangeModel extends DefaultBoundedRangeModel implements ChangeListener {

        ProgressBarBoundedRangeModel() {
            // Starts with a 0 to 100 range and value 0 until trataEvento resizes it.
            this.setMaximum(100);
            this.setValue(0);
        }

        public void stateChanged(ChangeEvent event) {

            // Expects every change event it receives to be a CopiaArquivoEvent, since any other
            // event type fails the cast; the copy situation becomes the bar value directly.
            CopiaArquivoEvent comp = (CopiaArquivoEvent) event;
            this.setValue(comp.getSituacao());
        }
    }

    class PadTableRenderer extends DefaultTableCellRenderer {
        private ImageIcon erroIcon;
        private ImageIcon informacaoIcon;
        private ImageIcon avisoIcon;

        public PadTableRenderer() {
            erroIcon = PadImage.createImageIcon("imagens/erroxp.gif");
            informacaoIcon = PadImage.createImageIcon("imagens/ixp.gif");
            avisoIcon = PadImage.createImageIcon("imagens/avisoxp.gif");
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // Reads the status code straight from the table model at the given row and column
            // instead of using the value argument.
            String status = (String) table.getModel().getValueAt(row, column);

            if (status != null) {
                if (status.equals("W")) {
                    setIcon(avisoIcon);
                } else if (status.equals("E")) {
                    setIcon(erroIcon);
                } else if (status.equals("I")) {
                    setIcon(informacaoIcon);
                }
                setHorizontalAlignment(SwingConstants.CENTER);
            } else {
                setIcon(null);
            }

            // Colors follow the selection state each time, so the reused renderer does not carry
            // over the previous cell's colors.
            if (isSelected) {
                setForeground(table.getSelectionForeground());
                setBackground(table.getSelectionBackground());
            } else {
                setForeground(table.getForeground());
                setBackground(table.getBackground());
            }
            return this;
        }
    }

    /**
     * Exibe uma mensagem de confirmacao.
     * @param mensagem
     * @return <code>true</code> caso a resposta seja OK, caso contrario
     * retorna <code>false</code>
     */
    private boolean exibeMensagemConfirmacao(String mensagem) {
        PadWizardForm form = PadWizardHelper.getInstance().getForm();
        // Returns true only when OK is chosen; Cancel or closing the dialog gives false.
        return JOptionPane.showConfirmDialog(form, mensagem, "Atenção", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    }

}
