/*
 * Sends the prepared remessa to the reception web service and drives the screen's progress bar
 * around the upload. executaAction accepts only screens whose usarServicoPcdi2 is true and throws
 * otherwise. enviarPCDI2 reads remessa.dat and remessa_info.xml from the remessa folder under the
 * working directory and chooses the complementary or normal upload. The response goes to
 * EnviaArquivosHttp.analisaResponse; any exception on the way is shown as an error and makes the
 * result false.
 */
package br.gov.rs.tce.pad.visao.panel.action;

import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADActionException;
import br.gov.rs.tce.pad.modelo.servico.ServicoPADImpl;
import br.gov.rs.tce.pad.modelo.servico.acessodados.RemessasViewRowImpl;
import br.gov.rs.tce.pad.util.EnviaArquivosHttp;
import br.gov.rs.tce.pad.visao.PadModelo;
import br.gov.rs.tce.pad.visao.action.PadAbstractAction;
import br.gov.rs.tce.pad.visao.panel.TelaUC088;
import br.gov.rs.tce.pcdi.ws.soap.webservice.Response;
import br.gov.rs.tce.ws.recepcao.client.RecepcaoWSClient;
import br.gov.rs.tce.ws.responsaveis.client.ResponsaveisWSClient;

import java.awt.Component;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.adf.model.BindingContext;
import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ViewObject;

public class ActionAvancarUC088 extends PadAbstractAction {

	/**
	 * Set in the constructor so the base class's threading flag is in place before any execution.
	 */
	public ActionAvancarUC088() {
		setCriaThreadTratamentoAcao( true );
	}

	@Override
	public boolean executaAction( PadModelo tela, BindingContext binding ) throws PADActionException {

		// Somente o serviço pcdi2 (PadWS) é suportado
		TelaUC088 t88 = ( TelaUC088 ) tela;
		// A screen whose usarServicoPcdi2 returns false gets an IllegalStateException, not a false
		// result, so the caller sees an exception rather than a refused step.
		if ( t88.usarServicoPcdi2() )
			return enviarPCDI2( tela, binding );
		else
			throw new IllegalStateException( "Serviço ws-recepcao (pcdi2) não definido" );
	}

	/**
	 * Current row of RemessasDaEntidade. It is null when no row is selected, and the caller
	 * checks for that.
	 */
	private RemessasViewRowImpl getRemessasViewRowImpl( BindingContext binding ) {
		DCDataControl dc = binding.findDataControl( "ServicoPADDataControl" );
		ServicoPADImpl ser = ( ServicoPADImpl ) dc.getDataProvider();
		ViewObject voRemCam = ser.findViewObject( "RemessasDaEntidade" );
		RemessasViewRowImpl remViewRow = ( RemessasViewRowImpl ) voRemCam.getCurrentRow();
		return remViewRow;
	}

	/**
	 * Progress model for the upload bar. Each EnviaArquivosHttp change event it receives copies
	 * the sender's progress into its value, and DefaultBoundedRangeModel clamps that value to the
	 * 0 to 100 range.
	 */
	private class BarraProgressoModel extends DefaultBoundedRangeModel implements ChangeListener {

		public BarraProgressoModel() {
			// valor padrão de range do componente de tela
			this.setMinimum( 0 );
			this.setMaximum( 100 );
		}

		@Override
		public void stateChanged( ChangeEvent event ) {

			// The event source must be an EnviaArquivosHttp; any other source throws
			// ClassCastException.
			EnviaArquivosHttp envio = ( EnviaArquivosHttp ) event.getSource();
			this.setValue( envio.getProgresso() );
		}

	}

