/*
 * Writes the consolidation XML file. The constructor rejects any null argument. geraArquivo loads
 * the query list from "consultas-consolidacao.xml" and passes it, with the output file, the
 * remessa and the database type, to ExportacaoDados.montaXMLsaida. Any failure is rethrown as
 * PADRuntimeException.
 */
package br.gov.rs.tce.pad.modelo.consolidacao;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultasExtracaoList;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.exportacao.ExportacaoDados;

import java.io.File;

import oracle.jbo.ApplicationModule;

public class GeraArquivosConsolidacao
{
	private ConsultasExtracaoList consultas = null;
	private ApplicationModule app = null;
	private File arquivoSaida = null;
	private Remessa remessa = null;
	private TipoBancoDados tpBanco = null;
	
	public static final String ARQUIVO_CONSOLIDACAO = "consultas-consolidacao.xml";
	
	public GeraArquivosConsolidacao(ApplicationModule appModule, File arquivoSaida, Remessa remessa, TipoBancoDados tpBanco)
	{
		if(appModule == null)
			throw new IllegalArgumentException("ApplicationModule não pode ser nulo");
		
		if(arquivoSaida == null)
			throw new IllegalArgumentException("O arquivo de destino não pode ser nulo");
		
		if(tpBanco == null)
			throw new IllegalArgumentException("O tipo de banco de dados não pode ser nulo");
		
		if(remessa == null)
			throw new IllegalArgumentException("A Remessa não pode ser nula");
		
		this.app = appModule;
		this.arquivoSaida = arquivoSaida;
		this.remessa = remessa;
		this.tpBanco = tpBanco;
	}
	
	/**
	 * Reads the query list only once per instance. Later geraArquivo calls reuse the cached list.
	 * The relative file name is resolved against the process working directory.
	 */
	private void carregaConsultas() throws Exception
	{
		if(consultas == null)
		{
			consultas = (ConsultasExtracaoList) 
				ConfiguracaoControle.carregaDadosArquivoXML("extracao", 
															new File(ARQUIVO_CONSOLIDACAO), true);
		}
	}
	
	public void geraArquivo() throws PADRuntimeException
	{
		try
		{
			carregaConsultas();
				
			ExportacaoDados exp = new ExportacaoDados(this.app);
			// montaXMLsaida runs against the application module given to the constructor, using
			// the queries loaded just above.
			exp.montaXMLsaida(consultas, this.arquivoSaida, this.remessa, tpBanco);
		}
		catch(Exception e)
		{
			// Only the original message text is kept; the underlying exception is not attached as
			// the cause.
			throw new PADRuntimeException("Erro na geração do xml de Consolidação "+e.getMessage());
		}
	}
}
