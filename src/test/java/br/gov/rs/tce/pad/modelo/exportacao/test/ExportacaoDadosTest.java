/*
 * Exercises the PAD data export against a Derby database created for the test, with the
 * application module obtained from an ADF binding context fixture. setUp creates the database,
 * starts the fixture, loads the extraction queries from src/consultas-modelo9.xml and builds a
 * remessa and header. The main test checks that every leaf query yields non-empty SQL and then
 * runs montaXMLsaida, first with valid arguments and then with null ones. tearDown stops the
 * fixture and clears the remessa and header.
 */
package br.gov.rs.tce.pad.modelo.exportacao.test;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.CabecalhoArquivo;
import br.gov.rs.tce.pad.beans.ConsultaExtracao;
import br.gov.rs.tce.pad.beans.ConsultaSQL;
import br.gov.rs.tce.pad.beans.ConsultasExtracaoList;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.exportacao.ExportacaoDados;
import br.gov.rs.tce.pad.modelo.test.ADFContextTestFixture;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;

import java.io.File;
import java.util.Date;
import java.util.List;

import oracle.adf.model.binding.DCDataControl;
import oracle.jbo.ApplicationModule;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;

/**
 *
 * Classe de teste para a Exportacao de Dados do PAD
 *
 */
public class ExportacaoDadosTest {
    
    /**
     * Provides the binding context from which the ServicoPADDataControl data control is looked up.
     */
    ADFContextTestFixture fixture1 = new ADFContextTestFixture();
    
    /**
     * Loaded in setUp only when still null.
     */
    ConsultasExtracaoList consultas = null;
    
    /**
     * Rebuilt in every setUp with fixed period values and current dates, then nulled in tearDown.
     */
    Remessa rem;
    CabecalhoArquivo cab;
    
    public ExportacaoDadosTest() {
    }
    
    @SuppressWarnings( "unchecked" )
    @Test
    public void testmontaXMLsaida() {
        Assert.assertNotNull( "Não foi possivel ler as consultas XML para extracao",
                              consultas );
        Assert.assertNotNull( "elemento pai deve ser definido",
                              consultas.getElementoPai() );
        Assert.assertNotNull( "é preciso q exista pelo menos 1 consulta",
                              consultas.getConsultasExtracao() );
        
        // The data control's data provider is used as the ApplicationModule handed to
        // ExportacaoDados.
        DCDataControl dc =
            fixture1.getBindingContext().findDataControl( "ServicoPADDataControl" );
        Assert.assertNotNull( "Não foi possivel obter o AM: ServicoPADDataControl", dc );
        ApplicationModule app = ( ApplicationModule )dc.getDataProvider();
        
        TipoBancoDados TP_DATABASE = TipoBancoDados.DERBY_DB;
        
        // Validates the whole query tree before exporting, so a configuration gap fails with the
        // element name instead of during export.
        List listaConsultas = consultas.getConsultasExtracao();
        for ( int i = 0; i < listaConsultas.size(); i++ ) {
            ConsultaExtracao c = ( ConsultaExtracao )listaConsultas.get( i );
            verificaConsultas( rem, cab, c, TP_DATABASE );
        }
        
        ExportacaoDados exp = null;
        
        try {
            exp = new ExportacaoDados( app );
        } catch ( Exception e ) {
            org.junit.Assert.fail( "Não deveria ter lançado uma exceção !" +
                                   e.getMessage() );
        }
        
        try {
            // Writes the export for the Derby database to test/modelo9.xml; any exception fails
            // the test with its message.
            exp.montaXMLsaida( consultas, new File( "test/modelo9.xml" ), rem,
                               TP_DATABASE );
        } catch ( Exception e ) {
            e.printStackTrace();
            org.junit.Assert.fail( "Houve um problema na execucao da exportacao de dados: " +
                                   e.getMessage() );
        }
        
        //teste de tratameto de exçoes da classe
        try {
            // Null arguments must raise IllegalArgumentException. If nothing is thrown, the
            // AssertionError from Assert.fail is caught by the Throwable branch below, which still
            // fails the test.
            exp.montaXMLsaida( null, null, null, null );
            org.junit.Assert.fail( "Deveria ter lançado IllegalArgumentException" );
            exp.montaXMLsaida( consultas, new File( "./test/test.file" ), null, null );
            org.junit.Assert.fail( "Deveria ter lançado IllegalArgumentException" );
            exp.montaXMLsaida( consultas, new File( "./test/test.file" ), rem, null );
            org.junit.Assert.fail( "Deveria ter lançado IllegalArgumentException" );
        } catch ( IllegalArgumentException e ) {
            //ok
        } catch ( Throwable th ) {
            th.printStackTrace();
            org.junit.Assert.fail( "Não deveria ter lançado esta exceção: " +
                                   th.getClass() );
        }
    }
    