	private boolean enviarPCDI2( PadModelo tela, BindingContext binding ) {

		boolean ok = false;
		try {
			// Surfixo é obrigatório
			Remessa remessa = getRemessaDataControl( binding );
			// The name is padp when the remessa has a final date and pcdi otherwise, followed by
			// the entity code and I. For example, entity 42 with a final date gives padp42I.
			String aplicacao = null;
			if ( remessa.getDataFinal() != null )
				aplicacao = "padp" + remessa.getCdEntidade() + "I";
			else
				aplicacao = "pcdi" + remessa.getCdEntidade() + "I";

			// barra de progesso
			BarraProgressoModel modelProgresso = new BarraProgressoModel();
			// The model is handed to the screen before the upload starts, and the bar stays
			// indeterminate until success or failure turns that off.
			modelProgresso.setValueIsAdjusting( true );
			( ( TelaUC088 ) tela ).defineModeloProgresso( modelProgresso );

			// indeterminado até iniciar a transferencia
			( ( TelaUC088 ) tela ).setProgressoIndeterminado( true );

			// Both web-service clients are initialized on every call, before any file is read.
			ResponsaveisWSClient.initalize();
			RecepcaoWSClient.initalize();

			// new File("").getAbsolutePath() gives the current working directory, so both files
			// are looked up in its remessa subfolder. A missing info file makes readAllBytes throw
			// and leads to the error branch.
			String AbsolutePath = new File( "" ).getAbsolutePath();

			File fileRemessa = new File( AbsolutePath + "/remessa/remessa.dat" );

			FileDataSource fileDataSource = new FileDataSource( fileRemessa );

			byte[] encoded = Files.readAllBytes( Paths.get( AbsolutePath + "/remessa/remessa_info.xml" ) );

			// Decoded with the platform default charset; the normal upload below decodes the same
			// bytes again in the same way.
			String remessaInfo = new String( encoded, Charset.defaultCharset() );

			Response reponseCode;

			// Envia complementar; caso contrário, envia normal.
			if ( remessa.getTipoOperacao() == 6 || remessaInfo.contains( "cod-barras-rdi" ) ) {

				// The complementary upload is chosen when the operation type is 6 or the info XML
				// contains the text cod-barras-rdi; either condition alone is enough.
				reponseCode = RecepcaoWSClient.receberComplementar( new DataHandler( fileDataSource ), remessaInfo, fileRemessa.length() );

			}
			else {

				reponseCode = RecepcaoWSClient.receberNormal( new DataHandler( fileDataSource ), new String( encoded, Charset.defaultCharset() ), fileRemessa.length() );

			}

			// If analisaResponse throws, control jumps to the catch, skipping the success label
			// and messages below.
			EnviaArquivosHttp.analisaResponse( reponseCode );

			( ( TelaUC088 ) tela ).setLabel( "Arquivo enviado com sucesso" );

			// termina a barra de progresso
			( ( TelaUC088 ) tela ).setProgressoIndeterminado( false );
			// em caso de sucesso, coloca a barra em 100%
			modelProgresso.setValue( modelProgresso.getMaximum() );

			// The longer message with the receipt location appears only when EscolhidoPre is "S".
			// A missing row or null value shows the short message, since the upload has already finished.
			RemessasViewRowImpl remViewRow = getRemessasViewRowImpl( binding );
			if ( remViewRow != null && "S".equalsIgnoreCase( remViewRow.getEscolhidoPre() ) )
				exibeMensagemAviso( "Dados enviados com sucesso. Verifique o recibo da remessa no portal do TCE-RS:\n" + "Portal TCE > Jurisdicionados > Sistemas de Controle Externo > SIAPC > Relatórios e Recibos de Envio", ( Component ) tela );
			else
				exibeMensagemAviso( "Dados enviados com sucesso.", ( Component ) tela );

			// ok becomes true only after every step above has finished without an exception.
			ok = true;

		}
		catch ( Exception e ) {
			// termina a barra de progresso
			( ( TelaUC088 ) tela ).setProgressoIndeterminado( false );
			e.printStackTrace();
			// The exception's message becomes the error text. The bar has already left
			// indeterminate mode, but its value is left as it was.
			this.exibeMensagemErro( e.getMessage(), ( Component ) tela );
		}

		return ok;

	}

}
