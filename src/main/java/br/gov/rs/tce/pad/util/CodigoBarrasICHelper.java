package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.zip.CRC32;

public class CodigoBarrasICHelper {

    public static final int RELATORIO_RVE = 1;
    public static final int RELATORIO_RDI = 2;
    
    /**
     * Both RVE and RDI count here, so isRelatorioPAD and isRelatorioPADPlus return the same
     * result.
     */
    private static List<Integer> listaRelatoriosPAD = new ArrayList<Integer>();

    static {
        listaRelatoriosPAD.add(RELATORIO_RVE);
        listaRelatoriosPAD.add(RELATORIO_RDI);
    }

    static NumberFormat formatter = new DecimalFormat("0000000000");
    static NumberFormat formatter7Digitos = new DecimalFormat("0000000");
    static NumberFormat formatter2Digitos = new DecimalFormat("00");

    /** Não permite instanciar esta classe.*/
    private CodigoBarrasICHelper() {
    }

    /**
     * Transforma os dados passados como parâmetro em uma sequência de números correspondente ao
     * código de barras. Deve-se passar os seguintes parâmetros:
     * <ul>
     *  <li> Digest da RemessaInfo</li>
     *  <li> AnoExercicio</li>
     *  <li> Periodo de Informações</li>
     *  <li> Grupo de Entrega</li>
     *  <li> Data Final da Remessa</li>
     *  <li> Tipo de relatório a ser emitido </li>
     * <ul>
     * O tipo de relatório deve ser especificado pelas constantes definidas nesta classe.
     * @param remessa Remessa com as informações de relatório.
     * @param tipoRelatorio Tipo do relatório a ser emitido.
     * @return Código de barras.
     */
    public static String constroiCodigoBarra(RemessaInfo remessa,
                                             int tipoRelatorio) {
        CRC32 gerador = new CRC32();
        Integer exercicio = remessa.getAnoExercicio();
        byte[] digest = remessa.getDigestRemessaArray();
        Integer periodo = remessa.getPeriodoInformacoes();
        Integer grupoEntrega = remessa.getGrupoEntrega();
        Date dataFinal = remessa.getDataFinalRemessa();

        if (exercicio == null)
            throw new IllegalArgumentException("AnoExercicio não pode ser nulo.");
        if (digest == null)
            throw new IllegalArgumentException("Digest da remessa não pode ser nulo.");
        if (periodo == null)
            throw new IllegalArgumentException("Periodo de informações não pode ser nulo.");
        if (grupoEntrega == null)
            throw new IllegalArgumentException("Grupo de Entrega não pode ser nulo.");
        // Every type requires the final date, since dataFinal is used below at cal.setTime.
        if (dataFinal == null)
            throw new IllegalArgumentException("Data Final da Remessa não pode ser nula.");
        
        gerador.update(digest);
        String crc32 = formatter.format(gerador.getValue());
        String anoExecicio = exercicio.toString().substring(2);
        StringBuffer codigoBarras = new StringBuffer(15);
        Calendar cal = Calendar.getInstance();
        cal.setTime(dataFinal);

        // Layout: type (1 digit), group (1), day (2), month (2), year (2), CRC (10). This is 18
        // characters for one-digit type and group. Calendar months start at 0, hence the +1.
        codigoBarras.append(tipoRelatorio)
                .append(grupoEntrega)
                .append(formatter2Digitos.format(cal.get(Calendar.DAY_OF_MONTH)))
                .append(formatter2Digitos.format(cal.get(Calendar.MONTH) + 1))
                .append(anoExecicio)
                .append(crc32);

        return codigoBarras.toString();
    }

    public synchronized static int getGrupoRelatorio(String codBarras) {
        int retorno = -1;
        if (codBarras != null && !"".equals(codBarras)) {
            retorno = Integer.parseInt(codBarras.substring(1, 2));
        }
        return retorno;
    }


 
    public synchronized static boolean isRelatorioPADPlus(int tipoRelatorio) {
        return listaRelatoriosPAD.contains(tipoRelatorio);
    }

    public synchronized static int getTipoRelatorio(String codBarras) {
        int retorno = -1;
        if (codBarras != null && !"".equals(codBarras)) {
            retorno = Integer.parseInt(codBarras.substring(0, 1));
        }
        return retorno;
    }

    public synchronized static int getAnoRelatorio(String codBarras) {
        int retorno = -1;
        if (codBarras != null && !"".equals(codBarras)) {
            // The year is read from positions 6 and 7. A null or empty code gives 1999.
            retorno = Integer.parseInt(codBarras.substring(6, 8));
        }
        return 2000 + retorno;
    }
    
    public synchronized static int getDiaRelatorio(String codBarras) {
        int retorno = -1;
        if (codBarras != null && !"".equals(codBarras)) {
            retorno = Integer.parseInt(codBarras.substring(2, 4));
        }
        return retorno;
    }
    
    public synchronized static int getMesRelatorio(String codBarras) {
        int retorno = -1;
        if (codBarras != null && !"".equals(codBarras)) {
            retorno = Integer.parseInt(codBarras.substring(4, 6));
        }
        return retorno;
    }



    public synchronized static boolean isRelatorioPAD(int tipoRelatorio) {
        return listaRelatoriosPAD.contains(tipoRelatorio);
    }

}
