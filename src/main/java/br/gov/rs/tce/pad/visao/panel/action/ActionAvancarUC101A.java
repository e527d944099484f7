/*
 * Writes the consolidation to the directory chosen on TelaUC101A. It generates consolidacao.xml
 * from the Derby database in the desktop recording directory, compresses it to
 * consolida_remessa.dat and encrypts that into remessa.crp in the chosen directory. It then shows
 * the label dialog and a success message. An invalid path returns false with no further work.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.ConstantesArquivos;
import br.gov.rs.tce.pad.modelo.consolidacao.GeraArquivosConsolidacao;
import br.gov.rs.tce.pad.modelo.seguranca.CriptografiaControle;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.CompactacaoHelper;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.DialogEtiqueta;
import br.gov.rs.tce.pad.visao.panel.TelaUC101A;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;

import oracle.adf.model.BindingContext;

/**
 * Grava em disquete a consolidação das remessas validadas.
 *
 */
public class ActionAvancarUC101A extends PadAbstractAction {
  public ActionAvancarUC101A() {
      super();
  }

  public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {

	  TelaUC101A t = (TelaUC101A)tela;
    boolean retorno = false;
    // caminho passado valido?
	if (t.validaPath()){
		this.getRemessaDataControl(binding);
    // The file name is appended directly to dir, so a path without a trailing separator yields a
    // sibling file name rather than a file inside the directory.
    String dir = t.getPath();
		ServicoPAD ser = getServicoPADAppModule(binding);
    TipoBancoDados TP_DATABASE = TipoBancoDados.DERBY_DB;
		GeraArquivosConsolidacao gera = new GeraArquivosConsolidacao(ser,
                                                                new File(ConstantesArquivos.PATH_GRAVACAO_DESKTOP + "consolidacao.xml"),
                                                                getRemessaDataControl(binding),TP_DATABASE);
		// The XML is generated outside the try, so exceptions from this step propagate unchanged.
		gera.geraArquivo();
		try {
			CompactacaoHelper compacta = new CompactacaoHelper();
      // Each step reads the file the previous step wrote, so the order generate, compress, encrypt
      // is required.
      compacta.compacta(new File(ConstantesArquivos.PATH_GRAVACAO_DESKTOP + "consolidacao.xml"),
      new File(ConstantesArquivos.PATH_GRAVACAO_DESKTOP + "consolida_remessa.dat"));
      CriptografiaControle.criptografa(new File(ConstantesArquivos.PATH_GRAVACAO_DESKTOP + "consolida_remessa.dat"),
                                       new File(dir +  "remessa.crp"),
                                       "<CHAVE_CRIPTOGRAFIA>");
			// Success is set before the label dialog, once the encrypted file has been written.
			retorno = true;
      DialogEtiqueta etiqueta = new DialogEtiqueta(PadWizardHelper.getInstance().getForm(), "Etiqueta...",true,binding ,"CD","ORIGINAL","1","1");
      etiqueta.show();
			exibeMensagemAviso("A gravação dos arquivos de informações foi finalizada com sucesso.", (Component)tela);
		} catch (FileNotFoundException e){
			e.printStackTrace();
			retorno = false;
			// A missing file ends with PADRuntimeException carrying the original message, so the
			// false above is never returned from this branch.
			throw new PADRuntimeException ("Falha ao gerar arquivo de consolidação \n" + e.getMessage());
		}
	}
    return retorno;
  }

}
