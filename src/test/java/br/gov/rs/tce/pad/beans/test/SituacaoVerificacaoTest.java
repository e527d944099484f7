/*
 * Exercises SituacaoVerificacao after setUp has filled it with metadata for the files that the
 * arquivos-principal configuration lists under law 4320/64, read from ./test/arquivos. Both
 * working tests depend on ORGAO being in that list, since each first fetches its metadata by
 * identifier.
 */
package br.gov.rs.tce.pad.beans.test;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.MensagemInstancia;
import br.gov.rs.tce.pad.beans.MetadadosArquivoContabil;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;

import java.util.List;

import junit.framework.TestCase;

public class SituacaoVerificacaoTest extends TestCase {
    
    SituacaoVerificacao situacao;
    
	public SituacaoVerificacaoTest ( String sTestName ) {
		super ( sTestName ); 
	}
	
	public void testinicializaMetadadosArquivos () {
        
        MetadadosArquivoContabil meta = situacao.getArquivoPorIdentificador(Arquivo.criaIdenficadorArquivo("ORGAO"));
        assertNotNull("SituacaoVerificacao - arquivo ORGAO não encontrado", meta);
        
	}
	
	public void testadicionaMensagem () {
        MensagemInstancia msg = new MensagemInstancia();
        
        MetadadosArquivoContabil meta = situacao.getArquivoPorIdentificador(Arquivo.criaIdenficadorArquivo("ORGAO"));
        assertNotNull("SituacaoVerificacao - arquivo ORGAO não encontrado", meta);
        
        // The message is tied to the file through the identifier taken from the metadata's own
        // Arquivo, so it refers to the same ORGAO entry just found.
        msg.setIdArquivo(meta.getArquivo().getIdentificador());
        msg.setCodigoMensagem("MSG_01");
        msg.setTexto("TESTE");
        msg.setTipo("W");
        situacao.adicionaMensagem(msg);
	}
	
	public void testzeraSituacaoVerificao () {}
	
	@Override
	public void setUp () throws Exception {
        situacao = new SituacaoVerificacao();
        
        // carrega os metadados do arquivo para teste
        Arquivos arquivos = (Arquivos)ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal");
        
        // The remaining arguments are passed as given. A non-empty result is asserted so that a
        // configuration without these files fails here rather than in the tests.
        List listArquivos = arquivos.getArquivosPorLeiEntidade("4320/64", "P", 1, 6, 12);
        assertTrue("Lista de arquivo da lei 4320/64 é vazia", listArquivos.size() > 0);
        
        situacao.inicializaMetadadosArquivos(listArquivos, "./test/arquivos");

        // This second list is only checked for entries; situacao keeps the metadata loaded from
        // the 4320/64 list.
        listArquivos = arquivos.getArquivosPorLeiEntidade("6404/76", "E", 1, 1, 2);
        assertTrue("Lista de arquivo da lei 6404/76 é vazia", listArquivos.size() > 0);

	}

	@Override
	public void tearDown () throws Exception {}

}
