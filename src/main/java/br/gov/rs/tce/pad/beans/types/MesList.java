package br.gov.rs.tce.pad.beans.types;

/**
 * Meses do ano, na ordem da lista de seleção (índice 0 = janeiro).
 */
public enum MesList {
    /**
     * Each ordinal is the month minus one. Reordering the constants breaks the index mapping of
     * the list.
     */
    JANEIRO(1),
    FEVEREIRO(2),
    MARCO(3),
    ABRIL(4),
    MAIO(5),
    JUNHO(6),
    JULHO(7),
    AGOSTO(8),
    SETEMBRO(9),
    OUTUBRO(10),
    NOVEMBRO(11),
    DEZEMBRO(12);

    private final int mes;

    private MesList(int mes) {
        this.mes = mes;
    }

    /**
     * @return o mês, de 1 a 12.
     */
    public int getMes() {
        return mes;
    }

    /**
     * @return o bimestre do mês, de 1 a 6.
     */
    public int getBimestre() {
        // Uses integer division: month 1 and 2 give 1, month 3 gives 2, month 12 gives 6.
        return (mes + 1) / 2;
    }

    public static boolean ehMesPar(int mes) {
        // Takes a month number, not an index. 0 and negative even numbers also count as even.
        return mes % 2 == 0;
    }
}
