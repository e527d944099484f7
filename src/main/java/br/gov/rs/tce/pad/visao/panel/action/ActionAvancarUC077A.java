/*
 * Imports an indirect entity's remessa file and consolidates it into the Prefeitura remessa when
 * the wizard advances. executaAction loads the selected indirect entity's CNPJ and organ code into
 * the data-control remessa for a while, clears that remessa's stored data, and reads the file
 * through RemessaControle. RemessaControle reports its events to the inner NotificaEventos
 * listener. The file is accepted only when its CNPJ, information period and delivery type match;
 * consolidation then runs and the database changes are committed. The listener shares the outer
 * resposta path and sequencia counter so it can move on to numbered follow-on files.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.ConstantesArquivos;
import br.gov.rs.tce.pad.modelo.RemessaControle;
import br.gov.rs.tce.pad.modelo.servico.common.ServicoPAD;
import br.gov.rs.tce.pad.util.CompactacaoHelper;
import br.gov.rs.tce.pad.util.CopiaArquivoEvent;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.PadWizardForm;
import br.gov.rs.tce.pad.visao.PadWizardHelper;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC077A;

import java.awt.Component;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.adf.model.BindingContext;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

public class ActionAvancarUC077A extends PadAbstractAction {

	/**
	 * Path of the remessa file being read; it is set from the screen and then moved by
	 * NotificaEventos to each next numbered file.
	 */
	private String resposta = null;

	/**
	 * Counter for numbered follow-on files. It is reset to 1 before each read, and the listener
	 * increments it before building a name.
	 */
	private int sequencia = 1;

	@Override
	public boolean executaAction(PadModelo tela, BindingContext binding) throws PADActionException {

		System.out.println("Action Avançar da TelaUC077A executada...");

		boolean retorno = false;

		ServicoPAD ser = getServicoPADAppModule( binding );
		ViewObject vo = ser.findViewObject( "EntIndiretasDaEntidade" );

		Remessa remessaPrincipal = getRemessaPrincipal( binding );
		Integer cdEntidadeOri = (Integer) remessaPrincipal.getCdEntidade();
		String cnpjOri = (String) remessaPrincipal.getCnpjEntidade();

		TelaUC077A t = ( TelaUC077A ) tela;

		// Validation runs before anything is changed, so the early returns here and just below
		// need no restore.
		if ( !t.validaTela() ) {
			return false;
		}

		this.resposta = t.getArquivo();

		if ( ( resposta == null ) || ( vo == null ) ) {
			return retorno;
		}

		Row r = vo.getCurrentRow();

		if ( r == null ) {
			return false;
		}

		// Concatenating with an empty string turns a null attribute into the text "null" instead
		// of throwing.
		String cdEntidade = "" + r.getAttribute( "CdEntidade" );
		String cnpj = "" + r.getAttribute( "Cnpj" );
		String cdOrgao = "" + r.getAttribute( "CodOrgao" );

		PadWizardForm form = PadWizardHelper.getInstance().getForm();

		File f = new File( resposta );
		Remessa remessa = null;

		try {

			// Fallback organ code: a missing CodOrgao becomes "null", parsing fails, and the
			// remessa is given entity code 1.
			Integer cdOrgaoi = 1;

			try {
				cdOrgaoi = Integer.parseInt( cdOrgao );
			}
			catch ( Exception e ) {
				System.out.println( "erro convertendo cd_entidade para inteiro" );
			}

			// From here on the data-control remessa holds the indirect entity's values. Every exit
			// path below writes cdEntidadeOri and cnpjOri back into it.
			remessa = getRemessaDataControl( binding );
			remessa.setCnpjEntidade( cnpj );
			remessa.setCdRemessa( 1 );
			remessa.setCdEntidade( cdOrgaoi );

			// Limpa base de dados para insercao
			ser.deletaRemessa( remessa );

			// Resetting here keeps a previous run's count from skipping files.
			setSequencia( 1 );

			RemessaControle ctrl = new RemessaControle( remessa, new File( ConstantesArquivos.PATH_GRAVACAO_DESKTOP ) );

			ChangeListener notifica = new NotificaEventos( form );

			// A null result ends the method with false after the principal's values are restored.
			RemessaInfo remInfo = ctrl.recuperaArquivosRemessa( f, notifica );

			if ( remInfo != null ) {

				// The remessa's CNPJ was set from the selected row just above, so this compares
				// the chosen entity with the CNPJ read from the file.
				if ( !remessa.getCnpjEntidade().equals( remInfo.getCnpjEntidade() ) ) {

					retorno = false;

					log.info( "remessa.getCnpjEntidade() == " + remessa.getCnpjEntidade() + " ; remInfo.getCnpjEntidade() == " + remInfo.getCnpjEntidade() );

					exibeMensagemAviso( "Entidade encontrada no sistema não corresponde a entidade indireta da Remessa", form );
				}
				else {
					// Period and delivery type were not overwritten above, so the file must match
					// the Prefeitura remessa on both.
					if ( remessa.getPeriodoInformacoes() != remInfo.getPeriodoInformacoes().intValue() ) {
						retorno = false;

						exibeMensagemAviso( "Periodo de informações da indireta não é o mesmo da Prefeitura", form );

					}
					else {
						if ( !remessa.getTipoEntrega().equals( remInfo.getTipoEntrega() ) ) {
							retorno = false;

							exibeMensagemAviso( "Tipo de periodicidade de entrega da indireta não é o mesmo da Prefeitura", form );
						}
						else {

							// Vamos fazer a consolidação da remessa (não
							// precisa de confirmacao do usuário)

							ctrl.consolidacaoPrefeitura( ser );

							retorno = true;

							// Records the consolidation status on the selected row before the
							// commits below.
							r.setAttribute( "StatusConsolidacao", 1 );

							// Flags every remessa whose cd_entidade differs from the principal's
							// as not principal; the commit persists this together with the
							// consolidation done before it.
							ser.getTransaction().executeCommand( "update remessas set remessa_principal = 'N' where cd_entidade != " + remessaPrincipal.getCdEntidade() );
							ser.getTransaction().commit();

							// grava codigos de barra em remessas
							ser.insereCodigosBarraRemessa( remInfo );
							// A second commit stores the barcodes taken from the file's info.
							ser.getTransaction().commit();

							retorno = true;

						}

					}

				}

				remessa.setCdEntidade( cdEntidadeOri );
				remessa.setCnpjEntidade( cnpjOri );

				return retorno;
			}

			remessa.setCdEntidade( cdEntidadeOri );
			remessa.setCnpjEntidade( cnpjOri );
			return false;

		}

		catch ( Exception e ) {
			e.printStackTrace();
			// Uncommitted work is rolled back first. The principal-flag update is then retried in
			// its own try, so a failure there is only logged and the warning below still appears.
			ser.getTransaction().rollback();
			if ( remessa != null ) {
				remessa.setCdEntidade( cdEntidadeOri );
				remessa.setCnpjEntidade( cnpjOri );
			}
			retorno = false;
			try {
				ser.getTransaction().executeCommand( "update remessas set remessa_principal = 'N' where cd_entidade != " + remessaPrincipal.getCdEntidade() );
				ser.getTransaction().commit();
			}
			catch ( Exception ex ) {
				log.error( ex );
			}
			log.error( "erro no actionavancarUC077A ", e );
			exibeMensagemAviso( "Ocorreu um erro inesperado na consolidacao. Repita o processo para a entidade indireta.", form );

		}

		return retorno;
	}

	/**
	 * Inner class, so it reads and rewrites the outer resposta and sequencia. Each handled case
	 * answers the CompactacaoHelper with true or false through setSituacao; any other situation
	 * leaves the helper untouched.
	 */
	class NotificaEventos implements ChangeListener {

		Component _form;

		NotificaEventos( Component form ) {
			_form = form;
		}

		@Override
		public void stateChanged( ChangeEvent event ) {
			CopiaArquivoEvent copia = ( CopiaArquivoEvent ) event;

			TelaUC077A tela = new TelaUC077A();
			CompactacaoHelper comp = ( CompactacaoHelper ) event.getSource();

			switch ( copia.getSituacao() ) {
				case -7:
					// OK answers true; Cancel or closing the dialog answers false.
					int botaoMidia = JOptionPane.showConfirmDialog( _form, "Disquete ou Cd não localizados. Favor inserir midia.", "Informação", JOptionPane.OK_CANCEL_OPTION );

					comp.setSituacao( botaoMidia == JOptionPane.OK_OPTION );
					break;

				case -5:

					JOptionPane.showMessageDialog( _form, "Arquivo de remessa não é valido. Insira o arquivo com a Remessa e após clique em \"Consolidar\".", "Informação",
							JOptionPane.WARNING_MESSAGE );

					// After this warning the answer is always false.
					comp.setSituacao( false );

					break;

				case -3:
					// The count is incremented first, so after a reset the first follow-on name
					// tried ends in 02.
					setSequencia( getSequencia() + 1 );

					File f = null;
					// The last two characters of the current path are replaced by the count. For a
					// path ending in 01 and count 2, the name ends in 02; count 10 gives 10
					// without padding.
					if ( getSequencia() >= 10 ) {
						f = new File( ActionAvancarUC077A.this.resposta.substring( 0, ( ActionAvancarUC077A.this.resposta.length() - 2 ) ) + getSequencia() );
					}
					else
						f = new File( ActionAvancarUC077A.this.resposta.substring( 0, ( ActionAvancarUC077A.this.resposta.length() - 2 ) ) + "0" + getSequencia() );

					if ( f.exists() ) {

						comp.setSituacao( true );
						// The found file becomes the new current path, so the next increment
						// builds from it.
						ActionAvancarUC077A.this.resposta = f.getAbsolutePath();
						tela.setArquivo( ActionAvancarUC077A.this.resposta );
					}

					else if ( ActionAvancarUC077A.this.resposta.startsWith( "C" ) ) {

						// When the next file is missing and the path begins with C, this error is
						// shown and the answer is false. Other paths get a confirmation dialog
						// with the event's message instead.
						JOptionPane.showMessageDialog( _form,
								"Seqüência de arquivo de remessa não localizado no caminho informado. \n\r" + "Você deve colocar todos os arquivos da remessa da entidade no mesmo diretório.",
								"Informação", JOptionPane.ERROR_MESSAGE );

						comp.setSituacao( false );

					}

					else {

						int buttonPressionado = JOptionPane.showConfirmDialog( _form, copia.getMensagem(), "Informação", JOptionPane.OK_CANCEL_OPTION );

						comp.setSituacao( buttonPressionado == JOptionPane.OK_OPTION );
					}

					break;
			}
		}

	}

	public void setSequencia( int sequencia ) {
		this.sequencia = sequencia;
	}

	public int getSequencia() {
		return sequencia;
	}

}
