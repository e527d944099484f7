/*
 * Rebuilds the CASO_USO table in the Derby database under ./database from the screen configuration
 * in src/config-telas.xml. main loads the screens, deletes every existing CASO_USO row, and then
 * walks each screen that has quadros. For each QuadroContas it inserts a row with the quadro's
 * 1-based position and its tipoConta. When that quadro has a superior, it first inserts a row with
 * QUADRO 0 for the superior's tipoConta. It then adds two fixed rows and runs two SQL statements
 * held in ConstantesContas, committing after each statement.
 */
package br.gov.rs.tce.pad.visao.util;

import br.gov.rs.tce.pad.beans.ConfigTelas;
import br.gov.rs.tce.pad.beans.QuadroContas;
import br.gov.rs.tce.pad.beans.Quadros;
import br.gov.rs.tce.pad.beans.Tela;
import br.gov.rs.tce.pad.modelo.ConfiguracaoControle;
import br.gov.rs.tce.pad.modelo.ConstantesContas;
import br.gov.rs.tce.pad.modelo.test.DerbyDatabaseConnectionFixture;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;

public final class PopulaTabelaUC {

    public PopulaTabelaUC() {
        //nothing to do
    }

    /**
     * Recria a tabela CASO_USO a partir das telas configuradas.
     * 
     */
    public static void main(String[] args) {

        // Both paths resolve against the working directory, not the class path.
        String fileName = "src/config-telas.xml";
        DerbyDatabaseConnectionFixture fixture =
            new DerbyDatabaseConnectionFixture("./database");

        try {
            fixture.setUp();
            ConfigTelas telas =
                (ConfigTelas) ConfiguracaoControle.carregaDadosArquivoXML(
                    "telas",
                    new File(fileName));
            Enumeration enumTelas = telas.enumerateTela();
            fixture.setUp();
            // Clearing the table first means a rerun replaces the rows instead of adding to them.
            fixture.conexao.createStatement().execute("DELETE FROM CASO_USO");
            while (enumTelas.hasMoreElements()) {
                Tela telaEnum = (Tela) enumTelas.nextElement();
                String codigoTela = telaEnum.getCodigo();
                Quadros quadros = telaEnum.getQuadros();
                // A screen without quadros adds no rows.
                if (quadros != null) {
                    QuadroContas[] qcontas = quadros.getQuadroContas();
                    for (int i = 0; i < qcontas.length; i++) {
                        QuadroContas q = qcontas[i];
                        QuadroContas qSup = q.getQuadroContasSuperior();
                        // A superior quadro gets a row with QUADRO 0. If two quadros of one screen
                        // share the same superior tipoConta, that 0 row is inserted once for each
                        // of them.
                        if (qSup != null) {
                            Integer tConta = qSup.getTipoConta();
                            try {
                                PreparedStatement pstm =
                                    fixture.conexao.prepareStatement(
                                        "INSERT INTO CASO_USO (CASO_USO, QUADRO, CODIGO_CONTA) "
                                            + "VALUES (?,?,?)");
                                pstm.setString(1, String.valueOf(codigoTela));
                                pstm.setInt(2, 0);
                                // String.valueOf turns a null tipoConta into the text "null", not
                                // SQL NULL.
                                pstm.setString(3, String.valueOf(tConta));
                                pstm.execute();

                                fixture.conexao.commit();
                            }
                            catch (Exception e) {
                                // A failed insert is only printed, so the remaining quadros and
                                // screens are still processed.
                                e.printStackTrace();
                            }
                        }
                        Integer tConta = q.getTipoConta();
                        // QUADRO is the position in the array counted from 1, so 0 stays free for
                        // superior rows; for example, i = 2 is stored as quadro 3.
                        int nQuadro = i + 1;
                        try {
                            PreparedStatement pst =
                                fixture.conexao.prepareStatement(
                                    "INSERT INTO CASO_USO (CASO_USO, QUADRO, CODIGO_CONTA) "
                                        + "VALUES (?,?,?)");
                            pst.setString(1, String.valueOf(codigoTela));
                            pst.setInt(2, nQuadro);
                            pst.setString(3, String.valueOf(tConta));
                            pst.execute();

                            fixture.conexao.commit();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else
                    continue;
            }
            // These rows and constants do not come from the XML. An exception in any of them skips
            // the statements after it in this block.
            try {

                fixture
                    .conexao
                    .createStatement()
                    .execute(
                        "INSERT INTO CASO_USO (CASO_USO, QUADRO, CODIGO_CONTA) "
                            + "VALUES ('UC003',0,'300')");

                fixture.conexao.commit();

                fixture
                    .conexao
                    .createStatement()
                    .execute(
                        "INSERT INTO CASO_USO (CASO_USO, QUADRO, CODIGO_CONTA) "
                            + "VALUES ('UC009',0,'880')");

                fixture.conexao.commit();
                // salva constantes
                fixture
                    .conexao
                    .createStatement()
                    .execute(ConstantesContas.SQL_CONSTANTES_UC049);
                fixture.conexao.commit();

                fixture
                    .conexao
                    .createStatement()
                    .execute(ConstantesContas.SQL_CONSTANTES_UC049A);
                fixture.conexao.commit();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch (NullPointerException exp) {
            // A NullPointerException anywhere above ends the loading and prints a reminder, in
            // Portuguese, to close the Derby connection.
            exp.printStackTrace();
            System.out.println(
                "N\u00e3o se esque\u00e7a de fechar a conex\u00e3o com o derby.");
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            // tearDown runs on every exit path, including after a caught exception.
            fixture.tearDown();
        }
    }

}
