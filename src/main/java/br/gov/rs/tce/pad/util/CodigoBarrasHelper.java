/*
 * Builds a numeric barcode string from a RemessaInfo for PAD report types and parses fields back
 * out of such strings. The built layout is the period, the last two digits of the year, a
 * two-digit report type, a two-digit delivery group, and a ten-digit CRC32 of the remessa digest.
 * For example, period 3, year 2015, type 1, group 2 and CRC 123456 give "31501020000123456", 17
 * characters long. The parsers also accept 15-character strings with one-digit type and group
 * fields. listaRelatoriosPAD marks which types count as PAD, and getPeriodoRelatorio uses it to
 * remap the period digit for the other types.
 */
package br.gov.rs.tce.pad.util;

import br.gov.rs.tce.pad.beans.remessa.RemessaInfo;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

/**
 * Classe helper de código de barras. Não pode ser instanciada.
 */
public class CodigoBarrasHelper {
    /**
     * These values become the two-digit type field of the barcode, at positions 3–4 of a
     * 17-character code.
     */
    public static final int RELATORIO_RVE = 1;
    public static final int RELATORIO_MODELO_9 = 2;
    public static final int RELATORIO_MODELO_14 = 3;
    public static final int RELATORIO_MCI_9 = 4;
    public static final int RELATORIO_MCI_14 = 5;
    public static final int RELATORIO_RVE_LEG = 6;

    //Constantes para definir relatorios de digitação complementar
    public static final int RELATORIO_DC_BP = 8;
    public static final int RELATORIO_DC_BO = 9;
    public static final int RELATORIO_DC_DVP = 10;

    /**
     * Filled once by the static block and only read afterwards. It omits RELATORIO_DC_DVP and the
     * MCI types.
     */
    private static List<Integer> listaRelatoriosPAD = new ArrayList<Integer>();

    static {
        // RVE PAD
        listaRelatoriosPAD.add(RELATORIO_RVE);
        listaRelatoriosPAD.add(RELATORIO_RVE_LEG);
        // Modelo 14 PAD
        listaRelatoriosPAD.add(RELATORIO_MODELO_14);
        // Modelo 9 PAD
        listaRelatoriosPAD.add(RELATORIO_MODELO_9);
        // Digitação Complementar BP PAD
        listaRelatoriosPAD.add(RELATORIO_DC_BP);
        // Digitação Complementar BO PAD
        listaRelatoriosPAD.add(RELATORIO_DC_BO);
    }

    /** Não permite instanciar esta classe.*/
    private CodigoBarrasHelper() {
    }

    /**
     * Transforma os dados passados como parâmetro em uma sequência de números correspondente ao
     * código de barras. Deve-se passar os seguintes parâmetros:
     * <ul>
     *  <li> Digest da RemessaInfo</li>
     *  <li> AnoExercicio</li>
     *  <li> Periodo de Informações</li>
     *  <li> Grupo de Entrega</li>
     *  <li> Tipo de relatório a ser emitido </li>
     * <ul>
     * O tipo de relatório deve ser especificado pelas constantes definidas nesta classe.
     * @param remessa Remessa com as informações de relatório.
     * @param tipoRelatorio Tipo do relatório a ser emitido.
     * @return Código de barras.
     */
    public static String constroiCodigoBarra(RemessaInfo remessa,
                                             int tipoRelatorio) {
        // A fresh CRC32 per call, so no checksum state carries over between barcodes.
        CRC32 gerador = new CRC32();
        Integer exercicio = remessa.getAnoExercicio();
        byte[] digest = remessa.getDigestRemessaArray();
        Integer periodo = remessa.getPeriodoInformacoes();
        Integer grupoEntrega = remessa.getGrupoEntrega();

        // Every type except the MCI ones shares the same layout, and all four remessa fields are
        // required before any of them is used.
        switch (tipoRelatorio) {
        case RELATORIO_RVE:
        case RELATORIO_MODELO_9:
        case RELATORIO_MODELO_14:
        case RELATORIO_RVE_LEG:
        case RELATORIO_DC_BP:
        case RELATORIO_DC_BO:
        case RELATORIO_DC_DVP:
            if (exercicio == null)
                throw new IllegalArgumentException("AnoExercicio não pode ser nulo.");
            if (digest == null)
                throw new IllegalArgumentException("Digest da remessa não pode ser nulo.");
            if (periodo == null)
                throw new IllegalArgumentException("Periodo de informações não pode ser nulo.");
            if (grupoEntrega == null)
                throw new IllegalArgumentException("Grupo de Entrega não pode ser nulo.");
            gerador.update(digest);
            // The largest CRC32 value, 4294967295, has ten digits, so this pattern always yields
            // exactly ten characters. For example, 123456 becomes "0000123456".
            String crc32 = formatter.format(gerador.getValue());
            // For a four-digit year this keeps the last two digits, so 2015 becomes "15".
            String anoExecicio = exercicio.toString().substring(2);
            StringBuffer codigoBarras = new StringBuffer(17);
            // The period is appended without padding, so the 17-character length assumes a
            // single-digit period. A two-digit period yields 18 characters, and the parsers then
            // return -1 for type and group.
            codigoBarras.append(periodo).append(anoExecicio)
                        .append(String.format("%02d", tipoRelatorio))
                        .append(String.format("%02d", grupoEntrega)).append(crc32);
            return codigoBarras.toString();
        // MCI types are rejected here rather than encoded.
        case RELATORIO_MCI_9:
        case RELATORIO_MCI_14:
            throw new IllegalArgumentException("Tipo de relatório não executado por esta classe " +
                                               "deve ser executado na classe do programa MCI.");
        default:
            throw new IllegalArgumentException("Tipo de relatório não é válido, use as " +
                                               "constantes definidas na classe.");
        }
    }

