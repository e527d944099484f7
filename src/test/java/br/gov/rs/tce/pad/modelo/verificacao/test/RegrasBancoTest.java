/*
 * Tests bank-account check helpers and database-backed revenue-balance rules. The first tests call
 * static methods of RegraDVContaCorrente directly on literal account strings. The last two open an
 * embedded Derby database prepared by BancoDerbyFixture. One inspects the SQL that
 * RegraConsultaBancoBalRec builds. The other runs the BER_24_LINHA line rule over two rows and
 * checks the messages collected in SituacaoVerificacao.
 */
package br.gov.rs.tce.pad.modelo.verificacao.test;

import br.gov.rs.tce.pad.beans.Arquivo;
import br.gov.rs.tce.pad.beans.Arquivos;
import br.gov.rs.tce.pad.beans.SituacaoVerificacao;
import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.importacao.ContextoVerificacao;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.test.BancoDerbyFixture;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.modelo.verificacao.RegrasFactory;
import br.gov.rs.tce.pad.modelo.verificacao.regras.RegraConsultaBancoBalRec;
import br.gov.rs.tce.pad.modelo.verificacao.regras.RegraDVContaCorrente;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Collections;

import org.junit.Assert;
import org.junit.Test;

public class RegrasBancoTest {
	@Test
	public void testCaractereApenasNoUltimoDigitoOK() {
		// A single trailing X is accepted as a check character.
		String conta = "0000000000000117051X";
		Assert.assertEquals(true,RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito(conta));
	}
	@Test
	public void testCaractereApenasNoUltimoDigitoOK2() {
		String conta = "0000000000000117051";
		// Without a trailing letter the account is also accepted, so the final non-digit is
		// optional.
		Assert.assertEquals(true,RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito(conta));
	}
	@Test
	public void testCaractereApenasNoUltimoDigitoErr() {
		// Two trailing letters must be rejected; only the last position may hold a non-digit.
		String conta = "0000000000000117051XX";
		Assert.assertEquals(false,RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito(conta));
	}
	
	@Test
	public void testZeroNoves() {
		  // Strings made only of zeros or only of nines are both reported true.
		  String conta0 = "0000000000000"; // apenas 0 no conteudo
		  Assert.assertEquals(true,RegraDVContaCorrente.verificaZeroNoves(conta0));
		  
		  String conta9 = "99999"; // apenas 9 no conteudo
		  Assert.assertEquals(true,RegraDVContaCorrente.verificaZeroNoves(conta9));
		  
		  String outro = "01239";
		  // Mixing zeros, nines and other digits gives false, so only a string made of one
		  // repeated digit of those two counts.
		  Assert.assertEquals(false,RegraDVContaCorrente.verificaZeroNoves(outro));
	}
	
	
	@Test
	public void testsContaOK() {
		// This is the account from the first test with the trailing X replaced by 0.
		String conta = "00000000000001170510";
		Assert.assertEquals(false,RegraDVContaCorrente.verificaZeroNoves(conta)); //não são somente 0 (zero)
		Assert.assertEquals(true, RegraDVContaCorrente.verificaCaractereApenasNoUltimoDigito(conta));
		// Bank 0 with agency "333XX" is expected to accept this account.
		Assert.assertEquals(true, RegraDVContaCorrente.verificaDVConta(0, "333XX", conta));
	}
	@Test
	public void testRegrasDvConta_ValidaContaAgenciaEmConjunto() {
		// The same account and agency must fail for each of these banks, so the agency takes part
		// in the check.
		Assert.assertEquals(false,RegraDVContaCorrente.verificaDVConta(104, "123", "12345123451234512345"));
		Assert.assertEquals(false,RegraDVContaCorrente.verificaDVConta(341, "123", "12345123451234512345"));
		Assert.assertEquals(false,RegraDVContaCorrente.verificaDVConta(399, "123", "12345123451234512345"));
	}

