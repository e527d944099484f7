package br.gov.rs.tce.pad.modelo.verificacao.regras.bav;

import br.gov.rs.tce.pad.excecao.PersistenciaException;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraConsultaBanco;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Locale;

import org.apache.commons.dbutils.ResultSetHandler;

/**
 * <b> BAV63 </b> </p>
 * Codigo do item da regra: BAV63
 * Descricao da regras:
 * Codigo: BAV63
 * Item: a) para cada sub-grupo 11X, 12X, 21X, e 22X, X = 1 a 9 
 * Identificacao dos campos: VL_SALDO_ANTERIOR_DEV,VL_SALDO_ANTERIOR_CRE
 * Descricao do erro: Mensagem de erro referenciando o valor apresentado nas 2 tabelas comparadas.  
 * 
 * 
 */
public class BAV63 extends RegraConsultaBanco 
{
	@Override
	public void executaRegraVerificacao(ImportacaoEvento evento)
	{
		// Index 0 is debit and 1 is credit; the message receives the column name as its first
		// argument.
		final String[] colunas = new String[] { "VL_SALDO_ANTERIOR_DEV","VL_SALDO_ANTERIOR_CRE"};
		String subgrupo = ""; String consulta_bver = ""; String consulta_bver_enc = "";
		Double vlrBVer = 0.0; Double vlrBVer_enc = 0.0;
		String decVlrBver = ""; String decVlrBver_enc = "";
		Locale localeBR = new Locale( "pt", "BR" );
		
		/*
		 * Para os subgrupos 11X e 12X (X = 1 a 9) 
		 */
		for(int i=1; i<=2; i++)
		{
			// Builds subgroups 111 to 119 and 121 to 129; 110 and 120 are never checked.
			for(int j=1; j<=9; j++)
			{
				// The prefix is inserted into a LIKE pattern, so 111 also matches codes such as
				// 1110 and 11199.
				subgrupo = "1"+String.valueOf(i)+String.valueOf(j);
				
				// Somando valores para as 2 colunas: DEV e CRE
				for(int x=0; x<=1; x++)
				{
					// Inicia as variaveis
					vlrBVer = 0.0; vlrBVer_enc = 0.0; 
					
					// SQL para cada tabela e para 2 colunas 
					consulta_bver = "SELECT SUM(BVER."+colunas[x]+") FROM BAL_VERIFICACOES BVER " +
									" WHERE char(BVER.CD_CONTA_BVER) like '"+subgrupo+"%' AND TIPO_NIVEL = 'A'";
					// Executando query
					vlrBVer = getValorConsulta(consulta_bver);
					
					// Montando o SQL 
					consulta_bver_enc = "SELECT SUM(BVER_ENC."+colunas[x]+") FROM BAL_VERIFICACOES_ENC BVER_ENC " +
										" WHERE char(BVER_ENC.CD_CONTA_BVER) like '"+subgrupo+"%' AND TIPO_NIVEL = 'A'";
					// Executando query
					vlrBVer_enc = getValorConsulta(consulta_bver_enc);
					
					// Se os valores das 2 tabelas forem diferentes...
					if( (vlrBVer_enc-vlrBVer) != 0)
					{
						// para exibir os valores com "R$"
						decVlrBver = DecimalFormat.getCurrencyInstance(localeBR).format(vlrBVer);
						// Currency in pt-BR, e.g. 1234.5 becomes "R$ 1.234,50".
						decVlrBver_enc = DecimalFormat.getCurrencyInstance(localeBR).format(vlrBVer_enc);
						// ... gera mensagem de erro
						this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), this._metaDadosArquivo.getArquivo(), new Object[]{colunas[x], subgrupo, decVlrBver, decVlrBver_enc});
					}							
				}				
			}
		}
		
		// Para subgrupo 21X
		for(int w=1; w<=9; w++)
		{
			// Covers subgroups 211 to 219 with the same comparison as above.
			subgrupo = "21"+String.valueOf(w);
				
			// Somando valores para as 2 colunas: DEV e CRE
			for(int x=0; x<=1; x++)
			{
				// Inicia as variaveis
				vlrBVer = 0.0; vlrBVer_enc = 0.0; 
				
				// SQL 
				consulta_bver = "SELECT SUM(BVER."+colunas[x]+") FROM BAL_VERIFICACOES BVER " +
						" WHERE char(BVER.CD_CONTA_BVER) like '"+subgrupo+"%' AND TIPO_NIVEL = 'A'";
				// Executando query para balVer
				vlrBVer = getValorConsulta(consulta_bver);
				// ENC
				consulta_bver_enc = "SELECT SUM(BVER_ENC."+colunas[x]+") FROM BAL_VERIFICACOES_ENC BVER_ENC " +
						" WHERE char(BVER_ENC.CD_CONTA_BVER) like '"+subgrupo+"%' AND TIPO_NIVEL = 'A'";
				// Executando query para balVerEnc
				vlrBVer_enc = getValorConsulta(consulta_bver_enc);
					
				// Se os valores das 2 tabelas forem diferentes...
				if( (vlrBVer_enc-vlrBVer) != 0)
				{
					// ... para exibir os valores com "R$"
					decVlrBver = DecimalFormat.getCurrencyInstance(localeBR).format(vlrBVer);
					decVlrBver_enc = DecimalFormat.getCurrencyInstance(localeBR).format(vlrBVer_enc);
					
					// ... gera mensagem de erro
					this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), this._metaDadosArquivo.getArquivo(), new Object[]{colunas[x], subgrupo, decVlrBver, decVlrBver_enc});

				}							
			}				
		}
		
		// Para subgrupo 22X
		for(int z=1; z<=9; z++)
		{
			// Covers subgroups 221 to 229 with the same comparison as above.
			subgrupo = "22"+String.valueOf(z);
				
			// Somando valores para as 2 colunas: DEV e CRE
			for(int x=0; x<=1; x++)
			{
				// Inicia as variaveis
				vlrBVer = 0.0; vlrBVer_enc = 0.0; 
				
				// SQL 
				consulta_bver = "SELECT SUM(BVER."+colunas[x]+") FROM BAL_VERIFICACOES BVER " +
								" WHERE char(BVER.CD_CONTA_BVER) like '"+subgrupo+"%' AND TIPO_NIVEL = 'A'";
				// Executando query para balVer
				vlrBVer = getValorConsulta(consulta_bver);
				// ENC
				consulta_bver_enc = "SELECT SUM(BVER_ENC."+colunas[x]+") FROM BAL_VERIFICACOES_ENC BVER_ENC " +
									" WHERE char(BVER_ENC.CD_CONTA_BVER) like '"+subgrupo+"%' AND TIPO_NIVEL = 'A'";
				// Executando query para balVerEnc
				vlrBVer_enc = getValorConsulta(consulta_bver_enc);
					
				// Se os valores das 2 tabelas forem diferentes...
				if( (vlrBVer_enc-vlrBVer) != 0)
				{
					// ... para exibir os valores com "R$"
					decVlrBver = DecimalFormat.getCurrencyInstance(localeBR).format(vlrBVer);
					// Message arguments: column, subgroup, value in BAL_VERIFICACOES, value in
					// BAL_VERIFICACOES_ENC.
					decVlrBver_enc = DecimalFormat.getCurrencyInstance(localeBR).format(vlrBVer_enc);
					
					// ... gera mensagem de erro
					this.geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(), this._metaDadosArquivo.getArquivo(), new Object[]{colunas[x], subgrupo, decVlrBver, decVlrBver_enc});

				}							
			}				
		}
	}

	/*
	 * Executa as query e retorna o valor dos somatorios 
	 */
	private Double getValorConsulta(String consulta)
	{
		
		try
		{
			// An empty SUM comes back as 0.0, so a subgroup missing from one table compares
			// against zero.
			return (Double) this._queryRunner.query( this._conexao, consulta, new HandlerValor() );
		}
		catch( SQLException e )
		{
			throw new PersistenciaException( e );
		}
	}
	
	// depois da query, a rotina pega o valor que o banco retornou   
	private final class HandlerValor implements ResultSetHandler  
	{
		public HandlerValor() 
		{
		
		}

		@Override
		public Object handle(ResultSet rs) throws SQLException
		{
			// A null return would throw when unboxed in the subtraction above.
			if (rs.next())
				return new Double(rs.getDouble(1));
			else
				return null;
		}		
	}
}