    /**
     * Used by constroiCodigoBarra to zero-pad the CRC32 value.
     */
    static NumberFormat formatter = new DecimalFormat("0000000000");

    /**
     * Returns -1 for null, empty, or any length other than 15 or 17. For example,
     * "31501020000123456" yields substring(5, 7) = "02", so the result is 2.
     */
    public synchronized static int getGrupoRelatorio(String codBarras) {
        int retorno = -1;
        if (codBarras != null && !"".equals(codBarras)) {
            if (codBarras.length() == 15) {
                retorno = Integer.parseInt(codBarras.substring(4, 5));
            }else if (codBarras.length() == 17) {
                retorno = Integer.parseInt(codBarras.substring(5, 7));
            }
        }
        return retorno;
    }


    /**
     * Relies on autoboxing; Integer equality makes contains match on value.
     */
    public synchronized static boolean isRelatorioPAD(int tipoRelatorio) {
        return listaRelatoriosPAD.contains(tipoRelatorio);
    }

    /**
     * For a 17-character code the type is at positions 3–4: "31501..." gives "01", so the result
     * is 1. A 15-character code holds a single type digit at position 3.
     */
    public synchronized static int getTipoRelatorio(String codBarras) {
        int retorno = -1;
        if (codBarras != null && !"".equals(codBarras)) {
            if (codBarras.length() == 15) {
                retorno = Integer.parseInt(codBarras.substring(3, 4));
            }else if (codBarras.length() == 17) {
                retorno = Integer.parseInt(codBarras.substring(3, 5));
            }
        }
        return retorno;
    }

    /**
     * The period is the first character. For types outside listaRelatoriosPAD it is remapped as
     * 1→2, 2→4, 3→4→... specifically 1→2, 2→4, 3→6, 4→3, 5→6, and any other digit is kept. For
     * example, type 10 with period 3 returns 6. Null or empty input gives a type of -1, which
     * matches no case, so the result stays -1.
     */
    public synchronized static int getPeriodoRelatorio(String codBarras) {
        int retorno = -1;
        if (codBarras != null && !"".equals(codBarras)) {
            retorno = Integer.parseInt(codBarras.substring(0, 1));
        }
        if (!isRelatorioPAD(getTipoRelatorio(codBarras))) {
            switch (retorno) {
            case 1:
                retorno = 2;
                break;
            case 2:
                retorno = 4;
                break;
            case 3:
                retorno = 6;
                break;
            case 4:
                retorno = 3;
                break;
            case 5:
                retorno = 6;
                break;
            }
        }
        return retorno;
    }

    /**
     * Reads positions 1–2 and adds 2000, so "15" gives 2015. For null or empty input this returns
     * 1999, because 2000 is added to -1.
     */
    public synchronized static int getAnoRelatorio(String codBarras) {
        int retorno = -1;
        if (codBarras != null && !"".equals(codBarras)) {
            retorno = Integer.parseInt(codBarras.substring(1, 3));
        }
        return 2000 + retorno;
    }

    /**
     * Same field as getAnoRelatorio, but without adding 2000; null or empty input gives -1.
     */
    public synchronized static int getAnoRelatorio2Digitos(String codBarras) {
        int retorno = -1;
        if (codBarras != null && !"".equals(codBarras)) {
            retorno = Integer.parseInt(codBarras.substring(1, 3));
        }
        return retorno;
    }
}