	@Test
	public void testConsultaBalRecFiltraPelosGruposDoTipoEAnoBi() throws Exception {
		// Tipo 300 em 20121 tem os grupos 11% e 17% na carga inicial.
		Connection conexao = DriverManager.getConnection(BancoDerbyFixture.criaBanco("balrec"), "PADWEB", "PADWEB");
		try {
			RegraConsultaBancoBalRec regra = new RegraConsultaBancoBalRec();
			regra.setConexao(conexao);
			// The base select is passed with type 300 and period 20121, so the returned text
			// should carry one LIKE filter per account group of that type and period.
			String consulta = regra.constroiConsulta("select cd_conta_rec conta from bal_receitas", 300, "20121").toString();
			Assert.assertTrue(consulta, consulta.contains("char(conta) LIKE '11%'") && consulta.contains("char(conta) LIKE '17%'"));
			// Preparing the statement makes Derby parse the generated SQL, so a syntax error in it
			// fails the test; the statement is closed without being executed.
			conexao.prepareStatement(consulta).close();
		} finally {
			conexao.close();
		}
	}

	@Test
	public void testBER24LinhaAvisaSoAContaDaLinhaVinculadaAoRecurso20() throws Exception {
		// Grupos 11% e 17% (tipo 300, 20121): só a conta 111200000000000 tem o recurso 20.
		Connection conexao = DriverManager.getConnection(BancoDerbyFixture.criaBanco("ber24"), "PADWEB", "PADWEB");
		try {
			// Both accounts fall in groups 11% and 17%, but only the first is linked to resource
			// 20, which lets the rule tell the two rows apart.
			conexao.createStatement().executeUpdate("insert into bal_receitas (cd_conta_rec, cd_recurso, id_bal_rec) values (111200000000000, 20, '1'), (171000000000000, 1, '2')");
			// The BAL_REC file definition is taken from the arquivos-principal XML configuration.
			Arquivo balRec = ((Arquivos) ConfiguracaoControle.carregaDadosArquivoXML("arquivos-principal")).getArquivoPorIdentificador(Arquivo.criaIdenficadorArquivo("BAL_REC"));
			SituacaoVerificacao situacao = new SituacaoVerificacao();
			situacao.setRemessa(BancoDerbyFixture.remessaDoExemplo(1, new File("exemplos")));
			// Setting period 20121 makes the rule select the same account groups that the previous
			// test expects for this period.
			situacao.getRemessa().setAnoBiGrupoContas("20121");
			situacao.inicializaMetadadosArquivos(Collections.singletonList(balRec), "exemplos");
			ContextoVerificacao contexto = new ContextoVerificacao();
			// The rule reads its database connection from this context attribute.
			contexto.adicionaAtributo(ContextoVerificacao.CONEXAO_BANCO_DE_DADOS, conexao);
			ImportacaoEvento evento = new ImportacaoEvento(situacao.getArquivoPorIdentificador(balRec.getIdentificador()), contexto, situacao, 3);
			RegraLinha regra = (RegraLinha) RegrasFactory.getInstancia().constroiRegra("BER_24_LINHA");
			String[] contas = { "111200000000000", "171000000000000" };
			for (int i = 0; i < contas.length; i++) {
				// Each row gets a fresh ValoresCampos that holds only the account code, paired
				// with row numbers 1 and 2.
				ValoresCampos valores = new ValoresCampos(evento.getMetadadosArquivoAtual(), 1);
				valores.adicionaValorCampo("codContaReceita", contas[i], 1);
				regra.executaRegraVerificacaoLinha(evento, valores, Long.valueOf(i + 1));
			}
			// Exactly one message is expected; the full message list is shown if the count
			// differs.
			Assert.assertEquals(situacao.getMensagens().toString(), 1, situacao.getMensagens().size());
			Assert.assertEquals("BER_24", situacao.getMensagens().get(0).getCodigoMensagem());
			// The single BER_24 warning must point at row 1, the account linked to resource 20.
			Assert.assertEquals(Long.valueOf(1), situacao.getMensagens().get(0).getLinha());
		} finally {
			// Closing in finally releases the connection even when an assertion fails.
			conexao.close();
		}
	}
}
