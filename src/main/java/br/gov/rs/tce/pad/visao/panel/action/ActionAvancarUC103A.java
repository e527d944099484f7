/*
 * Copies the prepared remessa.dat from the desktop recording folder to the destination path typed
 * on the UC103A screen. It refuses an empty path or a destination that resolves to the source file
 * itself, and asks before overwriting a copy that already exists. It then turns the screen banner
 * on, gives the screen a progress model and runs the copy through CompactacaoHelper. On success it
 * reports completion and fires the label event. For a BACKUP label at a closing period it may also
 * remind the user to consolidate. Screen updates are posted with SwingUtilities.invokeLater so
 * they run on the event dispatch thread.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.ConstantesArquivos;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.CompactacaoHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC103A;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC103A extends PadAbstractAction {

    private BindingContext _binding;

    /**
     * Held in a field so the anonymous Runnables can reach the screen; each call overwrites it.
     */
    private TelaUC103A _tela;

    public ActionAvancarUC103A() {
        setCriaThreadTratamentoAcao(true);
    }

    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {

        _tela = (TelaUC103A) tela;
        _binding = binding;
        final PadWizardForm form = PadWizardHelper.getInstance()
                .getForm();
        Remessa rem = this.getRemessaDataControl(binding);
        boolean retorno = false;
        CompactacaoHelper comp = new CompactacaoHelper();

        // A null or empty path goes straight to the warning in the else branch and returns false
        // without touching any file.
        if ((_tela.getPath() != null) && (!"".equals(_tela.getPath()))) {

            File fDestino = new File(_tela.getPath());

            boolean isDisquete = false;

            File fRemessa = new File(
                    ConstantesArquivos.PATH_GRAVACAO_DESKTOP
                            + "remessa.dat");
            File ftest = new File(_tela.getPath(),
                    "remessa.dat");

            try {

                // Canonical forms resolve relative segments and links, so a path typed with ".."
                // that lands in the source folder is still caught. This stops the file from being
                // copied onto itself.
                if (fRemessa.getCanonicalFile().equals(ftest.getCanonicalFile())) {
                    exibeMensagemAviso("Local de destino da remessa não pode ser a pasta \"remessa\"",
                            form);

                    return false;
                }

            } catch (IOException e1) {

                // getCanonicalFile can fail on I/O; that aborts the action as a PADActionException
                // carrying the cause.
                throw new PADActionException("Erro: " + e1.getMessage(), e1);
            }

            // isDisquete is fixed at false above, so this prompt runs whenever remessa.dat already
            // exists at the destination. Declining keeps the old file and stops; accepting deletes
            // it before the copy.
            if (ftest.exists() && !isDisquete) {

                if (!exibeMensagemSimNao("Existe uma remessa no local informado. Deseja sobrescrever?",
                        form)) {
                    return false;
                } else {
                    ftest.delete();
                }
            }

            try {
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        _tela.acaoBanner(true);
                    }
                });

                // ProgressBarBoundedRangeModel is an inner class of ActionAvancarUC103, so Java
                // needs an enclosing instance, and a new ActionAvancarUC103 is built only for
                // that.
                final ActionAvancarUC103.ProgressBarBoundedRangeModel copia = (new ActionAvancarUC103()).new ProgressBarBoundedRangeModel();

                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        _tela.setProgressoArquivoModel(copia);
                        _tela.setMaxValueProgressBar(100);
                    }
                });

                copia.setLabelEtiqueta(_tela.getLabelEtiqueta());

                copia.setBindingContext(_binding);

                try {

                    // Any exception from the copy is shown as an error naming the destination
                    // path, and the action ends with false instead of propagating.
                    retorno = comp.copiaArquivoRemessa(fRemessa, fDestino,
                            copia);

                } catch (Exception e) {

                    exibeMensagemErro(
                            "Erro ao copiar remessa. Verifique sua unidade de destino ("
                                    + fDestino.getPath() + ")", form);

                    return false;
                }

                if (retorno) {
                    exibeMensagemAviso("A gravação dos arquivos de informações foi finalizada com sucesso.",
                            form);

                    copia.fireEmiteEtiqueta(isDisquete);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Failures outside the copy itself, such as building the progress model, are
                // printed and rethrown with the use-case code and this class name.
                throw new PADActionException("UC103A",
                        "br.gov.rs.tce.pad.visao.panel.action.ActionAvancarUC103A.class",
                        e);
            }

            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    _tela.acaoBanner(false);
                }
            });

            // The consolidation reminder needs four things: the BACKUP label, a successful copy,
            // verificaPeriodo true and indirect entities pending consolidation.
            if (("BACKUP".equals((_tela.getLabelEtiqueta()))) && (retorno)) {
                ServicoPAD ser = getServicoPADAppModule(binding);

                if (verificaPeriodo(rem)) {
                    if (ser.existeIndiretasConsolidacao()) {
                        exibeMensagemAviso("Lembre-se de realizar a consolidação",
                                _tela);
                    }
                }
            }

            return retorno;
        } else {

            exibeMensagemAviso("Local de destino da remessa deve ser informado.",
                    form);

            return false;
        }

    }

    private boolean exibeMensagemConfirmacao(String mensagem) {

        PadWizardForm form = PadWizardHelper.getInstance()
                .getForm();
        return JOptionPane.showConfirmDialog(form, mensagem, "Atenção",
                JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    }

    /**
     * True only for delivery type "S" with period 3 or 6, or "Q" with period 2, 4 or 6. For
     * example "Q" with 4 gives true and "S" with 4 gives false. A null type is read as empty and
     * gives false.
     */
    private boolean verificaPeriodo(Remessa remessa) {
        String tpEntrega = remessa.getTipoEntrega() == null ? ""
                : remessa.getTipoEntrega();
        int periodo = remessa.getPeriodoInformacoes();
        boolean retorno = false;
        if (tpEntrega.equals("S") && (periodo == 3 || periodo == 6)) {
            retorno = true;
        }
        if (tpEntrega.equals("Q") && (periodo == 2 || periodo == 4 || periodo == 6)) {
            retorno = true;
        }
        return retorno;
    }
}
