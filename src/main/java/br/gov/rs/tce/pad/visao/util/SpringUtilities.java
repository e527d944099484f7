package br.gov.rs.tce.pad.visao.util;

import java.awt.Component;
import java.awt.Container;

import javax.swing.Spring;
import javax.swing.SpringLayout;

/**
 * Disposição em grade de um painel com SpringLayout.
 */
public class SpringUtilities {

    private SpringUtilities() {
    }

    /**
     * Dispõe os componentes do painel (que deve usar SpringLayout), na ordem em que foram
     * adicionados, em uma grade de linhas x colunas: cada coluna tem a largura do seu componente
     * mais largo e cada linha a altura do seu componente mais alto. O painel fica do tamanho da
     * grade mais as margens.
     *
     * @param parent painel com SpringLayout e linhas * colunas componentes
     * @param linhas número de linhas
     * @param colunas número de colunas
     * @param xInicial margem esquerda
     * @param yInicial margem superior
     * @param xEspaco espaço entre colunas
     * @param yEspaco espaço entre linhas
     */
    public static void makeCompactGrid(Container parent, int linhas, int colunas, int xInicial, int yInicial,
                                       int xEspaco, int yEspaco) {
        // A parent without SpringLayout fails here with ClassCastException.
        SpringLayout layout = (SpringLayout) parent.getLayout();

        Spring x = Spring.constant(xInicial);
        for (int c = 0; c < colunas; c++) {
            Spring largura = Spring.constant(0);
            for (int l = 0; l < linhas; l++) {
                // Components are taken row by row: with 3 columns, row 1, column 2 is component
                // 1*3+2 = 5.
                largura = Spring.max(largura, getCelula(layout, parent, l * colunas + c).getWidth());
            }
            for (int l = 0; l < linhas; l++) {
                SpringLayout.Constraints celula = getCelula(layout, parent, l * colunas + c);
                celula.setX(x);
                // Sharing one max spring makes every cell in the column as wide as its widest
                // component.
                celula.setWidth(largura);
            }
            // x also adds the gap after the last column. With margin 5, widths 50 and 70 and gap
            // 10, x ends at 5+60+80 = 145, which becomes the panel's east edge.
            x = Spring.sum(x, Spring.sum(largura, Spring.constant(xEspaco)));
        }

        Spring y = Spring.constant(yInicial);
        for (int l = 0; l < linhas; l++) {
            Spring altura = Spring.constant(0);
            for (int c = 0; c < colunas; c++) {
                altura = Spring.max(altura, getCelula(layout, parent, l * colunas + c).getHeight());
            }
            for (int c = 0; c < colunas; c++) {
                SpringLayout.Constraints celula = getCelula(layout, parent, l * colunas + c);
                celula.setY(y);
                celula.setHeight(altura);
            }
            y = Spring.sum(y, Spring.sum(altura, Spring.constant(yEspaco)));
        }

        // Tying the panel's EAST and SOUTH edges to x and y makes its preferred size follow the
        // grid.
        SpringLayout.Constraints painel = layout.getConstraints(parent);
        painel.setConstraint(SpringLayout.EAST, x);
        painel.setConstraint(SpringLayout.SOUTH, y);
    }

    private static SpringLayout.Constraints getCelula(SpringLayout layout, Container parent, int indice) {
        // If the panel has fewer than linhas*colunas components, getComponent throws
        // ArrayIndexOutOfBoundsException.
        Component componente = parent.getComponent(indice);
        return layout.getConstraints(componente);
    }
}
