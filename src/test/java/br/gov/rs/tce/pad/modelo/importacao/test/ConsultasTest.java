/*
 * Checks that the SQL in the query XML files compiles against Derby. A class-level fixture creates
 * a "consultas" database once, and each test reconnects to it through setupGenerico, emptying the
 * tables first. Each test then loads a query list and prepares every statement, which makes Derby
 * parse it without running it. Extraction queries are first resolved for a fixed prefeitura
 * remittance. Frame queries are all prepared with their errors counted, and a query that has a
 * "-DERBY" variant is skipped so that the variant is checked instead.
 */
package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultaExtracao;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.ConsultasExtracaoList;
import br.gov.rs.tce.pad.beans.ConsultasQuadrosList;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;

public class ConsultasTest extends AbstractImportacaoRegras
{
	@Rule public TestName name = new TestName();
	
	static final String DERBY_SUFFIX="-DERBY";
	
	static String banco;
	
	@BeforeClass
	public static void criaBanco() throws Exception
	{
	    // The fixture returns a JDBC URL; cutting the jdbc:derby: prefix leaves the plain path
	    // setupGenerico expects, so "jdbc:derby:/tmp/db" becomes "/tmp/db".
	    banco = BancoDerbyFixture.criaBanco("consultas").substring("jdbc:derby:".length());
	}
	
	@Override
	@Before
	public void setup()
	{
	    // Overrides the base setup so the fixture database is used instead of
	    // ../PAD-Desktop/test/database.
	    setupGenerico(banco, true);
	    System.out.println("->> test:: "+name.getMethodName());
	}
    
	ConsultasExtracaoList getConsultas( String arquivoConsultasXml)
	{
		boolean geraXML = true;
        return (ConsultasExtracaoList) ConfiguracaoControle.carregaDadosArquivoXML( "extracao", new File(arquivoConsultasXml), geraXML);
	}

    ConsultasQuadrosList getConsultasQuadros( String arquivoConsultasXml)
    {
        // The file argument is not used; the list is loaded by the name "consultas-quadros" alone.
        return (ConsultasQuadrosList) ConfiguracaoControle.carregaDadosArquivoXML( "consultas-quadros");
    }
    
	void validaCosultas(  ConsultasExtracaoList consultas) throws SQLException
	{
		// recuperaConsultaSQL needs a remittance to produce the SQL, so a fixed one is built (year
		// 2013, period 6, entity 71900); its directory must exist or creation throws.
		Remessa remessa = criaRemessaPrefeitura( 2013, 6, 71900,  "92403567000127",  "src/test/resources/src_test"); 
		List< ConsultaExtracao>consl = consultas.getConsultasExtracao();
		for( ConsultaExtracao ce: consl)
		{
			ConsultaSQL sql = ce.recuperaConsultaSQL( remessa, null, TipoBancoDados.DERBY_DB);
			// Unlike validaCosultasQuadros, the first SQLException here ends the loop and fails
			// the test.
			PreparedStatement ps = conexao.prepareStatement( sql.getSql());
			ps.getMetaData();
		}
	}
	
    void validaCosultasQuadros(  ConsultasQuadrosList consultas) throws SQLException
    {
        Collection< ConsultaSQL>consl = consultas.getConsultasCollection();
        int errors = 0;

        // A first pass collects every code so the second pass can tell whether a Derby variant of
        // a query exists.
        Set<String> codigos = new HashSet<>();
        for( ConsultaSQL sql: consl)
        	codigos.add(sql.getCodigo());

        for( ConsultaSQL sql: consl)
        {
        	String cod = sql.getCodigo();
            // Ignora consultas que tenham versão para o banco de dados Derby
        	if( !cod.endsWith(DERBY_SUFFIX) && codigos.contains(cod+DERBY_SUFFIX))
        		{
        			System.out.println("ConsultasTest: validaCosultasQuadros: Ignorando consulta ["+cod+"]"+"[consulta c/ sufixo '"+DERBY_SUFFIX+"': "+codigos.contains(cod+DERBY_SUFFIX)+"]");
        			continue;
        		}
        	
            try
                {
                    PreparedStatement ps = conexao.prepareStatement( sql.getSql());
                    ps.getMetaData();
                }
            catch( SQLException e)
                {
                    // Errors are counted instead of thrown, so one run reports every broken query.
                    errors++;
                    System.err.println("ConsultasTest: validaCosultasQuadros: Erro na consulta ["+cod+"]: "+e+"\n"+sql.getSql());
                }
        }
        // Fails only after every query has been tried, with the error total in the message.
        if( errors>0) throw new RuntimeException( errors +" erros na validaCosultasQuadros()");
    }
    
	@Test
	public void consultasDcBalorc() throws SQLException
	{
		String arquivoConsultasXml="consultas-dc-balorc.xml";
		validaCosultas( getConsultas( arquivoConsultasXml));
	}
	
	@Test
	public void consultasDcBalpat() throws SQLException
	{
		String arquivoConsultasXml="consultas-dc-balpat.xml";
		validaCosultas( getConsultas( arquivoConsultasXml));
	}
	
	
	@Test
	public void consultasDcDvp() throws SQLException
	{
		String arquivoConsultasXml="consultas-dc-dvp.xml";
		validaCosultas( getConsultas( arquivoConsultasXml));
	}
	
	@Test
	public void consultasExtracao() throws SQLException
	{
		String arquivoConsultasXml="consultas-dc-dvp.xml";
		validaCosultas( getConsultas( arquivoConsultasXml));
	}
	
	
	@Test
	public void consultasModelo14() throws SQLException
	{
		String arquivoConsultasXml="consultas-dc-dvp.xml";
		validaCosultas( getConsultas( arquivoConsultasXml));
	}
	
	@Test
	public void consultasModelo9() throws SQLException
	{
		String arquivoConsultasXml="consultas-dc-dvp.xml";
		validaCosultas( getConsultas( arquivoConsultasXml));
	}
	
	@Test
	public void consultasRdi() throws SQLException
	{
		String arquivoConsultasXml="consultas-dc-dvp.xml";
		validaCosultas( getConsultas( arquivoConsultasXml));
	}
	
	@Test
	public void consultasRveLeg() throws SQLException
	{
		String arquivoConsultasXml="consultas-dc-dvp.xml";
		validaCosultas( getConsultas( arquivoConsultasXml));
	}
	
	@Test
	public void consultasRveLig() throws SQLException
	{
		String arquivoConsultasXml="consultas-dc-dvp.xml";
		validaCosultas( getConsultas( arquivoConsultasXml));
	}
	
	@Test
	public void consultasRve() throws SQLException
	{
		String arquivoConsultasXml="consultas-dc-dvp.xml";
		validaCosultas( getConsultas( arquivoConsultasXml));
	}
	
    @Test
    public void consultasQuadros() throws SQLException
    {
        String arquivoConsultasXml="consultas-quadros.xml";
        validaCosultasQuadros( getConsultasQuadros( arquivoConsultasXml));
    }
}
