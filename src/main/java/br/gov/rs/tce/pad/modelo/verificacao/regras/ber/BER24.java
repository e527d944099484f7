package br.gov.rs.tce.pad.modelo.verificacao.regras.ber;

import br.gov.rs.tce.pad.beans.ValoresCampos;
import br.gov.rs.tce.pad.modelo.importacao.ImportacaoEvento;
import br.gov.rs.tce.pad.modelo.verificacao.RegraLinha;
import br.gov.rs.tce.pad.modelo.verificacao.regras.RegraConsultaBancoBalRec;
import br.gov.rs.tce.pad.util.DatabaseHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Regra 24.
 * 
 * Verifica se a conta de receita vinculada tem algum recurso vinculado
 * correspondente a ela.
 */
public class BER24 extends RegraLinha {

    /**
     * The query is assembled by RegraConsultaBancoBalRec from this base SQL and the value 300.
     */
    private String SQL_BER42 = "select cd_conta_rec as conta from bal_receitas where cd_recurso = 20 and cd_conta_rec = ?";

    /*
     * O atributo dbh guarda o helper que informa como se dará a conexão com o
     * banco não sendo utilizado na implementação atual
     */
    private DatabaseHelper dbh;

    /**
     * Builds and runs the query again for every row, with the connection of the verification
     * context, for the row's account (codContaReceita) alone.
     */
    public void executaRegraVerificacaoLinha(ImportacaoEvento evento,
            ValoresCampos valoresCampos, Long linha) {
        RegraConsultaBancoBalRec regras = new RegraConsultaBancoBalRec();
        regras.setConexao((Connection) evento.getContextoVerificacao().getAtributo("pad.conexaoDB"));
        StringBuffer consulta = regras.constroiConsulta(SQL_BER42, 300, evento.getSituacaoVerificacao().getRemessa().getAnoBiGrupoContas());
        System.out.println(">>> consulta = \n" + consulta.toString());
        String codContaReceita = valoresCampos.getValorCampo("codContaReceita")
                .toString();
        // The message is raised when isContaVinculada returns false, which means the query
        // returned at least one row.
        if (!isContaVinculada(consulta, regras.getConexao(), codContaReceita)) {
            Object[] argumentos = { linha, codContaReceita };

            geraMensagemAssociadaRegra(evento.getSituacaoVerificacao(),
                    "codContaReceita", linha, evento.getArquivo(), argumentos);
        }
    }

    /**
     * Returns true only when the query, run for the given account, returns no rows; on
     * SQLException it prints the error and returns false.
     */
    private boolean isContaVinculada(StringBuffer sql,
            Connection conn, String codContaReceita) {
        boolean retorno = false;
        PreparedStatement st = null;
        try {
            // The statement is closed in the finally block, which also closes its ResultSet.
            st = conn.prepareStatement(sql.toString());
            st.setBigDecimal(1, new BigDecimal(codContaReceita));
            ResultSet rs = st.executeQuery();
            if (!rs.next()) {
                retorno = true;
            }
            rs.close();
        } catch (SQLException e) {
            System.out.println(">>>> Erro = " + e.getMessage());
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (SQLException e) {
                    System.out.println(">>>> Erro = " + e.getMessage());
                }
            }
        }
        return retorno;
    }
}
