/*
 * Writes the backup export of a remessa. The constructor requires four non-null collaborators.
 * geraArquivo then loads the backup query definitions through ConfiguracaoControle under the
 * "backup" key and passes them to ExportacaoBackup, which writes the output file.
 */
package br.gov.rs.tce.pad.modelo;

import br.gov.rs.tce.modelo.beans.TipoBancoDados;
import br.gov.rs.tce.pad.beans.ConsultasBackupList;
import br.gov.rs.tce.pad.beans.remessa.Remessa;
import br.gov.rs.tce.pad.excecao.PADRuntimeException;
import br.gov.rs.tce.pad.modelo.exportacao.ExportacaoBackup;

import java.io.File;

import oracle.jbo.ApplicationModule;

public class GeraArquivoBackup
    {

    private ConsultasBackupList consultas=null;
    private ApplicationModule app=null;
    private File arquivoSaida=null;
    private Remessa remessa=null;
    private TipoBancoDados tpBanco=null;

    /**
     * Passed as the data file; it matches the default name in the configuration table for the
     * "backup" key.
     */
    public static final String ARQUIVO_EXTRACAO = "consultas-backup.xml";

    public GeraArquivoBackup(ApplicationModule appModule, File arquivoSaida
                                    , Remessa remessa, TipoBancoDados tpBanco) {
        if (appModule == null)
            {
            throw new IllegalArgumentException("ApplicationModule n\u00e3o pode ser nulo");
            }
        if (arquivoSaida == null)
            {
            throw new IllegalArgumentException("O arquivo de destino n\u00e3o pode ser nulo");
            }
        if (tpBanco == null)
            {
            throw new IllegalArgumentException("O tipo de banco de dados n\u00e3o pode ser nulo");
            }
        if (remessa == null)
            {
            throw new IllegalArgumentException("A Remessa n\u00e3o pode ser nula");
            }        
        this.app=appModule;
        this.arquivoSaida=arquivoSaida;    
        this.remessa=remessa;
        this.tpBanco=tpBanco;
        }

    /**
     * Loads at most once per instance; the reload flag makes the first call read the file again
     * and replace the shared cache entry, so edits on disk are picked up for each new generator.
     */
    private void carregaConsultas() throws Exception {
        if (consultas == null)
            consultas=(ConsultasBackupList)ConfiguracaoControle.carregaDadosArquivoXML(ConfiguracaoControle.BACKUP_MAPPING_CONF,new File(ARQUIVO_EXTRACAO),true);
    }
    
    
    public void geraArquivo() throws PADRuntimeException {
        try {
            carregaConsultas();
            ExportacaoBackup exp = new ExportacaoBackup(app);
            exp.montaXMLsaida(consultas,arquivoSaida,remessa,tpBanco);
        } catch (Exception e) {
            // Only the message text of the cause is kept, not the exception itself.
            throw new PADRuntimeException("Erro na gera\u00e7\u00e3o do xml de Backup " + e.getMessage());
        }

        
    }

}
