package br.gov.rs.tce.adf.util;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JTable;

/**
 * Ação que move a célula selecionada de uma tabela: dx colunas e dy linhas a partir da célula
 * âncora (a sugerida, ou a selecionada).
 *
 */
public class NavigationalAction extends AbstractAction {
    private static final long serialVersionUID = 1L;

    private final int dx;
    private final int dy;
    /** Ao passar da última coluna (ou linha), continua na primeira da linha (ou coluna) seguinte. */
    private final boolean circular;
    /** Estende a seleção em vez de trocá-la. */
    private final boolean estendeSelecao;
    /** Salta as células que não podem ser editadas. */
    private final boolean somenteEditaveis;
    /**
     * -1 means no suggested anchor; destino starts from 0 in that case.
     */
    private int suggestAnchorRow = -1;
    private int suggestAnchorColumn = -1;
    private JTable tabela;

    public NavigationalAction(int dx, int dy, boolean circular, boolean estendeSelecao, boolean somenteEditaveis) {
        this.dx = dx;
        this.dy = dy;
        this.circular = circular;
        this.estendeSelecao = estendeSelecao;
        this.somenteEditaveis = somenteEditaveis;
    }

    public void setSuggestAnchorRow(int row) {
        this.suggestAnchorRow = row;
    }

    public void setSuggestAnchorColumn(int column) {
        this.suggestAnchorColumn = column;
    }

    /** A linha de destino a partir da âncora sugerida. */
    public int getSuggestAnchorRow() {
        // Until actionPerformed has run once, tabela is null. The bounds are then
        // Integer.MAX_VALUE and the editable-cell skip is off. Row and column each run destino
        // separately.
        return destino(suggestAnchorRow, suggestAnchorColumn)[0];
    }

    /** A coluna de destino a partir da âncora sugerida. */
    public int getSuggestAnchorColumn() {
        return destino(suggestAnchorRow, suggestAnchorColumn)[1];
    }

    public void actionPerformed(ActionEvent e) {
        tabela = (JTable)e.getSource();
        // Ends the edit before the selection moves, so the edited value is stored in the cell
        // being left.
        if (tabela.isEditing()) {
            tabela.getCellEditor().stopCellEditing();
        }
        int[] alvo = destino(tabela.getSelectionModel().getLeadSelectionIndex(),
                             tabela.getColumnModel().getSelectionModel().getLeadSelectionIndex());
        tabela.changeSelection(alvo[0], alvo[1], false, estendeSelecao);
    }

    private int[] destino(int linha, int coluna) {
        int linhas = tabela == null ? Integer.MAX_VALUE : tabela.getRowCount();
        int colunas = tabela == null ? Integer.MAX_VALUE : tabela.getColumnCount();
        // A lead index of -1, when nothing is selected, starts from row or column 0.
        int[] alvo = move(Math.max(linha, 0), Math.max(coluna, 0), linhas, colunas);
        // The loop is capped at rows times columns steps, so a table with no editable cell cannot
        // loop forever. In that case the last cell reached is returned.
        for (int i = 0; somenteEditaveis && tabela != null && i < linhas * colunas
             && !tabela.isCellEditable(alvo[0], alvo[1]); i++) {
            alvo = move(alvo[0], alvo[1], linhas, colunas);
        }
        return alvo;
    }

    private int[] move(int linha, int coluna, int linhas, int colunas) {
        int novaLinha = linha + dy;
        int novaColuna = coluna + dx;
        // The wrap does not carry a remainder. With 3 columns, dx 1 from column 2 gives the next
        // row, column 0. dx 2 from column 2 also gives column 0.
        if (circular) {
            if (novaColuna >= colunas) {
                novaColuna = 0;
                novaLinha++;
            } else if (novaColuna < 0) {
                novaColuna = colunas - 1;
                novaLinha--;
            }
            if (novaLinha >= linhas) {
                novaLinha = 0;
            } else if (novaLinha < 0) {
                novaLinha = linhas - 1;
            }
        }
        // Clamps to 0..count-1. With zero rows or columns this gives 0, which is also where the
        // non-circular moves stop.
        return new int[] { Math.max(0, Math.min(novaLinha, linhas - 1)), Math.max(0, Math.min(novaColuna, colunas - 1)) };
    }
}
