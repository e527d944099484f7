/*
 * Exercises SiapcLicitaconClient against ServicosLocais, which is built from the stubs/dados
 * folder and a new temporary directory for received files in each test. setUp starts the services
 * before calling SiapcLicitaconClient.initialize, and tearDown calls encerra on that same
 * instance. One test checks receipt lookups by organ and year. The other loads winners and
 * contracts into three tables of an in-memory Derby database and reads them back through coluna.
 */
package br.gov.rs.tce.ws.validacao.client;

import br.gov.rs.tce.stubs.ws.ServicosLocais;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import junit.framework.TestCase;

/**
 * Reference data read by SiapcLicitaconClient (conf/pad.properties ws-siapclicitacon.url) from
 * the local CSV service, as TelaUC039.consultaSiapcLicitacon does.
 */
public class SiapcLicitaconClientTest extends TestCase {

    /**
     * Kept per test so that tearDown stops the instance setUp started.
     */
    private ServicosLocais servicos;

    @Override
    protected void setUp() throws Exception {
        servicos = ServicosLocais.inicia(new File("stubs/dados"), Files.createTempDirectory("recebidos").toFile());
        SiapcLicitaconClient.initialize();
    }

    @Override
    protected void tearDown() {
        servicos.encerra();
    }

    public void testBuscaUltimoRecebimentoAteOExercicio() throws Exception {
        // The expected codes and dates come from the stubs/dados files. Organ 71900 gives one
        // receipt for 2013 and a different one for 2012, and organ 71901 with 2011 gives null
        // rather than an exception.
        Recebimento rec = SiapcLicitaconClient.buscaUltimoRecebimento(71900, 2013, null);
        assertEquals(45210, rec.getCdRecebimento());
        assertEquals(2013, rec.getAnoRecebimento());
        assertEquals("2013-05-29", rec.getDtRecebimento().toString());

        rec = SiapcLicitaconClient.buscaUltimoRecebimento(71900, 2012, null);
        assertEquals(41877, rec.getCdRecebimento());
        assertEquals("S", rec.getAtual());

        assertNull(SiapcLicitaconClient.buscaUltimoRecebimento(71901, 2011, null));
    }

    public void testCargaDeLicitacoesEContratos() throws Exception {
        Connection conn = DriverManager.getConnection("jdbc:derby:memory:siapc;create=true");
        // Autocommit is off so the rollback in finally undoes whatever is left uncommitted. The
        // table creation is committed first, so the tables themselves stay in the memory database.
        conn.setAutoCommit(false);
        try {
            Statement s = conn.createStatement();
            s.executeUpdate("create table licitacoes (ANO_LICITACAO int, NR_LICITACAO decimal(10), CD_TIPO_MODALIDADE varchar(3), CD_ORGAO int)");
            s.executeUpdate("create table licitacoes_vencedores (CD_ORGAO int, ANO_LICITACAO int, NR_LICITACAO decimal(10), CD_TIPO_MODALIDADE varchar(3), VENC_CNPJ_CPF decimal(14), VENC_TP_PESSOA varchar(2), TP_VENCEDOR varchar(1))");
            s.executeUpdate("create table contratos (ANO_CONTRATO int, NR_CONTRATO decimal(10), TP_INSTRUMENTO varchar(1), ANO_LICITACAO int, NR_LICITACAO decimal(10), CD_TIPO_MODALIDADE varchar(3), CD_ORGAO int)");
            conn.commit();

            assertEquals(3, SiapcLicitaconClient.buscaLicitacoesVencedoresECarrega(71900, true, conn));
            // coluna prints SQL NULL as the text null, so the third winner row has no
            // VENC_TP_PESSOA.
            assertEquals("02,01,null", coluna(conn, "select VENC_TP_PESSOA from licitacoes_vencedores order by ANO_LICITACAO, VENC_CNPJ_CPF desc"));
            // one tender per distinct key of the winners
            assertEquals("15,3", coluna(conn, "select NR_LICITACAO from licitacoes order by ANO_LICITACAO"));

            assertEquals(2, SiapcLicitaconClient.buscaContratosECarrega(71900, true, conn));
            assertEquals("2012,null", coluna(conn, "select ANO_LICITACAO from contratos order by ANO_CONTRATO"));
        } finally {
            conn.rollback();
            conn.close();
        }
    }

    /**
     * Joins the first column of every row with commas, in query order. An empty result gives an
     * empty string, and rows 15 and 3 give 15,3.
     */
    private static String coluna(Connection conn, String sql) throws SQLException {
        StringBuilder sb = new StringBuilder();
        ResultSet rs = conn.createStatement().executeQuery(sql);
        while (rs.next()) {
            sb.append(sb.length() == 0 ? "" : ",").append(rs.getString(1));
        }
        return sb.toString();
    }
}
