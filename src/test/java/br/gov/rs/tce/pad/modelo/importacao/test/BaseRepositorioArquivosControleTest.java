/*
 * Tests the static SQL helpers of BaseRepositorioArquivosControle. For every table reference
 * declared in src/arquivos.xml, the generated foreign key name must be at most 18 characters long
 * and unique. The built ALTER TABLE statement must also render single and composite column lists.
 * setUp creates the two repository implementations before each test, while the tests themselves
 * call only static methods.
 */
package br.gov.rs.tce.pad.modelo.importacao.test;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.Referencia;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.importacao.BaseRepositorioArquivosControle;
import br.gov.rs.tce.pad.modelo.importacao.RepositorioArquivosControleDBImpl;
import br.gov.rs.tce.pad.modelo.importacao.RepositorioArquivosControleDerbyDBImpl;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import junit.framework.TestCase;

public class BaseRepositorioArquivosControleTest extends TestCase {

	RepositorioArquivosControleDBImpl reposCtlOracle;
	RepositorioArquivosControleDerbyDBImpl reposCtlDerby;
	
	/**
	 * Create the test case.
	 *  
	 * @param sTestName   Name of the test case.
	 */
	public BaseRepositorioArquivosControleTest( String sTestName){
		super( sTestName );
    }
	
	public void testcriaNomeFK(){
        // add returns false on a repeat, so the second assertion fails at the first duplicate
        // name.
        Set nomes = new HashSet<String>();
        // This path is relative to the working directory, unlike the ../PAD-Modelo/src path used
        // in AbstractImportacaoRegras.
        Arquivos arquivosList = (Arquivos) ConfiguracaoControle.carregaDadosArquivoXML( "arquivos-principal", new File("src/arquivos.xml"));
        Arquivo [] arquivos = arquivosList.getTodosArquivos();
        for( int i =0;i<arquivos.length;i++)
        {
            // A table can declare several references, and each origin/destination pair yields one
            // foreign key name to check.
            Referencia [] refs = arquivos[i].getTabela().getReferencia();
            for( int n = 0; n<refs.length; n++)
            {
                String tabelaOrigem =arquivos[i].getTabela().getNome();
                String tabelaDestino=refs[n].getTabelaDestino();
                String nomeFK = BaseRepositorioArquivosControle.criaNomeFK(tabelaOrigem, tabelaDestino);
                
                assertTrue("Tamanho máximo do nome da FK ("+nomeFK+") é 18 letras devido a limitacao do Derby", nomeFK.length()<=18);
                assertTrue("O nome da FK ("+nomeFK+" - "+tabelaOrigem+":"+tabelaDestino+") foi gerado duplicado verifique a função",nomes.add(nomeFK));
            }
        }
	}
    
	public void testmontaSQLCriacaoChaveEstrangeiraSimples(){
	    String nomeTabela = "EMPENHOS";
	    Referencia ref = new Referencia();
	    ref.setTabelaDestino("UNIDADES");
	    ref.setColunasDestino("ID_UNIDADE");
	    ref.setColunasOrigem("ID_UNIDADE");
	    // Only the start and the end of the statement are checked, so the constraint name between
	    // them is free to vary.
	    String comandoSQL = BaseRepositorioArquivosControle.montaSQLCriacaoChaveEstrangeira( nomeTabela, ref);
	    assertTrue( "Montagem de FK incorreta",  
	            comandoSQL.startsWith( "ALTER TABLE EMPENHOS")
	            &&
	            comandoSQL.endsWith( "FOREIGN KEY ( ID_UNIDADE ) REFERENCES UNIDADES( ID_UNIDADE )")
	            );
	}
	 
	public void testmontaSQLCriacaoChaveEstrangeiraComposta(){
        String nomeTabela = "PAGAMENTOS";
        Referencia ref = new Referencia();
        ref.setTabelaDestino("AUX_EMPENHOS");
        // Columns given as "NR_EMPENHO,ANO_EMPENHO" are expected back as "( NR_EMPENHO,
        // ANO_EMPENHO )", with a space after the comma and inside the parentheses.
        ref.setColunasDestino("NR_EMPENHO,ANO_EMPENHO");
        ref.setColunasOrigem("NR_EMPENHO,ANO_EMPENHO");
        String comandoSQL = BaseRepositorioArquivosControle.montaSQLCriacaoChaveEstrangeira( nomeTabela, ref);
        assertTrue( "Montagem de FK incorreta",  
                comandoSQL.startsWith( "ALTER TABLE PAGAMENTOS")
                &&
                comandoSQL.endsWith( "FOREIGN KEY ( NR_EMPENHO, ANO_EMPENHO ) REFERENCES AUX_EMPENHOS( NR_EMPENHO, ANO_EMPENHO )")
                );
	}
	
    /**
     * New instances are built for each test; tearDown has nothing to release.
     */
    protected void setUp() throws Exception {
        reposCtlOracle = new RepositorioArquivosControleDBImpl();
        reposCtlDerby = new RepositorioArquivosControleDerbyDBImpl();
    }
    
    @Override
    protected void tearDown() throws Exception {
    }
    
}
