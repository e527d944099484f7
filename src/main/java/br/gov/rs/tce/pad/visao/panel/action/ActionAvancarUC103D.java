/*
 * Generates a backup file of the remessa at the path on the UC103D screen. It uses
 * GeraArquivoBackup with the service module and the current remessa, and targets the Derby
 * database type. The outcome of the backup is only shown as a message. Advancing is blocked solely
 * when the screen validates but isPreencheCampos is false.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.GeraArquivoBackup;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC103D;

import java.io.File;

import oracle.adf.model.BindingContext;

public class ActionAvancarUC103D extends PadAbstractAction {

    private static final String AVISO_SUCESSO_BACKUP = "Arquivo de Backup gerado com sucesso";

    private static final String AVISO_ERRO_BACKUP = "Não foi possível gerar arquivo de Backup. Verifique o destino";

    public ActionAvancarUC103D() {
        super();
    }

    @Override
    public boolean executaAction(PadModelo tela, BindingContext binding)
            throws PADActionException {
        boolean retorno = true;
        TelaUC103D t = (TelaUC103D) tela;
        ServicoPAD ser = getServicoPADAppModule(binding);
        // If validaTela returns false, nothing is generated and retorno stays true.
        if (t.validaTela()) {
            if (t.isPreencheCampos()) {
                TipoBancoDados TP_DATABASE = TipoBancoDados.DERBY_DB;
                try {

                    GeraArquivoBackup gera = new GeraArquivoBackup(
                            ser,
                            new File(t.getPath()),
                            this.getRemessaDataControl(binding),
                            TP_DATABASE);

                    // If geraArquivo throws, the catch shows the warning and retorno still stays
                    // true. The success message also requires validaPath to pass.
                    gera.geraArquivo();

                    if (t.validaPath()) {
                        t.exibeMensagemInfo(AVISO_SUCESSO_BACKUP);
                    }

                } catch (Exception ex) {
                    t.exibeMensagemWarning(AVISO_ERRO_BACKUP);
                }
            } else {
                retorno = false;
            }
        }
        // Debug trace of whether the ServicoPADDataControl transaction has pending changes after
        // this step.
        log.debug("Transacao Modificada ? = "
                + binding.findDataControl("ServicoPADDataControl")
                        .isTransactionModified());
        return retorno;
    }
}