    //método recursivo utilizado apenas para verificar a existencia de consultas
    private void verificaConsultas( Remessa remessa,
                                    CabecalhoArquivo cabecalho, ConsultaExtracao consulta,
                                    TipoBancoDados tpBanco ) {
        Assert.assertNotNull( "elemento não pode ser nulo", consulta.getElemento() );
        List<?> consultas = consulta.getConsultas();
        // A null or empty child list marks a leaf, which is where SQL is expected.
        if ( ( consultas != null ) && ( consultas.size() != 0 ) ) {
            for ( int i = 0; i < consultas.size(); i++ ) {
                ConsultaExtracao cons = ( ConsultaExtracao )consultas.get( i );
                verificaConsultas( remessa, cabecalho, cons, tpBanco );
            }
        } else {
            ConsultaSQL consultaSQL =
                consulta.recuperaConsultaSQL( remessa, cabecalho, tpBanco );
            Assert.assertNotNull( "elemento " + consulta.getElemento() +
                                  " deve possui uma consulta SQL associada",
                                  consultaSQL );
            Assert.assertNotNull( "elemento " + consulta.getElemento() +
                                  " deve possui uma consulta SQL associada",
                                  consultaSQL.getSql() );
            Assert.assertTrue( "ConsultaSQl nao pode ser vazia",
                               consultaSQL.getSql().length() > 0 );
        }
    }
    
    /**
     * Has no body, so it passes whenever setUp and tearDown succeed.
     */
    @Test
    public void testmontaElementos() {
    }
    
    /**
     * Has no body, so it passes whenever setUp and tearDown succeed.
     */
    @Test
    public void testextraiDadosViaSQL() {
    }
    
    @SuppressWarnings( "unchecked" )
    @Test
    @Ignore
    public void testParametrosList() {
        // Expects every query to be named Teste and to substitute fixed values as bound
        // parameters: two for Oracle ('1234', '4321') and three for Derby, which adds '7890'.
        List listaConsultas = consultas.getConsultasExtracao();
        for ( int i = 0; i < listaConsultas.size(); i++ ) {
            ConsultaExtracao c = ( ConsultaExtracao )listaConsultas.get( i );
            org.junit.Assert.assertEquals( c.getElemento(), "Teste" );
            ConsultaSQL consultaSql =
                c.recuperaConsultaSQL( rem, cab, TipoBancoDados.ORACLE_DB );
            org.junit.Assert.assertEquals( consultaSql.getSql(),
                                           "select * from remessas where '1234'=? and '4321'=?" );
            //valida os campos fixos substituidos
            Object[] params = consultaSql.getValoresParametros();
            // Checks parameters by position: under Oracle a third parameter fails the test, and
            // four or more fail under either database.
            for ( int j = 0; j < params.length; j++ ) {
                switch ( j ) {
                case 0:
                    Assert.assertEquals( "Valor do parametro é incorreto",
                                         params[j], "1234" );
                    break;
                case 1:
                    Assert.assertEquals( "Valor do parametro é incorreto",
                                         params[j], "4321" );
                    break;
                case 2:
                    Assert.fail( "Para o banco de dados Oracle este parametro nao deve ser retornado" );
                    break;
                default:
                    Assert.fail( "TestCase nao espera mais de 3 parametros" );
                }
            }
            
            // The same query resolved for Derby must give a different SQL text with one extra
            // bound parameter.
            consultaSql =
                    c.recuperaConsultaSQL( rem, cab, TipoBancoDados.DERBY_DB );
            org.junit.Assert.assertEquals( consultaSql.getSql(),
                                           "select cd_remessa from remessas where '1234'=? and '4321'=? and '7890'=?" );
            //valida os campos fixos substituidos
            params = consultaSql.getValoresParametros();
            for ( int j = 0; j < params.length; j++ ) {
                switch ( j ) {
                case 0:
                    Assert.assertEquals( "Valor do parametro é incorreto",
                                         params[j], "1234" );
                    break;
                case 1:
                    Assert.assertEquals( "Valor do parametro é incorreto",
                                         params[j], "4321" );
                    break;
                case 2:
                    Assert.assertEquals( "Valor do parametro é incorreto",
                                         params[j], "7890" );
                    break;
                default:
                    Assert.fail( "TestCase nao espera mais de 3 parametros" );
                }
            }
        }
    }
    
    @Before
    public void setUp() throws Exception {
        // Creates the exportacao Derby database and publishes its URL as pad.banco.url before
        // fixture1.setUp runs.
        System.setProperty("pad.banco.url", BancoDerbyFixture.criaBanco("exportacao"));
        fixture1.setUp();
        // Loads the query configuration from the extracao XML mapping.
        if ( consultas == null ) {
            consultas =
                    ( ConsultasExtracaoList )ConfiguracaoControle.carregaDadosArquivoXML( "extracao",
                                                                                          new File( "src/consultas-modelo9.xml" ) );
        }
        rem = new Remessa();
        // Year 2005 and period 1 are the remessa values the queries resolve against; all three
        // header dates are set to the current time.
        rem.setAnoExercicio( 2005 );
        rem.setPeriodoInformacoes( 1 );
        cab = new CabecalhoArquivo();
        cab.setDataFinal( new Date() );
        cab.setDataGeracao( new Date() );
        cab.setDataInicial( new Date() );
    }
    
    @After
    public void tearDown() throws Exception {
        // Stops the fixture and drops the remessa and header so each test starts from a fresh
        // setUp.
        fixture1.tearDown();
        rem = null;
        cab = null;
    }
}
